// ButterKnife binding for CreatingCardsActivity (the form the annotation processor generates).
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

/**
 * Copies three views into CreatingCardsActivity and routes back, next and the address picker to
 * one click handler. The same layout ids must exist, or construction throws.
 */
public class CreatingCardsActivity_ViewBinding implements Unbinder {
  private CreatingCardsActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View viewBtnBack;

  private View viewBtnNext;

  private View viewViewChooseAddress;

  @UiThread
  public CreatingCardsActivity_ViewBinding(CreatingCardsActivity target) {
    // The decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatingCardsActivity_ViewBinding(final CreatingCardsActivity target, View source) {
    this.target = target;

    View view;
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.editCompany, "field 'editCompany'", EditText.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
    // viewBar is bound as a plain View without a type check, unlike the two fields above.
    target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
    // btnBack, btnNext and viewChooseAddress have no activity fields. They exist here only as
    // click sources.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view, so its id decides between back, next and address.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    viewBtnNext = view;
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
    CreatingCardsActivity target = this.target;
    // Guards against a double unbind. target is nulled first, so the check trips on the second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the field references lets the activity drop its views after unbind.
    target.editCompany = null;
    target.textLocation = null;
    target.viewBar = null;

    // Each listener captures target, so all three are cleared along with their view references.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewViewChooseAddress.setOnClickListener(null);
    viewViewChooseAddress = null;
  }
}
