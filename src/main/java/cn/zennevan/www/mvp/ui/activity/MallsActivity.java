/*
 * Shows a fixed menu of mall features as a vertical list and opens another screen when certain
 * rows are tapped. initView supplies the layout, obtainPresenter creates the presenter and also
 * the adapter, and initData then attaches that adapter and fills it. The menu rows are built in
 * code, with no network call.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.model.entity.MyItem;
import cn.zennevan.www.mvp.presenter.MallsPresenter;
import cn.zennevan.www.mvp.ui.adapter.MallsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MallsActivity extends BaseActivity<MallsPresenter> implements IView {

    /**
     * Filled in by MallsActivity_ViewBinding, which looks up recycler_view in the inflated layout.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in obtainPresenter, not in initData; initData uses it straight away, so
     * obtainPresenter must already have run or setNewData fails on a null adapter.
     */
    private MallsAdapter mallsAdapter;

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
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.MallsTitle);
        // Each MyItem gets a label, an icon drawable and a 0; the order of the add calls fixes
        // each row's position, which the click switch below depends on.
        List<MyItem> itemList = new ArrayList<>();
        itemList.add(new MyItem("销售佣金", R.drawable.malls_sales_commission, 0));
        itemList.add(new MyItem("推荐商品设置", R.drawable.malls_commodity_settings, 0));
        itemList.add(new MyItem("我的订单", R.drawable.malls_my_order, 0));
        itemList.add(new MyItem("商品列表", R.drawable.malls_goods_list, 0));
        itemList.add(new MyItem("拼团管理", R.drawable.malls_group_mgt, 0));
        itemList.add(new MyItem("特权优惠券", R.drawable.malls_coupon, 0));
        itemList.add(new MyItem("我的售后", R.drawable.malls_after_sales, 0));

        RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mallsAdapter);
        // setNewData replaces the empty list the adapter was built with by these seven rows and
        // refreshes the list.
        mallsAdapter.setNewData(itemList);

        mallsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the row's index in itemList, so case 0 is the first added row and
                // case 5 the sixth; reordering the add calls changes which screen a row opens.
                switch (position) {
                    case 0:
                        SalesCommissionActivity.startSalesCommissionActivity(MallsActivity.this);
                        break;
                    case 1:
                        RecommendedGoodsActivity.startRecommendedGoodsActivity(MallsActivity.this);
                        break;
                    case 2:
                        MallOrdersActivity.startMallOrdersActivity(MallsActivity.this);
                        break;
                    case 3:
                        GoodsListActivity.startGoodsListActivity(MallsActivity.this);
                        break;
                    case 5:
                        PrivilegedCouponsActivity.startPrivilegedCouponsActivity(MallsActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_malls;
    }

    @Override
    public MallsPresenter obtainPresenter() {
        // Every row uses the item_malls layout; the adapter starts empty and is created here so it
        // exists before initData runs.
        mallsAdapter = new MallsAdapter(R.layout.item_malls, new ArrayList<>());
        return new MallsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Launch helper, used the same way as the start methods called in the click switch above.
     */
    public static void startMallsActivity(Context context) {
        Intent intent = new Intent(context, MallsActivity.class);
        context.startActivity(intent);
    }
}
