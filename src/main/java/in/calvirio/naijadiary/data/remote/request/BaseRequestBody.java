/*
 * Abstract base for request payloads that carries the download speed, packet id and request type
 * shared by every concrete body. Subclasses inherit these three fields, which Gson writes under
 * the short keys "d_speed", "pi" and "rt".
 */
package in.calvirio.naijadiary.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class BaseRequestBody {

    @SerializedName("d_speed")
    @Expose
    private int currentDownloadSpeed;

    @SerializedName("pi")
    @Expose
    private long uniquePacketId;

    /**
     * -1 marks a body whose type was never set. It stays -1 unless setRequestType or the
     * three-argument setBaseRequestData is called.
     */
    @SerializedName("rt")
    @Expose
    private int requestType = -1;

    /**
     * Leaves requestType untouched, so a value set earlier, or the -1 default, survives this call.
     */
    public void setBaseRequestData(long uniquePacketId, int currentDownloadSpeed) {
        this.uniquePacketId = uniquePacketId;
        this.currentDownloadSpeed = currentDownloadSpeed;
    }

    public void setBaseRequestData(int requestType, long uniquePacketId, int currentDownloadSpeed) {
        this.requestType = requestType;
        this.uniquePacketId = uniquePacketId;
        this.currentDownloadSpeed = currentDownloadSpeed;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public long getUniquePacketId() {
        return uniquePacketId;
    }

    public void setUniquePacketId(long uniquePacketId) {
        this.uniquePacketId = uniquePacketId;
    }

    public int getCurrentDownloadSpeed() {
        return currentDownloadSpeed;
    }

    public void setCurrentDownloadSpeed(int currentDownloadSpeed) {
        this.currentDownloadSpeed = currentDownloadSpeed;
    }



}
