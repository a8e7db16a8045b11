/*
 * Shows one month's commission records as a paged list, with the total commission above it.
 * initData builds the list and calls onRefresh for page one. Pull-to-refresh, the month picker and
 * the adapter's load-more callback all lead into netWork. netWork reads the shared fields
 * curParge, dat and isOnLoadMore to build the request and to decide whether the response replaces
 * or extends the list. The page size in each response is stored in PARGE_MAX_ROW and decides when
 * paging stops.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.net.response.CommissionrecordResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectDateUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.CommissionRecordPresenter
import cn.zennevan.www.mvp.ui.adapter.CommissionRecordAdapter

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class CommissionRecordActivity : BaseActivity<CommissionRecordPresenter>() , IView , SwipeRefreshLayout.OnRefreshListener , BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Empty-state view built in initRecycle; the adapter shows it when a refresh returns no rows
     * or the response status is not 1.
     */
    var noDataView: View? = null
    /**
     * Expected rows per page; it starts at 10 and each successful response overwrites it with the
     * server's page size. A page with fewer rows is treated as the last one.
     */
    var PARGE_MAX_ROW = 10
    /**
     * Created in obtainPresenter. Every use here dereferences it with !!, so it must exist before
     * initData runs.
     */
    private var mAdapter: CommissionRecordAdapter? = null
    /**
     * Kept in a field so the divider is added to the RecyclerView only once, even if initRecycle
     * runs again.
     */
    private var itemDecoration: DividerDecoration? = null

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_commission_record
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()

        this.setTitle(R.string.CommissionRecordTitle)

        // dat holds the year-month string from ProjectDateUtils. It is both the query parameter
        // and the text shown in textMonth, and it starts at the current month.
        dat = "" + ProjectDateUtils.getNewDateByYM(Date(System.currentTimeMillis()))

        initRecycle(findViewById(R.id.mRecyclerView))

        // The adapter is attached after initRecycle has set the layout manager; the onRefresh
        // below then loads page one at once.
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)
        onRefresh()

        findViewById<TextView>(R.id.textMonth).setOnClickListener { // 控制时间范围
            val selectedDate = Calendar.getInstance()//系统当前时间
            val startDate = Calendar.getInstance()
            // Calendar months are zero-based, so the month arguments here and for endDate are one
            // less than the calendar month they select.
            startDate.set(2014, 1, 23)
            val endDate = Calendar.getInstance()
            endDate.set(2027, 2, 28)
            //时间选择器
            val pvCustomTime = TimePickerBuilder(this@CommissionRecordActivity, OnTimeSelectListener { date, v -> //选中事件回调
                dat = ProjectDateUtils.getNewDateByYM(date)
                onRefresh()
            })
                    .setCancelText("取消").setSubmitText("确定").setContentTextSize(18).setTitleSize(20).setTitleText("选择时间")
                    .setTitleColor(ContextCompat.getColor(this@CommissionRecordActivity, R.color.textFour))//标题文字颜色
                    .setDividerColor(ContextCompat.getColor(this@CommissionRecordActivity, R.color.lineSecond))//设置分割线的颜色
                    .setTextColorCenter(ContextCompat.getColor(this@CommissionRecordActivity, R.color.textFirst))//设置选中项的颜色
                    .setTitleBgColor(ContextCompat.getColor(this@CommissionRecordActivity, R.color.white))//标题背景颜色
                    .setBgColor(ContextCompat.getColor(this@CommissionRecordActivity, R.color.white))//滚轮背景颜色
                    .setSubmitColor(ContextCompat.getColor(this@CommissionRecordActivity, R.color.textSeven))
                    .setCancelColor(ContextCompat.getColor(this@CommissionRecordActivity, R.color.textSeven))
                    .setDate(selectedDate).setRangDate(startDate, endDate)
                    .setType(booleanArrayOf(true, true, false, false, false, false))//分别对应年月日时分秒，只显示年月
                    .setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.2f)
                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                    .isCenterLabel(false)
                    .isDialog(true)
                    .build()

            pvCustomTime.show()

            // After show(), the dialog container is stretched to full width and anchored to the
            // bottom, with a slide animation and a light dim.
            val dialog: Dialog = pvCustomTime.dialog
            if (dialog != null) {
                val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)
                params.leftMargin = 0
                params.rightMargin = 0
                pvCustomTime.dialogContainerLayout.layoutParams = params
                val dialogWindow: Window? = dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f)
                }

            }
        }
    }

    override fun obtainPresenter(): CommissionRecordPresenter {
        // Starts with an empty list; rows arrive only through setNewData and addData in netWork.
        mAdapter = CommissionRecordAdapter(R.layout.item_commission_record, ArrayList())
        return CommissionRecordPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {
        // Uses the shared LoadingDialog instance with empty text; enableswipeLayout and
        // disenableswipeLayout call this and hideLoading as a pair.
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)

    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {

        }
    }

    /**
     * Sets this activity as the swipe-refresh listener and gives the list a vertical linear
     * layout. The divider gets a 1 dp value and two 14 dp values, all converted to pixels.
     */
    private fun initRecycle(recyclerView: RecyclerView?) {
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setOnRefreshListener(this)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = linearLayoutManager
        if (null == itemDecoration) {
            itemDecoration = DividerDecoration(ContextCompat.getColor(this, R.color.lineSecond),
                    DpUtils.convertDpToPixel(1f, this).toInt(),
                    DpUtils.convertDpToPixel(14f, this).toInt(),
                    DpUtils.convertDpToPixel(14f, this).toInt()
            )
            recyclerView.addItemDecoration(itemDecoration!!)
        }


        noDataView = DataStatusViewUtils.getView(this, DataStatusViewUtils.DATA_EMPTY, "", null)
    }

    /**
     * One-based page number sent to the server. Refresh resets it to 1, load-more increments it,
     * and a failed load-more steps it back.
     */
    var curParge = 1

    override fun onRefresh() {

        LogE("refresh")
        // Turns load-more off while page one loads, so a load-more callback cannot start a second
        // request against the old list.
        mAdapter!!.setEnableLoadMore(false)
        curParge = 1
        isOnLoadMore = false
        netWork()
    }

    /**
     * netWork's response handler reads this flag to choose between appending rows and replacing
     * the list.
     */
    internal var isOnLoadMore = false//是否是加载更多，（区分刷新和加载更多）

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogE("loadMore")
        // The page is advanced before the request. onError rolls it back so the next attempt asks
        // for the same page.
        curParge++
        netWork()
    }

    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str: String) {
        LogE(TAG + "：" + str)
    }

    /**
     * Runs when the request is subscribed. It disables the pull gesture so a second refresh cannot
     * overlap, and it shows the loading dialog.
     */
    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        showLoading()
    }

    /**
     * Runs in doFinally, so it clears the spinner and dialog after success, error or disposal
     * alike.
     */
    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = true
        hideLoading()
    }

    var dat: String = ""

    private fun netWork() {
        LogE(TAG.toString())
        // The label is updated before each request, so it shows the month being loaded even if the
        // request fails.
        findViewById<TextView>(R.id.textMonth).text = dat

        val repository: CommonRepository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository(CommonRepository::class.java)
        // The first subscribeOn sends the network call to the io scheduler. The later one makes
        // doOnSubscribe run on the main thread, where it can touch views. doOnSubscribe sits below
        // retryWhen, so retries resubscribe only upstream and do not run it again.
        repository.commissionrecord(curParge.toString(), dat)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer<Disposable> { disposable ->
                    enableswipeLayout()
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//指定线程顺序
                .doFinally(Action {
                    //都请求完毕了
                    disenableswipeLayout()
                })
                .subscribe(object : ErrorHandleSubscriber<CommissionrecordResponse>(ArtUtils.obtainAppComponentFromContext(this@CommissionRecordActivity).rxErrorHandler()) {
                    override fun onNext(response: CommissionrecordResponse) {
                        // Status 1 is treated as success; any other status shows the empty view
                        // and a toast but keeps the current rows.
                        if (response.getStatus() == 1) {
                            findViewById<TextView>(R.id.textCommission).setText("共获得佣金 " + response.getAll_money())
                            var page = response.getPage()
                            PARGE_MAX_ROW = page.getPageSize()
                            var data = response.getData()

                            // Load-more branch: rows are appended to the list. An empty page or a
                            // short page ends paging.
                            if (isOnLoadMore) {//加载更多
                                isOnLoadMore = false
                                mAdapter!!.loadMoreComplete()
                                if (data.size > 0) {//有数据
                                    netLogE("加载更多，updateRecyclerView")
                                    mAdapter!!.loadMoreComplete()
                                    mAdapter!!.addData(data)
                                    // Example: with a page size of 10 from the server, a page of 4
                                    // rows is appended and loadMoreEnd stops further requests.
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                        mAdapter!!.loadMoreEnd()
                                    }
                                } else {
                                    netLogE("加载更多，没有数据")
                                    mAdapter!!.loadMoreEnd()
                                }
                            } else {//刷新
                                // Refresh branch: the new rows replace the whole list, including
                                // rows left from a previous month.
                                if (data.size > 0) {//有数据
                                    netLogE("刷新，添加数据")
                                    mAdapter!!.setNewData(data)

                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                        mAdapter!!.loadMoreEnd()
                                    }
                                } else {//没有数据
                                    netLogE("刷新，没有数据")
                                    // An empty refresh clears the old rows, ends paging and shows
                                    // noDataView.
                                    mAdapter!!.setNewData(ArrayList())
                                    mAdapter!!.loadMoreEnd()
                                    mAdapter!!.setEmptyView(noDataView)
                                }
                            }
                        } else {
                            mAdapter!!.setEmptyView(noDataView)

                            ToastUtils.showShort("数据请求失败")

                        }
                    }

                    override fun onError(t: Throwable) {
                        // The superclass passes the error to the app's shared rxErrorHandler. Only
                        // a failed load-more rolls back curParge and marks the footer as failed; a
                        // failed refresh keeps the list as it is.
                        super.onError(t)
                        if (isOnLoadMore) {
                            isOnLoadMore = false
                            curParge--
                            mAdapter!!.loadMoreFail()
                        }
                    }

                })
    }

    companion object {

        /**
         * Starts the screen with no extras, so it always opens on the current month.
         */
        fun startCommissionRecordActivity(mContext: Context) {
            val intent = Intent(mContext, CommissionRecordActivity::class.java)
            mContext.startActivity(intent)
        }
    }
}
