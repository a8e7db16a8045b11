/*
 * Binds rows of two switches from a SwitchBean. t1 and t2 show its n and d, t3 and t4 show those
 * of an optional sub_data, switch1 mirrors v and switch2 mirrors the v of sub_data. The ll2
 * container is shown or hidden as the switches change. Each switch click writes its new state
 * straight back into the bean before the whole list refreshes, so the list data holds what the
 * user toggled.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.DepartmentaddEmployeeResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DepartMentAddEmployeeAdapter extends BaseQuickAdapter<DepartmentaddEmployeeResponse.DataBean.SwitchBean, BaseViewHolder> {
    public DepartMentAddEmployeeAdapter(int layoutResId, List<DepartmentaddEmployeeResponse.DataBean.SwitchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentaddEmployeeResponse.DataBean.SwitchBean item) {
        // ll2 is the container whose visibility follows the switches.
        View view = helper.getView(R.id.ll2);

        helper.setText(R.id.t1, item.getN());
        helper.setText(R.id.t2, item.getD());

        // t3 and t4 are filled from sub_data, or cleared when it is absent.
        if (item.getSub_data() != null) {
            helper.setText(R.id.t3, item.getSub_data().getN());
            helper.setText(R.id.t4, item.getSub_data().getD());
        } else {
            helper.setText(R.id.t3, "");
            helper.setText(R.id.t4, "");
        }
        SwitchCompat switchCompat = helper.getView(R.id.switch1);
        SwitchCompat switchCompat2 = helper.getView(R.id.switch2);
        // Only a v of 1 checks the switch, but ll2 is hidden only when v is 0. Any other value,
        // such as 2, leaves the switch unchecked while ll2 stays visible.
        switchCompat.setChecked(item.getV() == 1);
        if (item.getV() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        switchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when the click listener runs, so the bean
                // takes the value the user just set.
                if (switchCompat.isChecked()) {
                    item.setV(1);
                    view.setVisibility(View.VISIBLE);
                } else {
                    item.setV(0);
                    view.setVisibility(View.GONE);
                }
                // notifyDataSetChanged rebinds every row, and convert then sets switch1 and ll2
                // again from the updated v.
                notifyDataSetChanged();
            }
        });

        // A null sub_data leaves switch2 unchecked.
        try {
            switchCompat2.setChecked(item.getSub_data() != null && item.getSub_data().getV() == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switchCompat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sub_data there is nowhere to store the state, so the click is undone by
                // forcing the switch back off.
                if (item.getSub_data() == null) {
                    switchCompat2.setChecked(false);
                    return;
                }
                // The new state is written to the v of sub_data, not to the row's own v.
                if (switchCompat2.isChecked()) {
                    item.getSub_data().setV(1);
                    view.setVisibility(View.VISIBLE);
                } else {
                    item.getSub_data().setV(0);
                    view.setVisibility(View.GONE);
                }
                notifyDataSetChanged();
            }
        });
    }
}
