/*
 * Screen for creating a memo task or viewing and editing an existing one; the mode depends on
 * whether the "id" extra is empty. initData wires the buttons, the time picker and the customer
 * list. When an id is present it calls Memodetail, whose reply fills the text fields, selectTime
 * and the adapter. Customers come either from that reply or from a ChooseRelationBeanEvent
 * delivered on the main thread, and each source replaces the adapter's rows. Memoadd and Memoedit
 * read the fields, selectTime and the adapter's current rows, check them in the same order, and
 * send them through CommonRepository on the IO scheduler, handling the reply on the main thread.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.MemoaddResponse
import cn.zennevan.www.app.net.response.MemodetailResponse
import cn.zennevan.www.app.net.response.MemoeditResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ProjectDateUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.event.ChooseRelationBeanEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_memo_des.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own IView and obtainPresenter returns null, so every network call below is
 * made directly against the repository rather than through a presenter.
 */
class MemoDesActivity : BaseActivity<AdgetposterPresenter>(),IView {

    /**
     * Starts out backed by personList. Row removals and setNewData change adapter.data, which is
     * what Memoadd and Memoedit read when they build the customer id string.
     */
    lateinit var adapter: BaseQuickAdapter<MemodetailResponse.DataBean.CustomerBean, BaseViewHolder>

    private var pvCustomTime: TimePickerView? = null
    /**
     * Seconds since the epoch, set from the picker (date.time / 1000) or parsed from the detail
     * reply; 0 means no time has been chosen yet.
     */
    var selectTime: Long = 0
    /**
     * An empty value selects create mode; otherwise it is the memo that Memodetail loads and
     * Memoedit updates.
     */
    var id: String = ""
    /**
     * The list handed to the adapter at construction; Memodetail clears and refills this same
     * object before passing it to setNewData.
     */
    var personList: ArrayList<MemodetailResponse.DataBean.CustomerBean> = ArrayList()
    /**
     * Starts as an empty response and is replaced only by a detail reply whose status is 1; the
     * add-customer button reads data.id from it.
     */
    var mMemodetailResponse: MemodetailResponse = MemodetailResponse()
    /**
     * Holds only the detail request's subscription, so onDestroy can cancel it; the add and edit
     * requests are not tracked here.
     */
    private var detailDisposable: Disposable? = null

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_memo_des
    }


    /**
     * The picker is built first so that showTimePicker, which dereferences pvCustomTime with !!,
     * always finds it set before any click.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(viewBar).init()
        initCustomTimePicker()
        id = intent.getStringExtra("id")
        // Only the save button and viewBoss change between modes; every other listener is wired
        // the same way in both.
        if (StringUtils.isEmpty(id)) {
            setTitle("新建任务")
            saveBt.visibility = View.GONE
            viewBoss.visibility = View.VISIBLE
        } else {
            setTitle("任务详情")
            // This only starts the request. Its onNext is posted through observeOn(mainThread) and
            // so runs after initData returns, by which time adapter has been assigned below.
            Memodetail(id)
            saveBt.visibility = View.VISIBLE
            viewBoss.visibility = View.GONE
        }



        saveBt.setOnClickListener { Memoedit() }
        cleanBt.setOnClickListener { finish() }
        buildBt.setOnClickListener { Memoadd() }

        addIvBt.setOnClickListener {
            var isids = ""
            // In create mode, or before the detail reply arrives, reading data.id can throw; the
            // catch then leaves isids empty and the chooser still opens.
            try {
                isids = mMemodetailResponse.data.id.toString() + ""
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ChooseRelationActivity.startChooseRelationActivity(
                this,
                "ChooseRelationActivity_CHOOSE_INFO_BEIWANGLU",
                isids,
                ""
            )
        }
        selectTimeLL.setOnClickListener {
            showTimePicker()
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Each row shows a circular, center-cropped avatar with a placeholder, the name passed
        // through printNoNull, and a clear button that removes that row.
        adapter =
            object :
                BaseQuickAdapter<MemodetailResponse.DataBean.CustomerBean, BaseViewHolder>(R.layout.item_memo_des_iv, personList) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: MemodetailResponse.DataBean.CustomerBean?
                ) {
                    val ivQrCode = helper.getView<ImageView>(R.id.iv)
                    ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                        mContext,
                        ImageConfigImpl.builder().url(item!!.avatar).isCenterCrop(true).isCircle(true)
                            .placeholder(R.drawable.image_empty00).imageView(ivQrCode).build()
                    )
                    helper.setText(R.id.tv, printNoNull(item.nickName))
                    helper.setOnClickListener(R.id.ivClearBt) {
                        // The position is read when the click happens, not when the row is bound,
                        // so the correct row is removed even after earlier removals have shifted
                        // positions.
                        val onAdapterPosition = helper.adapterPosition
                        remove(onAdapterPosition)
                    }
                }

            }
        recyclerView.adapter = adapter
    }

    /**
     * With no presenter, the loading and message callbacks below are the only IView hooks this
     * screen provides.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late detail reply from writing into views that
        // are being torn down.
        detailDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Converts each chosen relation into a CustomerBean and replaces the whole list rather than
     * appending, so earlier customers are dropped. A null or empty list is ignored. A non-numeric
     * id makes toInt throw, which is caught and leaves the adapter unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChooseRelationBeanEvent) {
        try {
            if (event.beanList != null && event.beanList!!.size > 0) {
                val datas:ArrayList<MemodetailResponse.DataBean.CustomerBean> = ArrayList()
                event.beanList!!.forEach {
                    val data = MemodetailResponse.DataBean.CustomerBean()
                    data.id = it.id.toInt()
                    data.nickName = it.name
                    data.avatar = it.image
                    datas.add(data)
                }
                adapter.setNewData(datas)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        // Guards the snackbar call, which expects a non-null text.
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
    }

    /**
     * Checks title, then time, then customers, then remark; the first one that fails shows its
     * toast and returns without sending anything.
     */
    fun Memoadd() {
        val title = titleTv.text.toString() + ""
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入主题")
            return
        }
        // selectTime stays 0 until a time is picked, so an unpicked time gives an empty value
        // here and stops the request.
        val memo_time = if (selectTime == 0L) "" else selectTime.toString() + ""
        if (StringUtils.isEmpty(memo_time)) {
            ToastUtils.showShort("请选择时间")
            return
        }

        // Joins the row ids with commas and then drops the trailing one: ids 3 and 7 give "3,7,"
        // and then "3,7". With no rows the buffer stays empty and the customer check below stops
        // the request.
        val sb = StringBuffer()
        for (item in adapter.data) {
            sb.append(item.id)
            sb.append(",")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        val customer_id = sb.toString() + ""
        if (StringUtils.isEmpty(customer_id)) {
            ToastUtils.showShort("请选择客户")
            return
        }
        val remark = remarkTv.text.toString() + ""
        if (StringUtils.isEmpty(remark)) {
            ToastUtils.showShort("请输入备注")
            return
        }

        // The request runs on io because the subscribeOn nearest the source takes effect. The
        // later mainThread subscribeOn only moves the subscription of the operators below it, such
        // as doOnSubscribe.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(
            CommonRepository::class.java
        ).apply {
            Memoadd(
                title,
                memo_time,
                customer_id,
                remark
            )
                    .subscribeOn(Schedulers.io())
                    .retryWhen(
                        RetryWithDelay(
                            Constant.RetryWithDelay_maxRetries,
                            Constant.RetryWithDelay_retryDelaySecond
                        )
                    )
                    .doOnSubscribe {
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                    }
                    .subscribe(object :
                        ErrorHandleSubscriber<MemoaddResponse>(
                            ArtUtils.obtainAppComponentFromContext(this@MemoDesActivity).rxErrorHandler()
                        ) {
                        // Status 1 means success; any other status shows the server's info text
                        // and keeps the screen open with the input intact.
                        override fun onNext(bean: MemoaddResponse) {
                            if (bean.status != 1) {
                                ToastUtils.showShort("" + bean.info)
                                return
                            }
                            ToastUtils.showShort("添加成功")
                            // After a successful add the screen closes; the edit path below stays
                            // open instead.
                            finish()
                        }
                    })
        }
    }

    /**
     * Same validation and id joining as Memoadd, but it also sends id, so it is meant for the
     * detail mode that Memodetail has filled in.
     */
    fun Memoedit() {
        val title = titleTv.text.toString() + ""
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入主题")
            return
        }
        val memo_time = selectTime.toString() + ""
        if (StringUtils.isEmpty(memo_time)) {
            ToastUtils.showShort("请选择时间")
            return
        }

        val sb = StringBuffer()
        for (item in adapter.data) {
            sb.append(item.id)
            sb.append(",")
        }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        val customer_id = sb.toString() + ""
        if (StringUtils.isEmpty(customer_id)) {
            ToastUtils.showShort("请选择客户")
            return
        }
        val remark = remarkTv.text.toString() + ""
        if (StringUtils.isEmpty(remark)) {
            ToastUtils.showShort("请输入备注")
            return
        }

        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(
            CommonRepository::class.java
        ).apply {
            Memoedit(
                id,
                title,
                memo_time,
                customer_id,
                remark
            )
                    .subscribeOn(Schedulers.io())
                    .retryWhen(
                        RetryWithDelay(
                            Constant.RetryWithDelay_maxRetries,
                            Constant.RetryWithDelay_retryDelaySecond
                        )
                    )
                    .doOnSubscribe {
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                    }
                    .subscribe(object :
                        ErrorHandleSubscriber<MemoeditResponse>(
                            ArtUtils.obtainAppComponentFromContext(this@MemoDesActivity).rxErrorHandler()
                        ) {
                        // On success it only shows a toast; the screen stays open so further edits
                        // can be saved again.
                        override fun onNext(bean: MemoeditResponse) {
                            if (bean.status != 1) {
                                ToastUtils.showShort("" + bean.info)
                                return
                            }
                            ToastUtils.showShort("编辑成功")
                        }
                    })
        }
    }

    /**
     * Loads one memo by id and, if status is 1, copies it into the form, selectTime and the
     * customer list.
     */
    fun Memodetail(id: String) {
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(
            CommonRepository::class.java
        ).apply {
            Memodetail(
                id
            )
                    .subscribeOn(Schedulers.io())
                    .retryWhen(
                        RetryWithDelay(
                            Constant.RetryWithDelay_maxRetries,
                            Constant.RetryWithDelay_retryDelaySecond
                        )
                    )
                    .doOnSubscribe {
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                    }
                    .subscribe(object :
                        ErrorHandleSubscriber<MemodetailResponse>(
                            ArtUtils.obtainAppComponentFromContext(this@MemoDesActivity).rxErrorHandler()
                        ) {
                        // The subscription is saved as soon as it starts, so onDestroy can cancel
                        // the request even while it is still retrying.
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            detailDisposable = d
                        }

                        override fun onNext(bean: MemodetailResponse) {
                            if (bean.status != 1) {
                                ToastUtils.showShort("" + bean.info)
                                return
                            }
                            // The whole reply is kept so the add-customer button can pass data.id
                            // to the chooser later.
                            mMemodetailResponse = bean
                            titleTv.setText("" + bean.data.title)
                            time.setText("" + bean.data.memo_time)
                            remarkTv.setText("" + bean.data.remark)
                            titleTv.setText("" + bean.data.title)

                            // Parsing the stored time back into selectTime lets Memoedit send the
                            // existing time without the picker being reopened.
                            selectTime = ProjectDateUtils.getDateType1Time(bean.data.memo_time)
                            // The list is cleared before adding. If customer is null, addAll
                            // throws; the throw is caught and the list stays empty.
                            personList.clear()
                            try {
                                personList.addAll(bean.data.customer)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // The same personList object that backs the adapter is passed again,
                            // so the rows shown are exactly what was just loaded.
                            adapter.setNewData(personList)
                        }
                    })
        }
    }

    /**
     * Builds the picker once. It opens at the current time and is limited to a fixed range. On
     * confirm it stores whole seconds (for example 90,500 ms becomes 90) and shows the time
     * formatted by getDateType1Str.
     */
    private fun initCustomTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(2014, 1, 23)
        val endDate = Calendar.getInstance()
        endDate.set(2027, 2, 28)
        //时间选择器
        pvCustomTime = TimePickerBuilder(
            this
        ) { date, v ->//选中事件回调
            selectTime = date.time / 1000
            time.text = ProjectDateUtils.getDateType1Str(date.time)
        }
            .setCancelText("取消")//取消按钮文字
            .setSubmitText("确定")//确认按钮文字
            .setContentTextSize(18)//滚轮文字大小
            .setTitleSize(20)//标题文字大小
            .setTitleText("选择时间")//标题文字
            .setTitleColor(ContextCompat.getColor(this, R.color.textFour))//标题文字颜色
            .setDividerColor(ContextCompat.getColor(this, R.color.lineSecond))//设置分割线的颜色
            .setTextColorCenter(ContextCompat.getColor(this, R.color.textFirst))//设置选中项的颜色
            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))//标题背景颜色
            .setBgColor(ContextCompat.getColor(this, R.color.white))//滚轮背景颜色
            .setSubmitColor(ContextCompat.getColor(this, R.color.textSeven))//确定按钮文字颜色
            .setCancelColor(ContextCompat.getColor(this, R.color.textSeven))//取消按钮文字颜色
            .setDate(selectedDate)// 如果不设置的话，默认是系统时间
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .setType(booleanArrayOf(true, true, true, true, true, false)) //显示哪些时间
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(1.2f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)  // 设置X轴倾斜角度[ -90 , 90°]
            .isCenterLabel(false) //是否只显示中间选中项的单位
            .isDialog(true)//是否显示为对话框样式
            .build()
    }

    /**
     * 时间选择器
     */
    private fun showTimePicker() {
        // The picker is shown first and its dialog is then adjusted. When no dialog exists the
        // layout and window changes are skipped and the default layout is used.
        pvCustomTime!!.show()
        val mDialog = pvCustomTime!!.dialog
        if (mDialog != null) {
            // The container takes the full width with no side margins and sits at the bottom, so
            // the picker appears as a bottom sheet.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvCustomTime!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                // Slide animation, bottom gravity and a light dim make the window match the
                // bottom-aligned container.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) // 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f)
            }
        }
    }

    companion object {
        /**
         * Passing an empty id opens the screen in create mode; any other value loads that memo's
         * details.
         */
        fun startMemoDesActivity(mContext: Context, id: String) {
            val intent = android.content.Intent(mContext, MemoDesActivity::class.java)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }
}
