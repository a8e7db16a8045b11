/*
 * Typed view binding for the fragment_my_live layout, holding two RecyclerViews, a FrameLayout and
 * a SwipeRefreshLayout as final fields set once by the constructor. The static inflate and bind
 * overloads either take an explicit component or fill in DataBindingUtil's default one. They pass
 * R.layout.fragment_my_live to ViewDataBinding.inflateInternal or bind.
 */
package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zennevan.www.R;

public abstract class FragmentMyLiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cateRv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final FrameLayout showDialogChangeLL;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Views arrive already resolved from the inflated layout; cateRv and mRecyclerView are separate
   * lists.
   */
  protected FragmentMyLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cateRv, RecyclerView mRecyclerView, FrameLayout showDialogChangeLL,
      SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cateRv = cateRv;
    this.mRecyclerView = mRecyclerView;
    this.showDialogChangeLL = showDialogChangeLL;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public static FragmentMyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only uses its layout
    // parameters.
    return ViewDataBinding.<FragmentMyLiveBinding>inflateInternal(inflater, R.layout.fragment_my_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
    return ViewDataBinding.<FragmentMyLiveBinding>inflateInternal(inflater, R.layout.fragment_my_live, null, false, component);
  }

  @NonNull
  public static FragmentMyLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMyLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_my_live.
    return (FragmentMyLiveBinding)bind(component, view, R.layout.fragment_my_live);
  }
}
