/*
 * Shows a paged list of records for the user id stored in SPUtils, plus three summary values, with
 * pull-to-refresh and scroll-to-load-more. Every fetch goes through netWork, which calls
 * CommonRepository.ruguLog directly for the current page, so no presenter is involved. The shared
 * page counter is changed before each request: refresh resets it to 1 and load-more increments it.
 * Each request remembers the page it asked for, so late responses are ignored and failed load-more
 * pages are rolled back. All subscriptions are held in one CompositeDisposable that is disposed
 * when the activity is destroyed.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.ShareRecordResponse
import cn.zennevan.www.mvp.presenter.IntroductionCardPresenter
import cn.zennevan.www.mvp.ui.adapter.ShareRecordAdapter
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_share_record.*
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class ShareRecordActivity : BaseActivity<IntroductionCardPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    lateinit var mContext: Activity

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("入股记录")
        ImmersionBar.with(this).statusBarView(viewBar).init()
        mContext = this
        // The adapter must exist before netWork runs, because the response callbacks dereference
        // it with !!.
        mShareRecordAdapter = ShareRecordAdapter(R.layout.item_share_record, mutableListOf())
        //上拉加载更多
        mShareRecordAdapter!!.setOnLoadMoreListener(this, mRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mShareRecordAdapter
        swipeLayout.setOnRefreshListener(this)
        netWork()
    }

    override fun handleMessage(message: Message) {

    }
    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {

    }
    private var mShareRecordAdapter: ShareRecordAdapter? = null

    private fun netWork() {
        val uid = SPUtils.getInstance().getString("uid")
        // Captures the page at call time so the callbacks can detect a newer request. For example,
        // if page 3 is in flight and a refresh resets page to 1, the page 3 response no longer
        // matches and is dropped.
        val requestPage = page
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)
            .ruguLog(uid, page)
            .subscribeOn(Schedulers.io()).retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe{showLoading()}.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                        // doFinally runs after success, error or disposal, so the spinner and
                        // loading dialog are cleared in every case.
                        if(swipeLayout != null){
                            swipeLayout.isRefreshing = false
                        }
                hideLoading()
            }
            .doOnSubscribe { mDisposables.add(it) }
            .subscribe(object :
                    ErrorHandleSubscriber<ShareRecordResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()){
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        loadMoreFailed(requestPage)
                    }

                    override fun onNext(response: ShareRecordResponse) {
                        // A stale response is discarded without touching the list or the load-more
                        // state.
                        if (requestPage != page) return
                        if (response.status == 1) {
                            // Reads fixed indices 0 to 2, so countData must hold at least three
                            // entries.
                            countData0.text = response.result.countData[0].value
                            countData1.text = response.result.countData[1].value
                            countData2.text = response.result.countData[2].value
                            val pageSize = response.page.pageSize
                            // Page 1 replaces the whole list, while later pages are appended after
                            // ending the load-more spinner.
                            if (page == 1) {
                                mShareRecordAdapter!!.setNewData(response.result.list)
                            } else {
                                mShareRecordAdapter!!.loadMoreComplete()
                                mShareRecordAdapter!!.addData(response.result.list)
                            }
                            // A short page marks the end of the data. For example, with a pageSize
                            // of 10 and 4 items returned, no further load-more is offered.
                            if (response.result != null && response.result.list.size < pageSize) {
                                mShareRecordAdapter!!.loadMoreEnd()
                            }
                        } else {
                            ToastUtils.showShort("数据请求失败")
                            loadMoreFailed(requestPage)
                        }
                    }
                })
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_share_record
    }

    /**
     * Returns no presenter because this screen fetches its data itself.
     */
    override fun obtainPresenter(): IntroductionCardPresenter? {
        return null
    }


    var page = 1

    private val mDisposables = CompositeDisposable()

    private fun loadMoreFailed(requestPage: Int) {
        // Rolls back only load-more requests that are still current. For example, if page 3 fails,
        // page becomes 2, so the next load-more asks for page 3 again. A failure on page 1 leaves
        // page at 1.
        if (requestPage > 1 && requestPage == page) {
            page--
            mShareRecordAdapter!!.loadMoreFail()
        }
    }

    override fun onDestroy() {
        // Cancels in-flight requests so that their callbacks cannot update views after
        // destruction.
        mDisposables.dispose()
        super.onDestroy()
    }


    companion object {
        @JvmStatic
        fun startShareRecordActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, ShareRecordActivity::class.java))
        }
    }

    override fun onRefresh() {
        page = 1
        netWork()
    }
    override fun onLoadMoreRequested() {
        // Increments before fetching, and loadMoreFailed undoes the increment if the request
        // fails.
        page++
        netWork()
    }
}
