/*
 * Exposes the ViewPager and TabLayout of the activity_live_anbl layout as typed fields, and offers
 * static factories that either inflate that layout or bind to a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_live_anbl.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.zennevan.www.R;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityLiveAnblBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TabLayout magicIndicator;

  /**
   * Subclasses pass in the two views they find; _localFieldCount is how many observable fields the
   * subclass tracks.
   */
  protected ActivityLiveAnblBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager mViewPager, TabLayout magicIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mViewPager = mViewPager;
    this.magicIndicator = magicIndicator;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. Otherwise root only provides
   * layout parameters.
   */
  @NonNull
  public static ActivityLiveAnblBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityLiveAnblBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveAnblBinding>inflateInternal(inflater, R.layout.activity_live_anbl, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveAnblBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityLiveAnblBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so no parent layout parameters apply.
    return ViewDataBinding.<ActivityLiveAnblBinding>inflateInternal(inflater, R.layout.activity_live_anbl, null, false, component);
  }

  /**
   * The cast in the two-argument form assumes the view came from activity_live_anbl.
   */
  public static ActivityLiveAnblBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityLiveAnblBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiveAnblBinding)bind(component, view, R.layout.activity_live_anbl);
  }
}
