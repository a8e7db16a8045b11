/*
 * Holds one LoadingDialog from the dialogs package in a static field of its own, apart from the
 * other helper classes, so each class controls only its own dialog. The one- and two-argument
 * showLoading calls fill in the default string resource and a null listener, then go through the
 * synchronized three-argument form, which builds and shows the replacement. dismissLoadDialog
 * closes whichever dialog is held.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;
import android.view.View;

import cn.zennevan.www.R;

public class LoadingDialogUtils3 {

    private static cn.zennevan.www.app.dialogs.LoadingDialog loadingDialog;
    static int[] loadImages = {R.drawable.load_s00_0, R.drawable.load_s00_1, R.drawable.load_s00_2, R.drawable.load_s00_3, R.drawable.load_s00_4, R.drawable.load_s00_5, R.drawable.load_s00_6, R.drawable.load_s00_7, R.drawable.load_s00_8, R.drawable.load_s00_9, R.drawable.load_s00_10, R.drawable.load_s00_11};


    public static void showLoading(final Context mContext) {
        showLoading(mContext, mContext.getString(R.string.get_net_data), null);
    }


    public static void showLoading(final Context mContext, String content) {
        showLoading(mContext, content, null);
    }

    /**
     * @param mContext
     * @param content
     * @param mOnClickListener 可以传空
     */
    public static synchronized void showLoading(final Context mContext, String content, View.OnClickListener mOnClickListener) {
        // The dialog is built again on each call, with the given context and content. The previous
        // one is dismissed first. mOnClickListener is never applied.
        if (loadingDialog != null) {
            try {
                // If dismissing throws, the exception is printed and the replacement dialog is
                // still created.
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadingDialog = new cn.zennevan.www.app.dialogs.LoadingDialog(mContext, content, loadImages);
        loadingDialog.show();
    }

    public static synchronized void dismissLoadDialog() {
        try {
            // Called before any showLoading, the field is null; that exception is caught and
            // printed, not thrown.
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
