package in.calvirio.naijadiary.common.views;

import android.graphics.drawable.Drawable;

/**
 * One share target in the app-share grid: the label and icon shown, and the package the share
 * intent goes to.
 */
public class ShareApp {

    private final String name;
    private final Drawable icon;
    private final String packageName;

    public ShareApp(String name, Drawable icon, String packageName) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
