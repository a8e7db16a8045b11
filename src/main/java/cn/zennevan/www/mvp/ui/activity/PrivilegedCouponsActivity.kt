/*
 * Shows a paged list of coupons that the user can pull to refresh, scroll to load more, and share
 * as a poster image. Refresh and load more set the page number and the isOnLoadMore flag, then
 * call netWork, whose reply either replaces or extends the adapter's rows and decides when paging
 * ends from the server's page size. Tapping the share button of a coupon whose can_get is 1 asks
 * the server for its poster and hands the reply to CoupongetPosterSubscriber. Both requests lock
 * the swipe layout and show the loading dialog while they run.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.util.Preconditions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.CouponindexResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.PrivilegedCouponsPresenter
import cn.zennevan.www.mvp.ui.adapter.PrivilegedCouponsAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Acts as its own refresh and load-more listener, so both the swipe layout and the adapter call
 * back into onRefresh and onLoadMoreRequested.
 */
class PrivilegedCouponsActivity : BaseActivity<PrivilegedCouponsPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    lateinit var mContext: Activity
    /**
     * Built in obtainPresenter, not here; every later use dereferences it with !!, so code that
     * touches it must run after obtainPresenter.
     */
    private var mAdapter : PrivilegedCouponsAdapter? = null
    /**
     * Rows per page, starting at 10 and replaced by the server's page.pageSize on each successful
     * list reply; a page shorter than this is taken as the last one.
     */
    var PARGE_MAX_ROW = 10//默认

    /**
     * Page number sent to the server as a string: onRefresh resets it to 1 and each load-more
     * request adds 1 before the call.
     */
    var curParge = 1 //当前页码
    var noDataView:View? = null

    /**
     * Used by PosterRunnable to post UI work back from its download thread.
     */
    lateinit var handler: Handler


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_privileged_coupons
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.PrivilegedCouponsTitle)
        mContext = this
        // Handler() binds to the looper of the thread running initData, which is what lets the
        // poster thread post onto it.
        handler = Handler()

        ImmersionBar.with(mContext as Activity).statusBarView(findViewById<View>(R.id.viewBar)).init()
        // Inflated with the swipe layout as parent only for layout params, without attaching; the
        // adapter shows it as the empty view when a refresh returns no rows or the status is not
        // 1.
        noDataView = layoutInflater.inflate(R.layout.view_no_coupons,findViewById<SwipeRefreshLayout>(R.id.swipeLayout),false)

        RecyclerViewUtils.configRecyclerView(findViewById<RecyclerView>(R.id.mRecyclerView), LinearLayoutManager(this))
        // mAdapter must already exist from obtainPresenter or the !! here and below throws.
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter =  mAdapter
        mAdapter!!.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.mRecyclerView))


        findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setOnRefreshListener(this)
        // Shows the refresh spinner at once and loads page 1 without waiting for a pull.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = true
        onRefresh()
    }

    /**
     * Fetches page curParge; isOnLoadMore, read when the reply arrives, decides whether the rows
     * are appended or replace the list.
     */
    private fun netWork() {
        LogE(TAG.toString())
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .couponindex(curParge.toString()).subscribeOn(Schedulers.io()).retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer <Disposable> {disposable ->
                enableswipeLayout()
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after completion, error or disposal, so the spinner and loading
                // dialog are cleared on every outcome.
                disenableswipeLayout()
            }
            .subscribe(object :
                ErrorHandleSubscriber<CouponindexResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(response: CouponindexResponse) {
                    if (response.status == 1) {
                        // The server's page size overrides the default before the short-page
                        // checks below use it.
                        PARGE_MAX_ROW = response.page.pageSize
                        var dataArray = response.list

                        // Load-more reply: the flag is cleared so the next reply counts as a
                        // refresh unless onLoadMoreRequested sets it again.
                        if(isOnLoadMore){
                            mAdapter!!.loadMoreComplete()
                            isOnLoadMore = false
                            //就检测是不是最后一页了
                            if(dataArray.size <= 0){
                                ToastUtils.showShort("没有更多数据")


                                netLogE("加载更多，没有数据")
                                // An empty page tells the adapter that no more pages remain.
                                mAdapter!!.loadMoreEnd()
                            }else{
                                netLogE("加载更多，updateRecyclerView")
                                mAdapter!!.loadMoreComplete()
                                mAdapter!!.addData(dataArray)

                                // Example: with pageSize 10, a page of 7 rows is appended and then
                                // paging ends; a page of exactly 10 leaves load more open, so one
                                // more request may come back empty.
                                if(dataArray.size < PARGE_MAX_ROW){
                                    netLogE("isOnLoadMore 数量不够多，最后一页数据：${dataArray.size}")
                                    mAdapter!!.loadMoreEnd()
                                }
                            }

                        }else{
                            // Refresh reply: non-empty rows replace the whole list.
                            if(dataArray.size > 0){
                                netLogE("刷新，添加数据")
                                mAdapter!!.setNewData(dataArray)

                                //如果这次数据小于最大条数，就停止
                                if(dataArray.size < PARGE_MAX_ROW){
                                    netLogE("刷新 数量不够多，最后一页数据：${dataArray.size}")
                                    mAdapter!!.loadMoreEnd()
                                }
                            }else{
                                ToastUtils.showShort("没有更多数据")

                                netLogE("刷新，没有数据")
                                // An empty refresh clears the old rows, ends paging and shows
                                // noDataView.
                                mAdapter!!.setNewData(ArrayList())
                                mAdapter!!.loadMoreEnd()
                                mAdapter!!.setEmptyView(noDataView)
                            }

                        }
                    }else{
                        // Any status other than 1 leaves the current rows in place and only sets
                        // the empty view and a toast.
                        mAdapter!!.setEmptyView(noDataView)
                        ToastUtils.showShort("数据请求失败")
                    }
                }
            })
    }




    /**
     * Builds the adapter and its click listener as well as the presenter; initData relies on
     * mAdapter being set here.
     */
    override fun obtainPresenter():PrivilegedCouponsPresenter {
        mAdapter = PrivilegedCouponsAdapter(R.layout.item_privileged_coupons2,ArrayList())

        mAdapter!!.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val itemBean = mAdapter!!.data[position]

                // Only the share button reacts: can_get equal to 1 requests the poster with the
                // coupon id, any other value shows a toast.
                if (view!!.id == R.id.shareBt) {
                    if(itemBean.can_get == 1){
                        coupongetPoster("${itemBean.id}")
                    }else{
                        ToastUtils.showShort("不能分享")
                    }

                }
            }

        }





        return PrivilegedCouponsPresenter(
            ArtUtils.obtainAppComponentFromContext(
                this
            )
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

    override fun handleMessage(message: Message) {
        me.jessyan.art.utils.Preconditions.checkNotNull(message)
        when(message.what) {
            
        }
    }

    /**
     * Load more is switched off while page 1 is fetched, so reaching the bottom cannot start a
     * second request during the refresh; page and mode are reset before netWork reads them.
     */
    override fun onRefresh() {
        LogUtils.e("refresh")
        mAdapter!!.setEnableLoadMore(false)
        curParge = 1
        isOnLoadMore = false

        netWork()
    }

    /**
     * The flag is set before the call so onNext appends; the counter advances first, so after the
     * first refresh page 2 is requested.
     */
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        curParge ++
        netWork()
    }

    /**
     * Shared between the listener callbacks and netWork's onNext: true means the pending reply
     * belongs to a load-more request.
     */
    internal var isOnLoadMore = false



    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str:String){
        LogE("$TAG："+str)
    }

    /**
     * Called from doOnSubscribe on the main thread: shows the spinner, disables pulling so no
     * refresh starts while a request runs, and opens the loading dialog.
     */
    fun enableswipeLayout(){
        LogE("enableswipeLayout")
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        showLoading()
    }

    fun disenableswipeLayout(){
        LogE("disenableswipeLayout")
        // Exceptions are printed and swallowed so they do not escape from doFinally.
        try {
            hideLoading()
            findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = true
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    /**
     * Same scheduling, retry and spinner handling as netWork, but the reply goes to
     * CoupongetPosterSubscriber, which starts the poster download.
     */
    private fun coupongetPoster(id:String){
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .coupongetPoster(id.toString()).subscribeOn(Schedulers.io()).retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer <Disposable> {disposable ->
                enableswipeLayout()
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                disenableswipeLayout()
            }
            .subscribe(
                CoupongetPosterSubscriber(this,ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler())
            )
    }

    companion object {
        @JvmStatic
        fun startPrivilegedCouponsActivity(mContext: Context) {
            // Starts this screen with a plain intent carrying no extras.
            val intent = Intent(mContext, PrivilegedCouponsActivity::class.java)
            mContext.startActivity(intent)
        }
    }
}
