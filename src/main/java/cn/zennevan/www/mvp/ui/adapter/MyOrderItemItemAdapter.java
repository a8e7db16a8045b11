/*
 * Fills an order-list row for one goods attribute entry of an order index response, showing its
 * name, labelled quantity, yen-prefixed price and thumbnail; the binding is the same as the order
 * detail item adapter's but works over a different bean type.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.myOrderindexResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class MyOrderItemItemAdapter extends BaseQuickAdapter<myOrderindexResponse.DataBean.AttrBean, BaseViewHolder> {
    public MyOrderItemItemAdapter(int layoutResId, @Nullable List<myOrderindexResponse.DataBean.AttrBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, myOrderindexResponse.DataBean.AttrBean item) {
        helper.setText(R.id.goods_name, item.getGoods_name())
                .setText(R.id.goods_number, "数量"+item.getNumber()+"")
                .setText(R.id.price, "¥"+item.getPrice()+"");
        ImageView imageView = helper.getView(R.id.imageImg);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                .loadImage(mContext,
                        ImageConfigImpl
                                .builder()
                                .url(item.getGoods_thumb())
                                .imageView(imageView)
                                .build());
    }
}
