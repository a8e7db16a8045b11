package cn.zennevan.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zennevan.www.R;

/**
 * Typed access to the views of R.layout.fragment_all_live. Each field is assigned once from the
 * same inflation.
 */
public abstract class FragmentAllLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addLiveIv;

  @NonNull
  public final RecyclerView cateRv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final FrameLayout showDialogChangeLL;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Arguments bind by position. Both RecyclerView parameters share a type, so swapping cateRv and
   * mRecyclerView would compile but wire the wrong lists.
   */
  protected FragmentAllLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addLiveIv, RecyclerView cateRv, RecyclerView mRecyclerView,
      FrameLayout showDialogChangeLL, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLiveIv = addLiveIv;
    this.cateRv = cateRv;
    this.mRecyclerView = mRecyclerView;
    this.showDialogChangeLL = showDialogChangeLL;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public static FragmentAllLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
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
  public static FragmentAllLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A fragment would normally pass its container with attachToRoot false, because the fragment
    // manager attaches the view itself.
    return ViewDataBinding.<FragmentAllLiveBinding>inflateInternal(inflater, R.layout.fragment_all_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root lacks parent layout params.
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
  public static FragmentAllLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the XML layout sizing unapplied until the view is attached.
    return ViewDataBinding.<FragmentAllLiveBinding>inflateInternal(inflater, R.layout.fragment_all_live, null, false, component);
  }

  public static FragmentAllLiveBinding bind(@NonNull View view) {
    // Expects the root view from a fragment_all_live inflation.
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
  public static FragmentAllLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the implementation, so only views inflated from fragment_all_live cast
    // to this type.
    return (FragmentAllLiveBinding)bind(component, view, R.layout.fragment_all_live);
  }
}
