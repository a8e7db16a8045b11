/*
 * Connects MyCardNewActivity's layout to its fields and click handling. It looks up four views and
 * assigns them into the activity, and gives five views debouncing click listeners that all forward
 * to target.onClick. It keeps its own references to those five views so that unbind can detach the
 * listeners and null every activity field it set. Each binding is meant to be unbound exactly
 * once.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennevan.www.R;

public class MyCardNewActivity_ViewBinding implements Unbinder {
  private MyCardNewActivity target;

  private View textRightView;

  private View textPersonDataView;

  private View textMyCardChooseView;

  private View textWeCatScanView;

  private View textShareSetView;

  /**
   * Binds against the window's decor view, so the activity's content must already be inflated, or
   * the required-view lookups fail.
   */
  public MyCardNewActivity_ViewBinding(MyCardNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCardNewActivity_ViewBinding(final MyCardNewActivity target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.viewBar, "field 'viewBar'");
    view = Utils.findRequiredView(source, R.id.textRight, "field 'textRight' and method 'onClick'");
    target.textRight = Utils.castView(view, R.id.textRight, "field 'textRight'", TextView.class);
    textRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // textPersonData and the three views after it are bound only for clicks. Their references are
    // kept here and are not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.textPersonData, "method 'onClick'");
    textPersonDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textMyCardChoose, "method 'onClick'");
    textMyCardChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textWeCatScan, "method 'onClick'");
    textWeCatScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textShareSet, "method 'onClick'");
    textShareSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCardNewActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.textRight = null;
    target.mRecyclerView = null;
    target.llBottom = null;

    textRightView.setOnClickListener(null);
    textRightView = null;
    textPersonDataView.setOnClickListener(null);
    textPersonDataView = null;
    textMyCardChooseView.setOnClickListener(null);
    textMyCardChooseView = null;
    textWeCatScanView.setOnClickListener(null);
    textWeCatScanView = null;
    textShareSetView.setOnClickListener(null);
    textShareSetView = null;
  }
}
