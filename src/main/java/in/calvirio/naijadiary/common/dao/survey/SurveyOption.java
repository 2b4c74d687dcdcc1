/*
 * Holds one survey choice as a numeric id and its text, and converts it to and from a JSON object
 * with the keys "id" and "text". The package-private constructor and toJson are a matched pair for
 * that format.
 */
package in.calvirio.naijadiary.common.dao.survey;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyOption {
    private long optionId;
    private String optionText;

    public SurveyOption(long optionId, String optionText) {
        this.optionId = optionId;
        this.optionText = optionText;
    }

    public long getOptionId() {
        return optionId;
    }

    public String getOptionText() {
        return optionText;
    }

    /**
     * Throws JSONException when either key is missing or "id" is not a number, which makes
     * SurveyOptionToString give up on the whole list.
     */
    SurveyOption(JSONObject jsonObject) throws JSONException{
        this.optionId = jsonObject.getLong("id");
        this.optionText = jsonObject.getString("text");
    }

    JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", optionId);
        jsonObject.put("text", optionText);
        return jsonObject;
    }
}
