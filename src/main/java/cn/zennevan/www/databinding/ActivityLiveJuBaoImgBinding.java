package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;

/**
 * Typed access to the views of R.layout.activity_live_ju_bao_img. Each field is set once and never
 * reassigned.
 */
public abstract class ActivityLiveJuBaoImgBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView PersonSetActivityImageRv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final View viewBar;

  @NonNull
  public final TextView xiayibuBt;

  /**
   * Positional view arguments must line up with the field order. The EditText and TextView
   * parameters differ in type, but viewBar accepts any View.
   */
  protected ActivityLiveJuBaoImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView PersonSetActivityImageRv, EditText contentEt, View viewBar, TextView xiayibuBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PersonSetActivityImageRv = PersonSetActivityImageRv;
    this.contentEt = contentEt;
    this.viewBar = viewBar;
    this.xiayibuBt = xiayibuBt;
  }

  @NonNull
  public static ActivityLiveJuBaoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null when none was installed.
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
  public static ActivityLiveJuBaoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false: root lends layout params only, and the caller adds the returned view.
    return ViewDataBinding.<ActivityLiveJuBaoImgBinding>inflateInternal(inflater, R.layout.activity_live_ju_bao_img, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveJuBaoImgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no parent layout params yet.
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
  public static ActivityLiveJuBaoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the root's XML sizing waits until attachment.
    return ViewDataBinding.<ActivityLiveJuBaoImgBinding>inflateInternal(inflater, R.layout.activity_live_ju_bao_img, null, false, component);
  }

  public static ActivityLiveJuBaoImgBinding bind(@NonNull View view) {
    // The view must be the root from an activity_live_ju_bao_img inflation.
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
  public static ActivityLiveJuBaoImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id maps to the implementation, so the cast succeeds only for views from
    // activity_live_ju_bao_img.
    return (ActivityLiveJuBaoImgBinding)bind(component, view, R.layout.activity_live_ju_bao_img);
  }
}
