/*
 * Wraps one JSONObject response; the object is stored and returned by reference, so changes made
 * by a caller are seen by others.
 */
package in.calvirio.naijadiary.common.managers.network;

import org.json.JSONObject;

public class ResponseMessage {
    private JSONObject obj;

    public ResponseMessage(JSONObject obj) {
        this.obj = obj;
    }

    public JSONObject getObj() {
        return obj;
    }
}
