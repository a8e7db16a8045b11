// Stand-in for XPopup (com.lxj.xpopup), not served by the registry:
// popup animations (only the one the app names).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop
}
