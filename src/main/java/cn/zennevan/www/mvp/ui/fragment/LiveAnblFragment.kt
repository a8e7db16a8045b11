/*
 * Shows a paged list of users, each with an avatar and nickname, fetched from
 * CommonRepository.live_anbl using the live_id, type and page number taken from the fragment's
 * arguments. The first visible moment and every pull-to-refresh go through onRefresh, which resets
 * to page 1, and each scroll to the end goes through onLoadMoreRequested, which advances the page;
 * both then call netWork. The isOnLoadMore flag and curParge are shared between these entry points
 * and the response handler, which uses them to choose between replacing and appending items. While
 * a request runs, the swipe layout is disabled, and it is enabled again when the request finishes.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseLazyLoadFragment2
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.live_anblResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.CommonRepository

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus

/**
 * Both listener interfaces are implemented here, so the swipe layout and the adapter call back
 * into this fragment.
 */
class LiveAnblFragment : BaseLazyLoadFragment2(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    internal var isOnLoadMore: Boolean = false
    private var mAdapter: MyAdapter? = null
    var noDataView: View? = null

    var rootView: View? = null

    //  page state
    var PARGE_MAX_ROW = 10// 默認一頁顯示數量
    /**
     * Pages start at 1, and the value is sent to the server as a string.
     */
    var curParge = 1 //当前第几页


    var type: String = "";
    var live_id: String = ""
    /**
     * The `!!` throws if the arguments lack either key, so the fragment should be built through
     * newInstance. If there are no arguments at all, both values stay empty strings.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_anbl, null)
        arguments?.let {
            type = it.getString(ARG_TYPE)!!
            live_id = it.getString(ARG_ID)!!
        }
        return rootView!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        // requireView throws unless the view returned by initView already exists, so this setup
        // depends on initView having run first.
        RecyclerViewUtils.configRecyclerView(requireView().findViewById(R.id.mRecyclerView), LinearLayoutManager(mContext)!!)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        mAdapter = MyAdapter()
        // activity!! throws if the fragment is not attached at this point.
        noDataView = DataStatusViewUtils.getView(this.activity!!, DataStatusViewUtils.DATA_EMPTY, "", null)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)

    }

    /**
     * The first load is put off until the fragment is first shown, and it takes the refresh path.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        onRefresh()
    }

    override fun onRefresh() {
        LogE("refresh")
        isOnLoadMore = false
        // After a reset to 1, the next load-more asks for page 2.
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogE("loadMore")
        // The page advances before the request is sent. On failure, loadMoreFailed steps it back,
        // so if page 3 fails, curParge returns to 2 and the next load-more asks for 3 again.
        curParge++
        netWork()

    }

    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        // The spinner is shown and pull-to-refresh is blocked, so a second refresh cannot start
        // during a request.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(true)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setEnabled(false)

        showLoading()
    }

    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        // When doFinally runs after the fragment's view is gone, requireView throws
        // IllegalStateException, and this catch swallows it.
        try {
            hideLoading()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setEnabled(true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The first subscribeOn runs the request on the io scheduler. The later
     * subscribeOn(mainThread) makes doOnSubscribe, which touches views, run on the main thread.
     * Because retries happen upstream of doOnSubscribe, the spinner is started once per call
     * rather than once per retry.
     */
    private fun netWork() {

        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).live_anbl(live_id,type,curParge.toString())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable -> enableswipeLayout() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after both success and error, so the spinner is cleared after
                    // each request.
                    disenableswipeLayout()
                }
                .subscribe(object : ErrorHandleSubscriber<live_anblResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {

                    override fun onNext(response: live_anblResponse) {


                        // A status of 1 is the only value this code treats as success.
                        if (response.status == 1) {

                            PARGE_MAX_ROW = response.page.pageSize

                            var data  = response.data
                            // This flag, not curParge, decides whether the items are appended or
                            // replace the list. It is cleared by a response, a failed load-more or a refresh.
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                mAdapter?.loadMoreComplete()
                                // 没有数据
                                if (data.size <= 0) {
                                    netLogE("加载更多，没有数据")
                                    mAdapter?.loadMoreEnd()
                                } else {
                                    netLogE("加载更多，updateRecyclerView")

                                    mAdapter?.loadMoreComplete()
                                    mAdapter?.addData(data)
                                    // With a pageSize of 10 and 4 items returned, the page is
                                    // short, so load-more is ended and no further page is
                                    // requested.
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                        mAdapter?.loadMoreEnd()
                                    }
                                }
                            } else {//cur page is frist page
                                try {
                                    // The tab is posted on EventBus only for first-page responses
                                    // and never for load-more responses.
                                    if (response.tab!=null){
                                        EventBus.getDefault().post(response.tab)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                if (data.size > 0) {
                                    netLogE("刷新，添加数据")
                                    mAdapter?.setNewData(data)
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                        mAdapter?.loadMoreEnd()
                                    }
                                } else {
                                    netLogE("刷新，没有数据")
                                    // An empty list replaces the old items so that stale rows are
                                    // not left on screen, and the empty view is shown in their
                                    // place.
                                    mAdapter?.setNewData(ArrayList<live_anblResponse.DataBean>())
                                    mAdapter?.loadMoreEnd()
                                    mAdapter?.emptyView = noDataView
                                }
                            }
                        } else {
                            // A non-success status is handled like an error, which means a
                            // load-more that gets one has its page rolled back.
                            loadMoreFailed()
                            mAdapter?.emptyView = noDataView
                            ToastUtils.showShort("数据请求失败")
                        }
                    }

                    // The page is rolled back before ErrorHandleSubscriber's default error
                    // handling runs.
                    override fun onError(t: Throwable) {
                        loadMoreFailed()
                        super.onError(t)
                    }
                })
    }

    /**
     * This only acts during a load-more. A failed refresh leaves curParge at 1.
     */
    private fun loadMoreFailed() {
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mAdapter?.loadMoreFail()
        }
    }

    /**
     * Each row binds a circular, center-cropped avatar with a placeholder image, and the nickname
     * passed through printNoNull.
     */
    class MyAdapter : BaseQuickAdapter<live_anblResponse.DataBean, BaseViewHolder>(R.layout.fragment_live_anbl_item) {
        override fun convert(helper: BaseViewHolder, item: live_anblResponse.DataBean?) {
            // A null item leaves the recycled row with whatever it last showed.
            if (item != null) {
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder()
                        .url(item.avatar)
                        .isCircle(true)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.ic_diy_poster_def)
                        .imageView(helper.getView(R.id.headIv))
                        .build())
                helper.setText(R.id.nickTv, item.nickname.printNoNull())
            }
        }
    }

    fun netLogE(string: String) {
        Log.e(javaClass.name, "" + string)
    }

    companion object {
        /**
         * newInstance writes these keys and initView reads them, so both sides must see the same
         * values.
         */
        var ARG_TYPE = "ARG_PARAM1"
        var ARG_ID = "ARG_PARAM2"
        @JvmStatic
        fun newInstance(type: String, param2: String) =
                LiveAnblFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_TYPE, type)
                        putString(ARG_ID, param2)
                    }
                }
    }
}
