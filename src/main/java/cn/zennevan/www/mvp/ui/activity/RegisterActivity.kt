/*
 * Collects a phone number, verification code and password for registration and passes them to
 * RegisterPresenter inside Message objects. initData routes every clickable view to onViewClicked,
 * which checks the input and then calls the presenter. The presenter answers through
 * handleMessage: what 0 starts a 60-second countdown on the get-code button, and what 3 closes the
 * screen. The timer field is shared by handleMessage, the timer's own onFinish and onDestroy.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import cn.zennevan.www.R
import cn.zennevan.www.mvp.presenter.RegisterPresenter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_register.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

class RegisterActivity : BaseActivity<RegisterPresenter>(), IView {

    companion object {
        fun startRegisterActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, RegisterActivity::class.java))
        }

    }

    /**
     * True when the password field shows plain text; the eye button flips it and passes it to
     * choosePwdEtStatus.
     */
    var isPwdOpen: Boolean = false

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_register
    }


    /**
     * Holds the running code countdown, or null when none is running.
     */
    private var timer: CountDownTimer? = null

    override fun initData(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.viewBar))
                .init()
        title = ""
        // Starts masked on every initData call, matching the field's default masked text.
        isPwdOpen = false

        // All five listeners share onViewClicked, which picks the action by view id.
        btnRegister.setOnClickListener { view -> onViewClicked(view) }
        textGetCode.setOnClickListener { view -> onViewClicked(view) }
        RegisterActivityPhoneClearBt.setOnClickListener { view -> onViewClicked(view) }
        RegisterLoginBt.setOnClickListener { view -> onViewClicked(view) }
        RegisterActivityPwdEyeBt.setOnClickListener { view -> onViewClicked(view) }

    }

    override fun obtainPresenter(): RegisterPresenter {
        return RegisterPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from writing to textGetCode after the activity is
        // destroyed.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun showLoading() {

    }
    override fun hideLoading() {

    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
                ArtUtils.snackbarText("发送成功！")
                // Runs 60000 ms with a tick every 1000 ms, so the label shows whole seconds left,
                // e.g. 42500 ms left gives 42.
                timer = object : CountDownTimer((1000 * 60).toLong(), 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        // Disabling on each tick keeps the button from being tapped again while
                        // the countdown runs.
                        textGetCode.isEnabled = false
                        textGetCode.text = "已发送(" + millisUntilFinished / 1000 + ")"
                    }

                    override fun onFinish() {
                        textGetCode.isEnabled = true
                        textGetCode.text = "重新发送"
                        // Clearing the field here leaves onDestroy nothing to cancel once the
                        // countdown has ended.
                        timer!!.cancel()
                        timer = null
                    }
                }.start()
            }
            3 -> finish()
        }
    }


    /**
     * Switches the field between plain and masked text and sets the matching eye icon; a null
     * argument throws through the !! operator.
     */
    fun choosePwdEtStatus(et: EditText?, iv: ImageView?, isOpen: Boolean) {
        if (isOpen) {
            et!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
            iv!!.setImageResource(R.drawable.ic_eye_open)
        } else {
            et!!.transformationMethod = PasswordTransformationMethod.getInstance()
            iv!!.setImageResource(R.drawable.ic_eye_close)
        }
    }

    fun onViewClicked(view: View) {
        when (view.id) {

            R.id.btnRegister -> {
                // The checks run in order and return at the first failure, so only one toast
                // appears; any phone text of 6 or more characters passes.
                if (editPhone.text!!.toString().length < 6) {
                    ToastUtils.showShort("请输入正确的手机号码！")
                    return
                } else if (StringUtils.isEmpty(registerActivityCode.text!!.toString())) {
                    ToastUtils.showShort("请输入验证码！")
                    return
                } else if (StringUtils.isEmpty(registerActivityPwdEd.text!!.toString())) {
                    ToastUtils.showShort("请输入密码！")
                    return
                }
                // The values are packed in the order phone, password, code.
                mPresenter!!.loginregister(Message.obtain(this, *arrayOf<Any>(editPhone.text!!.toString(), registerActivityPwdEd.text!!.toString(), registerActivityCode.text!!.toString())))
            }
            R.id.textGetCode -> {
                // Same length rule as registration, applied before asking for a code.
                if (editPhone.text!!.toString().length < 6) {
                    ToastUtils.showShort("请输入正确的手机号码！")
                    return
                }
                mPresenter!!.getPubStart(Message.obtain(this, editPhone.text!!.toString()))
            }

            R.id.RegisterActivityPhoneClearBt -> editPhone.setText("")

            R.id.RegisterLoginBt -> {
                LogUtils.e("点击登录")
                // Closing this screen goes back to the previous activity in the back stack.
                finish()
            }
            R.id.RegisterActivityPwdEyeBt -> {
                // Each tap inverts the flag, then updates the field and icon to match.
                isPwdOpen = !isPwdOpen
                choosePwdEtStatus(registerActivityPwdEd, RegisterActivityPwdEyeBt, isPwdOpen)
            }
        }
    }
}
