/*
 * Shows a dialog with an editable field prefilled from clipTv. The close icon only dismisses it.
 * The Next button sends the current text as the "DATA" extra to Video_url_collectActivity and then
 * dismisses the dialog.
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
import cn.zennevan.www.mvp.ui.activity.Video_url_collectActivity

object VideoClipTvDialog {
    fun show(context: Context?, clipTv:String?){
        ClipboardUtils.clearClipboard()
        // context!! throws on a null context before any view is built. The layout is inflated
        // without a parent because the AlertDialog supplies the window it is placed in.
        var mViewDialog = LayoutInflater.from(context!!).inflate(R.layout.layout_video_clip_tv,null )
        var mDialog = AlertDialog.Builder(context, R.style.dialog).setView(mViewDialog).create()
        val  img_Close = mViewDialog.findViewById<ImageView>(R.id.closeBt)
        val  clip_content = mViewDialog.findViewById<EditText>(R.id.clipContent)
        val  next = mViewDialog.findViewById<Button>(R.id.clipNextBt)
        clip_content.setText(clipTv)
        img_Close.setOnClickListener {
            mDialog.dismiss()
        }
        next.setOnClickListener {
            var intent = Intent(context, Video_url_collectActivity::class.java)
            // The field is read at click time, so any edits made after the prefill are what gets
            // sent.
            context.startActivity(intent.putExtra("DATA",clip_content.text.toString()))
            mDialog.dismiss()
        }
        mDialog.show()
    }
}
