/*
 * Binds one article row per entry, switching between an article layout and a draft layout and
 * optionally showing a single-choice selector icon. The two fields are read on every bind, so
 * after a setter call the owner must refresh the adapter for rows already on screen to change.
 * cateId 3 shows the draft block, and cateId 2 hides the liebiantuBt button and limits the title
 * to one line. Tapping the selector marks exactly one row as chosen and broadcasts a copy of it
 * over EventBus with the tag "CHOOSE_ARTICLE".
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.model.entity.ArticlemyResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleMyAdapter extends BaseQuickAdapter<ArticlemyResponse.DataBean, BaseViewHolder> {
    /**
     * When true, the imageChoose selector is VISIBLE on every row; when false it is INVISIBLE, so
     * it still takes up layout space.
     */
    boolean isNeedChoose = false;
    /**
     * Chooses the row variant read in convert: 3 shows draftLL and the draft fields, 2 gives a
     * one-line title with liebiantuBt hidden, and any other value gives the two-line article
     * layout.
     */
    int cateId = 0;

    public ArticleMyAdapter(int layoutResId, @Nullable List<ArticlemyResponse.DataBean> data, boolean isNeedChoose, int cateId) {
        super(layoutResId, data);
        this.isNeedChoose = isNeedChoose;
        this.cateId = cateId;
    }

    public boolean isNeedChoose() {
        return isNeedChoose;
    }

    public void setNeedChoose(boolean needChoose) {
        isNeedChoose = needChoose;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ArticlemyResponse.DataBean item) {
        // BaseViewHolder.setGone(id, false) sets GONE and true sets VISIBLE, so cateId 3 hides
        // articleLL and shows draftLL.
        if (cateId == 3) {
            helper.setGone(R.id.articleLL, false);
            helper.setGone(R.id.draftLL, true);
        } else {
            helper.setGone(R.id.articleLL, true);
            helper.setGone(R.id.draftLL, false);
        }

        // Clicks on these two views go to the adapter's OnItemChildClickListener, which the owning
        // screen sets.
        helper.addOnClickListener(R.id.item_activity_add_company_addBt, R.id.liebiantuBt);
        helper.setText(R.id.topicTv, item.getTitle());
        helper.setText(R.id.timeTv, item.getCreate_time());
        helper.setText(R.id.contentTv, ProjectTextSpanUtils.spanNumberStr(item.getDes(), Color.BLACK));
        ImageView imageImg = helper.getView(R.id.imageImg);
        // The request is sized to the ImageView's current width and height.
        Glide.with(mContext.getApplicationContext())
                .load(item.getImg())
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.image_empty00)
                        .placeholder(R.drawable.image_empty00)
                        .override(imageImg.getWidth(), imageImg.getHeight()))
                .into(imageImg);

        helper.setVisible(R.id.imageChoose, isNeedChoose);
        final ImageView imageChoose = helper.getView(R.id.imageChoose);
        if (item.getIsChoose()) {
            imageChoose.setImageResource(R.drawable.publish_tasks_image01);
        } else {
            imageChoose.setImageResource(R.drawable.article_image00);
        }
        imageChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop below clears every row and then marks the tapped row, so the tapped row
                // always ends up chosen whatever its old state. With three rows and row 1 tapped,
                // the flags become false, true, false.
                item.setIsChoose(!item.getIsChoose());
                for (int j = 0; j < getData().size(); j++) {
                    getData().get(j).setIsChoose(false);
                }
                getData().get(helper.getAdapterPosition()).setIsChoose(true);
                // Copies the chosen article into an AdGet.DataBean because that is the type
                // carried by the posted BaseEvent.
                AdGet.DataBean data = new AdGet.DataBean();
                data.setIsChoose(true);
                data.setTitle(item.getTitle());
                data.setImg(item.getImg());
                data.setId(item.getId());
                data.setCreate_time(item.getCreate_time());
                data.setDes(item.getDes());
                data.setUrl(item.getUrl());
                data.setUrl_title(item.getUrl_title());
                EventBus.getDefault().post(new BaseEvent("CHOOSE_ARTICLE", data));
                imageChoose.setImageResource(R.drawable.publish_tasks_image01);
                // Rebinding every row is what switches the icons of the rows that were just
                // cleared back to the unselected drawable.
                notifyDataSetChanged();
            }
        });
        TextView topicTv = helper.getView(R.id.topicTv);
        if (cateId == 2) {
            helper.setGone(R.id.liebiantuBt, false);
            topicTv.setLines(1);
        } else {
            helper.setGone(R.id.liebiantuBt, true);
            topicTv.setLines(2);
        }
        // Only draft rows fill the draft name, time and image views. The image gets 5dp rounded
        // corners, converted to pixels for the current screen.
        if (cateId == 3) {
            helper.setText(R.id.item_activity_add_company_name_tv, item.getTitle());
            helper.setText(R.id.item_activity_add_company_isv, item.getCreate_time());
            ImageView goods = helper.getView(R.id.item_activity_add_company_iv);
            Glide.with(mContext)
                    .load(item.getImg())
                    .apply(RequestOptions.bitmapTransform(
                            new RoundedCorners(ScreenUtils.dip2px(mContext, 5))))
                    .into(goods);
        }
    }
}
