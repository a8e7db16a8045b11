/*
 * Assigns RecommendedGoodsActivity's textType, mRecyclerView and swipeLayout from a root view and
 * sends textType clicks to onViewClicked. textType is looked up once and serves as both the typed
 * field and the click target. unbind clears the fields and the listener, and a second call throws.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class RecommendedGoodsActivity_ViewBinding implements Unbinder {
  private RecommendedGoodsActivity target;

  /**
   * The same view as textType, kept so unbind can remove its listener after the field is nulled.
   */
  private View view7f0a087f;

  @UiThread
  public RecommendedGoodsActivity_ViewBinding(RecommendedGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendedGoodsActivity_ViewBinding(final RecommendedGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method because this one lookup serves both;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.textType, "field 'textType' and method 'onViewClicked'");
    target.textType = Utils.castView(view, R.id.textType, "field 'textType'", TextView.class);
    view7f0a087f = view;
    // Debounced, so rapid repeat taps do not call onViewClicked again.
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
  @CallSuper
  public void unbind() {
    RecommendedGoodsActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textType = null;
    target.mRecyclerView = null;
    target.swipeLayout = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    view7f0a087f.setOnClickListener(null);
    view7f0a087f = null;
  }
}
