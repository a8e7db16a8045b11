/*
 * Drives the sign-in screen. initData wires up the phone field, the password field, the agreement
 * checkbox and the links. The sign-in button sends the phone number through getBindSms, which
 * opens the SMS entry screen when the server returns status 1. login() is a separate
 * phone-and-password path that passes its arguments to SignInPresenter, and handleMessage acts on
 * Message codes: 0 starts a 60-second timer, and 2 stores the token and routes the user onward.
 * The agreement and policy links fetch title and content with the same RxJava chain and show them
 * in MyHtmlStrActivity.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyApplication
import cn.zennevan.www.app.net.response.LoginResponse
import cn.zennevan.www.app.net.response.SettingsPolicyResponse
import cn.zennevan.www.app.net.response.SettingsagreementResponse
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.utils.trimStr
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.LoginBindSms
import cn.zennevan.www.mvp.presenter.SignInPresenter

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_sign_in.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class SignInActivity : BaseActivity<SignInPresenter>(), IView {
    /**
     * 是否勾选user协议
     */
    var isCheckIv: Boolean = false

    /**
     * True shows the password as plain text. It is flipped by the eye button and applied through
     * choosePwdEtStatus.
     */
    var isPwdOpen: Boolean = false


    override fun initData(savedInstanceState: Bundle?) {


        ProjectSPUtils.setIsV(false)
        MyApplication.instance()!!.setNeedCheckClip(false)

        SPUtils.getInstance().put("isFirst", "1")


        //是否密码明文、电子眼

        isPwdOpen = false

        // Applies the initial hidden state so the field and the eye icon agree before the first
        // tap.
        choosePwdEtStatus(editCode, SignInActivityPwdClearBt, isPwdOpen)



        editPhone.typeface = ProjectUtils.getPFZHTypeface(this)

        // In debug builds the fields are prefilled and the password login() runs by itself after
        // three seconds, skipping the agreement check.
        if (MyApplication.instance()!!.isDebugApk()) {
            editPhone.setText("13000000000")
            editCode.setText("your_password")
            Handler().postDelayed({ login() }, 3000)

        }


        // The sign-in button takes the SMS path (login2), not the password path, and only after
        // the agreement checkbox is ticked.
        btnSignIn.setOnClickListener {
            if (isCheckIv) {
                KeyboardUtils.hideSoftInput(this@SignInActivity)
                login2()
            } else {
                ToastUtils.showShort("请先同意用户协议和隐私政策")
            }
        }

        textRegister.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@SignInActivity)
            RegisterActivity.startRegisterActivity(this@SignInActivity)
        }

        textForget.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@SignInActivity)
            startActivity(Intent(this@SignInActivity, FrogetPwdActivity::class.java))
        }

        SignInActivityPhoneClearBt.setOnClickListener {
            editPhone.setText("")
        }

        SignInActivityPwdClearBt.setOnClickListener {
            isPwdOpen = !isPwdOpen
            choosePwdEtStatus(editCode, SignInActivityPwdClearBt, isPwdOpen)
        }

        // Toggles agreement consent and swaps the icon so the image always matches isCheckIv.
        checkIv.setOnClickListener {
            isCheckIv = !isCheckIv

            if (isCheckIv) {
                checkIv.setImageResource(R.drawable.sign_in_select)
            } else {
                checkIv.setImageResource(R.drawable.sign_in_unselect)
            }
        }

        start1Bt.setOnClickListener {
            settingsagreement()
        }
        start2Bt.setOnClickListener {
            settingspolicy()
        }

        // 手机号按 3-4-4 格式插入空格
        editPhone.addTextChangedListener(object : TextWatcher {
            // Rebuilds the text as 3-4-4 digits with spaces at positions 3 and 8, then restores
            // the cursor. For example, typing the fourth digit of "1380" (start=3, before=0)
            // builds "138 0"; index starts at 4, sb[3] is a space and before is 0, so index
            // becomes 5 and the cursor lands after the "0".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) return


                val sb = StringBuilder()
                for (i in 0 until s.length) {
                    // Here i indexes the input, not the output. Spaces are kept only at input
                    // positions 3 or 8, and a stray space anywhere else is dropped.
                    if (i != 3 && i != 8 && s[i] == ' ') {
                        continue
                    } else {
                        sb.append(s[i])
                        // Once the output reaches length 4 or 9 with a digit last, a space is
                        // inserted before that digit, so each separator sits at output index 3 or
                        // 8.
                        if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                            sb.insert(sb.length - 1, ' ')
                        }
                    }
                }
                // setText below fires this listener again. The second pass rebuilds the same
                // string, so this check stops the loop.
                if (sb.toString() != s.toString()) {
                    var index = start + 1

                    // If the cursor lands on an inserted space, it moves past it when typing
                    // (before == 0) or back over it when deleting. A plain deletion of one
                    // character also steps back by one.
                    if (start < sb.length && sb.get(start) == ' ') {
                        if (before == 0) {
                            index++

                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    editPhone.setText(sb.toString())
                    // Clamped because index can run one past the end of the rebuilt text.
                    editPhone.setSelection(minOf(index, sb.length))
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_sign_in
    }

    override fun obtainPresenter(): SignInPresenter? {
        return SignInPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {

        LoadingDialog.getInstance().setDialog(this, "")

    }

    override fun hideLoading() {

        LoadingDialog.getInstance().dismissDialog()

    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
                ArtUtils.snackbarText("发送成功！")
                // Counts down 60 seconds with no per-tick work. The timer field is non-null only
                // while the countdown runs.
                timer = object : CountDownTimer(60 * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        timer!!.cancel()
                        timer = null
                    }
                }.start()
            }
            2 -> {
                // Code 2 carries a LoginResponse. The token and is_card are saved before moving
                // on, and is_card 0 opens FillInfoActivity while any other value opens
                // SelectCardActivity.
                var result: LoginResponse? = message.obj as LoginResponse
                if (result != null) {
                    SPUtils.getInstance().put("ustoken", result.ustoken)
                    SPUtils.getInstance().put("is_card", result.is_card)

                    if (result.is_card == 0) {
                        FillInfoActivity.startFillInfoActivity(this)
                    } else {
                        SelectCardActivity.startSelectCardActivity(this)
                    }
                    // Finishes so that Back does not return to the sign-in screen once the user is
                    // signed in.
                    finish()
                }

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a running countdown so its callbacks do not outlive the activity.
        timer?.cancel()
        timer = null
    }

    /**
     * Password path. It rejects a phone number shorter than 6 characters after trimming, then an
     * empty password, and only then hands both values to the presenter as one array.
     */
    internal fun login() {
        val phone = editPhone!!.text.toString()
        val mPhone = phone.trim().trimStr()
        val mPassword = editCode!!.text.toString()

        if (mPhone.length < 6) {
            ToastUtils.showShort("请输入正确的手机号码！")
            return
        } else if (TextUtils.isEmpty(mPassword)) {
            ToastUtils.showShort("请输入密码！")
            return
        }

        mPresenter!!.login(Message.obtain(this, arrayOf<Any>(mPhone, mPassword)))
    }

    private var timer: CountDownTimer? = null


    /**
     * SMS path. Only the phone length is checked here, since no password is needed.
     */
    internal fun login2() {

        val phone = editPhone!!.text.toString()
        val mPhone = phone.trim().trimStr()

        if (mPhone.length < 6) {
            ToastUtils.showShort("请输入正确的手机号码！")
            return
        }
        getBindSms(mPhone)

        // Runs right after the request starts, not after a reply, so the number is stored even if
        // the request later fails.
        SPUtils.getInstance().put("USER", "" + mPhone)

    }


    /**
     * Network work runs on the io scheduler with retries. The later subscribeOn(mainThread) makes
     * doOnSubscribe show the loading dialog on the main thread, and doFinally hides it whether the
     * request succeeds, fails or is disposed.
     */
    fun getBindSms(phoneStr: String) {

        val mModel: CommonRepository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)

        mModel.getBindSms(phoneStr)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe{this.showLoading()}
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe(object : ErrorHandleSubscriber<LoginBindSms>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    // Status 1 opens the SMS input screen with the number as an extra. Any other
                    // status shows the server's info text as a toast.
                    override fun onNext(result: LoginBindSms) {

                        if (result.status == 1) {

                            var into = Intent(this@SignInActivity, SginInputSmsActivity::class.java)
                            into.putExtra(SginInputSmsActivity.SginInputSmsActivityPhoneKey, phoneStr)
                            startActivity(into)

                        } else {
                            ToastUtils.showShort("" + result.info)
                        }

                    }
                })
    }


    /**
     * 切换密码输入的明文&电子眼
     * @param iv
     * @param isOpen
     */
    fun choosePwdEtStatus(et: EditText, iv: ImageView, isOpen: Boolean) {
        if (isOpen) {
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            iv.setImageResource(R.drawable.ic_eye_open)
        } else {
            et.transformationMethod = PasswordTransformationMethod.getInstance()
            iv.setImageResource(R.drawable.ic_eye_close)
        }
    }

    /**
     * Fetches the user agreement for the stored uid. A reply with an empty title or content shows
     * a failure toast instead of opening the page.
     */
    fun settingsagreement() {

        val mModel = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)

        mModel.settingsagreement("" + SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe{this.showLoading()}
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe(object : ErrorHandleSubscriber<SettingsagreementResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onNext(result: SettingsagreementResponse) {

                        if (StringUtils.isEmpty(result.title) || StringUtils.isEmpty(result.content)) {
                            ToastUtils.showShort("数据请求失败")
                        } else {
                            var intent = Intent(this@SignInActivity, MyHtmlStrActivity::class.java)
                            intent.putExtra("title", "" + result.title)
                            intent.putExtra("WEBCONTENT", "" + result.content)
                            startActivity(intent)
                        }


                    }
                })


    }


    /**
     * Same flow as settingsagreement, but for the privacy policy.
     */
    fun settingspolicy() {


        val mModel = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)

        mModel.settingspolicy("" + SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe{this.showLoading()}
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .subscribe(object : ErrorHandleSubscriber<SettingsPolicyResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onNext(result: SettingsPolicyResponse) {


                        if (StringUtils.isEmpty(result.title) || StringUtils.isEmpty(result.content)) {
                            ToastUtils.showShort("数据请求失败")
                        } else {
                            var intent = Intent(this@SignInActivity, MyHtmlStrActivity::class.java)
                            intent.putExtra("title", "" + result.title)
                            intent.putExtra("WEBCONTENT", "" + result.content)
                            startActivity(intent)
                        }

                    }
                })


    }


    companion object {


        /**
         * 启动当前页面的静态方法
         */
        fun startSignInActivity(mContext: Context) {
            val intent = Intent(mContext, SignInActivity::class.java)
            //不要使用application 启动 Activity 需要设置 Action Flag
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            mContext.startActivity(intent)
        }
    }


}
