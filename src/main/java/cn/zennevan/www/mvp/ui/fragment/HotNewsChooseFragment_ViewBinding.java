/*
 * Connects a TabLayout and a ViewPager from HotNewsChooseFragment's layout to its tabLayout and
 * mViewPager fields, and clears them on unbind; a missing view or one of the wrong type makes the
 * constructor throw.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class HotNewsChooseFragment_ViewBinding implements Unbinder {
    private HotNewsChooseFragment target;

    public HotNewsChooseFragment_ViewBinding(HotNewsChooseFragment target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, 2131363199, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, 2131363197, "field 'mViewPager'", ViewPager.class);
    }

    public void unbind() {
        HotNewsChooseFragment target = this.target;
        // Because target is nulled below, a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tabLayout = null;
        target.mViewPager = null;
    }
}
