// ButterKnife binding for LabelFragment (the form the annotation processor generates).
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Fills LabelFragment's list and sends add-button clicks to onclick with the clicked view.
 */
public class LabelFragment_ViewBinding implements Unbinder {
  private LabelFragment target;

  private View viewAddBt;

  @UiThread
  public LabelFragment_ViewBinding(final LabelFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The button is only wired for clicks, not stored on the fragment, so the lookup names just
    // the method.
    view = Utils.findRequiredView(source, R.id.add_bt, "method 'onclick'");
    viewAddBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the add button itself, so onclick receives that view.
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listener drops the button's reference to the fragment.
    viewAddBt.setOnClickListener(null);
    viewAddBt = null;
  }
}
