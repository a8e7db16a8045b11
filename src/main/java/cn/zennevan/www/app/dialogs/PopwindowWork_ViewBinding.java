// ButterKnife binding for PopwindowWork (the form the annotation processor generates): binds taskTv/viewHX
// and wires the four entries to onViewClicked.
package cn.zennevan.www.app.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Each click view is kept in its own field so unbind can detach its listener later; only taskTv
 * and viewHX are also written into the target.
 */
public class PopwindowWork_ViewBinding implements Unbinder {
  private PopwindowWork target;

  private View viewViewHX;

  private View viewViewDynamics;

  private View viewViewSquare;

  private View viewViewTask;

  @UiThread
  public PopwindowWork_ViewBinding(PopwindowWork target) {
    // Uses the target itself as the view root, so PopwindowWork must be a View that contains these
    // ids.
    this(target, target);
  }

  @UiThread
  public PopwindowWork_ViewBinding(final PopwindowWork target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout change that drops an id breaks here.
    target.taskTv = Utils.findRequiredViewAsType(source, R.id.taskTv, "field 'taskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewHX, "field 'viewHX' and method 'onViewClicked'");
    target.viewHX = view;
    viewViewHX = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewDynamics, viewSquare and viewTask are looked up only for clicks; all four share
    // onViewClicked, which receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.viewDynamics, "method 'onViewClicked'");
    viewViewDynamics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSquare, "method 'onViewClicked'");
    viewViewSquare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTask, "method 'onViewClicked'");
    viewViewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopwindowWork target = this.target;
    // target is cleared first, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTv = null;
    target.viewHX = null;

    // Removing the listeners drops the anonymous listeners that hold target, so the views no
    // longer keep it reachable.
    viewViewHX.setOnClickListener(null);
    viewViewHX = null;
    viewViewDynamics.setOnClickListener(null);
    viewViewDynamics = null;
    viewViewSquare.setOnClickListener(null);
    viewViewSquare = null;
    viewViewTask.setOnClickListener(null);
    viewViewTask = null;
  }
}
