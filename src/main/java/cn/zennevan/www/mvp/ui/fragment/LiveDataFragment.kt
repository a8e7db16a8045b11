/*
 * Shows a paged list of live-stream report entries plus summary totals, loaded through
 * CommonRepository.live_reportData. initView builds the list and calls onRefresh, and both
 * onRefresh and onLoadMoreRequested set isOnLoadMore and curParge before calling netWork. netWork
 * shows the swipe spinner when the request subscribes and hides it when the request ends. Its
 * response either replaces the list and totals or appends a page. Failures roll the page counter
 * back. Every request is tracked in mDisposables, which onDestroyView clears.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseLazyLoadFragment2
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.live_reportDataResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.RoundedCornersTransformation
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.databinding.FragmentLiveDataBinding
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Acts as both the pull-to-refresh listener and the adapter's load-more listener, so both gestures
 * go through the same netWork call and are told apart only by isOnLoadMore.
 */
class LiveDataFragment : BaseLazyLoadFragment2(), SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        val ARG_PARAM1 = "ARG_PARAM1"
        val ARG_PARAM2 = "ARG_PARAM2"

        @JvmStatic
        fun newInstance(type: String, param2: String): LiveDataFragment {
            val fragment = LiveDataFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, type)
            args.putString(ARG_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * True only from onLoadMoreRequested until the response or failure is handled; onNext uses it
     * to choose between appending and replacing.
     */
    internal var isOnLoadMore: Boolean = false
    /**
     * Each netWork subscription is added here when it subscribes, so clearing it disposes any
     * request still running.
     */
    private val mDisposables = CompositeDisposable()

    var noDataView: View? = null
    lateinit var viewBinding: FragmentLiveDataBinding
    /**
     * Replaced by a fresh adapter in initView before any listener is attached.
     */
    var mMyAdapter: MyDataAdapter = MyDataAdapter()
    var cate_id = ""

    /**
     * Overwritten with response.page.pageSize on every successful response; a page with fewer rows
     * is treated as the last one, e.g. pageSize 10 and 7 rows returned calls loadMoreEnd.
     */
    var PARGE_MAX_ROW = 10
    /**
     * One-based page number, sent as a string; load-more raises it before the request and
     * failLoadMore lowers it again, e.g. 2 becomes 3, and a failure brings it back to 2.
     */
    var curParge = 1

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created once and reused as the adapter's empty view whenever a refresh returns no rows
        // or the status is not 1.
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_data, null)
        viewBinding = FragmentLiveDataBinding.bind(view)


        viewBinding.apply {
            val divider = DividerDecoration(ContextCompat.getColor(mContext, R.color.lineSecond),
                    DpUtils.convertDpToPixel(1f, mContext).toInt())
            mRecyclerView.addItemDecoration(divider)

            swipeLayout.setOnRefreshListener(this@LiveDataFragment)
            RecyclerViewUtils.configRecyclerView(mRecyclerView, LinearLayoutManager(context))

            mMyAdapter = MyDataAdapter()
            mMyAdapter.setOnLoadMoreListener(this@LiveDataFragment)
            mMyAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    var bean = mMyAdapter.data[position] as live_reportDataResponse.DataBean
                    MyWebViewActivity.startMyWebViewActivity(mContext, "直播详情", bean.jump_url)
                }
            })
            mMyAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    when (view!!.id) {
                    }
                }
            })
            mRecyclerView.adapter = mMyAdapter
            // Starts the first page load while the view is still being built.
            onRefresh()
        }




        return view
    }

    /**
     * Runs from doOnSubscribe; it shows the spinner and disables pulling so a second refresh
     * cannot start while this request is pending.
     */
    fun enableswipeLayout() {
        LogUtils.e("enableswipeLayout")
        viewBinding.swipeLayout.isRefreshing = true
        viewBinding.swipeLayout.isEnabled = false
        showLoading()
    }

    /**
     * Runs from doFinally, so it follows success, error and disposal alike; any exception here is
     * printed and swallowed.
     */
    fun disenableswipeLayout() {
        LogUtils.e("disenableswipeLayout")
        try {
            viewBinding.swipeLayout.isRefreshing = false
            viewBinding.swipeLayout.isEnabled = true
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Resets paging so the next response replaces the list and the totals instead of appending.
     */
    override fun onRefresh() {
        isOnLoadMore = false
        curParge  = 1
        netWork()
    }

    /**
     * Clearing before super disposes any pending request, so its callbacks do not touch the
     * destroyed views.
     */
    override fun onDestroyView() {
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        curParge ++
        netWork()
    }

    /**
     * Does nothing after a failed refresh; after a failed load-more it undoes the page increment
     * so a retry asks for the same page, and shows the adapter's failure footer.
     */
    private fun failLoadMore() {
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mMyAdapter.loadMoreFail()
        }
    }

    /**
     * The first subscribeOn runs the request on the io scheduler, and retryWhen resubscribes after
     * a delay until its retry limit before an error reaches the subscriber. The later
     * subscribeOn(main) makes enableswipeLayout run on the main thread, and observeOn delivers
     * results on the main thread.
     */
    private fun netWork() {
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java) as CommonRepository)
                .live_reportData(""+curParge)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { enableswipeLayout() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()) //指定主线程
                .doFinally { disenableswipeLayout() }
                .doOnSubscribe { mDisposables.add(it) }
                .subscribe(object : ErrorHandleSubscriber<live_reportDataResponse>(
                        ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
                ) {
                    // Rolls paging back before handing the error to the app's rxErrorHandler.
                    override fun onError(t: Throwable) {
                        failLoadMore()
                        super.onError(t)
                    }

                    override fun onNext(response: live_reportDataResponse) {
                        // Only status 1 is treated as data; any other status falls to the failure
                        // branch at the end.
                        if (response.status == 1) {
                           PARGE_MAX_ROW = response.page.pageSize

                            var data = response.data;

                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                mMyAdapter.loadMoreComplete()
                                // An empty page means there is nothing further, so the footer
                                // switches to its end state.
                                if (data.size <= 0) {
                                    LogE("加载更多，没有数据")
                                    mMyAdapter.loadMoreEnd()
                                } else {
                                    LogE("加载更多，updateRecyclerView")
                                    //处理页脚
                                    mMyAdapter.loadMoreComplete()
                                    //加载下一页的数据 源源不断
                                    mMyAdapter.addData(data)
                                    if(data.size < PARGE_MAX_ROW) {
                                        LogE("isOnLoadMore 数量不够多，最后一页数据：${data.size}");
                                        mMyAdapter.loadMoreEnd()
                                    }
                                }
                            } else {
                                // Totals are updated only on refresh, and only when total_count is
                                // present; load-more pages leave them unchanged.
                                response.total_count?.let {
                                    viewBinding.apply {
                                        timeTextTv.text = printNoNull(response.total_count.time_text)
                                        totalOpenTv.text = printNoNull(response.total_count.total_open)
                                        totalWatchTv.text = printNoNull(response.total_count.total_watch)
                                        totalSaleTv.text = printNoNull(response.total_count.total_sale)
                                    }

                                }
                                if (data.size > 0) {
                                    LogE("刷新，添加数据")

                                    // Replaces the whole list, dropping any pages appended
                                    // earlier.
                                    mMyAdapter.setNewData(data)
                                    if(data.size < PARGE_MAX_ROW) {
                                        LogE("刷新 数量不够多，最后一页数据：${data.size}");
                                        mMyAdapter.loadMoreEnd()
                                    }


                                } else {
                                    LogE("刷新，没有数据")
                                    // Clears old rows and ends load-more so an empty refresh
                                    // cannot trigger paging.
                                    mMyAdapter.setNewData(ArrayList())
                                    mMyAdapter.loadMoreEnd()

                                    mMyAdapter.emptyView = noDataView
                                }
                            }
                        } else {
                            // Shows the empty view and rolls back a load-more, like a network
                            // error does.
                            mMyAdapter.emptyView = noDataView
                            failLoadMore()
                            ToastUtils.showShort("数据请求失败")

                        }
                    }
                })
    }

    /**
     * Binds one DataBean per row of item_data_live_fragment; the item click handler reads rows
     * back from its data list.
     */
    class MyDataAdapter : BaseQuickAdapter<live_reportDataResponse.DataBean, BaseViewHolder>(R.layout.item_data_live_fragment) {

        override fun convert(helper: BaseViewHolder, item: live_reportDataResponse.DataBean?) {

            // The cover is loaded as a bitmap with 6dp rounded corners on all four corners; item
            // is asserted non-null here, which later lines rely on.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item!!.cover_img)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(DpUtils.convertDpToPixel(6f, mContext).toInt(), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(helper.getView<ImageView>(R.id.picIv));
            // The avatar goes through the app's image loader instead, centre-cropped into a circle
            // with a placeholder shown until it loads.
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                    .builder()
                    .url(item.avatar)
                    .isCenterCrop(true)
                    .isCircle(true)
                    .placeholder(R.drawable.fill_info_header)
                    .imageView(helper.getView<ImageView>(R.id.liveHeardIv))
                    .build())

            // Every text field passes through printNoNull before it is set.
            helper.setText(R.id.titleTv, printNoNull(item.title))
            helper.setText(R.id.desc_time, printNoNull(item.time_text))
            helper.setText(R.id.liveNameTv,printNoNull(item.name))
            helper.setText(R.id.desc1, printNoNull(item.browse_num))
            helper.setText(R.id.desc2, printNoNull(item.watch_num))
            helper.setText(R.id.desc3, printNoNull(item.sale_num))



        }
    }
}
