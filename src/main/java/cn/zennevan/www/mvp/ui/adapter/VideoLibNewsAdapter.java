/*
 * Binds each video library item to a cell: a cover image sized to the adapter's width, the title,
 * a selection marker, and view and share counts. When the item's pic height parses to a positive
 * number, the bitmap is loaded into a custom target that rescales the view to the bitmap's aspect
 * ratio. Otherwise Glide loads straight into the view. A pending custom target is kept in the
 * view's tag so a recycled cell can cancel it before binding a new item.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.VideoIndexResponse;
import cn.zennevan.www.app.utils.DpUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoLibNewsAdapter extends BaseQuickAdapter<VideoIndexResponse.DataBean.ListBean, BaseViewHolder> {

    /**
     * When true, every cell shows the selection marker; the value is fixed at construction.
     */
    boolean isChoose = false;
    /**
     * Pixel width for each cover, set by the owner before items bind; covers are laid out at this
     * width and the loaded bitmap is scaled to it.
     */
    public int width = 0;

    public VideoLibNewsAdapter(int layoutResId, List<VideoIndexResponse.DataBean.ListBean> data, boolean isChoose) {
        super(layoutResId, data);
        this.isChoose = isChoose;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoIndexResponse.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.item_video_lib_image);
        FrameLayout img = helper.getView(R.id.imgRootLL);
        // A recycled cell may still hold a target from its previous item; clearing it stops a late
        // bitmap from resizing this cell and showing the wrong cover.
        Object previousTarget = imageView.getTag(R.id.item_video_lib_image);
        if (previousTarget instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) previousTarget);
        }
        Glide.with(mContext).clear(imageView);

        int h = 0;
        try {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = width;
            // The row layout's height, for an item whose height is not numeric.
            layoutParams.height = (int) DpUtils.convertDpToPixel(160, mContext);
            imageView.setLayoutParams(layoutParams);
            // A null pic or a non-numeric height throws and is caught below, leaving h at 0 so the
            // plain load runs with the 160dp height.
            h = Integer.parseInt(item.getPic().getH());
            // The parsed height only holds the space until the bitmap arrives and the target sets
            // the final size.
            layoutParams.height = h;
            imageView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (h > 0 && h > 0) {
            //使用 SimpleTarget 完成在 Glide 加载到 Bitmap 后自动适配 ImageView 的宽
            SimpleTarget<Bitmap> target = Glide.with(mContext)
                    .asBitmap()
                    .load(item.getPic().getUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //设置高度
                            float scale = (float) ((FrameLayout.LayoutParams) imageView.getLayoutParams()).width / resource.getWidth();
                            int width = (int) (resource.getWidth() * scale);
                            int height = (int) (resource.getHeight() * scale);
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.width = width;
                            params.height = height;
                            imageView.setLayoutParams(params);
                            //这个方法里面无论是加载gif还是普通图片，都会变成普通图片加载，所以gif做不了动画了
                            imageView.setImageBitmap(resource);
                        }
                    });
            // Stored so the next bind of this cell can clear this load.
            imageView.setTag(R.id.item_video_lib_image, target);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getPic().getUrl())
                    .into(imageView);
        }

        helper.setText(R.id.item_video_lib_tv, item.getTitle());
        // setGone shows the marker when isChoose is true and removes it from the layout otherwise.
        helper.setGone(R.id.imageChoose, isChoose);
        ImageView imageChoose = helper.getView(R.id.imageChoose);
        if (item.isChoose) {
            imageChoose.setImageResource(R.drawable.publish_tasks_image01);
        } else {
            imageChoose.setImageResource(R.drawable.article_image00);
        }

        // Appending "" passes a string, so the count is shown as text and not looked up as a
        // string resource id.
        helper.setText(R.id.textViewNum, item.getViews_num() + "");
        helper.setText(R.id.textShareNum, item.getShare_num() + "");
        ImageView imageViewShare = helper.getView(R.id.ic_video_share_Iv);
    }
}
