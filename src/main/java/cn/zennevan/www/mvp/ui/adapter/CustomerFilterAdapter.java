/*
 * Renders each filter group as a title plus a GridView of options. An option's act flag, where 1
 * means selected, picks the green or the black outlined style. Taps change the act flags on the
 * FillterBean.ValueBean objects themselves, so the selection lives in the data list the caller
 * passed in and can be read back from it. A group whose type is "radio" keeps a single option
 * selected; any other type toggles options independently.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.GridView;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.FillterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CustomerFilterAdapter extends BaseQuickAdapter<FillterBean, BaseViewHolder> {
    public CustomerFilterAdapter(int layoutResId, List<FillterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FillterBean item) {
        helper.setText(R.id.title, item.getName());
        GridView gridView = helper.getView(R.id.gridView);
        List<FillterBean.ValueBean> value = item.getValue();
        // A new grid adapter is built per bind over the group's own value list, so its items are
        // the same objects the click handler changes.
        CommonAdapter<FillterBean.ValueBean> radapter =
                new CommonAdapter<FillterBean.ValueBean>(mContext, R.layout.item_radar_clue_item, value) {
                    @Override
                    protected void convert(ViewHolder holder, FillterBean.ValueBean item, int position) {
                        holder.setText(R.id.textN, item.getName());
                        TextView textView = holder.getView(R.id.textN);
                        if (item.getAct() == 1){
                            textView.setBackground(mContext.getResources().getDrawable(R.drawable.button_green_stoke_3dp));
                            textView.setTextColor(mContext.getResources().getColor(R.color.textcolorAccent));
                        }else{
                            textView.setBackground(mContext.getResources().getDrawable(R.drawable.button_black_stoke_3dp));
                            textView.setTextColor(mContext.getResources().getColor(R.color.textFirst));
                        }
                    }
                };
        gridView.setAdapter(radapter);

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // radapter.getItem returns the bean at the tapped grid position.
            FillterBean.ValueBean valueBean = radapter.getItem(position);
            // In a radio group every option is cleared first. The toggle below then sees act 0 on
            // the tapped option and sets it to 1, so tapping an option that is already selected
            // leaves it selected rather than emptying the group.
            if("radio".equals(item.getType())){
                for (int i = 0; i < radapter.getCount(); i++) {
                     radapter.getItem(i).setAct(0);
                }
            }
            if (valueBean.getAct() == 1){
                valueBean.setAct(0);
            }else{
                valueBean.setAct(1);
            }
            // Redraws the grid so the changed flags take on their outline and text color.
            radapter.notifyDataSetChanged();
        });

    }
}
