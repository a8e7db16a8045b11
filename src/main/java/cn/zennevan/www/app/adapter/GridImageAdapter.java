/*
 * Shows a grid of picked images with at most MaxNumber slots, where an item with an empty path is
 * the "add" slot showing a default drawable. A delete click removes that item and appends one
 * empty slot when the list is below the maximum and holds no empty slot yet. A tap on an image
 * cell reports its current position to the listener, which handles both real images and the add
 * slot.
 */
package cn.zennevan.www.app.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class GridImageAdapter extends BaseQuickAdapter<GridImageAdapter.GridImageBean, BaseViewHolder> {

    /**
     * Read when a delete happens to decide whether a new empty slot may be added.
     */
    public int MaxNumber = 9;

    public int getMaxNumber() {
        return MaxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        MaxNumber = maxNumber;
    }

    public GridImageAdapter(int layoutResId, List<GridImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GridImageBean bean) {
        helper.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("点击删除${position}");
                // Uses the position at click time, since earlier deletions shift items.
                remove(helper.getAdapterPosition());

                // Example with a maximum of 9: nine images and no empty slot. Deleting one leaves
                // 8 items and no empty path, so an empty slot is appended, giving 9 again. If an
                // empty slot already exists, nothing is added.
                boolean hasEmpty = false;
                for (int x = 0; x < getData().size(); x++) {
                    if ("".equals(getData().get(x).path)) {
                        hasEmpty = true;
                    }
                }
                if (getData().size() < GridImageAdapter.this.getMaxNumber() && !hasEmpty) {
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
        // The empty slot hides the delete icon so it cannot be removed, and it shows the default
        // add drawable.
        if (StringUtils.isEmpty(bean.path)) {
            helper.setVisible(R.id.iv_del,false);
            imageView.setImageResource(R.drawable.person_set_image01);
        } else {
            helper.setVisible(R.id.iv_del,true);
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                    ImageConfigImpl
                            .builder()
                            .url(bean.path)
                            .isCenterCrop(true)
                            .placeholder(R.drawable.image_empty00)
                            .imageView(imageView)
                            .build());
        }
    }

    GridImageAdapterListener mGridImageAdapterListener;

    public GridImageAdapterListener getmGridImageAdapterListener() {
        return mGridImageAdapterListener;
    }

    public void setmGridImageAdapterListener(GridImageAdapterListener mGridImageAdapterListener) {
        this.mGridImageAdapterListener = mGridImageAdapterListener;
    }

    /**
     * Holds path for display, plus isLocalFile, reIndex and file, which callers set and read. This
     * adapter's binding uses only path.
     */
    public static class GridImageBean {
        public GridImageBean(String path,boolean isLocalFile) {
            this.path = path;
            this.isLocalFile = isLocalFile;
        }

        String path;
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
