/*
 * Turns a list of strings into a JSON array string with Gson and turns such a string back into a
 * list, mapping null to null in both directions. The Object overloads cast their argument and
 * delegate to the typed methods.
 */
package in.calvirio.naijadiary.common.dao.post;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PostThumbConverter {


    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((List<String>) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public List<String> convertToEntityProperty(String databaseString) {
        if (databaseString != null) {
            // The anonymous TypeToken subclass keeps the ArrayList<String> element type that
            // erasure would otherwise lose, so Gson builds a list of strings.
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            Gson gson = new Gson();
            // Malformed input is not caught here, so Gson's exception reaches the caller.
            return gson.fromJson(databaseString, type);
        }
        return null;
    }

    public String convertToDatabaseValue(List<String> stringList) {
        if (stringList != null) {
            Gson gson = new Gson();
            return gson.toJson(stringList);
        }
        return null;
    }

}
