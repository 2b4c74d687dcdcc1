/*
 * Converts a list of TagUser to a JSON string with Gson and back, passing null through unchanged
 * both ways; the Object overloads cast their argument and delegate, throwing ClassCastException
 * for any other type.
 */
package in.calvirio.naijadiary.common.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TagUserConverter {

    @SuppressWarnings("unchecked")
    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((List<TagUser>) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public List<TagUser> convertToEntityProperty(String databaseValue) {
        if (databaseValue != null) {
            // TypeToken keeps the element type past erasure, so Gson builds TagUser objects rather
            // than maps.
            Type listType = new TypeToken<ArrayList<TagUser>>(){}.getType();
            return (new Gson()).fromJson(databaseValue,listType);
        }
        return null;
    }

    public String convertToDatabaseValue(List<TagUser> entityProperty) {
        if (entityProperty != null) {
            return (new Gson()).toJson(entityProperty);
        }
        return null;
    }


}
