/*
 * Shows a three-column grid of poster items for one category, with pull-to-refresh and load-more
 * both asking the presenter's posterPull for that category. The adapter is built in
 * obtainPresenter around the dataBeans list and handed to the presenter, so the presenter fills
 * the grid through the same adapter this fragment displays. hideLoading is where the refresh
 * spinner is turned off. Tapping an item posts it on the default EventBus inside a BaseEvent
 * tagged "PosterAdget" and then finishes the host activity. The root view is inflated once and
 * reused across view recreation.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.decoration.SpaceDecoration;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.utils.DpUtils;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.model.entity.PosterAdget;
import cn.zennevan.www.mvp.presenter.PassengerPosterPresenter;
import cn.zennevan.www.mvp.ui.adapter.PassengerPosterAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;

public class PassengerPosterFragment extends BaseFragment<PassengerPosterPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Replaced on every initView call and released in onDestroyView, so it always belongs to the
     * most recent binding.
     */
    Unbinder unbinder;
    /**
     * Kept after onDestroyView, so a recreated view reuses the same tree instead of inflating
     * again.
     */
    private View mInflate;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Null when the fragment was created without arguments; sent as the only element of the object
     * array in every posterPull request.
     */
    private String cate_id;
    /**
     * Backing list passed to the adapter.
     */
    private List<PosterAdget.DataBean> dataBeans = new ArrayList<>();
    private PassengerPosterAdapter posterAdapter;
    private SpaceDecoration spaceDecoration;

  /**
   * The key "cate_id" must match the one read back in onCreate.
   */
  public static PassengerPosterFragment newInstance(String cate_id) {
      PassengerPosterFragment fragment = new PassengerPosterFragment();
      Bundle args = new Bundle();
      args.putString("cate_id", cate_id);
      fragment.setArguments(args);
      return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
          cate_id = getArguments().getString("cate_id");
      }
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if(mInflate == null){
          mInflate = inflater.inflate(R.layout.fragment_passenger_poster, container, false);
      }
      // A cached view may still be attached to an earlier container, and Android refuses to add a
      // view that already has a parent, so it is detached first.
      ViewGroup vp = (ViewGroup) mInflate.getParent();
      if (vp != null) {
          vp.removeView(mInflate);
      }
      unbinder = ButterKnife.bind(this, mInflate);
      return mInflate;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

      // posterAdapter is only assigned in obtainPresenter, which must therefore have run before
      // this method or the setAdapter call below fails with a NullPointerException.
      RecyclerViewUtils.configRecyclerView(mRecyclerView, new GridLayoutManager(mContext, 3));
      this.initRecycle();
      mRecyclerView.setAdapter(posterAdapter);
      swipeLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.textSeven));
      swipeLayout.setOnRefreshListener(this);
      // setRefreshing(true) shows the spinner but does not fire the refresh listener, so the first
      // load is started by calling onRefresh directly.
      swipeLayout.setRefreshing(true);
      posterAdapter.setLoadMoreView(new CustomLoadMoreView());
      onRefresh();
      // Load-more sends exactly the same request as a refresh, the category plus true.
      posterAdapter.setOnLoadMoreListener(() ->
              mPresenter.posterPull(Message.obtain(this, new Object[]{cate_id}), true), mRecyclerView);

      posterAdapter.setOnItemClickListener((adapter, view, position) -> {
          // The item comes from the adapter's current data at the tapped position; requireNonNull
          // throws if the fragment is no longer attached to an activity.
          EventBus.getDefault().post(new BaseEvent("PosterAdget", posterAdapter.getData().get(position)));
          Objects.requireNonNull(getActivity()).finish();
      });

  }

  @Override
  public PassengerPosterPresenter obtainPresenter() {
      posterAdapter = new PassengerPosterAdapter(R.layout.item_passenger_poster, dataBeans);
      return new PassengerPosterPresenter(ArtUtils.obtainAppComponentFromContext(mContext),posterAdapter);
  }

  /**
   * The null check keeps repeated initData calls from stacking several 5dp spacing decorations on
   * the same recycler.
   */
  private void initRecycle() {
      if (spaceDecoration == null) {
          spaceDecoration = new SpaceDecoration((int) DpUtils.convertDpToPixel(5f, mContext));
          mRecyclerView.addItemDecoration(spaceDecoration);
      }
  }

  @Override
  public void setData(Object data) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {
      swipeLayout.setRefreshing(false);
  }

  @Override
  public void showMessage(String message) {
      // A null message throws here rather than reaching the snackbar.
      Preconditions.checkNotNull(message);
      ArtUtils.snackbarText(message);
  }

  @Override
  public void handleMessage(Message message) {
      Preconditions.checkNotNull(message);
      // No cases are handled, so every incoming message is ignored.
      switch (message.what) {
      }
  }

  @Override
  public void onDestroyView() {
      super.onDestroyView();
      // Clears the bound view fields; mInflate itself is kept for reuse.
      unbinder.unbind();
  }

  @Override
  public void onRefresh() {
      mPresenter.posterPull(Message.obtain(this, new Object[]{cate_id}), true);
  }
}
