/*
 * Finds ArticleChooseActivity's viewBar, tabLayout and mViewPager in a root view and assigns them
 * to its fields. It also wires ivBack through a DebouncingOnClickListener to onViewClicked. Each
 * lookup throws if the id is missing or has the wrong type. unbind clears the fields and the
 * listener and may be called only once.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import com.google.android.material.tabs.TabLayout;

public class ArticleChooseActivity_ViewBinding implements Unbinder {
  private ArticleChooseActivity target;

  private View view2131362806;

  @UiThread
  public ArticleChooseActivity_ViewBinding(ArticleChooseActivity target) {
    // The decor view as root means ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleChooseActivity_ViewBinding(final ArticleChooseActivity target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131362806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleChooseActivity target = this.target;
    // A repeated unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.tabLayout = null;
    target.mViewPager = null;

    // Removing the listener stops the back view from holding the activity.
    view2131362806.setOnClickListener(null);
    view2131362806 = null;
  }
}
