/*
 * Shows a bottom popup listing caller-supplied titles and reports the tapped title through a
 * callback. showDialog works as a toggle: if the popup is showing, the call closes it; otherwise
 * it builds a fresh view, adapter and PopupDialog around paramentView. The selection is kept in
 * each bean's isCheck flag, so it lasts between showings while the caller keeps the same beans.
 */
package cn.zennevan.www.app.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennevan.www.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShowListItemDialog(var paramentView: FrameLayout, var context: Activity, var fillter: List<ShowListItemBean>) {
    var popupDialog: PopupDialog? = null
    var rootView: View?=null
    fun showDialog(view: View, callback: ChooseEndCallBack) {
        // If the popup is already showing, the call only closes it and does not build a new one.
        if(popupDialog != null && popupDialog!!.isShowing()){
            disDialog()
            return
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.tab_popwindow_attachlist,null)
        popupDialog = PopupDialog(paramentView,rootView!!)
        val rv = rootView!!.findViewById<RecyclerView>(R.id.rv)
        val radarFilterAdapter = object: BaseQuickAdapter<ShowListItemBean,BaseViewHolder>(R.layout.tab_popwindow_item,fillter) {
            override fun convert(helper: BaseViewHolder, item: ShowListItemBean?) {
                helper.setText(R.id.tv_text,item!!.title)
                // Checked rows get the accent colour and the tick icon; the other rows get the
                // normal text colour with the tick hidden.
                helper.setTextColor(R.id.tv_text,if (item.isCheck) mContext.resources.getColor(R.color.textcolorAccent) else mContext.resources.getColor(R.color.textFirst))
                helper.setVisible(R.id.yesIv,item.isCheck)
            }
        }
        radarFilterAdapter.onItemClickListener =
                object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        view: View?,
                        position: Int
                    ) {
                        // The callback gets the title before the flags change. The popup stays
                        // open after a pick, so it closes only through disDialog or the next
                        // showDialog call.
                        callback.chooseEndCallBack(radarFilterAdapter.data[position].title)
                        // Every flag is cleared first, so after a tap only the tapped bean is
                        // checked.
                        radarFilterAdapter.data.forEach {
                            it.isCheck = false
                        }
                        radarFilterAdapter.data[position].isCheck = true
                        radarFilterAdapter.notifyDataSetChanged()
                    }
                }
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = radarFilterAdapter
        popupDialog!!.showBOTTOM(view)
    }

    interface ChooseEndCallBack {
        fun chooseEndCallBack(chooseStr: String)
    }

    /**
     * Call this only after showDialog has run once, because popupDialog is null before that and
     * the !! would throw.
     */
    fun disDialog() {
        popupDialog!!.dismiss()
    }
    class ShowListItemBean(title: String = "") {
        var title: String = title
        var isCheck: Boolean =false
    }
}
