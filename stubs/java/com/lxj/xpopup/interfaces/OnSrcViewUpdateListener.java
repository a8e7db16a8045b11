// Stand-in for XPopup (com.lxj.xpopup), not served by the registry:
// lets the caller hand the image viewer the source view of the page now shown.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
