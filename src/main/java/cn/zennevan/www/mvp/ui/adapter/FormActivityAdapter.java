/*
 * Binds form-activity cards. Each card shows a background image through the app image loader, a
 * title, a description and a bottom line built by ProjectTextSpanUtils.spanNumberStr with black.
 * Taps on jianrenwuTv, share2Tv and shareTv go to the adapter's child click listener. The view00
 * indicator follows is_task.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.ActivityFormindexResponse;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class FormActivityAdapter extends BaseQuickAdapter<ActivityFormindexResponse.DataBean, BaseViewHolder> {
    boolean isChoose = false;

    public FormActivityAdapter(int layoutResId, @Nullable List<ActivityFormindexResponse.DataBean> data, boolean isChoose) {
        super(layoutResId, data);
        this.isChoose = isChoose;
    }

    @Override
    protected void convert(@androidx.annotation.NonNull final BaseViewHolder holder, final ActivityFormindexResponse.DataBean item) {
        holder.addOnClickListener(
                R.id.jianrenwuTv,
                R.id.share2Tv,
                R.id.shareTv

        );

        ImageView iv = holder.getView(R.id.imageIv);
        // Center-cropped, with fill_info_header shown while the image loads.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                .builder()
                .url(item.getBack_img())
                .isCenterCrop(true)
                .placeholder(R.drawable.fill_info_header)
                .imageView(iv)
                .build());
        // The title id is taken from the com.tencent.qcloud.xiaozhibo R class, while the other ids
        // come from the app's R.
        holder.setText(com.tencent.qcloud.xiaozhibo.R.id.titleTv, item.getTitle());
        holder.setText(R.id.describeTv, item.getDescribe());
        holder.setText(R.id.bottom_tv, ProjectTextSpanUtils.spanNumberStr(item.getDes(), Color.BLACK));
        // view00 is hidden when is_task is 0 and shown when it is 1. Other values
        // leave it as the holder had it.
        if (item.getIs_task() == 0) {
            // Inside this branch the expression is always false, so view00 is hidden.
            holder.setVisible(R.id.view00,  item.getIs_task() == 1);
        } else if (item.getIs_task() == 1) {
            holder.setVisible(R.id.view00, true);
        }

    }
}
