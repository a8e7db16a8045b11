/*
 * Handles the record button by discarding the current voice introduction. Recording and playback
 * stop, the pending record-time runnable is removed, the recording views return to their
 * not-started look, and curAudioPath is cleared. The now empty path is then saved through
 * CommonRepository, with loading shown during the request and the result passed to
 * SaveVoiceSubscriber.
 */
package cn.zennevan.www.mvp.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.mvp.model.CommonRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class RecordButtonClickListener(val activity: PersonSetActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.curRecordStatus = PersonSetActivity.RecordStatus.NoStart
        // Any exception from stopRecording is printed and ignored, so the UI reset below still
        // runs.
        try {
            activity.recorder.stopRecording()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.stopPlay()
        // Removing it keeps the scheduled record-time runnable from running again on the handler.
        activity.handler.removeCallbacks(activity.addRecoundTimeRun)
        activity.findViewById<TextView>(R.id.personSetActivityRecordTopTv).text = "语音介绍能给人留下深刻印象"
        activity.findViewById<ImageView>(R.id.day_center_iv).setImageResource(R.drawable.ic_record_start_bt)
        activity.findViewById<LinearLayout>(R.id.personSetActivityPlayingLL).visibility = View.GONE
        activity.findViewById<TextView>(R.id.personSetActivityRecordRightTopBt).visibility = View.GONE
        activity.findViewById<TextView>(R.id.personSetActivityRecordRightTopBt).text = "完成"
        activity.findViewById<TextView>(R.id.personSetActivityRecordRightTopDelBt).visibility = View.GONE
        activity.findViewById<TextView>(R.id.personSetActivityRecordingBottomTv).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.personSetActivityRecordingBottomTv).text = "点击录制"
        activity.findViewById<ImageView>(R.id.day_center_iv).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.personSetActivityPlayBt).visibility = View.GONE
        // Cleared before the save call, so saveVoiceInfo receives an empty string.
        activity.curAudioPath = ""

        // The request retries through RetryWithDelay with the Constant count and delay. The second
        // subscribeOn makes showLoading in doOnSubscribe run on the main thread, while the first
        // keeps the request on io. hideLoading runs on completion, error or disposal.
        ArtUtils.obtainAppComponentFromContext(activity).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .saveVoiceInfo(activity.curAudioPath)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(ShowLoadingConsumer(activity)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(HideLoadingAction(activity))
                .subscribe(SaveVoiceSubscriber(activity, ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()))
    }
}
