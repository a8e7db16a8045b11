/*
 * Shows a poster browser with a left list of subcategories and a right two-column staggered grid
 * of posters, loaded page by page for the selected category id. newInstance stores three ints that
 * initView reads back. initData wires both adapters and waits for the right list's first global
 * layout to size items, attach the grid adapter and call onRefresh. onRefresh and
 * onLoadMoreRequested set curParge and isOnLoadMore, then call netWork, whose response fills the
 * grid and, while the left list is still empty, also fills it from response.cateList[position].
 * Tapping a left row changes cateId and refreshes, and a VIDEO_FRAGMENT_REFRESH event also
 * triggers a refresh.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DividerGridItemDecoration
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.NewPoster
import cn.zennevan.www.mvp.presenter.MyOrderPresenter
import cn.zennevan.www.mvp.ui.activity.EditPosterActivity
import cn.zennevan.www.mvp.ui.activity.MainPosterActivity
import cn.zennevan.www.mvp.ui.adapter.NewPosterAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewPosterFragment :
        BaseFragment<MyOrderPresenter>(),
        IView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Kept across calls, so initView only inflates while this is null and otherwise returns the
     * same root view.
     */
    private var mInflate: View? = null
    /**
     * Category id sent to newPoster; it starts from the argument and is replaced whenever a left
     * row is tapped.
     */
    var cateId = 0
    /**
     * Index into response.cateList whose subCateList fills the left list and is read by the left
     * click handler.
     */
    var position = 0
    /**
     * Left row to highlight once the left list first fills; 0 means no change, and it is reset to
     * 0 after use.
     */
    var itemPosition = 0

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_new_poster, container, false)
        }
        // Any missing key leaves the default 0.
        val bundle = arguments
        if (bundle != null) {
            cateId = bundle.getInt("NewPosterFragment_CATE_ID", 0)
            position = bundle.getInt("NewPosterFragment_POSITION", 0)
            itemPosition = bundle.getInt("NewPosterFragment_ITEM_POSITION", 0)
        }
        return mInflate!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        with(view!!.findViewById<RecyclerView>(R.id.leftRv)) {
            layoutManager = LinearLayoutManager(mContext)
            leftAdapter = LeftAdapter(R.layout.item_left_fragment_new_poster, mutableListOf()).apply {
                // Marks the tapped row as selected and gives its neighbours rounded corners: the
                // row above gets circularStatus 1, the row below gets 2, and every other row gets
                // 0.
                setOnItemClickListener { adapter, view, i ->
                    val preItemPosition = i - 1
                    val nextItemPosition = i + 1
                    //选中后的状态
                    leftAdapter.data.map {
                        it.circularStatus = 0
                    }
                    // At the edges the neighbour index is out of range; e.g. tapping i = 0 makes
                    // index -1 throw, which is caught, so only row 1 changes.
                    try {
                        leftAdapter.data[preItemPosition].circularStatus = 1
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        leftAdapter.data[nextItemPosition].circularStatus = 2
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Read from response rather than the adapter: the subcategory at the tapped
                    // index of response.cateList[position], the list the left adapter was filled
                    // from.
                    val data = response.cateList[position].subCateList[i]
                    //状态变化，刷新
                    leftAdapter.data.map {
                        it.act = 0
                    }
                    leftAdapter.data[i].act = 1
                    leftAdapter.notifyDataSetChanged()
                    //带参数刷新
                    cateId = data.id
                    this@NewPosterFragment.onRefresh()
                }
            }
            adapter = leftAdapter
        }
        // A grid tap opens the edit screen with the tapped poster's id.
        mAdapter = NewPosterAdapter(R.layout.item_new_poster, mutableListOf()).apply {
            setOnItemClickListener { adapter, view, position ->
                EditPosterActivity.startEditPosterActivity(mContext, mAdapter!!.getItem(position)!!.id)
            }
        }
        initRecycle(view!!.findViewById(R.id.rightRv))
        mAdapter!!.setOnLoadMoreListener(this)
        with(view!!.findViewById<RecyclerView>(R.id.rightRv)) {
            // Before the first layout the list's width is still 0, so sizing and the first load
            // wait for this callback.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    //first loading
                    mAdapter!!.width = (this@NewPosterFragment.view!!.findViewById<RecyclerView>(R.id.rightRv).width - DpUtils.convertDpToPixel(14f, this@NewPosterFragment.context).toInt()) / 2
                    // The adapter is attached only after width is set, so the first bind already
                    // uses it.
                    this@NewPosterFragment.view!!.findViewById<RecyclerView>(R.id.rightRv).adapter = mAdapter
                    //first refresh
                    onRefresh()

                    // Removing the listener makes this run once; without it every later layout
                    // pass would refresh again.
                    this@NewPosterFragment.view!!.findViewById<RecyclerView>(R.id.rightRv).viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        if ("VIDEO_FRAGMENT_REFRESH" == event.action && mAdapter != null && view!!.findViewById<RecyclerView>(R.id.rightRv) != null) {
            onRefresh()
        }
    }

    override fun setData(data: Any?) {}

    //左右滑动栏
    private var mAdapter: NewPosterAdapter? = null

    override fun obtainPresenter(): MyOrderPresenter = MyOrderPresenter(ArtUtils.obtainAppComponentFromContext(mContext))
    lateinit var leftAdapter: LeftAdapter
    /**
     * Last response received, replaced on every onNext; the left click handler reads its cateList.
     */
    var response = NewPoster()
    /**
     * Page size taken from the last response; a page with fewer rows than this is treated as the
     * last page.
     */
    var PARGE_MAX_ROW = 10
    /**
     * 1-based page number sent with the request.
     */
    var curParge: Int = 1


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

    override fun onRefresh() {
        LogE("refresh")
        // Load-more is switched off so a refresh is not mixed with a page request.
        mAdapter!!.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    /**
     * Tells onNext whether to append rows (load more) or replace them (refresh); onNext clears it.
     */
    internal var isOnLoadMore = false
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogE("loadMore")
        // E.g. after pages 1 and 2 are shown, this asks for page 3.
        curParge++
        netWork()
    }

    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str: String) {
        LogE(TAG + "：" + str)
    }

    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        // Runs when the request is subscribed: the spinner shows and swipe is disabled so no
        // second refresh starts while one is running.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        showLoading()
    }

    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        // Exceptions here, e.g. when the view is no longer present, are only printed.
        try {
            hideLoading()
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun netWork() {
        LogE(TAG.toString())
        // The request runs on the io thread and is retried by RetryWithDelay; doOnSubscribe runs
        // on the main thread, results are observed on the main thread, and doFinally restores the
        // swipe layout and asks the host activity to remove its first view.
        ArtUtils.obtainAppComponentFromContext(context)
                .repositoryManager()
                .createRepository(CommonRepository::class.java)
                .newPoster(cateId, curParge, "")
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(Consumer<Disposable> {
                    enableswipeLayout()
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    disenableswipeLayout()
                    // If the host is not a MainPosterActivity the cast throws, which is caught.
                    try {
                        (activity as MainPosterActivity).removeFirstView()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                .subscribe(object : ErrorHandleSubscriber<NewPoster>(ArtUtils.obtainAppComponentFromContext(context)
                        .rxErrorHandler()) {
                    override fun onNext(_response: NewPoster) {
                        try {
                            response = _response
                            // Any status other than 1 counts as failure: the empty view and a
                            // toast are shown, and the grid and paging state are left as they
                            // were.
                            if (response == null || response.status != 1) {
                                mAdapter!!.emptyView = this@NewPosterFragment.noDataView
                                ToastUtils.showShort("数据请求失败")
                                return
                            }
                            PARGE_MAX_ROW = response.page.pageSize
                            val datas = response.dataList
                            // Load-more branch: rows are appended; e.g. with page size 10 and 4
                            // rows returned, the 4 are added and loading ends for good.
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                mAdapter!!.loadMoreComplete()
                                // An empty page means there is nothing more to load.
                                if (datas.size <= 0) {
                                    netLogE("加载更多，没有数据")
                                    mAdapter!!.loadMoreEnd()
                                } else {
                                    netLogE("加载更多，updateRecyclerView")
                                    mAdapter!!.loadMoreComplete()
                                    mAdapter!!.addData(datas!!)
                                    if (datas.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + datas.size)
                                        mAdapter!!.loadMoreEnd()
                                    }
                                }
                            } else {
                                // Refresh branch: rows replace the grid content, and a short first
                                // page also ends loading.
                                if (datas!!.size > 0) {
                                    netLogE("刷新，添加数据")
                                    mAdapter!!.setNewData(datas)
                                    if (datas.size < PARGE_MAX_ROW) {
                                        netLogE("刷新 数量不够多，最后一页数据：" + datas.size)
                                        mAdapter!!.loadMoreEnd()
                                    }
                                } else {
                                    netLogE("刷新，没有数据")
                                    // The grid is cleared and the empty view shown when the
                                    // category has no posters.
                                    mAdapter!!.setNewData(mutableListOf())
                                    mAdapter!!.loadMoreEnd()
                                    mAdapter!!.emptyView = this@NewPosterFragment.noDataView
                                }
                            }


                            // The left list is filled only while empty, so later refreshes keep
                            // the user's selection and row states.
                            if (leftAdapter.data.isEmpty()) {
                                try {
                                    // Gives row 1 circularStatus 2, as the click handler would if
                                    // row 0 were the tapped row.
                                    if (response.cateList[position].subCateList.size >= 2) {
                                        response.cateList[position].subCateList[1].circularStatus = 2
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                leftAdapter.setNewData(response.cateList[position].subCateList)
                                // Highlights the requested row once; an itemPosition beyond the
                                // list throws and is caught by the outer handler.
                                if (itemPosition != 0) {
                                    leftAdapter.data.map {
                                        it.act = 0
                                    }
                                    leftAdapter.data[itemPosition].act = 1
                                    leftAdapter.notifyDataSetChanged()
                                    itemPosition = 0
                                }
                            }
                            // Sets act = 1 on each subcategory of this response whose id equals
                            // cateId; no notify is called here.
                            try {
                                response.cateList[position].subCateList.map {
                                    if (it.id == cateId) {
                                        it.act = 1
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                mAdapter!!.emptyView = noDataView
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }

                    }
                })

    }

    var noDataView: View? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Sets up a vertical two-column staggered grid; the divider is added only once, guarded by the
     * null check, so calling again does not stack spacing.
     */
    private fun initRecycle(recycle: RecyclerView) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycle.layoutManager = layoutManager
        if (itemDecoration == null) {
            itemDecoration = DividerGridItemDecoration(2, resources.getDimension(R.dimen.dp_5).toInt(), resources.getDimension(R.dimen.dp_5).toInt(), true)
            recycle.addItemDecoration(itemDecoration!!)
        }

        // Built once here and reused as the empty view in netWork.
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)
    }


    public companion object {
        @JvmStatic
        fun newInstance(cateId: Int, position: Int, itemPosition: Int): NewPosterFragment {
            val args = Bundle()
            args.putInt("NewPosterFragment_CATE_ID", cateId)
            args.putInt("NewPosterFragment_POSITION", position)
            args.putInt("NewPosterFragment_ITEM_POSITION", itemPosition)
            val fragment = NewPosterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Renders a left row from two fields: act picks the selected or plain colours, and
     * circularStatus may then replace the background.
     */
    class LeftAdapter(layoutResId: Int, datas: MutableList<NewPoster.CateBean.SubCateBean>) : BaseQuickAdapter<NewPoster.CateBean.SubCateBean, BaseViewHolder>(layoutResId, datas) {
        override fun convert(helper: BaseViewHolder, item: NewPoster.CateBean.SubCateBean?) {
            val titleTv = helper.getView<TextView>(com.tencent.qcloud.xiaozhibo.R.id.titleTv)
            val rootLL = helper.getView<View>(R.id.rootLL)
            titleTv.text = printNoNull(item!!.name)
            // act == 1 marks the selected row.
            if (item.act == 1) {
                titleTv.setTextColor(Color.parseColor("#4DC643"))
                rootLL.setBackgroundColor(Color.parseColor("#F6F7FB"))
            } else {
                titleTv.setTextColor(Color.parseColor("#333333"))
                rootLL.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
            // Values 1 and 2 replace the colour background set above with one of two drawables; 0
            // keeps the colour.
            if (item.circularStatus == 1) {
                rootLL.setBackgroundResource(R.drawable.shape_write_radius_right_down_10)
            } else if (item.circularStatus == 2) {
                rootLL.setBackgroundResource(R.drawable.shape_write_radius_right_up_10)
            }
        }

    }
}

/**
 * These hold the same strings used as literals in initView and newInstance.
 */
const val NewPosterFragment_POSITION = "NewPosterFragment_POSITION"
const val NewPosterFragment_ITEM_POSITION = "NewPosterFragment_ITEM_POSITION"
const val NewPosterFragment_CATE_ID = "NewPosterFragment_CATE_ID"
