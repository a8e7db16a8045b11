package cn.zennevan.www.mvp.ui.fragment

// Coupon-bag rows of CardVoucherFragment: title and description; the share button (shown when the
// bag can be handed out) opens the fragment's share-count popup.
import android.view.View
import cn.zennevan.www.R
import cn.zennevan.www.mvp.model.entity.CouponBagResponse.CouponBagBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CardVoucherFragmentAdapter(val fragment: CardVoucherFragment, layoutResId: Int, data: List<CouponBagBean>) :
        BaseQuickAdapter<CouponBagBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CouponBagBean) {
        helper.setText(R.id.tvVoucherStyle, item.title ?: "")
        helper.setText(R.id.tvVoucherContent, item.des ?: "")
        val share = helper.getView<View>(R.id.tvVoucherShare)
        share.visibility = if (item.canGet == 0) View.GONE else View.VISIBLE
        share.setOnClickListener { fragment.showShareWindow(item.id, item.limit) }
    }
}
