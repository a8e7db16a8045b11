/*
 * Shows the activity_myupdes layout with no presenter, and holds Myupdes, which loads data for the
 * stored uid through CommonRepository. A request is sent only when Myupdes is called, and on a
 * failed status the screen closes.
 */
package cn.zennevan.www.mvp.ui.activity

import android.os.Bundle

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.MyupdesResponse
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SetUpPresenter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class MyupdesActivity : BaseActivity<SetUpPresenter>(), IView {
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_myupdes
    }

    override fun showMessage(message: String) {

    }

    override fun handleMessage(message: Message) {

    }

    /**
     * Returns no presenter, because Myupdes goes straight to the repository.
     */
    override fun obtainPresenter(): SetUpPresenter? {
        return null
    }

    fun Myupdes() {
        // Sends the uid from SPUtils as a string. A failed call is retried with the delay and
        // count set in Constant, and after that the error goes to the app's rxErrorHandler. The
        // second subscribeOn runs doOnSubscribe, and so showLoading, on the main thread, while the
        // first keeps the request on the io scheduler.
        ArtUtils.obtainAppComponentFromContext(this)
            .repositoryManager().createRepository(CommonRepository::class.java)
            .Myupdes("" + SPUtils.getInstance().getString("uid"))
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { this.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { this.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<MyupdesResponse>(
                ArtUtils.obtainAppComponentFromContext(this)
                    .rxErrorHandler()
            ) {
                override fun onNext(response: MyupdesResponse) {
                    // Status 0 counts as failure: a short toast is shown and the activity
                    // finishes, while any other status leaves the screen open with no further
                    // action.
                    if (response.status == 0) {
                        ToastUtils.showShort("数据请求失败")
                        this@MyupdesActivity.finish()
                    }
                }
            })
    }
}
