/*
 * Renders timeline rows in one of two styles, a day header or an info block, and can highlight
 * parts of the title with bold, colored HTML. The bean's color code picks the highlight color for
 * its text. Its area_text, when present, is also set in bold black.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.GodInfo;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrailAdapter extends BaseQuickAdapter<GodInfo.DataBean,BaseViewHolder> {

    private boolean isLive;

    public TrailAdapter(int layoutResId, List<GodInfo.DataBean> data) {
        super(layoutResId,data);
    }

    public void setLiveColor(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    protected void convert(BaseViewHolder holder, GodInfo.DataBean bean) {
        holder.setGone(R.id.viewDay,false);
        holder.setGone(R.id.viewInfo,false);

        TextView tvClass = holder.getView(R.id.content_textClass);
        TextView tvCreateTime = holder.getView(R.id.content_textCreateTime);
        TextView tvTime = holder.getView(R.id.content_textTime);
        TextView tvTitle = holder.getView(R.id.content_textTitle);
        // Color codes 1, 2 and 3 map to fixed hex colors. Any other code keeps the default set on
        // this line.
        String colorStr = "#000000";
        switch (bean.getColor()) {
            case 1:
                colorStr = "#000000";
                break;
            case 2:
                colorStr = "#26A51C";
                break;
            case 3:
                colorStr = "#F2F2F2";
                break;
        }

        holder.setGone(R.id.viewDay,false);
        holder.setGone(R.id.viewInfo,false);

        // Style 1 shows only viewDay, with the title as the day text. Style 2 shows only viewInfo.
        // Any other style leaves both hidden because of the resets above.
        if (bean.getStyle() == 1) {
            holder.setGone(R.id.viewDay,true);
            holder.setGone(R.id.viewInfo,false);
            holder.setText(R.id.textDay,bean.getTitle());
        } else if (bean.getStyle() == 2) {
            holder.setGone(R.id.viewDay,false);
            holder.setGone(R.id.viewInfo,true);

            // StringUtils.isEmpty treats null and "" alike. Each line is gone and set to "" when
            // its field is empty, so empty fields take no space.
            tvClass.setVisibility(StringUtils.isEmpty(bean.getClass_text())?View.GONE:View.VISIBLE);
            tvCreateTime.setVisibility(StringUtils.isEmpty(bean.getCreate_time())?View.GONE:View.VISIBLE);
            tvTime.setVisibility(StringUtils.isEmpty(bean.getTime_text())?View.GONE:View.VISIBLE);

            tvClass.setText(StringUtils.isEmpty(bean.getClass_text())?"":bean.getClass_text());
            tvCreateTime.setText(StringUtils.isEmpty(bean.getCreate_time())?"":"时间："+bean.getCreate_time());
            tvTime.setText(StringUtils.isEmpty(bean.getTime_text())?"":bean.getTime_text());
            tvTitle.setText(StringUtils.isEmpty(bean.getTitle())?"":bean.getTitle());

            // When class and time texts are both empty, the create time moves into tvTime. For
            // example, only create_time "X" gives tvTime "时间：X" with the other two gone. If
            // create_time is empty too, tvTime stays visible with "".
            if (StringUtils.isEmpty(bean.getClass_text()) && StringUtils.isEmpty(bean.getTime_text())) {
                tvClass.setVisibility(View.GONE);
                tvCreateTime.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(StringUtils.isEmpty(bean.getCreate_time())?"":"时间："+bean.getCreate_time());
            }

        }

        // Highlighting runs for any style whenever text is non-empty and overwrites tvTitle's
        // plain title. For style 1 it writes into tvTitle while viewInfo is hidden.
        if (!StringUtils.isEmpty(bean.getText())) {
            String textStr = bean.getTitle();
            // A null title makes replace throw; the catch then leaves the title as it was set
            // earlier. An empty area_text is not replaced.
            try {
                // Every occurrence of text in the title is wrapped. With title "A task", text
                // "task" and color code 2, the result is "A <b><font
                // color=#26A51C>task</font></b>". area_text is then wrapped the same way in
                // #000000.
                String textFont = textStr.replace(bean.getText(), "<b><font color="+ colorStr+">" + bean.getText() + "</font></b>");
                String areaText = StringUtils.isEmpty(bean.getArea_text()) ? textFont : textFont.replace(bean.getArea_text(),
                        "<b><font color=#000000>" + bean.getArea_text() + "</font></b>");
                 // Html.fromHtml turns the tags into styled spans, so the title shows bold colored
                 // runs, not literal markup.
                 tvTitle.setText(Html.fromHtml(areaText));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
