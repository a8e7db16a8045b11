package cn.zennevan.www.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Project-wide helpers: the company-verification prompt, tag colours, the two custom typefaces and
 * the local log of responses the app could not handle.
 */
public class ProjectUtils {
    public static final String NO_IM_ID_TIPS = "该用户暂未开通聊天功能";

    private static final String AUTH_URL = "https://www.company.example/m/try";
    private static final String ERROR_LOG = "http_error.log";

    /** Background / text colour pairs for tag chips. */
    private static final int[][] TAG_COLORS = {
            {Color.parseColor("#EAF6E9"), Color.parseColor("#26A51C")},
            {Color.parseColor("#E8F1FD"), Color.parseColor("#2F7BE5")},
            {Color.parseColor("#FDF1E6"), Color.parseColor("#F08A24")},
            {Color.parseColor("#FCEAEA"), Color.parseColor("#E5484D")},
            {Color.parseColor("#F1ECFB"), Color.parseColor("#8057D6")},
    };
    private static final Random RANDOM = new Random();

    private static Typeface pfzhTypeface;
    private static Typeface tgebTypeface;

    /**
     * Tells an unverified user that the feature needs company verification (text from
     * MainActivity.apply_tips) and offers the verification page.
     */
    public static void showRenZhengDialg(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(MainActivity.apply_tips)
                .setNegativeButton("取消", null)
                .setPositiveButton("去认证", (dialog, which) ->
                        MyWebViewActivity.startMyWebViewActivity(context, "企业认证", AUTH_URL))
                .show();
    }

    /** A random pair: index 0 the chip background, index 1 the text colour. */
    public static int[] getTagLableColor() {
        int[] pair = TAG_COLORS[RANDOM.nextInt(TAG_COLORS.length)];
        return new int[]{pair[0], pair[1]};
    }

    /** PingFang medium from assets/fonts; the default typeface if the font is not bundled. */
    public static Typeface getPFZHTypeface(Context context) {
        if (pfzhTypeface == null) {
            pfzhTypeface = load(context, "fonts/PingFangZhongHei.ttf", Typeface.DEFAULT);
        }
        return pfzhTypeface;
    }

    /** The extra-bold digit/title font from assets/fonts; bold default if not bundled. */
    public static Typeface getTGEBTypeface(Context context) {
        if (tgebTypeface == null) {
            tgebTypeface = load(context, "fonts/TGEB.ttf", Typeface.DEFAULT_BOLD);
        }
        return tgebTypeface;
    }

    private static Typeface load(Context context, String asset, Typeface fallback) {
        try {
            return Typeface.createFromAsset(context.getApplicationContext().getAssets(), asset);
        } catch (Exception e) {
            LogUtils.e("font not found: " + asset);
            return fallback;
        }
    }

    /**
     * Records a request whose response could not be handled (url, headers, params, app version):
     * logged and appended as one JSON line to files/http_error.log.
     */
    public static void putErrorMessage(Context context, Map<String, String> message) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())
                + " " + GsonUtils.toJson(message);
        LogUtils.e("putErrorMessage", line);
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), ERROR_LOG), true)) {
            writer.write(line);
            writer.write("\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
