/*
 * Assigns ThermalPlazaActivity's RecyclerView and SwipeRefreshLayout fields from views under a
 * root, and unbind sets both back to null. No click listeners are wired here, so unbinding only
 * clears the two fields. Unbinding is allowed once.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class ThermalPlazaActivity_ViewBinding implements Unbinder {
  private ThermalPlazaActivity target;

  @UiThread
  public ThermalPlazaActivity_ViewBinding(ThermalPlazaActivity target) {
    // When built from the activity, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThermalPlazaActivity_ViewBinding(ThermalPlazaActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or is not of the expected type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThermalPlazaActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}
