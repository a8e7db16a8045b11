/*
 * Binds one radar clue row: a shortened name with a gender icon, the time and two counts, an icon
 * showing whether the card is shown or hidden, a round avatar and a customer label. The phone and
 * message actions are greyed when the mobile number or IM id is empty. Taps on five child ids go
 * to the adapter's child-click listener, while the contact button is handled here and reveals the
 * action row.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.RadarClue;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class RadarClueAdapter extends BaseQuickAdapter<RadarClue.DataBean, BaseViewHolder> {
    public RadarClueAdapter(int layoutResId, List<RadarClue.DataBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadarClue.DataBean item) {
        ImageView imageMine = helper.getView(R.id.imageMine);
        //设置姓名
        helper.setText(R.id.textName, ProjectTextSpanUtils.subStrAddEnd(item.getNickName(), 10));
        //设置时间
        helper.setText(R.id.textTime, StringPrintUtilsKt.printNoNull(item.getCreate_time()));
        helper.setText(R.id.textNum1, StringPrintUtilsKt.printNoNull(item.getNum1()));
        helper.setText(R.id.textNum2, StringPrintUtilsKt.printNoNull(item.getNum2()));
        TextView name_tv = helper.getView(R.id.textName);
        // The current compound drawables are read so that only the right-hand slot is replaced
        // below.
        Drawable[] drawables = name_tv.getCompoundDrawables();
        Drawable drawable_r;
        // A sex of 1 or 2 picks its own icon; any other value gets a transparent drawable, which
        // keeps the name's spacing the same.
        if (item.getSex() == 1) {
            drawable_r = mContext.getResources().getDrawable(R.drawable.radar_radar_image07);
        } else if (item.getSex() == 2) {
            drawable_r = mContext.getResources().getDrawable(R.drawable.radar_sex_woman);
        } else {
            drawable_r = mContext.getResources().getDrawable(R.drawable.trans_bg);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set to 12 dp square
        // first; at density 3 that gives 36 px.
        drawable_r.setBounds(0, 0, getPxByDp(mContext, 12), getPxByDp(mContext, 12));
        name_tv.setCompoundDrawables(drawables[0], drawables[1], drawable_r, drawables[3]);
        name_tv.setCompoundDrawablePadding(getPxByDp(mContext, 5));

        // A look value of 1 shows the display icon; any other value shows the hide icon.
        if (item.getLook() == 1) {
            //展示
            helper.setImageResource(R.id.imageIsLook, R.drawable.radar_card_display);
        } else {
            //隐藏
            helper.setImageResource(R.id.imageIsLook, R.drawable.radar_card_hide);
        }
        //设置图像
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl.builder()
                        .url(item.getImg())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(imageMine)
                        .build());

        //发消息   点击名字（打开电子名片）   转为客户   点击显示隐藏名片   打电话
        helper.addOnClickListener(R.id.textSendMsg, R.id.textGetName, R.id.textGod, R.id.imageIsLook,R.id.item_customer_call_tel);
        // Only an is_god value of 0 is treated as not yet a customer; any other value shows the
        // customer style.
        if (item.getIs_god() == 0) {
            //不是客户
            helper.setBackgroundRes(R.id.textGod, R.drawable.radar_radar_image06);
            helper.setTextColor(R.id.textGod, ContextCompat.getColor(mContext, R.color.textNineteen));
            helper.setText(R.id.textGod, "转为客户");
        } else {
            helper.setBackgroundRes(R.id.textGod, R.drawable.radar_radar_image05);
            helper.setTextColor(R.id.textGod, ContextCompat.getColor(mContext, R.color.textSixteen));
            helper.setText(R.id.textGod, "客户");
        }
        //联系他
        helper.setOnClickListener(R.id.item_radar_radar_call_it, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact button hides itself and reveals linearLayoutCompat; convert does not
                // set either visibility, so neither is reset when the row is bound again.
                helper.setVisible(R.id.item_radar_radar_call_it, false);
                helper.setVisible(R.id.linearLayoutCompat, true);
            }
        });

        ImageView phoneIv = helper.getView(R.id.phoneIv);
        TextView phoneTv = helper.getView(R.id.tv_phone);
        // The icon is tinted grey and the label made light when there is no mobile number;
        // clearing the filter otherwise keeps a grey tint from carrying over to a recycled row.
        if(StringUtils.isEmpty(item.getMobile())){
            phoneIv.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
            phoneTv.setTextColor(Color.parseColor("#C8C8C8"));
        }else{
            phoneIv.clearColorFilter();
            phoneTv.setTextColor(Color.parseColor("#333333"));
        }

        ImageView messageIv = helper.getView(R.id.messageIv);
        TextView messageTv = helper.getView(R.id.textSendMsg);
        // The message action follows the same rule, based on the IM id.
        if(StringUtils.isEmpty(item.getIm_id())){
            messageIv.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
            messageTv.setTextColor(Color.parseColor("#C8C8C8"));
        }else{
            messageIv.clearColorFilter();
            messageTv.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * 根据手机分辨率从 dp 转换成为 px(像素)
     */
    public static int getPxByDp(Context context, float pxValue) {
        try {
            // The argument is a dp value; adding 0.5 before truncating rounds to the nearest
            // pixel, so 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If reading the display metrics throws, the dp value is returned unscaled and truncated.
        return (int) pxValue;

    }
}
