/*
 * Binds the goods lines of an order detail: name, quantity, price and a thumbnail. Quantity and
 * price are joined to fixed prefixes, so a number of 2 and a price of 9.9 show as "数量2" and
 * "¥9.9". The thumbnail goes through the app component's image loader.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.GodDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class GodOrderDerailItemItemAdapter extends BaseQuickAdapter<GodDetail.ListBean, BaseViewHolder> {

    public GodOrderDerailItemItemAdapter(int layoutResId, @Nullable List<GodDetail.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@androidx.annotation.NonNull final BaseViewHolder holder, final GodDetail.ListBean item) {
        holder
                .setText(R.id.item_goods_header_goods_name, item.getGoods_name())
                .setText(R.id.goods_number, "数量" + item.getNumber())
                .setText(R.id.price, "¥" + item.getPrice())
        ;
        ImageView firstImg = holder.getView(R.id.imageImg);
        // Only the url and target view are set, so no crop or placeholder option is passed to the
        // loader.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl.builder()
                        .url(item.getGoods_thumb())
                        .imageView(firstImg)
                        .build());
    }
}
