/*
 * Shows the video library in two panes: a sub-category list on the left and a paged two-column
 * video grid on the right. It works in browse mode, or in choose mode for picking a video to
 * publish as a task. initData wires both lists and defers attaching the grid adapter and the first
 * onRefresh to the first layout pass. netWork fetches a page for cate, sub_cate, sort and item_id.
 * On success it keeps the response in the response field, replaces or appends grid items, fills
 * the left list once, and sets the sub-category label, sort label and sort popup. Left-list clicks
 * and popup choices change a filter and call onRefresh.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.content.Intent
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
import cn.zennevan.www.app.utils.printNoNull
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
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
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

class VideoLibFragmentNews : BaseFragment<MyOrderPresenter>(), IView,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * True while a load-more request is pending. onNext appends instead of replacing, and
     * loadMoreFailed rolls back curParge only in this state.
     */
    internal var isOnLoadMore = false
    val START_LIVE_PLAY = 100
    /**
     * Replaced by the server's page size on each successful response. A page shorter than this
     * ends load-more.
     */
    var PARGE_MAX_ROW = 10
    var curParge = 1
    var cate = ""
    var sub_cate = ""
    var sort = ""
    var item_id = ""
    var isChoose = false
    /**
     * Filled from a successful response only while its data is empty. After that, only clicks
     * change its flags.
     */
    lateinit var leftAdapter: LeftAdapter

    companion object {
        /**
         * @param type 视频分类
         * @param isChoose true 为选择视频模式
         * @return VideoLibFragmentNews
         */
        @JvmStatic
        fun newInstance(type: String, isChoose: Boolean,item_id: String): VideoLibFragmentNews {
            val fragment = VideoLibFragmentNews()
            val bundle = Bundle()
            bundle.putString("VideoLibFragment_TYPE_KEY", type)
            bundle.putBoolean("VideoLibFragment_ISCHOOSE_KEY", isChoose)
            bundle.putString("VideoLibFragment_ITEM_ID_KEY", item_id)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str: String) {
        LogE("$TAG：$str")
    }

    private var mAdapter: VideoLibNewsAdapter? = null
    /**
     * Last successful response. The left-list click and the sort popup read sub_cate and sort from
     * it at the moment of the click.
     */
    var response = VideoIndexResponse()

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //如果mInflate为空则重新加载mInflate的布局
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_video_lib_news, container, false)
        }
        // On first inflation the parentless view makes the cast throw, which is caught. A reused
        // view is detached from its old container before being returned.
        try {
            //从父布局中移除mInflate
            val parent = mInflate!!.getParent() as ViewGroup
            parent?.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val arguments = arguments
        if (arguments != null) {
            // TYPE_KEY must be present when arguments exist, or the !! throws. A missing item_id
            // becomes an empty string.
            cate=requireArguments().getString("VideoLibFragment_TYPE_KEY")!!
            isChoose = requireArguments().getBoolean("VideoLibFragment_ISCHOOSE_KEY")
            item_id = requireArguments().getString("VideoLibFragment_ITEM_ID_KEY") ?: ""
        }
        return mInflate!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.activity_video_index_ic_video_add).setOnClickListener {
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
            requireView().findViewById<ImageView>(R.id.activity_video_index_ic_video_add).visibility =
                View.GONE
            requireView().findViewById<Button>(R.id.btnSure).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.activity_video_index_ic_video_add).visibility =
                View.VISIBLE
            requireView().findViewById<Button>(R.id.btnSure).visibility = View.GONE
        }
        requireView().findViewById<Button>(R.id.btnSure).setOnClickListener {
            // Nothing is published until a video with a non-zero id has been chosen. Both events
            // are sticky, so later subscribers still receive them.
            if (videoItem == null || videoItem.id == 0) {
                ToastUtils.showShort("请选择视频")
            } else {
                EventBus.getDefault()
                    .postSticky(BaseEvent("POST_VIDEO_TASK", videoItem))
                EventBus.getDefault().postSticky(PublistTaskActivityChoosePublishTaskEvent())
                activity?.finish()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.leftRv).layoutManager =
            LinearLayoutManager(mContext)
        leftAdapter = LeftAdapter(R.layout.item_left_activity_market_cate, ArrayList())
        leftAdapter.setOnItemClickListener { adapter, view, position ->
            var frontPosition = position - 1
            var laterPosition = position + 1
            for (obj in leftAdapter.data) {
                obj.circularStatus = 0
            }
            try {
                leftAdapter.data[frontPosition].circularStatus = 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                leftAdapter.data[laterPosition].circularStatus = 2
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The sub_cate value is read from the last successful response at the clicked position.
            var bean = response.sub_cate[position]

            // Only the clicked row is left active, then the whole list redraws.
            for (dataBean in leftAdapter.data) {
                dataBean.act = 0
            }
            val i = leftAdapter.data[position]
            i.act = 1
            leftAdapter.notifyDataSetChanged()
            // The chosen sub-category's v becomes the filter, and the grid reloads from page 1.
            sub_cate = "" + bean!!.v
            onRefresh()
        }
        requireView().findViewById<RecyclerView>(R.id.leftRv).adapter = leftAdapter
        //初始化Adapter
        mAdapter = VideoLibNewsAdapter(R.layout.item_video_lib_new, ArrayList(), isChoose)
        mAdapter!!.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (isChoose) {
                    mAdapter!!.data.forEach {
                        it.isChoose = false
                    }
                    mAdapter!!.data[position].isChoose = true
                    mAdapter!!.notifyDataSetChanged()
                    EventBus.getDefault().post(ChooseVideoEvent(mAdapter!!.data[position]))
                    return@OnItemClickListener
                }
                // Browse mode copies every loaded video into TCVideoInfo, including the isAdmin
                // and isKnowledge flags. The player gets the full list, the clicked position, the
                // page and the filters.
                val list = ArrayList<TCVideoInfo>()
                val dataList = adapter!!.data
                for (`object` in dataList) {
                    val bean = `object` as VideoIndexResponse.DataBean.ListBean
                    val item = TCVideoInfo()
                    item.review_status = 1
                    item.userid = ""
                    item.groupid = ""
                    item.viewerCount = bean.views_num
                    item.likeCount = bean.like_num
                    item.share_num = bean.share_num
                    item.str = bean.str
                    item.title = "${bean.title}"
                    item.playurl = "${bean.video}"
                    item.fileid = ""
                    item.nickname = "${bean.user_name}"
                    item.user_company_name = "${bean.user_company_name}"
                    item.headpic = "${bean.user_pic}"
                    item.frontcover = "${bean.pic.url}"
                    item.location = ""
                    item.avatar = ""
                    item.createTime = ""
                    item.startTime = ""
                    item.hlsPlayUrl = "${bean.file}"
                    item.can_delete = bean.can_delete
                    item.is_boss = bean.is_boss
                    item.id = "${bean.id}"
                    item.isAdmin = bean.isAdmin
                    item.isKnowledge = bean.isKnowledge

                    item.goods_list = ArrayList<GoodsGet.DataBean>()
                    // A failure while copying goods is logged. The video is still added with the
                    // goods copied up to that point.
                    try {
                        for (goodsBean in bean.goods_list) {
                            val goodsTo = GoodsGet.DataBean()
                            goodsTo.des = goodsBean.des
                            goodsTo.id = "${goodsBean.id}"
                            goodsTo.img = goodsBean.img
                            goodsTo.title = goodsBean.title
                            goodsTo.price = goodsBean.price
                            goodsTo.img_des = goodsBean.img_des
                            item.goods_list.add(goodsTo)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    list.add(item)
                }
                val intent = Intent(activity, TCVodPlayerActivity::class.java)
                intent.putExtra("txlive_info_list", list as Serializable?)
                intent.putExtra("txlive_info_position", position)
                intent.putExtra("TCLIVE_INFO_PAGE", curParge)
                intent.putExtra("TCLIVE_INFO_cate", cate)
                intent.putExtra("TCLIVE_INFO_sub_cate", sub_cate)
                intent.putExtra("TCLIVE_INFO_sort", sort)
                startActivityForResult(intent, START_LIVE_PLAY)
            }
        // Must run before the layout listener below, which attaches mAdapter to this same list.
        initRecycle(requireView().findViewById<RecyclerView>(R.id.rightRv))
        mAdapter!!.setOnLoadMoreListener(this)
        //计算Item宽
        //这个要先执行Item的宽
        requireView().findViewById<RecyclerView>(R.id.rightRv).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Item width is half of the list width minus 14dp. For example, a 1080 px list at
                // density 3 gives (1080 − 42) / 2 = 519 px.
                override fun onGlobalLayout() {
                    mAdapter!!.width =
                        (requireView().findViewById<RecyclerView>(R.id.rightRv).width - DpUtils.convertDpToPixel(
                            14f,
                            context
                        ).toInt()) / 2
                    requireView().findViewById<RecyclerView>(R.id.rightRv).adapter = mAdapter
                    onRefresh()
                    // Removed after the first call, so the adapter is attached and the first
                    // refresh fired only once.
                    requireView().findViewById<RecyclerView>(R.id.rightRv).viewTreeObserver
                        .removeOnGlobalLayoutListener(
                            this
                        )
                }
            })
    }

    var noDataView: View? = null
    private var mInflate: View? = null
    /**
     * Starts as an empty ListBean. The confirm button treats an id of 0 as nothing chosen.
     */
    var videoItem = VideoIndexResponse.DataBean.ListBean()

    @Subscribe
    fun receiveChooseVideoItem(event: ChooseVideoEvent) {
        videoItem = event.bean
        // Only a chosen video with a non-zero id enables the confirm button and sets its label.
        if (videoItem != null && videoItem.id != 0) {
            requireView().findViewById<Button>(R.id.btnSure).isEnabled = true
            requireView().findViewById<Button>(R.id.btnSure).text = "发布任务"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        // Any BaseEvent with action VIDEO_FRAGMENT_REFRESH reloads page 1. It is delivered on the
        // main thread.
        if ("VIDEO_FRAGMENT_REFRESH" == event.action) {
            if (mAdapter != null && requireView().findViewById<RecyclerView>(R.id.rightRv) != null) {
                onRefresh()
            }
        }
    }

    override fun obtainPresenter(): MyOrderPresenter {
        return MyOrderPresenter(ArtUtils.obtainAppComponentFromContext(mContext))
    }

    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Sets the pull-to-refresh listener and a two-column vertical staggered grid on the given
     * list. It also builds the empty-state view that netWork shows.
     */
    private fun initRecycle(recyclerView: RecyclerView) {

        //设置刷新控件
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        //设置布局管理器
        val layout = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        //设置布局管理器:一个竖直方向
        recyclerView.layoutManager = layout

        if (itemDecoration == null) {
            itemDecoration = DividerDecoration(
                ContextCompat.getColor(context!!, R.color.lineSecond),
                DpUtils.convertDpToPixel(1f, context).toInt(),
                DpUtils.convertDpToPixel(14f, context).toInt(),
                DpUtils.convertDpToPixel(14f, context).toInt()
            )
        }
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)

    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(context)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }


    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {

        }
    }

    override fun setData(data: Any) {

    }

    override fun onRefresh() {
        LogE("refresh")
        // Load-more is switched off while page 1 loads. Resetting curParge and clearing
        // isOnLoadMore make onNext replace the list.
        mAdapter!!.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        netWork()

    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogE("loadMore")
        // Advanced before the request. loadMoreFailed undoes it, so a failed page 4 is requested
        // again as page 4.
        curParge++
        netWork()

    }

    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        // Shows the spinner and the loading dialog and disables pulling, so no second pull starts
        // while a request runs.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(true)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        showLoading()
    }

    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        // Wrapped in try because it runs from doFinally, when the view may no longer be available.
        try {
            hideLoading()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                .setRefreshing(false)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                .setEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }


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

    private fun netWork() {
        LogE("$TAG")
        val model = ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
            .createRepository(CommonRepository::class.java)
        model.VideoIndex(cate, sub_cate, sort, "" + curParge, item_id)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe {
                // The subscribeOn(mainThread) below makes this run on the main thread, where the
                // swipe layout and dialog are touched.
                enableswipeLayout()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

            .doFinally {
                disenableswipeLayout()
            }
            .subscribe(object :
                ErrorHandleSubscriber<VideoIndexResponse>(
                    ArtUtils.obtainAppComponentFromContext(
                        context
                    ).rxErrorHandler()
                ) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    loadMoreFailed()
                }

                override fun onNext(_response: VideoIndexResponse) {

                    try {
                        // A failed status keeps the previous response, so clicks still read the
                        // last good sub_cate and sort lists.
                        if (_response == null || _response.status != 1) {
                            loadMoreFailed()
                            mAdapter!!.setEmptyView(noDataView)
                            ToastUtils.showShort("数据请求失败")
                            return
                        }
                        // Stored before the grid is updated. From here on, the left-list click and
                        // the sort popup use this response.
                        response = _response
                        PARGE_MAX_ROW = response.page.pageSize
                        var dataList = response.data.list
                        // Load-more branch: an empty page ends paging. Otherwise items are
                        // appended, and a short page such as 6 of 10 also ends it.
                        if (isOnLoadMore) {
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
                            // Refresh branch: data is replaced. An empty result clears the grid,
                            // ends load-more and shows noDataView.
                            if (dataList.size > 0) {
                                netLogE("刷新，添加数据")
                                mAdapter!!.setNewData(dataList!!)
                                if (dataList.size < PARGE_MAX_ROW) {
                                    netLogE("刷新 数量不够多，最后一页数据：" + dataList.size)
                                    mAdapter!!.loadMoreEnd()
                                }
                            } else {
                                netLogE("刷新，没有数据")
                                mAdapter!!.setNewData(ArrayList<VideoIndexResponse.DataBean.ListBean>())
                                mAdapter!!.loadMoreEnd()
                                mAdapter!!.setEmptyView(noDataView)
                            }
                        }
                        var hadSort = false
                        for (item in response.sort) {
                            if (item.act == 1) {
                                hadSort = true
                            }
                        }
                        // With no active sort option, the first is marked active. An empty sort
                        // list throws at index 0 and is caught.
                        if (!hadSort) {
                            try {
                                response.sort[0].act = 1
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The left list is filled only while empty, so later responses do not
                        // redraw it. sub_cate[1] gets shape 2, the same shape a click on row 0
                        // gives its lower neighbour. A list shorter than two skips that step.
                        if (leftAdapter.data.isEmpty()) {
                            try {
                                response.sub_cate[1].circularStatus = 2
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            leftAdapter.setNewData(response.sub_cate)
                        }
                        try {
                            // The label defaults to the first sub-category and is replaced by the
                            // last active one. Because the sort setup is nested inside this try,
                            // an empty sub_cate list throws here and skips the sort label and
                            // popup too.
                            var sub_cateTv = response.sub_cate[0].n
                            for (item in response.sub_cate) {
                                if (item.act == 1) {
                                    sub_cateTv = item!!.n
                                }
                            }
                            requireView().findViewById<TextView>(R.id.sub_cateTv).text =
                                "" + sub_cateTv
                            try {
                                // Popup entries hold the sort names in response order, so a
                                // selected position indexes response.sort directly.
                                var sort_list = arrayOfNulls<String>(response.sort.size)
                                var sortTv = response.sort[0].n
                                // sort is overwritten from every response: first the option at
                                // index 0, then any active one. With three options and only the
                                // second active, sort becomes the second option's v.
                                sort = "" + response.sort[0].v
                                for (item in response.sort) {
                                    if (item.act == 1) {
                                        sortTv = item!!.n
                                        sort = "" + item.v
                                    }
                                }
                                requireView().findViewById<TextView>(R.id.sortTv).text = sortTv
                                for ((i, item) in response.sort.withIndex()) {
                                    sort_list[i] = item.n
                                }
                                // Each response sets a new click listener, so the popup lists the
                                // names from the latest response.
                                requireView().findViewById<TextView>(R.id.sortTv)
                                    .setOnClickListener {
                                        XPopup.Builder(context)
                                            .atView(requireView().findViewById<TextView>(R.id.sortTv))  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                                            .hasShadowBg(false) // 去掉半透明背景
                                            .asAttachList(sort_list, null,
                                                object : OnSelectListener {
                                                    override fun onSelect(
                                                        position: Int,
                                                        text: String?
                                                    ) {
                                                        // Reads the response field when the choice is made,
                                                        // then reloads page 1 with the chosen sort.
                                                        sort = "" + response.sort[position].v
                                                        onRefresh()
                                                    }
                                                })
                                            .show()
                                    }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        try {
                            // Any exception in onNext ends with the empty view and the error
                            // toast.
                            mAdapter!!.setEmptyView(noDataView)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtils.showShort("数据请求失败")
                    }

                }

            })
    }

    /**
     * Draws one sub-category row. The active row gets green text, a white count badge and a grey
     * row background; other rows get default colours. A circularStatus of 1 or 2 then swaps the
     * row background for a corner drawable.
     */
    class LeftAdapter(layoutResId: Int, data: MutableList<VideoIndexResponse.SubCateBean>?) :
        BaseQuickAdapter<VideoIndexResponse.SubCateBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: VideoIndexResponse.SubCateBean?) {
            var titleTv: TextView = helper.getView(R.id.titleTv)
            var countTv: TextView = helper.getView(R.id.countTv)
            var rootLL: View = helper.getView(R.id.rootLL)
            // Name and count both pass through printNoNull before being shown.
            titleTv.text = printNoNull(item!!.n)
            countTv.text = printNoNull(item.c)
            if (item.act == 1) {
                titleTv.setTextColor(Color.parseColor("#26A51C"));
                countTv.setTextColor(Color.parseColor("#26A51C"));
                countTv.setBackgroundResource(R.drawable.shape_write_90dp)
                rootLL.setBackgroundColor(Color.parseColor("#F6F7FB"))
            } else {
                titleTv.setTextColor(Color.parseColor("#333333"));
                countTv.setTextColor(Color.parseColor("#999999"));
                countTv.setBackgroundResource(R.drawable.shape_gray_19dp)
                rootLL.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            // Applied after the act colours, so the corner drawable replaces the row colour set
            // above. A status of 0 leaves that colour in place.
            if (item.circularStatus == 1) {
                rootLL.setBackgroundResource(R.drawable.shape_write_radius_right_down_10)
            } else if (item.circularStatus == 2) {
                rootLL.setBackgroundResource(R.drawable.shape_write_radius_right_up_10)
            }
        }

    }
}
