/*
 * Connects the ArticleChooseFragment's annotated fields to the views under a given root, and sends
 * clicks on btnSure and viewNew to the fragment's onViewClicked. unbind reverses the setup: it
 * nulls the fields and removes both listeners.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class ArticleChooseFragment_ViewBinding implements Unbinder {
  private ArticleChooseFragment target;

  /**
   * Kept so unbind can remove the btnSure click listener.
   */
  private View view7f0800bc;

  /**
   * Kept so unbind can remove the viewNew click listener.
   */
  private View view7f0801b4;

  public ArticleChooseFragment_ViewBinding(final ArticleChooseFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Fails with an error naming the field if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    view7f0800bc = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewHeader = Utils.findRequiredViewAsType(source, R.id.viewHeader, "field 'viewHeader'", RelativeLayout.class);
    target.textNew = Utils.findRequiredViewAsType(source, R.id.textNew, "field 'textNew'", TextView.class);
    target.textCate = Utils.findRequiredViewAsType(source, R.id.textCate, "field 'textCate'", TextView.class);
    // viewNew is looked up only for its click handler and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.viewNew, "method 'onViewClicked'");
    view7f0801b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleChooseFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeLayout = null;
    target.btnSure = null;
    target.viewHeader = null;
    target.textNew = null;
    target.textCate = null;

    // Removing the listeners drops their reference to the fragment, because those views can
    // outlive the binding.
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
    view7f0801b4.setOnClickListener(null);
    view7f0801b4 = null;
  }
}
