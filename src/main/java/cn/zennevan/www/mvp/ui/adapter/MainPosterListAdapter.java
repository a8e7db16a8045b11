/*
 * Binds one poster category cell: usage count and usage description, each passed through
 * printNoNull, and a center-cropped image with a placeholder.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.PosterCate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;

public class MainPosterListAdapter extends BaseQuickAdapter<PosterCate.DataBean, BaseViewHolder> {


    public MainPosterListAdapter(int layoutResId, @Nullable List<PosterCate.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PosterCate.DataBean item) {
        helper.setText(R.id.textName, StringPrintUtilsKt.printNoNull(item.getUse_num()));
        helper.setText(R.id.textDes, StringPrintUtilsKt.printNoNull(item.getUse_des()));
        ImageView imageImg = helper.getView(R.id.imageImg);
        // The image loader is looked up from the adapter's context on every bind. It is given one
        // config naming the URL, the crop, the placeholder and the imageImg target.
        AppComponent appcomponent = ArtUtils.obtainAppComponentFromContext(mContext);
        appcomponent.imageLoader().loadImage(mContext, ImageConfigImpl.builder().
                url(item.getImg())
                .isCenterCrop(true)
                .placeholder(R.drawable.image_empty00)
                .imageView(imageImg)
                .build());
    }

}
