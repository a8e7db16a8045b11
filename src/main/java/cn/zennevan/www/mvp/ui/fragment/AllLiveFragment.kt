/*
 * Shows a paginated two-column grid of live sessions, filtered by a horizontal strip of
 * categories, with pull-to-refresh and load-more. initView wires both lists and starts the first
 * load. Picking a category sets cate_id and calls onRefresh. onRefresh and onLoadMoreRequested set
 * curParge and isOnLoadMore, and netWork reads both when the response arrives to decide whether to
 * replace or append rows. LiveRoom_roomInfo asks for one room's state, and then either logs into
 * IM and opens the audience screen or opens the playback screen, handing over the response as a
 * sticky EventBus event.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseLazyLoadFragment2
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.LiveRoom_roomInfoResponse
import cn.zennevan.www.app.net.response.liveallListResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.IMUtils
import cn.zennevan.www.app.utils.RoundedCornersTransformation
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.databinding.FragmentAllLiveBinding
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.ui.activity.BuildLiveActivity
import cn.zennevan.www.mvp.ui.activity.LiveDescActivity
import cn.zennevan.www.mvp.ui.activity.MyTCAudienceActivity
import cn.zennevan.www.mvp.ui.activity.MyTCPlaybackActivity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus

/**
 * Implements both listener interfaces so that the swipe layout calls back into onRefresh and the
 * list adapter calls back into onLoadMoreRequested.
 */
class AllLiveFragment : BaseLazyLoadFragment2(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * initView replaces this instance before attaching it, so listeners must be set on the
     * instance created there.
     */
    var mMyCateAdapter = MyCateAdapter()


    var mMyAdapter = MyDataAdapter()

    /**
     * Category filter sent with every list request; it changes only when a category item is
     * tapped.
     */
    var cate_id = ""

    lateinit var viewBinding: FragmentAllLiveBinding

    /**
     * Set as the adapter's empty view when a refresh returns no rows or the server status is not
     * 1.
     */
    var noDataView: View? = null
    /**
     * Tells the response handler whether the pending request is a next-page fetch (append) or a
     * refresh (replace); the handler resets it to false.
     */
    internal var isOnLoadMore = false
    /**
     * Holds the subscription of the most recent list request so onDestroy can dispose it.
     */
    private var listDisposable: Disposable? = null
    /**
     * Overwritten with page.pageSize on each successful response; a page shorter than this is
     * treated as the last one.
     */
    var PARGE_MAX_ROW = 10
    /**
     * Page number, starting at 1, sent to the server as a string.
     */
    var curParge = 1
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_all_live, null)
        FragmentAllLiveBinding.bind(view).run {
            viewBinding = this
            addLiveIv.setOnClickListener {
                BuildLiveActivity.startBuildLiveActivity(mContext)
            }
            cateRv.apply {
                layoutManager = LinearLayoutManager(this@AllLiveFragment.context, LinearLayoutManager.HORIZONTAL, false)
                mMyCateAdapter = MyCateAdapter()
                // The tapped category's id becomes the filter and the list reloads from page one.
                mMyCateAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view1, position ->
                    cate_id = mMyCateAdapter.data[position].id
                    onRefresh()
                }
                cateRv.adapter = mMyCateAdapter
            }
            mRecyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(mContext, R.color.lineSecond), DpUtils.convertDpToPixel(1f, mContext).toInt()))
            swipeLayout.setOnRefreshListener(this@AllLiveFragment)
            // Two columns per row.
            RecyclerViewUtils.configRecyclerView(mRecyclerView, GridLayoutManager(context, 2))
            // The dp sizes are converted to pixels with DpUtils before they are passed to
            // DividerDecoration.
            val decoration = DividerDecoration(0, DpUtils.convertDpToPixel(10f, context).toInt(), DpUtils.convertDpToPixel(14f, context).toInt(), DpUtils.convertDpToPixel(14f, context).toInt())
            try {
                mRecyclerView.removeItemDecoration(decoration)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mRecyclerView.addItemDecoration(decoration)
            mMyAdapter = MyDataAdapter()
            mMyAdapter.setOnLoadMoreListener(this@AllLiveFragment)
            // Statuses 0, 1 and 2 all open the same detail screen for live_id; any other status
            // does nothing on tap.
            mMyAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view1, position ->
                val bean = mMyAdapter.data[position]
                when (bean.status) {
                    0 -> LiveDescActivity.startLiveDescActivity(mContext, bean.live_id)
                    1 -> LiveDescActivity.startLiveDescActivity(mContext, bean.live_id)
                    2 -> LiveDescActivity.startLiveDescActivity(mContext, bean.live_id)
                }
            }
            mMyAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view!!.id) {
                }
            }
            mRecyclerView.adapter = mMyAdapter
            // Starts loading page one as soon as the views are wired, before the view is returned.
            onRefresh()
        }
        return view
    }

    /**
     * Runs from netWork's doOnSubscribe: it shows the spinner and disables swiping so that the
     * user cannot start a second refresh while a request is running.
     */
    fun enableswipeLayout() {
        LogUtils.e("enableswipeLayout")
        viewBinding.swipeLayout.isRefreshing = true
        viewBinding.swipeLayout.isEnabled = false
        showLoading()
    }

    /**
     * Runs from netWork's doFinally, after success, error or disposal, and undoes
     * enableswipeLayout; any exception from the view or hideLoading is only printed.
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
     * A refresh always restarts at page one and marks the next response as a replacement.
     */
    override fun onRefresh() {
        curParge = 1
        isOnLoadMore = false
        netWork()
    }

    /**
     * The page is advanced before the request; on a non-1 server status netWork steps it back.
     * Example: curParge 2 becomes 3, and a failed response returns it to 2.
     */
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        curParge++
        netWork()
    }

    //查询直播房，确定是否开播
    private fun LiveRoom_roomInfo(status: Int, id: String) {
        // status is the list item's status (1 for live, 2 for ended) and id is the room id to
        // query.
        LogUtils.e("LiveRoom_roomInfo: status: $status  id: $id")
        (ArtUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .createRepository(CommonRepository::class.java) as CommonRepository)
                .LiveRoom_roomInfo(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable: Disposable? -> showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<LiveRoom_roomInfoResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    // The outcome depends on both the item's status and the room response's
                    // status; the whole handler is wrapped so that an exception is printed instead
                    // of reaching the stream.
                    override fun onNext(response: LiveRoom_roomInfoResponse) {
                        try {
                            if (status == 1) {
                                //直播
                                if (response.status == 1) {
                                    // The audience screen opens only after the IM login callback
                                    // reports code 0; any other code shows a toast and nothing
                                    // opens.
                                    IMUtils.LoginIM((activity)!!.applicationContext, object : IMUtils.IMUtilsCallBack {
                                        override fun back(code: Int, msg: String?) {
                                            LogUtils.e("messgae:$msg")
                                            if (code != 0) {
                                                ToastUtils.showShort("登录IM失败")
                                            } else {
                                                // A sticky post stays stored in EventBus, so a
                                                // subscriber that registers later, such as the
                                                // activity started next, can still receive it.
                                                EventBus.getDefault().postSticky(response)
                                                val intent = Intent(activity, MyTCAudienceActivity::class.java)
                                                startActivity(intent)
                                            }
                                        }
                                    })
                                }
                            } else if (status == 2) {
                                if (response.status == 1) {
                                    // Concatenating with "" turns is_playback into a string, so
                                    // the check matches a value of 1 whatever its declared type.
                                    if ("1" == "" + response.is_playback) {
                                        val intent = Intent(activity, MyTCPlaybackActivity::class.java)
                                        EventBus.getDefault().postSticky(response)
                                        startActivity(intent)
                                    } else ToastUtils.showShort("无回放数据")
                                } else ToastUtils.showShort("" + response.info)
                            } else ToastUtils.showShort("状态错误")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Loads page curParge for cate_id. The subscribeOn(mainThread) placed after doOnSubscribe
     * makes that callback run on the main thread, which it needs because it touches the swipe
     * layout; the network call itself runs on io.
     */
    private fun netWork() {
        (ArtUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .createRepository(CommonRepository::class.java) as CommonRepository)
                .liveallList(cate_id, "" + curParge)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable: Disposable? ->
                    listDisposable = disposable
                    // Shows the loading state before the request starts.
                    enableswipeLayout()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disenableswipeLayout() }
                .subscribe(object : ErrorHandleSubscriber<liveallListResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    // Errors that remain after the retries go to ErrorHandleSubscriber's own error
                    // handling, not to this method.
                    override fun onNext(response: liveallListResponse) {
                        // A status of 1 marks success; any other value takes the failure branch
                        // below.
                        if (response.status == 1) {
                            try {
                                // The category strip is replaced on every successful response,
                                // including load-more pages.
                                mMyCateAdapter.setNewData(response.cate)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // pageSize from the response is saved first, so the last-page checks
                            // below compare against it.
                            PARGE_MAX_ROW = response.page.pageSize
                            val data = response.data
                            // Load-more branch: an empty page ends paging; otherwise the rows are
                            // appended, and a short page also ends paging. Example: pageSize 10
                            // and 7 rows gives 7 appended rows and loadMoreEnd.
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                mMyAdapter.loadMoreComplete()
                                if (data.size <= 0) {
                                    LogE("加载更多，没有数据")
                                    mMyAdapter.loadMoreEnd()
                                } else {
                                    LogE("加载更多，updateRecyclerView")
                                    mMyAdapter.loadMoreComplete()
                                    mMyAdapter.addData(data)
                                    if (data.size < PARGE_MAX_ROW) {
                                        LogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                        mMyAdapter.loadMoreEnd()
                                    }
                                }
                            } else {
                                // Refresh branch: the new rows replace the old list, and a first
                                // page shorter than pageSize immediately disables load-more.
                                if (data.size > 0) {
                                    LogE("刷新，添加数据")
                                    mMyAdapter.setNewData(data)
                                    if (data.size < PARGE_MAX_ROW) {
                                        LogE("刷新 数量不够多，最后一页数据：" + data.size)
                                        mMyAdapter.loadMoreEnd()
                                    }
                                } else {
                                    LogE("刷新，没有数据")
                                    // An empty refresh clears the old rows, stops load-more and
                                    // shows noDataView.
                                    mMyAdapter.setNewData(mutableListOf())
                                    mMyAdapter.loadMoreEnd()
                                    mMyAdapter.emptyView = noDataView
                                }
                            }
                        } else {
                            // On failure, a load-more request calls loadMoreFail and rolls the
                            // page back, so the next attempt asks for the same page again.
                            mMyAdapter.emptyView = noDataView
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                curParge--
                                mMyAdapter.loadMoreFail()
                            }
                            ToastUtils.showShort("数据请求失败")
                        }
                    }
                })
    }

    /**
     * Only the list request is disposed here; disposing it stops its callbacks from touching the
     * views after destruction.
     */
    override fun onDestroy() {
        listDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Binds one live session to a grid cell: cover, status icon, texts, avatar, host badge and tag
     * chips.
     */
    class MyDataAdapter constructor() : BaseQuickAdapter<liveallListResponse.DataBean, BaseViewHolder>(R.layout.item_all_live_fragment) {
        override fun convert(helper: BaseViewHolder, item: liveallListResponse.DataBean?) {
            try {
                // The cover is center-cropped and then given 6dp rounded corners on every corner;
                // a loading failure is only printed.
                Glide.with(mContext).asBitmap().load(item!!.cover_img)
                        .apply(RequestOptions()
                                .transforms(CenterCrop(), RoundedCornersTransformation(DpUtils.convertDpToPixel(6f, mContext).toInt(), 0, RoundedCornersTransformation.CornerType.ALL)))
                        .into(helper.getView<View>(R.id.picIv) as ImageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Any status other than 0, 1 or 2 falls back to the not-started icon.
            val id = when (item!!.status) {
                0 -> R.drawable.ic_live_no_start
                1 -> R.drawable.ic_live_ing
                2 -> R.drawable.ic_live_end
                else -> R.drawable.ic_live_no_start
            }
            helper.getView<ImageView>(R.id.liveStatusIv).setImageResource(id)
            helper.setText(R.id.timeTv, printNoNull(item.time_text))
            helper.setText(R.id.titleTv, printNoNull(item.title))
            helper.setText(R.id.nameTv, printNoNull(item.name))
            // The avatar loads through the app's image loader, cropped to a circle, with a
            // placeholder image.
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                    .loadImage(mContext, ImageConfigImpl
                            .builder()
                            .url(item.avatar)
                            .isCenterCrop(true)
                            .isCircle(true)
                            .placeholder(R.drawable.image_empty00)
                            .imageView(helper.getView<View>(R.id.headIv) as ImageView)
                            .build())
            // The host badge is visible only when is_host equals 1.
            helper.setVisible(R.id.isHostIv, if (item.is_host == 1) true else false)


            /**
             * 标签展示
             */
            val split: List<String> = item.tag.split(",")
            (helper.getView<View>(R.id.tagFl) as FlexboxLayout).run {
                // Recycled holders still contain the chips of their previous item, so the chips
                // are cleared before new ones are added.
                removeAllViews()
                for (str in split) {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.item_live_tag, null)
                    view.findViewById<TextView>(R.id.tv).text = printNoNull(str)
                    addView(view)
                }
            }
        }
    }

    /**
     * Category chip: its text is green when act is 1 and grey otherwise.
     */
    class MyCateAdapter constructor() : BaseQuickAdapter<liveallListResponse.CateBean, BaseViewHolder>(R.layout.item_fragment_my_article_cate) {
        override fun convert(helper: BaseViewHolder, item: liveallListResponse.CateBean?) {
            helper.setText(R.id.mySendBt, printNoNull(item!!.name))
            if (item.act == 1) helper.setTextColor(R.id.mySendBt, Color.parseColor("#2FA327")) else helper.setTextColor(R.id.mySendBt, Color.parseColor("#BBB8B9"))
        }
    }

    companion object {
        var ARG_PARAM1 = "ARG_PARAM1"

        var ARG_PARAM2 = "ARG_PARAM2"

        @JvmStatic
        fun newInstance(type: String, param2: String): AllLiveFragment {
            val fragment = AllLiveFragment()
            val bundle = Bundle()
            bundle.putString(ARG_PARAM1, type)
            bundle.putString(ARG_PARAM2, param2)
            fragment.arguments = bundle
            return fragment
        }
    }
}
