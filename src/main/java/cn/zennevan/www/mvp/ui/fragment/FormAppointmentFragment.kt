/*
 * Shows a swipe-to-refresh, paged list of appointment-form entries fetched from CommonRepository.
 * initData builds the adapter, wires the RecyclerView and triggers the first onRefresh. onRefresh
 * and onLoadMoreRequested set the shared page state (curParge, isOnLoadMore) and then call
 * netWork, whose Rx chain toggles the refresh indicator and routes the response into the adapter
 * as a replacement or an append. Pending requests live in mDisposables until onDestroyView clears
 * them.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.ActivityformAppointmentResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyOrderPresenter
import cn.zennevan.www.mvp.ui.activity.AppointmentFormActivity
import cn.zennevan.www.mvp.ui.adapter.FormAppointmentAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import kotlin.jvm.JvmStatic

/**
 * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Acts as its own refresh and load-more listener; it supplies no presenter, so all loading goes
 * through netWork.
 */
class FormAppointmentFragment : BaseFragment<MyOrderPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private var param1: String? = null
    private var param2: String? = null
    private var mInflate: View? = null
    private var mAdapter: FormAppointmentAdapter? = null
    /**
     * Empty-state view, built in initRecycle and shown by the adapter whenever a request yields no
     * rows or fails.
     */
    var noDataView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_form_my_receive, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mAdapter = FormAppointmentAdapter(R.layout.item_form_appointment, ArrayList<ActivityformAppointmentResponse.DataBean>(), activity)
        // Tapping a row opens AppointmentFormActivity with that row's id converted to a string.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter!!.data[position] as ActivityformAppointmentResponse.DataBean
            AppointmentFormActivity.startAppointmentFormActivity(mContext,bean.id.toString())
        }

        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val bean = mAdapter!!.data[position] as ActivityformAppointmentResponse.DataBean
        }
        // initRecycle must run before onRefresh because the request callbacks use noDataView and
        // the swipe listener it sets up.
        initRecycle(requireView().findViewById(R.id.mRecyclerView))
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)
        // Loads page 1 as soon as the list is ready.
        onRefresh()
    }

    private fun initRecycle(recyclerView: RecyclerView) {
        val swipeLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        swipeLayout.setOnRefreshListener(this)
        val mLayoutManager = LinearLayoutManager(mContext)
        recyclerView.layoutManager =mLayoutManager
        // Created once here and reused by every later request.
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated root is cached, so the same view is returned if the fragment's view is
        // created again.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_form_activity, container, false)
        }
        // Detaches the cached view from any previous parent; on first use the parent is null, the
        // cast throws, and the catch only logs it.
        try {
            (mInflate!!.parent as ViewGroup).removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mInflate!!
    }

    override fun setData(data: Any?) {

    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(context)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun onDestroyView() {
        // Disposing pending requests here stops their callbacks from touching the adapter after
        // the view is torn down.
        mDisposables.clear()
        super.onDestroyView()
    }

    /**
     * 加载更多
     */
    internal var isOnLoadMore: Boolean = false

    /**
     * Moves to the next page; onError undoes this, so a failed load of page 3 leaves curParge at 2
     * for the retry.
     */
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        curParge++
        netWork()
    }

    override fun onRefresh() {
        // Load-more is switched off while page 1 reloads so a scroll cannot request page 2 at the
        // same time.
        mAdapter!!.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    fun enableswipeLayout() {
        // Shows the refresh spinner and the loading dialog, and disables swipe so a second pull
        // cannot start a parallel request.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        showLoading()
    }

    fun disenableswipeLayout() {
        // Runs from doFinally, including when the request is disposed; requireView throws if the
        // fragment has no view, and the catch keeps that from escaping.
        try {
            hideLoading()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 1-based page number sent with each request: reset to 1 on refresh, incremented on load-more.
     */
    var curParge: Int =1
    /**
     * Expected rows per page; replaced by the server's page size on every successful response and
     * used to detect the last page.
     */
    var PARGE_MAX_ROW: Int = 10
    private val mDisposables = CompositeDisposable()

    /**
     * 请求当前页的预约表单数据
     */
    private fun netWork() {
        // The first subscribeOn puts the request on the io scheduler, while the later
        // subscribeOn(mainThread) makes the enableswipeLayout hook run on the main thread. Failed
        // requests are retried with a delay before onError is reached. Each subscription is added
        // to mDisposables.
        ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
                .createRepository(CommonRepository::class.java)!!
                .ActivityformAppointment(curParge.toString())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe { disposable -> enableswipeLayout() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action { disenableswipeLayout() })
                .doOnSubscribe { disposable -> mDisposables.add(disposable) }
                .subscribe(object : ErrorHandleSubscriber<ActivityformAppointmentResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onNext(response: ActivityformAppointmentResponse) {
                        try {
                            // Only status 1 counts as success; any other status shows the empty
                            // view and a failure toast.
                            if (response.status == 1) {
                                // With pageSize 10, a page of 7 rows is below the limit and ends
                                // load-more; a page of exactly 10 leaves it open.
                                PARGE_MAX_ROW = response.page.pageSize
                                val list = response.data
                                // The flag set by onLoadMoreRequested decides between appending
                                // and replacing, and it is cleared here so the next refresh is not
                                // treated as an append.
                                if (isOnLoadMore) {
                                    isOnLoadMore = false
                                    mAdapter!!.loadMoreComplete()
                                    // An empty follow-up page means the previous page was the
                                    // last, so load-more is ended.
                                    if (list.size <= 0) {//没有数据，也要禁止加载更多了，取消加载更多
                                        netLogE("加载更多，没有数据")
                                        mAdapter!!.loadMoreEnd()
                                    } else {//更新
                                        netLogE("加载更多，updateRecyclerView")
                                        mAdapter!!.loadMoreComplete()
                                        mAdapter!!.addData(list)
                                        if (list.size < PARGE_MAX_ROW) {//加载更多 数量不够多，说明是最后一页数据了
                                            netLogE("isOnLoadMore 数量不够多，最后一页数据：" + list.size)
                                            mAdapter!!.loadMoreEnd()
                                        }
                                    }
                                } else {
                                    if (list.size > 0) {//刷新，有数据
                                        netLogE("刷新，添加数据")
                                        // Replaces all rows with page 1, dropping anything loaded
                                        // before the refresh.
                                        mAdapter!!.setNewData(list)
                                        if (list.size < PARGE_MAX_ROW) {//刷新 数量不够多，说明是最后一页数据了
                                            netLogE("刷新 数量不够多，最后一页数据：" + list.size)
                                            mAdapter!!.loadMoreEnd()
                                        }
                                    } else {
                                        netLogE("刷新，没有数据")
                                        // Clears old rows before the empty view is shown, so stale
                                        // data is not left visible.
                                        mAdapter!!.setNewData(java.util.ArrayList<ActivityformAppointmentResponse.DataBean>())
                                        mAdapter!!.loadMoreEnd()
                                        mAdapter!!.setEmptyView(noDataView)
                                    }
                                }
                            } else {
                                mAdapter!!.setEmptyView(noDataView)
                                ToastUtils.showShort("数据请求失败")
                            }
                        } catch (e: Exception) {
                            // Any exception while applying the response falls back to the empty
                            // view and the same failure toast as a bad status.
                            e.printStackTrace()
                            try {
                                mAdapter!!.setEmptyView(noDataView)
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                            ToastUtils.showShort("数据请求失败")
                        }

                    }

                    override fun onError(t: Throwable) {
                        // Only a failed load-more rolls the page back and marks the footer as
                        // failed; a failed refresh keeps curParge at 1.
                        if (isOnLoadMore) {
                            isOnLoadMore = false
                            curParge--
                            mAdapter!!.loadMoreFail()
                        }
                        // Hands the error to the shared RxErrorHandler after the local paging
                        // state has been restored.
                        super.onError(t)
                    }

                })
    }

    private fun netLogE(msg: String) {
        LogUtils.e(TAG, "" + msg)
    }

    override fun handleMessage(message: Message) {

    }

    override fun obtainPresenter(): MyOrderPresenter? {
        return null
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FormAppointmentFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                FormAppointmentFragment().apply {
                    // The arguments are read back in onCreate, so they survive the fragment being
                    // recreated.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
