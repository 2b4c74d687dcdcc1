/*
 * Shows a dialog listing every app that can receive an APK through ACTION_SEND, laid out in a
 * three-column grid, so the user can pick one to send this app's installer file. On creation it
 * finds or copies the APK, queries the package manager, and fills two parallel lists: one of ready
 * send intents, and one of labels and icons. The adapter reads both lists by shared position. A
 * static helper decides whether the dialog should appear at start-up by consuming a one-shot
 * preference flag.
 */
package in.calvirio.naijadiary.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.ShareAppAdapter;
import in.calvirio.naijadiary.common.utils.GlobalUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppShareDialog extends Dialog {

    private Context mContext;
    /**
     * Index-aligned with mAppList: entry n holds the send intent for the app described at entry n
     * of mAppList.
     */
    private List<Intent> mIntentList = new ArrayList();
    private List<ShareApp> mAppList = new ArrayList();

    public AppShareDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public AppShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public AppShareDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Returns the stored flag and removes it, so a flag set to true yields true only once. The
     * first call returns true; the next returns false because the default then applies.
     */
    public static boolean showOnStart(Context context) {
        boolean showDialog = GlobalUtils.getInstance().getSharedPref(context).getBoolean("show_app_share_dialog", false);
        if (showDialog) {
            GlobalUtils.getInstance().getSharedPref(context).edit().remove("show_app_share_dialog").apply();
        }
        return showDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.item_app_share_dialog);
        // Both lists must be filled before the adapter is built below, since the adapter is handed
        // these lists directly.
        generateAppList();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(new ShareAppAdapter(mContext, mAppList, mIntentList));
    }

    /**
     * Reuses the APK path cached under apkToShareLocation_2 while that file still exists, and
     * otherwise copies the app again. When no activity matches the query, both lists stay empty
     * and the grid shows nothing.
     */
    private void generateAppList() {
        String APKlocation = GlobalUtils.getInstance().getSharedPref(mContext).getString("apkToShareLocation_2", "");
        if (TextUtils.isEmpty(APKlocation) || !new File(APKlocation).exists())
            APKlocation = GlobalUtils.copyAppForSharing(mContext);

        PackageManager pm = mContext.getPackageManager();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("application/vnd.android.package-archive");
        List<ResolveInfo> apps = pm.queryIntentActivities(shareIntent, 0);

        if (!apps.isEmpty()) {
            for (ResolveInfo info : apps) {
                ActivityInfo ai = info.activityInfo;
                String packageName = ai.packageName;
                mIntentList.add(createIntent(APKlocation, packageName));
                mAppList.add(new ShareApp(info.loadLabel(pm).toString(), info.loadIcon(pm), packageName));
            }
        }
    }

    /**
     * setPackage pins the intent to a single app, so launching it skips the system chooser and
     * opens that app directly with the APK attached as a stream URI.
     */
    private Intent createIntent(String APKlocation, String packageName) {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        File file = new File(APKlocation);
        Uri apkURI = GlobalUtils.getUriFromFile(getContext(), file);
        sendIntent.setType("application/vnd.android.package-archive");
        sendIntent.putExtra(Intent.EXTRA_STREAM, apkURI);
        sendIntent.setPackage(packageName);
        return sendIntent;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
