// Stand-in for XPopup (com.lxj.xpopup), not served by the registry:
// a popup shown just below (or above, when there is no room) popupInfo.atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    void setupWindow(Window window) {
        Drawable background = getPopupBackground();
        if (background != null) setBackground(background);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View atView = popupInfo.atView;
        if (atView == null) {
            window.setGravity(Gravity.CENTER);
            return;
        }
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        int screenHeight = atView.getResources().getDisplayMetrics().heightPixels;
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int below = location[1] + atView.getHeight() + popupInfo.offsetY;
        int y = below + getMeasuredHeight() > screenHeight && location[1] > screenHeight / 2
                ? location[1] - getMeasuredHeight() - popupInfo.offsetY
                : below;
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = location[0];
        // The popup's left edge is the anchor's left edge, with no horizontal offset and no shift
        // to keep it within the screen width, unlike the library.
        lp.y = Math.max(0, y);
        window.setAttributes(lp);
    }
}
