/*
 * Binds one goods line of an order detail response into a list row, showing the goods name, the
 * quantity after a fixed label, the price after a yen sign, and a thumbnail fetched through the
 * app-wide image loader.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.MyOrderDetailResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class MyOrderDerailItemItemAdapter extends BaseQuickAdapter<MyOrderDetailResponse.ListBean, BaseViewHolder> {
    public MyOrderDerailItemItemAdapter(int layoutResId, @Nullable List<MyOrderDetailResponse.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyOrderDetailResponse.ListBean item) {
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
