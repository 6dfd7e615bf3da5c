/*
 * Gives process-wide static helpers: a read of the installed version name for display, and three
 * shared collections (a Long-to-Long timer map, a general Object map and an Activity list). Each
 * getter creates its collection on first call and returns that same instance afterwards, so every
 * caller reads and changes one shared object.
 */
package com.va.mundodocaminhao;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AppGlobal {
    /**
     * Timeout in milliseconds.
     */
    public static final int TIME_OUT = 60000;  // 1min
    public static final String CHAVE_QTD_ABRIU_APP = "CHAVE_QTD_ABRIU_APP";

    private static HashMap<Long, Long> mapAppTimers;
    private static HashMap<Object, Object> mapAppUtils;
    private static List<Activity> lstActivity;

    /**
     * Looks up this app's own package and prefixes its versionName with "Versão "; if the lookup
     * throws NameNotFoundException, the stack trace is printed and an empty string is returned.
     */
    public static String getVersaoApp(Context context) {
        String versao = "";

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versao = "Versão " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versao;
    }

    /**
     * Lazily created; later calls return the instance from the first call.
     */
    public static HashMap<Long, Long> getMapAppTimers() {
        if (mapAppTimers == null) {
            mapAppTimers = new HashMap<Long, Long>();
        }

        return mapAppTimers;
    }

    public static HashMap<Object, Object> getMapAppUtils() {
        if (mapAppUtils == null) {
            mapAppUtils = new HashMap<Object, Object>();
        }

        return mapAppUtils;
    }

    public static List<Activity> getLstActivity() {
        if (lstActivity == null) {
            lstActivity = new ArrayList<Activity>();
        }

        return lstActivity;
    }
}
