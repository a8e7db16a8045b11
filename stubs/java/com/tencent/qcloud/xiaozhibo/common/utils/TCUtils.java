// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: text and
// image helpers of the live screens.
package com.tencent.qcloud.xiaozhibo.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public final class TCUtils {
    /** Request code of the camera/microphone request; the anchor screen starts publishing on its result. */
    public static final int REQUEST_CODE_RECORD = 100;

    private TCUtils() {
    }

    public static String getLimitString(String source, int length) {
        if (source == null) {
            return "";
        }
        return source.length() > length ? source.substring(0, length) + "..." : source;
    }

    public static void showPicWithUrl(Context context, ImageView view, String url, int defResId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defResId);
            return;
        }
        Glide.with(context).load(url).placeholder(defResId).error(defResId).into(view);
    }

    public static void blurBgPic(Context context, ImageView view, String url, int defResId) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defResId);
        } else {
            Glide.with(context).load(url).placeholder(defResId).error(defResId).centerCrop().into(view);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            view.setRenderEffect(RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP));
        }
    }

    /** Returns true when camera and microphone are granted; otherwise asks for them and returns false. */
    public static boolean checkRecordPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String p : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_RECORD);
        return false;
    }
}
