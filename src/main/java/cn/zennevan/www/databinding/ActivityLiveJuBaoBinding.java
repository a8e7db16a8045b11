package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;

/**
 * Typed access to the views of R.layout.activity_live_ju_bao. The fields are final and come from a
 * single inflation.
 */
public abstract class ActivityLiveJuBaoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewBar;

  @NonNull
  public final TextView xiayibuBt;

  /**
   * viewBar is typed as plain View, so any widget could be passed here. Keep the order identical
   * to the field list.
   */
  protected ActivityLiveJuBaoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View viewBar, TextView xiayibuBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewBar = viewBar;
    this.xiayibuBt = xiayibuBt;
  }

  @NonNull
  public static ActivityLiveJuBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Everything will work fine if you pass a DataBindingComponent argument.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityLiveJuBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned view is not added to root, and root only shapes its
    // layout params.
    return ViewDataBinding.<ActivityLiveJuBaoBinding>inflateInternal(inflater, R.layout.activity_live_ju_bao, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveJuBaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Everything will work fine if you pass a DataBindingComponent argument.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityLiveJuBaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the XML width and height unapplied until the view is
    // attached.
    return ViewDataBinding.<ActivityLiveJuBaoBinding>inflateInternal(inflater, R.layout.activity_live_ju_bao, null, false, component);
  }

  public static ActivityLiveJuBaoBinding bind(@NonNull View view) {
    // Requires the root view of an activity_live_ju_bao inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Everything will work fine if you pass a DataBindingComponent argument.
   *
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static ActivityLiveJuBaoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding type, so a view from a different layout fails this cast.
    return (ActivityLiveJuBaoBinding)bind(component, view, R.layout.activity_live_ju_bao);
  }
}
