// Rows of the customer form list (CustomerFormActivity, a stub screen that lists placeholder rows).
package cn.zennevan.www.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerFormAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public CustomerFormAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    /**
     * The caller fills the list with placeholder values only, so each row shows its layout as designed.
     */
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
    }
}
