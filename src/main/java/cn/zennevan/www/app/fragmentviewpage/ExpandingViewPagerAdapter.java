package cn.zennevan.www.app.fragmentviewpage;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base adapter of an expanding pager; subclasses supply the ExpandingFragment pages and the count.
 */
public abstract class ExpandingViewPagerAdapter extends FragmentStatePagerAdapter {

    @SuppressWarnings("deprecation")
    public ExpandingViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
