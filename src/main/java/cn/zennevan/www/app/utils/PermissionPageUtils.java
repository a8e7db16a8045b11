/*
 * Opens the screen where the user can grant this app's permissions. On Xiaomi it tries MIUI's
 * permission editor first, and if that fails to start it falls through to the standard app-details
 * settings page. The private start helper adds the new-task flag when needed and reports success
 * instead of throwing.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the page where the user grants this app's permissions: MIUI's permission editor on Xiaomi,
 * the system app-details page elsewhere (and as the fallback).
 */
public class PermissionPageUtils {
    /**
     * May be any Context; start adds NEW_TASK when it is not an Activity.
     */
    private final Context context;

    public PermissionPageUtils(Context context) {
        this.context = context;
    }

    public void jumpPermissionPage() {
        // The match is case-sensitive against "Xiaomi".
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.contains("Xiaomi")) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", context.getPackageName());
            // A false result, for example when the activity is not found, falls through to the
            // standard page.
            if (start(intent)) {
                return;
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(intent);
    }

    private boolean start(Intent intent) {
        try {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any launch error is caught and reported as false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
