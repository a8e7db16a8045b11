/*
 * Clears the clipboard and shows the given text in an editable field inside a dialog. The build
 * button opens PublicAcBuildActivity with the field's current text as the "url" extra and closes
 * the dialog. The close button only dismisses it.
 */
package cn.zennevan.www.app.dialogs

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import cn.zennevan.www.R
import cn.zennevan.www.app.utils.ClipboardUtils
import cn.zennevan.www.mvp.ui.activity.PublicAcBuildActivity

object ClipTvDialog {

    fun show(context: Context?, clipTv: String?) {
        ClipboardUtils.clearClipboard()


        //首先获取视图
        val view = LayoutInflater.from(context!!).inflate(R.layout.layout_weixin_clip_tv, null)
        val mDialog = AlertDialog.Builder(context, R.style.dialog).setView(view).create()

        val closeBt = view.findViewById<ImageView>(R.id.closeBt)
        val clipContent = view.findViewById<EditText>(R.id.clipContent)
        val buildBt = view.findViewById<Button>(R.id.buildBt)

        // A null clipTv leaves the field empty, and the user may edit the text before building.
        clipContent.setText(clipTv)

        closeBt.setOnClickListener {
            mDialog.dismiss()
        }

        buildBt.setOnClickListener {
            val intent = Intent(context, PublicAcBuildActivity::class.java)
            // The text is read at click time, so any user edits are what gets passed on, not the
            // original clipTv.
            intent.putExtra("url", clipContent.text.toString())
            context.startActivity(intent)
            mDialog.dismiss()
        }

        mDialog.show()

    }

}
