// ButterKnife binding for BannerPosterFragment (the form the annotation processor generates).
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Built once per ButterKnife.bind on BannerPosterFragment; it fills imageImg and wires the edit
 * button until unbind undoes both.
 */
public class BannerPosterFragment_ViewBinding implements Unbinder {
  private BannerPosterFragment target;

  /**
   * Kept so unbind can still reach the edit button and detach its listener after target is
   * cleared.
   */
  private View viewBtnEdit;

  @UiThread
  public BannerPosterFragment_ViewBinding(final BannerPosterFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without imageImg throws here instead of leaving the field
    // null.
    target.imageImg = Utils.findRequiredViewAsType(source, R.id.imageImg, "field 'imageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onViewClicked'");
    viewBtnEdit = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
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
    BannerPosterFragment target = this.target;
    // A second unbind throws, so each bind must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageImg = null;

    // Removing the listener drops the button's reference to the fragment.
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}
