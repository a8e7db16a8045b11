/*
 * Shows company members, each row with a circular, center-cropped avatar loaded through the app
 * image loader, plus the member's name and position. Until the avatar loads, fill_info_header is
 * shown in its place.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.MycompanyResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class MyCompanyAdapter extends BaseQuickAdapter<MycompanyResponse.DataBean, BaseViewHolder> {

    public MyCompanyAdapter(int layoutResId, List<MycompanyResponse.DataBean> data) {
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MycompanyResponse.DataBean item) {
        ImageView view = helper.getView(R.id.ivAvatar);
        // The loader is taken from the app component on each bind; the builder describes the
        // request and loadImage hands it to that loader.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                .loadImage(mContext,
                        ImageConfigImpl
                                .builder()
                                .url(item.getImg())
                                .isCenterCrop(true)
                                .isCircle(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(view)
                                .build());
        // Name and position are set as given, with no prefix or formatting.
        helper.setText(R.id.tvNmae,item.getName()).setText(R.id.position,item.getPosition());
    }
}
