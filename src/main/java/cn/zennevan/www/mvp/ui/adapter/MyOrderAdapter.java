/*
 * Lists the user's orders. Each row shows the order number, the status, a total from order_amount
 * and a commission sum. Each row nests a vertical MyOrderItemItemAdapter over the order's attr
 * goods. A tap on a nested goods line opens OrderDetailActivity with that line's order_id as a
 * string.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.myOrderindexResponse;
import cn.zennevan.www.mvp.ui.activity.OrderDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<myOrderindexResponse.DataBean, BaseViewHolder> {

    public MyOrderAdapter(int layoutResId, List<myOrderindexResponse.DataBean> data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, myOrderindexResponse.DataBean item) {
        // Labels are plain concatenations, so an order_amount of 120 and a commission of 12 show
        // as 合计：120 and 佣金合计：12.
        helper.setText(R.id.textOrderSn,item.getOrder_sn()).setText(R.id.textStatus,item.getOrder_status())
                .setText(R.id.textTotalPrice,"合计："+item.getOrder_amount())
                .setText(R.id.commission,"佣金合计："+item.getCommission());
        RecyclerView recyclerView = helper.getView(R.id.RecyclerView);
        // A new layout manager and nested adapter are built on every bind, so a recycled row never
        // shows another order's goods.
        recyclerView .setLayoutManager(new LinearLayoutManager(mContext));
        MyOrderItemItemAdapter madapter = new MyOrderItemItemAdapter(R.layout.item_my_order_item,item.getAttr());
        madapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the nested adapter, so it indexes this order's getAttr()
                // list and the order id is read from the tapped goods line.
                myOrderindexResponse.DataBean.AttrBean data = (myOrderindexResponse.DataBean.AttrBean) madapter.getData().get(position);
                OrderDetailActivity.Companion.startOrderDetailActivity(mContext,data.getOrder_id()+"");
            }
        });
        recyclerView.setAdapter(madapter);
    }
}
