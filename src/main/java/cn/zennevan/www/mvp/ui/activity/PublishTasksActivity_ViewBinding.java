/*
 * Assigns PublishTasksActivity's bound fields from views found under a root view and routes
 * finish-button clicks to onViewClicked; unbind undoes both. The one-argument constructor uses the
 * activity's decor view as that root. Each lookup is required, so a missing id or a wrong view
 * type throws during construction.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PublishTasksActivity_ViewBinding implements Unbinder {
  private PublishTasksActivity target;

  /**
   * Holds the finish view, which has no field on the activity, so unbind can remove its listener.
   */
  private View view7f0a03f6;

  @UiThread
  public PublishTasksActivity_ViewBinding(PublishTasksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTasksActivity_ViewBinding(final PublishTasksActivity target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
    target.noBoosTitle = Utils.findRequiredViewAsType(source, R.id.noBoosTitle, "field 'noBoosTitle'", TextView.class);
    target.magic_indicator5 = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magic_indicator5'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    view7f0a03f6 = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked, and with it finish, is
    // not called several times for one burst of taps.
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
    PublishTasksActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.noBoosTitle = null;
    target.magic_indicator5 = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0a03f6.setOnClickListener(null);
    view7f0a03f6 = null;
  }
}
