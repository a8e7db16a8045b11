// Rows of the privileged coupon list (PrivilegedCouponsActivity): each coupon row offers its share button,
// whose click the activity handles (poster when can_get is 1).
package cn.zennevan.www.mvp.ui.adapter;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.CouponindexResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PrivilegedCouponsAdapter extends BaseQuickAdapter<CouponindexResponse.ListBean, BaseViewHolder> {

    public PrivilegedCouponsAdapter(int layoutResId, @Nullable List<CouponindexResponse.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponindexResponse.ListBean item) {
        helper.addOnClickListener(R.id.shareBt);
    }
}
