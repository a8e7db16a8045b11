/*
 * Shows a list of candidate images for sharing, each with a selection mark drawn from its bean's
 * isChoose flag. The adapter only reads that flag. Taps on selectIv go to the host's child-click
 * listener, so the host must update isChoose and refresh the row before the mark changes.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class DynamicBuildShareImageAdapter extends BaseQuickAdapter<DynamicBuildShareImageAdapter.DynamicBuildShareImageAdapterBean, BaseViewHolder> {
    public DynamicBuildShareImageAdapter(int layoutResId, List<DynamicBuildShareImageAdapterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBuildShareImageAdapterBean item) {

        // Registers selectIv as a child-click target, so its taps reach the host's listener
        // instead of being handled here.
        helper.addOnClickListener(R.id.selectIv);

        //获取相关组件
        ImageView imageView = helper.getView(R.id.image);
        ImageView selectIv = helper.getView(R.id.selectIv);

        //是否选中
        if (item.isChoose()) {
            selectIv.setImageResource(R.drawable.sign_in_select);
        } else {
            selectIv.setImageResource(R.drawable.sign_in_unselect);
        }

        //加载图片
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getPic())
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(imageView)
                        .build());
    }


    /**
     * Row model that pairs an image URL with whether it is chosen; the host creates the beans and
     * changes them.
     */
    public static class DynamicBuildShareImageAdapterBean{
        String pic;

        public DynamicBuildShareImageAdapterBean(String pic, boolean isChoose) {
            this.pic = pic;
            this.isChoose = isChoose;
        }

        boolean isChoose = true;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
