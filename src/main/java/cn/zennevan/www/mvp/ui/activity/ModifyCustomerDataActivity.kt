/*
 * Loads one customer's record and lets the user edit and save it. The caller passes the customer
 * id through the launch intent. initData reads the id, and netWork then fetches the record and
 * fills the form. customerResponse holds the loaded record, and the save button does nothing until
 * it is set. editCustomerNetWork copies the form back into that same object and sends it as an
 * edit request, so a save always goes out with the last loaded values, except where the form
 * overrides them.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.CustomerEditResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.CustomerResponse
import cn.zennevan.www.mvp.presenter.IntroductionCardPresenter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.RTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class ModifyCustomerDataActivity : BaseActivity<IntroductionCardPresenter>(), IView {


    /**
     * The record from the last successful load (status 1). It stays null until then, and every
     * later access uses !! because saving is gated on this value being non-null.
     */
    private var customerResponse: CustomerResponse.Result? = null

    /**
     * Set in initData before any request starts, because both requests use it to reach the app
     * component.
     */
    lateinit var mContext: Activity


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_modify_customer_data
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("修改客户资料")
        ImmersionBar.with(this).statusBarView(this.findViewById(R.id.viewBar)).init()
        mContext = this
        // With no id extra, nothing loads and the save button gets no listener. The id must be
        // numeric, since parseInt throws on a value such as "abc".
        if (!TextUtils.isEmpty(intent.getStringExtra("customerId"))) {
            val customerId = intent.getStringExtra("customerId")!!
            netWork(Integer.parseInt(customerId))
            val editCustomer: RTextView = findViewById(R.id.editCustomer)
            editCustomer.setOnClickListener {
                // Clicks made before the load succeeds are ignored.
                if (customerResponse != null) {
                    editCustomerNetWork()
                }
            }
        }
    }

    /**
     * No presenter is supplied; both requests below call the repository directly.
     */
    override fun obtainPresenter(): IntroductionCardPresenter? {
        return null
    }

    override fun handleMessage(message: Message) {

    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {

    }

    private fun netWork(customerId: Int) {
        val uid = SPUtils.getInstance().getString("uid")
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
        // The first subscribeOn(io) decides where the request runs. The later
        // subscribeOn(mainThread) only moves doOnSubscribe, so showLoading runs on the UI thread.
        // retryWhen resubscribes on failure up to the configured limit. doFinally hides the dialog
        // on completion, final error or disposal.
        mRepositoryManager.createRepository(CommonRepository::class.java)
            .customerInfo(uid, customerId)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe { disposable -> showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
             .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<CustomerResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(t: CustomerResponse) {
                    // A non-1 status keeps any earlier customerResponse and leaves the fields
                    // unchanged.
                    if(t.status == 1){
                        customerResponse = t.result
                        val etName: EditText = findViewById(R.id.name)
                        etName.setText(t.result.name)
                        val etPhone: EditText = findViewById(R.id.tel)
                        etPhone.setText(t.result.tel)
                        val tvCreateTime: TextView = findViewById(R.id.createTimeText)
                        tvCreateTime.setText(t.result.createTimeText)
                        val etRemark: EditText = findViewById(R.id.remark)
                        etRemark.setText(t.result.remark)
                        // sex: "0" unset, "1" male, "2" female
                        when(t.result.sex){
                            "0" -> {
                                val radioMan: RadioButton = findViewById(R.id.radioMan)
                                radioMan.isChecked = false
                                val radioWoman:RadioButton = findViewById(R.id.radioWoman)
                                radioWoman.isChecked = false
                            }
                            "1" -> {
                                val radioMan: RadioButton = findViewById(R.id.radioMan)
                                radioMan.isChecked = true
                                val radioWoman:RadioButton = findViewById(R.id.radioWoman)
                                radioWoman.isChecked = false
                            }
                            "2" -> {
                                val radioMan: RadioButton = findViewById(R.id.radioMan)
                                radioMan.isChecked = false
                                val radioWoman:RadioButton = findViewById(R.id.radioWoman)
                                radioWoman.isChecked = true
                            }
                        }
                    }else{
                        ToastUtils.showShort("数据请求失败")
                    }
                }

            })

    }

    /**
     * Name and phone are required, and the method stops at the first empty one before any request
     * is made. Validated values are written into customerResponse right away, so a later failed
     * check or request leaves that object partly edited.
     */
    private fun editCustomerNetWork() {
        val etName: EditText = findViewById(R.id.name)
        if(TextUtils.isEmpty(etName.text.toString())){
            ToastUtils.showShort("请输入名称")
            return
        }else{
            customerResponse!!.name = etName.text.toString()
        }

        val etPhone: EditText = findViewById(R.id.tel)
        if(TextUtils.isEmpty(etPhone.text.toString())){
            ToastUtils.showShort("请输入联系方式")
            return
        }else{
            customerResponse!!.tel = etPhone.text.toString()
        }

        val radioMan: RadioButton = findViewById(R.id.radioMan)
        val radioWoman: RadioButton = findViewById(R.id.radioWoman)

        // With neither button checked, the loaded sex stays as it is. For example, a loaded "0" is
        // sent as 0.
        if(radioMan.isChecked){
            customerResponse!!.sex = "1"
        }else if(radioWoman.isChecked){
            customerResponse!!.sex = "2"
        }

        val etRemark: EditText = findViewById(R.id.remark)
        // An empty remark field does not clear the stored remark, so the old remark is sent again.
        if(!TextUtils.isEmpty(etRemark.text.toString())){
            customerResponse!!.remark = etRemark.text.toString()
        }

        val uid = SPUtils.getInstance().getString("uid")
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
        // customerId and sex are converted with toInt(), which throws if either string is not
        // numeric. The request uses the same thread, retry and loading-dialog setup as netWork.
        mRepositoryManager.createRepository(CommonRepository::class.java)
            .editCustomer(uid, customerResponse!!.customerId.toInt(),customerResponse!!.name,customerResponse!!.sex.toInt(),
                customerResponse!!.tel,customerResponse!!.remark)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe { disposable -> showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<CustomerEditResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(t: CustomerEditResponse) {
                    // The server's info text is shown only on success. Any other status shows a
                    // fixed failure message.
                    if(t.status == 1){
                        ToastUtils.showShort(t.info)
                    }else{
                        ToastUtils.showShort("数据请求失败")
                    }
                }

            })

    }
    companion object {
        @JvmStatic
        fun startModifyCustomerDataActivity(mContext: Context, customerId: String){
            val intent = Intent(mContext,ModifyCustomerDataActivity::class.java)
            intent.putExtra("customerId",customerId)
            mContext.startActivity(intent)
        }
    }
}
