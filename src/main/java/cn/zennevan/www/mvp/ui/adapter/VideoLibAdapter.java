/*
 * Shows video library cards with a cover, title, view and share counts, and a choose marker. Each
 * cover loads as a bitmap into a custom target whose callback sets margins from the image's shape.
 * The target is kept in the ImageView's tag, so a reused row can cancel its earlier load first.
 * The constructor's isChoose flag controls the marker's visibility for every row.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.VideoIndexResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoLibAdapter extends BaseQuickAdapter<VideoIndexResponse.DataBean.ListBean, BaseViewHolder> {

    boolean isChoose = false;

    public VideoLibAdapter(int layoutResId, List<VideoIndexResponse.DataBean.ListBean> data, boolean isChoose) {
        super(layoutResId, data);
        this.isChoose = isChoose;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoIndexResponse.DataBean.ListBean bean) {
        ImageView image = holder.getView(R.id.item_video_lib_image);
        // The tag, keyed by the view's own id, holds the last target. Clearing it stops a load
        // still in flight from writing its bitmap into this row after the row is bound to another
        // item.
        Object previous = image.getTag(R.id.item_video_lib_image);
        if (previous instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previous);
            // The old bitmap is removed, so the previous cover does not show while the new one
            // loads.
            image.setImageDrawable(null);
        }
        SimpleTarget<Bitmap> target = Glide.with(mContext).asBitmap().load(bean.getPic().getUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The 25dp dimension becomes the margin on the short axis. A landscape cover such
                // as 1280x720 gets top and bottom margins, while a portrait or square cover gets
                // left and right margins.
                int width = resource.getWidth();
                int height = resource.getHeight();

                float dimension = mContext.getResources().getDimension(R.dimen.dp_25);
                int i = (int) dimension;
                // The cast requires the image's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) (image.getLayoutParams());
                if (width > height) {
                    layoutParams.setMargins(0,i,0,i);
                } else {
                    layoutParams.setMargins(i,0,i,0);
                }
                image.setLayoutParams(layoutParams);
                image.setImageBitmap(resource);
            }
        });
        image.setTag(R.id.item_video_lib_image, target);
        holder.setText(R.id.item_video_lib_tv, bean.getTitle());
        // The marker's visibility follows the adapter-wide flag, while its icon follows each
        // bean's own isChoose.
        holder.setGone(R.id.imageChoose, isChoose);

        ImageView imageChoose = holder.getView(R.id.imageChoose);
        if (bean.isChoose) {
            imageChoose.setImageResource(R.drawable.publish_tasks_image01);
        } else {
            imageChoose.setImageResource(R.drawable.article_image00);
        }

        // Appending "" turns both counts into text, so they use the String overload of setText and
        // are not read as resource ids.
        holder.setText(R.id.textNum, bean.getViews_num() + "");
        holder.setText(R.id.textShareNum, bean.getShare_num() + "");
        ImageView imageShare = holder.getView(R.id.ic_video_share_Iv);
    }
}
