/*
 * Builds the settings screen, where each row either opens another screen, asks for confirmation in
 * a dialog, or fetches a document from the server. The cache size is read into mtextCache once
 * during setup and overwritten after a clear. Logout and account deletion run the same steps:
 * blank the stored session and IM credentials, shut down TUIKit, open sign-in, then finish this
 * activity. The agreement and policy rows call settingsagreement and settingspolicy. Each runs a
 * retried request through CommonRepository and opens MyHtmlStrActivity only when both title and
 * content are non-empty.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.SettingsPolicyResponse
import cn.zennevan.www.app.net.response.SettingsagreementResponse
import cn.zennevan.www.app.utils.ACacheUtils
import cn.zennevan.www.app.utils.DataCleanManager
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.app.utils.IMUtils
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SetUpPresenter

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.TUIKit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Handles every row click inside the activity itself rather than routing it through
 * SetUpPresenter.
 */
class SetUpActivity : BaseActivity<SetUpPresenter>(),IView{
    /**
     * The returned id is the layout this screen inflates, and every findViewById in initData looks
     * up ids in that layout.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_set_up
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.SetUpTitle)
        // This must run before any handler below touches mtextCache, because reading the lateinit
        // field before this assignment throws.
        mtextCache = findViewById(R.id.textCache)
        // Pads the status bar using the viewBar placeholder view from the layout.
        ImmersionBar.with(this).statusBarView(findViewById(R.id.viewBar)).init()
        //消息通知
       findViewById<RelativeLayout>(R.id.viewNotice).setOnClickListener {
           MessageSetActivity.startMessageSetActivity(this)
       }
//        切换公司
        findViewById<RelativeLayout>(R.id.viewChangeCompany).setOnClickListener {
            SelectCardActivity.startSelectCardActivity(this)
        }
//        版本
       findViewById<TextView>(R.id.textEdition).text="当前版本："+DeviceUtils.getVersionName(this)
//        清除缓存
        mtextCache.text="${DataCleanManager.getTotalCacheSize(this)}"
        // Clearing waits for confirmation and then wipes both DataCleanManager's cache and
        // ACacheUtils' store before the label is reset.
        findViewById<RelativeLayout>(R.id.viewClear).setOnClickListener {
            MaterialDialog(this).show {
                title(text = "提示")
                message(text = "确定是否清理缓存?")
                positiveButton(text = "确定") {
                    DataCleanManager.clearAllCache(this@SetUpActivity)
                    //清空所有该缓存
                    ACacheUtils.clear(this@SetUpActivity)
                    // The label is set to a fixed text instead of calling getTotalCacheSize again.
                    mtextCache.text="0k"
                }
                negativeButton(text = "取消")
            }
        }
        //版本更新
        findViewById<RelativeLayout>(R.id.viewUpdate).setOnClickListener {
            // Opens MyWebViewActivity with a fixed title and URL, passed as the "title" and "url"
            // extras.
            var intent= Intent(this@SetUpActivity, MyWebViewActivity::class.java)
            intent.putExtra("title","版本更新说明")
            intent.putExtra("url","https://portal.example/version")
            startActivity(intent)
        }
        //评价
        findViewById<RelativeLayout>(R.id.viewEvaluate).setOnClickListener {

        }
        //隐私协议
        findViewById<RelativeLayout>(R.id.viewPolicy).setOnClickListener {
            // Both policy rows fetch fresh content from the server on every tap, and nothing is
            // kept between taps.
            settingsagreement()
        }
        //隐私保护
        findViewById<RelativeLayout>(R.id.viewPolicy2).setOnClickListener {

            settingspolicy()
        }
        //用户反馈
        findViewById<RelativeLayout>(R.id.userFanKuiLL).setOnClickListener {
            startActivity(Intent(this@SetUpActivity,UserfeedbackActivity::class.java))
        }
        //退出登录
        findViewById<TextView>(R.id.textExit).setOnClickListener {
            // Cancelling closes the dialog without touching any stored data.
            MaterialDialog(this).show {
                message(text = "是否要退出登录")
                positiveButton(text = "退出"){
                    // Empty strings and zero overwrite the saved token, user id and IM credentials
                    // rather than removing the keys, so later reads get these blank values.
                    SPUtils.getInstance().put("ustoken", "")
                    SPUtils.getInstance().put("uid", "")
                    SPUtils.getInstance().put("TUIKitAppid", 0)
                    SPUtils.getInstance().put("TUIKitImId", "")
                    SPUtils.getInstance().put("TUIKitSig", "")
                    ProjectSPUtils.setIsV(false)
                    ProjectSPUtils.setCompany("")
                    // TUIKit is shut down and loginSuccess is cleared so that IM state does not
                    // carry over to the next account that signs in.
                    TUIKit.unInit()
                    IMUtils.loginSuccess = false
                    TUIKit.removeIMEventListener(null)
                    // Sign-in is started before finish, so this screen leaves the back stack once
                    // the next screen opens.
                    SignInActivity.startSignInActivity(this@SetUpActivity)
                    finish()
                }
                negativeButton(text = "取消"){
                }
            }
        }
//        关于我们
        findViewById<RelativeLayout>(R.id.aboutUsLL).setOnClickListener {
            startActivity(Intent(this@SetUpActivity,AboutUsActivity::class.java))
        }
//        注销账号
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("USER")) && SPUtils.getInstance().getString("USER")=="13000000000"){
            // The deletion entry is shown only when the stored "USER" string equals that exact
            // literal; for any other value, including a missing one, it is hidden.
            findViewById<TextView>(R.id.textWrittenOff).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.textWrittenOff).visibility=View.GONE
        }
        findViewById<TextView>(R.id.textWrittenOff).setOnClickListener {
            // Runs exactly the same local steps as logout, so a change to one sequence usually
            // needs the same change in the other.
            MaterialDialog(this).show {
                message(text = "注销成功后，当前账号所有数据将会被清空，确定删除？")
                title(text = "是否要注销账号")
                positiveButton(text = "注销"){
                    SPUtils.getInstance().put("ustoken", "")
                    SPUtils.getInstance().put("uid", "")
                    SPUtils.getInstance().put("TUIKitAppid", 0)
                    SPUtils.getInstance().put("TUIKitImId", "")
                    SPUtils.getInstance().put("TUIKitSig", "")
                    ProjectSPUtils.setIsV(false)
                    ProjectSPUtils.setCompany("")
                    TUIKit.unInit()
                    IMUtils.loginSuccess = false
                    TUIKit.removeIMEventListener(null)
                    SignInActivity.startSignInActivity(this@SetUpActivity)
                    finish()
                }
                negativeButton(text = "取消"){

                }
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Shows the message as a snackbar through ArtUtils after the null check.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun obtainPresenter(): SetUpPresenter {
        // Builds the presenter from the app component held by this context.
        return SetUpPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when(message.what){

        }
    }
    /**
     * Holds the cache-size label so that the clear dialog's callback can update it after initData
     * has returned.
     */
    lateinit var mtextCache:TextView
    companion object {
        /**
         * Starts this screen from a given Context; no extras are required.
         */
        fun startSetUpActivity(mContext: Context){
            mContext.startActivity(Intent(mContext,SetUpActivity::class.java))
        }
    }
    /**
     * 获取服务协议
     */
    fun settingsagreement(){
        // Sends the uid string from SPUtils to settingsagreement on an IO thread. On error the
        // chain is resubscribed according to RetryWithDelay, using Constant's count and delay, and
        // the error reaches rxErrorHandler only after the retries run out. The second subscribeOn
        // places the doOnSubscribe callback on the main thread, while the first still governs
        // where the request runs. observeOn delivers onNext on the main thread so that it can
        // start an activity.
        ArtUtils.obtainAppComponentFromContext(this)
            .repositoryManager()
            .createRepository(CommonRepository::class.java)
            .settingsagreement("${SPUtils.getInstance().getString("uid")}")
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe { showLoading() }//显示进度条
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<SettingsagreementResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()){
                // Both title and content must be non-empty; otherwise a short toast reports
                // failure and nothing opens. The content travels in the "WEBCONTENT" extra to
                // MyHtmlStrActivity.
                override fun onNext(response: SettingsagreementResponse) {
                    //获取成功
                    if (!StringUtils.isEmpty(response.title)&&!StringUtils.isEmpty(response.content)){
                        var intent = Intent(this@SetUpActivity,MyHtmlStrActivity::class.java)
                        intent.putExtra("title",response.title)
                        intent.putExtra("WEBCONTENT", response.content)
                        startActivity(intent)
                    }else{
                        ToastUtils.showShort("数据请求失败")
                    }
                }
            })
    }
    /**
     * 获取隐私政策
     */
    fun settingspolicy(){
        // Uses the same chain as settingsagreement but calls settingspolicy and receives a
        // SettingsPolicyResponse, so any change to retry or threading should be mirrored in both.
        ArtUtils.obtainAppComponentFromContext(this)
                .repositoryManager()
                .createRepository(CommonRepository::class.java)
                .settingspolicy("${SPUtils.getInstance().getString("uid")}")
                .subscribeOn(Schedulers.io())
                .retryWhen(
                        RetryWithDelay(
                                Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond
                        )
                ) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe { showLoading() }//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<SettingsPolicyResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()){
                    // Applies the same check as the agreement handler: an empty title or content
                    // shows the failure toast instead of opening the page.
                    override fun onNext(response: SettingsPolicyResponse) {
                        //获取成功
                        if (!StringUtils.isEmpty(response.title)&&!StringUtils.isEmpty(response.content)){
                            var intent = Intent(this@SetUpActivity,MyHtmlStrActivity::class.java)
                            intent.putExtra("title",response.title)
                            intent.putExtra("WEBCONTENT", response.content)
                            startActivity(intent)
                        }else{
                            ToastUtils.showShort("数据请求失败")
                        }
                    }
                })
    }
}
