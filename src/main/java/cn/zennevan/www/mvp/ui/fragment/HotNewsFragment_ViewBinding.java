/*
 * Connects magicIndicator, mViewPager and more_bt from HotNewsFragment's root view to its fields
 * and nulls them on unbind. HotNewsFragment makes a new binding each time initView runs and
 * unbinds it in onDestroyView, so each instance sees one bind and one unbind.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HotNewsFragment_ViewBinding implements Unbinder {
    private HotNewsFragment target;

    public HotNewsFragment_ViewBinding(HotNewsFragment target, View source) {
        this.target = target;
        target.magicIndicator = Utils.findRequiredViewAsType(source, 2131363199, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, 2131363197, "field 'mViewPager'", ViewPager.class);
        target.more_bt = Utils.findRequiredViewAsType(source, R.id.more_bt, "field 'more_bt'", ImageView.class);
    }

    public void unbind() {
        HotNewsFragment target = this.target;
        // A second unbind on the same instance throws here, because the line below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.magicIndicator = null;
        target.mViewPager = null;
        target.more_bt = null;
    }
}
