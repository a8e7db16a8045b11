/*
 * Callback that receives the old and new positions when a list item is dragged to another place.
 */
package cn.zennevan.www.app.utils.helper;

public interface OnItemMoveListener {
    /**交换位置*/
    void onItemMove(int fromPosition, int toPosition);
}
