// Kotlin form of RecyclerViewUtils.configRecyclerView, as an extension on RecyclerView.
package cn.zennevan.www.app.utils.helper

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.configRecyclerView(layoutManager: RecyclerView.LayoutManager) {
    RecyclerViewUtils.configRecyclerView(this, layoutManager)
}
