/*
 * Shows a bottom-anchored two-pane picker over arrayList, which the caller fills before showing.
 * The left pane lists every VerbalTrickBean. The right pane lists the children (v) of the beans
 * whose act equals CHOOSE_Bean. Tapping a left row moves the mark to that bean and swaps in its
 * children. Tapping a right row marks that child, closes the dialog and passes the child's n to
 * the callback. The marks are written into the shared bean objects, so the next showing opens on
 * the last chosen category.
 */
package cn.zennevan.www.app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennevan.www.R
import cn.zennevan.www.app.utils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * These are the values of the act flag on beans and child beans: 1 marks the chosen entry and 0
 * marks the rest.
 */
var CHOOSE_Bean = 1
var NO_CHOOSE_Bean = 0
/**
 * 底部弹出的两级列表选择对话框：左侧选分类，右侧选具体条目
 * */
class ShowVerbalTrickListDialog(var context: Context) {
    var dialogView: View? = null
    var TAG:String = javaClass.name
    var arrayList = ArrayList<VerbalTrickBean>()
    var rightList = ArrayList<VerbalTrickBean.VerbalTrickChildBean>()
    var leftList = ArrayList<VerbalTrickBean>()
    /**
     * This is set only by a left-row tap, and its partner below only by a right-row tap. Reading
     * either one before its first tap throws.
     */
    lateinit var curChoosIndustryValue: VerbalTrickBean
    lateinit var curChoosIndustryVBValue: VerbalTrickBean.VerbalTrickChildBean
    var bottomDialog: Dialog? = null
    fun showVerbalTrickListDialog(callback: ChooseEndCallBack) {
        if (bottomDialog != null && bottomDialog!!.isShowing) {
            disDialog()
            return
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_verbaltrick_list_layout, null)
        bottomDialog = Dialog(context)
        val leftRv = dialogView!!.findViewById<RecyclerView>(R.id.dialog_choose_industry_layout_rv_left)
        val rightRv = dialogView!!.findViewById<RecyclerView>(R.id.dialog_choose_industry_layout_rv_right)
        leftList.clear()
        rightList.clear()
        // Example: with A(act 0) and B(act 1), leftList becomes [A, B] and rightList holds B's
        // children. If several beans are marked, their children are joined in order. If none is
        // marked, the right pane starts empty. A marked bean with a null v throws here.
        arrayList.forEach {
            leftList.add(it)
            if(it.act==CHOOSE_Bean){
                it.v!!.forEach { item ->
                    rightList.add(item)
                }
            }
        }
        val leftAdapter = DialogChoosIndustryLeftRvAdapter(R.layout.dialog_choose_verbaltrick_list_left_layout, leftList)
        val rightAdapter = DialogChoosIndustryRightRvAdapter(R.layout.dialog_choose_verbaltrick_list_right_layout, rightList)
        leftRv.layoutManager = LinearLayoutManager(context)
        rightRv.layoutManager = LinearLayoutManager(context)
        leftAdapter.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                curChoosIndustryValue = leftList[i]
                // Marks the tapped row and unmarks every other row, so only one category stays
                // marked.
                for(ii in 0 until leftList.size) {
                    if (i ==ii) {
                        LogUtils.LogE(TAG, "left选择了：${leftList[ii]}")
                        leftList[ii].act=CHOOSE_Bean
                    } else {
                        leftList[ii].act=NO_CHOOSE_Bean
                    }
                }
                leftAdapter.notifyDataSetChanged()
                // The list is refilled in place, so rightAdapter keeps the same list object it was
                // given.
                rightList.clear()
                curChoosIndustryValue.v!!.forEach {
                    rightList.add(it)
                }
                rightAdapter.notifyDataSetChanged()
            }
        }
        rightAdapter.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                curChoosIndustryVBValue = rightList[i]

                // Marks only the tapped child, the same way the left pane marks a single category.
                for(ii in 0 until rightList.size) {
                    if (ii==i) {
                       rightAdapter.data[ii].act=
                            CHOOSE_Bean
                    } else {
                        rightAdapter.data[ii].act=
                            NO_CHOOSE_Bean
                    }
                }
                rightAdapter.notifyDataSetChanged()

                // The dialog closes before the callback runs, and the chosen child's n must be
                // non-null or the !! throws.
                bottomDialog!!.dismiss()
                callback.chooseEndCallBack(curChoosIndustryVBValue.n!!)
            }
        }
        leftRv.adapter = leftAdapter
        rightRv.adapter = rightAdapter


        // The content is set first, then the window is given bottom gravity, a transparent
        // background, full width and a height from the chat_bottom_height dimension.
        bottomDialog!!.setContentView(dialogView!!)
        bottomDialog!!.window?.setGravity(Gravity.BOTTOM)
        bottomDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val chat_bottom_height = context.resources.getDimensionPixelSize(R.dimen.chat_bottom_height)
        bottomDialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, chat_bottom_height)
        bottomDialog!!.window?.setWindowAnimations(R.style.dialog_fullscreen_menu)
        bottomDialog!!.show()
    }

    interface ChooseEndCallBack {
        fun chooseEndCallBack(info: String)
    }

    /**
     * Does nothing if no dialog has been created yet.
     */
    fun disDialog() {
        if (bottomDialog != null) {
            bottomDialog!!.dismiss()
        }
    }
}
