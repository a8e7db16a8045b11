/*
 * Binds the forms chosen for a dynamic. Each row shows the background image, the title and the
 * describe text, and also the des text after it passes through ProjectTextSpanUtils.spanNumberStr.
 * Each row shows iv_del and registers it for child clicks, so the host's listener decides what a
 * tap on it does. imageChoose is kept hidden.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.ActivityFormindexResponse;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class DynamicFormListChooseAdapter extends BaseQuickAdapter<ActivityFormindexResponse.DataBean, BaseViewHolder> {
    public DynamicFormListChooseAdapter(int layoutResId, List<ActivityFormindexResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityFormindexResponse.DataBean item) {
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
        helper.setText(R.id.desc, item.getDescribe());
        // des and a color parsed from a hex string go to spanNumberStr, and the text it returns
        // fills the view with id time.
        helper.setText(R.id.time, ProjectTextSpanUtils.spanNumberStr(item.getDes(), Color.parseColor("#26A51C")));
        // imageChoose becomes INVISIBLE and iv_del VISIBLE, so in this list the row shows iv_del
        // rather than a choose mark.
        helper.setVisible(R.id.imageChoose, false);
        helper.setVisible(R.id.iv_del, true);
        helper.addOnClickListener(R.id.iv_del);
    }
}
