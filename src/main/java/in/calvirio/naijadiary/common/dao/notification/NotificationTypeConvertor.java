/*
 * Converts NotificationType to and from its display-name string for storage, mapping null to null
 * both ways; every constant round-trips, and an unlisted string reads back as UNKNOWN.
 */
package in.calvirio.naijadiary.common.dao.notification;

public class NotificationTypeConvertor {
    public Object convertToDatabaseValue(Object entityProperty) {
        // Casts and delegates; an argument of another type throws ClassCastException.
        return convertToDatabaseValue((NotificationType) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public NotificationType convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : NotificationType.getTypeFromName(databaseValue);
    }

    public String convertToDatabaseValue(NotificationType entityProperty) {
        return entityProperty == null ? null : entityProperty.name;
    }
}
