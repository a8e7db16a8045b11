// ButterKnife binding for MyTaskFragment, as the annotation processor emits it for its @BindView fields.
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Assigns tabLayout and viewPager from the given root at construction and clears them on unbind;
 * unbind works once per instance.
 */
public class MyTaskFragment_ViewBinding implements Unbinder {
  private MyTaskFragment target;

  @UiThread
  public MyTaskFragment_ViewBinding(MyTaskFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching the target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
