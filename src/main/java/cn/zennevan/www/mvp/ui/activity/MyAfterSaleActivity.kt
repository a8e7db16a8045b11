/*
 * Shows a paged list of after-sale records in a RecyclerView and fetches each page from
 * CommonRepository. Pull-to-refresh sets the page counter to 1, and the adapter's load-more
 * callback increments it. Both paths call netWork, which runs the request on the io scheduler,
 * retries with a delay, shows the spinner and loading dialog for the request's duration, and then
 * replaces or appends rows depending on isOnLoadMore. A failed load-more rolls the counter back so
 * the same page is requested again. initData must create the adapter before its first onRefresh,
 * because later steps use mAdapter with !!.
 */
package cn.zennevan.www.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.net.response.MyAfterSaleindexResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.CommissionRecordPresenter
import cn.zennevan.www.mvp.ui.adapter.MyAfterSaleAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

public class MyAfterSaleActivity : BaseActivity<CommissionRecordPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set only by onLoadMoreRequested and cleared when its response or error arrives. It decides whether a response is
     * appended or replaces the list.
     */
    internal var isOnLoadMore = false

    private var mAdapter: MyAfterSaleAdapter? = null

    /**
     * Holds the subscription of the latest request so onDestroy can dispose it; each netWork call
     * overwrites it.
     */
    private var afterSaleDisposable: Disposable? = null

    /**
     * Created once; the null check in initRecycle keeps the divider from being added to the list
     * twice.
     */
    private var itemDecoration: DividerDecoration? = null
    var noDataView: View? =null

    /**
     * Page size used to detect the last page; it starts at 10 and each successful response
     * overwrites it with response.page.pageSize.
     */
    var PARGE_MAX_ROW=10

    /**
     * Page number sent to the server, starting at 1.
     */
    var curParge=1

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_after_sale
    }

    override fun handleMessage(message: Message) {

    }

    /**
     * The order matters: initRecycle sets up the layout and decoration, then the adapter and its
     * load-more listener are attached, and only then does onRefresh request page 1.
     */
    override fun initData(savedInstanceState: Bundle?) {

        title="售后订单"

        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.viewBar))
            .init()


        //recycleview

        initRecycle(findViewById<View>(R.id.MyAfterSaleActivityRecyclerView) as RecyclerView)
        mAdapter = MyAfterSaleAdapter(R.layout.item_myaftersale, ArrayList())
        (findViewById<View>(R.id.MyAfterSaleActivityRecyclerView) as RecyclerView).adapter = mAdapter

        mAdapter!!.setOnLoadMoreListener(this)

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

    override fun obtainPresenter(): CommissionRecordPresenter? {
        return null
    }

    /**
     * Wires the swipe listener and a vertical LinearLayoutManager, adds a divider built from a 1
     * dp value and two 14 dp values converted to pixels, and builds the empty-state view.
     */
    private fun initRecycle(recyclerView: RecyclerView) {
        val swipeRefreshLayout =
            findViewById<View>(R.id.MyAfterSaleActivitySwipeRefreshLayout) as SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(this)
        val linearLayoutManager =
            LinearLayoutManager(this@MyAfterSaleActivity)
        recyclerView.layoutManager = linearLayoutManager
        if (itemDecoration == null) {
            itemDecoration = DividerDecoration(
                ContextCompat.getColor(
                    this@MyAfterSaleActivity,
                    R.color.lineSecond
                ), DpUtils.convertDpToPixel(1f, this@MyAfterSaleActivity)
                    .toInt(),
                DpUtils.convertDpToPixel(14f, this@MyAfterSaleActivity)
                    .toInt(),
                DpUtils.convertDpToPixel(14f, this@MyAfterSaleActivity)
                    .toInt()
            )
            recyclerView.addItemDecoration(itemDecoration!!)
        }


        // Built once here and shown both when a refresh returns no rows and when the server status
        // is not 1.
        noDataView = DataStatusViewUtils.getView(
            this@MyAfterSaleActivity,
            DataStatusViewUtils.DATA_EMPTY,
            "",
            null
        )

    }

    /**
     * Load-more is switched off first so the adapter cannot request a further page while page 1 is
     * being reloaded.
     */
    override fun onRefresh() {

        LogE("refresh")

        mAdapter!!.setEnableLoadMore(false)

        curParge=1


        netWork()

    }

    /**
     * Example: after page 1 has loaded, scrolling to the end sets curParge to 2; if that request
     * fails, onLoadMoreFailed puts it back to 1.
     */
    override fun onLoadMoreRequested() {

        isOnLoadMore = true


        LogE("loadMore")
        curParge++


        netWork()

    }

    override fun onDestroy() {
        afterSaleDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Acts only in load-more mode and undoes the increment so the next attempt asks for the same
     * page; a failed refresh leaves curParge at 1.
     */
    private fun onLoadMoreFailed() {
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mAdapter!!.loadMoreFail()
        }
    }

    fun LogE(message: String){

        LogUtils.e(TAG,""+message)

    }

    fun netLogE(str: String) {
        LogE(TAG.toString() + "：" + str)
    }


    /**
     * Called from doOnSubscribe. It shows the refresh spinner and disables the swipe gesture so
     * the user cannot start a second refresh mid-request.
     */
    fun enableswipeLayout() {

        LogE("enableswipeLayout")

        (findViewById<View>(R.id.MyAfterSaleActivitySwipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = true
        (findViewById<View>(R.id.MyAfterSaleActivitySwipeRefreshLayout) as SwipeRefreshLayout).isEnabled = false

        showLoading()

    }

    /**
     * Called from doFinally, so it runs after success, after error, or on disposal.
     */
    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")

        (findViewById<View>(R.id.MyAfterSaleActivitySwipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
        (findViewById<View>(R.id.MyAfterSaleActivitySwipeRefreshLayout) as SwipeRefreshLayout).isEnabled = true
        hideLoading()
    }

    private fun netWork() {

        LogE(TAG.toString())
        // retryWhen sits downstream of subscribeOn(io), so each retry resubscribes the request on
        // the io scheduler. The later subscribeOn(mainThread) makes the subscription, and the
        // doOnSubscribe between the two, run on the main thread.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)
            .my_after_saleindex(curParge.toString())
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe(object : Consumer<Disposable> {
                @Throws(Exception::class)
                override fun accept(disposable: Disposable) {
                    // Runs on the main thread because of the subscribeOn(mainThread) below, so it
                    // can touch views.
                    enableswipeLayout()
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                // Placed after observeOn(mainThread), so the UI is restored on the main thread.
                disenableswipeLayout()
            })
            .doOnSubscribe { afterSaleDisposable = it }
            .subscribe(object :
                ErrorHandleSubscriber<MyAfterSaleindexResponse>(
                    ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
                ) {

                // Reached only after the retries are used up; super passes the error to the global
                // rxErrorHandler before the page counter is rolled back.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    onLoadMoreFailed()
                }

                override fun onNext(response: MyAfterSaleindexResponse) {

                    // A status of 1 means success; any other value shows the empty view, a toast
                    // and the load-more rollback.
                    if (response.status == 1) {

                        PARGE_MAX_ROW=response.page.pageSize

                        //list
                        val data = response.data
                        // isOnLoadMore is cleared before the rows are handled, so the next
                        // response is treated as a refresh unless onLoadMoreRequested sets the
                        // flag again.
                        if (isOnLoadMore) {

                            isOnLoadMore = false
                            mAdapter!!.loadMoreComplete()

                            // An empty page means there is nothing further, so load-more is ended
                            // for good.
                            if (data.size <= 0) {

                                netLogE("加载更多，没有数据")
                                mAdapter!!.loadMoreEnd()

                            } else {

                                netLogE("加载更多，updateRecyclerView")
                                mAdapter!!.loadMoreComplete()
                                mAdapter!!.addData(data)


                                // Example: with pageSize 10, a page of 7 rows is appended and then
                                // loadMoreEnd is called, so no further page is requested.
                                if (data.size < PARGE_MAX_ROW) {

                                    netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                    mAdapter!!.loadMoreEnd()
                                }

                            }

                        } else {


                            // Refresh branch: rows from page 1 replace whatever the list held.
                            if (data.size > 0) {


                                netLogE("刷新，添加数据")

                                mAdapter!!.setNewData(data)

                                if (data.size < PARGE_MAX_ROW) {

                                    netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                    mAdapter!!.loadMoreEnd()
                                }


                            } else {


                                netLogE("刷新，没有数据")

                                // The old rows are cleared so the empty view can show in their
                                // place.
                                mAdapter!!.setNewData(java.util.ArrayList())
                                mAdapter!!.loadMoreEnd()

                                mAdapter!!.setEmptyView(
                                    noDataView
                                )

                            }

                        }


                    } else {

                        // Reached when the server status is not 1, for both refresh and load-more.
                        mAdapter!!.setEmptyView(
                            noDataView
                        )
                        ToastUtils.showShort("数据请求失败")
                        onLoadMoreFailed()
                    }

                }

            })
    }

}
