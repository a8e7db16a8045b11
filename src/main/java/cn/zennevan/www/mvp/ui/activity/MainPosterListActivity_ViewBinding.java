/*
 * Assigns MainPosterListActivity's RecyclerView and SwipeRefreshLayout fields from views under a
 * root view and clears them again in unbind; no click listeners are set.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class MainPosterListActivity_ViewBinding implements Unbinder {
  private MainPosterListActivity target;

  @UiThread
  public MainPosterListActivity_ViewBinding(MainPosterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPosterListActivity_ViewBinding(MainPosterListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainPosterListActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}
