/*
 * Shows one avatar for each entry of a card's like list. Each URL is loaded through the app-wide
 * image loader obtained from the context, center-cropped, with a default header drawable shown
 * while it loads.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.Card_showStyleResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class ZanListAdapter extends BaseQuickAdapter<Card_showStyleResponse.DataBean.ZanListBean, BaseViewHolder> {

    public ZanListAdapter(int layoutResId, List<Card_showStyleResponse.DataBean.ZanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Card_showStyleResponse.DataBean.ZanListBean item) {
        ImageView imageView = helper.getView(R.id.iconIv);
        // The image config is rebuilt on every bind, so each recycled icon receives its own item's
        // avatar URL and target view.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(item.getAvatar())
                .isCenterCrop(true)
                .placeholder(R.drawable.fill_info_header)
                .imageView(imageView)
                .build());
    }
}
