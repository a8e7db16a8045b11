/*
 * Declares the typed binding for the activity_diy_poster_main layout. It exposes the layout's
 * thirteen views that have ids as final, non-null fields: image frames, head and code images, name
 * and label texts, containers and a plain View. The protected constructor only stores views a
 * subclass has already found. The inflate and bind overloads are the only factories. The
 * non-deprecated ones supply the default binding component and forward to the deprecated ones,
 * which pass this layout's id to ViewDataBinding.
 */
package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zennevan.www.R;

public abstract class ActivityDiyPosterMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView adcodeTv;

  @NonNull
  public final ConstraintLayout bottomLL;

  @NonNull
  public final TextView buildPosterBt;

  @NonNull
  public final FrameLayout cenEmptyIvLL;

  @NonNull
  public final LinearLayout changeLL;

  @NonNull
  public final ImageView codeIv;

  /**
   * The Java field is companyName while the id table uses company_name; the binding generator
   * turns the underscore form into camel case.
   */
  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView posterIv;

  @NonNull
  public final FrameLayout posterIvLL;

  @NonNull
  public final ConstraintLayout rootPosterLL;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View viewBar;

  /**
   * Stores views the subclass has already located, in parameter order. _localFieldCount is the
   * number of observable fields the base class watches.
   */
  protected ActivityDiyPosterMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adcodeTv, ConstraintLayout bottomLL, TextView buildPosterBt,
      FrameLayout cenEmptyIvLL, LinearLayout changeLL, ImageView codeIv, TextView companyName,
      ImageView headIv, TextView nameTv, ImageView posterIv, FrameLayout posterIvLL,
      ConstraintLayout rootPosterLL, View viewBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adcodeTv = adcodeTv;
    this.bottomLL = bottomLL;
    this.buildPosterBt = buildPosterBt;
    this.cenEmptyIvLL = cenEmptyIvLL;
    this.changeLL = changeLL;
    this.codeIv = codeIv;
    this.companyName = companyName;
    this.headIv = headIv;
    this.nameTv = nameTv;
    this.posterIv = posterIv;
    this.posterIvLL = posterIvLL;
    this.rootPosterLL = rootPosterLL;
    this.viewBar = viewBar;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is not added to it.
   */
  @NonNull
  public static ActivityDiyPosterMainBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityDiyPosterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the library has registered for this layout id, which the
    // cast relies on.
    return (ActivityDiyPosterMainBinding)ViewDataBinding.<ActivityDiyPosterMainBinding>inflateInternal(inflater, R.layout.activity_diy_poster_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiyPosterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that add the view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   */
  @NonNull
  @Deprecated
  public static ActivityDiyPosterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDiyPosterMainBinding)ViewDataBinding.<ActivityDiyPosterMainBinding>inflateInternal(inflater, R.layout.activity_diy_poster_main, null, false, component);
  }

  @NonNull
  public static ActivityDiyPosterMainBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent)}.
   */
  @Deprecated
  public static ActivityDiyPosterMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from activity_diy_poster_main.
    return (ActivityDiyPosterMainBinding)bind(component, view, R.layout.activity_diy_poster_main);
  }
}
