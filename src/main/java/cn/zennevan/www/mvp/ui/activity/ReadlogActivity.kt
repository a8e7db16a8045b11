/*
 * Shows a paged list of read-log entries for the item given by the "id" extra, plus three summary
 * counts, and a button that opens the item's web page. initData reads the four extras, builds the
 * list, attaches the refresh and load-more listeners, and then calls onRefresh. onRefresh and
 * onLoadMoreRequested set curParge and call netWork, which fetches that page from
 * CommonRepository.jobreadlog. The isOnLoadMore flag decides whether a result replaces or extends
 * the list, and whether failLoadMore rolls back the page number. The spinner and loading dialog
 * appear on subscribe and are cleared in doFinally.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.JobreadlogResponse
import cn.zennevan.www.mvp.presenter.ThermalPlazaPresenter
import cn.zennevan.www.mvp.ui.adapter.ReadlogAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_readlog.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

//  查看阅读记录
class ReadlogActivity : BaseActivity<ThermalPlazaPresenter>(), IView,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    private var mAdapter: ReadlogAdapter? = null
    /**
     * Set only by onLoadMoreRequested. onNext reads it to choose between appending and replacing,
     * and failLoadMore reads it to know whether to undo the page increment. It is cleared once a
     * load-more result or failure is handled.
     */
    internal var isOnLoadMore = false

    lateinit var handler: Handler
    private var itemDecoration: DividerDecoration? = null

    lateinit var mContext: Activity

    /**
     * These are filled from the intent in initData. The id and curParge form the request; all four
     * are forwarded to MyWebViewActivity.
     */
    var id = ""
    var img = ""
    var titleStr = ""
    var url = ""
    var noDataView: View? = null

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("阅读记录")
        // Each of these four extras is expected to be present. The keys match those written by
        // startReadlogActivity.
        id = intent.getStringExtra("id")
        img = intent.getStringExtra("IMAGE_URL")
        titleStr = intent.getStringExtra("title")
        url = intent.getStringExtra("url")

        // mContext must be assigned before initRecycle, which uses it for colours, dp conversion
        // and the empty view.
        mContext = this
        handler = Handler()

        ImmersionBar.with(this)
            .statusBarView(viewBar)
            .init()

        // 点击查看文章 的事件
        textRight.text = "查看文章"
        textRight.setTextColor(resources.getColor(R.color.backgroundFirst))
        textRight.setOnClickListener {
            // The three empty strings are passed as they stand; the title, url, id and image come
            // from this screen's intent.
            MyWebViewActivity.startShareMyWebViewActivity(
                this,
                titleStr,
                url,
                id,
                "",
                "",
                "",
                img
            )
        }

        // initRecycle assigns its own LinearLayoutManager afterwards, so the layout manager set
        // last is the one in use.
        RecyclerViewUtils.configRecyclerView(
            readlog_rv,
            LinearLayoutManager(this)
        )
        initRecycle(readlog_rv)

        mAdapter = ReadlogAdapter(R.layout.item_activity_readlog, ArrayList<JobreadlogResponse.DataBean>())
        readlog_rv.adapter = mAdapter

        // The load-more listener is attached before the first load, so pages after page 1 can be
        // requested by scrolling.
        mAdapter!!.setOnLoadMoreListener(this)

        // The first page is loaded at startup the same way a pull-to-refresh loads it.
        onRefresh()
    }

    private fun initRecycle(recyclerView: RecyclerView) {
        readlog_swipe.setOnRefreshListener(this)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        // The null check adds the divider only once, even if initRecycle runs again. For example,
        // at a density of 2, the 1dp height becomes 2px and each 14dp inset becomes 28px.
        if (itemDecoration == null) {
            val dividerColor = ContextCompat.getColor(mContext, R.color.lineSecond)
            val dividerHeight = DpUtils.convertDpToPixel(1f, mContext).toInt()
            val dividerMarginLeft = DpUtils.convertDpToPixel(14f, mContext).toInt()
            val dividerMarginRight = DpUtils.convertDpToPixel(14f, mContext).toInt()

            itemDecoration =
                DividerDecoration(dividerColor, dividerHeight, dividerMarginLeft, dividerMarginRight)
            recyclerView.addItemDecoration(itemDecoration!!)
        }

        // This view is built once and reused as the empty view, both for an empty first page and
        // for a response whose status is not 1.
        noDataView = DataStatusViewUtils.getView(mContext, DataStatusViewUtils.DATA_EMPTY, "暂无阅读记录", null)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_readlog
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
        // Load-more is switched off during a refresh, and curParge is reset to 1 so that the first
        // page is requested. isOnLoadMore is left unchanged here.
        mAdapter!!.setEnableLoadMore(false)
        curParge = 1

        netWork()
    }

    //上拉加载服务器数据,分页
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        // The page number is incremented before the request. If the request fails, failLoadMore
        // decrements it, so the next attempt asks for the same page. For example, a failed request
        // for page 3 returns curParge to 2.
        curParge++
        netWork()
    }

    private fun failLoadMore() {
        // This acts only during load-more; after a failed refresh, curParge stays at 1.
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
    // 控制swipe,请求前可以用
    fun enablereadlog_swipe() {
        LogE("enablereadlog_swipe")
        readlog_swipe.isRefreshing = true
        readlog_swipe.isEnabled = false
        showLoading()
    }

    fun disenablereadlog_swipe() {
        LogE("disenablereadlog_swipe")
        // Runs from doFinally after success or error. Any exception from these calls is printed
        // and swallowed.
        try {
            hideLoading()
            readlog_swipe.isRefreshing = false
            readlog_swipe.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Starts at 10 and is overwritten by page.pageSize on each successful response. A page with
     * fewer rows than this is treated as the last one.
     */
    var PARGE_MAX_ROW = 10
    var curParge = 1
    private fun netWork() {
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
        val mCommonRepository =
            mRepositoryManager.createRepository(CommonRepository::class.java)
        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe run on the main thread. Because retryWhen
        // sits above doOnSubscribe, retries resubscribe only upstream, so the spinner is started
        // once. observeOn sends results to the main thread so that views can be updated.
        val observable = mCommonRepository.jobreadlog(id,curParge.toString())
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe { enablereadlog_swipe() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disenablereadlog_swipe() }

        val mErrorHandler = ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
        observable.subscribe(object : ErrorHandleSubscriber<JobreadlogResponse>(mErrorHandler) {
            override fun onNext(value: JobreadlogResponse) {
                // Any status other than 1 is handled as a failure: a load-more is rolled back, the
                // empty view is set, and a toast is shown.
                if (value.status == 1) {
                    netEnd(value)

                    val page = value.page
                    PARGE_MAX_ROW = page.pageSize

                    val result = value.data
                    // In the load-more branch with pageSize 10, a result of 4 rows is appended and
                    // then loadMoreEnd stops further requests. An empty result calls loadMoreEnd
                    // without adding anything.
                    if (isOnLoadMore) {
                        isOnLoadMore = false
                        mAdapter!!.loadMoreComplete()

                        if (result.size <= 0) {
                            netLogE("加载更多，没有数据")
                            mAdapter!!.loadMoreEnd()
                        } else {
                            // http请求后成功的更新数据操作
                            netLogE("加载更多，updateRecyclerView")
                            mAdapter!!.loadMoreComplete()
                            mAdapter!!.addData(result)
                            val newResult = result
                            val total = newResult.size
                            if (total < PARGE_MAX_ROW) {
                                netLogE("isOnLoadMore 数量不够多，最后一页数据：" + newResult.size)
                                mAdapter!!.loadMoreEnd()
                            }
                        }
                    } else {
                        // In the refresh branch, the list is replaced. Fewer than PARGE_MAX_ROW
                        // rows ends paging, and zero rows clears the list and shows noDataView.
                        if (result.size > 0) {
                            //数据展示
                            netLogE("刷新，添加数据")
                            mAdapter!!.setNewData(result)

                            val newResult = result
                            val total = newResult.size

                            if (total < PARGE_MAX_ROW) {
                                netLogE("刷新 数量不够多，最后一页数据：" + newResult.size)
                                mAdapter!!.loadMoreEnd()
                            }
                        } else {
                            netLogE("刷新，没有数据")
                            mAdapter!!.setNewData(ArrayList())
                            mAdapter!!.loadMoreEnd()
                            mAdapter!!.setEmptyView(noDataView)
                        }
                    }

                } else {
                    failLoadMore()
                    mAdapter!!.setEmptyView(noDataView)
                    ToastUtils.showShort("数据请求失败")
                }
            }

            // super passes the error to rxErrorHandler after the retries are used up. doFinally
            // still clears the spinner.
            override fun onError(t: Throwable) {
                super.onError(t)
                failLoadMore()
            }
        })

    }

    private fun netEnd(value: JobreadlogResponse) {
        try {
            // The code expects counts to hold at least three entries. Any exception here is
            // printed, and the labels keep whatever text they showed before.
            readlog_top0Tv.text = value.counts[0].toString()
            readlog_top1Tv.text = value.counts[1].toString()
            readlog_top2Tv.text = value.counts[2].toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * No presenter is created; all network work is done directly in netWork.
     */
    override fun obtainPresenter(): ThermalPlazaPresenter? {
        return null
    }

    override fun handleMessage(message: Message) {

    }

    companion object {
        /**
         * The extra keys written here must stay in step with the ones read in initData.
         */
        fun startReadlogActivity(content: Context, id: String, img: String, title: String, url: String) {
            val intent = Intent(content, ReadlogActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("IMAGE_URL", img)
            intent.putExtra("title", title)
            intent.putExtra("url", url)

            content.startActivity(intent)
        }

    }
}
