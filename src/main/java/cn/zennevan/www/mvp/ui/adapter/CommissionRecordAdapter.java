/*
 * Binds income and expense records, showing the goods name, creation time and amount through
 * printNoNull along with a circular goods thumbnail that uses the fill_info_header placeholder.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.R;

import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.CommissionrecordResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

//收支的  item
public class CommissionRecordAdapter extends BaseQuickAdapter<CommissionrecordResponse.DataBean, BaseViewHolder> {
    public CommissionRecordAdapter(@LayoutRes int layoutResId, @Nullable List<CommissionrecordResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommissionrecordResponse.DataBean item) {
        helper.setText(cn.zennevan.www.R.id.name, StringPrintUtilsKt.printNoNull(item.getGoods_name()));
        helper.setText(R.id.time, StringPrintUtilsKt.printNoNull(item.getCreate_time()));
        helper.setText(cn.zennevan.www.R.id.money, StringPrintUtilsKt.printNoNull(item.getMoney()));
        ImageView imageView = helper.getView(cn.zennevan.www.R.id.imageGoods);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getGoods_thumb())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(cn.zennevan.www.R.drawable.fill_info_header)
                        .imageView(imageView)
                        .build());
    }
}
