/*
 * Binds unbooked commission rows: goods name, creation time, the amount prefixed with the ￥ sign,
 * and a centre-cropped goods thumbnail. The adapter sets no click handling of its own.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.CommissionunbookedResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class SalesCommissionUnbookedAdapter extends BaseQuickAdapter<CommissionunbookedResponse.DataBean, BaseViewHolder> {
    public SalesCommissionUnbookedAdapter(int layoutResId, List<CommissionunbookedResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommissionunbookedResponse.DataBean item) {
        helper.setText(R.id.item_activity_add_company_name_tv, item.getGoods_name());
        helper.setText(R.id.item_activity_add_company_time_tv, item.getCreate_time());
        // The amount is joined to the sign as text with no rounding or formatting, so a value
        // printing as 12.5 shows as ￥12.5.
        helper.setText(R.id.item_activity_add_company_mm_tv, "￥" + item.getMoney());
        helper.setText(R.id.item_activity_add_company_time_tv, item.getCreate_time());
        ImageView ivHead = helper.getView(R.id.item_activity_add_company_iv);
        // The thumbnail is centre-cropped but not circular, and fill_info_header shows until it
        // loads.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder()
                .url(item.getGoods_thumb())
                .isCenterCrop(true)
                .placeholder(R.drawable.fill_info_header)
                .imageView(ivHead)
                .build());
    }


}
