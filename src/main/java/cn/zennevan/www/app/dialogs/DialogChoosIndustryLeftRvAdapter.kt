/*
 * Binds VerbalTrickBean items into list rows, showing each item's n text. The text color depends
 * on whether the item's act equals CHOOSE_Bean. Selected rows also paint split_line in the
 * selected text color, and all other rows paint it a fixed gray. Because each branch sets both the
 * text color and split_line, a recycled row never keeps the colors of its previous item.
 */
package cn.zennevan.www.app.dialogs

import android.graphics.Color
import cn.zennevan.www.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DialogChoosIndustryLeftRvAdapter : BaseQuickAdapter<VerbalTrickBean, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<VerbalTrickBean>) : super(layoutResId, data) {}


    override
    fun convert(helper: BaseViewHolder, item: VerbalTrickBean) {
        //DEFAULT
        var words_textColor: Int
        words_textColor = mContext.resources.getColor(R.color.dialog_unselect_tv_color)
        var bg_color: Int
        bg_color = mContext.resources.getColor(R.color.dialog_unselect_bg_color)
        // The selected state is decided solely by comparing act with CHOOSE_Bean.
        if (item.act == CHOOSE_Bean) {
            words_textColor = mContext.resources.getColor(R.color.dialog_select_tv_color)
            bg_color = mContext.resources.getColor(R.color.dialog_select_bg_color)
            // The split line reuses the selected text color, so it matches the highlighted label.
            helper.setBackgroundColor(R.id.split_line, words_textColor)
        } else {
            words_textColor = mContext.resources.getColor(R.color.dialog_unselect_tv_color)
            bg_color = mContext.resources.getColor(R.color.dialog_unselect_bg_color)
            helper.setBackgroundColor(R.id.split_line, Color.parseColor("#E7E7E7"))
        }
        // Only the label's text and color are written here, and split_line was already set in the
        // branch above.
        helper
                .setText(R.id.dialog_choose_verbaltrick_list_left_layout_, item.n)
                .setTextColor(R.id.dialog_choose_verbaltrick_list_left_layout_, words_textColor)

    }
}
