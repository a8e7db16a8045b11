/*
 * Connects a PopupDyDetail to its four action views. The constructor finds each required view by
 * id in the source view, keeps it in a field and installs a debouncing click listener that
 * forwards the clicked view to target.onViewClicked. unbind reverses this: it clears the target
 * and every listener so the views no longer reference the target. unbind may be called only once,
 * because a second call finds target null and throws.
 */
package cn.zennevan.www.app.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class PopupDyDetail_ViewBinding implements Unbinder {
  private PopupDyDetail target;

  private View view1649;

  private View view1979;

  private View view1833;

  private View view1441;

  /**
   * Uses the target itself as the view root, so the target must be a View whose subtree contains
   * all four ids.
   */
  public PopupDyDetail_ViewBinding(PopupDyDetail target) {
    this(target, target);
  }

  public PopupDyDetail_ViewBinding(PopupDyDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the string names the bound method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.popup_send_friend, "method 'onViewClicked'");
    view1649 = view;
    // The debouncing listener ignores repeat taps until its reset runs, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_lamin, "method 'onViewClicked'");
    view1979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_delete, "method 'onViewClicked'");
    view1833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_cancel, "method 'onViewClicked'");
    view1441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1649.setOnClickListener(null);
    view1649 = null;
    view1979.setOnClickListener(null);
    view1979 = null;
    view1833.setOnClickListener(null);
    view1833 = null;
    view1441.setOnClickListener(null);
    view1441 = null;
  }
}
