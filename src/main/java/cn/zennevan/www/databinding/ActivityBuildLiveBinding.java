/*
 * Declares the typed binding for the activity_build_live layout, with one final, non-null field
 * for each view that has an id. The form mixes pickers, text inputs, a multi-option switch and a
 * RecyclerView. The protected constructor only stores views that a subclass has already located.
 * The static inflate and bind overloads are the entry points. The non-deprecated ones fill in the
 * default binding component and forward to the deprecated ones, which hand this layout's id to
 * ViewDataBinding so the matching binding is created.
 */
package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public abstract class ActivityBuildLiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chooseContentLl;

  @NonNull
  public final LinearLayout chooseGoodsLL;

  @NonNull
  public final LinearLayout chooseHostLL;

  @NonNull
  public final TextView chooseHostTv;

  @NonNull
  public final LinearLayout chooseLL;

  @NonNull
  public final ImageView chooseLLIv;

  @NonNull
  public final TextView chooseLLTv;

  @NonNull
  public final LinearLayout choosePicLL;

  @NonNull
  public final TextView choosePicTv;

  /**
   * This container is a ConstraintLayout, unlike the LinearLayout containers around it, so any
   * layout params given to its children must be ConstraintLayout ones.
   */
  @NonNull
  public final ConstraintLayout chooseStartTimeLL;

  @NonNull
  public final TextView chooseTv;

  @NonNull
  public final EditText formEt;

  @NonNull
  public final LinearLayout formLL;

  @NonNull
  public final ImageView formPreIv;

  @NonNull
  public final TextView foromLLdesc;

  @NonNull
  public final ImageView foromLLimage;

  @NonNull
  public final TextView foromLLtime;

  @NonNull
  public final TextView foromLLtitle;

  @NonNull
  public final TextView goodsChooseTv;

  /**
   * The binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView goodsRv;

  @NonNull
  public final EditText liveDescTv;

  @NonNull
  public final EditText liveGuankanYaoqiuTv;

  /**
   * SwitchMultiButton comes from a third-party library, so its selection API comes from that
   * library and not from the platform.
   */
  @NonNull
  public final SwitchMultiButton liveTimeSwitch;

  @NonNull
  public final TextView liveTimeTitleTv;

  @NonNull
  public final TextView liveTimeTv;

  @NonNull
  public final EditText liveTitleTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView queryBt;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final EditText tagEt;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public final ImageView yulanIV;

  /**
   * Receives views already found by the subclass, in field declaration order. _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected ActivityBuildLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chooseContentLl, LinearLayout chooseGoodsLL, LinearLayout chooseHostLL,
      TextView chooseHostTv, LinearLayout chooseLL, ImageView chooseLLIv, TextView chooseLLTv,
      LinearLayout choosePicLL, TextView choosePicTv, ConstraintLayout chooseStartTimeLL,
      TextView chooseTv, EditText formEt, LinearLayout formLL, ImageView formPreIv,
      TextView foromLLdesc, ImageView foromLLimage, TextView foromLLtime, TextView foromLLtitle,
      TextView goodsChooseTv, RecyclerView goodsRv, EditText liveDescTv, EditText liveGuankanYaoqiuTv,
      SwitchMultiButton liveTimeSwitch, TextView liveTimeTitleTv, TextView liveTimeTv,
      EditText liveTitleTv, ImageView picIv, TextView queryBt, ImageView rightIv, EditText tagEt,
      TextView timeTitleTv, ImageView yulanIV) {
    // The base class must be set up before the fields are assigned, as Java requires super to run
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseContentLl = chooseContentLl;
    this.chooseGoodsLL = chooseGoodsLL;
    this.chooseHostLL = chooseHostLL;
    this.chooseHostTv = chooseHostTv;
    this.chooseLL = chooseLL;
    this.chooseLLIv = chooseLLIv;
    this.chooseLLTv = chooseLLTv;
    this.choosePicLL = choosePicLL;
    this.choosePicTv = choosePicTv;
    this.chooseStartTimeLL = chooseStartTimeLL;
    this.chooseTv = chooseTv;
    this.formEt = formEt;
    this.formLL = formLL;
    this.formPreIv = formPreIv;
    this.foromLLdesc = foromLLdesc;
    this.foromLLimage = foromLLimage;
    this.foromLLtime = foromLLtime;
    this.foromLLtitle = foromLLtitle;
    this.goodsChooseTv = goodsChooseTv;
    this.goodsRv = goodsRv;
    this.liveDescTv = liveDescTv;
    this.liveGuankanYaoqiuTv = liveGuankanYaoqiuTv;
    this.liveTimeSwitch = liveTimeSwitch;
    this.liveTimeTitleTv = liveTimeTitleTv;
    this.liveTimeTv = liveTimeTv;
    this.liveTitleTv = liveTitleTv;
    this.picIv = picIv;
    this.queryBt = queryBt;
    this.rightIv = rightIv;
    this.tagEt = tagEt;
    this.timeTitleTv = timeTitleTv;
    this.yulanIV = yulanIV;
  }

  /**
   * Inflates activity_build_live under root. With attachToRoot true the view is added to root;
   * with false, root only supplies layout params.
   */
  @NonNull
  public static ActivityBuildLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static ActivityBuildLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding the library has registered for
    // that layout, and the cast relies on that registration.
    return (ActivityBuildLiveBinding)ViewDataBinding.<ActivityBuildLiveBinding>inflateInternal(inflater, R.layout.activity_build_live, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuildLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that attach the root view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static ActivityBuildLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBuildLiveBinding)ViewDataBinding.<ActivityBuildLiveBinding>inflateInternal(inflater, R.layout.activity_build_live, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static ActivityBuildLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ActivityBuildLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets or creates the binding for view under the activity_build_live id; the cast only holds
    // for a view inflated from that layout.
    return (ActivityBuildLiveBinding)bind(component, view, R.layout.activity_build_live);
  }
}
