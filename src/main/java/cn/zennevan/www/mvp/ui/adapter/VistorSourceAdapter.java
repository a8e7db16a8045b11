/*
 * Binds visitor-source rows: style 1 shows a day heading, and style 2 shows an entry with its
 * creation time and title. The keyword in the title is then wrapped in bold font tags, in a color
 * chosen by the item's color code, and shown as HTML.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.text.Html;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.SourceInfo;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

//访客轨迹展示页adapter
public class VistorSourceAdapter extends BaseQuickAdapter<SourceInfo.DataBean, BaseViewHolder> {

    public VistorSourceAdapter(int layoutResId, List<SourceInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SourceInfo.DataBean item) {
        //时间
        helper.setGone(R.id.viewDay, false);
        helper.setGone(R.id.viewInfo, false);
        TextView textTime = helper.getView(R.id.content_textTime);
        TextView content_textTitle = helper.getView(R.id.content_textTitle);
        // Code 1 and unknown codes keep black; 2 is green and 3 is light gray.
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

        // Both sections are hidden first, so a recycled row or an unknown style shows neither.
        helper.setGone(R.id.viewDay, false);
        helper.setGone(R.id.viewInfo, false);

        if (item.getStyle() == 1) {
            helper.setGone(R.id.viewDay, true);
            helper.setGone(R.id.viewInfo, false);
            helper.setText(R.id.textDay, item.getTitle());
        } else if (item.getStyle() == 2) {
            helper.setGone(R.id.viewDay, false);
            helper.setGone(R.id.viewInfo, true);
            textTime.setText(StringUtils.isEmpty(item.getCreate_time()) ? "" : "时间：" + item.getCreate_time());
            content_textTitle.setText(StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        }
        // Applies to either style and replaces the title in content_textTitle with every
        // occurrence of the keyword highlighted. A null title throws and is logged, leaving the
        // text set above.
        String s = item.getTitle();
        if (!StringUtils.isEmpty(item.getText())) {
            try {
                content_textTitle.setText(Html.fromHtml(s.replace(item.getText(), "<b><font color=" + color + ">" + item.getText() + "</font></b>")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
