/*
 * Bridges a Retrofit download call to a DownloadListener: a network failure reports onFail, and a
 * response is written to path.
 */
package cn.zennevan.www.mvp.ui.activity

import cn.zennevan.www.app.net.DownloadListener
import cn.zennevan.www.app.utils.DownLoadFileUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownFileCallback(val downloadListener: DownloadListener,val path: String) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        downloadListener.onFail("网络错误～")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Retrofit delivers onResponse on the Android main thread, so the disk write runs on a new
        // thread.
        Thread {
            DownLoadFileUtils().writeResponseToDisk(path, response, downloadListener)
        }.start()
    }
}
