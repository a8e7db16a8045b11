package cn.zennevan.www.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible height to tell when the soft keyboard opens (with its height) or
 * closes, for screens that move their content themselves.
 */
public class KeyBoardHelper {

    public interface KeyBoardHelperListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Registers on view's layout pass. The keyboard counts as open when more than a quarter of
     * the screen height is covered.
     */
    public static void KeyBoardHelper(Activity activity, View view, KeyBoardHelperListener listener) {
        final View decor = activity.getWindow().getDecorView();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean open = false;
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int screenHeight = decor.getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                if (keyboardHeight > screenHeight / 4) {
                    if (!open || keyboardHeight != lastHeight) {
                        open = true;
                        lastHeight = keyboardHeight;
                        listener.onSoftKeyboardOpened(keyboardHeight);
                    }
                } else if (open) {
                    open = false;
                    lastHeight = -1;
                    listener.onSoftKeyboardClosed();
                }
            }
        });
    }
}
