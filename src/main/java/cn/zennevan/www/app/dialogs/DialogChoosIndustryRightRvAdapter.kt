/*
 * Binds VerbalTrickChildBean items into list rows, showing each item's n text. The text turns to
 * the selected color when act equals CHOOSE_Bean and to the unselected color otherwise. Both
 * branches assign a color, so a recycled row is always recolored for its new item.
 */
package cn.zennevan.www.app.dialogs

import cn.zennevan.www.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DialogChoosIndustryRightRvAdapter : BaseQuickAdapter<VerbalTrickBean.VerbalTrickChildBean, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<VerbalTrickBean.VerbalTrickChildBean>) : super(layoutResId, data) {}


    override
    fun convert(helper: BaseViewHolder, item: VerbalTrickBean.VerbalTrickChildBean) {
        //DEFAULT
        var words_textColor :Int
        words_textColor=mContext.resources.getColor(R.color.dialog_unselect_tv_color)
        var bg_color : Int
        bg_color =mContext.resources.getColor(R.color.dialog_unselect_bg_color)
        // The same act comparison with CHOOSE_Bean decides selection here as in the left-list
        // adapter.
        if(item.act == CHOOSE_Bean){
            words_textColor=mContext.resources.getColor(R.color.dialog_select_tv_color)
            bg_color =mContext.resources.getColor(R.color.dialog_select_bg_color)
        }else{
            words_textColor=mContext.resources.getColor(R.color.dialog_unselect_tv_color)
            bg_color =mContext.resources.getColor(R.color.dialog_unselect_bg_color)
        }
        // Only the label's text and text color are applied to the row.
        helper.setText(R.id.dialog_choose_verbaltrick_list_right_layout_tv, item.n)
                .setTextColor(R.id.dialog_choose_verbaltrick_list_right_layout_tv,words_textColor)
    }
}
