/*
 * Lists staff entries with name, position, a circular avatar and a selection icon that reflects
 * each bean's isChoose flag.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.StaffHome;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskReceiverAdapter extends BaseQuickAdapter<StaffHome.DataBean,BaseViewHolder> {

    public TaskReceiverAdapter(int layoutResId, List<StaffHome.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StaffHome.DataBean bean) {

        holder.setText(R.id.nameTv,bean.getName());
        holder.setText(R.id.textPosition,bean.getPosition());

        ImageView headIv=holder.getView(R.id.headIv);

        try {
            // Requests a bitmap with circle-crop and center-crop options, showing image_empty00
            // until it loads. Any exception thrown while starting the request is printed, and the
            // row still gets its selection icon below.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(RequestOptions.circleCropTransform()
                            .centerCrop()
                            .placeholder(R.drawable.image_empty00))
                    .load(bean.getImg())
                    .into(headIv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The icon is set in both branches, so a reused row never keeps the previous item's choice
        // state.
        if (bean.getIsChoose()) {
            holder.setImageResource(R.id.imageChoose, R.drawable.publish_tasks_image01);
        }else {
            holder.setImageResource(R.id.imageChoose, R.drawable.article_image00);
        }

    }
}
