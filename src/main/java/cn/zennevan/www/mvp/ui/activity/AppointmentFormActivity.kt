/*
 * Shows one appointment form fetched by its id and lets the user copy its verification code, dial
 * its phone number, cancel it or verify it. The id arrives as an intent extra written by the
 * companion starter and is read once in initData. onResume then loads the detail, which fills the
 * views and stores the code and phone that the copy and dial listeners read. Cancel and verify
 * each go through a confirm dialog, post the parsed id, and on success switch the same buttons the
 * detail status would set. All three requests share one disposable container that onDestroy
 * clears.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.AppointmentFromDetailResponse
import cn.zennevan.www.app.net.response.appointmentSubmitResponse
import cn.zennevan.www.app.utils.ClipboardUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AppointmentFormPresenter

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.ruffian.library.widget.RImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class AppointmentFormActivity : BaseActivity<AppointmentFormPresenter>(), IView {
    /**
     * Must hold a decimal integer string, because the cancel and verify calls pass it through
     * Integer.parseInt, which throws NumberFormatException otherwise.
     */
    var appointmentform_id=""
    /**
     * appointmentCode and phone stay empty until a successful detail response sets them, so until
     * then the copy and dial listeners skip their action.
     */
    var appointmentCode=""
    var phone=""
    /**
     * Collects the subscription of every request started here, including one per onResume refresh,
     * so onDestroy can cancel any that are still running.
     */
    private val disposables = CompositeDisposable()
    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.AppointmentFormTitle)
        // The !! throws if the extra is missing, even though the starter accepts a null id. The
        // key has to match the one written in startAppointmentFormActivity.
        appointmentform_id= intent.getStringExtra("appointmentform_id")!!
        findViewById<ImageView>(R.id.appointment_code_copy).setOnClickListener {
            if (!TextUtils.isEmpty(appointmentCode)){
                ClipboardUtils.copyText(appointmentCode)
                ToastUtils.showShort("复制成功")
            }
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.phone_call).setOnClickListener {
            if (!TextUtils.isEmpty(phone)){
                PhoneUtils.dial(phone)
            }
        }
        //取消预约
         findViewById<TextView>(R.id.tvRight).setOnClickListener {
             // The confirm label sits on the negative button, and that is the button that runs the
             // cancel request. The positive button, labelled for backing out, only dismisses the
             // dialog.
             MaterialDialog(this,  MaterialDialog.DEFAULT_BEHAVIOR).title(null,"确认取消预约？").negativeButton(null, "确定") {
                 appointmentCancelSubmit()
             }

                 .positiveButton(null, "取消")
                 .show()
         }
        // Same dialog layout as the cancel prompt: only the negative button starts the verify
        // request.
        findViewById<Button>(R.id.btnSure).setOnClickListener {
            //是否确认核销
            MaterialDialog(this,  MaterialDialog.DEFAULT_BEHAVIOR).title(null,"是否确认核销？").negativeButton(null, "确定") {
               appointmentCheckSubmit()

            }
                    .positiveButton(null, "取消")
                    .show()
        }
    }

    /**
     * The presenter is built from the app component, but the requests in this class create
     * CommonRepository directly rather than going through it.
     */
    override fun obtainPresenter(): AppointmentFormPresenter {
        return AppointmentFormPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_appointment_form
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

    /**
     * No message code is handled, so after the null check every message is ignored.
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when(message.what) {
        else -> {
        }
        }
    }
    override fun onResume() {
        // Loading here rather than in initData refreshes the form each time the screen returns to
        // the foreground, for instance after coming back from the dialer.
        super.onResume()
        //获取预约单详情
        appointmentFromDetail()

    }
    override fun onDestroy() {
        // Disposing pending requests before super.onDestroy keeps a late response from touching
        // the views of a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
    //取消预约表单
    fun appointmentCancelSubmit(){
        // Captured because inside the anonymous subscriber below, this would refer to the
        // subscriber and not the activity. In the chain, the first subscribeOn moves the request
        // onto the io scheduler. The later subscribeOn(mainThread) makes the showLoading hook run
        // on the main thread, and observeOn delivers results there. retryWhen sits below the
        // loading hook, so a failed request is retried up to Constant.RetryWithDelay_maxRetries
        // times with the configured delay while the dialog stays up. doFinally then hides the
        // dialog once, on success, final error or disposal.
        val context = this
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository)
                .appointmentCancel(Integer.parseInt(appointmentform_id))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }//显示loading
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }//隐藏loading
                .doOnSubscribe { disposables.add(it) }
                .subscribe(object : ErrorHandleSubscriber<appointmentSubmitResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    // Errors that remain after the retries go to the app's rxErrorHandler and
                    // never reach onNext. Only status 1 counts as success here. It sets the same
                    // button state as verification_status 2 in the detail response, so the cancel
                    // and verify buttons disappear without a reload.
                    override fun onNext(response: appointmentSubmitResponse) {
                        if(response.status==1){
                            ToastUtils.showShort("预约已取消")
                            findViewById<TextView>(R.id.tvRight).visibility=View.GONE
                            findViewById<Button>(R.id.btnSure).visibility=View.GONE
                            findViewById<Button>(R.id.btnSure3).visibility=View.VISIBLE
                        }else{
                            ToastUtils.showShort("请求失败")
                        }
                    }
                })

    }
    //预约核销
    fun appointmentCheckSubmit(){
        // Same chain as appointmentCancelSubmit, differing only in the endpoint and in the button
        // shown on success.
        val context = this
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository)
                .appointmentCheck(Integer.parseInt(appointmentform_id))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }//显示loading
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }//隐藏loading
                .doOnSubscribe { disposables.add(it) }
                .subscribe(object : ErrorHandleSubscriber<appointmentSubmitResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onNext(response: appointmentSubmitResponse) {
                        // Success mirrors verification_status 1 from the detail response: cancel
                        // and verify are hidden and btnSure2 is shown.
                        if(response.status==1){
                            ToastUtils.showShort("核销成功")
                            findViewById<TextView>(R.id.tvRight).visibility=View.GONE
                            findViewById<Button>(R.id.btnSure).visibility=View.GONE
                            findViewById<Button>(R.id.btnSure2).visibility=View.VISIBLE
                        }else{
                            ToastUtils.showShort("请求失败")
                        }
                    }
                })

    }
    //预约单详情
    fun appointmentFromDetail(){
        // Unlike the submit calls, this one sends the id unparsed, so no NumberFormatException can
        // arise here.
        val context=this
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository)
                .appointmentformInfo(appointmentform_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }//显示loading
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }//隐藏loading
                .doOnSubscribe { disposables.add(it) }
                .subscribe(object : ErrorHandleSubscriber<AppointmentFromDetailResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onNext(response: AppointmentFromDetailResponse) {
                        // Any status other than 1 leaves every view and both stored fields as they
                        // were and only shows a toast.
                        if (response.status==1){
                            // verification_status picks the buttons. 0 shows cancel and verify, 1
                            // shows btnSure2, and 2 shows btnSure3. Statuses 1 and 2 also hide
                            // the cancel and verify buttons.
                            if(response.data.verification_status==0){
                                //取消预约号核销
                                findViewById<TextView>(R.id.tvRight).visibility=View.VISIBLE
                                findViewById<Button>(R.id.btnSure).visibility=View.VISIBLE
                            }
                            // A verification_status outside 0, 1 and 2 matches none of these
                            // checks and leaves the button visibility unchanged.
                            if(response.data.verification_status==1){
                                findViewById<TextView>(R.id.tvRight).visibility=View.GONE
                                findViewById<Button>(R.id.btnSure).visibility=View.GONE
                                findViewById<Button>(R.id.btnSure2).visibility=View.VISIBLE
                            }
                            if(response.data.verification_status==2){
                                findViewById<TextView>(R.id.tvRight).visibility=View.GONE
                                findViewById<Button>(R.id.btnSure).visibility=View.GONE
                                findViewById<Button>(R.id.btnSure3).visibility=View.VISIBLE
                            }
                            findViewById<TextView>(R.id.type_text).text=response.data.type_text.toString()
                            // The type picks what fills the goods_name view: type 1 shows
                            // goods_name, type 2 shows employee_name, and any other type leaves
                            // the view's earlier text.
                            if(response.data.type==1){
                                findViewById<TextView>(R.id.goods_name).text=response.data.goods_name.toString()
                            }
                            if(response.data.type==2){
                                findViewById<TextView>(R.id.goods_name).text=response.data.employee_name.toString()
                            }

                            // Stored for the copy listener. The same code is also written into the
                            // appointment_code view below, and phone feeds the dial listener.
                            appointmentCode=response.data.verificationCode.toString()
                            phone=response.data.phone.toString()
                            (ArtUtils.obtainAppComponentFromContext(this@AppointmentFormActivity).imageLoader()).loadImage(this@AppointmentFormActivity, ImageConfigImpl.builder().url(response.data.avatar.toString()).isCenterCrop(true)
                                    .isCircle(true)
                                    .placeholder(R.drawable.fill_info_header)
                                    .imageView(findViewById<RImageView>(R.id.avatar)).build())
                            // The avatar above is loaded center-cropped into a circle, with
                            // fill_info_header shown as the placeholder.
                            findViewById<TextView>(R.id.nickname).text=response.data.nickName.toString()
                            findViewById<TextView>(R.id.appointment_code).text=response.data.verificationCode.toString()
                            findViewById<TextView>(R.id.appointment_time).text=response.data.appointment_time.toString()
                            findViewById<TextView>(R.id.create_time_text).text=response.data.create_time.toString()

                            findViewById<TextView>(R.id.appointment_name).text=response.data.name.toString()
                            findViewById<TextView>(R.id.appointment_phone).text=response.data.phone.toString()

                            findViewById<TextView>(R.id.appointment_remark).text=response.data.remark.toString()
                        }else{
                            ToastUtils.showShort("数据请求失败")
                        }
                    }


                })

    }

    companion object {
        @JvmStatic
        fun startAppointmentFormActivity(mContext : Context, appointmentform_id:String?){
            val intent = Intent(mContext, AppointmentFormActivity::class.java)
            intent.putExtra("appointmentform_id",appointmentform_id)
            mContext.startActivity(intent)
        }
    }

}
