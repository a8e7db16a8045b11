/*
 * Gives a RecyclerView its layout manager and marks it as fixed-size, in one static call.
 */
package cn.zennevan.www.app.utils.helper;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtils {
    /**
     * 配置 RecyclerView
     *
     * @param recyclerView 列表视图。
     * @param layoutManager 布局管理器。
     */
    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // Declares that adapter changes never change the view's own size, which lets RecyclerView
        // skip re-measuring itself on such updates.
        recyclerView.setHasFixedSize(true);
    }
}
