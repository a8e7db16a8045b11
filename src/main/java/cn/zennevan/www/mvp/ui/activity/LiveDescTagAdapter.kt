/*
 * Shows each tag string from the adapter's list in the row's R.id.tv, passing it through
 * printNoNull before setText.
 */
package cn.zennevan.www.mvp.ui.activity

import cn.zennevan.www.R
import cn.zennevan.www.app.utils.printNoNull

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LiveDescTagAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv, printNoNull(item))
    }
}
