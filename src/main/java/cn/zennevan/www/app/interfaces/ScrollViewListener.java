/*
 * Callback receiving an ObservableScrollView with its new and previous x and y positions.
 */
package cn.zennevan.www.app.interfaces;

import cn.zennevan.www.app.view.ObservableScrollView;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
