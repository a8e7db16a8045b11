// ButterKnife binding for MyReleaseFragment, as the annotation processor emits it for its @BindView fields.
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Binds and clears the fragment's two view fields; one instance covers a single bind/unbind cycle,
 * since unbind detaches it from its target.
 */
public class MyReleaseFragment_ViewBinding implements Unbinder {
  private MyReleaseFragment target;

  @UiThread
  public MyReleaseFragment_ViewBinding(MyReleaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the id or the view has another type, and
    // the message names the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReleaseFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
  }
}
