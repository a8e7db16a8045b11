/*
 * Binds each appointment form entry to a row, putting its title in titleTv and its description in
 * timeTv, with printNoNull applied to both values before display.
 */
package cn.zennevan.www.mvp.ui.adapter;

import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.appointmentform_dataResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.xiaozhibo.R;

import java.util.List;

public class AppointmentFormAdapter extends BaseQuickAdapter<appointmentform_dataResponse.DataBean, BaseViewHolder> {
    public AppointmentFormAdapter(int layoutResId, List<appointmentform_dataResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, appointmentform_dataResponse.DataBean item) {
        // titleTv resolves through the imported R class, while timeTv is qualified with the app's
        // own R.
        helper.setText(R.id.titleTv, StringPrintUtilsKt.printNoNull(item.getTitle()));
        helper.setText(cn.zennevan.www.R.id.timeTv, StringPrintUtilsKt.printNoNull(item.getDes()));

    }
}
