/*
 * Shows each filter group as a name above a grid of its values, marking a value selected when its
 * act flag is 1. A tap on a grid cell does not change any selection here; it posts a
 * "chooseFillter" BaseEvent on the default EventBus, carrying the cell's position and the whole
 * group.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.GridView;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.mvp.model.entity.ChooseFillter;
import cn.zennevan.www.mvp.model.entity.FillterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RadarFilterAdapter extends BaseQuickAdapter<FillterBean, BaseViewHolder> {

    public RadarFilterAdapter(int layoutResId, List<FillterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FillterBean item) {
        helper.setText(R.id.tt28, item.getName());
        GridView gridView = helper.getView(R.id.gridView);
        // A new grid adapter is built on each bind, and its selection state comes only from each
        // value's act field.
        gridView.setAdapter(new CommonAdapter<FillterBean.ValueBean>(mContext, R.layout.item_radar_clue_item, item.getValue()) {
            @Override
            protected void convert(ViewHolder holder, FillterBean.ValueBean o, int position) {
                holder.setText(R.id.textN, o.getName());
                TextView textN = holder.getView(R.id.textN);
                if (o.getAct() == 1) {
                    textN.setSelected(true);
                } else {
                    textN.setSelected(false);
                }
            }
        });
        // The position is the index within item.getValue(), and it is sent together with its
        // group.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            ChooseFillter chooseFillter = new ChooseFillter(position, item);
            EventBus.getDefault().post(new BaseEvent("chooseFillter", chooseFillter));
        });

    }
}
