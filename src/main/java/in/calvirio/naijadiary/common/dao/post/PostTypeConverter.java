/*
 * Maps a POST_TYPE to its value string for storage and back through POST_TYPE.getType, letting
 * null through unchanged both ways.
 */
package in.calvirio.naijadiary.common.dao.post;

public class PostTypeConverter{

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((POST_TYPE) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public POST_TYPE convertToEntityProperty(String databaseValue) {
        // The null check runs first, so getType never sees null.
        return databaseValue == null ? null : POST_TYPE.getType(databaseValue);
    }

    public String convertToDatabaseValue(POST_TYPE entityProperty) {
        return entityProperty == null ? null : entityProperty.value;
    }

}
