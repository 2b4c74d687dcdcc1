/*
 * Picks the app locale from the logged-in user's language, or from the saved "user_language"
 * preference when no user is logged in. The chosen locale is kept in mLocale, made the JVM
 * default, and pushed into resources. setLanguage does both steps for the application.
 * updateConfig(ContextThemeWrapper) applies the locale to a single wrapper, but only after a
 * locale has been chosen. The localeChange flag is only stored and read here.
 */
package in.calvirio.naijadiary.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.login.utils.LanguageUtils;

import java.util.Arrays;
import java.util.Locale;

public class LocaleUtils {

    /**
     * Stays null until setLocale runs, and both updateConfig overloads do nothing while it is
     * null.
     */
    private static Locale mLocale;
    private static boolean localeChange;

    public static boolean isLocaleChange() {
        return localeChange;
    }

    public static void setLocaleChange(boolean localeChange) {
        LocaleUtils.localeChange = localeChange;
    }

    public static void setLanguage(Application application) {
        setUserLocale(application);
        updateConfig(application, application.getResources().getConfiguration());
    }

    @Nullable
    private static String getLocaleName(String value) {
        if (!TextUtils.isEmpty(value)) {
            // The user's language value is looked up in langEnglishValues, and the same index in
            // localeName gives the locale code, so the two arrays must stay parallel.
            int index = Arrays.asList(LanguageUtils.langEnglishValues).indexOf(value);
            if (index > -1) {
                return LanguageUtils.localeName[index];
            }
        }
        return null;
    }

    private static void setUserLocale(Context context) {
        SharedPreferences sharedPreferences = GlobalUtils.getInstance().getSharedPref(context);
        LoggedInUser appUser = GlobalUtils.getInstance().getLoggedInUser(context);
        String userLocale;
        if (appUser == null) {
            // Without a logged-in user the saved preference is used; its default "" selects
            // English.
            userLocale = sharedPreferences.getString("user_language", "");
        } else {
            userLocale = appUser.getUserLanguage();
        }
        // skin 1 forces English, skin 2 uses the Indian region variant
        boolean guestEnglish = appUser != null && appUser.getSelectedSkin() == 1;
        // Skin 1 forces English whatever language is set.
        if (guestEnglish || userLocale.isEmpty()) {
            setEnglishSkin();
        } else {
            String locale = getLocaleName(userLocale);
            if (locale != null) {
                if (appUser != null && appUser.getSelectedSkin() == 2) {
                    // For example, a language mapped to code "hi" under skin 2 becomes
                    // Locale("hi", "IN"); any other skin uses the language alone.
                    setLocale(new Locale(locale, "IN"));
                } else {
                    setLocale(new Locale(locale));
                }
            } else {
                // An unknown language value falls back to English.
                setEnglishSkin();
            }
        }
    }

    public static void setEnglishSkin() {
        setLocale(Locale.ENGLISH);
    }

    private static void setLocale(Locale locale) {
        mLocale = locale;
        if (mLocale != null) {
            Locale.setDefault(mLocale);
        }
    }

    public static void updateConfig(ContextThemeWrapper wrapper) {
        // Configuration.setLocale needs API 17 or later. Android requires
        // applyOverrideConfiguration before the wrapper's resources are first used.
        if (mLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = new Configuration();
            configuration.setLocale(mLocale);
            wrapper.applyOverrideConfiguration(configuration);
        }
    }

    public static void updateConfig(Application wrapper, Configuration configuration) {
        if (mLocale != null) {
            // Copies the given configuration so that only the locale changes, then updates the
            // application's base-context resources.
            Configuration config = new Configuration(configuration);
            config.locale = mLocale;
            Resources res = wrapper.getBaseContext().getResources();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
