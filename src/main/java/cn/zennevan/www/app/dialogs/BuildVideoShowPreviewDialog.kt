/*
 * Clears the clipboard, then shows a video-build preview dialog whose iv_2 image dismisses it.
 */
package cn.zennevan.www.app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import cn.zennevan.www.R
import cn.zennevan.www.app.utils.ClipboardUtils

object BuildVideoShowPreviewDialog {
    fun show(
             context: Context?) {
        ClipboardUtils.clearClipboard()
        //首先获取视图
        val view = LayoutInflater.from(context!!).inflate(R.layout.layout_video_build_preview, null)
        // The context was asserted non-null during inflation, so a null context fails before this
        // builder runs.
        val mDialog = AlertDialog.Builder(context, R.style.dialog).setView(view).create()
        val iv_2 = view.findViewById<ImageView>(R.id.iv_2)
        //最后点击确定按钮回调的方法
        iv_2.setOnClickListener {
            mDialog.dismiss()
        }
        mDialog.show()
    }

}
