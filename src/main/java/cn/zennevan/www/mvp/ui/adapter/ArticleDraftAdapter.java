/*
 * Shows saved article drafts in the company-row layout: the draft title goes in the name view, its
 * creation time in the badge view, plus a circular cover image and a tappable button.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.ArticledraftResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class ArticleDraftAdapter extends BaseQuickAdapter<ArticledraftResponse.DataBean, BaseViewHolder> {
    public ArticleDraftAdapter(int layoutResId, List<ArticledraftResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, ArticledraftResponse.DataBean item) {
        helper.setText(R.id.item_activity_add_company_name_tv, item.getTitle());
        // The item_activity_add_company_isv view must be a text view here, since setText casts it.
        helper.setText(R.id.item_activity_add_company_isv, item.getCreate_time());
        ImageView view = helper.getView(R.id.item_activity_add_company_iv);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                mContext,
                ImageConfigImpl.builder()
                        .url(item.getImg())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(view)
                        .build());
        // The button tap is forwarded to the adapter's item child click listener, which receives
        // the row position to find the draft.
        helper.addOnClickListener(R.id.item_activity_add_company_addBt);
    }
}
