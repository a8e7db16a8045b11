// Stand-in for XPopup (com.lxj.xpopup), not served by the registry:
// the options an XPopup.Builder passes to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public View atView;
    public int offsetY;
    public PopupAnimation popupAnimation;
    public boolean moveUpToKeyboard = true;
}
