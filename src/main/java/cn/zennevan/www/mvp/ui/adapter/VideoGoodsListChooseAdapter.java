/*
 * Lists goods with title, image description, price and a center-cropped image loaded through the
 * app image loader. Taps on the choose icon are passed on as item-child clicks.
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

public class VideoGoodsListChooseAdapter  extends BaseQuickAdapter<GoodsGet.DataBean,BaseViewHolder> {

    public VideoGoodsListChooseAdapter(int layoutResId, List<GoodsGet.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsGet.DataBean bean) {

        holder.setText(R.id.textWechatAccount,bean.getTitle());
        holder.setText(R.id.textDes,bean.getImg_des());
        holder.setText(R.id.priceTv,bean.getPrice());
        ImageView goodsIv=holder.getView(R.id.imageGoods);

        // The config carries the bean's image URL and image_empty00 as placeholder, and the loader
        // places the result into imageGoods.
        ArtUtils.obtainAppComponentFromContext(mContext)
                .imageLoader()
                .loadImage(mContext, ImageConfigImpl
                        .builder()
                        .url(bean.getImg())
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(goodsIv).build());
        // Taps on imageChoose reach any OnItemChildClickListener set on the adapter, together with
        // the row position.
        holder.addOnClickListener(R.id.imageChoose);

    }
}
