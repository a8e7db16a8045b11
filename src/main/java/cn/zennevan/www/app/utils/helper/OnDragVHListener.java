/*
 * Callbacks for a list item holder, called when the item is picked up for dragging and when the
 * drag ends.
 */
package cn.zennevan.www.app.utils.helper;

public interface OnDragVHListener {
    /**Item被选中时触发*/
    void onItemSelected();
    /**完成拖拽*/
    void onItemFinish();
}
