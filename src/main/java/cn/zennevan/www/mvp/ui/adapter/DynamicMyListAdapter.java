/*
 * Binds rows of the user's own post list. An item with id 0 and any other item set the takeImage
 * view to one visibility and iv and endLL to the opposite, so two kinds of row share one layout.
 * Only the first picture is shown. Every text field passes through StringPrintUtilsKt.printNoNull
 * before it is set.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.DynamicmyDynamicResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DynamicMyListAdapter extends BaseQuickAdapter<DynamicmyDynamicResponse.DataBean.ListsBean, BaseViewHolder> {

    public DynamicMyListAdapter(int layoutResId, @Nullable List<DynamicmyDynamicResponse.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@androidx.annotation.NonNull final BaseViewHolder holder, final DynamicmyDynamicResponse.DataBean.ListsBean item) {


        ImageView takeImage = holder.getView(R.id.takeImage);
        ImageView iv = holder.getView(R.id.iv);
        // Both branches set all three views, so a recycled holder never keeps the previous row's
        // layout.
        if (item.getId() == 0) {
            holder.setGone(R.id.takeImage, true);
            holder.setGone(R.id.iv, false);
            holder.setGone(R.id.endLL, false);

        } else {
            holder.setGone(R.id.takeImage, false);
            holder.setGone(R.id.iv, true);
            holder.setGone(R.id.endLL, true);

        }
        // Only the first picture is loaded. With a null or empty list, iv is cleared on this
        // bind.
        if (item.getPic()!=null && item.getPic().size()>0){

            try {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.image_empty00)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // Loads the first url with a center crop, the image_empty00 placeholder, a
                // cross-fade and full disk caching.
                Glide.with(mContext)
                        .load(item.getPic().get(0))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(iv);
            } catch (Exception e) {
                // A failed request setup is only printed, and iv is left as it was.
                e.printStackTrace();
            }

        } else {
            // Clearing also cancels any Glide request still pending from the row this view showed
            // before, so that picture cannot arrive later.
            Glide.with(mContext).clear(iv);
            iv.setImageDrawable(null);
        }
        holder.setText(R.id.yearTv, StringPrintUtilsKt.printNoNull(item.getSub_time_y()));
        holder.setText(R.id.monthTv, StringPrintUtilsKt.printNoNull(item.getSub_time_m()));
        holder.setText(R.id.titleTv, StringPrintUtilsKt.printNoNull(item.getContent()));
        holder.setText(R.id.takeTv, StringPrintUtilsKt.printNoNull(item.getSub_str()));
        holder.setText(R.id.sayTv, StringPrintUtilsKt.printNoNull(item.getComment()));
        holder.setText(R.id.zanTv, StringPrintUtilsKt.printNoNull(item.getGive_like()));

    }
}
