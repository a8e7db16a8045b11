/*
 * After a confirmation dialog, clears the activity's local video path and uploaded video URL,
 * hides the delete icon and restores the placeholder cover image. Cancelling changes nothing.
 */
package cn.zennevan.www.mvp.ui.activity

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog

import cn.zennevan.www.R

internal class DeleteVideoClickListener(private val activity: BuildVideoPlayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MaterialDialog(activity)
            .message(text = "确定要删除该视频？")
            .positiveButton(text = "确定") {
                activity.curAudioPath = ""
                activity.curAudioUrl = ""
                activity.ivPicIvdelIv.visibility = View.GONE
                activity.picIvIv.setImageResource(R.drawable.person_set_image01)
            }
            .negativeButton(text = "取消")
            .show()
    }
}
