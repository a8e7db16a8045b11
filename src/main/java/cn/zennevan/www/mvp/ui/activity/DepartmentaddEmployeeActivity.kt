/*
 * Shows a form that adds an employee to a department or, when the intent turns on edit mode,
 * changes an existing employee's two switch values. initData fills the fields from intent extras
 * and creates the adapter. It then calls getinfo to load the default switch item, or
 * modifyEmployee with type "1" to load the employee. The right-hand "完成" button later submits with
 * type "2" through DepartmentaddEmployee or modifyEmployee. Every request runs through
 * CommonRepository with the same Rx chain. The shown code only ever gives the adapter a one-item
 * list, whose v and sub_data.v are sent as ai_radar and boss_radar.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.BottomCompanySubDataDialog
import cn.zennevan.www.app.net.response.DepartmentModifyEmployeeResponse
import cn.zennevan.www.app.net.response.DepartmentaddEmployeeResponse
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.isEmptyStr
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyCompanyPresenter
import cn.zennevan.www.mvp.ui.adapter.DepartMentAddEmployeeAdapter

import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_departmentadd_employee.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

const val isEditmodifyEmployee_key = "isEditmodifyEmployee_key"//员工信息修改 需要

class DepartmentaddEmployeeActivity:BaseActivity<MyCompanyPresenter>(),IView{

    /**
     * Set to this activity in initData before any request starts, because every request uses it to
     * reach the app component and its error handler.
     */
    lateinit var mContext:Context


    /**
     * Employee id read from the "id" extra; it is passed as the id to every request.
     */
    var id = ""
    /**
     * Department id set only by the bottom dialog callback. It starts empty and must be non-empty
     * before an add is submitted.
     */
    var depart_id =""

    /**
     * Called from doOnSubscribe, which runs on the main thread because of the second subscribeOn
     * in each chain.
     */
    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    /**
     * No presenter is built, so each request is made directly from this activity through the
     * repository.
     */
    override fun obtainPresenter(): MyCompanyPresenter? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_departmentadd_employee
    }
    override fun showMessage(message: String) {
    }

    override fun handleMessage(message: Message) {
    }

    /**
     * Order matters here: mContext and mAdapter must be set before getinfo or modifyEmployee run,
     * since both use them.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTitle("添加成员")
        textRight.text = "完成"
        mContext = this@DepartmentaddEmployeeActivity
        id = intent.getStringExtra("id")
        nameTv.text = intent.getStringExtra("NAME")
        phoneTv.text = intent.getStringExtra("PHONE")
        we_phoneTv.setText(intent.getStringExtra("PHONE"))
        positionTv.text = intent.getStringExtra("POSITION")
        textRight.setTextColor(Color.parseColor("#26A51C"))

        // Starts with an empty list, so reading data[0] before a response arrives throws; the
        // callers catch that.
        mAdapter = DepartMentAddEmployeeAdapter(R.layout.activity_departmentadd_employee_item,ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(this@DepartmentaddEmployeeActivity)
        recyclerView.adapter = mAdapter


        // The dialog offers the entries of MyCompanyActivity.mMycompanyResponse. The chosen name
        // is shown, and its value becomes depart_id.
        choosePositionLL.setOnClickListener {
            BottomCompanySubDataDialog.show(
                this@DepartmentaddEmployeeActivity,
                true,
                MyCompanyActivity.mMycompanyResponse,
                object : BottomCompanySubDataDialog.CallBack {
                    override fun chooseEnd(name: String?, v: String?) {
                        departTv.text = name
                        depart_id = v!!
                    }
                })

        }


        // The mode flag is checked on each tap, so setting it later in initData still takes
        // effect.
        textRight.setOnClickListener {
            if ( isEditmodifyEmployee){
                modifyEmployee( id,"2","","")
            }else{
                DepartmentaddEmployee()
            }

        }



        // A missing extra gives false, which means add mode.
        try {
            isEditmodifyEmployee = intent.getBooleanExtra("isEditmodifyEmployee_key",false)
        }catch (e:Exception){
            e.printStackTrace()
        }
        // In edit mode the load runs with empty switch values because the adapter is still empty
        // at this point. The keyboard is hidden because the load response disables the phone
        // field.
        if (isEditmodifyEmployee){
            setTitle("权限管理")
            modifyEmployee(
                id,"1","","")
            try {
                DeviceUtils.hideSoftKeyboard(this@DepartmentaddEmployeeActivity, we_phoneTv)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }else{
            getinfo()
        }
    }
    /**
     * Loads the switch item for add mode by calling the add endpoint with type "1" and blank
     * fields; depart_id is still empty unless the dialog was already used. The request runs on io,
     * while the second subscribeOn moves doOnSubscribe to the main thread. retryWhen repeats a
     * failed request within Constant's limits. doFinally hides the dialog after success, error or
     * disposal.
     */
    private fun getinfo() {

        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(
            CommonRepository::class.java) as CommonRepository)
            .DepartmentaddEmployee(id,"1","","","","",depart_id,"","")
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(
                object : ErrorHandleSubscriber<DepartmentaddEmployeeResponse>(
                    ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
                ) {
                    // The single switchX goes into a new list, which replaces any earlier adapter
                    // data.
                    override fun onNext(depaartmentResponse: DepartmentaddEmployeeResponse) {
                        var switchList = ArrayList<DepartmentaddEmployeeResponse.DataBean.SwitchBean>()
                        switchList.add(depaartmentResponse.data.switchX)
                        mAdapter.setNewData(switchList)



                    }


                }
            )


    }
    /**
     * Holds the switch item whose v is sent as ai_radar and whose sub_data.v is sent as
     * boss_radar.
     */
    lateinit var mAdapter:DepartMentAddEmployeeAdapter
    /**
     * Checks the five required inputs in order and stops at the first empty one with a toast. For
     * example, with a name entered and the position blank, only "职位不能为空" is shown and no request
     * is sent. If all checks pass, it submits with type "2".
     */
    private fun DepartmentaddEmployee(){
        var id = this.id
        var name = nameTv.text.toString()
        if (name.isEmptyStr()) {
            ToastUtils.showShort("名字不能为空")
            return
        }
        var position = positionTv.text.toString()
        if (position.isEmptyStr()) {
            ToastUtils.showShort("职位不能为空")
            return
        }
        var phone = phoneTv.text.toString()
        if (phone.isEmptyStr()) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        var we_phone = we_phoneTv.text.toString()
        if (we_phone.isEmptyStr()) {
            ToastUtils.showShort("名片展示号码不能为空")
            return
        }
        // depart_id is only filled by picking a department in the dialog, so an untouched picker
        // ends here.
        if (depart_id.isEmptyStr()){
            ToastUtils.showShort("所属部门不能为空")
            return
        }
        // switch values come from the first adapter item; "0" if it isn't loaded
        var ai_radar = "0"
        var boss_radar = "0"
        try {
             ai_radar = mAdapter.data[0].v.toString()
             boss_radar = mAdapter.data[0].sub_data.v.toString()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }



        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(
            CommonRepository::class.java) as CommonRepository)
            .DepartmentaddEmployee(id,"2",name,position,phone,we_phone,depart_id,ai_radar,boss_radar)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(
                object : ErrorHandleSubscriber<DepartmentaddEmployeeResponse>(
                    ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
                ) {
                    // Status 1 closes the screen. Any other status shows the server's info text
                    // and leaves the form as it is so it can be corrected.
                    override fun onNext(depaartmentResponse: DepartmentaddEmployeeResponse) {

                        if (depaartmentResponse.status == 1){
                                finish()
                        }  else{
                            ToastUtils.showShort(depaartmentResponse.info)
                        }


                    }


                }
            )


    }

    /**
     * Read from the intent in initData; it decides which request the button sends and which load
     * runs at start.
     */
    var isEditmodifyEmployee:Boolean = false
    /**
     * Type "1" loads the employee and the switch item, and type "2" saves the adapter's switch
     * values. The ai_radar and boss_radar arguments are only fallbacks for when the adapter has no
     * item.
     */
    fun modifyEmployee(id:String,type:String,ai_radar:String,boss_radar:String){
        var ai_radar_ = ai_radar+""
        var boss_radar_ = boss_radar+""
        try {
            ai_radar_ = mAdapter.data[0].v.toString()
            boss_radar_ = mAdapter.data[0].sub_data.v.toString()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
            // A save needs switch values from a loaded item, so without one it returns with no
            // request and no message. A load continues with the passed fallback values.
            if ("2"==type) return
        }



        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(
            CommonRepository::class.java) as CommonRepository)
            .DepartmentmodifyEmployee(id,type,ai_radar_,boss_radar_)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(
                object : ErrorHandleSubscriber<DepartmentModifyEmployeeResponse>(
                    ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
                ) {
                    override fun onNext(depaartmentResponse: DepartmentModifyEmployeeResponse) {

                        if (depaartmentResponse.status == 1){
                            // After a successful save the user sees "修改完成" and the screen closes.
                            // After a load the form is filled instead.
                            if ("2"==type) {
                                ToastUtils.showShort("修改完成")
                                finish()
                            } else{
                                    // Copies the server's record into the form and disables the
                                    // name, phone and card-number fields and the department
                                    // picker.
                                    nameTv.text = depaartmentResponse.data.name.printNoNull()
                                    nameTv.isEnabled = false
                                    phoneTv.text = depaartmentResponse.data.phone.printNoNull()
                                    phoneTv.isEnabled = false
                                    we_phoneTv.setText(depaartmentResponse.data.we_phone.printNoNull())
                                    we_phoneTv.isEnabled = false
                                    choosePositionLL.isEnabled = false
                                    departTv.text = depaartmentResponse.data.depart.printNoNull()
                                    positionTv.text = depaartmentResponse.data.position.printNoNull()
                                    var switchList = ArrayList<DepartmentaddEmployeeResponse.DataBean.SwitchBean>()
                                // copy the modify response's switch into the adapter's item type
                                val responseSwitch = depaartmentResponse.data.switchX
                                // Builds a new bean field by field because the response's switch
                                // has a different type from the adapter's items.
                                val switchBean = DepartmentaddEmployeeResponse.DataBean.SwitchBean()
                                    switchBean.n = responseSwitch.n
                                    switchBean.d = responseSwitch.d
                                    switchBean.v = responseSwitch.v
                                // A new SubDataBean is assigned before its fields are written, so
                                // later reads of data[0].sub_data.v find this object.
                                switchBean.sub_data = DepartmentaddEmployeeResponse.DataBean.SwitchBean.SubDataBean()
                                    switchBean.sub_data.n = responseSwitch.sub_data.n
                                    switchBean.sub_data.d = responseSwitch.sub_data.d
                                    switchBean.sub_data.v = responseSwitch.sub_data.v
                                switchList.add(switchBean)
                                    mAdapter.setNewData(switchList)



                            }

                        }else{
                            ToastUtils.showShort(depaartmentResponse.info)
                        }


                    }


                }
            )


    }
}
