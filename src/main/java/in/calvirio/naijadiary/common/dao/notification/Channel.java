package in.calvirio.naijadiary.common.dao.notification;

/**
 * Android notification channels (API 26+) the app posts on. Each constant carries the channel id
 * registered with the system and the name shown to the user in the system settings. The id must
 * stay stable: a channel created under one id keeps its user settings only under that id.
 */
public enum Channel {
    SOCIAL_ACTIVITY("social_activity", "Social activity"),
    Media("media", "Media"),
    DEFAULT_OTHERS("default_others", "Others"),
    SHARECHAT_INFO("app_info", "App updates and info"),
    DIRECT_MESSAGE("direct_message", "Direct messages");

    public String id;
    /**
     * The user-visible channel name. This field is separate from Enum.name(), which returns the
     * constant's identifier.
     */
    public String name;

    Channel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
