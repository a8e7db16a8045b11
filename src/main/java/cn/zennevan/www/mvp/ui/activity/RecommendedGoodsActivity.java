/*
 * Shows recommended goods in a pull-to-refresh RecyclerView. obtainPresenter creates the adapter,
 * and initData then attaches it, registers this activity as the refresh listener and calls
 * onRefresh at once. onRefresh fills the list with six Integer entries, each 1, and stops the
 * spinner. The presenter is created, but none of its methods is called here.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.presenter.RecommendedGoodsPresenter;
import cn.zennevan.www.mvp.ui.adapter.RecommendedGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

//推荐商品
public class RecommendedGoodsActivity extends BaseActivity<RecommendedGoodsPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.textType)
  TextView textType;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeLayout;

  /**
   * Created in obtainPresenter. initData attaches it, so obtainPresenter must run first or a null
   * adapter is set.
   */
  private RecommendedGoodsAdapter recommendedGoodsAdapter;

  @Override
  public void initData(Bundle savedInstanceState) {

    setTitle(R.string.RecommendedGoodsTitle);

    //初始化 RecyclerView 的展示效果
    RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
    mRecyclerView.setAdapter(recommendedGoodsAdapter);
    //设置下拉刷新监听器
    //设置手动自动刷新
    swipeLayout.setOnRefreshListener(this);
    // setRefreshing does not invoke the listener, so the spinner is turned on here and the direct
    // onRefresh call below loads the list and turns it off.
    swipeLayout.setRefreshing(true);
    //进入此界面,自动下拉刷新数据
    onRefresh();

  }

  @Override
  public RecommendedGoodsPresenter obtainPresenter() {

    recommendedGoodsAdapter = new RecommendedGoodsAdapter(R.layout.item_recommended_goods, new ArrayList<>());

    return new RecommendedGoodsPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_recommended_goods;
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    ArtUtils.snackbarText(message);
  }

  @Override
  public void handleMessage(@NonNull Message message) {
    Preconditions.checkNotNull(message);
    switch (message.what) {
      default:
        break;
    }
  }

  @OnClick(R.id.textType)
  public void onViewClicked() {
  }


  /**
   * List reused on every refresh and handed to the adapter.
   */
  private List<Integer> integers = new ArrayList<>();

  /**
   * 刷新
   */
  @Override
  public void onRefresh() {
    // Clearing first means a second refresh still gives six entries rather than twelve.
    integers.clear();
    for (int i = 0; i < 6; ++i) {
      integers.add(1);
    }
    // setNewData replaces the adapter's rows with this list.
    recommendedGoodsAdapter.setNewData(integers);
    swipeLayout.setRefreshing(false);
  }

  /**
   * Unlike the PublishTasksActivity starters, this sets no NEW_TASK flag.
   */
  public static void startRecommendedGoodsActivity(Context context) {
    Intent intent = new Intent(context, RecommendedGoodsActivity.class);
    context.startActivity(intent);
  }
}
