/*
 * Binds selectable form cards: an image, title, description, a time line built by spanNumberStr
 * with the colour #26A51C, and a choose icon. Only imageChoose is registered for child clicks. The
 * icon changes only when the row is bound again after the item's isChoose value changes.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.ActivityFormindexResponse;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class FormChooseAdapter extends BaseQuickAdapter<ActivityFormindexResponse.DataBean, BaseViewHolder> {
    public FormChooseAdapter(int layoutResId, @Nullable List<ActivityFormindexResponse.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@androidx.annotation.NonNull final BaseViewHolder holder, final ActivityFormindexResponse.DataBean item) {
        holder.addOnClickListener(
                R.id.imageChoose
        );

        ImageView iv = holder.getView(R.id.image);
        // Center-cropped through the app image loader, with fill_info_header while the image
        // loads.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                .builder()
                .url(item.getBack_img())
                .isCenterCrop(true)
                .placeholder(R.drawable.fill_info_header)
                .imageView(iv)
                .build());
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.desc, item.getDescribe());
        // The time view id comes from butterknife's R class rather than the app's.
        holder.setText(butterknife.R.id.time, ProjectTextSpanUtils.spanNumberStr(item.getDes(),Color.parseColor("#26A51C")));
        // A chosen item shows publish_tasks_image01 and an unchosen one shows article_image00. The
        // drawable is set on every bind, so a recycled row never keeps a stale icon.
        holder.setImageResource(R.id.imageChoose, item.getIsChoose() ? R.drawable.publish_tasks_image01 : R.drawable.article_image00);
    }

}
