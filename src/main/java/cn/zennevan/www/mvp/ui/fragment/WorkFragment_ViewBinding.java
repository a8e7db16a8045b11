// ButterKnife binding for WorkFragment (the form the annotation processor generates).
package cn.zennevan.www.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Binds six tip texts, a bar view and the refresh layout at construction and clears all eight on
 * unbind, once per instance.
 */
public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // Layout ids do not follow the field names: shiping_tip comes from shipingtips, and
    // wenzhang_tip below from wenzhangtitletips.
    target.shiping_tip = Utils.findRequiredViewAsType(source, R.id.shipingtips, "field 'shiping_tip'", TextView.class);
    target.shucai_tip = Utils.findRequiredViewAsType(source, R.id.shucaitips, "field 'shucai_tip'", TextView.class);
    target.shangpin_tip = Utils.findRequiredViewAsType(source, R.id.shangpintips, "field 'shangpin_tip'", TextView.class);
    target.haibao_tip = Utils.findRequiredViewAsType(source, R.id.haibaotips, "field 'haibao_tip'", TextView.class);
    target.tuoke_tip = Utils.findRequiredViewAsType(source, R.id.tuoketips, "field 'tuoke_tip'", TextView.class);
    target.wenzhang_tip = Utils.findRequiredViewAsType(source, R.id.wenzhangtitletips, "field 'wenzhang_tip'", TextView.class);
    // viewBar is bound as a plain View, so only its presence is checked, not its type.
    target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
    // This layout names the refresh view swipe_layout, where the other fragments use swipeLayout.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its destroyed views.
    target.shiping_tip = null;
    target.shucai_tip = null;
    target.shangpin_tip = null;
    target.haibao_tip = null;
    target.tuoke_tip = null;
    target.wenzhang_tip = null;
    target.viewBar = null;
    target.swipeLayout = null;
  }
}
