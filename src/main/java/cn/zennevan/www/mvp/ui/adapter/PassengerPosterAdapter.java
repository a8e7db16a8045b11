/*
 * Shows poster advertisement entries as image-only rows, each loading the bean's img URL
 * center-cropped into imageImg with a placeholder until the image arrives.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.PosterAdget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class PassengerPosterAdapter extends BaseQuickAdapter<PosterAdget.DataBean, BaseViewHolder> {

    public PassengerPosterAdapter(int layoutResId, @Nullable List<PosterAdget.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosterAdget.DataBean item) {
        ImageView imageView = helper.getView(R.id.imageImg);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                .loadImage(mContext,
                        ImageConfigImpl
                                .builder()
                                .url(item.getImg())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.image_empty00)
                                .imageView(imageView)
                                .build());
    }
}
