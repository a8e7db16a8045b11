/*
 * Shows a paged list of unbooked sales commission entries, loaded from CommonRepository, with
 * swipe-to-refresh and load-more on scroll. initData builds the views and adapter and then calls
 * onRefresh. onRefresh sets the page back to 1, and onLoadMoreRequested moves to the next page and
 * marks the request as an append. Both call netWork, which shows the refresh spinner and loading
 * dialog while it fetches page curParge. A successful reply replaces or extends the adapter's
 * data, and load-more ends once a page comes back shorter than the server's page size.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.CommissionunbookedResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SalesCommissionPresenter
import cn.zennevan.www.mvp.ui.adapter.SalesCommissionUnbookedAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class SalesCommissionUnbookedActivity : BaseActivity<SalesCommissionPresenter>(),
    IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    lateinit var mContext: Activity
    var noDataView: View? = null
    lateinit var handler: Handler
    private var mAdapter: SalesCommissionUnbookedAdapter? = null
    /**
     * Starts at 10, but each response with status 1 overwrites it with the server's pageSize; it
     * is compared with the row count to detect the last page.
     */
    var PARGE_MAX_ROW = 10 //一页最多数据
    /**
     * The 1-based page number sent to the server; loadMoreFailed steps it back after a failed
     * append.
     */
    var curParge = 1 //当前请求的页数
    /**
     * Tells onNext whether to append to the list or replace it; it is cleared after a load-more
     * succeeds or fails.
     */
    internal var isOnLoadMore = false
    /**
     * Holds only the latest request's subscription, because each netWork call overwrites it.
     */
    private var mDisposable: Disposable? = null

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("未入账")
        //初始化沉浸式
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.viewBar))
            .init();
        // Must be set before initRecycle, which builds noDataView from mContext.
        mContext = this
        handler = Handler()
        RecyclerViewUtils.configRecyclerView(
            findViewById<RecyclerView>(R.id.SalesCommissionUnbookedActivityRv),
            LinearLayoutManager(this)
        )
        initRecycle(findViewById<RecyclerView>(R.id.SalesCommissionUnbookedActivityRv))

        /*
         * 初始化数据
         */
        mAdapter = SalesCommissionUnbookedAdapter(
            R.layout.item_activity_sale_commission_unbooked,
            ArrayList()
        )
        findViewById<RecyclerView>(R.id.SalesCommissionUnbookedActivityRv)!!.setAdapter(mAdapter)
        // The adapter must exist before onRefresh, which dereferences mAdapter with !!.
        mAdapter!!.setOnLoadMoreListener(this)
        // Triggers the first load, of page 1.
        onRefresh()

    }

    private fun initRecycle(recyclerView: RecyclerView?) {
        findViewById<SwipeRefreshLayout>(R.id.SalesCommissionUnbookedActivitySr)!!.setOnRefreshListener(this)
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = mLayoutManager
        // Empty-state view that the adapter shows when a refresh returns no rows or the status is
        // not 1.
        noDataView = DataStatusViewUtils.getView(
            mContext,
            DataStatusViewUtils.DATA_EMPTY,
            "",
            null
        )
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

    override fun onRefresh() {
        LogUtils.e("refresh")
        // Stops load-more from firing while page 1 is being reloaded.
        mAdapter!!.setEnableLoadMore(false)
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        // The page number goes up before the request is sent. For example, curParge 2 becomes 3,
        // and if page 3 fails, loadMoreFailed puts it back to 2 so the next attempt asks for 3
        // again.
        curParge++
        netWork()
    }

    /**
     * Does nothing for a failed refresh, since only an append changed the page number.
     */
    private fun loadMoreFailed() {
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mAdapter!!.loadMoreFail()
        }
    }

    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str: String) {

        LogE(TAG.toString() + "：" + str)
    }

    /**
     * Runs when the request is subscribed. It shows the spinner and disables the swipe gesture, so
     * no second refresh can start while one is in flight.
     */
    fun enableSalesCommissionUnbookedActivitySr() {
        LogE("enableSalesCommissionUnbookedActivitySr")
        findViewById<SwipeRefreshLayout>(R.id.SalesCommissionUnbookedActivitySr).setRefreshing(true)
        findViewById<SwipeRefreshLayout>(R.id.SalesCommissionUnbookedActivitySr).setEnabled(false)
        showLoading()
    }

    /**
     * Runs from doFinally after success, error or disposal; any exception here is only printed.
     */
    fun disenableSalesCommissionUnbookedActivitySr() {
        LogE("disenableSalesCommissionUnbookedActivitySr")
        try {
            hideLoading()
            findViewById<SwipeRefreshLayout>(R.id.SalesCommissionUnbookedActivitySr).setRefreshing(false)
            findViewById<SwipeRefreshLayout>(R.id.SalesCommissionUnbookedActivitySr).setEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The repository call for the current page runs on the io scheduler and is retried per the
     * RetryWithDelay constants. The later subscribeOn(main) makes the doOnSubscribe UI work run on
     * the main thread, and results are observed there.
     */
    private fun netWork() {
        LogE(TAG.toString())
        ArtUtils.obtainAppComponentFromContext(mContext)
            .repositoryManager()!!
            .createRepository(CommonRepository::class.java)!!
            .commissionunbooked(curParge.toString())!!
            .subscribeOn(Schedulers.io())!!
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))!!
            .doOnSubscribe { disposable ->
                enableSalesCommissionUnbookedActivitySr()
            }!!
            .subscribeOn(AndroidSchedulers.mainThread())!!
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disenableSalesCommissionUnbookedActivitySr() }
            .subscribe(object :
                ErrorHandleSubscriber<CommissionunbookedResponse>(
                    ArtUtils.obtainAppComponentFromContext(mContext)
                        .rxErrorHandler()
                ) {
                override fun onNext(response: CommissionunbookedResponse) {
                    // A status of 1 counts as success; any other status shows the empty view and a
                    // toast, and undoes a pending load-more.
                    if (response.getStatus() == 1) {
                        PARGE_MAX_ROW = response.getPage().pageSize
                        val mData = response.data
                        // An append adds the rows to the end of the list; a refresh replaces the
                        // list.
                        if (isOnLoadMore) {
                            isOnLoadMore = false
                            mAdapter!!.loadMoreComplete()
                            if (mData.size <= 0) {
                                ToastUtils.showShort("没有更多数据")
                                netLogE("加载更多，没有数据")
                                mAdapter!!.loadMoreEnd()
                            } else {
                                netLogE("加载更多，updateRecyclerView")
                                mAdapter!!.loadMoreComplete()
                                mAdapter!!.addData(mData)
                                // With pageSize 10 and 4 rows returned, this is the last page, so
                                // loadMoreEnd stops further requests.
                                if (mData.size < PARGE_MAX_ROW) {
                                    netLogE(
                                        "isOnLoadMore 数量不够多，最后一页数据：" + mData.size
                                    )
                                    mAdapter!!.loadMoreEnd()
                                }
                            }
                        } else {
                            if (mData.size > 0) {
                                netLogE("刷新，添加数据")
                                mAdapter!!.setNewData(mData)
                                if (mData.size < PARGE_MAX_ROW) {
                                    netLogE("刷新 数量不够多，最后一页数据：" + mData.size)
                                    mAdapter!!.loadMoreEnd()
                                }
                            } else {
                                ToastUtils.showShort("没有更多数据")
                                netLogE("刷新，没有数据")
                                // An empty refresh clears the old rows, ends load-more and shows
                                // noDataView.
                                mAdapter!!.setNewData(ArrayList())
                                mAdapter!!.loadMoreEnd()
                                mAdapter!!.setEmptyView(noDataView)

                            }
                        }
                    } else {
                        mAdapter!!.setEmptyView(noDataView)
                        ToastUtils.showShort("数据请求失败")
                        loadMoreFailed()
                    }
                }

                // The super call keeps ErrorHandleSubscriber's own handling; the disposable is
                // kept so onDestroy can cancel the request.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable = d
                }

                override fun onError(t: Throwable) {
                    // The super call passes the error to the app's rxErrorHandler; the page number
                    // is then rolled back if this was an append.
                    super.onError(t)
                    loadMoreFailed()
                }
            })
    }

    override fun onDestroy() {
        // Cancels the latest request before the activity is torn down, so its callbacks do not
        // touch the destroyed views.
        mDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Messages are ignored.
     */
    override fun handleMessage(message: Message) {}

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_sales_commission_unbooked
    }

    /**
     * No presenter is supplied; the data is fetched directly through the repository in netWork.
     */
    override fun obtainPresenter(): SalesCommissionPresenter? {
        return null
    }
}
