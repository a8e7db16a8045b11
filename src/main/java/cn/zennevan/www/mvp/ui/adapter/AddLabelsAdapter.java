/*
 * Builds one section per tag group: a header whose text, side lines and rounded outline use the
 * group's title colour, with a grid of the group's sub-tags beneath it. Each grid cell takes the
 * group's selected or unselected colours according to its act flag. Tapping a cell posts a Tid
 * event carrying that sub-tag's id on the default EventBus.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.mvp.model.entity.GodTagBefore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddLabelsAdapter extends BaseQuickAdapter<GodTagBefore.DataBean, BaseViewHolder> {
    public AddLabelsAdapter(int layoutResId, List<GodTagBefore.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GodTagBefore.DataBean item) {
        // The header and each grid item both show their name in a view with the id textTitle.
        helper.setText(R.id.textTitle, item.getName());
        helper.setTextColor(R.id.textTitle, item.getTitleColor());
        helper.setBackgroundColor(R.id.lineLeft, item.getTitleColor());
        helper.setBackgroundColor(R.id.lineRight, item.getTitleColor());

        TextView textName = helper.getView(R.id.textTitle);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        // A 15 dp corner radius and a 1 dp stroke give the header a white pill outline in the
        // title colour; dip2px scales both to the screen density.
        gradientDrawable.setCornerRadius(ScreenUtils.dip2px(mContext, 15));
        gradientDrawable.setStroke(ScreenUtils.dip2px(mContext, 1), item.getTitleColor());
        textName.setBackground(gradientDrawable);


        GridView gridLabels = helper.getView(R.id.gridLabels);

        // A new grid adapter is made on every bind over this group's own sub-tag list, so a
        // recycled row never shows another group's tags.
        CommonAdapter<GodTagBefore.DataBean.SubdataBean> adapter = new CommonAdapter<GodTagBefore.DataBean.SubdataBean>(mContext, R.layout.item_add_label, item.getSubdata()) {
            @Override
            protected void convert(ViewHolder holder, GodTagBefore.DataBean.SubdataBean subdata, int pos) {
                TextView textLabel = holder.getView(R.id.textTitle);
                // Concatenating with an empty string turns a null name into the text null instead
                // of failing.
                textLabel.setText("" + subdata.getName());

                // Only act equal to 1 counts as selected, shown as white text on the group's
                // selected background; every other value uses the unselected text and background
                // colours.
                if (subdata.getAct() == 1) {
                    textLabel.setTextColor(Color.WHITE);
                    GradientDrawable selectDrawable = new GradientDrawable();
                    selectDrawable.setColor(item.getSelectBgColor());
                    selectDrawable.setCornerRadius(ScreenUtils.dip2px(mContext, 4));
                    textLabel.setBackground(selectDrawable);
                } else {
                    textLabel.setTextColor(item.getUnselectTvColor());
                    GradientDrawable unSelectDrawable = new GradientDrawable();
                    unSelectDrawable.setColor(item.getUnselectBgColor());
                    unSelectDrawable.setCornerRadius(ScreenUtils.dip2px(mContext, 4));
                    textLabel.setBackground(unSelectDrawable);
                }
            }
        };
        gridLabels.setAdapter(adapter);
        gridLabels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap does not change act, so a cell's highlight changes only when the data is
                // rebound. position indexes the same sub-tag list the grid adapter was given.
                EventBus.getDefault().post(new BaseEvent("Tid", item.getSubdata().get(position).getId()));

            }
        });

    }
}
