// ButterKnife binding for LabelFragment2 (the form the annotation processor generates).
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Fills LabelFragment2's four list and hint views plus add_bt, and routes the add_bt click. unbind
 * undoes all of it.
 */
public class LabelFragment2_ViewBinding implements Unbinder {
  private LabelFragment2 target;

  /**
   * Held so unbind can detach the click listener after target is cleared.
   */
  private View viewAddBt;

  @UiThread
  public LabelFragment2_ViewBinding(final LabelFragment2 target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recomRecyclerView = Utils.findRequiredViewAsType(source, R.id.recomRecyclerView, "field 'recomRecyclerView'", RecyclerView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.textNoData, "field 'textNoData'", TextView.class);
    target.textNoRecom = Utils.findRequiredViewAsType(source, R.id.textNoRecom, "field 'textNoRecom'", TextView.class);
    // add_bt is both a field and a click source. It is looked up once as a View, then cast, and a
    // missing id throws naming both uses.
    view = Utils.findRequiredView(source, R.id.add_bt, "field 'add_bt' and method 'onViewClicked'");
    target.add_bt = Utils.castView(view, R.id.add_bt, "field 'add_bt'", TextView.class);
    viewAddBt = view;
    // Repeat clicks arriving before the first one is handled are dropped.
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
    LabelFragment2 target = this.target;
    // Unbinding twice throws. The fragment unbinds in onDestroyView, and each initView creates a
    // new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment keeps no views of the destroyed layout.
    target.mRecyclerView = null;
    target.recomRecyclerView = null;
    target.textNoData = null;
    target.textNoRecom = null;
    target.add_bt = null;

    // Removing the listener drops the button's reference to the fragment.
    viewAddBt.setOnClickListener(null);
    viewAddBt = null;
  }
}
