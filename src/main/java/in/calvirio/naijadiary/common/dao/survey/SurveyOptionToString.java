/*
 * Converts a list of survey options to a JSON array string for a database column and back, with
 * one JSON object per option in list order. The Object overloads only cast and forward to the
 * typed methods, so a value that is not a List or a String fails with ClassCastException.
 */
package in.calvirio.naijadiary.common.dao.survey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyOptionToString {
    public Object convertToDatabaseValue(Object arrayList) {
        return convertToDatabaseValue((List<SurveyOption>) arrayList);
    }

    public Object convertToEntityProperty(Object string) {
        return convertToEntityProperty((String) string);
    }

    public List<SurveyOption> convertToEntityProperty(String databaseValue) {
        // Null maps to null. Malformed text, or any element that fails to parse, also yields null
        // rather than a partial list, because the list built so far is dropped when the catch
        // runs.
        if (databaseValue == null)
            return null;
        try {
            List<SurveyOption> surveyOptions = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(databaseValue);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                surveyOptions.add(new SurveyOption(jsonObject));
            }
            return surveyOptions;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String convertToDatabaseValue(List<SurveyOption> entityProperty) {
        // Null stays null and an empty list gives "[]". Two options with ids 1 and 2 and texts Yes
        // and No become [{"id":1,"text":"Yes"},{"id":2,"text":"No"}].
        if (entityProperty == null)
            return null;
        try {
            JSONArray jsonArray = new JSONArray();
            for (SurveyOption surveyOption : entityProperty) {
                jsonArray.put(surveyOption.toJson());
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
