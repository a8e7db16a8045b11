// ButterKnife binding for ChooseGoodsActivity (the form the annotation processor generates).
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Copies three views into ChooseGoodsActivity's fields and sends three button clicks to
 * onViewClicked. findRequiredView throws if an id is absent, so binding must happen after the
 * layout is set.
 */
public class ChooseGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private ChooseGoodsActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewBtnSearch;

  private View viewBtnCancel;

  private View viewBtnSure;

  @UiThread
  public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseGoodsActivity_ViewBinding(final ChooseGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the requested type, and the error names
    // the field.
    target.textClassify = Utils.findRequiredViewAsType(source, R.id.textClassify, "field 'textClassify'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // btnSearch gets no field on the activity, only a click route.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    viewBtnSearch = view;
    // The debouncing listener ignores a second click that arrives before the first has finished
    // dispatching, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share one handler, and the activity tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    viewBtnSure = view;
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
    ChooseGoodsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textClassify = null;
    target.swipeLayout = null;
    target.mRecyclerView = null;

    // The listeners hold the activity, so detaching them keeps the views from referencing it after
    // unbind.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
