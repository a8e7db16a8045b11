/*
 * Shows the user's card style and lets them open the editor for it. Each time the screen resumes
 * it fetches the style for the uid stored in SPUtils. On a successful reply it builds a view with
 * CardShowStyleUtils and places it in the cardImage card. The last successful reply is kept in
 * response, whose type the right-hand title button passes to CardShowStyleEditActivity. The
 * request's Disposable is captured in onSubscribe and disposed in onPause, so a paused screen gets
 * no result.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.Card_showStyleResponse
import cn.zennevan.www.app.utils.CardShowStyleUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyCardPresenter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class CardshowStyleActivity : BaseActivity<MyCardPresenter>(), IView {
    override fun handleMessage(message: Message) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("名片样式")
        findViewById<TextView>(R.id.textRight).text = "编辑"
        findViewById<TextView>(R.id.textRight).setTextColor(Color.parseColor("#26A51C"))
        findViewById<TextView>(R.id.textRight).setOnClickListener {
            // Before the first successful load, response is the default-constructed
            // Card_showStyleResponse, so the type passed is whatever that default holds.
            CardShowStyleEditActivity.startCardShowStyleEditActivity(this, response.type)
        }
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewBar))
            .init()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_cardshow_style
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including coming back from the edit screen, so the card shown
        // reflects the latest server reply each time.
        net()
    }

    override fun onPause() {
        // The request is started again by onResume.
        mDisposable?.dispose()
        // The dispose above also runs the chain's doFinally, so pausing mid-request closes the
        // loading dialog too.
        mDisposable = null
        super.onPause()
    }

    override fun obtainPresenter(): MyCardPresenter? {
        return null
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }


    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }


    /**
     * Replaced only when a reply has status 1, so a failed refresh keeps the previous type for the
     * edit button.
     */
    var response: Card_showStyleResponse = Card_showStyleResponse()
    private var mDisposable: Disposable? = null
    /**
     * The order of the chain matters. The later subscribeOn(main) makes doOnSubscribe, and so
     * showLoading, run on the main thread, while the earlier subscribeOn(io) moves the request
     * itself to io. retryWhen resubscribes to the request after a failure, up to the Constant
     * retry count and delay, before the error reaches the ErrorHandleSubscriber.
     */
    private fun net() {
        val uid = SPUtils.getInstance().getString("uid")
        val mContext: Context = this@CardshowStyleActivity
        val mRepositoryManager =
            ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
        (mRepositoryManager.createRepository(CommonRepository::class.java) as CommonRepository).card_showStyle(
            uid.toString()
        )?.subscribeOn(Schedulers.io())?.retryWhen(
            RetryWithDelay(
                Constant.RetryWithDelay_maxRetries,
                Constant.RetryWithDelay_retryDelaySecond
            )
        )?.doOnSubscribe { showLoading() }?.subscribeOn(AndroidSchedulers.mainThread())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doFinally { hideLoading() }
            ?.subscribe(object :
                ErrorHandleSubscriber<Card_showStyleResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable = d
                }

                override fun onNext(_response: Card_showStyleResponse) {
                    // Only status 1 counts as success; any other status leaves the current card
                    // and response untouched and shows a short toast.
                    if (_response.status == 1) {
                            response = _response
                            val mCardShowStyle =
                                CardShowStyleUtils.buildCardShowStyle(this@CardshowStyleActivity,
                                    response)
                        if (mCardShowStyle!=null){
                            // Clearing first keeps a single style view in the card, since every
                            // resume builds a new one.
                            findViewById<CardView>(R.id.cardImage).removeAllViews()
                            findViewById<CardView>(R.id.cardImage).addView(mCardShowStyle)
                        }
                        } else {
                            ToastUtils.showShort("数据请求失败")
                        }
                    }
                })
        }

    }
