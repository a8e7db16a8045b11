/*
 * Shows a paged ranking of invitation entries for the id passed in the starting Intent, fetched
 * from CommonRepository.live_invitationPageList. Pull-to-refresh and each onResume reset to page 1
 * and replace the list; reaching the list end asks for the next page and appends it. Both paths go
 * through netWork, which locks the swipe layout and shows a loading dialog while a request runs.
 * curParge, isOnLoadMore and PARGE_MAX_ROW are shared between the request paths and the response
 * handler, which reads them to choose between replacing and appending and to decide when paging
 * stops. initData must run before any request, since it sets id and mContext.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.live_invitationPageListResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_invitation_page_list.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class invitationPageListActivity : BaseActivity<AdgetposterPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set to this in initData and used by both the adapter's image loading and netWork; reading it
     * earlier throws, as it is lateinit.
     */
    lateinit var mContext: Activity
    lateinit var handler: Handler
    /**
     * Starts at 10 and is overwritten by each status-1 response's page.pageSize; a page with fewer
     * rows than this is treated as the last one.
     */
    var PARGE_MAX_ROW = 10
    /**
     * 1-based page number, sent to the server as a string; load-more raises it before the request
     * and failLoadMore lowers it again, so a retry asks for the same page.
     */
    var curParge = 1
    var id = ""
    /**
     * Built once in initRecycle and reused as the adapter's empty view.
     */
    var noDataView: View?=null
    internal var isOnLoadMore = false
    var mAdapter: BaseQuickAdapter<live_invitationPageListResponse.DataBean,BaseViewHolder> =
            object : BaseQuickAdapter<live_invitationPageListResponse.DataBean,BaseViewHolder>(R.layout.item_live_data_invitation_list) {
        override fun convert(helper: BaseViewHolder, item: live_invitationPageListResponse.DataBean?) {
            // Rank is the 1-based adapter position, e.g. position 0 shows 1.
            helper.setText(R.id.numTv, printNoNull(helper.adapterPosition + 1))
            helper.setText(R.id.posTv, printNoNull(item!!.position))
            helper.setText(R.id.nameTv, printNoNull(item.name))
            val appComponent = ArtUtils.obtainAppComponentFromContext(mContext)
            appComponent.imageLoader()
                    .loadImage(mContext, ImageConfigImpl
                            .builder()
                            .url(item.avatar)
                            .isCenterCrop(true)
                            .isCircle(true)
                            .placeholder(R.drawable.fill_info_header)
                            .imageView(helper.getView<ImageView>(R.id.headIv))
                            .build())
            // the first three ranks show a medal icon
            helper.setGone(R.id.numberIv,false)
            // setGone takes a visibility flag, so false hides and true shows; hiding first stops a
            // recycled holder from keeping a medal when it moves past position 2.
            when (helper.adapterPosition) {
                0 -> {
                    helper.setGone(R.id.numberIv,true)
                    helper.setImageResource(R.id.numberIv,R.drawable.ic_no1)
                }
                1 -> {
                    helper.setGone(R.id.numberIv,true)
                    helper.setImageResource(R.id.numberIv,R.drawable.ic_no2)
                }
                2 -> {
                    helper.setGone(R.id.numberIv,true)
                    helper.setImageResource(R.id.numberIv,R.drawable.ic_no3)
                }
            }
            // Any sex value other than "0", "1" or "2" leaves sexIv as the holder's previous
            // binding left it.
            when (item.sex) {
                "0" -> {
                    helper.setGone(R.id.sexIv,false)
                }
                "1" -> {
                    helper.setGone(R.id.sexIv,true)
                    helper.setImageResource(R.id.sexIv,R.drawable.radar_sex_man)
                }
                "2" -> {
                    helper.setGone(R.id.sexIv,true)
                    helper.setImageResource(R.id.sexIv,R.drawable.radar_sex_woman)
                }
            }
            helper.setText(R.id.number2Tv, printNoNull(item.invitation_num))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("直播邀请")
        // The activity expects an "id" extra, as the companion starter supplies; Kotlin's null
        // check on this assignment throws if it is missing.
        id = intent.getStringExtra("id")
        // Must come before initRecycle, which builds noDataView from mContext.
        mContext = this
        val mActivity: Activity = mContext as Activity
        handler = Handler()
        ImmersionBar.with(mActivity).statusBarView(findViewById<View>(R.id.viewBar)).init()

        mRecyclerView.setLayoutManager(LinearLayoutManager(this))
        initRecycle(mRecyclerView)
        mRecyclerView!!.setAdapter(mAdapter)
        mAdapter.setOnLoadMoreListener(this)
        // item clicks are not handled on this page
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }
        })
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }
        })
    }

    /**
     * The first load happens here rather than in initData, and every return to the page reloads
     * page 1.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_invitation_page_list
    }

    private fun initRecycle(recyclerView: RecyclerView?) {
        mSwipeRefreshLayout!!.setOnRefreshListener(this)
        val manager = LinearLayoutManager(this)
        recyclerView!!.setLayoutManager(manager)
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

    /**
     * Load-more is turned off while page 1 loads, so a scroll to the bottom cannot start a
     * load-more at the same time as the refresh.
     */
    override fun onRefresh() {
        LogUtils.e("refresh")
        mAdapter.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    /**
     * With curParge at 2, this requests page 3.
     */
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        curParge++
        netWork()
    }

    /**
     * Only a pending load-more is rolled back; a failed refresh leaves curParge at 1.
     */
    private fun failLoadMore() {
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mAdapter.loadMoreFail()
        }
    }

    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str: String) {
        LogE(TAG + "：" + str)
    }

    /**
     * Runs when the request is subscribed: the spinner shows and pulling is disabled so no second
     * refresh can start mid-request.
     */
    fun enablemSwipeRefreshLayout() {
        LogE("enablemSwipeRefreshLayout")
        mSwipeRefreshLayout.setRefreshing(true)
        mSwipeRefreshLayout.setEnabled(false)
        showLoading()
    }

    /**
     * Runs from doFinally, so the layout and dialog are restored after success, error or disposal;
     * any exception while restoring is only printed.
     */
    fun disenablemSwipeRefreshLayout() {
        LogE("disenablemSwipeRefreshLayout")
        try {
            hideLoading()
            mSwipeRefreshLayout.setRefreshing(false)
            mSwipeRefreshLayout.setEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The io subscribeOn places the network call on a background thread, while the later
     * mainThread subscribeOn makes doOnSubscribe touch views on the main thread. observeOn then
     * delivers onNext, onError and doFinally on the main thread. RetryWithDelay resubscribes
     * before an error reaches the subscriber.
     */
    private fun netWork() {
        LogE("$TAG")
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .live_invitationPageList(id, curParge.toString())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { enablemSwipeRefreshLayout() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disenablemSwipeRefreshLayout() }
                .subscribe(object : ErrorHandleSubscriber<live_invitationPageListResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(response: live_invitationPageListResponse) {
                        // Only status 1 counts as success.
                        if (response.getStatus() == 1) {
                            // The server's page size replaces the default before the short-page
                            // checks below use it.
                            PARGE_MAX_ROW = response.page.pageSize
                            val data = response.getData()
                            // isOnLoadMore decides between appending and replacing the list. It is
                            // cleared by a status-1 response, a failed load-more or a refresh.
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                mAdapter.loadMoreComplete()
                                // An empty next page means there is nothing more, so load-more
                                // ends without adding rows.
                                if (data.size <= 0) {
                                    netLogE("加载更多，没有数据")
                                    mAdapter.loadMoreEnd()
                                } else {
                                    netLogE("加载更多，updateRecyclerView")
                                    mAdapter.loadMoreComplete()
                                    mAdapter.addData(data)
                                    // With pageSize 10 and 7 rows returned, the rows are appended
                                    // and load-more ends.
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                        mAdapter.loadMoreEnd()
                                    }
                                }
                            } else {
                                if (data.size > 0) {
                                    netLogE("刷新，添加数据")
                                    // Replaces all rows, so a refresh never mixes old and new
                                    // pages.
                                    mAdapter.setNewData(data)
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                        mAdapter.loadMoreEnd()
                                    }
                                } else {
                                    netLogE("刷新，没有数据")
                                    // Rows are cleared, load-more ends and the empty view is
                                    // shown.
                                    mAdapter.setNewData(ArrayList())
                                    mAdapter.loadMoreEnd()
                                    mAdapter.setEmptyView(noDataView)
                                }
                            }
                        } else {
                            // On a non-1 status the current rows are kept; a pending load-more
                            // fails, and the empty view and a toast are shown.
                            failLoadMore()
                            mAdapter.setEmptyView(noDataView)
                            ToastUtils.showShort("数据请求失败")
                        }
                    }

                    // Reached once retries are used up; the page rollback happens before the
                    // shared error handler takes over.
                    override fun onError(t: Throwable) {
                        failLoadMore()
                        super.onError(t)
                    }
                })
    }

    override fun handleMessage(message: Message) {}

    /**
     * No presenter is supplied; netWork calls the repository directly.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }

    companion object {
        /**
         * Puts the "id" extra that initData reads.
         */
        fun starinvitationPageListActivity(mContext: Context, id: String) {
            val intent = Intent(mContext, invitationPageListActivity::class.java)
                    .putExtra("id", id)
            mContext.startActivity(intent)
        }
    }
}
