/*
 * Binds each customer row from a God.DataBean: a circular avatar loaded through the app's image
 * loader, the name and description, a nested horizontal list of tags, and a muted or dark style
 * for the call and message actions depending on whether a mobile number or IM id is present. Taps
 * on the call, item_customer_weixin, item_customer_weixin_nicename and addFloolowUpBt views are
 * not handled here; they go to the host's child-click listener.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.God;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class CustomerAdapter extends BaseQuickAdapter<God.DataBean, BaseViewHolder> {


    /**
     * Holds only the tags adapter of the row bound most recently, because convert replaces it on
     * every bind; each row's RecyclerView keeps its own instance.
     */
    private CoustomerTagsAdapter coustomerTagsAdapter;

    public CustomerAdapter(List<God.DataBean> item) {
        super(R.layout.item_customer, item);

    }

    @Override
    protected void convert(BaseViewHolder helper, God.DataBean item) {
        // The label and visibility of the button are set again on every bind because holders are
        // recycled across rows.
        helper.setText(R.id.addFloolowUpBt, "添加跟进").setVisible(R.id.addFloolowUpBt, true);
        ImageView face = helper.getView(R.id.item_customer_header);
        RecyclerView rv = helper.getView(R.id.item_coustomer_tags);
        // The loader comes from the app component reached through mContext; the avatar is
        // center-cropped into a circle, with fill_info_header as the placeholder.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getImg())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(face)
                        .build());

        helper.setText(R.id.item_customer_name, item.getNickName());
        helper.setText(R.id.item_customer_describe, item.getDes());
        // A new horizontal layout manager and tags adapter are made on each bind, so a recycled
        // row does not show the tags of the customer it held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        coustomerTagsAdapter = new CoustomerTagsAdapter(R.layout.item_coustomer_tags, new ArrayList<>());
        rv.setAdapter(coustomerTagsAdapter);

        // setNewData replaces the empty starting list with this customer's tags.
        coustomerTagsAdapter.setNewData(item.getTags());
        helper.addOnClickListener(R.id.item_customer_call_tel)
                .addOnClickListener(R.id.item_customer_weixin)
                .addOnClickListener(R.id.item_customer_weixin_nicename)
                .addOnClickListener(R.id.addFloolowUpBt);

        try {
            // setGone keeps view00 visible when there is at least one tag and removes it from the
            // layout (GONE) when the count is zero.
            if (item.getTagsCount() > 0){
                helper.setGone(R.id.view00, true);
            }else{
                helper.setGone(R.id.view00, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With more than three tags the total is shown; for example, five tags display "5". With
        // three or fewer the label becomes INVISIBLE and keeps its space.
        if (item.getTagsCount() > 3){
            helper.setVisible(R.id.item_customer_More_tv, true);
            helper.setText(R.id.item_customer_More_tv, String.valueOf(item.getTagsCount()));

        }else{
            helper.setVisible(R.id.item_customer_More_tv, false);
        }
        helper.setOnClickListener(R.id.item_radar_radar_call_it, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap removes the call-it view and reveals item_customer_item_show_ll in its
                // place.
                helper.setGone(R.id.item_radar_radar_call_it, false);
                helper.setVisible(R.id.item_customer_item_show_ll, true);
            }
        });

        ImageView imageViewCall = helper.getView(R.id.callIv);
        TextView textViewCall = helper.getView(R.id.callTv);
        //电话
        if (StringUtils.isEmpty(item.getMobile())) {
            imageViewCall.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
            textViewCall.setTextColor(Color.parseColor("#C8C8C8"));
        } else {
            imageViewCall.clearColorFilter();
            textViewCall.setTextColor(Color.parseColor("#333333"));
        }
        ImageView imageViewMessage = helper.getView(R.id.messageIv);
        TextView textViewMessage = helper.getView(R.id.messageTv);
        //消息
        if (StringUtils.isEmpty(item.getIm_id())) {
            imageViewMessage.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
            textViewMessage.setTextColor(Color.parseColor("#C8C8C8"));
        } else {
            imageViewMessage.clearColorFilter();
            textViewMessage.setTextColor(Color.parseColor("#333333"));
        }
    }
}
