// Stand-in for Android-PickerView wheel (com.contrarywind), not served by the registry:
// a wheel of adapter items, shown with the platform NumberPicker.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.lang.reflect.Method;

public class WheelView extends FrameLayout {
    private final NumberPicker mPicker;
    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(mPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // This fires for each value the picker passes while it scrolls, unlike the library's
        // wheel, which reports once after the wheel stops; setCurrentItem does not fire it here.
        mPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mListener != null && mAdapter != null && mAdapter.getItemsCount() > 0) mListener.onItemSelected(newVal);
        });
        refresh();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mPicker.setWrapSelectorWheel(cyclic);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        refresh();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mAdapter == null || mAdapter.getItemsCount() == 0 ? 0 : mPicker.getValue();
    }

    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) return;
        mPicker.setValue(Math.max(0, Math.min(index, count - 1)));
    }

    private void refresh() {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        int current = mPicker.getValue();
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        if (count == 0) {
            mPicker.setMaxValue(0);
            mPicker.setDisplayedValues(new String[]{""});
            mPicker.setEnabled(false);
            return;
        }
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) labels[i] = itemText(mAdapter.getItem(i));
        mPicker.setMaxValue(count - 1);
        mPicker.setDisplayedValues(labels);
        mPicker.setValue(Math.min(current, count - 1));
        mPicker.setWrapSelectorWheel(mCyclic);
        mPicker.setEnabled(true);
    }

    /** Text of an item: its getPickerViewText() when it has one, else toString(). */
    public static String itemText(Object item) {
        if (item == null) return "";
        if (item instanceof CharSequence) return item.toString();
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            if (text != null) return text.toString();
        } catch (ReflectiveOperationException ignored) {
        }
        return item.toString();
    }
}
