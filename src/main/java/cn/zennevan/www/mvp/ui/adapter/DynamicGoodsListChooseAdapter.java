/*
 * Binds the chosen goods rows. Each row shows the title, the img_des text as its description, the
 * price, a center-cropped product image with image_empty00 as the placeholder, and an iv_del
 * control whose taps go to the host's child-click listener.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.GoodsGet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class DynamicGoodsListChooseAdapter extends BaseQuickAdapter<GoodsGet.DataBean, BaseViewHolder> {
    public DynamicGoodsListChooseAdapter(int layoutResId, List<GoodsGet.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsGet.DataBean item) {
        helper.setText(R.id.title, item.getTitle());
        // The description here comes from getImg_des, not from a des field.
        helper.setText(R.id.desc, item.getImg_des());
        helper.setText(R.id.priceTv, item.getPrice());
        // iv_del is made visible on every bind, and further down it is registered as a child-click
        // target.
        helper.setVisible(R.id.iv_del, true);


        ImageView imageGoods = helper.getView(R.id.imageGoods);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getImg())
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(imageGoods)
                        .build());

        helper.addOnClickListener(R.id.iv_del);
    }
}
