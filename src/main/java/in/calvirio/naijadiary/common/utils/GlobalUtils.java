/*
 * Groups static helpers for screen-unit conversion, bitmap decoding and blurring, media
 * thumbnails, duration text, id hashing, intents and device checks, plus a lazily created
 * singleton whose instance methods read and write flags in one shared preference store. Each
 * preference accessor goes through getSharedPref, so a value saved by a setter is read back by its
 * matching getter under the same key. Bitmap helpers first decode only the image bounds, then
 * decode again with a power-of-two sample size from calculateInSampleSize. Thumbnail helpers hand
 * their MediaMetadataRetriever to getThumb, which releases it on both branches.
 */
package in.calvirio.naijadiary.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.gson.Gson;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.MyApplication;
import in.calvirio.naijadiary.common.dao.UpdateInfo;
import in.calvirio.naijadiary.common.dao.loggedUser.LoggedInUser;
import in.calvirio.naijadiary.common.dao.post.PostLocalFile;
import in.calvirio.naijadiary.common.dao.utils.DaoHelper;
import in.calvirio.naijadiary.common.managers.network.utils.ConnectivityInfo;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.dao.DaoSession;
import in.calvirio.naijadiary.dashboard.activities.HomeActivity;
import in.calvirio.naijadiary.data.remote.response.LoginConfig;
import in.calvirio.naijadiary.login.utils.LanguageUtils;

import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.hashids.Hashids;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalUtils {

    /**
     * Name of a preference file kept apart from the common store; only getFireBaseConfig opens it.
     */
    private static final String firebaseGlobalConfig = "firebase_global_config";

    public static final String shareUrl = "https://social.example";

    /**
     * Preference key; setShowAppOpenDialog and getShowAppOpenDialog use the same text as a
     * literal, so the two must stay equal.
     */
    public static final String SHOW_DIALOG = "SHOW_DIALOG";

    public static final String ADDRESS = "ADDRESS";

    public static final String LAT = "LAT";

    public static final String LONG = "LONG";

    /**
     * LOC, LOC_ACC, GPS, ENT_MODE, SEND_EVENT and VAR are keys in the common store used by the
     * setters and getters at the end of the class; renaming one leaves values saved under the old
     * key unread.
     */
    public static final String LOC = "LOC";

    public static final String LOC_ACC = "LOC_ACC";

    public static final String GPS = "GPS";

    public static final String ENT_MODE = "ENT_MODE";

    public static final String SEND_EVENT = "SEND_EVENT";
    public static final String VAR = "VAR";

    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static GlobalUtils _instance;

    //App Preferences
    private final String loggedInUser = "loggedInUser";

    /**
     * File opened by getSharedPref only when MyApplication.commonPref is null.
     */
    private static final String commonPrefFile = "common_sharechat_pref";

    @Deprecated
    public static SharedPreferences getOldPrefs(Context context) {
        // Opens a separate preference file under another name, not the store that getSharedPref
        // returns.
        return context.getSharedPreferences("in.calvirio.sharechat1", Context.MODE_PRIVATE);
    }

    public static String packageName = "in.calvirio.sharechat";

    private GlobalUtils(){
    }

    /**
     * Lazy creation; the instance carries only a constant key, so every instance behaves the same.
     */
    public static GlobalUtils getInstance(){
        if(_instance == null){
            _instance = new GlobalUtils();
        }
        return _instance;
    }

    public static int mScreenHeight, mScreenWidth;

    /**
     * Salt shared by getPostIdToHash and decodeHashToLong; a hash only decodes back to its id
     * under the same salt, so changing it breaks existing encoded ids.
     */
    private static final String hashSalt = "HASH_SALT_PLACEHOLDER";

    /**
     * Compile-time false, so code guarded by this flag is compiled out.
     */
    public static final boolean ADS_ALLOWED = false;

    /**
     * Hides the keyboard through the focused view's window token; returns without effect when the
     * activity, the focused view or the input manager is null.
     */
    public static void hideSoftKeyboard(@Nullable Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Only acts when the activity has a focused view, yet asks the input manager to show the
     * keyboard for editText rather than for that view.
     */
    public static void showSoftKeyboard(EditText editText, Activity activity){
        View view = activity.getCurrentFocus();
        if (view != null){
            InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * px = dp * densityDpi / 160; for example 16 dp on a 480 dpi screen gives 48 px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of convertDpToPixel, with DENSITY_DEFAULT as 160: 48 px at 480 dpi gives 16 dp.
        float dp = px * DisplayMetrics.DENSITY_DEFAULT / metrics.densityDpi;
        return dp;
    }

    /**
     * Turns a numeric post id into a short salted string; decodeHashToLong reverses it.
     */
    public static String getPostIdToHash(long myPostId)
    {
        Hashids hashids = new Hashids(hashSalt);

        return hashids.encode(myPostId);
    }

    /**
     * Returns the first decoded number, or null when decoding yields a null or empty array.
     */
    public static Long decodeHashToLong(String myEncodedId)
    {
        Hashids hashids = new Hashids(hashSalt);

        long[] myNumericId = hashids.decode(myEncodedId);

        if(myNumericId != null && myNumericId.length != 0)
        {
            return myNumericId[0];
        }

        return null;
    }

    /**
     * Converts the design size w by h from dp to px, then scales the height by layoutWidth over
     * that width. Example at 320 dpi: 320 by 180 dp is 640 by 360 px, and a 1080 px layout gives
     * 1080 / 640 * 360 = 607.5.
     */
    public static float getScaledPostHeight(Context context, int w, int h, int layoutWidth)
    {
        float defaultPostWidthPx =  convertDpToPixel(w, context);
        float defaultPostHeightPx = convertDpToPixel(h, context);

        return (layoutWidth / defaultPostWidthPx) * defaultPostHeightPx;
    }

    /**
     * 16 / 9, about 1.78.
     */
    public static float getDefaultAspectRatio()
    {
        return getAspectRatio(16.0, 9.0);
    }

    /**
     * Installed versionCode, or 0 when context is null or the package lookup fails; getUpdateInfo
     * compares stored versions against this.
     */
    public static int getAppVersion(Context context){
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Doubles the sample size while both halved dimensions divided by it still reach the request,
     * so the decoded image never drops below the requested size. Example: 4000 by 3000 with
     * request 1000 by 750 gives half 2000 by 1500; sizes 1 and 2 pass, 4 fails on 500 < 1000,
     * result 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The first decode fills only outWidth and outHeight; the second uses the computed sample size
     * to return the scaled-down bitmap.
     */
    public static Bitmap getBitmapFromPath(String path, int reqWidth, int reqHeight)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Reads only the bounds from the content URI and scales the height to expectedWidth: a 1080 by
     * 1920 image at width 540 gives 960.
     */
    public static float getScaledHeight(Context context, Uri uri, int expectedWidth)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
        }

        return ((float)expectedWidth/options.outWidth) * options.outHeight;
    }

    public static Bitmap getDefaultBitmap(Context context){
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.placeholder);
    }

    /**
     * Returns a new blurred bitmap and leaves the input untouched; below API 23 the input itself
     * is returned. ScriptIntrinsicBlur accepts radii above 0 up to 25.
     */
    public static Bitmap blurImage(Context context, Bitmap bitmap, float radius){
        // RenderScript blur is only applied on API 23 and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return bitmap;
        }

        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, outBitmap);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);
        output.copyTo(outBitmap);
        // The RenderScript context is destroyed only after the result has been copied into
        // outBitmap.
        rs.destroy();
        return outBitmap;
    }

    @Nullable
    public static Bitmap getBitmapFromBase64(String image, @NonNull Context context)
    {
        try
        {
            if(image == null){
                return getDefaultBitmap(context);
            }
            byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        }
        catch (Exception e)
        {
            return getDefaultBitmap(context);
        }
    }

    /**
     * Only the five time resources are handled, and any other id gives an empty string; the first
     * argument replaces "%d" as plain text rather than through String.format.
     */
    public static String getStringFormatted(Context context, int resId, String... strs)
    {
        String str = "";
        if(resId == R.string.time1 || resId == R.string.time2 || resId == R.string.time3 || resId == R.string.time4 || resId == R.string.time5)
        {
            str = context.getResources().getString(resId).replace("%d", strs[0]);
        }
        return str;
    }

    /**
     * Splits seconds into hours, minutes and seconds, zero-padding each to two digits, and labels
     * the text by its largest non-zero unit. Examples: 3725 gives "01:02:05 hrs", 75 gives "01:15
     * min", 9 gives "09 sec"; 100 hours or more print unpadded.
     */
    public static String parseTimeDurationExtra(long duration){
        long seconds = duration;
        String displayString = "";
        String timeType = null;
        long hours, minutes;

        hours = seconds/3600;
        seconds = seconds%3600;
        minutes = seconds/60;
        seconds = seconds%60;

        if (hours > 0){
            if (hours < 10){
                displayString += "0" + hours + ":";
            } else {
                displayString += hours + ":";
            }
            timeType = "hrs";
        }
        if (minutes > 0 || hours > 0){
            if (minutes < 10){
                displayString += "0" + minutes + ":";
            } else {
                displayString += minutes + ":";
            }
            if (timeType == null){
                timeType = "min";
            }
        }
        if (seconds < 10){
            displayString += "0" + seconds;
        } else {
            displayString += seconds;
        }
        if (timeType == null){
            timeType = "sec";
        }
        displayString += " " + timeType;
        return displayString;
    }

    /**
     * Duration is in seconds and each step divides by the next unit: under 60 seconds is "now",
     * then minutes, hours, days, 30-day months and years. Example: 200000 seconds is 3333 minutes,
     * 55 hours, then 2 days, so time3 with "2".
     */
    public static String parseTimeDifference(Context context, long duration)
    {
        long i;
        if (duration < 60l)
            return context.getResources().getString(R.string.now);

        if ((i = duration/60) < 60)
            return getStringFormatted(context, R.string.time1, Long.toString(i));

        if ((i = i/60) < 24)
            return getStringFormatted(context, R.string.time2, Long.toString(i));

        if ((i = i/24) < 30)
            return getStringFormatted(context, R.string.time3, Long.toString(i));

        if ((i = i/30) < 12)
            return getStringFormatted(context, R.string.time4, Long.toString(i));

        return getStringFormatted(context, R.string.time5, Long.toString(i/12));
    }

    /**
     * Parses "color_texture" such as "#FF0000_3" into color "#FF0000" and texture "3". A color
     * without a leading "#" is stored as null; empty input or anything other than two parts gives
     * an empty map.
     */
    public static Map<String,String> getColorAndTexture(String colorAndTexture){
        Map<String, String> colorMap = new ArrayMap<>();
        if (!colorAndTexture.equals("")){
            String[] colorTextureArray = colorAndTexture.split("_");
            if (colorTextureArray.length == 2){
                String color = colorTextureArray[0];
                if (color.startsWith("#")){
                    colorMap.put("color", color);
                } else {
                    colorMap.put("color", null);
                }
                Integer texture = 0;
                try {
                    texture = Integer.parseInt(colorTextureArray[1]);
                } catch (NumberFormatException e){
                    e.printStackTrace();
                    colorMap.put("texture", "");
                }
                // Runs after the catch as well, so a non-numeric texture ends as "0".
                colorMap.put("texture", texture.toString());
            }
        }
        return colorMap;
    }

    /**
     * The context must be an Activity because of the cast; width is in pixels of the default
     * display.
     */
    public static int getScreenWidth(Context context)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Same Activity precondition as getScreenWidth; height is in pixels.
     */
    public static int getScreenHeight(Context context)
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Counts line breaks, treating "\r\n" as one, and returns true once the count reaches
     * maxLines, that is, the text has more than maxLines lines. Example: "a\nb\nc" with maxLines 2
     * gives true. A maxLines of 0 or below never matches.
     */
    public static boolean isLineLimitExceeded(String text, int maxLines)
    {
        if (text != null){
            int c = 0;
            Matcher m = Pattern.compile("(\r\n)|(\n)|(\r)").matcher(text);
            while(m.find())
            {
                c++;
                if (c == maxLines)
                    return true;
            }

            return false;
        }

        return false;
    }

    /**
     * -1 stands for an undefined ratio when the denominator is zero.
     */
    public static float getAspectRatio(double num, double dem){
        if(dem == 0){
            return (float) -1.0;
        }
        return (float) (num/dem);
    }

    /**
     * Integer 16:9 height, truncated: width 1080 gives 607.
     */
    public static int getDefaultAspectRatioHeight(int width)
    {
        return (width * 9) / 16;
    }

    public static int getProgressPercentage(long bytesSoFar, long totalBytes)
    {
        // An unknown or empty total gives 0 instead of dividing by zero. Example: 512 of 2048 -> 25.
        if (totalBytes <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps the percentage in long arithmetic: 1 of 3 gives 33,
        // not 0.
        return (int) (bytesSoFar * 100 / totalBytes);
    }

    /**
     * True when the package manager has info for the package, false on NameNotFoundException.
     */
    public static boolean isPackageInstalled(Context context, String packageName)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    public static String getHashSalt() {
        return hashSalt;
    }

    /**
     * Returns update details only while the stored newVersion exceeds the installed version; once
     * it does not, the entry is removed so it is not parsed again. A missing field throws
     * JSONException, which yields null and keeps the entry. The key text must match whatever
     * writes the data exactly.
     */
    @Nullable
    public static UpdateInfo getUpdateInfo(Context context)
    {
        SharedPreferences sharedPreferences = getInstance().getSharedPref(context);
        String updateDataString = sharedPreferences.getString("new_verion_update_data", null);

        if(!TextUtils.isEmpty(updateDataString))
        {
            try {
                JSONObject jsonObject = new JSONObject(updateDataString);

                int versionCode = jsonObject.getInt("newVersion");

                if(versionCode > getAppVersion(context))
                {
                    String title = jsonObject.getString("title");
                    String message = jsonObject.getString("message");
                    String icon = jsonObject.getString("icon");

                    return new UpdateInfo(versionCode, title, message, icon);
                }

                sharedPreferences.edit().remove("new_verion_update_data").apply();

            } catch (JSONException ignored) {

            }
        }
        return null;
    }

    /**
     * Tries the market scheme first and falls back to the web store page when no activity handles
     * it.
     */
    public static void gotoAppPlayStoreMarket(Context context) {
        String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Decodes the embedded art sampled toward 70 dp square and releases the retriever on both
     * branches, so callers must not use or release it afterwards. Null when the media has no
     * embedded picture.
     */
    private static Bitmap getThumb(Context context, MediaMetadataRetriever mmr) {
        byte[] art = mmr.getEmbeddedPicture();
        if (art != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(art, 0, art.length, options);
            int desiredSize = (int) convertDpToPixel(70, context);
            options.inSampleSize = calculateInSampleSize(options, desiredSize, desiredSize);
            options.inJustDecodeBounds = false;
            Bitmap thumb = BitmapFactory.decodeByteArray(art, 0, art.length, options);
            try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            return thumb;
        } else {
            try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            return null;
        }
    }

    /**
     * A relative URI is treated as a file path, any other URI goes through the content resolver.
     * If setDataSource throws, the retriever is released and the exception rethrown; otherwise
     * getThumb releases it.
     */
    @Nullable
    public static Bitmap getAudioThumb(Context context, Uri uri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (uri.isRelative()) {
                mmr.setDataSource(uri.getPath());
            } else {
                mmr.setDataSource(context, uri);
            }
        } catch (RuntimeException e) {
            try { mmr.release(); } catch (java.io.IOException ex) { ex.printStackTrace(); }
            throw e;
        }
        return getThumb(context, mmr);
    }

    /**
     * Returns a frame picked by getFrameAtTime with no time given, or null on any exception; the
     * finally block releases the retriever on every path.
     */
    @Nullable
    public static Bitmap getVideoThumb(Context context, Uri uri){
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(context, uri);
            Bitmap bitmap = mmr.getFrameAtTime();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) try { mmr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return null;
    }

    /**
     * Same as the Uri version, but reads from the post's local file path.
     */
    public static Bitmap getAudioThumb(Context context, PostLocalFile postLocalFile){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(postLocalFile.getFileLocalPath());
        } catch (RuntimeException e) {
            try { mmr.release(); } catch (java.io.IOException ex) { ex.printStackTrace(); }
            throw e;
        }
        return getThumb(context, mmr);
    }

    /**
     * Deletes only when WRITE_EXTERNAL_STORAGE is granted and the path is non-empty; otherwise
     * nothing happens, and the result of delete is not checked.
     */
    public static void deleteFile(Context context, PostLocalFile postLocalFile) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String fileLocalPath = postLocalFile.getFileLocalPath();
            if (!TextUtils.isEmpty(fileLocalPath)) {
                File file = new File(fileLocalPath);
                file.delete();
            }
        }
    }

    /**
     * Never true once show_rating_dialog is false. Before any rating prompt it needs more than two
     * hours since login, afterwards more than seven days since the last prompt. A missing login
     * time defaults to now, making the difference zero and the answer false.
     */
    public static boolean canShowAppRateDialog(Context context) {
        SharedPreferences sharedPrefs = GlobalUtils.getInstance().getSharedPref(context);

        boolean showRatingDialog = sharedPrefs.getBoolean("show_rating_dialog", true);
        long loginTime = sharedPrefs.getLong("login_time_key", System.currentTimeMillis());
        long appRatingTime = sharedPrefs.getLong("rating_show_time", 0);

        long currentTime = System.currentTimeMillis();

        if (showRatingDialog) {
            if (appRatingTime == 0) {
                /* Date difference should be more than 2 hours */
                return (currentTime - loginTime) > TimeUnit.HOURS.toMillis(2);
            } else {
                /* Date difference should be more than a week */
                return (currentTime - appRatingTime) > TimeUnit.DAYS.toMillis(7);
            }
        }
        return false;
    }
    /**
     * Copies the installed APK from sourceDir into the share directory under a name with the
     * logged-in user id, saves the path under "apkToShareLocation_2" and returns it; any exception
     * gives "".
     */
    public static String copyAppForSharing(Context context) {
        try {
            ApplicationInfo app = context.getApplicationInfo();
            String filePath = app.sourceDir;

            String shareFileLocation = DiskUtils.getShareDirectory(context) + "/" + "SocialApp" + "_" + GlobalUtils.getInstance().getLoggedInUserId(context) + ".apk";
            File shareFile = new File(shareFileLocation);

            //make copy of the file
            File originalApk = new File(filePath);
            copy(originalApk, shareFile);

            GlobalUtils.getInstance().getSharedPref(context).edit().putString("apkToShareLocation_2",  shareFile.getAbsolutePath()).apply();

            return shareFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Copies through a 1 KB buffer; the nested finally closes the input first and the output even
     * if that close throws, and the input is still closed when opening the output fails.
     */
    private static void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            try {
                in.close();
            } finally {
                if (out != null) out.close();
            }
        }
    }

    /**
     * Returns a raw file URI below Android N and a FileProvider URI from N on; the authority
     * packageName + ".provider" must match the provider declared in the manifest.
     */
    public static Uri getUriFromFile(Context context, File file) {
        if (file == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        } else {
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        }
    }

    /**
     * Looks at up to ten running tasks and returns true when any has HomeActivity as its base
     * activity.
     */
    public static boolean isHomeInBackStack(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningTaskInfo> activityManagerList = activityManager.getRunningTasks(10); //get running tasks

            if (activityManagerList != null && !activityManagerList.isEmpty()) {
                for (ActivityManager.RunningTaskInfo recentAct : activityManagerList) {
                    if (recentAct.baseActivity.getClassName().equals(HomeActivity.class.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a dialog title view: 16 dp black text, 16 dp padding on all sides but the bottom, and
     * the language typeface when LanguageUtils provides one.
     */
    public static TextView getTitleTextView(Context context, String title) {
        TextView titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setText(title);
        int px = (int) convertDpToPixel(16, context);
        titleTextView.setPadding(px, px, px, 0);

        if (LanguageUtils.getTypeFace(context) != null) {
            titleTextView.setTypeface(LanguageUtils.getTypeFace(context));
        }

        return titleTextView;
    }

    /**
     * Draws the drawable at its intrinsic size onto an ARGB_8888 canvas; before Lollipop it is
     * wrapped and mutated through DrawableCompat first. Null when the resource gives no drawable.
     */
    @Nullable
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * The first computed answer is cached under "isGoDevice" and returned on later calls. Devices
     * with 512 MB or less total memory count as Go: 536870912 bytes is exactly 512 MB, so true.
     * Below KitKat or without an ActivityManager it returns false without caching.
     */
    public static boolean isAndroidGO(Context context) {
        if (getInstance().getSharedPref(context).contains("isGoDevice")) {
            return getInstance().getSharedPref(context).getBoolean("isGoDevice", false);
        }

        boolean isAndroidGO = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ActivityManager actManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
            if (actManager != null) {
                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                actManager.getMemoryInfo(memInfo);
                // total memory in MB
                isAndroidGO = ((float) memInfo.totalMem / (1024.0f * 1024.0f)) <= 512f;
                getInstance().getSharedPref(context).edit().putBoolean("isGoDevice", isAndroidGO).apply();
            }
        }
        return isAndroidGO;
    }

    /**
     * Returns the platform ANDROID_ID setting for this device.
     */
    public static String getUniqueDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    /**
     * Encrypts text with the RSA public key embedded below in X.509 form, for a party that holds
     * the matching private key.
     */
    public static class MyCipher{
        private static String WEBCARD_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAumrCubQVb3jvH0fNhkaS\n" +
                "g+XtjeXEeCLiqkzkyyDEdb2FyGnovteJ1v85NQlQd7vnem4cxcsl1AEgXO9kmCjH\n" +
                "PKGVTnsSLjem0T8KJTygppvrIbJupzvvNiZ8Xet/boXyiqer/cA95I/QlKkPTMaD\n" +
                "NqQb8OQzAPuHwmwFIMqrqg3m8krY1H2J32WcECWSQlMUgBbNxJSHsSEeu97tIpQj\n" +
                "hGCBjEh/4/RoprelXX6UOtQxk7q9c085dlB56wVU8MBBS3USRTFGxy/zk6Rfa/VQ\n" +
                "s+qt7pjO+QS4VyLsBeBSKFTvGDIYYLPqVuVDEyoFAr9Dk08nRO2eDRx7janjTDHs\n" +
                "sQIDAQAB";

        /**
         * Decodes the key from Base64, builds an RSA public key and encrypts with PKCS#1 padding,
         * returning Base64 text that may contain line breaks because of Base64.DEFAULT. Any
         * failure, including input too long for the key, returns "".
         */
        public static String encryptData(String plainText){
            String base64EncodedData = "";
            try{
                byte[] byteData = Base64.decode(WEBCARD_PUBLIC_KEY,Base64.DEFAULT);
                X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(byteData);

                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                byte[] encryptedData =  cipher.doFinal(plainText.getBytes());
                base64EncodedData = Base64.encodeToString(encryptedData, Base64.DEFAULT);
            }
            catch(Exception e){
                e.printStackTrace();
            }
            return base64EncodedData;
        }
    }

    /**
     * -1 when no user id has been stored; setLoggedInUserId writes the same key.
     */
    public long getLoggedInUserId(Context context){
        return getSharedPref(context).getLong(loggedInUser, -1);
    }

    /**
     * Synchronized on the singleton so concurrent callers load the user one at a time from the DAO
     * session and the shared preferences.
     */
    @Nullable
    public synchronized LoggedInUser getLoggedInUser(Context context){
        DaoSession daoSession = DaoHelper.getInstance().getSession(context);
        return LoggedInUser.getLoggedInUser(getInstance().getSharedPref(context), daoSession);
    }

    /**
     * Uses the store held by MyApplication when set, otherwise opens commonPrefFile; every
     * instance accessor here goes through this.
     */
    public SharedPreferences getSharedPref(Context context)
    {
        return MyApplication.commonPref == null ? context.getSharedPreferences(commonPrefFile, Context.MODE_PRIVATE) : MyApplication.commonPref;
    }

    public SharedPreferences getFireBaseConfig(Context context)
    {
        return context.getSharedPreferences(firebaseGlobalConfig, Context.MODE_PRIVATE);
    }


    /**
     * Overwrites the id that getLoggedInUserId and copyAppForSharing read.
     */
    public void setLoggedInUserId(Context context, long userId){
        getSharedPref(context).edit().putLong(loggedInUser, userId).apply();
    }

    public static JSONObject putIpApiData(Context context,JSONObject jsonObject) {
        try {
            String ipApiDataString =  GlobalUtils.getInstance().getSharedPref(context).getString("LocationResolvedData", null);
            JSONObject ipApiData = !(TextUtils.isEmpty(ipApiDataString)) ? new JSONObject(ipApiDataString) : null;
            if(ipApiData != null)
            {
                jsonObject.put("ipapiData", ipApiData);
                return jsonObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public static void setNetworkCaution(Context context, View viewSwitcher)
    {
        if(viewSwitcher == null)
            return;

        if(ConnectivityInfo.getInstance(context).isConnected()){
            viewSwitcher.setVisibility(View.GONE);
        }else{
            viewSwitcher.setVisibility(View.VISIBLE);
        }
    }

    public void setOffsetNotificationJob(Context context, long offset) {
        getSharedPref(context).edit().putLong("NOTIFICATION_DM_OFFSET", offset).apply();
    }

    /**
     * -1 is the sentinel for "not set", so a stored -1 also reads back as null.
     */
    public Long getOffsetNotificationJob(Context context) {
        long offset = getSharedPref(context).getLong("NOTIFICATION_DM_OFFSET", -1);
        return offset == -1 ? null : offset;
    }

    /**
     * Same text as the literal used by the two offset methods above, so the two must stay equal.
     */
    public static final String NOTIFICATION_DM_OFFSET = "NOTIFICATION_DM_OFFSET";


    /**
     * Stores the flag under SHOW_DIALOG; the getter defaults to false when nothing was saved.
     */
    public void setShowAppOpenDialog(Context context, boolean isSyncRequired) {
        getSharedPref(context).edit().putBoolean("SHOW_DIALOG", isSyncRequired).apply();
    }

    public boolean getShowAppOpenDialog(Context context) {
        return getSharedPref(context).getBoolean("SHOW_DIALOG", false);
    }

    /**
     * -1 when there is no config or the config has no app version.
     */
    public int getLatestAppVersion (Context mContext) {
        LoginConfig loginConfig = getLoginConfig(mContext);
        if (loginConfig == null) {
            return - 1;
        }
        int appVersion = -1;
        if (loginConfig.getAppVersion() != null) {
            appVersion = loginConfig.getAppVersion().intValue();
        }
        return appVersion;
    }

    /**
     * Returns a new empty list on each call.
     */
    public List<String> getFeedbackCategories(Context mContext) {
        List<String> mList = new ArrayList<>();
        return mList;
    }

    /**
     * Parses the stored JSON with Gson; a missing, empty or unparseable string gives a fresh
     * LoginConfig instead of null.
     */
    public static LoginConfig getLoginConfig (Context context) {
        SharedPreferences sharedPreferences = getInstance().getSharedPref(context);
        String loginConfigStr = sharedPreferences.getString("loginConfigString", null);
        if (!TextUtils.isEmpty(loginConfigStr)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(loginConfigStr, LoginConfig.class);
            } catch (Exception e) {

            }
        }
        return new LoginConfig();
    }

    public void clearLoginConfig(Context context) {
        // Putting null removes the key, so getLoginConfig falls back to a fresh LoginConfig
        // afterwards.
        getSharedPref(context).edit().putString("loginConfigString", null).apply();
    }

    public void setLastVisitedTagId(Context context, long tagId) {
        getSharedPref(context).edit().putLong(LAST_VISITED_TAG_ID, tagId).apply();
    }

    /**
     * -1 when no tag has been visited.
     */
    public long getLastVisitedTagId(Context context) {
        return getSharedPref(context).getLong(LAST_VISITED_TAG_ID, -1);
    }

    public static final String LAST_VISITED_TAG_ID = "LAST_VISITED_TAG_ID";

    /**
     * Puts the text on the clipboard labelled with the app name, then shows a confirmation toast.
     */
    public static void copyToClipBoard(Context context, String url) {
        ClipboardManager clipboard;
        clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), url);
        clipboard.setPrimaryClip(clip);
        CustomToast.makeText(context, context.getString(R.string.url_copied) , Toast.LENGTH_SHORT).show();
    }

    public static String getRandomUUID(){
        return UUID.randomUUID().toString();
    }

    /**
     * The Maybe emits the advertising id when Play services return one and completes empty
     * otherwise; toSingle turns an empty result into "". The lookup blocks, so subscribe off the
     * main thread.
     */
    public static Single<String> getGoogleAdvertisingId(Context context)
    {
       return  io.reactivex.Maybe.create((MaybeOnSubscribe<String>) emitter -> {
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (IOException | GooglePlayServicesNotAvailableException e) {
                // no advertising id available
            } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
            if (adInfo != null) {
                emitter.onSuccess(adInfo.getId());
            }
            emitter.onComplete();
        }).toSingle("");
    }

    /**
     * Total device memory in bytes; throws NullPointerException when the ActivityManager service
     * is null.
     */
    public long getDeviceRAM(Context context) throws NullPointerException {
        ActivityManager actManager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        return memInfo.totalMem;
    }

    /**
     * Picks the pager limit from total memory in GiB: up to 0.5 gives 1, up to 1 gives 2, more
     * gives 3. Example: 2147483648 bytes is 2 GiB, so 3. If the memory lookup throws
     * NullPointerException, the default of 1 stays.
     */
    public int getViewPagerOffscreenPageLimit(Context context) {
        int OFFSCREEN_PAGE_LIMIT = 1;

        try {
            long RAM = getDeviceRAM(context);
            double pow = Math.pow(1024, 3);

            double num = RAM/pow;

            /**
             * Note: This calculation is for the device memory.
             * not for the ram to be allocated for the app
             */
            if (num <= 0.5 /** device is having 512 mb or less*/) {
                OFFSCREEN_PAGE_LIMIT = 1;
            } else if (num <= 1 /** device is having 1 gb or less*/) {
                OFFSCREEN_PAGE_LIMIT = 2;
            } else {
                OFFSCREEN_PAGE_LIMIT = 3;
            }
            Log.e("RAM","" + RAM);
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }

        return OFFSCREEN_PAGE_LIMIT;
    }

    public void setLocationAccess(Context context, Boolean hasLocationAccess) {
        getSharedPref(context).edit().putBoolean(LOC_ACC, hasLocationAccess).apply();
    }

    /**
     * False when no value has been stored.
     */
    public Boolean getLocationAccess(Context context) {
        return getSharedPref(context).getBoolean(LOC_ACC, false);
    }

    public void setLocation(Context context, Boolean l) {
        getSharedPref(context).edit().putBoolean(LOC, l).apply();
    }

    public Boolean getLocation(Context context) {
        return getSharedPref(context).getBoolean(LOC, false);
    }

    public void setGPS(Context context, Boolean l) {
        getSharedPref(context).edit().putBoolean(GPS, l).apply();
    }

    public Boolean getGPS(Context context) {
        return getSharedPref(context).getBoolean(GPS, false);
    }

    /**
     * Saved under ENT_MODE as an int.
     */
    public void setEntryMode(Context context, int mode) {
        getSharedPref(context).edit().putInt(ENT_MODE, mode).apply();
    }

    public void sendEvent(Context cxt, Boolean sent) {
        getSharedPref(cxt).edit().putBoolean(SEND_EVENT, sent).apply();
    }

    public Boolean getSendEvent(Context cxt) {
        // Defaults to true, unlike the other boolean flags here.
        return getSharedPref(cxt).getBoolean(SEND_EVENT, true);
    }

    public void setVariant(Context context, String mode) {
        getSharedPref(context).edit().putString(VAR, mode).apply();
    }

    public String getVariant(Context context) {
        // Defaults to "control" when no variant has been stored.
        return getSharedPref(context).getString(VAR, "control");
    }
}
