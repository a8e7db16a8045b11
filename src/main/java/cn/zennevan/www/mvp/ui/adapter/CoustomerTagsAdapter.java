// One customer's tags in the horizontal list of a CustomerAdapter row, one text per tag.
package cn.zennevan.www.mvp.ui.adapter;

import cn.zennevan.www.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoustomerTagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CoustomerTagsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_coustomer_tags_tv, item);
    }
}
