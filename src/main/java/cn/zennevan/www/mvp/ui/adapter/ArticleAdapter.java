/*
 * Lists articles with a title, a time, a description whose numbers are styled by spanNumberStr,
 * and a centre-cropped cover image. When built with isNeedChoose, each row also shows a choice
 * icon; tapping it makes that article the only chosen one and posts it as a CHOOSE_ARTICLE event.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;
import cn.zennevan.www.mvp.model.entity.AdGet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.EventBus;

public class ArticleAdapter extends BaseQuickAdapter<AdGet.DataBean, BaseViewHolder> {
    boolean isNeedChoose = false;
    public ArticleAdapter(int layoutResId, List<AdGet.DataBean> data, boolean isNeedChoose) {
        super(layoutResId, data);
        this.isNeedChoose = isNeedChoose;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdGet.DataBean item) {
        // Taps on the task and extension views go to the adapter's item child click listener
        // rather than being handled here.
        helper.addOnClickListener(R.id.textTask, R.id.textExtension);
        helper.setText(R.id.textTitle, item.getTitle());
        helper.setText(R.id.textTime, item.getCreate_time());
        helper.setText(R.id.textContent, ProjectTextSpanUtils.spanNumberStr(item.getDes(), Color.BLACK));

        ImageView imageImg = helper.getView(R.id.imageImg);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(item.getImg())
                .isCenterCrop(true).placeholder(R.drawable.image_empty00).imageView(imageImg).build());
        // When choosing is off, the icon is made invisible rather than removed, so rows keep the
        // same layout either way.
        helper.setVisible(R.id.imageChoose,isNeedChoose);
        ImageView img_left =helper.getView(R.id.imageChoose);
        if (item.getIsChoose()){
            img_left.setImageResource(R.drawable.publish_tasks_image01);
        }else {
            img_left.setImageResource(R.drawable.article_image00);
        }
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop below overwrites this toggle: every item is cleared and then the tapped
                // row's item is set. For example, tapping row 2 while row 0 is chosen leaves only
                // row 2 chosen.
                item.setIsChoose(!item.getIsChoose());
                for (int i=0;i<getData().size();i++){
                    getData().get(i).setIsChoose(false);
                }
                getData().get(helper.getAdapterPosition()).setIsChoose(true);
                EventBus.getDefault().post(new BaseEvent("CHOOSE_ARTICLE", item));

                img_left.setImageResource(R.drawable.publish_tasks_image01);

                // Redrawing all rows updates the icon of the item that was chosen before.
                notifyDataSetChanged();



            }
        });
    }
}
