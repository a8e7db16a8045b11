/*
 * Keeps one shared holder that shows a LoadingDialog2 with a hint text and a fixed set of
 * animation frames. setDialog closes any dialog already held before it builds and shows a new one.
 * setText changes the hint of the held dialog, and dismissDialog closes it. All three catch and
 * print exceptions, so calling setText or dismissDialog before the first setDialog only prints a
 * stack trace.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.zennevan.www.R;

/**
 * 描述         加载Dialog
 */
public class LoadingDialog {

    private Handler handler;
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance that another
     * thread published.
     */
    private volatile static LoadingDialog mSingleInstance = null;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        if (mSingleInstance == null) {
            synchronized (LoadingDialog.class) {
                if (mSingleInstance == null) {
                    mSingleInstance = new LoadingDialog();
                }
            }
        }
        return mSingleInstance;
    }

    private LoadingDialog2 loadingDialog2;

    int[] loadImages = {R.drawable.load_s00_0, R.drawable.load_s00_1, R.drawable.load_s00_2, R.drawable.load_s00_3, R.drawable.load_s00_4, R.drawable.load_s00_5, R.drawable.load_s00_6, R.drawable.load_s00_7, R.drawable.load_s00_8, R.drawable.load_s00_9, R.drawable.load_s00_10, R.drawable.load_s00_11};

    public void setDialog(Context context, String hitText) {
        try {
            if (TextUtils.isEmpty(hitText)) {
                hitText = "正在加载中";
            }
            if (loadingDialog2 != null) {
                // The old dialog is closed before the field is pointed at the new one, so it
                // cannot be left showing.
                dismissDialog();
            }
            loadingDialog2 = new LoadingDialog2(context, hitText, loadImages);
            loadingDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setText(String hitText) {
        try {
            loadingDialog2.setHint(hitText);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismissDialog() {
        try {
            loadingDialog2.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
