/*
 * Shows a paged list of received form entries, where pull-to-refresh reloads page 1 and the
 * adapter's load-more footer appends the next page. initData builds the adapter and recycler and
 * then calls onRefresh. onRefresh and onLoadMoreRequested set curParge and isOnLoadMore before
 * calling netWork. netWork fetches that page from CommonRepository and shows the swipe spinner and
 * loading dialog while the request runs. onNext then replaces or appends rows depending on
 * isOnLoadMore, and each subscription is tracked in mDisposables so onDestroy can dispose it.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.ActivityformReceiveResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyOrderPresenter
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity
import cn.zennevan.www.mvp.ui.adapter.FormMyReceiveAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_form_my_receive.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

// 我收到的表单列表，支持下拉刷新与加载更多
class FormMyReceiveFragment : BaseFragment<MyOrderPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    private var param1: String? = null
    private var param2: String? = null
    private var mAdapter: FormMyReceiveAdapter? = null
    /**
     * Root view inflated once by initView and returned again on later calls.
     */
    private var mInflate: View? = null
    /**
     * Built in initRecycle and set as the adapter's empty view when a refresh returns no rows, the
     * status is not 1, or handling the result throws.
     */
    var noDataView: View? = null


    /**
     * One-based page number sent to the request. onRefresh resets it to 1, onLoadMoreRequested
     * increments it, and a failed load-more decrements it back.
     */
    var curParge = 1
    /**
     * Overwritten with the server's page size on each successful response. A page shorter than
     * this is treated as the last one.
     */
    var PARGE_MAX_ROW = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_form_my_receive, container, false)
    }


    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mInflate == null) {
            // Inflated only when nothing is cached yet, so the same view instance is reused.
            mInflate = inflater!!.inflate(R.layout.fragment_form_activity, container, false)
        }

        try {
            // On the first call the view has no parent, so the cast throws and the catch swallows
            // it. On later calls the view is detached from its old parent so it can be attached
            // again.
            val parent = mInflate!!.parent as ViewGroup
            parent?.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return mInflate!!
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun obtainPresenter(): MyOrderPresenter? {

        // No presenter is created, so the request is built directly in netWork.
        return null
    }

    /**
     * mAdapter must be created before onRefresh runs, because onRefresh and the response handling
     * dereference it with !!.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //初始化adapter
        mAdapter = FormMyReceiveAdapter(R.layout.item_form_receive, arrayListOf())

        //  设置item事件
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var model = (mAdapter!!.getData()[position] as ActivityformReceiveResponse.DataBean)
                // A tap opens a web page using the tapped row's title and H5 url.
                MyWebViewActivity.startMyWebViewActivity(context, model.getTitle(), model.getH5_url())
            }
        })
        //  设置item子控件事件
        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var model = (mAdapter!!.getData()[position] as ActivityformReceiveResponse.DataBean)
            }
        })

        //初始化recylerview
        initRecycle(mRecyclerView)
        mRecyclerView.setAdapter(mAdapter)

        //加载更多监听设置
        mAdapter!!.setOnLoadMoreListener(this)

        //请求网络服务
        onRefresh()
    }

    /**
     * Registers this fragment as the refresh listener and builds noDataView before any data
     * reaches the adapter.
     */
    private fun initRecycle(recyclerView: RecyclerView) {
        swipeLayout.setOnRefreshListener(this)

        //构建布局层级管理器控制器
        val layoutManager = LinearLayoutManager(mContext)

        recyclerView.setLayoutManager(layoutManager)

        //noData在设置数据源之前配置
        noDataView = DataStatusViewUtils.getView(activity as Activity?, DataStatusViewUtils.DATA_EMPTY, "", null)

    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(context)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }


    /**
     * Load-more is switched off and the flag cleared, so the response is handled as a full
     * replacement of page 1.
     */
    override fun onRefresh() {
        mAdapter!!.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        netWork() //请求数据网络
    }

    /**
     * Runs from doOnSubscribe when a request starts. It shows the spinner and blocks further pulls
     * until the request ends.
     */
    fun enableswipeLayout() {
        swipeLayout.setRefreshing(true)
        swipeLayout.setEnabled(false)
        showLoading()
    }

    /**
     * Runs from doFinally after completion, error or disposal. Any exception from the view calls
     * is caught and printed.
     */
    fun disenableswipeLayout() {
        try {
            hideLoading()
            swipeLayout.setRefreshing(false)
            swipeLayout.setEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun netWork() {

        // 获取仓库对象，从仓库调度获取仓库对象
        val model = ArtUtils.obtainAppComponentFromContext(context)
            .repositoryManager()
            .createRepository(CommonRepository::class.java)

        // The first subscribeOn puts the request on the io scheduler, and retries follow the
        // Constant limits with a delay between them. The later subscribeOn(mainThread) makes the
        // earlier doOnSubscribe, and so the view changes, run on the main thread. Results are
        // observed on the main thread.
        model.ActivityformReceive(curParge.toString())
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(Consumer<Disposable> { enableswipeLayout() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { disenableswipeLayout() })
            .doOnSubscribe(Consumer<Disposable> { mDisposables.add(it) })
            .subscribe(object : ErrorHandleSubscriber<ActivityformReceiveResponse>(
                ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()
            ) {
                // A status of 1 means success. Any other status leaves the list unchanged, shows
                // the empty view and a failure toast.
                override fun onNext(result: ActivityformReceiveResponse) {
                    try {
                        //处理结果

                        if (result.getStatus() == 1) {
                            PARGE_MAX_ROW = result.getPage().getPageSize()
                            val data = result.getData()

                            // Load-more branch: the footer is released first, then the page is
                            // appended or loading is ended.
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                mAdapter!!.loadMoreComplete() //加载这一段数据 完毕
                                if (data.size <= 0) {
                                    //如果加载到 了最大列表
                                    netLogE("加载更多，没有数据")
                                    // An empty page means the previous page was the last, so the
                                    // footer stops requesting.
                                    mAdapter!!.loadMoreEnd()//将上次的加载更多给 移除
                                } else {
                                    netLogE("加载更多，updateRecyclerView")
                                    mAdapter!!.loadMoreComplete()
                                    mAdapter!!.addData(data)

                                    // For example, if the page size is 10 and 4 rows come back,
                                    // the 4 rows are appended and loading is ended so no page
                                    // after this is requested.
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                        mAdapter!!.loadMoreEnd()//将上次的加载更多给 移除
                                    }
                                }
                            } else {
                                //下拉刷新
                                if (data.size > 0) {
                                    netLogE("刷新，添加数据")
                                    // A refresh replaces every row with page 1.
                                    mAdapter!!.setNewData(data)

                                    // For example, if 7 of 10 rows come back, the 7 rows are shown
                                    // and no load-more follows.
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                        mAdapter!!.loadMoreEnd()//将上次的加载更多给 移除
                                    }
                                } else {
                                    netLogE("刷新，没有数据")
                                    // An empty refresh clears the old rows, ends load-more and
                                    // shows noDataView.
                                    mAdapter!!.setNewData(arrayListOf<ActivityformReceiveResponse.DataBean>())// 清空数据
                                    mAdapter!!.loadMoreEnd()//将上次的加载更多给 移除
                                    mAdapter!!.setEmptyView(noDataView)
                                }
                            }
                        } else {
                            //错误
                            mAdapter!!.setEmptyView(noDataView)
                            ToastUtils.showShort("数据请求失败", *arrayOf<Any>())
                        }
                    } catch (e: Exception) {
                        // Any exception while applying the result falls back to the empty view and
                        // the same failure toast.
                        e.printStackTrace()
                        try {
                            mAdapter!!.setEmptyView(noDataView)
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }

                        ToastUtils.showShort("数据请求失败", *arrayOf<Any>())
                    }

                }

                // super passes the error to the shared rxErrorHandler. For a failed load-more, the
                // page is rolled back so a retry asks for the same page, and loadMoreFail shows
                // the retry footer. For a failed refresh, only the reset in doFinally applies.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    if (isOnLoadMore) {
                        isOnLoadMore = false
                        curParge--
                        mAdapter!!.loadMoreFail()
                    }
                }
            })
    }

    private fun netLogE(msg: String) {
        LogUtils.e(TAG, "" + msg)
    }

    override fun onLoadMoreRequested() {
        // The flag is set before the increment and the request, so onNext appends the rows instead
        // of replacing them.
        isOnLoadMore = true // 进行加载更多
        curParge++
        netWork() //请求数据网络
    }

    override fun setData(data: Any?) {

    }

    override fun handleMessage(message: Message) {

    }


    /**
     * Shared between the methods that start requests and the response callbacks. Only
     * onLoadMoreRequested sets it to true, and onRefresh, onNext and onError clear it.
     */
    internal var isOnLoadMore = false //是否加载更多

    /**
     * Filled by doOnSubscribe in netWork with each request's subscription.
     */
    private val mDisposables = CompositeDisposable()

    override fun onDestroy() {
        // Disposes pending requests so their callbacks stop once the fragment is destroyed.
        mDisposables.clear()
        super.onDestroy()
    }

    companion object {

        /**
         * Puts both strings into the arguments Bundle, which onCreate reads back into param1 and
         * param2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FormMyReceiveFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
