/*
 * Binds read-log rows: nickname, creation time, description and area, each passed through
 * printNoNull, plus a circular avatar. Two buttons open the web view with the row's first and
 * second URL-and-title pairs, and tapping the avatar opens customer details for the row's id.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.JobreadlogResponse;
import cn.zennevan.www.mvp.ui.activity.CustomerDetailsActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class ReadlogAdapter extends BaseQuickAdapter<JobreadlogResponse.DataBean, BaseViewHolder> {
    public ReadlogAdapter(int layoutResId, List<JobreadlogResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, JobreadlogResponse.DataBean item) {
        helper.setText(R.id.name, StringPrintUtilsKt.printNoNull(item.getNickName()));
        helper.setText(R.id.create_time, StringPrintUtilsKt.printNoNull(item.getCreate_time()));
        // The description is shown in the view whose id is time.
        helper.setText(R.id.time, StringPrintUtilsKt.printNoNull(item.getDes()));
        helper.setText(R.id.area, StringPrintUtilsKt.printNoNull(item.getArea()));
        ImageView headIv = helper.getView(R.id.headIv);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder()
                .url(item.getImg())
                .isCenterCrop(true)
                .isCircle(true)
                .placeholder(R.drawable.fill_info_header)
                .imageView(headIv)
                .build());
        // The click handlers capture item from this bind, and each rebind replaces them, so a
        // recycled view opens the current row's links.
        helper.setOnClickListener(R.id.bt1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.startMyWebViewActivity(mContext, item.getUrl_title(), item.getUrl());
            }
        });
        helper.setOnClickListener(R.id.bt2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.startMyWebViewActivity(mContext, item.getUrl_title2(), item.getUrl2());
            }
        });
        helper.setOnClickListener(R.id.headIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler opens customer details with getId() and has no branch for visitors.
                CustomerDetailsActivity.startCustomerDetailsActivity(mContext, item.getId());
            }
        });
    }
}
