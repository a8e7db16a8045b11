/*
 * ScrollView that never intercepts touch events, so gestures reach its children before the scroll
 * view can claim them for scrolling.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ChildScrollView extends ScrollView {
    public ChildScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChildScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildScrollView(Context context) {
        super(context);
    }

    // 从不拦截触摸事件，交给子视图处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This only turns off interception; an event that no child consumes still bubbles back to
        // this view's onTouchEvent.
        return false;
    }

}
