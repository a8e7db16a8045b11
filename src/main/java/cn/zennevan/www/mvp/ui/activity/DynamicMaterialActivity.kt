/*
 * Lists dynamic materials in pages, filtered by an item id from the Intent. Pull-to-refresh and
 * load-more both drive one request method. In choose mode a single entry can be marked and posted
 * over EventBus before the activity finishes. Otherwise items open their share page and a title
 * button opens the builder. curParge and isOnLoadMore are shared by the refresh, load-more and
 * response code: refresh resets to page 1 and replaces the rows, and load-more advances a page and
 * appends. Every onResume reloads from page 1.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.event.PublistTaskActivityChoosePublishTaskEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.DynamicmaterialResponse
import cn.zennevan.www.mvp.model.entity.DynamicmaterialResponse.DataBean.ListsBean
import cn.zennevan.www.mvp.presenter.DynamicPresenter
import cn.zennevan.www.mvp.ui.adapter.DynamicListAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_dynamic.*
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.greenrobot.eventbus.EventBus

/**
 * Same values as the private keys in the companion that startDynamicActivity and initData use.
 */
const val DynamicMaterialActivity_KEY_ISCHOOSE = "DynamicMaterialActivity_KEY_ISCHOOSE"
const val DynamicMaterialActivity_KEY_ITEM_ID = "DynamicMaterialActivity_KEY_ITEM_ID"

class DynamicMaterialActivity : BaseActivity<DynamicPresenter>(), IView , SwipeRefreshLayout.OnRefreshListener , BaseQuickAdapter.RequestLoadMoreListener  {

    lateinit var handler: Handler

    private var mDynamicListAdapter: DynamicListAdapter? = null
    var noDataView: View? = null

    /**
     * Keeps the divider from being added a second time to this instance's RecyclerView.
     */
    var isAddItem = false

    /**
     * The one bean marked as chosen; btnSure returns early while it is null.
     */
    var curChooseBean: ListsBean? = null
    var isChoose = false
    var item_id:String = ""

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dynamic
    }

    override fun initData(savedInstanceState: Bundle?) {
        handler = Handler()

        setTitle(R.string.DynamicTitle)
        ImmersionBar.with(this).statusBarView(viewBar).init()

        val title = findViewById<TextView>(R.id.toolbar_title)
        title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        try{
            isChoose = intent.getBooleanExtra(KEY_ISCHOOSE,false)
            // A missing id becomes an empty string instead of throwing.
            item_id = intent.getStringExtra(KEY_ITEM_ID) ?: ""
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }

        if(isChoose){
            btnSure.visibility = View.VISIBLE
            // Stays disabled until an item is marked; the choose-icon handler enables it.
            btnSure.isEnabled = false
            btnSure.setOnClickListener {
                if(curChooseBean == null)return@setOnClickListener

                // The chosen bean goes out in a plain post, so only subscribers already registered
                // get it, while the second event is sticky.
                EventBus.getDefault().post(BaseEvent("POST_DYNAMIC_TASK", curChooseBean))
                EventBus.getDefault().postSticky(PublistTaskActivityChoosePublishTaskEvent())
                finish()
            }
        }else{
            btnSure.visibility = View.GONE
            imageRight.visibility = View.VISIBLE
            imageRight.setImageResource(R.drawable.work_image12)
            imageRight.setPadding(0, 0, 0, 0)
            imageRight.setOnClickListener {
                DynamicBuildActivity.DynamicBuildActivityStart(this)
            }
        }

        // Built once and reused both for an empty first page and for a failed response.
        noDataView = DataStatusViewUtils.getView(this, DataStatusViewUtils.DATA_EMPTY, "", null)

        //下拉刷新参数设置
        swipeLayout.setOnRefreshListener(this)

        if(!isAddItem){
            isAddItem = true
            // The 1dp value is converted to pixels for each of the decoration's three size
            // arguments.
            mRecyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(this, R.color.lineSecond)
                ,(DpUtils.convertDpToPixel(1f, this)).toInt()
                ,(DpUtils.convertDpToPixel(1f, this)).toInt()
                ,(DpUtils.convertDpToPixel(1f, this)).toInt()))
        }

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        //初始化Adapter
        mDynamicListAdapter = DynamicListAdapter(R.layout.item_dynamics_activity, ArrayList<ListsBean>(),isChoose, false)
        mDynamicListAdapter?.setOnLoadMoreListener (this) //设置加载更多监听器

        mDynamicListAdapter?.setOnItemClickListener { adapter, view, position ->
            if(isChoose)return@setOnItemClickListener
            val curBean = mDynamicListAdapter!!.data[position] as ListsBean

            var param = ""+curBean.id
            DynamicBuildShareActivity.startDynamicActivity(this@DynamicMaterialActivity,param)
        }

        mDynamicListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val curBean = mDynamicListAdapter!!.data[position] as ListsBean
            when (view.id) {

                R.id.item_dynamics_activity_zhuanfa_iv -> {
                    var param = ""+curBean.id
                    DynamicBuildShareActivity.startDynamicActivity(this@DynamicMaterialActivity,param)
                }

                //评论 item_dynamics_activity_comment_ll
                R.id.item_dynamics_activity_comment_ll -> {
                    DynamicBuildShareActivity.startDynamicActivity(this@DynamicMaterialActivity,""+curBean.id)
                }

                //申请工作 item_dynamics_activity_applyJob_btn
                R.id.item_dynamics_activity_applyJob_btn -> {

                    // Both events are sticky here, so PublishTasksActivity can still read them
                    // after it starts.
                    EventBus.getDefault().postSticky(BaseEvent("POST_DYNAMIC_TASK",curBean))
                    EventBus.getDefault().postSticky(PublistTaskActivityChoosePublishTaskEvent())
                    PublishTasksActivity.startPublishTasksActivity(this)

                }

                //发表人 item_dynamics_activity_name_tv
                R.id.item_dynamics_activity_name_tv -> {

                    // Opening the poster's page is blocked in choose mode, like row taps.
                    if(isChoose)return@setOnItemChildClickListener

                    DynamicMyActivity.startDynamicMyActivity(this,curBean.user_id.toString(),curBean.user_name,curBean.udelete)
                }

                //选择该项 item_dynamics_activity_ischoose_iv
                R.id.item_dynamics_activity_ischoose_iv -> {

                    // Every flag is cleared before one is set, so at most one item is chosen.
                    // notifyDataSetChanged then redraws all rows to show it.
                    for(_curItem in mDynamicListAdapter!!.data){
                        _curItem.isChoose = false
                    }
                    curBean.isChoose = true

                    curChooseBean = curBean
                    btnSure.isEnabled = true
                    btnSure.text = "选好了"
                    mDynamicListAdapter!!.notifyDataSetChanged()
                }

                else -> {
                }
            }
        }

        mRecyclerView.adapter = mDynamicListAdapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first start, so pages loaded earlier are replaced by
        // page 1.
        onRefresh()
    }

    override fun obtainPresenter(): DynamicPresenter? {
        return DynamicPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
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

    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        // Pull-to-refresh is disabled while a request runs, so a second refresh can't start over
        // it; doFinally turns it back on.
        swipeLayout.isRefreshing = true
        swipeLayout.isEnabled = false
        showLoading()
    }

    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        try {
            swipeLayout.isRefreshing = false
            swipeLayout.isEnabled = true
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun LogE(message: String) {
        LogUtils.e("" + TAG, "" + message)
    }

    //上拉加载更多
    internal var isOnLoadMore = false
    //一页的最大行数
    var PARGE_MAX_ROW = 10
    //当前是第几页
    var curParge = 1
    /**
     * Reached from pull-to-refresh and onResume; it goes back to page 1 in replace mode.
     */
    override fun onRefresh() {
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        // The page number advances before the request; after pages 1 and 2 the next call asks for
        // page 3.
        curParge++
        netWork()
    }

    /**
     * Sends the page as a string with item_id. The swipe and loading dialog are locked once on the
     * main thread before the request and released in doFinally.
     */
    private fun netWork() {
        var mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()


        mRepositoryManager.createRepository(CommonRepository::class.java)
            .Dynamicmaterial(
                    "" +curParge,
                    item_id
            )
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,参数为重试几次,每次重试间隔几秒
            .doOnSubscribe(Consumer<Disposable> {
                enableswipeLayout()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally({
                disenableswipeLayout()
            })
            .subscribe(
                    object : ErrorHandleSubscriber<DynamicmaterialResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()){

                        override fun onNext(response: DynamicmaterialResponse) {
                            if (response.status == 1){
                                netRet(response)
                                // Set before the comparisons below, so they use this response's
                                // page size.
                                PARGE_MAX_ROW = response.data.pages.pageSize
                                val lists = response.data.lists
                                if (isOnLoadMore) {
                                    isOnLoadMore = false
                                    // Ends the footer's loading state before the empty check.
                                    mDynamicListAdapter!!.loadMoreComplete()
                                    // An empty page during load-more marks the end, and the
                                    // existing rows stay.
                                    if(lists!!.size <= 0){
                                        LogE("加载更多，没有数据")
                                        mDynamicListAdapter!!.loadMoreEnd()
                                        return
                                    }
                                    LogE("加载更多，updateRecyclerView")
                                    mDynamicListAdapter!!.loadMoreComplete()
                                    mDynamicListAdapter!!.addData(lists)

                                    // A short page is the last one. With pageSize 10, appending 7
                                    // items calls loadMoreEnd, while 10 items keeps load-more
                                    // active.
                                    if(lists.size<PARGE_MAX_ROW){//不够一页
                                        LogE("isOnLoadMore 数量不够多，最后一页数据：" + lists.size)
                                        mDynamicListAdapter!!.loadMoreEnd()
                                        return
                                    }

                                } else {
                                    if(lists!!.size <= 0){
                                        LogE("刷新，没有数据")
                                        // An empty refresh clears old rows, stops load-more and
                                        // shows noDataView.
                                        mDynamicListAdapter!!.setNewData(ArrayList<ListsBean>())
                                        mDynamicListAdapter!!.loadMoreEnd()
                                        mDynamicListAdapter!!.setEmptyView(noDataView)
                                        return
                                    }
                                    LogE("刷新，添加数据")
                                    mDynamicListAdapter!!.setNewData(lists)
                                    // The same rule applies after a refresh: 3 items with pageSize
                                    // 10 means no load-more.
                                    if(lists.size<PARGE_MAX_ROW){//不够一页
                                        LogE("刷新 数量不够多，最后一页数据：" + lists.size)
                                        mDynamicListAdapter!!.loadMoreEnd()
                                        return
                                    }
                                }
                            }else{
                                // Leaves the current rows in place and shows the empty view with a
                                // toast.
                                mDynamicListAdapter!!.setEmptyView(noDataView)
                                ToastUtils.showShort("数据请求失败")
                            }
                        }

                    })
    }


    private fun netRet(response: DynamicmaterialResponse) {
        // An is_boss value of 1 sets the adapter's boss flag; this runs before the rows are set or
        // appended.
        mDynamicListAdapter!!.setBoss(response.data.is_boss == 1)
    }

    companion object {

        private val KEY_ISCHOOSE = "DynamicMaterialActivity_KEY_ISCHOOSE"
        private val KEY_ITEM_ID = "DynamicMaterialActivity_KEY_ITEM_ID"

        /**
         * 进入动态主页
         */
        @JvmStatic
        fun startDynamicActivity(mContext: Context,isChoose:Boolean,item_id:String) {
            // isChoose true opens selection mode, and item_id filters the request.
            val intent = Intent(mContext, DynamicMaterialActivity::class.java)
            intent.putExtra(KEY_ISCHOOSE,isChoose)
            intent.putExtra(KEY_ITEM_ID, item_id)
            mContext.startActivity(intent)
        }
    }
}
