// Rows of the mall feature menu (MallsActivity): each MyItem shows its icon and label.
package cn.zennevan.www.mvp.ui.adapter;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.MyItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MallsAdapter extends BaseQuickAdapter<MyItem, BaseViewHolder> {

    public MallsAdapter(int layoutResId, @Nullable List<MyItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyItem item) {
        helper.setText(R.id.textTitle, item.getTitle());
        helper.setImageResource(R.id.imageImg, item.getRes());
    }
}
