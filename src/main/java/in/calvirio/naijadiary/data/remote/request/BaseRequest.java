/*
 * Gson-mapped envelope that wraps a BaseRequestBody payload together with the caller's user id,
 * pass code, response topic, broker name and device id. Each field is written under the JSON key
 * in its @SerializedName, so wire names can differ from Java names: brokerName travels as "bn".
 */
package in.calvirio.naijadiary.data.remote.request;

import com.google.gson.annotations.SerializedName;

public class BaseRequest {


    /**
     * Serialized as a nested "message" JSON object built from the payload's own annotated fields.
     */
    @SerializedName("message")
    private BaseRequestBody message;

    @SerializedName("userId")
    private long userId;

    @SerializedName("passCode")
    private String passCode;

    @SerializedName("resTopic")
    private String resTopic;

    @SerializedName("bn")
    private String brokerName;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * All six values are stored exactly as passed, with no null or range checks, so whatever the
     * caller supplies reaches Gson unchanged.
     */
    public BaseRequest(BaseRequestBody message, long userId, String passCode, String resTopic, String brokerName, String deviceId) {
        this.message = message;
        this.userId = userId;
        this.passCode = passCode;
        this.resTopic = resTopic;
        this.brokerName = brokerName;
        this.deviceId = deviceId;
    }


    public BaseRequestBody getMessage() {
        return message;
    }

    public void setMessage(BaseRequestBody message) {
        this.message = message;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getResTopic() {
        return resTopic;
    }

    public void setResTopic(String resTopic) {
        this.resTopic = resTopic;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }
}
