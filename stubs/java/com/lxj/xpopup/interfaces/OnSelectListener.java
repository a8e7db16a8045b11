// Stand-in for XPopup (com.lxj.xpopup), not served by the registry:
// list item choice callback.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
