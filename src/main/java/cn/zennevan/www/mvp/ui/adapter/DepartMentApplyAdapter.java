/*
 * Binds each row of a department application list from DepartmentapplyResponse.DataBean. The row
 * shows three text fields and a source label, plus a circular avatar loaded through the app's
 * image loader with fill_info_header as the placeholder. The row handles no taps itself; it only
 * registers the avatar and the two buttons as child-click targets.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.DepartmentapplyResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class DepartMentApplyAdapter extends BaseQuickAdapter<DepartmentapplyResponse.DataBean, BaseViewHolder> {
    public DepartMentApplyAdapter(int layoutResId, List<DepartmentapplyResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentapplyResponse.DataBean item) {
        // The view ids and bean fields do not line up one to one: the str3 view shows getInfo,
        // while fromTv shows getStr3.
        helper.setText(R.id.str1, item.getStr1());
        helper.setText(R.id.str2, item.getStr2());
        helper.setText(R.id.str3, item.getInfo());
        helper.setText(R.id.fromTv, item.getStr3());
        ImageView imageHeader = helper.getView(R.id.iv);
        // The avatar is center-cropped into a circle. A null or failed URL leaves it to the loader
        // and the placeholder.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getAvatar())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(imageHeader)
                        .build());
        // Avatar, approve (btnTask) and refuse (btnChatTxt) taps go to the activity's child-click listener.
        helper.addOnClickListener(R.id.iv).addOnClickListener(R.id.btnTask).addOnClickListener(R.id.btnChatTxt);
    }
}
