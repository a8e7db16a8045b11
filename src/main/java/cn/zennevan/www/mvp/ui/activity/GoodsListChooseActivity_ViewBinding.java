/*
 * Binds the activity's annotated fields to views found under a root view, and routes clicks on the
 * time, category and confirm views to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind reverses every field assignment and listener, and it
 * may run only once.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class GoodsListChooseActivity_ViewBinding implements Unbinder {
  private GoodsListChooseActivity target;

  /**
   * These are kept so unbind can detach the listeners after the activity's fields have been
   * nulled.
   */
  private View viewTimeView;
  private View viewAllView;
  private View btnSureView;

  public GoodsListChooseActivity_ViewBinding(GoodsListChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListChooseActivity_ViewBinding(final GoodsListChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is missing or the view has another
    // type, so a layout without these ids fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.textSort = Utils.findRequiredViewAsType(source, R.id.textSort, "field 'textSort'", TextView.class);
    target.textCate = Utils.findRequiredViewAsType(source, R.id.textCate, "field 'textCate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewTime, "field 'viewTime' and method 'onViewClicked'");
    target.viewTime = Utils.castView(view, R.id.viewTime, "field 'viewTime'", LinearLayout.class);
    viewTimeView = view;
    // The debouncing listener ignores clicks that come too close after one another before they
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAll, "field 'viewAll' and method 'onViewClicked'");
    target.viewAll = Utils.castView(view, R.id.viewAll, "field 'viewAll'", LinearLayout.class);
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListChooseActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.textSort = null;
    target.textCate = null;
    target.viewTime = null;
    target.viewAll = null;
    target.btnSure = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    viewTimeView.setOnClickListener(null);
    viewTimeView = null;
    viewAllView.setOnClickListener(null);
    viewAllView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
