// ButterKnife binding for FillInfoActivity (the form the annotation processor generates).
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Binds five fields of FillInfoActivity and routes four click sources to onViewClicked(View).
 * imageHeader is both a field and a click target.
 */
public class FillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null to mark the bindings cleared.
   */
  private FillInfoActivity target;

  /**
   * Kept for unbind, which must detach this view's listener.
   */
  private View viewImageHeader;

  private View viewBack;

  private View viewBtnLogin;

  private View viewViewChooseAddress;

  @UiThread
  public FillInfoActivity_ViewBinding(FillInfoActivity target) {
    // Looks up ids from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfoActivity_ViewBinding(final FillInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if editName is missing or is not an EditText.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    // imageHeader is fetched once for both its field and its click. castView then requires an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.imageHeader, "field 'imageHeader' and method 'onViewClicked'");
    target.imageHeader = Utils.castView(view, R.id.imageHeader, "field 'imageHeader'", ImageView.class);
    viewImageHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A header tap reaches the same handler as the other buttons, and the activity chooses the
        // action by view id.
        target.onViewClicked(p0);
      }
    });
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.editCompany, "field 'editCompany'", EditText.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
    // viewBar is taken as an untyped View, so any view class is accepted.
    target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
    // back, btnLogin and viewChooseAddress are click-only and give the activity no fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing means a quick double tap on btnLogin calls the handler only once.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewChooseAddress, "method 'onViewClicked'");
    viewViewChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInfoActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so that views do not outlive the binding through the activity.
    target.editName = null;
    target.imageHeader = null;
    target.editCompany = null;
    target.textLocation = null;
    target.viewBar = null;

    // Each listener captures the activity, so all four are removed before their view references
    // are dropped.
    viewImageHeader.setOnClickListener(null);
    viewImageHeader = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewViewChooseAddress.setOnClickListener(null);
    viewViewChooseAddress = null;
  }
}
