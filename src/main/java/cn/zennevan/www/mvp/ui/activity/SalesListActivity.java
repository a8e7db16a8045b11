/*
 * Shows a sales ranking list under a header of name, description and image views. obtainPresenter
 * creates the adapter. initData sets the title, attaches the adapter and fills it with ten Integer
 * entries, each 1. There is no refresh path and no presenter call, so the list is set only in
 * initData.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.presenter.SalesListPresenter;
import cn.zennevan.www.mvp.ui.adapter.SalesListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

// 销售排行榜
public class SalesListActivity extends BaseActivity<SalesListPresenter> implements IView {
  @BindView(R.id.textName)
  TextView textName;
  @BindView(R.id.textDes)
  TextView textDes;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.imageHeader)
  ImageView imageHeader;

  /**
   * Built in obtainPresenter; initData attaches it, so that call must come first.
   */
  private SalesListAdapter salesListAdapter;

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitle("销售排行榜");

    //初始化 RecyclerView 的展示效果
    RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
    mRecyclerView.setAdapter(salesListAdapter);
    // Cleared first so a repeated initData still gives ten rows instead of twenty.
    integers.clear();
    for (int i = 0; i < 10; ++i){
      integers.add(1);
    }
    salesListAdapter.setNewData(integers);
  }

  @Override
  public SalesListPresenter obtainPresenter() {

    salesListAdapter = new SalesListAdapter(R.layout.item_sales_list, new ArrayList<>());

    return new SalesListPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_sales_list;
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

  @OnClick(R.id.textRule)
  public void onViewClicked() {
  }

  /**
   * List passed to setNewData in initData. After the clear it holds ten entries.
   */
  private List<Integer> integers = new ArrayList<>();

  /**
   * Starts the screen with no extras and no flags, so the list content does not depend on the
   * caller.
   */
  public static void startSalesListActivity(Context context) {
    Intent intent = new Intent(context, SalesListActivity.class);
    context.startActivity(intent);
  }
}
