/*
 * Converts a list of PostTag to and from a JSON array string made of objects with "name" and
 * "tagId" keys. The Object overloads cast their argument and hand it to the typed methods. A null
 * input, or a JSONException while converting, gives null instead of a list or string.
 */
package in.calvirio.naijadiary.common.dao.post;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostTagConverter {


    public Object convertToDatabaseValue(Object entityProperty) {
        // Unchecked cast: an argument that is not a List throws ClassCastException.
        return convertToDatabaseValue((List<PostTag>) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    /**
     * Example: [{"name":"news","tagId":3}] gives a one-element list holding PostTag(3, "news").
     */
    public List<PostTag> convertToEntityProperty(String databaseValue) {
        if (databaseValue != null) {
            try {
                List<PostTag> tags = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(databaseValue);
                for(int i =0;i<jsonArray.length();i++){
                    JSONObject postTagJson = jsonArray.getJSONObject(i);
                    // If any element lacks either key, the JSONException is caught below and the
                    // whole result is null, not a partial list.
                    String name = postTagJson.getString("name");
                    long tagId = postTagJson.getLong("tagId");
                    tags.add(new PostTag(tagId,name));
                }
                return tags;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * An empty list gives "[]"; only a null list gives null.
     */
    public String convertToDatabaseValue(List<PostTag> entityProperty) {
        if (entityProperty != null) {
            try {
                JSONArray jsonArray = new JSONArray();
                for(PostTag tag : entityProperty){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name",tag.getTagName());
                    jsonObject.put("tagId",tag.getTagId());
                    jsonArray.put(jsonObject);
                }
                return jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
