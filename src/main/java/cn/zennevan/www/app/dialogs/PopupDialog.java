/*
 * Wraps a full-width PopupWindow around a given content view and dims a given FrameLayout behind
 * it. The dimming, alpha 0.7 plus an added background view, is applied in the constructor rather
 * than at show time. The popup's dismiss listener restores the alpha and removes that view. show
 * and showBOTTOM both toggle: a call while the popup is showing closes it instead of showing it.
 */
package cn.zennevan.www.app.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.zennevan.www.R;

public class PopupDialog {
    private PopupWindow popupWindow;
    private FrameLayout frame;
    private View addBgView;

    /**
     * Returns false instead of throwing if anything goes wrong while asking the popup.
     */
    public boolean isShowing(){
        try {
            return popupWindow.isShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public PopupDialog(FrameLayout frame, View view) {
        this.frame=frame;
        addBgView = LayoutInflater.from(frame.getContext()).inflate(R.layout.dialog_bg, null);
        initUI(view);
    }

    private void initUI(View view){
        popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        // Applied as soon as the PopupDialog is built, whether or not show is ever called.
        frame.setAlpha(0.7f);
        frame.addView(addBgView);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#cc3c3c3c")));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // Undoes the constructor's dimming, however the popup was closed (outside tap, toggle or
        // dismiss()).
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                frame.setAlpha(1);
                frame.removeView(addBgView);
            }
        });
    }


    /**
     * Shows the popup at the top of the anchor's window, g pixels down. A second call while it is
     * open dismisses it.
     */
    public void show(View view, int g){
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(view, Gravity.TOP, 0, g);
        }
    }
    /**
     * Shows the popup directly below the anchor view, with the same toggle rule as show.
     */
    public void showBOTTOM(View view){
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view);
        }
    }

    public void dismiss() {
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
