/*
 * Connects MyDynamicsActivity's view fields to views in its layout and sends clicks on textRight
 * to onViewClicked. The constructor looks up each required view by id in the source hierarchy,
 * which by default is the window's decor view. unbind undoes this by nulling each field and
 * removing the click listener. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class MyDynamicsActivity_ViewBinding implements Unbinder {
  private MyDynamicsActivity target;

  /**
   * Holds the clicked view so unbind can detach its listener after the activity field has been
   * cleared.
   */
  private View view2131363942;

  public MyDynamicsActivity_ViewBinding(MyDynamicsActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyDynamicsActivity_ViewBinding(final MyDynamicsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.textRight, "field 'textRight' and method 'onViewClicked'");
    target.textRight = Utils.castView(view, R.id.textRight, "field 'textRight'", TextView.class);
    view2131363942 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyDynamicsActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRight = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;

    view2131363942.setOnClickListener(null);
    view2131363942 = null;
  }
}
