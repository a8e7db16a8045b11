/*
 * Binds withdrawable commission orders. Each row has a selection icon, the order number, a nested
 * vertical list of the order's goods with price, purchase time and commission, and the buyer's
 * circular avatar, name and total commission. The selection icon only follows the item's isChoose
 * flag; clicks go to the owner's item-child click listener, which must flip the flag and refresh
 * the row.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.commissionwithdraw_listResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class CommissionWithDrawListAdapter extends BaseQuickAdapter<commissionwithdraw_listResponse.ListBean, BaseViewHolder> {
    public CommissionWithDrawListAdapter(@LayoutRes int layoutResId, @Nullable List<commissionwithdraw_listResponse.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final commissionwithdraw_listResponse.ListBean item) {
        helper.addOnClickListener(R.id.selectIv);
        helper.setImageResource(R.id.selectIv, item.isChoose() ? R.drawable.publish_tasks_image01 : R.drawable.article_image00);
        helper.setText(R.id.dingdanTv, "订单号:" + item.getOrder_sn());
        // A new layout manager and a new goods adapter are made on every bind, over this order's
        // goods list.
        RecyclerView recyclerView = helper.getView(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new BaseQuickAdapter<commissionwithdraw_listResponse.ListBean.GoodsListBean, BaseViewHolder>(R.layout.item_activity_tixian_item, item.getGoods_list()) {
            @Override
            protected void convert(BaseViewHolder helper, commissionwithdraw_listResponse.ListBean.GoodsListBean item) {
                ImageView imageV = helper.getView(R.id.imageV);
                // Goods thumbnails are center-cropped but not made circular, unlike the buyer
                // avatar below.
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                        ImageConfigImpl
                                .builder()
                                .url(item.getGoods_thumb())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(imageV)
                                .build());
                // The title view id comes from the xiaozhibo library's R class, while the other
                // ids come from the app's R.
                helper.setText(com.tencent.qcloud.xiaozhibo.R.id.titleTv, item.getGoods_name());
                helper.setText(R.id.priceTv, item.getShop_price());
                helper.setText(R.id.timeTv, item.getBuy_time());
                helper.setText(R.id.memoyTv, item.getUser_commission());
            }
        });
        ImageView imageView = helper.getView(R.id.headIv);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getUser_avatar())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(imageView)
                        .build());
        helper.setText(R.id.nameTv, item.getUser_name());
        // The label means total commission, and the amount is shown with a leading "+".
        helper.setText(R.id.allTv, "佣金合计 +" + item.getCommission());
    }
}
