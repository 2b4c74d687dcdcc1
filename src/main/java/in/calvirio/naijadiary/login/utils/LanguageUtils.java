/*
 * Keeps the fixed catalogue of supported languages as parallel arrays sharing one index, and turns
 * it into sorted LanguageDataWrapper lists, colours and a saved language choice. The value stored
 * under "user_language" is the English name from langEnglishValues, and the validity and colour
 * checks match against those names. Choosing a language saves that name and reapplies the app
 * locale through LocaleUtils; proceedLoginWithLanguage also tracks the choice and opens login. The
 * font helpers supply a bundled typeface only for Gujarati and Punjabi default locales.
 */
package in.calvirio.naijadiary.login.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.utils.LocaleUtils;
import in.calvirio.naijadiary.common.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {
    private static LanguageUtils _instance;
    /**
     * Index i here, in langStrings, localeName, imageRes and langColors describes the same
     * language; the loops read every array at indices up to this array's length, so all of them
     * must keep the same length and order.
     */
    public static final String[] langEnglishValues = new String[]{
            "Gujarati",
            "Tamil",
            "Punjabi",
            "Hindi",
            "Marathi",
            "Malayalam",
            "Telugu",
            "Bengali",
            "Kannada",
            "Odia",
            "Assamese",
            "Bhojpuri",
            "Haryanvi",
            "Rajasthani"
    };

    public static final String[] langStrings = new String[]{
            "ગુજરાતી",
            "தமிழ்",
            "ਪੰਜਾਬੀ",
            "हिन्दी",
            "मराठी",
            "മലയാളം",
            "తెలుగు",
            "বাংলা",
            "ಕನ್ನಡ",
            "\u0b13\u0b21\u0b3c\u0b3f\u0b06",
            "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be",
            "भोजपुरी",
            "हरयाणवी",
            "राजस्थानी"
    };

    /**
     * Codes scored by LangOrder and matched in getLangWrapperFromLocale; entry i becomes the
     * locale value of wrapper i.
     */
    public static final String[] localeName = new String[]{
            "gu",
            "ta",
            "pa",
            "hi",
            "mr",
            "ml",
            "te",
            "bn",
            "kn",
            "or",
            "as",
            "bh",
            "hy",
            "rn"
    };
    @DrawableRes
    private final int[] imageRes = new int[]{
            R.mipmap.login_gujarati,
            R.mipmap.login_tamil,
            R.mipmap.login_punjabi,
            R.mipmap.login_hindi,
            R.mipmap.login_marathi,
            R.mipmap.login_malayalam,
            R.mipmap.login_telugu,
            R.mipmap.login_bengali,
            R.mipmap.login_kannada,
            R.mipmap.login_odia,
            R.mipmap.login_assami,
            R.mipmap.login_bhojpuri,
            R.mipmap.login_haryanvi,
            R.mipmap.login_rajasthani
    };

    @DrawableRes
    private final int[] backgroundRes = new int[]{
            R.drawable.bg_gujarati,
            R.drawable.bg_tamil,
            R.drawable.bg_punjabi,
            R.drawable.bg_hindi,
            R.drawable.bg_marathi,
            R.drawable.bg_malayalam,
            R.drawable.bg_telugu,
            R.drawable.bg_bengali,
            R.drawable.bg_kannada,
            R.drawable.bg_odia,
            R.drawable.bg_assamese,
            R.drawable.bg_bhojpuri,
            R.drawable.bg_haryanavi,
            R.drawable.bg_rajasthani
    };

    private final int[] langColors = new int[]{
            R.color.login_gujarati,
            R.color.login_tamil,
            R.color.login_punjabi,
            R.color.login_hindi,
            R.color.login_marathi,
            R.color.login_malayalam,
            R.color.login_telugu,
            R.color.login_bengali,
            R.color.login_kannada,
            R.color.login_odia,
            R.color.login_assami,
            R.color.login_bhojpuri,
            R.color.login_haryanvi,
            R.color.login_rajasthani
    };


    /**
     * Created on the first call and reused for all later calls.
     */
    public static LanguageUtils getInstance() {
        if (_instance == null) {
            _instance = new LanguageUtils();
        }
        return _instance;
    }

    /**
     * Only TextView and its subclasses are changed, and only when getTypeFace found a font;
     * otherwise the view keeps its current typeface.
     */
    public static void setFont(View view) {
        Typeface typeface = getTypeFace(view.getContext());
        if (typeface == null) {
            return;
        }

        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }

    /**
     * Returns null unless the default locale equals exactly language "gu" or "pa" with no country
     * or variant; gu_IN, for example, fails Locale.equals and gets no font. A new Typeface is
     * loaded from the assets on every call.
     */
    public static Typeface getTypeFace(Context context) {
        Typeface typeface = null;
        String fontPath = null;
        if (Locale.getDefault().equals(new Locale("gu"))) {
            fontPath = getFontFileName("gu");
        } else if (Locale.getDefault().equals(new Locale("pa"))) {
            fontPath = getFontFileName("pa");
        }

        if (fontPath != null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        }

        return typeface;
    }

    /**
     * Returns "" for any other code; getTypeFace passes only "gu" or "pa", so the empty name never
     * reaches createFromAsset.
     */
    public static String getFontFileName(String language) {
        String fontName = "";
        if (language.equals("gu"))
            fontName = "shruti.ttf";
        else if (language.equals("pa"))
            fontName = "punjabi.ttf";
        return fontName;
    }

    /**
     * Builds one wrapper per language in catalogue order, then sorts by LangOrder score.
     * Collections.sort is stable, so equal scores, such as all unlisted ones at 100000, keep
     * catalogue order. Example: with order [hi, ta], Hindi comes first, then Tamil, then Gujarati,
     * Punjabi, Marathi and the rest as listed.
     */
    public List<LanguageDataWrapper> getAllLanguages(LangOrderingUtil.LangOrder langOrder) {
        List<LanguageDataWrapper> data = new ArrayList<>();
        for (int i = 0; i < LanguageUtils.langEnglishValues.length; i++) {
            LanguageDataWrapper dataWrapper =
                    new LanguageDataWrapper(i, LanguageUtils.langEnglishValues[i] , langStrings[i],
                            imageRes[i], langColors[i]);
            dataWrapper.setLocaleValue(localeName[i]);
            data.add(dataWrapper);
        }

        Collections.sort(data, new Comparator<LanguageDataWrapper>() {
            @Override
            public int compare(LanguageDataWrapper o1, LanguageDataWrapper o2) {
                // Scores lie between 0 and 100000, so this subtraction cannot overflow.
                return langOrder.getLangScore(o1.getLocaleValue()) -
                        langOrder.getLangScore(o2.getLocaleValue());
            }
        });

        return data;
    }

    /**
     * Matches the English name case-sensitively and resolves the colour through the context's
     * resources; -1 is returned for an empty or unrecognised name.
     */
    public int getLanguageColor(Context context, String language) {
        if (!TextUtils.isEmpty(language)) {
            int id = Arrays.asList(langEnglishValues).indexOf(language);
            if (id > -1) {
                return context.getResources().getColor(langColors[id]);
            }
        }
        return -1;
    }

    /**
     * Case-sensitive match against the English names, the same form that is saved under
     * "user_language".
     */
    public boolean isLanguageValid(String savedLanguage) {
        return !TextUtils.isEmpty(savedLanguage)
                && Arrays.asList(LanguageUtils.langEnglishValues).indexOf(savedLanguage) > -1;
    }

    /**
     * Steps run in order: track, save the English name, reapply the locale, then start login.
     * Saving first means a read of the preference during setLanguage sees the new value, because
     * apply() updates the in-memory copy at once and writes to disk later.
     */
    public static void proceedLoginWithLanguage(Context context, LanguageDataWrapper dataWrapper, int variant) {
        TrackingManager.getInstance(context).getkFactorUtil().trackLanguageSelected(dataWrapper.getLangValue());
        SharedPreferences.Editor editor = GlobalUtils.getInstance().getSharedPref(context).edit();
        editor.putString("user_language", dataWrapper.getLangValue());
        editor.apply();
        LocaleUtils.setLanguage(((Application) context.getApplicationContext()));
        NavigationUtils.startLoginActivity(context, dataWrapper.getLangValue(), variant);
    }

    public static void updateAppLanguage(Context context, int langId){
        // Out-of-range ids, including -1, are ignored and nothing is saved; unlike
        // proceedLoginWithLanguage this neither tracks nor navigates.
        if(langId > -1 && langId < langEnglishValues.length){
            String langValue = LanguageUtils.langEnglishValues[langId];
            GlobalUtils.getInstance().getSharedPref(context).edit().putString("user_language", langValue)
                    .apply();
            LocaleUtils.setLanguage(((Application) context.getApplicationContext()));
        }
    }
}
