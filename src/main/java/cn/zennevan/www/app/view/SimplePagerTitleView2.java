/*
 * Tab title that, after the base class sets the selected or normal colour, also switches its text
 * between bold and regular.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Pill-tab title (used over WrapPagerIndicator2): bold in the selected colour, regular otherwise.
 */
public class SimplePagerTitleView2 extends SimplePagerTitleView {
    public SimplePagerTitleView2(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Fake bold on the paint together with the bold typeface thickens fonts that have no bold
        // face; onDeselected clears both.
        getPaint().setFakeBoldText(true);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
