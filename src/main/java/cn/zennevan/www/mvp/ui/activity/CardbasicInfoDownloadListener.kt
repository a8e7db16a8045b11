/*
 * Reports voice download progress to PersonSetActivity. The waiting overlay is shown on start. On
 * finish it is hidden and the record status set to Init; on failure it is hidden and the status
 * set to NoStart. View changes are posted through the activity handler so they run on that
 * handler's thread, while progress is only logged.
 */
package cn.zennevan.www.mvp.ui.activity

import android.view.View
import android.widget.RelativeLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.net.DownloadListener
import cn.zennevan.www.app.utils.LogUtils
import com.blankj.utilcode.util.ToastUtils

class CardbasicInfoDownloadListener(val callback: CardbasicInfoCallback) : DownloadListener {
    override fun onStart() {
        callback.activity.handler.post {
            callback.activity.findViewById<RelativeLayout>(R.id.personSetActivityRecordingWaitProgressLL).visibility = View.VISIBLE

        }
    }

    override fun onProgress(progress: Int) {
        LogUtils.LogE(callback.activity.localClassName, "音频下载进度："+progress)

    }

    override fun onFinish(path: String?) {
        // The finish update runs 100 ms after posting, not at once.
        callback.activity.handler.postDelayed({
            callback.activity.findViewById<RelativeLayout>(R.id.personSetActivityRecordingWaitProgressLL).visibility = View.GONE
            callback.activity.updateRecordStatus(PersonSetActivity.RecordStatus.Init)
            LogUtils.LogE(callback.activity.localClassName,"音频下载结束")
        },100)
    }
    override fun onFail(errorInfo: String?) {
        callback.activity.handler.post {
            ToastUtils.showShort("音频下载失败")
            LogUtils.LogE(callback.activity.localClassName,"音频下载失败")

            callback.activity.findViewById<RelativeLayout>(R.id.personSetActivityRecordingWaitProgressLL).visibility = View.GONE
            callback.activity.updateRecordStatus(PersonSetActivity.RecordStatus.NoStart)
        }
    }
}
