/*
 * Shows a paged list of orders of one type in a pull-to-refresh RecyclerView, with each page
 * fetched from CommonRepository.my_orderindex using the month string dat, the page number curParge
 * and type. onRefresh resets to page 1 and the result replaces the list, while onLoadMoreRequested
 * moves to the next page and the result is appended. Both go through netWork, whose onNext picks
 * replace or append from isOnLoadMore. A failed load-more steps curParge back through
 * failLoadMore. type comes from the arguments set by newInstance, and a MyOrderFragmentEvent with
 * a non-empty date changes dat and reloads from page 1.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.net.response.myOrderindexResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ProjectDateUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.event.MyOrderFragmentEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyOrderPresenter
import cn.zennevan.www.mvp.ui.adapter.MyOrderAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import kotlinx.android.synthetic.main.fragment_my_order.view.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.Subscribe

class MyOrderFragment : BaseFragment<MyOrderPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private var mAdapter: MyOrderAdapter? = null
    private var itemDecoration: DividerDecoration? = null
    private var mInflate: View? = null
    var noDataView: View? = null
    /**
     * True from a load-more request until its result arrives; onNext reads it to choose append
     * over replace, and failLoadMore reads it to decide whether to undo the page step.
     */
    internal var isOnLoadMore = false
    /**
     * Page size for spotting the last page: it starts at 10, and every status-1 response
     * overwrites it with page.pageSize, so any page shorter than this ends load-more.
     */
    var PARGE_MAX_ROW = 10
    /**
     * Month filter sent with every request; initData sets it to the current year-month and
     * receiveMyOrderFragmentEvent replaces it.
     */
    var dat = ""
    /**
     * 1-based page number: a refresh sets 1, two load-mores make it 3, and a failure on that third
     * page brings it back to 2.
     */
    var curParge = 1
    /**
     * Order type sent with every request; it stays "0" when the fragment has no arguments.
     */
    var type = "0"
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated only once and then returned again whenever the view is recreated.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_my_order, container, false)
        }
        // A reused view can still be attached to its old parent, so it is detached before being
        // returned; on first inflation the parent is null, and the failed cast is caught here.
        try {
            (mInflate!!.parent as ViewGroup).removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (arguments != null) {
            // newInstance always stores this key, so the non-null assertion holds for fragments
            // built through it.
            type = arguments!!.getString(MyOrderFragment_TYPE_KEY)!!
        }
        return mInflate!!
    }


    /**
     * dat must be set before onRefresh sends the first request, and mAdapter must already exist,
     * because it is used with !! here.
     */
    override fun initData(savedInstanceState: Bundle?) {
        dat = "" + ProjectDateUtils.getNewDateByYM(Date(System.currentTimeMillis()))
        RecyclerViewUtils.configRecyclerView(requireView().mRecyclerView, LinearLayoutManager(mContext))
        initRecycle(requireView().mRecyclerView)
        requireView().mRecyclerView.adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)
        onRefresh()

    }

    override fun setData(data: Any?) {

    }

    override fun obtainPresenter(): MyOrderPresenter? {
        // The adapter is created here rather than in initData; initData and every later network
        // callback dereference mAdapter with !!.
        mAdapter = MyOrderAdapter(R.layout.item_my_order, ArrayList())
        return MyOrderPresenter(ArtUtils.obtainAppComponentFromContext(mContext))
    }

    private fun initRecycle(recyclerView: RecyclerView?) {
        requireView().swipeLayout.setOnRefreshListener(this)
        val manager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = manager
        // The decoration is added only once, because the reused view keeps its RecyclerView and a
        // second add would draw doubled dividers.
        if (itemDecoration == null) {
            val color = ContextCompat.getColor(context!!, R.color.lineSecond)
            // The divider is 1dp thick and inset 14dp on both left and right.
            val divider = DpUtils.convertDpToPixel(1f, context).toInt()
            val paddingLeft = DpUtils.convertDpToPixel(14f, context).toInt()
            val paddingRight = DpUtils.convertDpToPixel(14f, context).toInt()
            itemDecoration = DividerDecoration(color, divider, paddingLeft, paddingRight)
            recyclerView.addItemDecoration(itemDecoration!!)
        }
        // Placeholder shown by netWork when a refresh returns no rows or the server status is not
        // 1.
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(context)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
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

    override fun onRefresh() {
        LogE("refresh")
        // Load-more is switched off while the list is reset to page 1, so a pending load-more
        // cannot append to a list that is about to be replaced.
        mAdapter!!.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogE("loadMore")
        curParge++
        netWork()
    }

    /**
     * Undoes a failed load-more so the next attempt asks for the same page again; after a failed
     * refresh isOnLoadMore is false and curParge simply stays 1.
     */
    private fun failLoadMore() {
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
        LogE(TAG + "：" + str)
    }

    /**
     * Runs from doOnSubscribe: it shows the spinner and loading dialog, and it disables swiping so
     * a second refresh cannot start mid-request.
     */
    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        requireView().swipeLayout.isRefreshing = true
        requireView().swipeLayout.isEnabled = false
        showLoading()
    }

    /**
     * Runs from doFinally, so the spinner and dialog are cleared after success, error or disposal
     * alike.
     */
    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        try {
            hideLoading()
            requireView().swipeLayout.isRefreshing = false
            requireView().swipeLayout.isEnabled = true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * An event with an empty date is ignored; any other date becomes the new filter and the list
     * reloads from page 1.
     */
    @Subscribe()
    public fun receiveMyOrderFragmentEvent(event: MyOrderFragmentEvent) {
        try {
            if (!StringUtils.isEmpty(event.date)) {
                dat = event.date
                onRefresh()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Sends one request for the current dat, curParge and type, retrying with the delay and count
     * from Constant before the error reaches onError; callbacks run on the main thread.
     */
    private fun netWork() {
        LogE(TAG.toString())
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java)!!).my_orderindex(dat, curParge.toString(), type).
                subscribeOn(Schedulers.io()).retryWhen(
                        RetryWithDelay(
                                Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond
                        )
                )
                .doOnSubscribe { enableswipeLayout() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disenableswipeLayout() }
                .subscribe(object : ErrorHandleSubscriber<myOrderindexResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onNext(response: myOrderindexResponse) {
                        when {
                            // Only status 1 counts as success; any other status goes to the else
                            // branch below.
                            response.status == 1 -> {
                                PARGE_MAX_ROW = response.page!!.pageSize
                                val data = response.data
                                if (isOnLoadMore) {//不刷新，加载更多数据
                                    isOnLoadMore = false
                                    mAdapter!!.loadMoreComplete()
                                    when {
                                        // An empty load-more page means the previous page was the
                                        // last one, so load-more is ended and nothing is added.
                                        data.size <= 0 -> {
                                            netLogE("加载更多，没有数据")
                                            mAdapter!!.loadMoreEnd()
                                        }
                                        else -> {
                                            netLogE("加载更多，updateRecyclerView")
                                            mAdapter!!.loadMoreComplete()
                                            mAdapter!!.addData(data)
                                            // With PARGE_MAX_ROW 10, a page of 10 rows leaves
                                            // load-more on, but a page of 7 rows marks the end.
                                            if (data.size < PARGE_MAX_ROW) {
                                                netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                                mAdapter!!.loadMoreEnd()
                                            }
                                        }
                                    }
                                } else {//刷新显示数据
                                    when {
                                        data.size > 0 -> {
                                            netLogE("刷新，添加数据")
                                            mAdapter!!.setNewData(data)
                                            // A first page of 4 rows against a page size of 10
                                            // both fills the list and ends load-more right away.
                                            if (data.size < PARGE_MAX_ROW) {
                                                netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                                mAdapter!!.loadMoreEnd()
                                            }
                                        }
                                        else -> {
                                            netLogE("刷新，没有数据")
                                            // The list is cleared before the empty view is set, so
                                            // rows from an earlier refresh don't stay visible when
                                            // a new month has no orders.
                                            mAdapter!!.setNewData(ArrayList())
                                            mAdapter!!.loadMoreEnd()
                                            mAdapter!!.setEmptyView(noDataView)
                                        }
                                    }
                                }
                            }
                            else -> {
                                // On a non-success status the empty view and a toast are shown,
                                // and a pending load-more is rolled back.
                                mAdapter!!.setEmptyView(noDataView)
                                ToastUtils.showShort("数据请求失败")
                                failLoadMore()
                            }
                        }
                    }

                    // The base handler reports the error first, and then any load-more page step
                    // is undone.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        failLoadMore()
                    }
                })
    }
    companion object {
        /**
         * 通过此方法可以使 MyOrderFragment 的实例传递进来的值保存
         */
        @JvmStatic
        fun newInstance(type: String): MyOrderFragment {
            val fragment = MyOrderFragment()
            val args = Bundle()
            args.putString(MyOrderFragment_TYPE_KEY, type)
            fragment.arguments = args
            return fragment
        }
    }
}
