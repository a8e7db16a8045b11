/*
 * Binds CustomerFormActivity's mRecyclerView field to the view with that id and clears it on
 * unbind. The one-argument constructor searches the window's decor view, so the whole layout, by
 * passing it to the two-argument constructor.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class CustomerFormActivity_ViewBinding implements Unbinder {
  private CustomerFormActivity target;

  public CustomerFormActivity_ViewBinding(CustomerFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerFormActivity_ViewBinding(CustomerFormActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the view is missing or not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerFormActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
