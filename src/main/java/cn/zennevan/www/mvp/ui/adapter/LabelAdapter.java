/*
 * A sectioned tag list. Header rows show the section's header text, and item rows show the wrapped
 * tag's name, each in the c_text view of its own layout.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.annotation.SuppressLint;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.mvp.model.entity.MySection;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LabelAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {


    public LabelAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);

    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.c_text, item.header);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.c_text, item.t.getName());

        // getTagLableColor() is called on every item bind. Element 0 becomes the background color
        // and element 1 the text color.
        int[] colors = ProjectUtils.getTagLableColor();
        helper.setBackgroundColor(R.id.c_text, colors[0]);
        helper.setTextColor(R.id.c_text, colors[1]);


    }


}
