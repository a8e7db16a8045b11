/*
 * Binds appointment records: name, phone, creation time, a read-status text whose colour follows
 * is_read, and a circular avatar. It keeps the Context passed to the constructor in its own field.
 * That field hides BaseQuickAdapter's mContext, so all colour lookups and image loads in convert
 * go through the caller's context.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.ActivityformAppointmentResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class FormAppointmentAdapter extends BaseQuickAdapter<ActivityformAppointmentResponse.DataBean, BaseViewHolder> {
    /**
     * The caller must pass a non-null context, since convert dereferences this field for both
     * colours and the image loader.
     */
    private Context mContext;
    public FormAppointmentAdapter(int layoutResId, @Nullable List<ActivityformAppointmentResponse.DataBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@androidx.annotation.NonNull final BaseViewHolder holder, final ActivityformAppointmentResponse.DataBean item) {
        holder.setText(R.id.nameTv, item.getName());
        holder.setText(R.id.phoneTv, item.getPhone());
        holder.setText(R.id.timeTv, item.getCreate_time_text());
        TextView readTv = holder.getView(R.id.readTv);
        readTv.setText(item.getRead_text());
        // is_read 0 gets picture_color_fa632d and 1 gets dialog_select_tv_color. Any other value
        // keeps the colour the recycled TextView had from its previous row.
        if (item.getIs_read()==0){
            readTv.setTextColor(mContext.getResources().getColor(R.color.picture_color_fa632d));
        }else if (item.getIs_read()==1){
            readTv.setTextColor(mContext.getResources().getColor(R.color.dialog_select_tv_color));

        }

        ImageView iv = holder.getView(com.tencent.qcloud.ugckit.R.id.avatar);
        // The avatar is a center-cropped circle, with fill_info_header as its placeholder.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                .builder()
                .url(item.getAvatar())
                .isCenterCrop(true)
                .isCircle(true)
                .placeholder(R.drawable.fill_info_header)
                .imageView(iv)
                .build());


    }
}
