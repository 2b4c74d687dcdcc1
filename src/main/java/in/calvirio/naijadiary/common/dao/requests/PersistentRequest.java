/*
 * Holds one outgoing request: a packet id, an int type, the JSON message, and two flags, persist
 * and sendViaMqtt. It only stores these values; nothing here reads the flags, so any choice of
 * whether to store or how to send the request is made by the callers that read them.
 */
package in.calvirio.naijadiary.common.dao.requests;

import org.json.JSONObject;

public class PersistentRequest {

    /**
     * A primitive long, so the no-argument constructor leaves it at 0 rather than null.
     */
    private long uniquePacketId;
    private int requestType;
    private JSONObject msg;
    private boolean persist;
    private boolean sendViaMqtt;

    public PersistentRequest(long uniquePacketId, int requestType, JSONObject msg, boolean persist, boolean sendViaMqtt) {
        this.uniquePacketId = uniquePacketId;
        this.requestType = requestType;
        this.msg = msg;
        this.persist = persist;
        this.sendViaMqtt = sendViaMqtt;
    }

    /**
     * Leaves msg null and both flags false, so a caller has to set them before use.
     */
    public PersistentRequest() {
    }

    public long getUniquePacketId() {return uniquePacketId;}

    public void setUniquePacketId(long uniquePacketId) {this.uniquePacketId = uniquePacketId;}

    public int getRequestType() {return requestType;}

    public void setRequestType(int requestType) {this.requestType = requestType;}

    public JSONObject getMsg() {return msg;}

    /**
     * Keeps the caller's JSONObject itself, so later edits to that object change this request's
     * message.
     */
    public void setMsg(JSONObject msg) {this.msg = msg;}

    public boolean getPersist() {
        return this.persist;
    }

    public void setPersist(boolean persist) {
        this.persist = persist;
    }

    public boolean getSendViaMqtt() {
        return this.sendViaMqtt;
    }

    public void setSendViaMqtt(boolean sendViaMqtt) {
        this.sendViaMqtt = sendViaMqtt;
    }
}
