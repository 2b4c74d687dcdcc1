// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class Commons {

    /**
     * No region consent is tracked here, so ads are always enabled.
     */
    public static boolean isAdEnableInEURegion(Context context) {
        return true;
    }

    /**
     * True when this process is named after the package; also true when that can't be told.
     */
    public static boolean isMainProcess(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return context.getPackageName().equals(process.processName);
                    }
                }
            }
        } catch (Exception e) {
            // fall through
        }
        return true;
    }
}
