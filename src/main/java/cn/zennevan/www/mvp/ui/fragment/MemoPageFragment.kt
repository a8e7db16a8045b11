/*
 * Shows a paged list of memo entries filtered by the type argument, with pull-to-refresh and
 * load-more. onResume calls onRefresh, which resets the page to 1, while onLoadMoreRequested moves
 * to the next page; both call netWork, which asks Memoindex for curParge and type. The reply
 * either replaces or appends the adapter's rows depending on isOnLoadMore, and load-more is closed
 * once a page comes back shorter than the server's page size. The adapter's delete and state
 * buttons go to Memodelete and Memoover, and a status of 1 from either reloads the list from page
 * 1. The adapter is built in obtainPresenter and used with !! in initData, so obtainPresenter must
 * have run before initData.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.net.response.MemodeleteResponse
import cn.zennevan.www.app.net.response.MemoindexResponse
import cn.zennevan.www.app.net.response.MemooverResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyOrderPresenter
import cn.zennevan.www.mvp.ui.adapter.MemoPageAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Bundle keys written by newInstance and read back in initView; ARG_PARAM1 carries the type that
 * every Memoindex request sends.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MemoPageFragment : BaseFragment<MyOrderPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Built in initRecycle and set as the adapter's empty view when a refresh returns no rows or
     * the status is not 1.
     */
    var noDataView: View? = null
    /**
     * Page length used to detect the last page; it starts at 10 and is replaced by page.pageSize
     * from every successful Memoindex reply before any comparison.
     */
    var PARGE_MAX_ROW = 10
    /**
     * 1-based page sent to Memoindex; onRefresh resets it to 1, onLoadMoreRequested adds one, and
     * failLoadMore takes that one back off.
     */
    var curParge = 1
    /**
     * Assigned only in obtainPresenter, so every later !! on it depends on that call having
     * happened first.
     */
    private var mAdapter: MemoPageAdapter? = null
    /**
     * Set by onLoadMoreRequested and cleared by a Memoindex reply, a failed request or a refresh. It
     * decides whether results are appended or replace the list.
     */
    internal var isOnLoadMore: Boolean = false
    /**
     * Kept so the divider is added only once, even if initRecycle runs again on a reused view.
     */
    private var itemDecoration: DividerDecoration? = null
    var type = ""
    var param2 = ""

    /**
     * Cached root view, so the same view and its list are handed back when the fragment's view is
     * created again.
     */
    private var mInflate: View? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        if (mInflate == null)
            mInflate = inflater.inflate(R.layout.fragment_memo_page, container, false)


        // A reused view may still be attached to its old container and must be detached before it
        // is returned. On first inflation the parent is null, the cast throws, and the catch
        // absorbs it.
        try {
            val parent = mInflate!!.parent
            (parent as ViewGroup).removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val args = arguments
        if (args != null) {
            // The !! throws if the key is absent; newInstance always puts both keys.
            type = args.getString(ARG_PARAM1)!!
            param2 = args.getString(ARG_PARAM2)!!
        }

        return mInflate!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        RecyclerViewUtils.configRecyclerView(requireView().findViewById(R.id.mRecyclerView), LinearLayoutManager(mContext))

        //初始化列表recyclerview的相关设置
        initRecycle(requireView().findViewById(R.id.mRecyclerView))

        // Attaches the adapter made in obtainPresenter and registers this fragment for load-more
        // callbacks.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 on every resume, so changes made on other screens show up when the user
        // comes back.
        onRefresh()
    }

    override fun obtainPresenter(): MyOrderPresenter {
        // Item ids from the adapter's delete and state callbacks go straight to the requests; the
        // !! makes a null id or state throw there.
        mAdapter = MemoPageAdapter(
            R.layout.item_memo_page_fragment, ArrayList(),
            object : MemoPageAdapter.MemoPageAdapterListener {
                override fun closeBt(id: String?) {
                    Memodelete(id!!)
                }

                override fun changeState(id: String?, state: String?) {
                    Memoover(id!!, state!!)
                }
            }
        )

        mAdapter!!.setOnItemClickListener { _, _, _ -> }

        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val get = adapter!!.data[position] as MemoindexResponse.DataBean.ListBean
            view!!.id
        }


        return MyOrderPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext))
    }


    private fun initRecycle(mRecyclerView: RecyclerView) {


        val mSwipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)

        //首先，设置监听器，重写onRefresh方法
        mSwipeRefreshLayout.setOnRefreshListener(this@MemoPageFragment)

        val mContext = context
        val layoutmanager = LinearLayoutManager(mContext)
        mRecyclerView.layoutManager = layoutmanager
        if (itemDecoration == null) {
            val color = ContextCompat.getColor(mContext!!, R.color.lineSecond)
            val height = DpUtils.convertDpToPixel(1F, mContext).toInt()
            val paddingLeft = DpUtils.convertDpToPixel(14F, mContext).toInt()
            val paddingRight = DpUtils.convertDpToPixel(14F, mContext).toInt()
            itemDecoration = DividerDecoration(color, height, paddingLeft, paddingRight)
            mRecyclerView.addItemDecoration(itemDecoration!!)
        }
        // Empty-state view with a blank message, kept for the empty and failure branches of the
        // list reply.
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
        me.jessyan.art.utils.ArtUtils.snackbarText(message)
    }


    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {

        }
    }


    override fun onRefresh() {
        LogE("refresh")
        mAdapter!!.setEnableLoadMore(false)//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Clearing the flag makes the next reply replace the list instead of appending to it.
        isOnLoadMore = false
        curParge = 1
        netWork()
    }


    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogE("loadMore")
        // The page moves forward before the request is sent; if it fails, failLoadMore moves it
        // back.
        curParge++
        netWork()
    }

    /**
     * Acts only during a load-more. Example: asking for page 3 fails, curParge drops back to 2,
     * and the next load-more asks for page 3 again.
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
     * Runs when a list request is subscribed. The swipe control is disabled so that a second pull
     * cannot start another request while this one is running.
     */
    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        showLoading()
    }

    /**
     * Runs from doFinally after success or error. requireView throws if the view is already gone
     * when the request ends, which the try/catch absorbs.
     */
    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        try {
            hideLoading()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes a memo on the server and, on status 1, reloads from page 1; otherwise it toasts the
     * server's info text. Failures are retried with the delay settings from Constant before the
     * error handler sees them. The later subscribeOn(mainThread) decides where doOnSubscribe runs,
     * so showLoading runs on the main thread while the request itself stays on io.
     */
    private fun Memodelete(id: String) {
        val myAppComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context)
        val mRManager = myAppComponent.repositoryManager()
        mRManager.createRepository(CommonRepository::class.java)
            .Memodelete(id)
            .subscribeOn(Schedulers.io()) //请求在io中开始
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer {
                showLoading()
            })//请求时候的加载动画
            .subscribeOn(AndroidSchedulers.mainThread())//真正订阅处于哪个线程
            .observeOn(AndroidSchedulers.mainThread())// 切换至主线程
            .doFinally(Action { hideLoading() })
            .subscribe(object : ErrorHandleSubscriber<MemodeleteResponse>(
                me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()
            ) {
                override fun onNext(response: MemodeleteResponse) {
                    if (response.status == 1) {
                        ToastUtils.showShort("删除成功")
                        onRefresh()
                    } else {
                        ToastUtils.showShort(response.info)
                    }
                }

            })

    }

    /**
     * Sends the memo's new state to the server in the same way as Memodelete, and reloads from
     * page 1 when the status is 1.
     */
    private fun Memoover(id: String, state: String) {
        val myAppComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context)
        val mRManager = myAppComponent.repositoryManager()
        mRManager.createRepository(CommonRepository::class.java)
            .Memoover(id, state)
            .subscribeOn(Schedulers.io()) //请求在io中开始
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer {
                showLoading()
            })//请求时候的加载动画
            .subscribeOn(AndroidSchedulers.mainThread())//真正订阅处于哪个线程
            .observeOn(AndroidSchedulers.mainThread())// 切换至主线程
            .doFinally(Action { hideLoading() })
            .subscribe(object : ErrorHandleSubscriber<MemooverResponse>(
                me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()
            ) {
                override fun onNext(response: MemooverResponse) {
                    if (response.status == 1) {
                        ToastUtils.showShort("编辑成功")
                        onRefresh()
                    } else {
                        ToastUtils.showShort(response.info)
                    }
                }

            })

    }

    /**
     * Fetches the page in curParge for type. The swipe spinner and loading dialog are shown on
     * subscribe and cleared in doFinally, whatever the outcome.
     */
    private fun netWork() {
        LogE("$TAG")
        val myAppComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context)
        val mRManager = myAppComponent.repositoryManager()
        mRManager.createRepository(CommonRepository::class.java)
            .Memoindex(
                curParge.toString(), type
            )
            .subscribeOn(Schedulers.io()) //请求在io中开始
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer {
                enableswipeLayout()
            })//请求时候的加载动画
            .subscribeOn(AndroidSchedulers.mainThread())//真正订阅处于哪个线程
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { disenableswipeLayout() })
            .subscribe(object : ErrorHandleSubscriber<MemoindexResponse>(
                me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()
            ) {
                override fun onNext(response: MemoindexResponse) {
                    if (response.status == 1) {//状态成功

                        val page = response.page
                        // Taking the server's page size first keeps the last-page test below in
                        // step with the server.
                        PARGE_MAX_ROW = page.pageSize
                        val aData = response.data


                        // Load-more branch. With pageSize 10, a reply of 4 rows is appended and
                        // then loadMoreEnd is called; a reply of 0 rows appends nothing and ends
                        // load-more.
                        if (isOnLoadMore) {
                            isOnLoadMore = false
                            mAdapter!!.loadMoreComplete()//不是最后一页
                            if (aData.size <= 0) {//没有数据了
                                netLogE("加载更多，没有数据")
                                mAdapter!!.loadMoreEnd()//最后一页
                            } else {//有数据
                                netLogE("加载更多，updateRecyclerView")
                                mAdapter!!.loadMoreComplete()//不是最后一页
                                mAdapter!!.addData(aData)
                                if (aData.size < PARGE_MAX_ROW) {
                                    //最后一页数据不足
                                    netLogE("isOnLoadMore 数量不够多，最后一页数据：" + aData.size)
                                    mAdapter!!.loadMoreEnd()//最后一页
                                }
                            }
                        } else {
                            //最初的item
                            if (aData.size > 0) {
                                netLogE("刷新，添加数据")
                                // Refresh branch: the rows replace whatever was shown, and a short
                                // first page such as 3 of 10 ends load-more at once.
                                mAdapter!!.setNewData(aData)
                                if (aData.size < PARGE_MAX_ROW) {
                                    //最后一页数据不足
                                    netLogE("刷新 数量不够多，最后一页数据：" + aData.size)
                                    mAdapter!!.loadMoreEnd()//最后一页
                                }
                            } else {
                                netLogE("刷新，没有数据")
                                // An empty first page clears the list, stops load-more and shows
                                // the empty view.
                                mAdapter!!.setNewData(ArrayList())
                                mAdapter!!.loadMoreEnd()//最后一页
                                mAdapter!!.setEmptyView(noDataView)
                            }
                        }
                    } else {
                        // A status other than 1 rolls back a pending load-more page, shows the
                        // empty view and toasts a failure.
                        failLoadMore()
                        mAdapter!!.setEmptyView(noDataView)
                        ToastUtils.showShort("数据请求失败")
                    }
                }

                override fun onError(t: Throwable) {
                    // The load-more state is rolled back before the shared error handler reports
                    // the error.
                    failLoadMore()
                    super.onError(t)
                }

            })

    }


    override fun setData(data: Any?) {

    }

    companion object {
        /**
         * Builds the fragment with type and param2 stored under the keys that initView reads.
         */
        @JvmStatic
        fun newInstance(type: String, param2: String) =
            MemoPageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, type)
                    putString(ARG_PARAM2, param2)
                }
            }
    }


}
