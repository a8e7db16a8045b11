// ButterKnife binding for the Kotlin MyCompanyActivity (the form kapt generates): its only binding is
// @OnClick(R.id.btn) on the public fun onViewClicked().
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * The binding has no fields to set. It only attaches and later detaches one listener.
 */
public class MyCompanyActivity_ViewBinding implements Unbinder {
  private MyCompanyActivity target;

  /**
   * Kept solely so that unbind can remove the listener.
   */
  private View viewBtn;

  @UiThread
  public MyCompanyActivity_ViewBinding(MyCompanyActivity target) {
    // The decor view is the lookup root, so R.id.btn must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompanyActivity_ViewBinding(final MyCompanyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameter, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target was already nulled.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
