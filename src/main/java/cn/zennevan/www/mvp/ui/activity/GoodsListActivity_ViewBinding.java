/*
 * Wires `GoodsListActivity`'s annotated fields to views found by id and routes clicks on
 * `viewTime` and `viewAll` to `onViewClicked` through debouncing listeners. The constructor must
 * run before the activity uses those fields, and `unbind` reverses everything.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  private View viewTimeView;

  private View viewAllView;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.textSort = Utils.findRequiredViewAsType(source, R.id.textSort, "field 'textSort'", TextView.class);
    target.textCate = Utils.findRequiredViewAsType(source, R.id.textCate, "field 'textCate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewTime, "field 'viewTime' and method 'onViewClicked'");
    target.viewTime = Utils.castView(view, R.id.viewTime, "field 'viewTime'", LinearLayout.class);
    // Kept so `unbind` can detach the listener after the activity field has been cleared.
    viewTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAll, "field 'viewAll' and method 'onViewClicked'");
    target.viewAll = Utils.castView(view, R.id.viewAll, "field 'viewAll'", LinearLayout.class);
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showDialogChangeLL = Utils.findRequiredViewAsType(source, R.id.showDialogChangeLL, "field 'showDialogChangeLL'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second `unbind` call fails here, because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.textSort = null;
    target.textCate = null;
    target.viewTime = null;
    target.viewAll = null;
    target.showDialogChangeLL = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    viewTimeView.setOnClickListener(null);
    viewTimeView = null;
    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}
