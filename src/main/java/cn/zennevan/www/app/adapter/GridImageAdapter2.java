/*
 * Shows the same image grid with an add slot as GridImageAdapter, but each non-empty path is first
 * downloaded to a file through Glide and then displayed from that file. When the download
 * finishes, the bean's path becomes the local file path and isLocalFile becomes true, so later
 * binds pass the local path to download. Delete and add-slot handling, and the item-click
 * listener, behave as in GridImageAdapter.
 */
package cn.zennevan.www.app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class GridImageAdapter2 extends BaseQuickAdapter<GridImageAdapter2.GridImageBean, BaseViewHolder> {

    public int MaxNumber = 9;

    public int getMaxNumber() {
        return MaxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        MaxNumber = maxNumber;
    }

    public GridImageAdapter2(int layoutResId, List<GridImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GridImageBean item) {
        helper.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("点击删除${position}");
                remove(helper.getAdapterPosition());

                boolean hasEmpty = false;
                for (int x = 0; x < getData().size(); x++) {
                    if ("".equals(getData().get(x).path)) {
                        hasEmpty = true;
                    }
                }
                // Example with a maximum of 9: deleting one of nine images with no empty slot
                // leaves 8, so an empty add slot is appended.
                if (getData().size() < GridImageAdapter2.this.getMaxNumber() && !hasEmpty) {
                    addData(new GridImageBean("", false));
                }
            }
        });
        helper.setOnClickListener(R.id.fiv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGridImageAdapterListener != null) {
                    mGridImageAdapterListener.onclickItem(helper.getAdapterPosition());
                }

            }
        });

        ImageView imageView = helper.getView(R.id.fiv);
        // A download still pending for the item previously bound to this view is cancelled.
        Object pending = imageView.getTag(R.id.fiv);
        if (pending instanceof SimpleTarget) {
            Glide.with(mContext).clear((SimpleTarget<?>) pending);
            imageView.setTag(R.id.fiv, null);
        }
        // The empty slot hides the delete icon and shows the default drawable without starting a
        // download.
        if (StringUtils.isEmpty(item.path)) {
            helper.setVisible(R.id.iv_del, false);
            imageView.setImageResource(R.drawable.person_set_image01);
        } else {
            helper.setVisible(R.id.iv_del, true);
            // The target is captured so it can be stored on the view below and cancelled at the
            // next bind of this view.
            SimpleTarget<File> target = Glide.with(mContext).download(item.path).into(new SimpleTarget<File>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                            ImageConfigImpl
                                    .builder()
                                    .url(resource.getAbsolutePath())
                                    .isCenterCrop(true)
                                    .placeholder(R.drawable.image_empty00)
                                    .imageView(imageView)
                                    .build());
                    // The bean is changed only after the image is shown. A target cleared by a
                    // later bind never reaches this point, so a recycled view's bean is not
                    // updated.
                    item.isLocalFile = true;
                    item.path = resource.getAbsolutePath();
                }
            });
            // The tag key matches the lookup above, which links this pending download to the view
            // that started it.
            imageView.setTag(R.id.fiv, target);
        }

    }

    GridImageAdapterListener mGridImageAdapterListener;

    public GridImageAdapterListener getmGridImageAdapterListener() {
        return mGridImageAdapterListener;
    }

    public void setmGridImageAdapterListener(GridImageAdapterListener mGridImageAdapterListener) {
        this.mGridImageAdapterListener = mGridImageAdapterListener;
    }

    public static class GridImageBean {
        public GridImageBean(String path, boolean isLocalFile) {
            this.path = path;
            this.isLocalFile = isLocalFile;
        }

        String path;
        /**
         * Not set or read by this adapter.
         */
        String urlPath;

        public String getUrlPath() {
            return urlPath;
        }

        public void setUrlPath(String urlPath) {
            this.urlPath = urlPath;
        }

        boolean isLocalFile;
        int reIndex = 0;

        File file;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public int getReIndex() {
            return reIndex;
        }

        public void setReIndex(int reIndex) {
            this.reIndex = reIndex;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isLocalFile() {
            return isLocalFile;
        }

        public void setLocalFile(boolean localFile) {
            isLocalFile = localFile;
        }

    }

    public interface GridImageAdapterListener {
        void onclickItem(int position);
    }
}
