/*
 * Lists after-sale orders. Each row shows the order number, the status, and a total taken from
 * shop_price. Each row also nests a vertical MyAfterSaleItemAdapter over that order's attr goods.
 * A tap on any nested goods line opens OrderDetailActivity with that line's order_id turned into a
 * string.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.MyAfterSaleindexResponse;
import cn.zennevan.www.mvp.ui.activity.OrderDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyAfterSaleAdapter extends BaseQuickAdapter<MyAfterSaleindexResponse.DataBean, BaseViewHolder> {

    public MyAfterSaleAdapter(int layoutResId, List<MyAfterSaleindexResponse.DataBean> data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyAfterSaleindexResponse.DataBean item) {
        // The total label is built as "合计：" followed by shop_price, so a price of 99.00 displays
        // as 合计：99.00.
        helper.setText(R.id.textOrderSn,item.getOrder_sn()).setText(R.id.textStatus,item.getOrder_status())
                .setText(R.id.textTotalPrice,"合计："+item.getShop_price());
        RecyclerView recyclerView = helper.getView(R.id.RecyclerView);
        // A fresh layout manager and item adapter are created on every bind, so a recycled row
        // shows only the current order's goods.
        recyclerView .setLayoutManager(new LinearLayoutManager(mContext));
        MyAfterSaleItemAdapter madapter = new MyAfterSaleItemAdapter(R.layout.item_myaftersale_item,item.getAttr());
        madapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the nested adapter, so it indexes that order's getAttr()
                // list.
                MyAfterSaleindexResponse.DataBean.AttrBean data = (MyAfterSaleindexResponse.DataBean.AttrBean) madapter.getData().get(position);
                OrderDetailActivity.Companion.startOrderDetailActivity(mContext,data.getOrder_id()+"");
            }
        });
        recyclerView.setAdapter(madapter);
    }
}
