// Stand-in for XPopup (com.lxj.xpopup), not served by the registry:
// the list popup of XPopup.Builder.asAttachList, shown at popupInfo.atView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Lays out a white column of rows from BottomListPopupView.row, with a left icon only where
 * iconIds holds a non-zero id at that index; a tapped row dismisses the popup before reporting its
 * position and text.
 */
public class AttachListPopupView extends AttachPopupView {
    private final String[] mData;
    private final int[] mIconIds;
    private final OnSelectListener mListener;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        mData = data == null ? new String[0] : data;
        mIconIds = iconIds;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            TextView item = BottomListPopupView.row(context, mData[i], density);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTextColor(Color.parseColor("#333333"));
            if (mIconIds != null && i < mIconIds.length && mIconIds[i] != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(mIconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding((int) (8 * density));
            }
            item.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) mListener.onSelect(position, mData[position]);
            });
            content.addView(item);
        }
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
