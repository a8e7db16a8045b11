/*
 * Binds the goods rows of a dynamic's detail. Each row shows the title, description and price,
 * plus a center-cropped product image with image_empty00 as the placeholder. No child views are
 * registered for clicks, so the only tap handling is what the host attaches to whole items.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.DynamicdetailResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class DynamicDetailGoodsListAdapter extends BaseQuickAdapter<DynamicdetailResponse.GoodsArrBean, BaseViewHolder> {
    public DynamicDetailGoodsListAdapter(int layoutResId, List<DynamicdetailResponse.GoodsArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicdetailResponse.GoodsArrBean item) {
        // The description view is filled from getDes, and the price view from getPrice as
        // returned.
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.desc, item.getDes());
        helper.setText(R.id.priceTv, item.getPrice());

        ImageView imageGoods = helper.getView(R.id.imageGoods);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getImg())
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(imageGoods)
                        .build());
    }
}
