// Preset follow-up prompts listed in ShowAddFollowUpDialog, one text per row.
package cn.zennevan.www.app.dialogs

import cn.zennevan.www.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShowAddFollowUpDialogRvAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.dialog_add_follow_layout_item_tv, item)
    }
}
