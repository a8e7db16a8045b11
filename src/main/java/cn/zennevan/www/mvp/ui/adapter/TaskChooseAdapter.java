/*
 * Shows each staff entry as a head image loaded through the image loader taken from the ArtUtils
 * app component. A flag on the adapter chooses whether the image is center-cropped.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.StaffHome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class TaskChooseAdapter extends BaseQuickAdapter<StaffHome.DataBean,BaseViewHolder> {

    public TaskChooseAdapter(int layoutResId, List<StaffHome.DataBean> data) {
        super(layoutResId,data);
    }

    /**
     * Defaults to true. A change only affects rows bound afterwards, because setCenterCrop does
     * not refresh the list.
     */
    boolean isCenterCrop = true;
    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public void setCenterCrop(boolean centerCrop) {
        isCenterCrop = centerCrop;
    }

    @Override
    protected void convert(BaseViewHolder holder, StaffHome.DataBean bean) {
        ImageView headIv=holder.getView(R.id.headIv);
        // The loader gets a config with the bean's image URL, the crop flag and fill_info_header
        // as placeholder, and puts the result into headIv.
        ArtUtils.obtainAppComponentFromContext(mContext)
                .imageLoader()
                .loadImage(mContext, ImageConfigImpl
                        .builder()
                        .url(bean.getImg())
                        .isCenterCrop(isCenterCrop)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(headIv).build());
    }
}
