/*
 * Binds colleague cards with a circular avatar, the name and the company. A recommend button's
 * text and style follow the item's recommend flag. The button's clicks are left to the owner's
 * item-child click listener, which has to flip the flag and refresh the row.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.CardcolleagueResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class CardColleagueAdapter extends BaseQuickAdapter<CardcolleagueResponse.DataBean, BaseViewHolder> {
    public CardColleagueAdapter(@LayoutRes int layoutResId, @Nullable List<CardcolleagueResponse.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final CardcolleagueResponse.DataBean item) {
        ImageView imageView = helper.getView(R.id.imageGoods);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getPic())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(imageView)
                        .build());
        helper.setText(R.id.name, StringPrintUtilsKt.printNoNull(item.getName()));
        helper.setText(R.id.company_name, StringPrintUtilsKt.printNoNull(item.getCompany_name()));
        // Only the value 1 counts as recommended, which shows "取消推荐" on an outlined green
        // background with the backgroundFirst text color. Any other value shows "设为推荐" on a filled
        // green background with white text.
        if (item.getRecommend() == 1) {
            helper.setText(R.id.btnRecommend, "取消推荐");
            helper.setBackgroundRes(R.id.btnRecommend, R.drawable.shape_line_green_write_3dp);
            helper.setTextColor(R.id.btnRecommend, mContext.getResources().getColor(R.color.backgroundFirst));
        } else {
            helper.setText(R.id.btnRecommend, "设为推荐");
            helper.setBackgroundRes(R.id.btnRecommend, R.drawable.button_green_3dp);
            helper.setTextColor(R.id.btnRecommend, Color.WHITE);
        }
        helper.addOnClickListener(R.id.btnRecommend);
    }

}
