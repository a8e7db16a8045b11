// Stand-in for XPopup (com.lxj.xpopup), not served by the registry:
// the bottom list popup of XPopup.Builder.asBottomList: a title and one row per item.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Builds a white column in code, with a grey title row only when the title is non-empty and then
 * one row per item, wrapped in a full-width ScrollView; a tapped row dismisses the popup before
 * reporting its position and text, and a null list shows no rows.
 */
public class BottomListPopupView extends BottomPopupView {
    private final CharSequence mTitle;
    private final String[] mData;
    private final OnSelectListener mListener;

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        mTitle = title;
        mData = data == null ? new String[0] : data;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = row(context, mTitle, density);
            title.setTextColor(Color.parseColor("#999999"));
            content.addView(title);
        }
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            TextView item = row(context, mData[i], density);
            item.setTextColor(Color.parseColor("#333333"));
            item.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) mListener.onSelect(position, mData[position]);
            });
            content.addView(item);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    static TextView row(Context context, CharSequence text, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (50 * density));
        int pad = (int) (15 * density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
