// Click on LiveDescActivity's "取消直播" title button (set by LiveDescNetDataSubscriber): confirms, then cancels the live.
package cn.zennevan.www.mvp.ui.activity

import android.app.AlertDialog
import android.view.View

import cn.zennevan.www.app.net.response.live_introduceResponse

/**
 * The two constructor parameters are not read in onClick.
 */
class LiveDescNetDataClickListener(
    subscriber: LiveDescNetDataSubscriber,
    response: live_introduceResponse
) : View.OnClickListener {

    override fun onClick(v: View) {
        // If the view's context is not the LiveDescActivity itself, for example a wrapped context,
        // the cast yields null and the click does nothing.
        val activity = v.context as? LiveDescActivity ?: return
        AlertDialog.Builder(activity)
            .setMessage("是否确认取消直播？")
            .setPositiveButton("确定") { dialog, _ ->
                activity.LiveRoom_cancelLive()
                // Only the positive button cancels the live. The negative button has no listener
                // and just closes the dialog.
                dialog?.dismiss()
            }
            .setNegativeButton("取消", null)
            .create()
            .show()
    }
}
