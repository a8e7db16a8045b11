/*
 * Lists activity entries with title, description and an image loaded through the app image loader,
 * center-cropped with image_empty00 as placeholder. Taps on the choose icon are passed on as
 * item-child clicks.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.TuoKeModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class VideoActivityListChooseAdapter extends BaseQuickAdapter<TuoKeModel.Result.ListBean,BaseViewHolder> {

    public VideoActivityListChooseAdapter(int layoutResId, List<TuoKeModel.Result.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TuoKeModel.Result.ListBean bean) {

        holder.setText(R.id.textWechatAccount,bean.getTitle());
        holder.setText(R.id.textDes,bean.getDesc());
        ImageView goodsIv=holder.getView(R.id.imageGoods);

        ArtUtils.obtainAppComponentFromContext(mContext)
                .imageLoader()
                .loadImage(mContext, ImageConfigImpl
                        .builder()
                        .url(bean.getImg())
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(goodsIv).build());
        // Taps on imageChoose go to any OnItemChildClickListener set on the adapter, which
        // receives the row position.
        holder.addOnClickListener(R.id.imageChoose);

        // setVisible false makes priceTv invisible, but unlike setGone it still takes its space in
        // the row.
        holder.setVisible(R.id.priceTv,false);

    }
}
