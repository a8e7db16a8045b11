/*
 * Declares the typed binding for the activity_god_read_info_edit layout. It has two views with ids
 * as final fields plus a bindable model slot of type GodReadInfoEditViewModel. Setting the model
 * is left to a subclass through the abstract setModel, and getModel just reads the protected
 * field. The inflate and bind overloads forward to ViewDataBinding with the default component and
 * this layout's id.
 */
package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.GodReadInfoEditViewModel;

public abstract class ActivityGodReadInfoEditBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  @NonNull
  public final View viewBar;

  @Bindable
  protected GodReadInfoEditViewModel mModel;

  /**
   * Stores the two views already found by the subclass; _localFieldCount is the number of
   * observable fields to watch.
   */
  protected ActivityGodReadInfoEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSure, View viewBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.viewBar = viewBar;
  }

  /**
   * Left abstract so the generated implementation decides how the model is stored and bound; the
   * signature accepts null.
   */
  public abstract void setModel(@Nullable GodReadInfoEditViewModel model);

  @Nullable
  public GodReadInfoEditViewModel getModel() {
    // Stays null until setModel runs, and is null again if null was passed.
    return mModel;
  }

  @NonNull
  public static ActivityGodReadInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static ActivityGodReadInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding registered for this layout id.
    return (ActivityGodReadInfoEditBinding)ViewDataBinding.<ActivityGodReadInfoEditBinding>inflateInternal(inflater, R.layout.activity_god_read_info_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGodReadInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static ActivityGodReadInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return (ActivityGodReadInfoEditBinding)ViewDataBinding.<ActivityGodReadInfoEditBinding>inflateInternal(inflater, R.layout.activity_god_read_info_edit, null, false, component);
  }

  @NonNull
  public static ActivityGodReadInfoEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ActivityGodReadInfoEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_god_read_info_edit.
    return (ActivityGodReadInfoEditBinding)bind(component, view, R.layout.activity_god_read_info_edit);
  }
}
