/*
 * Shows a non-cancelable radar tips dialog and turns each keyword in its content into a green link
 * that fetches agreement or privacy-policy HTML and opens it in MyHtmlStrActivity. The "yes"
 * button calls queryTips to report the alert id. The "no" button closes the dialog and, when
 * is_refuse_tips is 1, opens a second dialog that offers restarting the app or accepting after
 * all. show must run before queryTips because it sets mcontext, which queryTips reads when it
 * finishes.
 */
package cn.zennevan.www.app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.RadariatipsResponse
import cn.zennevan.www.app.net.response.SettingsPolicyResponse
import cn.zennevan.www.app.net.response.SettingsagreementResponse
import cn.zennevan.www.app.utils.ReStartApp
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.Radar
import cn.zennevan.www.mvp.ui.activity.MyHtmlStrActivity

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class RadarTipDialog {

    /**
     * Set by show and read in queryTips's doFinally, so calling queryTips on an instance whose
     * show has never run throws UninitializedPropertyAccessException.
     */
    lateinit var mcontext: Context

    fun show(context: Context, alertBean: Radar.AlertBean) {
        mcontext = context
        var dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_radar_tips_dialog, null)
        var dialog = AlertDialog.Builder(context, R.style.dialog)
            .setCancelable(false)
            .setView(dialogView)
            .create()
        val contentTv = dialogView.findViewById<TextView>(R.id.contentTv)
        dialogView.findViewById<TextView>(R.id.titleTv).text = alertBean.title.printNoNull()
        // Spans are placed using offsets found in alertBean.content, which match this builder
        // because it starts with the same text.
        val mSpannableString = android.text.SpannableStringBuilder(alertBean.content)
        // Make each keyword in the content a clickable link to the agreement or privacy policy page
        alertBean.keywords.forEach { item ->
            val str = alertBean.content
            // Only the first occurrence of the keyword becomes a link. If the keyword is absent,
            // indexOf gives -1 and setSpan throws. The catch below logs it, so that keyword simply
            // stays plain text.
            val indexstart = str.indexOf(item)
            try {
                mSpannableString.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Keeps the default link styling, such as the underline, and only
                        // overrides the color.
                        ds.color = Color.parseColor("#26A51C")
                    }

                    override fun onClick(widget: View) {
                        // The branch is chosen by substring. A keyword containing neither phrase
                        // produces a link that does nothing. A keyword containing both phrases
                        // opens the user agreement, because that branch is checked first.
                        when {
                            item.contains("用户协议") -> {
                                val repositoryManager = ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
                                val model = repositoryManager.createRepository(CommonRepository::class.java)
                                // The stored uid is sent to the agreement endpoint on the io
                                // scheduler. Failures are retried according to RetryWithDelay, and
                                // the result is delivered on the main thread. Errors that survive
                                // the retries go to the app's rxErrorHandler instead of onNext.
                                model.settingsagreement("${SPUtils.getInstance().getString("uid")}")
                                    .subscribeOn(Schedulers.io())
                                    .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                                    .doOnSubscribe {

                                    }.subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doFinally {
                                    }
                                    .subscribe(object : ErrorHandleSubscriber<SettingsagreementResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {

                                        override fun onNext(javaBeans: SettingsagreementResponse) {

                                            // A page opens only when both title and content are
                                            // non-empty. Otherwise the user gets a failure toast
                                            // instead of an empty page.
                                            if (StringUtils.isEmpty(javaBeans.title) || StringUtils.isEmpty(javaBeans.content)) {
                                                ToastUtils.showShort("数据请求失败")
                                            } else {
                                                val intent = Intent(context, MyHtmlStrActivity::class.java)
                                                intent.putExtra("title", javaBeans.title)
                                                intent.putExtra("WEBCONTENT", javaBeans.content)
                                                context.startActivity(intent)
                                            }

                                        }


                                    })


                            }
                            // Same flow as the agreement branch, except it calls the
                            // settingspolicy endpoint and expects a SettingsPolicyResponse.
                            item.contains("隐私政策") ->{
                                val repositoryManager = ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
                                val model = repositoryManager.createRepository(CommonRepository::class.java)
                                model.settingspolicy("${SPUtils.getInstance().getString("uid")}")
                                    .subscribeOn(Schedulers.io())
                                    .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                                    .doOnSubscribe {
                                    }.subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doFinally {
                                    }
                                    .subscribe(object : ErrorHandleSubscriber<SettingsPolicyResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {

                                        override fun onNext(javaBeans: SettingsPolicyResponse) {

                                            if (StringUtils.isEmpty(javaBeans.title) || StringUtils.isEmpty(javaBeans.content)) {
                                                ToastUtils.showShort("数据请求失败")
                                            } else {
                                                val intent = Intent(context, MyHtmlStrActivity::class.java)
                                                intent.putExtra("title", javaBeans.title)
                                                intent.putExtra("WEBCONTENT", javaBeans.content)
                                                context.startActivity(intent)
                                            }

                                        }


                                    })


                            }

                        }

                    }

                }, indexstart, indexstart + item.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // keyword links would not respond.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.text = mSpannableString
        // Declining always closes the first dialog. When is_refuse_tips is anything other than 1,
        // nothing further happens and no request is sent.
        dialogView.findViewById<TextView>(R.id.noBt).setOnClickListener {
            dialog.dismiss()
            if (alertBean.is_refuse_tips == 1) {
                // This local dialogView shadows the outer one, so the lookups below find the views
                // of the second layout.
                var dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_radar_tips_2_dialog, null)
                var dialog2 = AlertDialog.Builder(context, R.style.dialog)
                    .setCancelable(false)
                    .setView(dialogView)
                    .create()
                dialogView.findViewById<TextView>(R.id.contentTv).text = alertBean.tips.printNoNull()
                dialogView.findViewById<TextView>(R.id.noBt).setOnClickListener {
                    // The second dialog offers no way to dismiss it other than restarting the app
                    // or accepting.
                    ReStartApp.reStart(context)
                }
                dialogView.findViewById<TextView>(R.id.yesBt).setOnClickListener {
                    // Passes dialog2, so a successful report dismisses the second dialog. The
                    // first dialog was already dismissed above.
                    queryTips(dialog2, alertBean)
                }
                dialog2.show()
            }

        }
        dialogView.findViewById<TextView>(R.id.yesBt).setOnClickListener {
            // Accepting reports the alert. The dialog stays open until the server returns status
            // 1.
            queryTips(dialog, alertBean)
        }
        dialog.show()
    }

    /**
     * Reports the alert by sending its id to Radariatips on the io scheduler with retries and
     * handles the reply on the main thread. Status 1 dismisses the given dialog, and any other
     * status toasts the server's info text. doFinally opens a NotificationDialog whenever the
     * stream ends, whether it completes, errors or is disposed. That means it opens even when the
     * status is not 1 and the tips dialog is still showing.
     */
    fun queryTips(dialog: Dialog, alertBean: Radar.AlertBean) {

        val repositoryManager = ArtUtils.obtainAppComponentFromContext(dialog.context).repositoryManager()
        val model = repositoryManager.createRepository(CommonRepository::class.java)
        model.Radariatips("${alertBean.id}")
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe {

            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Uses the context saved by show rather than dialog.context. This ties queryTips
                // to a preceding show call on the same instance.
                NotificationDialog().show(mcontext)
            }
            .subscribe(object : ErrorHandleSubscriber<RadariatipsResponse>(ArtUtils.obtainAppComponentFromContext(dialog.context).rxErrorHandler()) {
                override fun onNext(response: RadariatipsResponse) {
                    // Only status 1 counts as success. With any other value the dialog stays open,
                    // so the user can tap "yes" again, and each tap sends another request.
                    if (response.status == 1) {
                        dialog.dismiss()
                    } else {
                        ToastUtils.showShort(response.info)
                    }

                }

            })
    }

}
