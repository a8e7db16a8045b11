/*
 * Lists the user's withdrawable commission orders in a paged, pull-to-refresh list, lets rows be
 * ticked one by one or all at once, shows the summed commission of the ticked rows, and submits
 * their order ids as a withdrawal. onRefresh and onLoadMoreRequested set curParge and
 * isOnLoadMore, then netWork fetches that page and either replaces or appends the adapter data.
 * Selection lives on each row's isChoose flag, mirrored by isAllChoose and the header check icon,
 * and showMemoey recomputes the total after every selection change or response. tixian joins the
 * ticked ids and, on status 1, reloads from page one.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.Preconditions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.commissionwithdraw_addResponse
import cn.zennevan.www.app.net.response.commissionwithdraw_listResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SalesCommissionPresenter
import cn.zennevan.www.mvp.ui.adapter.CommissionWithDrawListAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.ArrayList

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

//可提现订单列表
class TixianActivity : BaseActivity<SalesCommissionPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set in initData before initRecycle and netWork read it.
     */
    lateinit var mContext: Activity
    lateinit var handler: Handler

    /**
     * True only when every loaded row is ticked; toggled by the header icon and recomputed after
     * each row tap.
     */
    var isAllChoose: Boolean = false
    /**
     * Order matters: mContext must be assigned before initRecycle builds noDataView, and mAdapter
     * must exist before onRefresh, which dereferences it with !!.
     */
    override fun initData(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).statusBarView(findViewById(R.id.viewBar)).init()
        setTitle("选择可提现订单")

        mContext = this
        handler = Handler()
        RecyclerViewUtils.configRecyclerView(findViewById(R.id.mRecyclerView), LinearLayoutManager(this))

        initRecycle(findViewById(R.id.mRecyclerView))
        mAdapter = CommissionWithDrawListAdapter(R.layout.item_activity_tixian, ArrayList())
        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes straight into the adapter's data list, so the bean is the
                // tapped row.
                val bean: commissionwithdraw_listResponse.ListBean = mAdapter!!.data[position]
                if (view.id == R.id.selectIv) {
                    // Flipping one flag then rescanning all rows decides the header icon; e.g.
                    // with three rows all ticked, unticking one makes isAll false and shows the
                    // unticked image.
                    bean.isChoose = !bean.isChoose
                    var isAll = true
                    mAdapter!!.data.forEach {
                        if (!it.isChoose) {
                            isAll = false
                            return@forEach
                        }
                    }
                    isAllChoose = isAll
                    if (isAll) {
                        findViewById<ImageView>(R.id.checkIv).setImageResource(R.drawable.publish_tasks_image01)
                    } else {
                        findViewById<ImageView>(R.id.checkIv).setImageResource(R.drawable.article_image00)
                    }
                    // Redraws every row so their icons match the flags, then refreshes the total.
                    mAdapter!!.notifyDataSetChanged()
                    showMemoey()
                }
            }
        })

        findViewById<ImageView>(R.id.checkIv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Applies the new state to the rows loaded so far; rows appended later by load
                // more keep whatever isChoose they arrive with.
                isAllChoose = !isAllChoose
                if (isAllChoose) {
                    findViewById<ImageView>(R.id.checkIv).setImageResource(R.drawable.publish_tasks_image01)

                } else {
                    findViewById<ImageView>(R.id.checkIv).setImageResource(R.drawable.article_image00)
                }
                mAdapter!!.data.forEach {
                    it.isChoose = isAllChoose
                }
                mAdapter!!.notifyDataSetChanged()
                showMemoey()
            }
        })

        findViewById<TextView>(R.id.tixianBt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tixian()
            }
        })

        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)

        // Initial load of page one.
        onRefresh()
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

    /**
     * Points the swipe gesture at this activity's onRefresh and builds the empty-state view shown
     * when a refresh returns no rows or a bad status.
     */
    private fun initRecycle(mRecyclerView: RecyclerView) {
        mRecyclerView.run {
            this@TixianActivity.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener(this@TixianActivity)

            layoutManager = LinearLayoutManager(this@TixianActivity)
        }
        noDataView = DataStatusViewUtils.getView(mContext, DataStatusViewUtils.DATA_EMPTY, "", null)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_tixian
    }

    /**
     * With no presenter, the network calls are made directly from this activity through
     * CommonRepository.
     */
    override fun obtainPresenter(): SalesCommissionPresenter? {
        return null
    }

    private var mAdapter: CommissionWithDrawListAdapter? = null


    /**
     * Turns off load more while the refresh runs, resets to page one, and clears isOnLoadMore so
     * onNext replaces the list instead of appending.
     */
    override fun onRefresh() {
        LogUtils.e("refresh")
        mAdapter!!.setEnableLoadMore(false)
        curParge = 1
        isOnLoadMore = false
        netWork()
    }

    /**
     * 1-based page sent to the server; bumped before a load-more request and decremented by
     * rollBackLoadMore if that request fails.
     */
    var curParge = 1 //当前页数
    /**
     * E.g. with page 1 shown, this sets curParge to 2 and fetches page 2 to append.
     */
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        curParge += 1
        netWork()
    }

    /**
     * Tells onNext whether to append or replace; cleared on success and in rollBackLoadMore.
     */
    internal var isOnLoadMore = false

    var noDataView: View? = null
    /**
     * BigDecimal built from the string form avoids binary float error; e.g. ticked rows of 12.5
     * and 3.25 give "+15.75元", and none ticked gives "+0.0元". A non-numeric commission throws, and
     * the text then shows the sum added before that row.
     */
    fun showMemoey() {
        var money = BigDecimal("0.0")
        try {
            mAdapter!!.data.forEach {
                if (it.isChoose) {
                    money = money.add(BigDecimal(it.commission.toString()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<TextView>(R.id.allMemoyTv).text = "+${(money)}元"
    }

    fun LogE(mess: String) {
        LogUtils.e(TAG, "" + mess)
    }

    fun netLogE(string: String) {
        LogE(TAG + "：" + string)
    }

    /**
     * Runs from doOnSubscribe: shows the spinner and disables the swipe gesture so a second pull
     * cannot start another request while one is running.
     */
    fun enablemSwipeRefreshLayout() {
        LogE("enablemSwipeRefreshLayout")
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isEnabled = false
        showLoading()
    }

    /**
     * Runs from doFinally after success or error, hiding the dialog and re-enabling the gesture.
     */
    fun disenablemSwipeRefreshLayout() {
        LogE("disenablemSwipeRefreshLayout")
        try {
            hideLoading()
            findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
            findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Defaults to 10 and is overwritten by the server's pageSize on each good response; a page
     * with fewer rows is treated as the last one.
     */
    var PARGE_MAX_ROW = 10

    /**
     * Fetches page curParge, retrying with the delay and count from Constant before onError;
     * status 1 means success.
     */
    private fun netWork() {
        LogE("$TAG")
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java).commissionwithdraw_list(curParge.toString()).subscribeOn(Schedulers.io()).
        retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)).                        //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
        doOnSubscribe { enablemSwipeRefreshLayout() }.                                            //显示进度条
        subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).                             //在主线程中执行
        doFinally { disenablemSwipeRefreshLayout() }.                                            //在主线程中执行
        subscribe(object : ErrorHandleSubscriber<commissionwithdraw_listResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
            override fun onNext(response: commissionwithdraw_listResponse) {

                if (response.status == 1) {
                    // E.g. pageSize 10 and a load-more page of 4 rows: the 4 are appended and the
                    // footer ends.
                    PARGE_MAX_ROW = response.page.pageSize

                    var listBean = response.list
                    // Load-more branch: appends rows, or ends the footer when the page is empty.
                    if (isOnLoadMore) {
                        isOnLoadMore = false
                        mAdapter!!.loadMoreComplete()
                        if (listBean.size <= 0) {
                            ToastUtils.showShort("没有更多数据")
                            netLogE("加载更多，没有数据")
                            mAdapter!!.loadMoreEnd()
                        } else {
                            netLogE("加载更多，updateRecyclerView")
                            mAdapter!!.loadMoreComplete()
                            mAdapter!!.addData(listBean)
                            if (listBean.size < PARGE_MAX_ROW) {
                                netLogE("isOnLoadMore 数量不够多，最后一页数据：" + listBean.size)
                                mAdapter!!.loadMoreEnd()
                            }
                        }
                    } else {
                        // Refresh branch: replaces the whole list, or clears it and shows
                        // noDataView when empty.
                        if (listBean.size > 0) {
                            netLogE("刷新，添加数据")
                            mAdapter!!.setNewData(listBean)
                            if (listBean.size < PARGE_MAX_ROW) {
                                netLogE("刷新 数量不够多，最后一页数据：" + listBean.size)
                                mAdapter!!.loadMoreEnd()
                            }
                        } else {
                            ToastUtils.showShort("没有更多数据")
                            netLogE("刷新，没有数据")
                            mAdapter!!.setNewData(ArrayList())
                            mAdapter!!.loadMoreEnd()
                            mAdapter!!.setEmptyView(noDataView)
                        }
                    }

                } else {
                    // A status other than 1 shows the empty view and undoes the page bump if this
                    // was a load more.
                    mAdapter!!.setEmptyView(noDataView)
                    ToastUtils.showShort("数据请求失败")
                    rollBackLoadMore()

                }
                // Recomputes the total because the rows in the adapter have changed.
                showMemoey()
            }

            // Reached once retries are exhausted; super hands the error to the app's
            // rxErrorHandler, then the page bump is undone.
            override fun onError(t: Throwable) {
                super.onError(t)
                rollBackLoadMore()
            }
        })
    }

    /**
     * Acts only for load more: e.g. a failed page 3 sets curParge back to 2 so the next attempt
     * asks for 3 again, and loadMoreFail lets the footer retry. A failed refresh stays on page 1.
     */
    private fun rollBackLoadMore() {
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge -= 1
            mAdapter!!.loadMoreFail()
        }
    }

    /**
     * Joins ticked ids with commas; e.g. ids 101 and 205 give "101,205," before the trailing comma
     * is removed.
     */
    private fun tixian() {
        var order_ids = StringBuffer()
        try {
            mAdapter!!.data.forEach {
                if (it.isChoose) {
                    order_ids.append(it.order_id)
                    order_ids.append(",")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return;
        }

        // An empty buffer means nothing is ticked; returning here also keeps deleteCharAt from
        // running on an empty buffer, where it would throw.
        if (StringUtils.isEmpty(order_ids.toString())) {
            ToastUtils.showShort("请选择订单")
            return
        }
        order_ids.deleteCharAt(order_ids.length - 1)

        // Submits the ids through the same spinner and retry pipeline as netWork.
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)
            .commissionwithdraw_add(order_ids.toString()).subscribeOn(Schedulers.io()).retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe { enablemSwipeRefreshLayout() } //显示进度条
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()) //在主线程中执行
            .doFinally { disenablemSwipeRefreshLayout() } //在主线程中执行
            .subscribe(object :
                ErrorHandleSubscriber<commissionwithdraw_addResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(response: commissionwithdraw_addResponse) {
                    if (response.status == 1) {
                        ToastUtils.showShort("提现成功")
                        // Success reloads from page one so the list is fetched again from the
                        // server; any other status shows the server's info text.
                        onRefresh()
                    } else {
                        ToastUtils.showShort("${response.info}")
                    }
                }
            })
    }

}
