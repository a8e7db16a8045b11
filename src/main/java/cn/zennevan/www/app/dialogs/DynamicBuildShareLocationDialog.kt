/*
 * Copies clipTv to the clipboard, then shows a dialog with two buttons. clBt only closes the
 * dialog. goBt hands the text and the file list to ShareUtils.shareWechatPengyouQuan and then
 * closes it.
 */
package cn.zennevan.www.app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.zennevan.www.R
import cn.zennevan.www.app.utils.ClipboardUtils
import cn.zennevan.www.app.utils.ShareUtils
import java.io.File

object DynamicBuildShareLocationDialog {
    fun show(context: Context?,list: List<File> ,clipTv: String?) {

        // The copy happens before the dialog appears, so the text is on the clipboard whichever
        // button is pressed.
        ClipboardUtils.copyText(clipTv)
        //首先获取视图
        val view = LayoutInflater.from(context!!).inflate(R.layout.layout_dynamic_build_share_location, null)
        val mDialog = AlertDialog.Builder(context, R.style.dialog).setView(view).create()

        val clBt = view.findViewById<TextView>(R.id.clBt)
        val goBt  = view.findViewById<TextView>(R.id.goBt)

        clBt.setOnClickListener {
            mDialog.dismiss()
        }

        goBt.setOnClickListener {
            // The list of files is passed through unchanged, together with clipTv.
            ShareUtils.shareWechatPengyouQuan(context,clipTv,list)
            mDialog.dismiss()
        }

        mDialog.show()
    }

}
