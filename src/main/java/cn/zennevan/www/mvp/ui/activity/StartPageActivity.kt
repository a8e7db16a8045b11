/*
 * Runs the splash screen: it gets the user's consent, reads the push device id, shows the
 * start-page ads with a countdown, checks for a newer version and then routes to the main or
 * sign-in screen. On first launch (IS_AGREE is 0) a consent popup comes first; agreeing stores the
 * flag and continues the same way as later launches. Next, the INTERNET permission is checked, and
 * startOpen polls the cloud push service for a device id before asking the presenter for
 * start-page data. handleMessage reacts to code 4 by running the ad countdown and to code 5 by
 * routing at once. The countdown's end, the skip text and an ad click all lead to
 * checkUpVersiondate, which the versionChecking flag lets run only once. The lateinit handler must
 * be assigned before startOpen or handleMessage uses it.
 */
package cn.zennevan.www.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyApplication
import cn.zennevan.www.app.dialogs.ShowUpdateDialog
import cn.zennevan.www.app.glide.GlideEngine
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.PubVersionResponse
import cn.zennevan.www.app.net.response.SettingsPolicyResponse
import cn.zennevan.www.app.net.response.SettingsagreementResponse
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.app.utils.GSONUtil
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.LogUtils
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.event.noticeevent.MainActivityStartWebEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.PubStart
import cn.zennevan.www.mvp.presenter.StartPagePresenter

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.integration.AppManager
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.EasyPermissions

/**
 *  启动页面
 */
class StartPageActivity : BaseActivity<StartPagePresenter>(),IView,EasyPermissions.PermissionCallbacks {
    /**
     * Request code passed to every EasyPermissions request made here; it comes back unchanged in
     * the granted and denied callbacks.
     */
    companion object{
        var LOCATION_FILE_RW = 10001
    }
    //lateinit 全局变量的声明，定义的var必须手动初始化，否则无法使用，主要有个小点就是加了lateinit重复初始化不报错
    lateinit var handler:Handler
    private var pos: Int = 0
    /**
     * The only permission checked and requested; checkPermissions and both request calls spread
     * this array.
     */
    val perms = arrayOf(Manifest.permission.INTERNET)

    //可以延迟500毫秒
    public val mHandler: Handler = object : Handler(Looper.getMainLooper()) {}

    /**
     * startOpen makes its first read at once, so with 3 the dialog appears only after the fourth
     * empty read, about three seconds in.
     */
    var waitdeviceIdCount = 3  //等待3次，每次1秒，如果3次之后还是未取到deviceId则进行网络设置提示

    /**
     * Kept as a field so onDestroy can dismiss a popup that is still showing; a popup left open on
     * a destroyed activity leaks its window.
     */
    private var agreePopWindow: PopupWindow? = null

    /**
     * Set on the first call and never reset, so the countdown's end, the skip text and an ad click
     * can each call checkUpVersiondate and only the first starts a request.
     */
    private var versionChecking = false

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_start_page
    //设置全屏
    override  fun initData(savedInstanceState: Bundle?){
        // Hides the status bar before the consent popup or the ad images appear.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // A 0 means the user has not yet pressed agree, which stores 1. The window is dimmed to
        // 0.618 behind the popup, and the popup is posted 500 ms later rather than shown straight
        // from initData.
        if (SPUtils.getInstance().getInt("IS_AGREE",0) == 0) {
            mHandler.postDelayed({
                StartPageActivity@this.setBackgroundAlpha(StartPageActivity@this, 0.618f)
                showCateWindow()
            }, 500)



        } else {
            // handler is lateinit and is assigned only here or in the agree click. If the user
            // never agrees, it stays unset, which is why onDestroy wraps its use in try.
            handler = Handler()

            //检查权限方法

            if (!checkPermissions()) {
                LogUtils.LogE(javaClass.name, "用户没有权限")
                // EasyPermissions later calls onPermissionsGranted, which starts startOpen, or
                // onPermissionsDenied, which routes onward and shows a dialog.
                EasyPermissions.requestPermissions(this@StartPageActivity, "请求程序需要用到的权限", LOCATION_FILE_RW, *perms)
            } else {
                startPlayAnimation()
            }


            PictureSelector.create(this@StartPageActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine());
            try {
                LogE("当前intent：${intent.toString()}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Changes the alpha of the whole activity window, not just a background view. 0.618 dims it
     * while the popup is shown, and 1.0 in the agree click restores it.
     */
    internal fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val window = activity.window
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }

    /**
     * 显示用户协议弹窗
     */
    private fun showCateWindow() {

        val view = LayoutInflater.from(this)
                .inflate(R.layout.popup_agree_xieyi_new, null)

        // The popup is neither focusable nor dismissed by outside touches, so it closes only when
        // one of its buttons is pressed.
        var popWindow = PopupWindow(view)
        agreePopWindow = popWindow
        // 设置弹出窗体宽高
        popWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体不可获取焦点，点击外部不消失
        popWindow.isFocusable = false
        popWindow.isOutsideTouchable = false
        // 设置弹出窗体显示位置
        popWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 2)

        view.findViewById<TextView>(R.id.tv_yhxy).setOnClickListener {
            settingsagreement()
        }

        view.findViewById<TextView>(R.id.tv_yhysxy).setOnClickListener {
            settingspolicy()
        }

        // Refusing exits the whole app through AppManager rather than only this activity.
        view.findViewById<TextView>(R.id.btn_refuse).setOnClickListener {
            AppManager.getAppManager().appExit()
        }

        // The stored flag makes the next launch skip the popup. The steps after it repeat the else
        // branch of initData, but startPlayAnimation is delayed by 500 ms.
        view.findViewById<TextView>(R.id.btn_agree).setOnClickListener {
            SPUtils.getInstance().put("IS_AGREE",1)
            StartPageActivity@this.setBackgroundAlpha(StartPageActivity@this, 1.0f)

            // Must be assigned before startPlayAnimation, because startOpen posts its polling
            // runnable on this handler.
            handler = Handler()
            popWindow.dismiss()

            //检查权限方法

            if (!checkPermissions()) {
                EasyPermissions.requestPermissions(this@StartPageActivity, "请求程序需要用到的权限", LOCATION_FILE_RW, *perms)
            } else {

                mHandler.postDelayed({
                    startPlayAnimation()
                    PictureSelector.create(this@StartPageActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine());
                    try {
                        LogE("当前intent：${intent.toString()}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }, 500)
            }
        }
    }

    override fun obtainPresenter(): StartPagePresenter {
        return StartPagePresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    public override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    public override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }


    /**
     * count is the countdown length in seconds. It starts at 5, is raised to the number of ads
     * when there are more than five, and is set to 0 when there are none.
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        var count:Int = 5
        LogE("message.what:${message.what}")
        when(message.what){
            // Example with 3 ads: count stays 5. After 1.5 s the first tick shows "4s" and ad 0,
            // and later ticks run each second showing 3, 2, 1, 0. From the fourth tick on,
            // advs[showadIndex++] is past the end and throws inside the try, so the last image
            // stays. At about 6.5 s the tick finds count 0 and calls checkUpVersiondate.
            4->{


                // If message.obj is not a PubStart, the cast fails and this empty instance is
                // used. The null check below then sets count to 0, so the first tick checks the
                // version after 1.5 s.
                var pubStart: PubStart = PubStart()
                try {
                    pubStart = message.obj as PubStart
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var showadIndex = 0


                // Ensures the logo is loaded only on the first tick that has a non-empty logo URL.
                var isAddIv = false

                if (pubStart.advs != null && pubStart.advs.size > 0) {
                    if (count < pubStart.advs.size) {
                        count = pubStart.advs.size
                    }
                } else {
                    count = 0
                    com.blankj.utilcode.util.LogUtils.e("暂无广告数据")
                }


                handler.postDelayed(object : Runnable {
                    override fun run() {

                        if (!isAddIv && !StringUtils.isEmpty(pubStart.logo)) {
                            isAddIv = true
                            try {
                                val options = RequestOptions.bitmapTransform(
                                    RoundedCorners(
                                        resources.getDimension(R.dimen.dp_6).toInt()
                                    )
                                )
                                Glide.with(this@StartPageActivity) // this表示当前Activity
                                    .load(pubStart.logo) // 加载图片的url
                                    .apply(options) // 使图片变成圆角
                                    .into(findViewById<ImageView>(R.id.logoIv)) // 图片要展示的地方
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (count > 0) {
                            count--
                            findViewById<TextView>(R.id.textDaoJiShi).text =
                                "点击跳过${count}s"
                            findViewById<TextView>(R.id.textDaoJiShi).visibility = View.VISIBLE

                            try {
                                if (showadIndex < pubStart.advs.size) {

                                    // Copies showadIndex because that field is incremented below.
                                    // The listener therefore opens the ad that was shown on this
                                    // tick.
                                    var element = showadIndex
                                    //获取url_title,url
                                    //打开新的webview
                                    findViewById<ImageView>(R.id.startpageCompanyIv).setOnClickListener(object : View.OnClickListener{
                                        override fun onClick(v: View?) {
                                            // An ad click stops the countdown, starts the version
                                            // check and posts a sticky event. As a sticky event it
                                            // stays available to a subscriber that registers
                                            // later, such as the next screen.
                                            handler.removeCallbacksAndMessages(null)
                                            checkUpVersiondate()

                                            var url_title = pubStart.advs[element]!!.url_title
                                            var url = pubStart.advs[element]!!.url
                                            EventBus.getDefault().postSticky(MainActivityStartWebEvent(url_title,url))
                                        }
                                    })


                                }




                                ArtUtils.obtainAppComponentFromContext(this@StartPageActivity)
                                    .imageLoader()
                                    .loadImage(
                                        this@StartPageActivity,
                                        ImageConfigImpl
                                            .builder()
                                            .url(pubStart.advs[showadIndex++]!!.img)
                                            .isCenterCrop(true)
                                            .imageView(findViewById<ImageView>(R.id.startpageCompanyIv))
                                            .build()
                                    )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }




                            // The runnable reschedules itself each second until count reaches 0.
                            handler.postDelayed(this, 1000)
                        } else {
                            checkUpVersiondate()
                        }
                    }
                }, 1500)

                //点击跳过
                findViewById<TextView>(R.id.textDaoJiShi).setOnClickListener {
                    //停止广告页
                    handler.removeCallbacksAndMessages(null)

                    //检查更新
                    checkUpVersiondate()

                }
            }

            // Code 5 skips the ads and the version check. It sets the application flag and then
            // routes to the next screen.
            5->{
                MyApplication.instance()!!.needReGetStartPageData = true
                startLoginActivity()
            }

        }

    }

    /**
     * Goes to MainActivity only when both ustoken and uid are non-empty in SPUtils; otherwise it
     * goes to SignInActivity. The splash finishes in every case.
     */
    fun startLoginActivity(){
        ProjectSPUtils.setIsV(false)




        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("ustoken"))){
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))){
                //主页
                MainActivity.startMainActivity(StartPageActivity@this)
            }else{
                SignInActivity.startSignInActivity(StartPageActivity@this)
            }

        }else{
            SignInActivity.startSignInActivity(StartPageActivity@this)


        }

        this@StartPageActivity.finish()

    }

    /**
     * 检查版本更新
     */
    fun checkUpVersiondate() {
        // A repeat call returns here without sending a second request.
        if (versionChecking) return
        versionChecking = true

        try {
            // Removes any file left at the update dialog's local path before a new check; any
            // failure is only printed.
            val file = File(ShowUpdateDialog.LocalPath)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val versionCode = DeviceUtils.getVersionCode(this@StartPageActivity)
        // Sends the installed version code as a string. Failed requests are retried by
        // RetryWithDelay using the two Constant values, and the results are handled on the main
        // thread.
        ArtUtils.obtainAppComponentFromContext(this@StartPageActivity).repositoryManager()
                .createRepository(CommonRepository::class.java).pubversion("$versionCode")

                .subscribeOn(Schedulers.io()).retryWhen(
                        RetryWithDelay(
                                Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond
                        )
                )

                .doOnSubscribe {

                }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

                .doFinally {
                }
                .subscribe(object : ErrorHandleSubscriber<PubVersionResponse>(ArtUtils.obtainAppComponentFromContext(this@StartPageActivity).rxErrorHandler()) {
                    // Reached once the retries are used up: a toast is shown and the splash closes
                    // without routing anywhere.
                    override fun onError(t: Throwable) {
                        LogE("t:${t.message}")
                        ToastUtils.showShort("检测版本更新失败")
                        finish()
                    }

                    override fun onNext(t: PubVersionResponse) {

                        try {
                            // Status 1 means the server answered. Its version is parsed as an
                            // integer: a higher value shows ShowUpdateDialog, whose noUpdate
                            // callback continues to startLoginActivity, and an equal or lower
                            // value routes at once.
                            if (t.status == 1) {
                                if (t.version.toInt()>versionCode){
                                    ShowUpdateDialog(this@StartPageActivity,t,object : ShowUpdateDialog.ShowUpdateDialogCallBack{

                                        override fun noUpdate() {
                                            startLoginActivity()
                                        }

                                    }).show(this@StartPageActivity.supportFragmentManager)

                                }else{

                                    startLoginActivity()


                                }
                                return

                            }else{

                                // For any other status, the server's info text is shown and the
                                // splash closes when the dialog is dismissed.
                                MaterialDialog(this@StartPageActivity).show {
                                    message(text = "${t.info}")
                                    negativeButton(text = "确定")
                                }.onDismiss {
                                    finish()
                                }
                                return
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                        // Reached only when the path above threw, e.g. on a version that is not an
                        // integer.
                        try {

                            MaterialDialog(this@StartPageActivity).show {
                                message(text = "检查更新失败")
                                negativeButton(text = "确定")
                            }.onDismiss {
                                finish()
                            }

                        }catch (e:Exception){
                            e.printStackTrace()

                            finish()
                        }



                    }
                })

    }


    fun startPlayAnimation() {


        startOpen()
    }

    /**
     * Clears both handlers so that delayed popup, polling or countdown runnables do not run after
     * destruction. handler may still be uninitialised if the user never agreed, which the try
     * absorbs.
     */
    override fun onDestroy() {
        agreePopWindow?.dismiss()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        try {
            handler.removeCallbacksAndMessages(null)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * Polls the cloud push service for its device id on handler. It asks the presenter for
     * start-page data once an id is found, or shows a network dialog after waitdeviceIdCount runs
     * out.
     */
    private fun startOpen() {
        handler.post(object : Runnable {
            override fun run() {
                // Reads the device id and falls back to an empty string when it is empty.
                var deviceId  = if  (!TextUtils.isEmpty(PushServiceFactory.getCloudPushService().deviceId)) PushServiceFactory.getCloudPushService().deviceId else ""
                if (StringUtils.isEmpty(deviceId)) {
                    //提示等待
                    if (waitdeviceIdCount > 0) {
                        waitdeviceIdCount--
                        handler.postDelayed(this, 1000)
                    } else {
                        //提示网络连接问题
                        MaterialDialog(this@StartPageActivity).show {
                            title(text = "提示")
                            message(text = "请检测网络重新打开应用")
                        }.setOnDismissListener {
                            finish()
                        }
                    }
                } else {


                    //开始发起请求
                    var model = "model=${Build.MODEL}sdk=${Build.VERSION.SDK}"
                    // Defaults to "0" when nothing has been stored under isFirst.
                    var isFirst = SPUtils.getInstance().getString("isFirst","0")
                      // Arguments in order: device id, three empty strings, the model string,
                      // isFirst and the company. With MODEL "X" and SDK "30", the model string is
                      // "model=Xsdk=30", with no separator.
                      mPresenter!!.getPubStart(Message.obtain(this@StartPageActivity, *arrayOf(deviceId,"","","",model,isFirst, ProjectSPUtils.getCompany())))


                }
            }
        })
    }

    /**
     * True only if every entry in perms is already granted.
     */
    internal fun checkPermissions(): Boolean {

        return EasyPermissions.hasPermissions(this@StartPageActivity, * perms)

    }

    /**
     * Hands the result to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied
     * on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this@StartPageActivity)
    }

    /**
     * Routes onward first, then shows a dialog whose message depends on whether any permission was
     * permanently denied; dismissing it finishes the splash.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

        LogE("请求失败：${requestCode}")
        LogE("请求失败：${GSONUtil.toJson(perms)}" )

        startLoginActivity()
        if (EasyPermissions.somePermissionPermanentlyDenied(this@StartPageActivity, perms)) {
            MaterialDialog(this@StartPageActivity).show {
                message(text = "请手动打开永久取消的权限")
                onDismiss {
                    finish()
                }
            }
        } else {

            MaterialDialog(this@StartPageActivity).show {
                message(text = "请求权限失败，请重新登陆，打开权限")
                onDismiss {
                    finish()
                }
            }
        }
    }

    /**
     * A granted permission starts the device-id polling in the same way as the already-granted
     * path.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

        LogE("请求成功：${GSONUtil.toJson(perms)}" )


        startPlayAnimation()
    }
    /**
     * Logs through the blankj LogUtils; the empty-string prefix only forces string concatenation.
     */
    fun LogE(str:String){
        com.blankj.utilcode.util.LogUtils.e("" + str)
    }
    /**
     * Fetches the user agreement for the stored uid and shows a loading dialog until the request
     * ends. On success it opens MyHtmlStrActivity with the returned title and HTML content.
     */
    private  fun settingsagreement() {

        ArtUtils.obtainAppComponentFromContext(this@StartPageActivity).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .settingsagreement("${SPUtils.getInstance().getString("uid")}")
                .subscribeOn(Schedulers.io()).retryWhen(
                        RetryWithDelay(
                                Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond
                        )
                )

                .doOnSubscribe {
                    LoadingDialog.getInstance()
                            .setDialog(this@StartPageActivity, "")
                }.observeOn(AndroidSchedulers.mainThread())

                .doFinally {
                    LoadingDialog.getInstance().dismissDialog()
                }.subscribe(object :
                        ErrorHandleSubscriber<SettingsagreementResponse>(ArtUtils.obtainAppComponentFromContext(this@StartPageActivity).rxErrorHandler()) {
                    override fun onNext(settingsagreementResponse: SettingsagreementResponse) {
                        val it = Intent(this@StartPageActivity, MyHtmlStrActivity::class.java)
                        it.putExtra("title",settingsagreementResponse.title)
                        it.putExtra("WEBCONTENT",settingsagreementResponse.content)
                        this@StartPageActivity.startActivity(it)

                    }

                })
    }
    /**
     * Does the same as settingsagreement for the privacy policy, passing the response's title and
     * content to MyHtmlStrActivity.
     */
    private  fun settingspolicy() {

        ArtUtils.obtainAppComponentFromContext(this@StartPageActivity).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .settingspolicy("${SPUtils.getInstance().getString("uid")}")
                .subscribeOn(Schedulers.io()).retryWhen(
                        RetryWithDelay(
                                Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond
                        )
                )

                .doOnSubscribe {
                    LoadingDialog.getInstance()
                            .setDialog(this@StartPageActivity, "")
                }.observeOn(AndroidSchedulers.mainThread())

                .doFinally {
                    LoadingDialog.getInstance().dismissDialog()
                }.subscribe(object :
                        ErrorHandleSubscriber<SettingsPolicyResponse>(ArtUtils.obtainAppComponentFromContext(this@StartPageActivity).rxErrorHandler()) {
                    override fun onNext(settingsPolicyResponse: SettingsPolicyResponse) {
                        val it = Intent(this@StartPageActivity, MyHtmlStrActivity::class.java)
                        it.putExtra("title",settingsPolicyResponse.title)
                        it.putExtra("WEBCONTENT",settingsPolicyResponse.content)
                        this@StartPageActivity.startActivity(it)

                    }

                })
    }


}
