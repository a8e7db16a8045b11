/*
 * Binds one goods line of an after-sale order: name, quantity prefixed with 数量, and price prefixed
 * with ¥. The thumbnail is loaded through the image loader from the ArtUtils app component. Clicks
 * are left to the adapter that nests it.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.MyAfterSaleindexResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class MyAfterSaleItemAdapter extends BaseQuickAdapter<MyAfterSaleindexResponse.DataBean.AttrBean, BaseViewHolder> {

    public MyAfterSaleItemAdapter(int layoutResId, List<MyAfterSaleindexResponse.DataBean.AttrBean> data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyAfterSaleindexResponse.DataBean.AttrBean item) {
        // Number and price are concatenated as-is, so a number of 2 and a price of 10.5 show as
        // 数量2 and ¥10.5.
        helper.setText(R.id.name,item.getGoods_name()).
                setText(R.id.goods_number,"数量"+item.getNumber())
                .setText(R.id.price,"¥"+item.getPrice());

        // No placeholder, crop or circle is set here, unlike the other loaders in these adapters,
        // so the loader's defaults apply.
        ImageView iv = helper.getView(R.id.imageImg);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getGoods_thumb())
                        .imageView(iv)
                        .build());
    }
}
