/*
 * Lets the user paste a video link, sends it to the server's collect call, and on success opens
 * BuildVideoPlayActivity with the returned video URL, title and image. initData prefills the field
 * from the "DATA" extra and wires the clear and query buttons. Video_video_url_collect checks the
 * input, runs the request on an IO thread with retries, and shows a loading indicator while it
 * runs. Results are handled on the main thread. Errors reaching the subscriber go to the app's rx
 * error handler; a status other than 1 only shows the server's info text.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.os.Bundle

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.dialogs.DownProgressDialog
import cn.zennevan.www.app.net.response.Video_video_url_collectResponse
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_video_url_collect.*

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class Video_url_collectActivity : MyBaseActivity() {
    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewBar))
            .init()
        title = "编辑视频"
        clearBt.setOnClickListener { editEt.setText("") }
        queryBt.setOnClickListener { Video_video_url_collect() }
        try {
            // A null or empty extra leaves the field unchanged.
            val stringExtra = intent.getStringExtra("DATA")
            if (!StringUtils.isEmpty(stringExtra)) {
                editEt.setText(stringExtra)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_url_collect
    }

    fun Video_video_url_collect() {
        val url = editEt.text.toString()
        // Empty input shows a toast and sends no request.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showShort("请输入地址")
            return
        }
        // The first subscribeOn puts the request on IO. The later subscribeOn(mainThread) makes
        // doOnSubscribe call showLoading on the main thread. retryWhen resubscribes up to the
        // configured count with a delay before an error reaches the subscriber. doFinally hides
        // the loading indicator after completion, error or disposal.
        ArtUtils.obtainAppComponentFromContext(this)
            .repositoryManager()
            .createRepository(CommonRepository::class.java)
            .Video_video_url_collect("" + url)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer { _: Disposable ->
                showLoading()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<Video_video_url_collectResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(response: Video_video_url_collectResponse) {
                    // Only status 1 continues; for any other status, "" + info shows the text
                    // "null" when info is null.
                    if (response.status != 1) {
                        ToastUtils.showShort("" + response.info)
                        return
                    }
                    val bean = DownProgressDialog.ProgressDialogBean()
                    val data = response.data
                    bean.url=data.video_url
                    ToastUtils.showShort("下载成功")

                    // Each text extra goes through printNoNull, and the shelf flag is always false
                    // for collected videos.
                    val intent = Intent(mContext, BuildVideoPlayActivity::class.java)
                    intent.putExtra(
                        BuildVideoPlayActivity_KEY_VIDEO_URL_PATH,
                        printNoNull(data.video_url)
                    )
                    intent.putExtra(
                        BuildVideoPlayActivity_KEY_VIDEO_TITLE_CAIJI,
                        printNoNull(data.title)
                    )
                    intent.putExtra(
                        BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PIC_PATH,
                        printNoNull(data.img)
                    )

                    intent.putExtra(
                        BuildVideoPlayActivity_KEY_VIDEO_IS_SHLEF,
                        false
                    )
                    // CLEAR_TOP removes activities above an existing BuildVideoPlayActivity in the
                    // task, and finish() keeps back from returning to this input screen.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    finish()
                }
            })
    }

}
