/*
 * Assigns TaskReceiverActivity's bound fields from views found under a root and wires the right
 * image's clicks to onViewClicked. unbind nulls those fields and detaches the listener. It may run
 * only once per binding.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskReceiverActivity_ViewBinding implements Unbinder {
  private TaskReceiverActivity target;

  private View view7f0a0415;

  @UiThread
  public TaskReceiverActivity_ViewBinding(TaskReceiverActivity target) {
    // When built from the activity, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskReceiverActivity_ViewBinding(final TaskReceiverActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the field and the click method. A missing view throws, and the
    // message names the field and method.
    view = Utils.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onViewClicked'");
    target.imageRight = Utils.castView(view, R.id.image_right, "field 'imageRight'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    view7f0a0415 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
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
    TaskReceiverActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
    target.imageRight = null;

    view7f0a0415.setOnClickListener(null);
    view7f0a0415 = null;
  }
}
