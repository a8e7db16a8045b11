/*
 * Shows one sales opportunity and lets the user create, edit or delete it. An empty "id" extra
 * opens a blank create form; any other id loads that record for editing or deletion. In edit mode
 * the detail request runs first, and when it ends the stage list request runs, so the record's
 * stage can be matched to a name. In create mode only the stage list is fetched. The chosen stage
 * is held in chooseOpportunitygetStageResponse and the chosen customers in the adapter's list,
 * which is filled from the detail or replaced by a ChooseRelationBeanEvent. Add and edit validate
 * the same fields, post through CommonRepository and close the screen on status 1.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.MemodetailResponse
import cn.zennevan.www.app.net.response.OpportunitydeleteResponse
import cn.zennevan.www.app.net.response.OpportunitydetailResponse
import cn.zennevan.www.app.net.response.OpportunityeditResponse
import cn.zennevan.www.app.net.response.OpportunitygetStageResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.event.ChooseRelationBeanEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//商机详情
class OpportunitydetailActivity : BaseActivity<AdgetposterPresenter>(), IView {

    /**
     * Opportunity id from the launching intent. Empty means create mode. Opportunityedit and
     * Opportunitydelete send it unchanged.
     */
    var id=""
    /**
     * List first handed to the adapter, which Memodetail clears and refills. A relation event
     * installs a new list in the adapter, after which this one no longer backs the rows.
     */
    var personList=ArrayList<MemodetailResponse.DataBean.CustomerBean>()
    /**
     * Last stage list that came back with status 1. The picker copies its data each time it opens
     * and does nothing while data is null.
     */
    var mOpportunitygetStageResponse = OpportunitygetStageResponse()
    /**
     * Stage that add and edit submit. It is set by the picker, by a name match in
     * OpportunitygetStage, or by Memodetail with only an id.
     */
    var chooseOpportunitygetStageResponse = OpportunitygetStageResponse.DataBean()
    /**
     * Loaded record. Its data supplies the stage id to match in OpportunitygetStage and the id
     * handed to the relation picker.
     */
    var mOpportunitydetailResponse = OpportunitydetailResponse()

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_opportunitydetail
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()

        id = intent.getStringExtra("id")

        // Create mode shows save, hides the edit/delete block and fetches only stages. Edit mode
        // does the reverse and fetches the detail, and stages are fetched when that request ends.
        if (StringUtils.isEmpty(id)) {
            setTitle("新建商机")
            findViewById<TextView>(R.id.saveBt).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.viewBoss).visibility = View.GONE
            OpportunitygetStage()
        } else {
            setTitle("商机详情")
            findViewById<TextView>(R.id.saveBt).visibility = View.GONE
            findViewById<LinearLayout>(R.id.viewBoss).visibility = View.VISIBLE
            // This is called before the adapter is assigned below. That works because its result
            // is delivered through the main-thread scheduler, after initData has returned.
            Memodetail(id)
        }

        findViewById<ImageView>(R.id.addIvBt).setOnClickListener {
            var id = ""
            // If reading the loaded record's id throws, the exception is caught and the relation
            // picker gets an empty id.
            try {
                id = "" + mOpportunitydetailResponse.data.id
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ChooseRelationActivity.startChooseRelationActivity(this, "ChooseRelationActivity_CHOOSE_INFO_SAHNGJI", id, "")
        }
        findViewById<RelativeLayout>(R.id.selectTimeLL).setOnClickListener {
            if (mOpportunitygetStageResponse == null || mOpportunitygetStageResponse.data == null)
                return@setOnClickListener
            try {
                // The copy lets the selection callback index the same list the wheel shows, even
                // if a later stage request replaces mOpportunitygetStageResponse.
                var weekTimes = ArrayList<OpportunitygetStageResponse.DataBean>()
                weekTimes.addAll(mOpportunitygetStageResponse.data)

                val pvTime = OptionsPickerBuilder(this) { options1, options2, options3, view ->
                    //返回的分别是三个级别的选中位置
                    chooseOpportunitygetStageResponse = weekTimes[options1]
                    // Only the first wheel is used: options1 indexes weekTimes, and the chosen
                    // stage's name goes into the label.
                    findViewById<TextView>(R.id.time).text = "" + chooseOpportunitygetStageResponse.name
                }.setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("选择阶段")//标题文字
                    .setTitleColor(ContextCompat.getColor(this, R.color.textFour))//标题文字颜色
                    .setDividerColor(ContextCompat.getColor(this, R.color.lineSecond))//设置分割线的颜色
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.textFirst))//设置选中项的颜色
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.white))//标题背景颜色
                    .setBgColor(ContextCompat.getColor(this, R.color.white))//滚轮背景颜色
                    .setSubmitColor(ContextCompat.getColor(this, R.color.textSeven))//确定按钮文字颜色
                    .setCancelColor(ContextCompat.getColor(this, R.color.textSeven))//取消按钮文字颜色
                    .build()
                pvTime.setPicker(weekTimes)
                // The wheel starts at the first stage on every open, not at the current choice.
                pvTime.setSelectOptions(0, 0, 0)
                pvTime.show()
                val dialog = pvTime.dialog
                if (dialog != null) {
                    // Stretches the picker container to full width, pinned to the bottom with no
                    // side margins.
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )

                    params.leftMargin = 0
                    params.rightMargin = 0
                    pvTime.dialogContainerLayout.layoutParams = params

                    val dialogWindow = dialog.window
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM)//改为Bottom,底部显示
                        dialogWindow.setDimAmount(0.1f)//Dialog的背景亮度
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Save is visible only in create mode. cleanBt deletes and buildBt edits the loaded
        // record.
        findViewById<TextView>(R.id.saveBt).setOnClickListener {
            Opportunityadd()
        }
        findViewById<TextView>(R.id.cleanBt).setOnClickListener {
            Opportunitydelete()
        }
        findViewById<TextView>(R.id.buildBt).setOnClickListener {
            Opportunityedit()
        }
        var recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Each row shows a customer's avatar cropped to a circle, plus the name. The clear button
        // removes the row, so adapter.data holds what add and edit will join into customer ids.
        adapter = object : BaseQuickAdapter<MemodetailResponse.DataBean.CustomerBean, BaseViewHolder>(
            R.layout.item_memo_des_iv, personList
        ) {
            override fun convert(
                helper: BaseViewHolder,
                item: MemodetailResponse.DataBean.CustomerBean?
            ) {

                var view = helper.getView<ImageView>(R.id.iv)
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                    .loadImage(
                        mContext,
                        ImageConfigImpl.builder()
                            .url(item!!.avatar)
                            .isCenterCrop(true)
                            .isCircle(true)
                            .placeholder(R.drawable.image_empty00)
                            .imageView(view)
                            .build()
                    )

                helper.setText(R.id.time, "" + printNoNull(item.nickName))

                helper.setOnClickListener(R.id.ivClearBt, View.OnClickListener {
                    // The position is read at click time, not bind time, so it stays correct after
                    // earlier rows have been removed.
                    var position = helper.adapterPosition
                    remove(position)
                })
            }
        }
        recyclerView.adapter = adapter
    }


    /**
     * Replaces, rather than extends, the customer rows with the chosen relations. A null or empty
     * list keeps the current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChooseRelationBeanEvent) {
        try {

            val beanList = event.beanList
            if (beanList != null && beanList.size > 0) {

                var personList = ArrayList<MemodetailResponse.DataBean.CustomerBean>()
                for (obj in beanList) {
                    var dataBean = MemodetailResponse.DataBean.CustomerBean()
                    // A non-numeric id throws here. The catch then drops the whole selection, and
                    // the adapter keeps its previous rows.
                    dataBean.id = obj.id.toInt()
                    dataBean.nickName = obj.name
                    dataBean.avatar = obj.image
                    personList!!.add(dataBean)
                }
                adapter.setNewData(personList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Assigned in initData. The event handler, the detail callback and both submit methods read
     * it, so they depend on initData having run.
     */
    lateinit var adapter: BaseQuickAdapter<MemodetailResponse.DataBean.CustomerBean, BaseViewHolder>

    override fun showMessage(message: String) {
        // Rejects a null message before it is shown in a snackbar.
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    /**
     * Fetches the stage list for the uid stored in SPUtils. On status 1 it stores the list and
     * selects the entry whose id equals the loaded record's stage, then shows the chosen name.
     */
    fun OpportunitygetStage() {
        val uid = SPUtils.getInstance().getString("uid")
        // The first subscribeOn puts the request on the io scheduler. The later mainThread
        // subscribeOn only moves doOnSubscribe, so showLoading runs on the main thread. Because
        // doOnSubscribe sits after retryWhen, it fires once rather than on every retry. doFinally
        // hides the dialog after success, error or dispose.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .OpportunitygetStage(uid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                showLoading()
            }
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<OpportunitygetStageResponse>(
                ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
            ) {
                override fun onNext(bean: OpportunitygetStageResponse) {
                    // Any status other than 1 counts as failure: its info is toasted and the
                    // stored list stays unchanged.
                    if (bean.status != 1) {
                        ToastUtils.showShort("" + bean.info)
                        return
                    }
                    mOpportunitygetStageResponse = bean

                    try {
                        // An exception from reading the record's fields is caught after the list
                        // has been stored, so the picker still opens.
                        for (obj in bean.data) {
                            if (mOpportunitydetailResponse.data.stage == obj.id) {
                                chooseOpportunitygetStageResponse = obj
                            }
                        }

                        findViewById<TextView>(R.id.time).text = printNoNull(chooseOpportunitygetStageResponse.name)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            })
    }

    /**
     * Loads the record named by id, then fills the title, amount and customer rows from it.
     */
    fun Memodetail(id: String) {
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .Opportunitydetail(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                showLoading()
            }
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally {
                // The stage fetch is chained here so that on success it runs after
                // mOpportunitydetailResponse is set. It also runs after a failure.
                hideLoading()

                //调用商机阶段查询
                OpportunitygetStage()
            }
            .subscribe(object : ErrorHandleSubscriber<OpportunitydetailResponse>(
                ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
            ) {
                override fun onNext(bean: OpportunitydetailResponse) {
                    if (bean.status != 1) {
                        ToastUtils.showShort("" + bean.info)
                        return
                    }
                    mOpportunitydetailResponse = bean
                    // Keeps the record's stage id before the stage list arrives, so edit can still
                    // submit it if that request fails or finds no match.
                    chooseOpportunitygetStageResponse = OpportunitygetStageResponse.DataBean()
                    chooseOpportunitygetStageResponse.id = mOpportunitydetailResponse.data.stage

                    findViewById<EditText>(R.id.titleTv).setText("" + bean.data.title)
                    findViewById<EditText>(R.id.money).setText("" + bean.data.money)

                    // Clears and refills the same list the adapter was built with. If copying a
                    // customer throws, the rows added so far are still shown.
                    personList.clear()
                    try {
                        for (obj in bean.data.customer) {
                            var dataBean = MemodetailResponse.DataBean.CustomerBean()
                            dataBean.avatar = obj.avatar
                            dataBean.nickName = obj.nickName
                            dataBean.id = obj.id
                            personList.add(dataBean)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    adapter.setNewData(personList)
                }
            })
    }


    /**
     * Checks title, amount, stage and customers in that order, toasts and stops at the first one
     * missing, then posts a new opportunity without an id.
     */
    fun Opportunityadd() {
        var Title = ""
        var Money = ""
        var Stage = ""
        var CustomerIds = ""
        Title = findViewById<EditText>(R.id.titleTv).text.toString()
        if (StringUtils.isEmpty(Title)) {
            ToastUtils.showShort("请输入主题")
            return
        }

        Money = findViewById<EditText>(R.id.money).text.toString()
        if (StringUtils.isEmpty(Money)) {
            ToastUtils.showShort("请输入金额")
            return
        }

        try {
            // A stage id of zero or below, including the default bean's id, counts as no stage
            // chosen.
            if (chooseOpportunitygetStageResponse.id <= 0) {
                ToastUtils.showShort("请选择阶级")
                return
            }
            Stage = "" + chooseOpportunitygetStageResponse.id
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Joins customer ids with commas and drops the trailing one. For example, ids 3 and 7 give
        // "3,7," and then "3,7". With no rows the result is empty and fails the check below.
        var sb = StringBuffer()

        for (obj in adapter.data) {
            sb.append(obj.id)
            sb.append(",")
        }
        if (sb.length > 0) {
            sb.deleteCharAt(sb.length - 1)
        }
        CustomerIds = sb.toString()
        if (StringUtils.isEmpty(CustomerIds)) {
            ToastUtils.showShort("请选择客户")
            return
        }

        // A maxRetries of 0 means a failed add is not resent, unlike the other requests here.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .Opportunityadd(Title, Money, Stage, CustomerIds)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    0,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                showLoading()
            }
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<OpportunitydetailResponse>(
                ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
            ) {
                // The server's info is toasted either way; only status 1 closes the screen.
                override fun onNext(bean: OpportunitydetailResponse) {
                    ToastUtils.showShort("" + bean.info)
                    if (bean.status == 1) {
                        finish()
                    }
                }

            })
    }


    /**
     * Same checks and id joining as Opportunityadd, but it sends id so that record is updated, and
     * it retries with the shared retry settings.
     */
    fun Opportunityedit() {
        var Title = ""
        var Money = ""
        var Stage = ""
        var CustomerIds = ""
        Title = findViewById<EditText>(R.id.titleTv).text.toString()
        if (StringUtils.isEmpty(Title)) {
            ToastUtils.showShort("请输入主题")
            return
        }

        Money = findViewById<EditText>(R.id.money).text.toString()
        if (StringUtils.isEmpty(Money)) {
            ToastUtils.showShort("请输入金额")
            return
        }

        try {
            if (chooseOpportunitygetStageResponse.id <= 0) {
                ToastUtils.showShort("请选择阶级")
                return
            }
            Stage = "" + chooseOpportunitygetStageResponse.id
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var sb = StringBuffer()

        for (obj in adapter.data) {
            sb.append(obj.id)
            sb.append(",")
        }
        if (sb.length > 0) {
            sb.deleteCharAt(sb.length - 1)
        }
        CustomerIds = sb.toString()
        if (StringUtils.isEmpty(CustomerIds)) {
            ToastUtils.showShort("请选择客户")
            return
        }

        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .Opportunityedit(id, Title, Money, Stage, CustomerIds)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                showLoading()
            }
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<OpportunityeditResponse>(
                ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
            ) {
                override fun onNext(bean: OpportunityeditResponse) {
                    ToastUtils.showShort("" + bean.info)
                    if (bean.status == 1) {
                        finish()
                    }
                }

            })
    }


    /**
     * Deletes the record named by id. On status 1 it toasts and closes; otherwise it shows the
     * server's info and stays open.
     */
    fun Opportunitydelete() {

        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .Opportunitydelete(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                showLoading()
            }
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<OpportunitydeleteResponse>(
                ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
            ) {
                override fun onNext(bean: OpportunitydeleteResponse) {
                    if (bean.status != 1) {
                        ToastUtils.showShort("" + bean.info)
                        return
                    }

                    ToastUtils.showShort("删除成功")
                    finish()
                }

            })
    }

    /**
     * No presenter is created; every request here goes straight to CommonRepository.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }


    override fun handleMessage(message: Message) {
    }

    companion object {
        /**
         * Passing an empty id opens the create form; any other id opens that record.
         */
        fun startOpportunitydetailActivity(mContext: Context, id: String) {
            val intent = Intent(mContext, OpportunitydetailActivity::class.java)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }

}
