/*
 * Renders one timeline entry in one of three layouts, chosen by the entry's style: a day header,
 * an info row with time and title, or a block with its own title. A highlight color comes from the
 * adapter-wide live flag or from the entry's color code, and is used to bold the entry's text
 * inside its title through HTML. The is_before flag then switches every line, dot and text color
 * between a gray set and a green set; the gray set also drops the highlight. convert reads isLive
 * on every bind, so setLiveColor takes effect only for rows bound afterwards.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.GodInfo;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class InteractionAdapter extends BaseQuickAdapter<GodInfo.DataBean, BaseViewHolder> {


    /**
     * When true, every row uses one fixed highlight color, and the per-entry color code is not
     * read.
     */
    private boolean isLive;

    /**
     * This only stores the flag; rows already on screen keep their color until they are rebound.
     */
    public void setLiveColor(boolean isLive) {
        this.isLive = isLive;
    }

    public InteractionAdapter(int layoutResId, @Nullable List<GodInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GodInfo.DataBean item) {
        TextView textDay = helper.getView(R.id.textDay);
        ImageView dayImgIv = helper.getView(R.id.dayImg_iv);
        ImageView dayLineIv = helper.getView(R.id.day_line00);
        ImageView jiaojieIv = helper.getView(R.id.jiaojieIv);
        ImageView jiaojieLine000 = helper.getView(R.id.jiaojie_line000);
        ImageView jiaojieIv2 = helper.getView(R.id.jiaojie_center_iv);
        TextView jiaojieTextTitle = helper.getView(R.id.jiaojie_textTitle);
        TextView moreTextTitle = helper.getView(R.id.jiaojie_moreTitle);
        ImageView jiaojie_line01 = helper.getView(R.id.jiaojie_line01);
        TextView textTime = helper.getView(R.id.content_textTime);
        ImageView dayLineIv02 = helper.getView(R.id.content_line000);
        ImageView dayLineIv03 = helper.getView(R.id.content_center_iv);
        TextView content_textTitlee = helper.getView(R.id.content_textTitle);
        ImageView content_line01 = helper.getView(R.id.content_line01);
        LinearLayout llDay = helper.getView(R.id.llDay);
        // highlight color for the emphasized part of the title
        String normalColor = "#F2F2F2";
        // Mapping when not live: color 1 gives "#000000", 2 and 4 give "#26A51C", 3 gives
        // "#F2F2F2", and any other value gives "#000000". Only the normalColor string is used
        // later.
        if (isLive) {
            normalColor = "#FD7205";
            Color.parseColor("#FD7205");
        } else {
            int type = item.getColor();
            if (type == 1) {
                normalColor = "#000000";
                Color.parseColor("#000000");
            } else if (type == 2) {
                normalColor = "#26A51C";
                Color.parseColor("#26A51C");
            } else if (type == 3) {
                normalColor = "#F2F2F2";
                Color.parseColor("#F2F2F2");
            } else if (type == 4) {
                normalColor = "#26A51C";
                Color.parseColor("#26A51C");
            } else {
                normalColor = "#000000";
            }
        }
        // All three sections are hidden first, so a recycled view shows nothing from its previous
        // entry. A style other than 1, 2 or 3 leaves no section visible.
        helper.setGone(R.id.viewDay, false);
        helper.setGone(R.id.viewInfo, false);
        helper.setGone(R.id.jiaojieLL, false);
        if (item.getStyle() == 1) {
            helper.setGone(R.id.viewDay, true);
            helper.setGone(R.id.viewInfo, false);
            helper.setGone(R.id.jiaojieLL, false);
            helper.setText(R.id.textDay, item.getTitle());
            // The year is hidden for the two fixed relative-day titles, or when the year is null
            // or empty.
            if (item.getTitle().equals("今天") || item.getTitle().equals("昨天") || StringUtils.isEmpty(item.getYear())) {
                helper.setVisible(R.id.textYear, false);
            } else {
                helper.setVisible(R.id.textYear, true);
                helper.setText(R.id.textYear, item.getYear());
            }

        } else if (item.getStyle() == 2) {
            helper.setGone(R.id.viewDay, false);
            helper.setGone(R.id.viewInfo, true);
            helper.setGone(R.id.jiaojieLL, false);
            // Appending an empty string turns create_time into text, whatever its type.
            textTime.setText(item.getCreate_time() + "");
            content_textTitlee.setText(item.getTitle());
        } else if (item.getStyle() == 3) {
            helper.setGone(R.id.viewDay, false);
            helper.setGone(R.id.viewInfo, false);
            helper.setGone(R.id.jiaojieLL, true);
            jiaojieTextTitle.setText(item.getTitle() + "");
        }

        // The base color is reset to gray on every bind. Only the HTML-wrapped part carries
        // normalColor.
        content_textTitlee.setTextColor(Color.parseColor("#999999"));
        // Every occurrence of text in the title is wrapped. For example, title "Tom joined", text
        // "Tom" and color "#26A51C" give "<b><font color=#26A51C>Tom</font></b> joined". This runs
        // for every style, so it writes content_textTitle even when the info row is hidden. A null
        // title throws inside the try, is only logged, and leaves the previous text in place.
        if (!StringUtils.isEmpty(item.getText())) {
            String title = item.getTitle();
            try {
                content_textTitlee.setText(Html.fromHtml(title.replace(item.getText(), "<b><font color=" + normalColor + ">" + item.getText() + "</font></b>")));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // This runs after the highlight, so for is_before 1 the content title is overwritten with
        // the plain title in gray, and past entries never show the highlight. The green branch
        // must clear the color filter and reset each color, because views are recycled from
        // earlier entries.
        if (item.getIs_before() == 1) {
            llDay.setBackgroundResource(R.drawable.shape_gray_f2f2_19dp);
            dayImgIv.setColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
            dayLineIv.setBackgroundColor(Color.parseColor("#aaaaaa"));
            jiaojieLine000.setBackgroundColor(Color.parseColor("#aaaaaa"));
            jiaojie_line01.setBackgroundColor(Color.parseColor("#aaaaaa"));
            textTime.setTextColor(Color.parseColor("#aaaaaa"));
            dayLineIv02.setBackgroundColor(Color.parseColor("#aaaaaa"));
            dayLineIv03.setBackgroundResource(R.drawable.shape_gray_dot);
            content_textTitlee.setText(item.getTitle());
            content_textTitlee.setTextColor(Color.parseColor("#aaaaaa"));
            content_line01.setBackgroundColor(Color.parseColor("#aaaaaa"));
        } else {
            llDay.setBackgroundResource(R.drawable.button_green_5dp);
            dayImgIv.clearColorFilter();
            dayLineIv.setBackgroundColor(Color.parseColor("#D6E7D3"));
            jiaojieLine000.setBackgroundColor(Color.parseColor("#D6E7D3"));
            jiaojie_line01.setBackgroundColor(Color.parseColor("#D6E7D3"));
            textTime.setTextColor(Color.parseColor("#999999"));
            dayLineIv02.setBackgroundColor(Color.parseColor("#D6E7D3"));
            dayLineIv03.setBackgroundResource(R.drawable.shape_green_dot);
            content_line01.setBackgroundColor(Color.parseColor("#D6E7D3"));
        }
    }
}
