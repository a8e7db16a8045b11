package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.zennevan.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed access to the views of R.layout.activity_live_index. Every field is assigned once and
 * points into one inflated tree.
 */
public abstract class ActivityLiveIndexBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator5;

  @NonNull
  public final RelativeLayout toolbarBack;

  @NonNull
  public final View viewBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are positional. Two of the same type, such as two View arguments in other layouts,
   * can be swapped without a compile error, so the order must stay aligned with the fields.
   */
  protected ActivityLiveIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator5, RelativeLayout toolbarBack, View viewBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator5 = magicIndicator5;
    this.toolbarBack = toolbarBack;
    this.viewBar = viewBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLiveIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was installed.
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
  public static ActivityLiveIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the result outside root. Root then only provides layout params.
    return ViewDataBinding.<ActivityLiveIndexBinding>inflateInternal(inflater, R.layout.activity_live_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout params.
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
  public static ActivityLiveIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root's layout sizing from the XML is not applied until the
    // view is attached.
    return ViewDataBinding.<ActivityLiveIndexBinding>inflateInternal(inflater, R.layout.activity_live_index, null, false, component);
  }

  public static ActivityLiveIndexBinding bind(@NonNull View view) {
    // Only valid on the root view of an activity_live_index inflation.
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
  public static ActivityLiveIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the implementation, so the cast holds only for views from
    // activity_live_index.
    return (ActivityLiveIndexBinding)bind(component, view, R.layout.activity_live_index);
  }
}
