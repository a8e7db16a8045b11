/*
 * A flat tag list that puts each GodTagsBean's name, passed through printNoNull, into c_text and
 * colors it from ProjectUtils.
 */
package cn.zennevan.www.mvp.ui.adapter;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.GodTagsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LabelAdapter2 extends BaseQuickAdapter<GodTagsBean, BaseViewHolder> {


    public LabelAdapter2(int layoutResId, @Nullable List<GodTagsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GodTagsBean item) {
        helper.setText(R.id.c_text, StringPrintUtilsKt.printNoNull(item.getName()));
        // The colors are fetched on every bind. Index 0 is used as the background color and index
        // 1 as the text color.
        int[] colors = ProjectUtils.getTagLableColor();
        helper.setBackgroundColor(R.id.c_text, colors[0]);
        helper.setTextColor(R.id.c_text, colors[1]);

    }

}
