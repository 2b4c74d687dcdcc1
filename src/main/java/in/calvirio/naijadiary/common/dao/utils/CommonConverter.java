/*
 * Groups two converters that store an org.json object or array as JSON text and parse it back.
 * Each one has Object overloads that cast and then forward to the typed methods.
 */
package in.calvirio.naijadiary.common.dao.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonConverter {

    public static class JsonObjectConverter {
        public Object convertToDatabaseValue(Object customObject) {
            return convertToDatabaseValue((JSONObject) customObject);
        }

        public Object convertToEntityProperty(Object databaseValue) {
            return convertToEntityProperty((String) databaseValue);
        }

        public JSONObject convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // Unparseable text yields null, the same result as a null column, so a read cannot
            // tell these two cases apart.
            try {
                return new JSONObject(databaseValue);
            } catch (JSONException ex) {
                return null;
            }
        }

        public String convertToDatabaseValue(JSONObject entityProperty) {
            // Stores the compact text form: an object with key a and value 1 becomes {"a":1}.
            return entityProperty == null ? null : entityProperty.toString();
        }
    }

    public static class JsonArrayConverter {
        public Object convertToDatabaseValue(Object customObject) {
            return convertToDatabaseValue((JSONArray) customObject);
        }

        public Object convertToEntityProperty(Object databaseValue) {
            return convertToEntityProperty((String) databaseValue);
        }

        public JSONArray convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            try {
                // Text that is valid JSON but not an array, such as {"a":1}, also throws here and
                // yields null.
                return new JSONArray(databaseValue);
            } catch (JSONException ex) {
                return null;
            }
        }

        public String convertToDatabaseValue(JSONArray entityProperty) {
            // Null stays null, and an empty array is stored as "[]".
            return entityProperty == null ? null : entityProperty.toString();
        }
    }
}
