// ButterKnife binding for CustomerDetailsActivity (the form the annotation processor generates).
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds thirteen fields of CustomerDetailsActivity and eight click sources, all routed to
 * onViewClicked(View). Four views are both fields and click sources, and each is looked up once
 * and then cast.
 */
public class CustomerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, which uses null to detect a repeated call.
   */
  private CustomerDetailsActivity target;

  /**
   * The eight view fields exist only so that unbind can detach the listeners, whether or not the
   * activity also holds the view.
   */
  private View viewBtnSure;

  private View viewTextName;

  private View viewViewPhone;

  private View viewEyesBt;

  private View viewBack;

  private View viewViewMessage;

  private View viewViewCopeName;

  private View viewViewEdit;

  @UiThread
  public CustomerDetailsActivity_ViewBinding(CustomerDetailsActivity target) {
    // Binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailsActivity_ViewBinding(final CustomerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // btnSure is needed both as a field and as a click target. findRequiredView fetches it once,
    // and castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onViewClicked'");
    // castView throws with the field name if the layout's view is not a Button.
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageHeader is display-only here, with no click binding.
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    // textName is both a TextView field and clickable, so it follows the same find-then-cast path
    // as btnSure.
    view = Utils.findRequiredView(source, R.id.textName, "field 'textName' and method 'onViewClicked'");
    target.textName = Utils.castView(view, R.id.textName, "field 'textName'", TextView.class);
    viewTextName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
    // des_handoverIv is bound as a TextView.
    target.des_handoverIv = Utils.findRequiredViewAsType(source, R.id.des_handoverIv, "field 'des_handoverIv'", TextView.class);
    target.callIv = Utils.findRequiredViewAsType(source, R.id.callIv, "field 'callIv'", ImageView.class);
    target.callTv = Utils.findRequiredViewAsType(source, R.id.callTv, "field 'callTv'", TextView.class);
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.messageIv, "field 'messageIv'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    // The indicator and view pager are only bound here. Linking them is left to the activity.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // viewPhone must be a LinearLayout. It is a field and also a click target.
    view = Utils.findRequiredView(source, R.id.viewPhone, "field 'viewPhone' and method 'onViewClicked'");
    target.viewPhone = Utils.castView(view, R.id.viewPhone, "field 'viewPhone'", LinearLayout.class);
    viewViewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // eyesBt is an ImageView field and also forwards clicks.
    view = Utils.findRequiredView(source, R.id.eyesBt, "field 'eyesBt' and method 'onViewClicked'");
    target.eyesBt = Utils.castView(view, R.id.eyesBt, "field 'eyesBt'", ImageView.class);
    viewEyesBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back, viewMessage, viewCopeName and viewEdit are click-only. Their ids must still exist in
    // the layout, or this throws.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMessage, "method 'onViewClicked'");
    viewViewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCopeName, "method 'onViewClicked'");
    viewViewCopeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewEdit, "method 'onViewClicked'");
    viewViewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight routes call the same handler, so adding a click id means extending the
        // activity's id switch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so views do not outlive the binding through the activity.
    target.btnSure = null;
    target.imageHeader = null;
    target.textName = null;
    target.textPhone = null;
    target.des_handoverIv = null;
    target.callIv = null;
    target.callTv = null;
    target.messageIv = null;
    target.messageTv = null;
    target.indicator = null;
    target.viewPager = null;
    target.viewPhone = null;
    target.eyesBt = null;

    // Listeners are detached before their references are dropped. Otherwise each view would keep
    // the activity alive through its listener.
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewTextName.setOnClickListener(null);
    viewTextName = null;
    viewViewPhone.setOnClickListener(null);
    viewViewPhone = null;
    viewEyesBt.setOnClickListener(null);
    viewEyesBt = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewViewMessage.setOnClickListener(null);
    viewViewMessage = null;
    viewViewCopeName.setOnClickListener(null);
    viewViewCopeName = null;
    viewViewEdit.setOnClickListener(null);
    viewViewEdit = null;
  }
}
