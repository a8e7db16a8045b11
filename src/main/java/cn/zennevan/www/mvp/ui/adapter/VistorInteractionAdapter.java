/*
 * Binds a timeline of interaction rows in three styles: style 1 is a day heading with an optional
 * year, style 2 is an entry with time and title, and style 3 is a jiaojie row with its own title.
 * The keyword in the title is highlighted in a color picked from the item's color code, or in
 * orange for every row once setLiveColor(true) is called. After the style is applied, the item's
 * is_before flag restyles the heading, lines, dot and text in either gray or green.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.RadarInfo;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//互动列表 互动过 和 公开信息
public class VistorInteractionAdapter extends BaseQuickAdapter<RadarInfo.DataBean, BaseViewHolder> {

    /**
     * Read on each bind, so rows already on screen change only when they are rebound.
     */
    private boolean isLive = false;

    public VistorInteractionAdapter(int layoutResId, List<RadarInfo.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Takes effect on the next bind; visible rows keep their colors until the list rebinds them.
     */
    public void setLiveColor(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    protected void convert(BaseViewHolder helper, RadarInfo.DataBean item) {
        helper.setGone(R.id.viewDay, false);
        helper.setGone(R.id.viewInfo, false);
        helper.setGone(R.id.jiaojieLL, false);

        TextView textDay = helper.getView(R.id.textDay);
        ImageView imageDay = helper.getView(R.id.imageDay);
        ImageView dayline = helper.getView(R.id.day_line00);

        ImageView jiaojieIv = helper.getView(R.id.jiaojieIv);
        ImageView jiaojie_line000 = helper.getView(R.id.jiaojie_line000);
        ImageView jiaojie_center_iv = helper.getView(R.id.jiaojie_center_iv);
        TextView jiaojie_textTitle = helper.getView(R.id.jiaojie_textTitle);
        TextView jiaojie_moreTitle = helper.getView(R.id.jiaojie_moreTitle);
        ImageView jiaojie_line01 = helper.getView(R.id.jiaojie_line01);

        TextView content_textTime = helper.getView(R.id.content_textTime);
        ImageView content_line000 = helper.getView(R.id.content_line000);
        ImageView content_center_iv = helper.getView(R.id.content_center_iv);
        TextView content_textTitle = helper.getView(R.id.content_textTitle);
        ImageView content_line01 = helper.getView(R.id.content_line01);
        LinearLayout ll = helper.getView(R.id.llDay);
        // Keyword color as a hex string for the font tag; an unknown color code keeps black.
        String color = "#000000";
        if (isLive) {
            color = Color.parseColor("#FD7205") + "";
            color = "#FD7205";
        } else {
            Color.parseColor("#000000");
            if (item.getColor() == 1) {
                color = Color.parseColor("#000000") + "";
                color = "#000000";
            } else if (item.getColor() == 2) {
                //绿色
                color = Color.parseColor("#26A51C") + "";
                color = "#26A51C";
            } else if (item.getColor() == 3) {
                //灰色
                color = Color.parseColor("#F2F2F2") + "";
                color = "#F2F2F2";
            }
        }
        // All three sections start hidden, so a style other than 1, 2 or 3 leaves the row showing
        // none of them.
        helper.setGone(R.id.viewDay, false);
        helper.setGone(R.id.viewInfo, false);
        helper.setGone(R.id.jiaojieLL, false);
        if (item.getStyle() == 1) {
            helper.setGone(R.id.viewDay, true);
            helper.setGone(R.id.viewInfo, false);
            helper.setGone(R.id.jiaojieLL, false);
            helper.setText(R.id.textDay, item.getTitle());
            // Headings "今天" (today) and "昨天" (yesterday) show no year; setVisible(false) makes the
            // year invisible but keeps its space, unlike setGone.
            if (!item.getTitle().equals("今天") && !item.getTitle().equals("昨天")) {
                helper.setVisible(R.id.textYear,true);
                helper.setText(R.id.textYear, item.getYear());
            } else {
                helper.setVisible(R.id.textYear, false);
            }
        } else if (item.getStyle() == 2) {
            helper.setGone(R.id.viewDay, false);
            helper.setGone(R.id.viewInfo, true);
            helper.setGone(R.id.jiaojieLL, false);
            content_textTime.setText("" + item.getCreate_time());
            content_textTitle.setText(item.getTitle());
        } else if (item.getStyle() == 3) {
            helper.setGone(R.id.viewDay, false);
            helper.setGone(R.id.viewInfo, false);
            helper.setGone(R.id.jiaojieLL, true);
            jiaojie_textTitle.setText("" + item.getTitle());
        }
        // Reset before highlighting because the gray branch below recolors this text, and a
        // recycled row would otherwise keep that color.
        content_textTitle.setTextColor(Color.parseColor("#999999"));
        // Highlighting runs for every style and wraps each occurrence of the keyword in bold font
        // tags. With isLive set, "text" becomes <b><font color=#FD7205>text</font></b>. A null
        // title throws inside the try and is logged.
        String s = item.getTitle();
        if (!StringUtils.isEmpty(item.getText())) {
            try {
                content_textTitle.setText(Html.fromHtml(s.replace(item.getText(), "<b><font color=" + color + ">" + item.getText() + "</font></b>")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An is_before value of 1 grays the row out, and the plain title set here drops the
        // highlight applied above. Both branches set the heading, lines, time color and dot, so a
        // recycled row shows only the current item's look.
        if (item.getIs_before() == 1) {
            textDay.setBackgroundResource(R.drawable.shape_gray_f2f2_19dp);
            // Tints the day icon gray; the other branch clears the filter so the icon's own colors
            // return.
            imageDay.setColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
            dayline.setBackgroundColor(Color.parseColor("#aaaaaa"));

            jiaojie_line000.setBackgroundColor(Color.parseColor("#aaaaaa"));
            jiaojie_line01.setBackgroundColor(Color.parseColor("#aaaaaa"));

            content_textTime.setTextColor(Color.parseColor("#aaaaaa"));

            content_line000.setBackgroundColor(Color.parseColor("#aaaaaa"));
            content_center_iv.setBackgroundResource(R.drawable.shape_gray_dot);
            content_textTitle.setText(item.getTitle());
            content_textTitle.setTextColor(Color.parseColor("#aaaaaa"));

            content_line01.setBackgroundColor(Color.parseColor("#aaaaaa"));

        } else {
            textDay.setBackgroundResource(R.drawable.button_green_5dp);
            imageDay.clearColorFilter();
            dayline.setBackgroundColor(Color.parseColor("#D6E7D3"));
            jiaojie_line000.setBackgroundColor(Color.parseColor("#D6E7D3"));
            jiaojie_line01.setBackgroundColor(Color.parseColor("#D6E7D3"));

            content_textTime.setTextColor(Color.parseColor("#999999"));

            content_line000.setBackgroundColor(Color.parseColor("#D6E7D3"));
            content_center_iv.setBackgroundResource(R.drawable.shape_green_dot);
            content_line01.setBackgroundColor(Color.parseColor("#D6E7D3"));

        }

    }
}
