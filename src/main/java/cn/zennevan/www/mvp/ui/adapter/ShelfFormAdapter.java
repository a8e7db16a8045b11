/*
 * Fills each list row with a DataBean's title and description, passing both through printNoNull
 * before they are set as text.
 */
package cn.zennevan.www.mvp.ui.adapter;

import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.godform_dataResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.xiaozhibo.R;

import java.util.List;

public class ShelfFormAdapter extends BaseQuickAdapter<godform_dataResponse.DataBean, BaseViewHolder> {
    
    public ShelfFormAdapter(int layoutResId, List<godform_dataResponse.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, godform_dataResponse.DataBean bean) {
        // titleTv is resolved from the xiaozhibo module's R and timeTv from the app's own R, so
        // both ids must exist in the layout given to the constructor. timeTv receives the
        // description.
        holder.setText(R.id.titleTv,StringPrintUtilsKt.printNoNull(bean.getTitle()));
        holder.setText(cn.zennevan.www.R.id.timeTv,StringPrintUtilsKt.printNoNull(bean.getDes()));
    }
}
