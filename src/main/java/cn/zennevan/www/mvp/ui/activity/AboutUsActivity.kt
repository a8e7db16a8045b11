/*
 * Shows an Android "about" screen that lists the app version and links to other pages, and loads
 * the user agreement and privacy policy on demand. initData fills in the labels and sets click
 * handlers; most handlers just start another activity. The two legal links instead call
 * settingsagreement or settingspolicy. Each builds an RxJava request through CommonRepository,
 * keyed by the stored "uid". When a response has both a title and content, it opens
 * MyHtmlStrActivity with them; otherwise a short toast reports failure.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.SettingsPolicyResponse
import cn.zennevan.www.app.net.response.SettingsagreementResponse
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SetUpPresenter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_about_us.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class AboutUsActivity : BaseActivity<SetUpPresenter>(), IView {
    override fun initData(savedInstanceState: Bundle?) {
        setTitle("关于示例应用")
        // Binds the immersive status bar to the viewBar view in the layout, so content sits below
        // the system status bar.
        ImmersionBar.with(this)
            .statusBarView(viewBar)
            .init()
        // Html.fromHtml turns the u tag into an underline, which marks the two legal labels as
        // tappable links.
        userAgreementTv.text = Html.fromHtml("<u>用户协议</u>")
        privacyPolicyTv.text = Html.fromHtml("<u>隐私政策</u>")
        // Joins the version name and code. For example, name 1.2.0 and code 12 give
        // "当前版本：1.2.0(12)".
        versionInfoTv.text = "当前版本：" + DeviceUtils.getVersionName(this) + "(" + DeviceUtils.getVersionCode(
            this
        ) + ")"
        //品牌视频
        brandVideoRL.setOnClickListener { startActivity(Intent(this, BrandVideoActivity::class.java)) }

        //更新日志
        updateLogRL.setOnClickListener {
            // Passes the page heading and the address as extras under the keys title and url.
            var intent = Intent(this, MyWebViewActivity::class.java)
            intent.putExtra("title", "版本更新说明")
            intent.putExtra("url", "https://vue.app.example/version")
            startActivity(intent)
        }

        //官方网站
        officialWebsiteRL.setOnClickListener {
            var intent = Intent(this, MyWebViewActivity::class.java)
            intent.putExtra("title", "官方网站")
            intent.putExtra("url", "https://www.app.example/")
            startActivity(intent)
        }

        //用户反馈
        userFeedbackRL.setOnClickListener { startActivity(Intent(this,UserfeedbackActivity::class.java)) }

        //用户协议
        userAgreementTv.setOnClickListener {
            settingsagreement()
        }

        //隐私政策
        privacyPolicyTv.setOnClickListener {
            settingspolicy()
        }
    }

    override fun obtainPresenter(): SetUpPresenter {
        // Builds the presenter from the application component held by the app context.
        return SetUpPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    /**
     * Fetches the user agreement and opens it as HTML, with a loading indicator shown for the
     * lifetime of the request.
     */
    fun settingsagreement() {

        // The first subscribeOn puts the network call on the io scheduler. The second subscribeOn
        // only affects doOnSubscribe, so showLoading runs on the main thread. retryWhen
        // resubscribes after each failure, up to the configured count and delay. doFinally hides
        // the loader after success, error or disposal.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)
            .settingsagreement("" + SPUtils.getInstance().getString("uid"))
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<SettingsagreementResponse>(ArtUtils.obtainAppComponentFromContext(this@AboutUsActivity).rxErrorHandler()) {
                // Stops on an empty title or content, so an incomplete response never opens a
                // blank page.
                override fun onNext(response: SettingsagreementResponse) {
                    if (StringUtils.isEmpty(response.title)
                        || StringUtils.isEmpty(response.content)
                    ) {
                        ToastUtils.showShort("数据请求失败")
                        return
                    }
                    var intent = Intent(this@AboutUsActivity, MyHtmlStrActivity::class.java)
                    intent.putExtra("title", response.title)
                    // The content string travels under the key WEBCONTENT, separate from the
                    // title.
                    intent.putExtra("WEBCONTENT", response.content)
                    startActivity(intent)
                }
            })
    }

    /**
     * Same chain as settingsagreement, but it calls the policy endpoint and reads a
     * SettingsPolicyResponse.
     */
    fun settingspolicy() {

        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)
            .settingspolicy("" + SPUtils.getInstance().getString("uid"))
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<SettingsPolicyResponse>(ArtUtils.obtainAppComponentFromContext(this@AboutUsActivity).rxErrorHandler()) {
                // Shows the failure toast when either field is empty, and opens the HTML page only
                // when both are present.
                override fun onNext(response: SettingsPolicyResponse) {
                    if (StringUtils.isEmpty(response.title)
                        || StringUtils.isEmpty(response.content)
                    ) {
                        ToastUtils.showShort("数据请求失败")
                        return
                    }
                    var intent = Intent(this@AboutUsActivity, MyHtmlStrActivity::class.java)
                    intent.putExtra("title", response.title)
                    intent.putExtra("WEBCONTENT", response.content)
                    startActivity(intent)
                }
            })
    }

    /**
     * Messages sent to this view are ignored.
     */
    override fun handleMessage(message: Message) {

    }

    /**
     * Supplies the layout resource whose views the synthetic imports above refer to.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_about_us
    }
    /**
     * Text messages sent to this view are ignored here.
     */
    override fun showMessage(message: String) {
    }
}
