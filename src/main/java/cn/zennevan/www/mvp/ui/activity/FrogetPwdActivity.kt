/*
 * Drives a password-reset screen where two password fields get show/hide toggles, a clear button
 * empties the phone field, and a code button requests an SMS. choosePwdEtStatus applies a field's
 * masking and eye icon from a boolean flag (isPwdOpen or isRePwdOpen), so each click flips the
 * flag and reapplies it. getCode checks the inputs locally, then calls CommonRepository.forgetSms
 * for the phone number, showing a loading dialog while the request runs and the server's info text
 * on success.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.ForgetSmsResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SalesCommissionPresenter

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_froget_pwd.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class FrogetPwdActivity : BaseActivity<SalesCommissionPresenter>(),IView{

    /**
     * Whether the new-password field shows plain text; true means visible.
     */
    var isPwdOpen: Boolean = false
    var isRePwdOpen: Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        // 透明状态栏
        ImmersionBar.with(this)
                .statusBarView(viewBar)
                .init()

        setTitle("")

        // Reset before the first choosePwdEtStatus calls so both fields start masked with the
        // closed-eye icon.
        isPwdOpen = false
        isRePwdOpen = false
        choosePwdEtStatus(FrogetPwdActivityInputPwdEt, FrogetPwdActivityInputPwdEyeBt, isPwdOpen)
        choosePwdEtStatus(FrogetPwdActivityReInputPwdEt, FrogetPwdActivityReInputPwdEyeBt, isRePwdOpen)

        // Each click flips the flag and reapplies it, so the icon and masking stay in step with
        // isPwdOpen.
        FrogetPwdActivityInputPwdEyeBt.setOnClickListener {
            isPwdOpen = !isPwdOpen
            choosePwdEtStatus(FrogetPwdActivityInputPwdEt, FrogetPwdActivityInputPwdEyeBt, isPwdOpen)
        }

        FrogetPwdActivityReInputPwdEyeBt.setOnClickListener {
            isRePwdOpen = !isRePwdOpen
            choosePwdEtStatus(FrogetPwdActivityReInputPwdEt, FrogetPwdActivityReInputPwdEyeBt, isRePwdOpen)
        }

        FrogetPwdActivityInputPhoneClearBt.setOnClickListener {
            FrogetPwdActivityInputPhoneEt.setText("")
        }

        FrogetPwdActivityGetCodeBt.setOnClickListener {
            getCode()
        }

        FrogetPwdActivityYesBt.setOnClickListener {

        }

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_froget_pwd
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {

    }

    override fun obtainPresenter(): SalesCommissionPresenter? {
        return null
    }

    /**
     * True swaps in HideReturnsTransformationMethod to show the text with the open-eye icon; false
     * masks it with PasswordTransformationMethod and the closed-eye icon.
     */
    fun choosePwdEtStatus(et: EditText, iv: ImageView, isOpen: Boolean){
        if (isOpen) {
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            iv.setImageResource(R.drawable.ic_eye_open)
        } else {
            et.transformationMethod = PasswordTransformationMethod.getInstance()
            iv.setImageResource(R.drawable.ic_eye_close)
        }
    }

    fun getCode(){
        val phone = FrogetPwdActivityInputPhoneEt.text.toString()
        val input1 = FrogetPwdActivityInputPwdEt.text.toString()
        val input2 = FrogetPwdActivityReInputPwdEt.text.toString()

        // Checks run in order and stop at the first failure with a toast: empty phone, empty
        // password, empty confirmation, then mismatch; e.g. "abc" and "abd" pass the emptiness
        // checks but stop at the mismatch.
        if (StringUtils.isEmpty(phone)){
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (StringUtils.isEmpty(input1)){
            ToastUtils.showShort("请输入密码")
            return
        }
        if (StringUtils.isEmpty(input2)){
            ToastUtils.showShort("请输入确认密码")
            return
        }
        if (input2!=input1){
            ToastUtils.showShort("两次密码不一致")
            return
        }

        val context: Context = this
        // The repository comes from the app component reached through this activity, not from a
        // presenter.
        val mModel =
            ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
                .createRepository(CommonRepository::class.java) as CommonRepository

        // Only the phone number is sent; the request runs on the IO scheduler and retries as set
        // by the Constant values before it fails.
        mModel.forgetSms(phone).subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe { disposable: Disposable? ->
                showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after completion, error or disposal, so the dialog closes on
                // every outcome.
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<ForgetSmsResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                override fun onNext(response: ForgetSmsResponse) {
                    showMessage("" + response.info)
                }
            })
    }

}
