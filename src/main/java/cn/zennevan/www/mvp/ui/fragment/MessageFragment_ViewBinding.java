// ButterKnife binding for MessageFragment (the form the annotation processor generates). The click id is the
// literal value of the R.id.viewSearch the source annotates (@OnClick({R.id.viewSearch})), as the processor emits it.
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Fills five MessageFragment views and routes one click to onViewClicked. unbind releases both.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Holds the clicked view so unbind can still detach its listener after target is cleared.
   */
  private View view2131364375;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // viewBar is kept as a plain View, so there is no type check.
    target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
    target.inputTv = Utils.findRequiredViewAsType(source, R.id.inputTv, "field 'inputTv'", EditText.class);
    target.searchBt = Utils.findRequiredViewAsType(source, R.id.searchBt, "field 'searchBt'", TextView.class);
    target.stateViewLL = Utils.findRequiredViewAsType(source, R.id.stateViewLL, "field 'stateViewLL'", FrameLayout.class);
    target.dataDescTv = Utils.findRequiredViewAsType(source, R.id.dataDescTv, "field 'dataDescTv'", TextView.class);
    // A layout lacking this view throws, naming onViewClicked as the binding that needed it.
    view = Utils.findRequiredView(source, 2131364375, "method 'onViewClicked'");
    view2131364375 = view;
    // A debounced click that calls onViewClicked with no arguments.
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
    MessageFragment target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.inputTv = null;
    target.searchBt = null;
    target.stateViewLL = null;
    target.dataDescTv = null;

    // Dropping the listener breaks the view's reference to the fragment.
    view2131364375.setOnClickListener(null);
    view2131364375 = null;
  }
}
