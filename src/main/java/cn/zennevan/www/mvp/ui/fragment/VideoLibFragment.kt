/*
 * Shows a two-column grid of videos, fetched page by page with category, sub-category and sort
 * filters. It works in browse mode, or in choose mode (isChoose) for picking one video to publish
 * as a task. initData wires the buttons and item clicks, then waits for the first layout pass to
 * size items, attach the adapter and fire onRefresh. onRefresh and onLoadMoreRequested set
 * curParge and isOnLoadMore and call netWork. netWork's onNext replaces or appends items and
 * rebuilds the sub-category and sort bars from the same response. In browse mode a click hands
 * every loaded item to the player activity; in choose mode it marks one item and reports it
 * through ChooseVideoEvent.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.tencent.qcloud.xiaoshipin.mainui.list.TCVideoInfo
import cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity
import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.net.response.VideoIndexResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.event.PublistTaskActivityChoosePublishTaskEvent
import cn.zennevan.www.event.noticeevent.ChooseVideoEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.GoodsGet
import cn.zennevan.www.mvp.presenter.MyOrderPresenter
import cn.zennevan.www.mvp.ui.activity.BuildVideoPlayActivity
import cn.zennevan.www.mvp.ui.adapter.VideoLibNewsAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import kotlin.jvm.JvmStatic
import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Public keys holding the same strings as the private TYPE_KEY and ISCHOOSE_KEY in the companion
 * object.
 */
const val VideoLibFragment_TYPE_KEY = "VideoLibFragment_TYPE_KEY"
const val VideoLibFragment_ISCHOOSE_KEY = "VideoLibFragment_ISCHOOSE_KEY"

class VideoLibFragment : BaseFragment<MyOrderPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private var mAdapter: VideoLibNewsAdapter? = null

    /**
     * Created and added only while null, so a repeated initData on the kept layout does not stack
     * a second divider on the grid.
     */
    private var itemDecoration: DividerDecoration? = null

    /**
     * Layout inflated once and kept across view re-creation. initView returns this same View each
     * time.
     */
    private var mInflate: View? = null

    /**
     * True while a load-more request is pending. onNext uses it to choose append over replace, and
     * loadMoreFailed uses it to decide whether to roll back curParge.
     */
    internal var isOnLoadMore = false

    val START_LIVE_PLAY = 100
    /**
     * Overwritten with the server's page size on each successful response. A page with fewer items
     * than this ends load-more.
     */
    var PARGE_MAX_ROW = 10
    /**
     * 1-based page sent to VideoIndex. It is also passed to the player together with the clicked
     * list.
     */
    var curParge = 1

    var cate = "" //分类
    var sub_cate = ""//二级分类
    var sort = ""//排序
    /**
     * Taken from the arguments and sent unchanged with every request.
     */
    var item_id = ""

    var noDataView: View? = null
    var isChoose = false
    /**
     * Starts as an empty ListBean. The confirm button treats an id of 0 as nothing chosen.
     */
    var videoItem = VideoIndexResponse.DataBean.ListBean()//选中的视频

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_video_lib, container, false)
        }
        // On the first call the view has no parent, so the cast to ViewGroup throws and is caught.
        // On a later call the reused view is detached from its old container so it can be returned
        // again.
        try {
            val parent = mInflate!!.parent as ViewGroup
            parent?.removeView(mInflate)
        }catch (e:Exception){
            e.printStackTrace()
        }

        val bundle = this.arguments
        if (bundle != null) {
            // TYPE_KEY must be present when arguments exist, or the !! throws. newInstance always
            // stores it.
            cate = bundle.getString(TYPE_KEY)!!
            isChoose = bundle.getBoolean(ISCHOOSE_KEY)
            // A missing item_id becomes an empty string.
            item_id = bundle.getString(ITEM_ID_KEY) ?: ""
        }
        return mInflate!!
    }

    @Subscribe
    fun receiveChooseVideoItem(event: ChooseVideoEvent) {
        // Receives the item posted by the choose-mode click below. It then enables the confirm
        // button and sets its label.
        videoItem = event.bean
        if (videoItem != null || videoItem.id != 0) {
            view!!.findViewById<Button>(R.id.btnSure).isEnabled = true
            view!!.findViewById<Button>(R.id.btnSure).text = "发布任务"
        }

    }

    override fun initData(savedInstanceState: Bundle?) {

        // Opens BuildVideoPlayActivity with empty strings and false. The button is hidden in
        // choose mode right below.
        view!!.findViewById<ImageView>(R.id.activity_video_index_ic_video_add).setOnClickListener {

            BuildVideoPlayActivity.startBuildVideoPlayActivity(
                activity!!,
                "",
                "",
                "",
                "",
                "",
                false
            )
        }
        if (isChoose) {
            view!!.findViewById<ImageView>(R.id.activity_video_index_ic_video_add).visibility = View.GONE
            view!!.findViewById<Button>(R.id.btnSure).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ImageView>(R.id.activity_video_index_ic_video_add).visibility = View.VISIBLE
            view!!.findViewById<Button>(R.id.btnSure).visibility = View.GONE
        }
        view!!.findViewById<Button>(R.id.btnSure).setOnClickListener {
            // Nothing is published until a video with a non-zero id has been chosen.
            if (videoItem == null || videoItem.id == 0) {
                ToastUtils.showShort("请选择视频")
                return@setOnClickListener
            }
            // Both events are posted sticky, so a subscriber that registers after this activity
            // finishes still receives them. The activity is closed right after.
            EventBus.getDefault().postSticky(BaseEvent("POST_VIDEO_TASK", videoItem))
            EventBus.getDefault().postSticky(PublistTaskActivityChoosePublishTaskEvent())
            activity?.finish()
        }


        val dataList: MutableList<VideoIndexResponse.DataBean.ListBean> =
            ArrayList()

        mAdapter = VideoLibNewsAdapter(R.layout.item_video_lib_new, dataList, isChoose)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (isChoose) {
                // Only one item keeps the flag: all flags are cleared, the clicked one is set, and
                // the whole list is redrawn.
                mAdapter!!.data.forEach { item -> item.isChoose = false }
                mAdapter!!.data[position].isChoose = true
                mAdapter!!.notifyDataSetChanged()
                EventBus.getDefault().post(ChooseVideoEvent(mAdapter!!.data[position]))
            } else {
                // Browse mode copies every loaded item, not only the clicked one, into
                // TCVideoInfo. The player therefore receives the full list plus the clicked
                // position.
                val txLiveList: MutableList<TCVideoInfo> =
                    ArrayList()

                adapter.data.forEach {
                    it as VideoIndexResponse.DataBean.ListBean
                    val liveInfo = TCVideoInfo()

                    liveInfo.review_status = 1
                    liveInfo.userid = ""
                    liveInfo.groupid = ""
                    liveInfo.viewerCount = it.views_num
                    liveInfo.likeCount = it.like_num
                    liveInfo.share_num = it.share_num
                    liveInfo.str = it.str
                    liveInfo.title = it.title + ""
                    liveInfo.playurl = it.video + ""
                    liveInfo.fileid = ""
                    liveInfo.nickname = it.user_name + ""
                    liveInfo.user_company_name = it.user_company_name + ""
                    liveInfo.headpic = it.user_pic + ""
                    val picArray = it.pic
                    liveInfo.frontcover = picArray.url + ""
                    liveInfo.location = ""
                    liveInfo.avatar = ""
                    liveInfo.createTime = ""
                    liveInfo.startTime = ""
                    liveInfo.hlsPlayUrl = it.file + ""
                    liveInfo.can_delete = it.can_delete
                    liveInfo.is_boss = it.is_boss
                    liveInfo.id = it.id.toString()  + ""
                    liveInfo.goods_list = ArrayList()
                    // A failure while copying goods is logged. The video is still added with
                    // whatever goods were copied before the failure.
                    try {
                        it.goods_list.forEach { good ->

                            val goodBean = GoodsGet.DataBean()
                            goodBean.des = good.des
                            goodBean.id = "" + good.id
                            goodBean.img = good.img
                            goodBean.title = good.title
                            goodBean.price = good.price
                            goodBean.img_des = good.img_des
                            liveInfo.goods_list.add(goodBean)

                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    txLiveList.add(liveInfo)
                }
                val intent = Intent(activity, TCVodPlayerActivity::class.java)
                intent.putExtra("txlive_info_list", txLiveList as Serializable)
                intent.putExtra("txlive_info_position", position)
                // The current page and all three filters are passed along with the list and the
                // position.
                intent.putExtra("TCLIVE_INFO_PAGE", curParge)
                intent.putExtra("TCLIVE_INFO_cate", cate)
                intent.putExtra("TCLIVE_INFO_sub_cate", sub_cate)
                intent.putExtra("TCLIVE_INFO_sort", sort)
                // Started for a result under request code START_LIVE_PLAY.
                startActivityForResult(intent,START_LIVE_PLAY)
            }
        }
        val mSwipeLayout = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        mSwipeLayout.setOnRefreshListener(this)
        // Two columns, laid out vertically.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager

        if (itemDecoration == null) {
            val dividerColor = ContextCompat.getColor(context!!, R.color.lineSecond)
            // Divider 1dp thick with 14dp padding on each side, converted to pixels for this
            // context.
            val dividerSize = DpUtils.convertDpToPixel(1f, context).toInt()
            val paddingLeftSize = DpUtils.convertDpToPixel(14f, context).toInt()
            val paddingRightSize = DpUtils.convertDpToPixel(14f, context).toInt()
            itemDecoration = DividerDecoration(dividerColor, dividerSize, paddingLeftSize, paddingRightSize)
            view!!.findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(itemDecoration!!)
        }
        // Empty-state view with no text. It is set on the adapter when a request fails or when a
        // refresh returns nothing.
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)

        mAdapter!!.setOnLoadMoreListener(this)
        // Category 2 hides the sub-category bar and fixes its label to 全部. onNext applies that
        // label again after every response.
        if ("2".equals(cate)) {
            view!!.findViewById<RecyclerView>(R.id.sub_cate_rv).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.sub_cateTv).text = "全部"
        }
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Item width is half of what remains after 14dp is taken from the list width. For
                // example, a 1080 px list at density 3 gives (1080 − 42) / 2 = 519 px.
                override fun onGlobalLayout() {
                    // Item width is known only after the first layout pass, so the adapter is attached here
                    mAdapter!!.width = (view!!.findViewById<RecyclerView>(R.id.mRecyclerView).width - DpUtils.convertDpToPixel(
                        14f, context
                    ).toInt()) / 2
                    view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
                    onRefresh()

                    // Removed after the first call, so the adapter is attached and the first
                    // refresh fired only once.
                    view!!.findViewById<RecyclerView>(R.id.mRecyclerView).viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(baseEvent: BaseEvent) {
        // Any BaseEvent with action VIDEO_FRAGMENT_REFRESH reloads page 1. It is delivered on the
        // main thread.
        if ("VIDEO_FRAGMENT_REFRESH" == baseEvent.action) {
            if (mAdapter != null && view!!.findViewById<RecyclerView>(R.id.mRecyclerView) != null) {
                onRefresh()
            }
        }

    }

    override fun setData(data: Any?) {

    }

    override fun obtainPresenter(): MyOrderPresenter {
        return MyOrderPresenter(ArtUtils.obtainAppComponentFromContext(mContext))
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(context)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    /**
     * Rejects a null message, then shows it as a snackbar.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
            }
            1 -> {
            }
            else -> {
            }
        }
    }

    override fun onRefresh() {
        LogE("refresh")
        // Load-more is switched off so it cannot fire while page 1 loads. Resetting curParge to 1
        // and clearing isOnLoadMore make onNext replace the list.
        mAdapter!!.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogE("loadMore")
        // The page is advanced before the request and loadMoreFailed undoes it. For example, a
        // failed page 4 returns curParge to 3, so the next load-more asks for 4 again.
        curParge += 1
        netWork()
    }

    /**
     * Acts only while a load-more is pending. A failed refresh leaves curParge at 1.
     */
    private fun loadMoreFailed() {
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mAdapter!!.loadMoreFail()
        }
    }

    fun LogE(message: String) {
        LogUtils.e(TAG, message)
    }

    fun netLogE(str: String) {
        // LogE already uses TAG as the log tag, so here TAG also appears as a prefix of the
        // message.
        LogE("$TAG：$str")
    }

    /**
     * Shows the refresh spinner and the loading dialog and disables pulling, so a second pull
     * cannot start while a request is running.
     */
    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        showLoading()
    }

    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        // Wrapped in try because it runs from doFinally, when the view may no longer be available.
        try {
            hideLoading()
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = true
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Requests page curParge with cate, sub_cate, sort and item_id, retrying errors with the
     * counts and delay from Constant.
     */
    private fun netWork() {
        LogE(TAG)
        ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java)
            .VideoIndex(cate, sub_cate, sort,
                curParge.toString(), item_id)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer<Disposable?> { enableswipeLayout() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally( Action { disenableswipeLayout() })
            .subscribe(
                object :
                    ErrorHandleSubscriber<VideoIndexResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // Rolls back a pending load-more after the shared error handler has dealt
                        // with the throwable.
                        loadMoreFailed()
                    }

                    override fun onNext(response: VideoIndexResponse) {
                        try {
                            // Any status other than 1 shows the empty view and stops, leaving the
                            // list and filter bars as they were; a pending load-more is undone.
                            if (response.status != 1) {
                                loadMoreFailed()
                                mAdapter!!.setEmptyView(noDataView)
                                ToastUtils.showShort("数据请求失败")
                                return
                            }

                            // The server's page size is read on every successful response.
                            PARGE_MAX_ROW = response.page.pageSize
                            val dataList = response.data.list
                            // Load-more branch: an empty page ends paging. Otherwise the items are
                            // appended, and a page shorter than PARGE_MAX_ROW (for example 6 of
                            // 10) also ends it.
                            if (isOnLoadMore){
                                isOnLoadMore = false
                                mAdapter!!.loadMoreComplete()
                                if (dataList.size <= 0) {
                                    netLogE("加载更多，没有数据")
                                    mAdapter!!.loadMoreEnd()
                                } else {
                                    netLogE("加载更多，updateRecyclerView")
                                    mAdapter!!.loadMoreComplete()

                                    mAdapter!!.addData(dataList)
                                    if (dataList.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + dataList.size)
                                        mAdapter!!.loadMoreEnd()
                                    }
                                }
                            } else {
                                // Refresh branch: data is replaced. An empty result clears the
                                // list, ends load-more and shows noDataView.
                                if (dataList.size > 0) {
                                    netLogE("刷新，添加数据")

                                    mAdapter!!.setNewData(dataList)

                                    if (dataList.size < PARGE_MAX_ROW) {
// 数量不够多，最后一页数据
                                        netLogE("刷新 数量不够多，最后一页数据：" + dataList.size)

                                        mAdapter!!.loadMoreEnd()
                                    }
                                } else {
                                    netLogE("刷新，没有数据")

                                    mAdapter!!.setNewData(java.util.ArrayList<VideoIndexResponse.DataBean.ListBean>())
                                    mAdapter!!.loadMoreEnd()
                                    mAdapter!!.setEmptyView(noDataView)
                                }
                            }
                            // The sub-category bar gets a new adapter on every successful
                            // response, including load-more pages.
                            view!!.findViewById<RecyclerView>(R.id.sub_cate_rv).layoutManager =
                                LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

                            val subCateAdapter = object :
                                BaseQuickAdapter<VideoIndexResponse.SubCateBean, BaseViewHolder>(R.layout.item_video_lib_sub_cate) {
                                override fun convert(helper: BaseViewHolder, item: VideoIndexResponse.SubCateBean?) {
                                    helper.setText(R.id.text, item!!.n)
                                    val textView = helper.getView<TextView>(R.id.text)
                                    // The first bind stores the view's default colours in its tag.
                                    // A recycled view that was green can then be reset to them
                                    // when its item is not active.
                                    if (textView.tag == null) textView.tag = textView.textColors
                                    if (item.act == 1)
                                        helper.setTextColor(R.id.text, Color.parseColor("#2DA920"))
                                    else
                                        textView.setTextColor(textView.tag as ColorStateList)
                                    helper.setOnClickListener(R.id.text) {
                                        // Picking a sub-category changes the filter and reloads
                                        // from page 1. The act flags in the next response decide
                                        // which entry turns green.
                                        sub_cate = item.v.toString() + ""
                                        onRefresh()
                                    }
                                }
                            }
                            view!!.findViewById<RecyclerView>(R.id.sub_cate_rv).adapter = subCateAdapter

                            var isActSort = false

                            response.sort.forEach {
                                if (it.act == 1) {
                                    isActSort = true
                                }
                            }

                            // Highlight the first sort option when the server marks none as active
                            if (!isActSort) {
                                try {
                                    // The try covers an empty sort list, where index 0 does not
                                    // exist.
                                    response.sort[0].act = 1
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            try {

                                subCateAdapter.setNewData(response.sub_cate)
                                try {
                                    // The label defaults to the first sub-category and is replaced
                                    // by an active one; if several are active, the last one wins.
                                    // An empty list throws here, and only the label is skipped.
                                    var name = response.sub_cate[0].n
                                    response.sub_cate.forEach {
                                        if (it.act == 1) {
                                            name = it.n
                                        }
                                    }
                                    view!!.findViewById<TextView>(R.id.sub_cateTv).text = name + ""
                                    if ("2".equals(cate)) {
                                        view!!.findViewById<TextView>(R.id.sub_cateTv).text = "全部"
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }


                                view!!.findViewById<RecyclerView>(R.id.sort_rv).layoutManager =
                                    LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

                                // Built like the sub-category bar: green for the active entry, and
                                // a tap stores its v as sort and reloads page 1.
                                val sortAdapter = object : BaseQuickAdapter<VideoIndexResponse.SortBean, BaseViewHolder>(R.layout.item_video_lib_sort) {
                                    override fun convert(helper: BaseViewHolder, item: VideoIndexResponse.SortBean?) {
                                        helper.setText(R.id.text, item!!.n)
                                        val textView = helper.getView<TextView>(R.id.text)
                                        if (textView.tag == null) textView.tag = textView.textColors
                                        if (item.act == 1)
                                            helper.setTextColor(R.id.text, Color.parseColor("#2DA920"))
                                        else
                                            textView.setTextColor(textView.tag as ColorStateList)
                                        helper.setOnClickListener(R.id.text) {
                                            sort = item.v.toString() + ""
                                            onRefresh()
                                        }
                                    }
                                }
                                view!!.findViewById<RecyclerView>(R.id.sort_rv).adapter = sortAdapter
                                // Shows the sort list after the first-option fallback above, so
                                // one entry is green whenever the list is non-empty.
                                sortAdapter.setNewData(response.sort)


                            } catch (e: Exception) {
                                // A failure while filling the bars shows the empty view and the
                                // error toast, but the grid data set above stays in place.
                                e.printStackTrace()
                                try {
                                    mAdapter!!.setEmptyView(noDataView)
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }
                                ToastUtils.showShort("数据请求失败")
                            }

                        } catch (e: Exception) {
                            // Any other exception in onNext, for example while reading page or
                            // data, also ends with the empty view and the toast.
                            e.printStackTrace()
                            try {
                                mAdapter!!.setEmptyView(noDataView)
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                            ToastUtils.showShort("数据请求失败")
                        }
                    }

                })
    }

    companion object {
        /**
         * Keys for the arguments read back in initView. newInstance stores type, isChoose and item_id.
         */
        private const val TYPE_KEY = "VideoLibFragment_TYPE_KEY"
        private const val ISCHOOSE_KEY = "VideoLibFragment_ISCHOOSE_KEY"
        private const val ITEM_ID_KEY = "VideoLibFragment_ITEM_ID_KEY"
        @JvmStatic
        fun newInstance(type: String, isChoose: Boolean,item_id:String): VideoLibFragment {
            val fragment = VideoLibFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_KEY, type)
            bundle.putBoolean(ISCHOOSE_KEY, isChoose)
            bundle.putString(ITEM_ID_KEY, item_id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
