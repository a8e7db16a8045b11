/*
 * Stateless helpers that read from or act on the given Context. The version getters share
 * packageInfo and fall back to 0 or "" when it is missing. openDial and hideSoftKeyboard start
 * system UI, and htmlTransferred reverses one level of HTML entity escaping.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Device helpers of the app: app version, dp conversion, soft keyboard, dialer, HTML entities.
 */
public class DeviceUtils {

    public static float dpToPixel(Context context, float dp) {
        // Multiplies by the display density, e.g. 16dp at density 2.0 gives 32.0 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Null if the app's own package cannot be found; the getters below turn that into a default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * versionCode is deprecated from API 28, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty rather than null, so the result can be shown or compared directly.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must be attached to a window for the
            // keyboard to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the dialer with the number filled in (the user still presses call). */
    public static void openDial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number)));
        // A non-Activity context must add NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Turns escaped HTML (&lt;p&gt; ...) back into markup before Html.fromHtml. */
    public static String htmlTransferred(String content) {
        if (content == null) {
            return "";
        }
        // "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and not "<"; only one level of
        // escaping is undone.
        return content.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }
}
