/*
 * Read-only list of the forms attached to a dynamic's detail. Each row loads the form's back_img
 * center-cropped, with fill_info_header as the placeholder, and shows its title and describe text.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.DynamicdetailResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class DynamicDetailFormListAdapter extends BaseQuickAdapter<DynamicdetailResponse.FormArrBean, BaseViewHolder> {
    public DynamicDetailFormListAdapter(int layoutResId, List<DynamicdetailResponse.FormArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicdetailResponse.FormArrBean item) {
        // imageChoose is registered for child clicks before it is hidden below.
        helper.addOnClickListener(R.id.imageChoose);
        ImageView image = helper.getView(R.id.image);

        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getBack_img())
                        .isCenterCrop(true)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(image)
                        .build());

        helper.setText(R.id.title, item.getTitle());
        // The view with id time shows getDescribe, not a timestamp.
        helper.setText(R.id.time,item.getDescribe());

        // setVisible(false) makes the view INVISIBLE, so it still takes up its layout space.
        helper.setVisible(R.id.imageChoose,false);
    }
}
