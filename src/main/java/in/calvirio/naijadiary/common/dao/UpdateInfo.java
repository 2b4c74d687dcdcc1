/*
 * Carries an update notice: a version number, title, message and icon URL, set once in the
 * constructor and only read afterwards, since there are no setters.
 */
package in.calvirio.naijadiary.common.dao;

public class UpdateInfo {
    private int newVersion;
    private String title;
    private String message;
    private String iconUrl;

    public UpdateInfo(int newVersion, String title, String message, String iconUrl) {
        this.newVersion = newVersion;
        this.title = title;
        this.message = message;
        this.iconUrl = iconUrl;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
