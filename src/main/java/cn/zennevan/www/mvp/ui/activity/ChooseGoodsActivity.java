/*
 * Shows a pull-to-refresh list of goods backed by a ChooseGoodsAdapter created in obtainPresenter.
 * Refreshing does not go through the presenter: onRefresh fills the adapter with six entries of 1
 * and stops the spinner at once. Cancel closes the screen, and the confirm button starts
 * NewCouponsActivity with no extras.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.ChooseGoodsPresenter;
import cn.zennevan.www.mvp.ui.adapter.ChooseGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 选择商品
 */
public class ChooseGoodsActivity extends BaseActivity<ChooseGoodsPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.textClassify)
    TextView textClassify;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Built in obtainPresenter with an empty list. initData attaches it to the RecyclerView, so it
     * must already exist by then.
     */
    private ChooseGoodsAdapter chooseGoodsAdapter;
    /**
     * Reused on every refresh. Clearing it first keeps the count at exactly six no matter how
     * often the user refreshes.
     */
    private List<Integer> integers = new ArrayList<>();

    @Override
    public void initData(Bundle bundle) {
        setTitle(R.string.ChooseGoodsTitle);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(chooseGoodsAdapter);

        swipeLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        // setRefreshing does not trigger the listener, so onRefresh is called directly to fill the
        // list the first time.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_choose_goods;
    }

    @Override
    public ChooseGoodsPresenter obtainPresenter() {
        chooseGoodsAdapter = new ChooseGoodsAdapter(R.layout.item_choose_goods, new ArrayList<>());
        return new ChooseGoodsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        integers.clear();
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        chooseGoodsAdapter.setNewData(integers);
        // The data is set synchronously, so the spinner is stopped here rather than in
        // hideLoading, which is empty.
        swipeLayout.setRefreshing(false);
    }

    @OnClick({R.id.btnSearch, R.id.btnCancel, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;

            case R.id.btnSure:
                // Opens NewCouponsActivity and leaves this screen on the back stack.
                NewCouponsActivity.startNewCouponsActivity(this);
                break;


            default:
                break;
        }
    }

    public static void startChooseGoodsActivity(Context context) {
        Intent intent = new Intent(context, ChooseGoodsActivity.class);
        context.startActivity(intent);
    }
}
