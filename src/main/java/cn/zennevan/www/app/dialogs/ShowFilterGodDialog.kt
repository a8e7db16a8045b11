/*
 * Shows a popup of filter groups that opens and closes on repeated calls to showFilterGodDialog.
 * Each open inflates a fresh view and builds a new PopupDialog around paramentView. The reset
 * button clears every option's act flag, and confirm passes the fillter list back through
 * ChooseEndCallBack. disDialog relies on popupDialog having been created by an earlier
 * showFilterGodDialog call.
 */
package cn.zennevan.www.app.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennevan.www.R
import cn.zennevan.www.mvp.model.entity.FillterBean
import cn.zennevan.www.mvp.ui.adapter.CustomerFilterAdapter

class ShowFilterGodDialog(var paramentView: FrameLayout,var context: Activity, var fillter: List<FillterBean>) {
    var popupDialog: PopupDialog? = null
    var rootView: View? =null

    interface ChooseEndCallBack {
        fun chooseEndCallBack(list: List<FillterBean>)
    }


    fun showFilterGodDialog(view: View, callback: ChooseEndCallBack) {

        // If the popup is already showing, this call only closes it, so the same trigger both
        // opens and closes it.
        if (popupDialog != null && popupDialog!!.isShowing) {
            disDialog()
            return
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_show_filter_god_layout, null)

        // A tap on otherview dismisses the popup, and any exception is only printed.
        rootView!!.findViewById<View>(R.id.otherview).setOnClickListener {
            try {
                popupDialog!!.dismiss()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        popupDialog = PopupDialog(paramentView, rootView)

        val recyclerView = rootView!!.findViewById<RecyclerView>(R.id.recyclerScreen)
        val radarFilterAdapter = CustomerFilterAdapter(R.layout.item_radar_filter, fillter)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = radarFilterAdapter

        rootView!!.findViewById<TextView>(R.id.dialog_show_filter_god_layout_reset_bt).setOnClickListener {
            // Sets act to 0 on every option in every group's value list, then redraws the whole
            // list.
            for (item in radarFilterAdapter.data) {
                for (item1 in item.value) {
                    item1.act = 0
                }
            }
            radarFilterAdapter.notifyDataSetChanged()
            rootView!!.findViewById<TextView>(R.id.dialog_show_filter_god_layout_reset_bt).visibility = View.VISIBLE
            rootView!!.findViewById<TextView>(R.id.dialog_show_filter_god_layout_sure_bt).visibility = View.VISIBLE
        }

        rootView!!.findViewById<TextView>(R.id.dialog_show_filter_god_layout_sure_bt).setOnClickListener {
            // Sends back the list the dialog was built with, not a copy.
            callback.chooseEndCallBack(fillter)
            disDialog()
        }

        popupDialog!!.showBOTTOM(view)
    }

    fun disDialog() {
        // popupDialog!! throws if showFilterGodDialog has never run.
        popupDialog!!.dismiss()
    }
}
