/*
 * Binds selectable login cards: a circular, centre-cropped image with image_empty00 as its
 * placeholder, and the card's name, position and company as text. The adapter sets no click
 * handling itself.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.LoginCard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class SelectCardAdapter extends BaseQuickAdapter<LoginCard.DataBean, BaseViewHolder> {
    public SelectCardAdapter(int layoutResId, List<LoginCard.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, LoginCard.DataBean item) {
        ImageView icon = helper.getView(R.id.imageIcon);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                .builder()
                .url(item.getImg())
                .isCenterCrop(true)
                .isCircle(true)
                .placeholder(R.drawable.image_empty00)
                .imageView(icon)
                .build());
        // These values are set exactly as returned by the getters, without printNoNull wrapping.
        helper.setText(R.id.textName, item.getName());
        helper.setText(R.id.textPosition, item.getPosition());
        helper.setText(R.id.textCompany, item.getCompany());

    }
}
