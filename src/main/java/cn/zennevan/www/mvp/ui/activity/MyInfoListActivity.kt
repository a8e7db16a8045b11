/*
 * Shows a paged list of users, where the "type" extra picks the title and is sent with each list
 * request, and opens a detail screen for a tapped row. onResume calls onRefresh, which resets to
 * page 1, and the adapter's load-more callback moves to the next page; both go through netWork.
 * netWork's response either replaces or appends the adapter data, chosen by the shared
 * isOnLoadMore flag, and calls loadMoreEnd when a page is shorter than the server's page size.
 * While any request runs, the swipe spinner and loading dialog are shown and pull-to-refresh is
 * disabled, and list subscriptions are disposed in onDestroy.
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
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.BrochureGetShareUrlResponse
import cn.zennevan.www.app.net.response.MyInfoListResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_my_info_list.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class MyInfoListActivity : BaseActivity<AdgetposterPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    override fun handleMessage(message: Message) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_info_list

    }

    /**
     * Returns no presenter; this screen calls CommonRepository itself in netWork and
     * BrochureGetShareUrl.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        try {
            // A missing extra makes the !! throw, which is caught here, so type stays "" and the
            // title below is left unchanged.
            type = intent.getStringExtra("type")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        when (type) {
            "1" -> title = "来访用户"
            "2" -> title = "点赞用户"
        }

        mContext = this@MyInfoListActivity
        handler = Handler()
        ImmersionBar.with(mContext).statusBarView(findViewById(R.id.viewBar)).init()

        mRecyclerView.layoutManager = LinearLayoutManager(this@MyInfoListActivity)
        // initRecycle sets another LinearLayoutManager, hooks up the refresh listener and builds
        // the empty view, so it must run before the first onRefresh.
        initRecycle(mRecyclerView)

        mAdapter = MyAdapter()
        mRecyclerView.adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)

        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val bean = mAdapter!!.data[position]
        }

        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter!!.data[position]
            // Concatenating with "" turns is_god into a string whatever its type (null becomes
            // "null"), so only a value that prints as "1" opens the customer screen.
            if ("1" == "" + bean.is_god) {
                CustomerDetailsActivity.startCustomerDetailsActivity(mContext, bean.user_id)
            } else {
                VisitorDetailsActivity.startVisitorDetailsActivity(mContext, bean.user_id)
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 each time the screen comes to the front, including the first time after
        // initData.
        onRefresh()
    }


    private fun initRecycle(recyclerView: RecyclerView?) {
        mSwipeRefreshLayout.setOnRefreshListener(this)

        val manager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = manager

        noDataView = DataStatusViewUtils.getView(mContext, DataStatusViewUtils.DATA_EMPTY, "", null)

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
        // Turns off load-more while page 1 loads, so a scroll to the end cannot start a page
        // request at the same time.
        mAdapter!!.setEnableLoadMore(false)
        // Clears a pending load-more so that the next response is treated as a refresh and
        // replaces the list instead of appending to it.
        if (isOnLoadMore) {
            isOnLoadMore = false
            mAdapter!!.loadMoreComplete()
        }
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        // The page number is raised before the request, e.g. from 1 to 2, and netWork sends the
        // new value.
        curParge++
        netWork()
    }

    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str: String) {
        LogE(TAG + "：" + str)
    }

    fun enablemSwipeRefreshLayout() {
        LogE("enablemSwipeRefreshLayout")
        // Shows the spinner and blocks pull-to-refresh while a request is running;
        // disenablemSwipeRefreshLayout undoes this.
        mSwipeRefreshLayout.isRefreshing = true
        mSwipeRefreshLayout.isEnabled = false
        showLoading()
    }

    fun disenablemSwipeRefreshLayout() {
        LogE("disenablemSwipeRefreshLayout")
        try {
            hideLoading()
            mSwipeRefreshLayout.isRefreshing = false
            mSwipeRefreshLayout.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Fetches share data for the given id and, on status 1, opens the share dialog with it; any
     * other status shows the server's info text as a toast.
     */
    fun BrochureGetShareUrl(id: String) {
        val mModel = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)

        mModel.BrochureGetShareUrl(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer<Disposable> {
                    // This runs on the main thread because the subscribeOn(mainThread) below it
                    // handles subscription first, and that matters because it touches views. The
                    // earlier subscribeOn(io) still decides where the request itself runs.
                    enablemSwipeRefreshLayout()
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    // Runs on completion, error or disposal, so the refresh UI is always restored.
                    disenablemSwipeRefreshLayout()
                })
                .subscribe(object : ErrorHandleSubscriber<BrochureGetShareUrlResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(t: BrochureGetShareUrlResponse) {

                        when (t.status) {
                            1 -> {
                                ShareUtils.ShareBean().apply {
                                    type = ShareUtils.ShareUtils_Share_type_WEB
                                    image = t.data.shareImg
                                    url = t.data.shareUrl
                                    title = t.data.shareTitle
                                    content = t.data.shareDes
                                }.let { mShareBean ->
                                    ShareDialog.share(
                                            mContext,
                                            mShareBean,
                                            null,
                                            booleanArrayOf(true, true, false, false, false, false),
                                            null)
                                }
                            }
                            else -> ToastUtils.showShort("" + t.info)
                        }
                    }
                })
    }

    private fun netWork() {
        LogE("" + TAG)

        val mModel = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)
        // Sends the list type and the current page number as a string, e.g. "1" for a refresh.
        mModel.MyInfo_list(type, curParge.toString())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer<Disposable> {
                    enablemSwipeRefreshLayout()
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(Consumer<Disposable> {
                    // Tracks the subscription so onDestroy can cancel a request that is still in
                    // flight.
                    mListDisposables.add(it)
                })
                .doFinally(Action {
                    disenablemSwipeRefreshLayout()
                })
                .subscribe(object : ErrorHandleSubscriber<MyInfoListResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(t: MyInfoListResponse) {

                        when (t.status) {
                            1 -> {

                                mMyInfoListResponse = t

                                // The server's page size replaces the default of 10 and is used
                                // below to spot the last page.
                                PARGE_MAX_ROW = t.page.pageSize
                                val list = t.list
                                when (isOnLoadMore) {
                                    true -> {
                                        isOnLoadMore = false
                                        // Ends the adapter's loading state before the page's rows
                                        // are added.
                                        mAdapter!!.loadMoreComplete()
                                        when (list.size > 0) {
                                            true -> {
                                                netLogE("加载更多，updateRecyclerView")
                                                mAdapter!!.loadMoreComplete()
                                                mAdapter!!.addData(list)
                                                // A short page means there is nothing more: with
                                                // pageSize 10, a page of 7 rows calls loadMoreEnd so
                                                // no further page is requested.
                                                if (list.size < PARGE_MAX_ROW) {
                                                    netLogE("isOnLoadMore 数量不够多，最后一页数据：" + list.size)
                                                    mAdapter!!.loadMoreEnd()
                                                }
                                            }
                                            else -> {
                                                netLogE("加载更多，没有数据")
                                                mAdapter!!.loadMoreEnd()
                                            }
                                        }
                                    }
                                    else -> {
                                        when (list.size > 0) {
                                            true -> {
                                                netLogE("刷新，添加数据")
                                                // A refresh replaces everything shown with page 1.
                                                mAdapter!!.setNewData(list!!)
                                                if (list.size < PARGE_MAX_ROW) {
                                                    netLogE("刷新 数量不够多，最后一页数据：" + list.size)
                                                    mAdapter!!.loadMoreEnd()
                                                }
                                            }
                                            else -> {
                                                netLogE("刷新，没有数据")
                                                // An empty refresh clears old rows, stops load-more
                                                // and shows the empty view.
                                                mAdapter!!.setNewData(ArrayList<MyInfoListResponse.ListBean>())
                                                mAdapter!!.loadMoreEnd()

                                                mAdapter!!.setEmptyView(noDataView)
                                            }
                                        }

                                    }
                                }


                            }
                            else -> {
                                // On a failed status, rows already loaded are kept and only the
                                // empty view is set.
                                mAdapter!!.setEmptyView(noDataView)
                                ToastUtils.showShort("数据请求失败")
                            }
                        }
                    }
                })
    }

    /**
     * Created in initData; the !! uses elsewhere depend on that having run before onResume.
     */
    private var mAdapter: MyAdapter? = null

    private val mListDisposables = CompositeDisposable()

    override fun onDestroy() {
        mListDisposables.dispose()
        super.onDestroy()
    }

    lateinit var handler: Handler

    lateinit var mContext: Activity

    /**
     * Set by onLoadMoreRequested and cleared by onRefresh or by a load-more response; it decides
     * whether a response appends or replaces.
     */
    internal var isOnLoadMore: Boolean = false
    /**
     * Rows per page, taken from the last successful response; a shorter page counts as the last
     * one.
     */
    var PARGE_MAX_ROW: Int = 10
    /**
     * 1-based page number, reset by onRefresh and raised by onLoadMoreRequested.
     */
    var curParge = 1

    /**
     * Stays "" if the starting intent had no "type" extra.
     */
    var type = ""


    /**
     * Holds the last response with status 1 and is replaced on each one.
     */
    var mMyInfoListResponse = MyInfoListResponse()

    /**
     * Built in initRecycle and shown by the adapter when a refresh returns no rows or the status
     * is not 1.
     */
    var noDataView: View? = null

    companion object {
        /**
         * Puts the type into the "type" extra read by initData; "1" and "2" are the values that
         * set a title.
         */
        fun starMyInfoListActivity(mContext: Context, type: String) {
            val star = Intent(mContext, MyInfoListActivity::class.java)
            star.putExtra("type", type)
            mContext.startActivity(star)
        }
    }

    /**
     * As a nested (not inner) class, its mContext is the adapter's own context field, not the
     * activity's mContext.
     */
    class MyAdapter : BaseQuickAdapter<MyInfoListResponse.ListBean, BaseViewHolder>(R.layout.item_my_info_list) {
        override fun convert(helper: BaseViewHolder, item: MyInfoListResponse.ListBean?) {
            // Loads the avatar as a circle, with a placeholder drawable shown while loading or
            // when no image comes back.
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                    mContext,
                    ImageConfigImpl
                            .builder()
                            .url(item!!.avatar)
                            .placeholder(R.drawable.image_empty00)
                            .isCircle(true)
                            .imageView(helper.getView(R.id.iv))
                            .build())

            helper.setText(R.id.name, printNoNull(item.name))
            helper.setText(R.id.desc, printNoNull(item.content))


        }
    }

}
