/*
 * Typed view binding for the fragment_live_data layout: each public final field holds one view
 * from the inflated layout and is set once by the protected constructor. Callers get an instance
 * through the static inflate and bind overloads. The short overloads fill in DataBindingUtil's
 * default component and delegate to the overloads that take a component, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_live_data.
 */
package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zennevan.www.R;

public abstract class FragmentLiveDataBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout showDialogChangeLL;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView timeTextTv;

  @NonNull
  public final TextView totalOpenTv;

  @NonNull
  public final TextView totalSaleTv;

  @NonNull
  public final TextView totalWatchTv;

  /**
   * Receives views already found in the inflated hierarchy; _localFieldCount is passed unchanged
   * to the ViewDataBinding constructor.
   */
  protected FragmentLiveDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView, LinearLayout showDialogChangeLL, SwipeRefreshLayout swipeLayout,
      TextView timeTextTv, TextView totalOpenTv, TextView totalSaleTv, TextView totalWatchTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.showDialogChangeLL = showDialogChangeLL;
    this.swipeLayout = swipeLayout;
    this.timeTextTv = timeTextTv;
    this.totalOpenTv = totalOpenTv;
    this.totalSaleTv = totalSaleTv;
    this.totalWatchTv = totalWatchTv;
  }

  @NonNull
  public static FragmentLiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new view is not added to root, and root only supplies layout
    // parameters; with true, it is added to root.
    return ViewDataBinding.<FragmentLiveDataBinding>inflateInternal(inflater, R.layout.fragment_live_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentLiveDataBinding>inflateInternal(inflater, R.layout.fragment_live_data, null, false, component);
  }

  @NonNull
  public static FragmentLiveDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentLiveDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on the view having been inflated from
    // fragment_live_data.
    return (FragmentLiveDataBinding)bind(component, view, R.layout.fragment_live_data);
  }
}
