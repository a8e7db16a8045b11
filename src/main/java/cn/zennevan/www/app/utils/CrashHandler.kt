/*
 * Installs the singleton instance as the process-wide default uncaught exception handler. It
 * counts crashes that come within 7000 ms of the previous one, keeping that count and the last
 * crash time in SPUtils. Each crash is logged, and the process then ends after a one-second pause.
 * When the count exceeds 3, the handler shows a toast, resets the count and exits at once.
 */
package cn.zennevan.www.app.utils

import android.content.Context
import android.util.Log

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null
    private var mContext: Context? = null


    fun init(context: Context) {
        mContext = context
        // The previous default handler is kept before being replaced, so uncaughtException can
        // still delegate to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // Control reaches the previous handler only when handleException returns false.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler!!.uncaughtException(thread, ex)
        } else {
            try {
                // Pauses for one second, then System.exit(0) ends the process.
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                Log.e(TAG, "error : ", e)
            }
            System.exit(0)
        }
    }

    private fun handleException(ex: Throwable?): Boolean {
        if (ex == null) return false

        Log.e("wanbaoproject", Log.getStackTraceString(ex))
        try {
            // If the stored time cannot be parsed as a Long, the catch block stores the current
            // time and still increments the count. Example: a crash 5000 ms after the stored time
            // adds one, while one 8000 ms later leaves the count unchanged.
            var lastTime = SPUtils.getInstance().getString("is_need_out_time").toLong();
            var crurtime = System.currentTimeMillis()

            if((crurtime-lastTime)<7000){
                SPUtils.getInstance().put("is_need_outCount",SPUtils.getInstance().getInt("is_need_outCount")+1)
            }
        }catch (e:java.lang.Exception){
           e.printStackTrace()
           SPUtils.getInstance().put("is_need_out_time","" +System.currentTimeMillis())
           SPUtils.getInstance().put("is_need_outCount",SPUtils.getInstance().getInt("is_need_outCount")+1)
        }

        // The time is refreshed on every crash, so the 7000 ms window is measured from the latest
        // crash, not the first one.
        SPUtils.getInstance().put("is_need_out_time","" +System.currentTimeMillis())
        // The count is reset only here, so crashes spaced more than 7000 ms apart leave it
        // unchanged rather than clearing it.
        if(SPUtils.getInstance().getInt("is_need_outCount")>3) {
            Log.e("wanbaoproject","很抱歉,程序出现异常,即将退出.")
            SPUtils.getInstance().put("is_need_outCount",0)
            ToastUtils.showLong("很抱歉,程序出现异常,即将退出.")
            System.exit(0)
        }


        return true
    }

    companion object {
        const val TAG = "CrashHandler"
        val instance = CrashHandler()
    }

}
