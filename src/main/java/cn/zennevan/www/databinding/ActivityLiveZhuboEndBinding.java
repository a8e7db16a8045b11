package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zennevan.www.R;

/**
 * Typed access to the views of R.layout.activity_live_zhubo_end. All eleven fields are final and
 * bound from one inflated tree.
 */
public abstract class ActivityLiveZhuboEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView addProposalBt;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView queryBt;

  @NonNull
  public final TextView saleTv;

  @NonNull
  public final TextView seeDataBt;

  @NonNull
  public final TextView watchTv;

  @NonNull
  public final TextView zanTv;

  /**
   * Eleven positional arguments, eight of them TextView. Swapping any two of those compiles fine
   * but binds the wrong widget, so keep them in field order.
   */
  protected ActivityLiveZhuboEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addProposalBt, ImageView bgIv, EditText contentEt, ImageView headIv,
      TextView liveTime, TextView nameTv, TextView queryBt, TextView saleTv, TextView seeDataBt,
      TextView watchTv, TextView zanTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProposalBt = addProposalBt;
    this.bgIv = bgIv;
    this.contentEt = contentEt;
    this.headIv = headIv;
    this.liveTime = liveTime;
    this.nameTv = nameTv;
    this.queryBt = queryBt;
    this.saleTv = saleTv;
    this.seeDataBt = seeDataBt;
    this.watchTv = watchTv;
    this.zanTv = zanTv;
  }

  @NonNull
  public static ActivityLiveZhuboEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, possibly null, to the overload below.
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
  public static ActivityLiveZhuboEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes layout params only and the view is returned
    // unattached.
    return ViewDataBinding.<ActivityLiveZhuboEndBinding>inflateInternal(inflater, R.layout.activity_live_zhubo_end, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveZhuboEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are set on the root.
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
  public static ActivityLiveZhuboEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent plus false means the root's declared width and height are applied only once it
    // is attached.
    return ViewDataBinding.<ActivityLiveZhuboEndBinding>inflateInternal(inflater, R.layout.activity_live_zhubo_end, null, false, component);
  }

  public static ActivityLiveZhuboEndBinding bind(@NonNull View view) {
    // Must be given the root view of an activity_live_zhubo_end inflation.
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
  public static ActivityLiveZhuboEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only for views from
    // activity_live_zhubo_end.
    return (ActivityLiveZhuboEndBinding)bind(component, view, R.layout.activity_live_zhubo_end);
  }
}
