/*
 * Holds one queued request: a nullable id, an int request type, a batchRequestPi number, a
 * sentAsBatch flag and the JSON message. It only stores and returns these values and does not act
 * on any of them.
 */
package in.calvirio.naijadiary.common.dao.requests;

import org.json.JSONObject;

public class BatchRequest {

    /**
     * The only boxed field, so it can be null, unlike the other number fields, which default to 0.
     */
    private Long id;
    private int requestType;
    private long batchRequestPi;
    private boolean sentAsBatch;
    private JSONObject msg;

    public BatchRequest(Long id, int requestType, long batchRequestPi, boolean sentAsBatch, JSONObject msg) {
        this.id = id;
        this.requestType = requestType;
        this.batchRequestPi = batchRequestPi;
        this.sentAsBatch = sentAsBatch;
        this.msg = msg;
    }

    public BatchRequest() {
    }

    public Long getId() {return id;}

    public void setId(Long id) {this.id = id;}

    public int getRequestType() {return requestType;}

    public void setRequestType(int requestType) {this.requestType = requestType;}

    public JSONObject getMsg() {return msg;}

    /**
     * Stores the reference without copying, so later changes to the passed object show up through
     * getMsg.
     */
    public void setMsg(JSONObject msg) {this.msg = msg;}

    public long getBatchRequestPi() {return batchRequestPi;}

    public void setBatchRequestPi(long batchRequestPi) {this.batchRequestPi = batchRequestPi;}

    public boolean getSentAsBatch() {
        return this.sentAsBatch;
    }

    public void setSentAsBatch(boolean sentAsBatch) {
        this.sentAsBatch = sentAsBatch;
    }
}
