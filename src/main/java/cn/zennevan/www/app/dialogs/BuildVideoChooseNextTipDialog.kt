// Tip on the video-build screen explaining the "next step" content (goods, form or activity) a
// viewer is led to after the video; closes with iv_2 and then calls the dismiss listener.
package cn.zennevan.www.app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import cn.zennevan.www.R

object BuildVideoChooseNextTipDialog {
    fun show(context: Context?, onDismissListener: DialogInterface.OnDismissListener?) {
        val view: View = LayoutInflater.from(context!!).inflate(R.layout.layout_video_build_choose_next_tip, null)
        val mDialog = AlertDialog.Builder(context, R.style.dialog).setView(view).create()
        view.findViewById<ImageView>(R.id.iv_2).setOnClickListener {
            mDialog.dismiss()
        }
        mDialog.setOnDismissListener(onDismissListener)
        mDialog.show()
    }
}
