/*
 * Shows articles for picking. Each row has a title, a time, a description, a centre-cropped cover
 * with corner radius 15, and an icon that reflects the item's isChoose flag.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.AdGet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class ArticleChooseAdapter extends BaseQuickAdapter<AdGet.DataBean, BaseViewHolder> {

    public ArticleChooseAdapter(int layoutResId, List<AdGet.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdGet.DataBean item) {

        helper.setText(R.id.textTitle, item.getTitle());
        helper.setText(R.id.textTime, item.getCreate_time());
        helper.setText(R.id.textContent, item.getDes());

        ImageView imageImg = helper.getView(R.id.imageImg);
        ImageView img_left =helper.getView(R.id.imageChoose);
        if (item.getIsChoose()){
            img_left.setImageResource(R.drawable.publish_tasks_image01);
        }else {
            img_left.setImageResource(R.drawable.article_image00);
        }
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(item.getImg())
                .isCenterCrop(true).imageRadius(15).placeholder(R.drawable.image_empty00).imageView(imageImg).build());

        // The icon tap is only forwarded to the adapter's item child click listener. This adapter
        // never changes isChoose itself, so the icon changes only after that listener updates the
        // flag and the row is rebound.
        helper.addOnClickListener(R.id.imageChoose);

    }
}
