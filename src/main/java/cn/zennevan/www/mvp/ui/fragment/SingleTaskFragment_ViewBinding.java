/*
 * Connects SingleTaskFragment's annotated fields and click handler to views under the given root.
 * The constructor looks up four views by id, failing if any is missing or of the wrong type, and
 * routes clicks on both time fields to onViewClicked. unbind nulls those fields, removes both
 * click listeners and may run only once.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import com.contrarywind.view.WheelView;

public class SingleTaskFragment_ViewBinding implements Unbinder {
  private SingleTaskFragment target;

  /**
   * The two clicked views are kept so that unbind can remove the listeners set on them.
   */
  private View view7f0a09bb;

  private View view7f0a09fe;

  public SingleTaskFragment_ViewBinding(final SingleTaskFragment target, View source) {
    this.target = target;

    View view;
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.textStartTime, "field 'textStartTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.textEndTime, "field 'textEndTime'", TextView.class);
    target.switchRemind = Utils.findRequiredViewAsType(source, R.id.switchRemind, "field 'switchRemind'", Switch.class);
    target.tipwheelview = Utils.findRequiredViewAsType(source, R.id.tipwheelview, "field 'tipwheelview'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.veiwStartTime, "method 'onViewClicked'");
    view7f0a09bb = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewEndTime, "method 'onViewClicked'");
    view7f0a09fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SingleTaskFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textStartTime = null;
    target.textEndTime = null;
    target.switchRemind = null;
    target.tipwheelview = null;

    view7f0a09bb.setOnClickListener(null);
    view7f0a09bb = null;
    view7f0a09fe.setOnClickListener(null);
    view7f0a09fe = null;
  }
}
