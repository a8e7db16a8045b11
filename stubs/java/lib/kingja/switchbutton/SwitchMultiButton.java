// Stand-in for SwitchMultiButton (lib.kingja.switchbutton), not served by the registry:
// a row of exclusive tabs (texts from the layout's switchTabs string-array), one selected.
package lib.kingja.switchbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {
    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#4DC643");
    private String[] tabTexts = new String[0];
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    /**
     * Only switchTabs and selectedTab are read from the layout, matched by attribute name;
     * colours, stroke and text size are fixed here, unlike SwitchMultiButton, which takes them
     * from its layout attributes.
     */
    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("switchTabs".equals(name)) {
                    int id = attrs.getAttributeResourceValue(i, 0);
                    if (id != 0) tabTexts = getResources().getStringArray(id);
                } else if ("selectedTab".equals(name)) {
                    selectedTab = attrs.getAttributeIntValue(i, 0);
                }
            }
        }
        buildTabs();
    }

    private void buildTabs() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabTexts.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            int pad = (int) (6 * density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(v -> {
                if (position == selectedTab) return;
                setSelectedTab(position);
                if (onSwitchListener != null) onSwitchListener.onSwitch(position, tabTexts[position]);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        refreshTabs();
    }

    private void refreshTabs() {
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(radius);
            bg.setStroke(1, SELECTED_COLOR);
            bg.setColor(selected ? SELECTED_COLOR : Color.WHITE);
            tab.setBackground(bg);
            tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public SwitchMultiButton setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        refreshTabs();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
        return this;
    }
}
