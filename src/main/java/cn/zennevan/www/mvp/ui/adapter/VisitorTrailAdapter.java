/*
 * Binds visitor-trail rows of two styles: style 1 is a day heading, and style 2 is an entry with
 * category, creation time, time text and title, each hidden when empty. The item's color code
 * picks the color for its keyword, which is then wrapped in bold font tags inside the title and
 * rendered as HTML.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.RadarInfo;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//访客轨迹展示页adapter
public class VisitorTrailAdapter extends BaseQuickAdapter<RadarInfo.DataBean, BaseViewHolder> {

    public VisitorTrailAdapter(int layoutResId, List<RadarInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadarInfo.DataBean item) {
        //时间
        helper.setGone(R.id.viewDay, false);
        helper.setGone(R.id.viewInfo, false);
        TextView textClass = helper.getView(R.id.content_textClass);
        TextView textCreateTime = helper.getView(R.id.content_textCreateTime);
        TextView textTime = helper.getView(R.id.content_textTime);
        TextView content_textTitle = helper.getView(R.id.content_textTitle);
        // Keyword color: code 1 and any unknown code keep black, 2 is green and 3 is light gray.
        String color = "#000000";
        if (item.getColor() == 1) {
            color = "#000000";
        } else if (item.getColor() == 2) {
            //绿色
            color = "#26A51C";
        } else if (item.getColor() == 3) {
            //灰色
            color = "#F2F2F2";
        }
        // Both sections start hidden, so a style other than 1 or 2 shows neither and a recycled
        // row keeps nothing from its last item.
        helper.setGone(R.id.viewDay, false);
        helper.setGone(R.id.viewInfo, false);

        if (item.getStyle() == 1) {
            helper.setGone(R.id.viewDay, true);
            helper.setGone(R.id.viewInfo, false);
            helper.setText(R.id.textDay, item.getTitle());
        } else if (item.getStyle() == 2) {
            helper.setGone(R.id.viewDay, false);
            helper.setGone(R.id.viewInfo, true);
            textClass.setVisibility(StringUtils.isEmpty(item.getClass_text()) ? View.GONE : View.VISIBLE);
            textCreateTime.setVisibility(StringUtils.isEmpty(item.getCreate_time()) ? View.GONE : View.VISIBLE);
            textTime.setVisibility(StringUtils.isEmpty(item.getTime_text()) ? View.GONE : View.VISIBLE);
            textClass.setText(StringUtils.isEmpty(item.getClass_text()) ? "" : item.getClass_text());
            textCreateTime.setText(StringUtils.isEmpty(item.getCreate_time()) ? "" : "时间：" + item.getCreate_time());
            textTime.setText(StringUtils.isEmpty(item.getTime_text()) ? "" : item.getTime_text());
            content_textTitle.setText(StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        }
        // Runs for either style and replaces the plain title in content_textTitle with markup,
        // wrapping every occurrence of the keyword. For color 2, title "opened card" with text
        // "card" becomes "opened <b><font color=#26A51C>card</font></b>".
        String s = item.getTitle();
        if (!StringUtils.isEmpty(item.getText())) {
            try {
                String t = s.replace(item.getText(), "<b><font color=" + color + ">" + item.getText() + "</font></b>");
                // The area text is then bolded in black inside the already marked-up string.
                if (!StringUtils.isEmpty(item.getArea_text())) {
                    t = t.replace(item.getArea_text(), "<b><font color=" + "#000000" + ">" + item.getArea_text() + "</font></b>");
                }
                content_textTitle.setText(Html.fromHtml(t));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
