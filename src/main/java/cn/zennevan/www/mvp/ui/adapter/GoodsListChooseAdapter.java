/*
 * Binds one selectable goods entry: title, price, image description, a center-cropped image, and a
 * multi-line description built from the entry's list of strings. The isChoose flag picks which of
 * two drawables imageChoose shows. A child click on imageChoose is registered so the adapter's
 * owner can change the flag and rebind the row.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.GoodsGet;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;

public class GoodsListChooseAdapter extends BaseQuickAdapter<GoodsGet.DataBean, BaseViewHolder> {


    public GoodsListChooseAdapter(int layoutResId, @Nullable List<GoodsGet.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsGet.DataBean item) {
        helper.setText(R.id.textTitle, item.getTitle());
        helper.setText(R.id.textPrice, item.getPrice());
        helper.setText(R.id.textImgDes, item.getImg_des());
        ImageView imageView = helper.getView(R.id.imageGoods);
        ImageView imageChoose = helper.getView(R.id.imageChoose);
        TextView textDes = helper.getView(R.id.textDes);
        // Both branches set an image, so a recycled view never keeps the previous entry's
        // selection mark.
        if (item.getIsChoose()){
            imageChoose.setImageResource(R.drawable.publish_tasks_image01);
        }else {
            imageChoose.setImageResource(R.drawable.article_image00);
        }

        AppComponent appcomponent = ArtUtils.obtainAppComponentFromContext(mContext);
        appcomponent.imageLoader().loadImage(mContext,
                ImageConfigImpl.builder().
                        url(item.getImg()).
                        isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00).
                        imageView(imageView).
                        build());

        helper.addOnClickListener(R.id.imageChoose);

        // Each des string becomes its own line, and create() writes the built text into textDes.
        // An empty list leaves the view with empty text.
        SpanUtils spanUtils = SpanUtils.with(textDes);
        for (String des:item.getDes()) {
            spanUtils.appendLine(des);
        }
        spanUtils.create();


    }

}
