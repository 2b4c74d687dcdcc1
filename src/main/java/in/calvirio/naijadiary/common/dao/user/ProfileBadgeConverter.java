/*
 * Stores a PROFILE_BADGE as its integer code and rebuilds the badge from that code, keeping null
 * as null in both directions. An unknown stored code reads back as DEFAULT instead of failing.
 */
package in.calvirio.naijadiary.common.dao.user;

public class ProfileBadgeConverter {
    public Object convertToDatabaseValue(Object customObject) {
        return convertToDatabaseValue((PROFILE_BADGE) customObject);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((Integer) databaseValue);
    }

    public PROFILE_BADGE convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return PROFILE_BADGE.getBadgeFromValue(databaseValue);
    }

    public Integer convertToDatabaseValue(PROFILE_BADGE entityProperty) {
        return entityProperty == null ? null : entityProperty.value;
    }
}
