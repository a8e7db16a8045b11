/*
 * Gives typed access to the views of the activity_live_desc layout. The static inflate and bind
 * factories all end in ViewDataBinding.inflateInternal or bind with R.layout.activity_live_desc,
 * and the overloads without a component pass DataBindingUtil.getDefaultComponent(). The result is
 * an instance of a concrete subclass, which finds each view in the layout and hands it to the
 * protected constructor. That constructor stores the views in the public final fields.
 */
package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;

/**
 * Abstract so that the layout-specific subclass can build the view array. Callers only ever see
 * this type.
 */
public abstract class ActivityLiveDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView Tv1;

  @NonNull
  public final RecyclerView activityRv;

  @NonNull
  public final TextView appointmentNumTv;

  @NonNull
  public final TextView browseNumTv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView delayTimeDescTv;

  @NonNull
  public final TextView delayTimeTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final RecyclerView formRv;

  @NonNull
  public final TextView goodsNumber;

  @NonNull
  public final RecyclerView goodsRv;

  @NonNull
  public final TextView goodsTitleTv;

  @NonNull
  public final LinearLayout goodsTypeLL;

  @NonNull
  public final TextView liveTypeTv;

  @NonNull
  public final TextView nm1Tv;

  @NonNull
  public final TextView nmTv;

  @NonNull
  public final RecyclerView personRv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView queryBt;

  /**
   * The field holds a WebView, not a TextView, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final WebView richTv;

  @NonNull
  public final TextView seeBackPlayBt;

  @NonNull
  public final TextView seeTv;

  @NonNull
  public final TextView shareBt;

  @NonNull
  public final RecyclerView tagRv;

  @NonNull
  public final TextView timeStatusTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Each view is stored in the field of the same name, so a subclass must pass its views in
   * exactly this parameter order. Two views of the same type placed in the wrong order would
   * compile and then be wired to the wrong fields.
   */
  protected ActivityLiveDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView Tv1, RecyclerView activityRv, TextView appointmentNumTv, TextView browseNumTv,
      TextView changeTv, ImageView coverIv, TextView delayTimeDescTv, TextView delayTimeTv,
      TextView descTv, RecyclerView formRv, TextView goodsNumber, RecyclerView goodsRv,
      TextView goodsTitleTv, LinearLayout goodsTypeLL, TextView liveTypeTv, TextView nm1Tv,
      TextView nmTv, RecyclerView personRv, ImageView picIv, TextView queryBt, WebView richTv,
      TextView seeBackPlayBt, TextView seeTv, TextView shareBt, RecyclerView tagRv,
      TextView timeStatusTv, TextView titleTv) {
    // Java requires the super call first. It gives the base class the component, the root view and
    // the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.Tv1 = Tv1;
    this.activityRv = activityRv;
    this.appointmentNumTv = appointmentNumTv;
    this.browseNumTv = browseNumTv;
    this.changeTv = changeTv;
    this.coverIv = coverIv;
    this.delayTimeDescTv = delayTimeDescTv;
    this.delayTimeTv = delayTimeTv;
    this.descTv = descTv;
    this.formRv = formRv;
    this.goodsNumber = goodsNumber;
    this.goodsRv = goodsRv;
    this.goodsTitleTv = goodsTitleTv;
    this.goodsTypeLL = goodsTypeLL;
    this.liveTypeTv = liveTypeTv;
    this.nm1Tv = nm1Tv;
    this.nmTv = nmTv;
    this.personRv = personRv;
    this.picIv = picIv;
    this.queryBt = queryBt;
    this.richTv = richTv;
    this.seeBackPlayBt = seeBackPlayBt;
    this.seeTv = seeTv;
    this.shareBt = shareBt;
    this.tagRv = tagRv;
    this.timeStatusTv = timeStatusTv;
    this.titleTv = titleTv;
  }

  /**
   * Uses the default binding component. Otherwise it behaves like the four-argument overload.
   */
  @NonNull
  public static ActivityLiveDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static ActivityLiveDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_live_desc with the given parent. attachToRoot decides whether the inflated
    // view is added to root or only takes its layout parameters from it.
    return ViewDataBinding.<ActivityLiveDescBinding>inflateInternal(inflater, R.layout.activity_live_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, so the new root is not attached anywhere.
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
  public static ActivityLiveDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the layout's own root layout parameters are not resolved against
    // a parent.
    return ViewDataBinding.<ActivityLiveDescBinding>inflateInternal(inflater, R.layout.activity_live_desc, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one. The view should be the root
   * of an inflated activity_live_desc layout.
   */
  public static ActivityLiveDescBinding bind(@NonNull View view) {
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
  public static ActivityLiveDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding built for activity_live_desc, which is the
    // layout id passed here.
    return (ActivityLiveDescBinding)bind(component, view, R.layout.activity_live_desc);
  }
}
