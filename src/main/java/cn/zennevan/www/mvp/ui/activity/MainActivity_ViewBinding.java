// ButterKnife binding for MainActivity (the form the annotation processor generates): the tab host and its frames.
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennevan.www.R;
import cn.zennevan.www.app.view.TabFragmentHost;

/**
 * Binds the four views MainActivity needs for its tabs. There are no click bindings, so unbind
 * only nulls fields.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view lets this find views anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // tabHost must be a TabFragmentHost, or the binding throws.
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabHost'", TabFragmentHost.class);
    target.realtab = Utils.findRequiredViewAsType(source, R.id.realtab, "field 'realtab'", FrameLayout.class);
    // Uses the framework's tabcontent id rather than an app id, so the layout must declare that
    // framework id.
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any second call throws at the check above.
    this.target = null;

    target.tabHost = null;
    target.realtab = null;
    target.tabcontent = null;
    target.footer = null;
  }
}
