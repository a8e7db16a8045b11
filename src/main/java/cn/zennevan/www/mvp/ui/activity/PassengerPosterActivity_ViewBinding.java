/*
 * Connects PassengerPosterActivity's tabLayout and mViewPager fields to views in its layout, found
 * by id under the window's decor view unless another root is given. Both views are required, so a
 * missing id throws during construction. unbind nulls both fields; a second call throws
 * IllegalStateException.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import com.google.android.material.tabs.TabLayout;

public class PassengerPosterActivity_ViewBinding implements Unbinder {
  private PassengerPosterActivity target;

  public PassengerPosterActivity_ViewBinding(PassengerPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PassengerPosterActivity_ViewBinding(PassengerPosterActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PassengerPosterActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
  }
}
