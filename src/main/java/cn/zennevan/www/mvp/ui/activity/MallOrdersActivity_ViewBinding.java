/*
 * Binds MallOrdersActivity's two header TextViews, RecyclerView and SwipeRefreshLayout from a root
 * view. Clicks on both headers go to onViewClicked with the clicked view, and unbind clears the
 * fields and detaches both listeners.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class MallOrdersActivity_ViewBinding implements Unbinder {
  private MallOrdersActivity target;

  /**
   * The textOrderType view, kept so unbind can detach its listener.
   */
  private View view2131299095;

  /**
   * The textTime view, kept for the same reason.
   */
  private View view2131299248;

  @UiThread
  public MallOrdersActivity_ViewBinding(MallOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrdersActivity_ViewBinding(final MallOrdersActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and used both for the field cast and for the listener.
    view = Utils.findRequiredView(source, R.id.textOrderType, "field 'textOrderType' and method 'onViewClicked'");
    target.textOrderType = Utils.castView(view, R.id.textOrderType, "field 'textOrderType'", TextView.class);
    view2131299095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textTime, "field 'textTime' and method 'onViewClicked'");
    target.textTime = Utils.castView(view, R.id.textTime, "field 'textTime'", TextView.class);
    view2131299248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MallOrdersActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textOrderType = null;
    target.textTime = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;

    // Listeners are removed through the views kept above, since the target's fields are already
    // null at this point.
    view2131299095.setOnClickListener(null);
    view2131299095 = null;
    view2131299248.setOnClickListener(null);
    view2131299248 = null;
  }
}
