/*
 * Holds the display data for one selectable language: English name, native-script name, image and
 * colour resource ids, its position in the LanguageUtils tables, and a locale code. The locale is
 * not a constructor argument and stays null until setLocaleValue is called, while the lookup in
 * LangOrderingUtil calls methods on it.
 */
package in.calvirio.naijadiary.login.utils;

import android.support.annotation.DrawableRes;

public class LanguageDataWrapper {
    private String langValue;
    private String langString;
    @DrawableRes
    private  int imageRes, color;
    /**
     * Position in the LanguageUtils arrays at creation, unchanged by later sorting of the list.
     */
    private int index;
    private String localeValue;
    LanguageDataWrapper(int index, String langValue, String langString, int imageRes, int color) {
        this.index = index;
        this.langValue = langValue;
        this.langString = langString;
        this.imageRes = imageRes;
        this.color = color;
    }

    public String getLocaleValue() {
        return localeValue;
    }

    public void setLocaleValue(String localeValue) {
        this.localeValue = localeValue;
    }

    public String getLangValue() {
        return langValue;
    }

    public String getLangString() {
        return langString;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getColor() {
        return color;
    }

    public int getIndex() {
        return index;
    }
}
