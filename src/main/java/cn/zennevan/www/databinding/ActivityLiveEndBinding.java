package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zennevan.www.R;

/**
 * Typed access to the views of R.layout.activity_live_end. The fields are final and set once when
 * the binding is created.
 */
public abstract class ActivityLiveEndBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView queryBt;

  /**
   * Argument order must match the field list. Swapping two views of the same type would compile
   * but bind the wrong widgets.
   */
  protected ActivityLiveEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, ImageView headIv, TextView liveTime, TextView nameTv, TextView queryBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.headIv = headIv;
    this.liveTime = liveTime;
    this.nameTv = nameTv;
    this.queryBt = queryBt;
  }

  @NonNull
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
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
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is
    // returned unattached.
    return ViewDataBinding.<ActivityLiveEndBinding>inflateInternal(inflater, R.layout.activity_live_end, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root lacks parent layout params until it is added.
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
  public static ActivityLiveEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root element's layout sizing is ignored until attachment.
    return ViewDataBinding.<ActivityLiveEndBinding>inflateInternal(inflater, R.layout.activity_live_end, null, false, component);
  }

  public static ActivityLiveEndBinding bind(@NonNull View view) {
    // Expects the root view of an activity_live_end inflation.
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
  public static ActivityLiveEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class. A view from another layout does not yield this
    // type.
    return (ActivityLiveEndBinding)bind(component, view, R.layout.activity_live_end);
  }
}
