/*
 * Gives typed access to the thirteen views of the activity_live_data_desc layout: text views,
 * image views, a divider view and three RecyclerViews. A subclass locates the views and passes
 * them to the constructor. The static factories either inflate the layout or bind to an existing
 * view, always through ViewDataBinding with R.layout.activity_live_data_desc. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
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
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;

public abstract class ActivityLiveDataDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView conversionRateTv;

  @NonNull
  public final RecyclerView countRv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView formSubmitNum;

  @NonNull
  public final TextView invitationListBt;

  @NonNull
  public final RecyclerView invitationListRv;

  /**
   * Typed only as View, so callers get no widget-specific methods for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView liveHeardIv;

  @NonNull
  public final TextView liveNameTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView saleNum;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView topLLRv;

  /**
   * The parameters are positional and must match the order ActivityLiveDataDescBindingImpl passes
   * its slots. For example, conversionRateTv comes from slot 8 and topLLRv from slot 7. Reordering
   * them on one side only would put views in the wrong fields or fail a cast.
   */
  protected ActivityLiveDataDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView conversionRateTv, RecyclerView countRv, TextView descTv, TextView formSubmitNum,
      TextView invitationListBt, RecyclerView invitationListRv, View line, ImageView liveHeardIv,
      TextView liveNameTv, ImageView picIv, TextView saleNum, TextView titleTv,
      RecyclerView topLLRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversionRateTv = conversionRateTv;
    this.countRv = countRv;
    this.descTv = descTv;
    this.formSubmitNum = formSubmitNum;
    this.invitationListBt = invitationListBt;
    this.invitationListRv = invitationListRv;
    this.line = line;
    this.liveHeardIv = liveHeardIv;
    this.liveNameTv = liveNameTv;
    this.picIv = picIv;
    this.saleNum = saleNum;
    this.titleTv = titleTv;
    this.topLLRv = topLLRv;
  }

  /**
   * attachToRoot true adds the result to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityLiveDataDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityLiveDataDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveDataDescBinding>inflateInternal(inflater, R.layout.activity_live_data_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveDataDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityLiveDataDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<ActivityLiveDataDescBinding>inflateInternal(inflater, R.layout.activity_live_data_desc, null, false, component);
  }

  /**
   * Use this when the view is already inflated; the cast below assumes it was inflated from
   * activity_live_data_desc.
   */
  public static ActivityLiveDataDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityLiveDataDescBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveDataDescBinding)bind(component, view, R.layout.activity_live_data_desc);
  }
}
