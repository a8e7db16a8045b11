/*
 * Shows a list of mall orders with pull-to-refresh. obtainPresenter creates the adapter, and
 * initData attaches it and triggers the first refresh. onRefresh fills the list locally with eight
 * entries and stops the spinner without calling the presenter. Clicks on the order-type and time
 * headers both go to onViewClicked.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import cn.zennevan.www.mvp.presenter.MallOrdersPresenter;
import cn.zennevan.www.mvp.ui.adapter.MallOrdersAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MallOrdersActivity extends BaseActivity<MallOrdersPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.textOrderType)
    TextView textOrderType;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private MallOrdersAdapter mallOrdersAdapter;
    /**
     * Reused list handed to the adapter on each refresh.
     */
    private List<Integer> integers = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_mall_orders; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.MallOrdersTitle);
        RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mallOrdersAdapter);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshing(true);
        // The spinner is set before onRefresh, which turns it off again within the same call.
        onRefresh();
    }

    @Override
    public MallOrdersPresenter obtainPresenter() {
        // Created here so it exists before initData attaches it; unlike the poster list screen,
        // the presenter is not given the adapter.
        mallOrdersAdapter = new MallOrdersAdapter(R.layout.item_mall_orders, new ArrayList<>());
        return new MallOrdersPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Preconditions.checkNotNull(msg);
        switch (msg.what) {
            case 0:

                break;
            case 1:

                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @OnClick({R.id.textOrderType, R.id.textTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textOrderType:
                break;
            case R.id.textTime:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Cleared before refilling so repeated pulls keep exactly eight entries instead of growing
        // the list.
        integers.clear();
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        // The same list instance is handed over on every refresh.
        mallOrdersAdapter.setNewData(integers);
        // The data is local, so the spinner stops at once.
        swipeLayout.setRefreshing(false);
    }
    public static void startMallOrdersActivity(Context context) {
        Intent intent = new Intent(context, MallOrdersActivity.class);

        context.startActivity(intent);
    }
}
