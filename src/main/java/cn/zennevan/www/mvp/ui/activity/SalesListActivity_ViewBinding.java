/*
 * Assigns SalesListActivity's textName, textDes, mRecyclerView and imageHeader from a root view
 * and routes clicks on textRule to onViewClicked. textRule has no field on the activity; it is
 * found only to attach the listener. unbind nulls the fields and detaches that listener, and a
 * second call throws.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class SalesListActivity_ViewBinding implements Unbinder {
  private SalesListActivity target;

  /**
   * Holds the textRule view, which has no field of its own, so unbind can reach it.
   */
  private View view7f0a0867;

  @UiThread
  public SalesListActivity_ViewBinding(SalesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesListActivity_ViewBinding(final SalesListActivity target, View source) {
    this.target = target;

    View view;
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.textDes, "field 'textDes'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    // Required lookup: a layout without textRule makes construction throw, even though only the
    // click method uses it.
    view = Utils.findRequiredView(source, R.id.textRule, "method 'onViewClicked'");
    view7f0a0867 = view;
    // Debounced so rapid repeat taps do not call onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesListActivity target = this.target;
    // The first unbind clears target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textDes = null;
    target.mRecyclerView = null;
    target.imageHeader = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f0a0867.setOnClickListener(null);
    view7f0a0867 = null;
  }
}
