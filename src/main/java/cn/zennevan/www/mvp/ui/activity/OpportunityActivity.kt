/*
 * Shows a paged list of opportunity entries loaded through CommonRepository.Opportunityindex, with
 * pull-to-refresh and load-more at the bottom. onResume and onRefresh reset curParge to 1, and
 * onLoadMoreRequested advances it; both then call netWork. netWork replaces the adapter rows on a
 * refresh and appends them on a load-more, using PARGE_MAX_ROW to find the last page. The fields
 * curParge, isOnLoadMore and PARGE_MAX_ROW are shared by these methods and by failLoadMore, which
 * undoes a load-more that failed. Tapping a row opens OpportunitydetailActivity with that row's
 * id, and the publish button opens it with an empty id.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.OpportunityindexResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter
import cn.zennevan.www.mvp.ui.adapter.OpportunityAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_opportunity.*
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * 商机
 */
class OpportunityActivity : BaseActivity<AdgetposterPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_opportunity
    }

    private var mAdapter : OpportunityAdapter ?= null

    /**
     * No presenter is created, so this activity calls the repository itself in netWork.
     */
    override fun obtainPresenter(): AdgetposterPresenter? = null

    override fun initData(savedInstanceState: Bundle?) {

        setTitle("商机")

        // mContext must be set before initRecycle and netWork run, because both read it and it is
        // lateinit.
        mContext = this
        handler = Handler()

        //沉浸式状态栏
        ImmersionBar.with(mContext).statusBarView(viewBar).init()

        mRecyclerView.layoutManager = LinearLayoutManager(this)

        // This must run before the first onRefresh, because the response handler shows noDataView
        // as the adapter's empty view.
        initRecycle(mRecyclerView)

        // The adapter starts with no rows; every row comes from netWork.
        mAdapter = OpportunityAdapter(R.layout.item_opportunity,ArrayList())
        mRecyclerView.adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)
        mAdapter!!.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }
        }
        mAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The position indexes the adapter's current data, and the id is turned into a
                // string by prepending "".
                val dataBean = mAdapter!!.data[position] as OpportunityindexResponse.DataBean
                OpportunitydetailActivity.startOpportunitydetailActivity(this@OpportunityActivity,""+dataBean.id)
            }
        }

        btnPublish.setOnClickListener({
            // An empty id string is passed here, unlike a row tap, which passes the row's id.
            OpportunitydetailActivity.startOpportunitydetailActivity(this@OpportunityActivity,"")
        })

    }

    override fun onResume() {
        super.onResume()
        // The list reloads from page 1 each time the activity returns to the foreground, including
        // after coming back from the detail screen.
        onRefresh()
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    private fun initRecycle(recyclerView: RecyclerView) {
        //初始化刷新
        mSwipeRefreshLayout.setOnRefreshListener(this)

        val manage = LinearLayoutManager(this)
        recyclerView.layoutManager = manage

        // Built once and reused as the empty view when a refresh returns no rows or the status is
        // not 1.
        noDataView = DataStatusViewUtils.getView(mContext, DataStatusViewUtils.DATA_EMPTY, "", null)

    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {}
    override fun onRefresh() {
        LogUtils.e("refresh")
        // Load-more is switched off so that it cannot start while page 1 is being fetched.
        mAdapter!!.setEnableLoadMore(false)
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        // This flag tells onNext to append rather than replace, and tells failLoadMore to roll the
        // page back.
        isOnLoadMore = true
        LogUtils.e("loadMore")
        // The page moves forward before the request is sent, for example from 2 to 3; if the
        // request fails, failLoadMore sets it back to 2.
        curParge++
        netWork()
    }

    private fun failLoadMore() {
        // Only a pending load-more is undone; a failed refresh leaves curParge at 1 and keeps the
        // rows already shown.
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mAdapter!!.loadMoreFail()
        }
    }


    lateinit var handler: Handler
    lateinit var mContext: Activity

    var curParge = 1
    /**
     * Starts at 10 and is overwritten by the server's pageSize on each successful response; a page
     * with fewer rows than this counts as the last one.
     */
    var PARGE_MAX_ROW = 10
    internal var isOnLoadMore = false
    var noDataView: View? = null

    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str: String) {
        LogE(TAG + "：" + str)
    }


    fun enablemSwipeRefreshLayout() {
        LogE("enablemSwipeRefreshLayout")
        // Called when the request is subscribed. It shows the spinner and disables swiping so that
        // a second refresh cannot start while the request is in progress.
        mSwipeRefreshLayout.isRefreshing = true
        mSwipeRefreshLayout.isEnabled = false
        showLoading()
    }

    fun disenablemSwipeRefreshLayout() {
        LogE("disenablemSwipeRefreshLayout")

        try {
            hideLoading()
            // Called from doFinally once the request completes or errors, and gives
            // swipe-to-refresh back to the user.
            mSwipeRefreshLayout.isRefreshing = false
            mSwipeRefreshLayout.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun netWork() {
        LogE("" + TAG)

        // curParge is sent as a string. The network call runs on io. retryWhen resubscribes only
        // the part of the chain above it, so doOnSubscribe fires once, not once per retry. The
        // later subscribeOn(mainThread) makes doOnSubscribe touch the views on the main thread,
        // and results are delivered on the main thread.
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)
                .Opportunityindex(""+curParge)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable -> enablemSwipeRefreshLayout() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disenablemSwipeRefreshLayout() }
                .subscribe(object : ErrorHandleSubscriber<OpportunityindexResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(response: OpportunityindexResponse) {
                        // Only status 1 counts as success. Otherwise the list keeps its current
                        // rows, the empty view and a toast are set, and a pending load-more is undone.
                        if (response.getStatus() == 1) {

                            var page = response.page
                            // For example, a pageSize of 10 means a later page with 4 rows is
                            // treated as the last page.
                            PARGE_MAX_ROW = page.pageSize



                            var data = response.data

                            // Load-more branch: the new rows are appended below the current ones.
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                mAdapter!!.loadMoreComplete()
                                // An empty page means there is nothing more to load, so the footer
                                // is set to its end state.
                                if (data.size <= 0) {
                                    netLogE("加载更多，没有数据")
                                    //没有数据
                                    mAdapter!!.loadMoreEnd()
                                } else {
                                    netLogE("加载更多，updateRecyclerView")
                                    mAdapter!!.loadMoreComplete()
                                    mAdapter!!.addData(data)
                                    // For example, with a pageSize of 10, a page of 4 rows is
                                    // appended and then load-more is closed.
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                        mAdapter!!.loadMoreEnd()
                                    }
                                }
                            } else {
                                // Refresh branch: the rows from page 1 replace the whole list.
                                if (data.size > 0) {
                                    netLogE("刷新，添加数据")
                                    mAdapter!!.setNewData(data)
                                    // If page 1 is already short, load-more is closed at once, so
                                    // no request for page 2 is made.
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                        mAdapter!!.loadMoreEnd()
                                    }

                                } else {
                                    netLogE("刷新，没有数据")
                                    // The rows are cleared before noDataView is set, so the empty
                                    // view is shown in place of any old rows.
                                    mAdapter!!.setNewData(java.util.ArrayList())
                                    mAdapter!!.loadMoreEnd()
                                    //没有数据
                                    mAdapter!!.emptyView = noDataView
                                }

                            }
                        } else {
                            mAdapter!!.emptyView = noDataView
                            ToastUtils.showShort("数据请求失败")
                            failLoadMore()
                        }
                    }

                    override fun onError(t: Throwable) {
                        // The superclass passes the error to the app's rxErrorHandler;
                        // failLoadMore then rolls back the page if a load-more was pending.
                        super.onError(t)
                        failLoadMore()
                    }
                })

    }


    companion object {
        fun startOpportunityActivity(mContext: Context) {
            // Any Context can start this screen; the Intent carries no extras.
            var mIntent = Intent(mContext, OpportunityActivity::class.java)
            mContext.startActivity(mIntent)
        }
    }
}
