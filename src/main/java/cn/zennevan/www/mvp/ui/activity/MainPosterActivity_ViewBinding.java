/*
 * Connects MainPosterActivity's annotated fields to views found under a root view, wires
 * textRight's clicks to onViewClicked, and undoes both in unbind. The one-argument constructor
 * uses the window's decor view as that root.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainPosterActivity_ViewBinding implements Unbinder {
  private MainPosterActivity target;

  /**
   * Keeps the textRight view so unbind can remove the click listener set on it.
   */
  private View view2131363942;

  @UiThread
  public MainPosterActivity_ViewBinding(MainPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPosterActivity_ViewBinding(final MainPosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.textRight, "field 'textRight' and method 'onViewClicked'");
    target.textRight = Utils.castView(view, R.id.textRight, "field 'textRight'", TextView.class);
    view2131363942 = view;
    // The debouncing listener drops clicks that follow too quickly after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.magic_indicator5 = Utils.findRequiredViewAsType(source, R.id.magic_indicator5, "field 'magic_indicator5'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.searchLL = Utils.findRequiredViewAsType(source, R.id.searchLL, "field 'searchLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainPosterActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRight = null;
    target.magic_indicator5 = null;
    target.viewPager = null;
    target.searchLL = null;

    // Removes the listener so the view no longer calls into the released activity.
    view2131363942.setOnClickListener(null);
    view2131363942 = null;
  }
}
