// Rows of the my-dynamics list (MyDynamicsActivity, a stub screen that lists placeholder rows).
package cn.zennevan.www.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyDynamicsAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MyDynamicsAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    /**
     * The caller fills the list with placeholder values only, so each row shows its layout as designed.
     */
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
    }
}
