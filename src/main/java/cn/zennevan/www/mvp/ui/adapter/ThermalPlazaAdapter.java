/*
 * Shows hot entries with a rounded image, title, description and creation time, and sets listeners
 * on three buttons per row. shareBt opens MyWebViewActivity with the entry's URL data. sendBt
 * packs the entry into an AdGet.DataBean and posts it as a sticky EventBus event before opening
 * PublishTasksActivity. Because the event is sticky, it stays held for a subscriber that registers
 * later.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.model.entity.JobHotResponse;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThermalPlazaAdapter extends BaseQuickAdapter<JobHotResponse.DataBean,BaseViewHolder> {

    public ThermalPlazaAdapter(int layoutResId, List<JobHotResponse.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JobHotResponse.DataBean bean) {

        ImageView imageIv=(ImageView)holder.getView(R.id.imageImg);

        // The corner radius is 5dp converted to pixels for the current screen density.
        Glide.with(mContext).load(bean.getImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dip2px(mContext,5))))
                .into(imageIv);
        holder.setText(R.id.title, bean.getTitle())
        .setText(R.id.des, bean.getDes())
        .setText(R.id.textTime, bean.getCreate_time());

        holder.setOnClickListener(R.id.readBt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.setOnClickListener(R.id.shareBt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the title, URL, id and image come from the bean. The three empty strings
                // fill the middle arguments.
                MyWebViewActivity.startShareMyWebViewActivity(mContext,
                        bean.getUrl_title(), bean.getUrl(),
                        bean.getId(),
                        "", "","",bean.getImg());
            }
        });

        holder.setOnClickListener(R.id.sendBt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id, image and title are made into strings by appending "", so a null value
                // becomes the text "null", not null.
                AdGet.DataBean dataBean = new AdGet.DataBean();
                dataBean.setId(bean.getId()+"");
                dataBean.setImg(bean.getImg()+"");
                dataBean.setTitle(bean.getTitle()+"");
                // postSticky runs before the activity starts, so the ArticleData event is already
                // stored when a subscriber registers.
                EventBus.getDefault().postSticky(new BaseEvent("ArticleData", dataBean));
                PublishTasksActivity.startPublishTasksActivity(mContext);
            }
        });
    }


}
