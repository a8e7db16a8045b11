/*
 * Finds the fragment's recycler and swipe-refresh layout in a root view and stores them on the
 * fragment; unbind nulls both fields again. Lookup throws if either id is missing or has the wrong
 * type, and a second unbind throws IllegalStateException because target has already been cleared.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class PassengerPosterFragment_ViewBinding implements Unbinder {
  private PassengerPosterFragment target;

  public PassengerPosterFragment_ViewBinding(PassengerPosterFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PassengerPosterFragment target = this.target;
    // target doubles as the bound flag, so this guard stops a second call from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}
