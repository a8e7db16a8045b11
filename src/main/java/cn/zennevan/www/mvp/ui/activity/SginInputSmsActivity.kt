/*
 * Runs the SMS code step of sign-in for a phone number passed in the launching intent. initData
 * reads the number, sets the pin field so that a finished code calls getLogin, and starts the
 * getSmsTimer countdown that keeps the resend button disabled. Pressing resend calls getBindSms,
 * which restarts the countdown when the server returns status 1. Both requests go straight through
 * CommonRepository on the io scheduler with retries, show the loading dialog while running and
 * deliver results on the main thread. The shared handler drives the countdown and is cleared in
 * onDestroy.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.LoginBindSms
import cn.zennevan.www.mvp.model.entity.LoginSms
import cn.zennevan.www.mvp.presenter.SignInPresenter

import com.alimuzaffar.lib.pin.PinEntryEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_sgin_input_sms.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class SginInputSmsActivity : BaseActivity<SignInPresenter>(), IView {

    /**
     * Created in initData before the first timer post; only the countdown runnable is posted to
     * it.
     */
    lateinit var handler: Handler
    var phoneStr: String = ""
    /**
     * Seconds left on the resend countdown; getSmsTimer puts it back to 60 when the countdown
     * ends.
     */
    var timeCount: Int = 60

    override fun handleMessage(message: Message) {
    }

    companion object {
        /**
         * Extra key under which the caller must put the phone number.
         */
        var SginInputSmsActivityPhoneKey = "SginInputSmsActivityPhoneKey"
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_sgin_input_sms
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("")
        handler = Handler()
        // The caller must supply this extra, and it must have at least four characters because the
        // hint text below takes its last four.
        phoneStr = intent.getStringExtra(SginInputSmsActivityPhoneKey)
        ImmersionBar.with(this)
            .statusBarView(viewBar)
            .init()

        top_window_input_password_txt_pin_entry.setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
            override fun onPinEntered(str: CharSequence) {
                KeyboardUtils.hideSoftInput(top_window_input_password_txt_pin_entry)
                getLogin(top_window_input_password_txt_pin_entry.text.toString())
            }
        })
        top_window_input_password_txt_pin_entry.requestFocus()
        KeyboardUtils.showSoftInput(top_window_input_password_txt_pin_entry)

        // For example, "13800001234" has length 11, so substring(7, 11) gives "1234" for the hint.
        trip_info.text = "手机尾号" + phoneStr.substring(phoneStr.length - 4, phoneStr.length) + "的号码即将收到我们发送的验证码，请在下方输入。"

        // The countdown starts as soon as the screen opens, so resend is disabled for the first
        // minute.
        handler.post(getSmsTimer)
        reSendBt.setOnClickListener {
            getBindSms()
        }
    }

    /**
     * Asks the server to send a new code to phoneStr; the later subscribeOn(mainThread) makes
     * showLoading in doOnSubscribe run on the main thread.
     */
    fun getBindSms() {
        (ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)!!
            .getBindSms(phoneStr)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer {
                showLoading()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                hideLoading()
            })
            .subscribe(object : ErrorHandleSubscriber<LoginBindSms>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                override fun onNext(loginBindSms: LoginBindSms) {
                    if (loginBindSms.status == 1) {
                        // Resend is only enabled after a countdown has finished and reset
                        // timeCount to 60, so this starts a full new minute.
                        handler.post(getSmsTimer)
                    } else {
                        ToastUtils.showShort("${loginBindSms.info}")
                        showMessage("${loginBindSms.info}")
                        // Clears the pin field so the user can type a fresh code.
                        top_window_input_password_txt_pin_entry.setText("")
                    }
                }
            }))
    }

    /**
     * Sends the phone number and the entered code, called once the pin field is full.
     */
    fun getLogin(sms: String) {

        (ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)!!
            .getLogin(phoneStr, sms)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer {
                showLoading()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                hideLoading()
            })
            .subscribe(object : ErrorHandleSubscriber<LoginSms>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                override fun onNext(loginSms: LoginSms) {
                    if (loginSms.status == 1) {//成功
                        // Both values are saved before navigating, so the next screen can read
                        // them from SPUtils.
                        SPUtils.getInstance().put("ustoken", loginSms.ustoken)
                        SPUtils.getInstance().put("is_card", loginSms.is_card)

                        // An is_card value of 0 leads to ChooseCompanyStateActivity, and any other
                        // value leads to the card selection screen.
                        if (loginSms.is_card == 0) {
                            this@SginInputSmsActivity.startActivity(
                                Intent(
                                    this@SginInputSmsActivity,
                                    ChooseCompanyStateActivity::class.java
                                )
                            )
                        } else {
                            SelectCardActivity.startSelectCardActivity(this@SginInputSmsActivity)
                        }

                        // Closes this screen so Back does not return to code entry.
                        finish()
                    } else {
                        ToastUtils.showShort("${loginSms.info}")
                        showMessage("${loginSms.info}")
                    }

                }

            }))
    }

    // Counts down the resend button once per second, re-enabling it when the count runs out
    var getSmsTimer: Runnable = object : Runnable {
        override fun run() {
            // Post-decrement traced: at 60 the check passes, the count becomes 59 and "59s" shows;
            // at 1 it shows "0s"; the next run fails the check and re-enables the button, about 60
            // seconds after the start.
            if (timeCount-- > 0) {
                reSendBt.isEnabled = false
                reSendBt.text = "$timeCount" + "s"
                handler.postDelayed(this, 1000)
            } else {
                reSendBt.isEnabled = true
                timeCount = 60
                reSendBt.text = "获取验证码"
            }
        }
    }

    //显示加载
    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    //隐藏加载
    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    //显示信息
    override fun showMessage(message: String) {
        // Rejects a null message before it is shown in a snackbar.
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun obtainPresenter(): SignInPresenter? {
        // No presenter is used; the requests above go directly to the repository.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Drops pending countdown posts so the runnable does not touch views after destroy;
            // the catch also covers a handler that was never initialized.
            handler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
