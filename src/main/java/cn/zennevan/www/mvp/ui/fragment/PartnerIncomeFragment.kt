/*
 * Shows a partner's commission totals, bank details and tip lines, and lets the user request an
 * SMS code and submit a withdrawal. The page data is fetched through the common repository the
 * first time the fragment becomes visible. The request runs on an IO thread and its results are
 * written into the views on the main thread. The SMS phone number from that load is kept in
 * phoneTv and reused by both the code request and the withdrawal call. Until the load succeeds,
 * phoneTv holds an empty string. isFirst and mDisposable together decide whether a torn-down view
 * causes the page to load again.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.CustomerEditResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.LoginBindSms
import cn.zennevan.www.mvp.model.entity.PartnerIncomeResponse
import cn.zennevan.www.mvp.presenter.SalesCommissionPresenter
import cn.zennevan.www.mvp.ui.activity.WithdrawalDetailsActivity

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Network calls are made directly here through the repository manager rather than through the
 * presenter that obtainPresenter creates.
 */
class PartnerIncomeFragment : BaseFragment<SalesCommissionPresenter>() {

    /**
     * Root view inflated once and kept across view recreation, so texts already set on it survive
     * when the fragment's view is rebuilt.
     */
    private var mInflate: View? = null

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (mInflate == null)
            mInflate = inflater.inflate(R.layout.fragment_partner_income, container, false)
        // A View may have only one parent, so a cached view still attached to an old container is
        // detached before it is returned. On first inflation the parent is null and the cast
        // throws, which the catch absorbs.
        try {
            val viewGroup = mInflate!!.parent as ViewGroup
            viewGroup.removeView(mInflate)//移除已经存在的view
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mInflate!!
    }

    /**
     * Wires the three click targets: the withdrawal-details screen, the SMS code request and the
     * withdrawal submit.
     */
    override fun initData(savedInstanceState: Bundle?) {

        requireView().findViewById<TextView>(R.id.tvTiXianDes).setOnClickListener {
            startActivity(Intent(mContext, WithdrawalDetailsActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.textGetCode).setOnClickListener {
            getCode()
        }
        requireView().findViewById<Button>(R.id.btnGetMoney).setOnClickListener {
            getMoney()
        }

    }

    /**
     * True until the page load has been started. onDestroyView sets it back only when a load was
     * still running.
     */
    private var isFirst = true

    /**
     * Subscription of the page load: set on subscribe and cleared in doFinally, so a non-null
     * value means the load is in flight.
     */
    private var mDisposable: Disposable? = null

    override fun onDestroyView() {
        // A load still in flight is cancelled with the view and runs again when the page is next shown.
        mDisposable?.let {
            it.dispose()
            isFirst = true
        }
        super.onDestroyView()
    }

    /**
     * The page load is started only on the first visible hint while isFirst is true; later
     * visibility changes do nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && isFirst) {
            netWork()
            isFirst = false
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun netWork() {
        var uid = SPUtils.getInstance().getString("uid")
        // The uid comes from SharedPreferences. Placing subscribeOn(mainThread) after
        // doOnSubscribe makes showLoading run on the UI thread, while the first subscribeOn(io)
        // still governs the repository call.
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java).commissionPage(uid)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) //遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
            .doOnSubscribe { showLoading() }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Clearing the disposable here means onDestroyView after a finished or failed load
                // leaves isFirst false, so that load is not repeated.
                hideLoading()
                mDisposable = null
            }
            .doOnSubscribe { mDisposable = it }
            .subscribe(object : ErrorHandleSubscriber<PartnerIncomeResponse>(
                ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
            ) {
                override fun onNext(response: PartnerIncomeResponse) {
                    // Only status 1 fills the views; any other status shows a short failure toast
                    // and leaves phoneTv unchanged.
                    if (response.status == 1) {
                        requireView().findViewById<TextView>(R.id.shouyiMoneyTv).text =
                            response.result.commission

                        requireView().findViewById<TextView>(R.id.yongjinTv).text =
                            response.result.commissionTotal

                        requireView().findViewById<TextView>(R.id.textName).text =
                            response.result.bankUsername

                        requireView().findViewById<TextView>(R.id.textCardId).text =
                            response.result.bankCard

                        requireView().findViewById<TextView>(R.id.textPhoneInfo).text =
                            response.result.smsText


                        // Each tip becomes its own line. A tip with no tel is appended as plain
                        // text; a tip with a tel goes through showRequestFailInviteRecord to get
                        // dial links. Each tip is followed by a newline.
                        for (item in response.result.tipText) {
                            if (TextUtils.isEmpty(item.tel)) {
                                requireView().findViewById<TextView>(R.id.textTips).append(item.text)
                            } else {
                                //设置可以点击的
                                showRequestFailInviteRecord(item)
                            }
                            requireView().findViewById<TextView>(R.id.textTips).append("\n")
                        }


                        // Stored for getCode and getMoney, which send it as the phone number.
                        phoneTv = response.result.smsTel
                    } else ToastUtils.showShort("数据请求失败")
                }
            })
    }

    /**
     * Appends one tip to textTips with every occurrence of its tel made clickable.
     */
    fun showRequestFailInviteRecord(tipText: PartnerIncomeResponse.Result.TipText) {
        val spannableContent = SpannableString(tipText.text)
        // The number is matched literally, so every place it appears in the text becomes a link
        // that opens the dialer with that number.
        val pattern = Pattern.compile(Pattern.quote(tipText.tel))
        val matcher = pattern.matcher(tipText.text)
        // For text "call 123, 123" and tel "123", the matches give spans over the ranges 5 to 8
        // and 10 to 13, and each span dials the same number.
        while (matcher.find()) {
            spannableContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data = Uri.parse("tel:" + tipText.tel)
                    intent.data = data
                    startActivity(intent)
                }

            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        requireView().findViewById<TextView>(R.id.textTips).append(spannableContent)
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan.onClick.
        requireView().findViewById<TextView>(R.id.textTips).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Sends phoneTv to the bind-SMS endpoint and shows the server's info text, whatever its
     * content.
     */
    fun getCode() {

        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java).getBindSms(phoneTv)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) //遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
            .doOnSubscribe { showLoading() }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<LoginBindSms>(
                ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
            ) {
                override fun onNext(loginBindSms: LoginBindSms) {
                    showMessage("" + loginBindSms.info)
                }
            })
    }

    /**
     * Both fields must be non-empty before any request. The amount is sent as typed, while the
     * code is converted with toInt, so it must be digits that fit an Int.
     */
    fun getMoney() {
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.editMoney).text.toString())) {
            showMessage("请输入金额")
            return
        }
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.editCode).text.toString())) {
            showMessage("请输入验证码")
            return
        }
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .withdrawalApply(
                phoneTv,
                requireView().findViewById<EditText>(R.id.editMoney).text.toString(),
                requireView().findViewById<EditText>(R.id.editCode).text.toString().toInt()
            )
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) //遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
            .doOnSubscribe { showLoading() }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<CustomerEditResponse>(
                ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
            ) {
                override fun onNext(response: CustomerEditResponse) {
                    showMessage("" + response.info)
                }
            })


    }

    /**
     * SMS phone number filled by netWork; empty until the page load succeeds.
     */
    var phoneTv = ""

    /**
     * Messages go to a snackbar, unlike the toast used for a failed page load.
     */
    fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    /**
     * No-op; this fragment takes no data from outside.
     */
    override fun setData(data: Any?) {

    }

    override fun obtainPresenter(): SalesCommissionPresenter {
        return SalesCommissionPresenter(ArtUtils.obtainAppComponentFromContext(mContext))
    }

    /**
     * A single dialog through LoadingDialogUtils is shared by all three requests, and each hides
     * it in doFinally on success, error or disposal.
     */
    fun showLoading() {
        LoadingDialogUtils.showLoading(mContext)
    }

    fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    companion object {
        /**
         * Takes no arguments; all data is loaded after the fragment becomes visible.
         */
        fun newInstance(): PartnerIncomeFragment {
            return PartnerIncomeFragment()
        }
    }
}
