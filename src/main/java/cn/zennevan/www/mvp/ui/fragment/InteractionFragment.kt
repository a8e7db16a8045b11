/*
 * Shows a paged, pull-to-refresh list of follow-up entries for one id taken from the fragment
 * arguments, and opens a matching screen when an entry is tapped. The type argument picks the data
 * source (godInfo when 0, godFollow otherwise) and also decides whether the add button is shown.
 * Refresh and load-more both go through netWork, which reads curParge and isOnLoadMore to decide
 * whether a page replaces the list or is appended to it. A page shorter than the server's page
 * size marks the end of the list. obtainPresenter must create the adapter before initData wires it
 * up, and initData does its setup once per fragment instance.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.net.response.VideoshareDetailsResponse
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.GodInfo
import cn.zennevan.www.mvp.model.entity.GoodsGet
import cn.zennevan.www.mvp.presenter.InteractionPresenter
import cn.zennevan.www.mvp.ui.activity.AddFollowUpActivity
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity
import cn.zennevan.www.mvp.ui.activity.ReadlogActivity
import cn.zennevan.www.mvp.ui.adapter.TrailAdapter

import cn.tencent.qcloud.xiaoshipin.mainui.list.TCVideoInfo
import cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_interaction.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Acts as its own refresh and load-more listener, so the pull gesture ends in onRefresh and
 * reaching the list end ends in onLoadMoreRequested.
 */
class InteractionFragment : BaseFragment<InteractionPresenter>(),IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Created in obtainPresenter, not here; being lateinit, any access before that call throws.
     */
    private lateinit var interactionAdapter: TrailAdapter
    /**
     * Follow-up id from the "id" argument, passed unchanged to both list requests and to the add
     * screen; it is null when the caller passes null.
     */
    private var followUpId: String? = null
    /**
     * 0 selects godInfo and hides btnSure; any other value selects godFollow and shows btnSure.
     */
    private var type: Int = 0
    /**
     * Kept across view recreation so that initView can hand back the same inflated tree.
     */
    private var mInflate: View? = null
    /**
     * Guards initData so that listeners and the first load are set up only once, even if the view
     * is rebuilt.
     */
    private var isFirst = true

    /**
     * Set just before a load-more request and cleared when its response or failure is handled;
     * onNext reads it to choose appending over replacing.
     */
    internal var isOnLoadMore = false //是否在加载更多
    /**
     * Page index sent with each request, starting at 1: reset to 1 on refresh, raised by one per
     * load-more, and lowered again by failLoadMore.
     */
    var curParge = 1 //当前加载更多页
    /**
     * Starts at 10 but is overwritten by the page size of each successful response; a page with
     * fewer rows than this counts as the last one.
     */
    var PARGE_MAX_ROW = 10//每页获取行数
    /**
     * Built once in initData and reused as the empty view whenever a request yields no rows or
     * fails.
     */
    var noDataView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back what newInstance stored; without arguments, followUpId stays null and type
        // stays 0.
        arguments?.run {
            followUpId = getString("id")
            type = getInt("type",0)
        }

    }
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //这里第一次创建之后，避免，同一个view多次被加入到父窗口
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_interaction, container, false)
        }
        // When mInflate has no parent, as after inflating with attachToRoot false, the cast to
        // ViewGroup throws and the catch absorbs it; when it is still attached to an old
        // container, it is detached so that it can be added again.
        try {
            //如果mInflate已经有了parent母窗口，就把自己从母窗口中移除掉
            val removeView = mInflate!!.parent as ViewGroup
            removeView.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mInflate!!
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, so btnSure follows type even when the view is reused.
        if(type==0){
            btnSure.visibility = View.GONE
        }else{
            btnSure.visibility = View.VISIBLE
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        if(isFirst){
            noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)

            //初始化RecyclerView
            mRecyclerView.layoutManager = LinearLayoutManager(mContext)
            View.inflate(mContext, R.layout.view_header_18dp, null)
            mRecyclerView.adapter = interactionAdapter

            // Dispatches on jump_type: 1 fetches the video details and opens the player, 2 and 4
            // open a web page, 3 opens an article screen, and any other value does nothing.
            interactionAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = interactionAdapter.data[position] as GodInfo.DataBean
                when(bean.jump_type){
                    1->{
                        // The dialog is shown on subscribe and dismissed in doFinally, so it
                        // closes after success, after an error, or once the retries run out.
                        // Because doOnSubscribe sits below retryWhen, a retry resubscribes only
                        // the request and the dialog is shown once. The later
                        // subscribeOn(mainThread) runs that hook on the main thread, while the
                        // earlier subscribeOn(io) still carries the request.
                        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)
                                .VideoshareDetails("${bean.other}").subscribeOn(Schedulers.io())
                                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                                .doOnSubscribe {
                                    LoadingDialog.getInstance().setDialog(context, "")
                                }
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally { LoadingDialog.getInstance().dismissDialog() }
                                .subscribe(object : ErrorHandleSubscriber<VideoshareDetailsResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                                    override fun onNext(response: VideoshareDetailsResponse) {
                                        try{
                                            // The player takes a list and a start position; here
                                            // the list holds only this one video, opened at
                                            // position 0.
                                            val mCurrentVideoList: ArrayList<TCVideoInfo> = ArrayList<TCVideoInfo>()
                                            val data = response.data
                                            var mTCVideoInfo = TCVideoInfo()

                                            // Fields the details response does not supply are
                                            // filled with empty strings below.
                                            mTCVideoInfo.review_status = 1
                                            mTCVideoInfo.userid= ""
                                            mTCVideoInfo.groupid= ""
                                            mTCVideoInfo.viewerCount= data.views_num
                                            mTCVideoInfo.likeCount= data.like_num
                                            mTCVideoInfo.share_num= data.share_num

                                            mTCVideoInfo.str= data.str
                                            mTCVideoInfo.title=""+data.title
                                            mTCVideoInfo.playurl=""+data.video
                                            mTCVideoInfo.fileid=""
                                            mTCVideoInfo.nickname=""+data.user_name
                                            mTCVideoInfo.user_company_name=""+data.user_company_name
                                            mTCVideoInfo.headpic=""+data.user_pic
                                            mTCVideoInfo.frontcover=""
                                            mTCVideoInfo.location=""
                                            mTCVideoInfo.avatar=""
                                            mTCVideoInfo.createTime=""
                                            mTCVideoInfo.startTime=""
                                            mTCVideoInfo.can_delete = data.can_delete
                                            mTCVideoInfo.is_boss = data.is_boss
                                            // The video id comes from the tapped item's item_id,
                                            // not from the response.
                                            mTCVideoInfo.id=""+bean.item_id
                                            mTCVideoInfo.goods_list= ArrayList<GoodsGet.DataBean>()
                                            // Goods are copied in their own try, so a failure
                                            // part-way keeps the goods already added and the
                                            // player still opens.
                                            try{
                                                val goodsList = data.goods_list
                                                val n = goodsList.size
                                                for ( i in 0 until n  ) {
                                                    val BeanResponse = data.goods_list[i]
                                                    val Goods = GoodsGet.DataBean()
                                                    Goods.id=""+BeanResponse.id
                                                    Goods.img=BeanResponse.img
                                                    Goods.title=BeanResponse.title
                                                    Goods.price=BeanResponse.price
                                                    // The response's reference field is stored as the
                                                    // goods img_des.
                                                    Goods.img_des=BeanResponse.reference
                                                    mTCVideoInfo.goods_list.add(Goods)
                                                }
                                            }catch(ex:Exception){
                                                ex.printStackTrace()
                                            }

                                            mCurrentVideoList.add(mTCVideoInfo)
                                            val intent = Intent(activity, TCVodPlayerActivity::class.java)
                                            // The cast picks the Serializable overload of putExtra
                                            // for the list.
                                            intent.putExtra("txlive_info_list", mCurrentVideoList as Serializable)
                                            intent.putExtra("txlive_info_position", 0)
                                            intent.putExtra("TCLIVE_INFO_cate", "")
                                            intent.putExtra("TCLIVE_INFO_sub_cate", "")
                                            intent.putExtra("TCLIVE_INFO_sort", "")
                                            intent.putExtra("TCLIVE_AUTO_GET_LIST", false)
                                            // Started for result with request code 100; any
                                            // exception while building the video entry or the
                                            // intent lands in the outer catch and shows the
                                            // failure toast.
                                            startActivityForResult(intent, 100)
                                        }catch (ex:Exception){
                                            ex.printStackTrace()
                                            ToastUtils.showShort("数据请求失败")
                                        }

                                    }
                                })
                    }
                    2,4->{
                        // Types 2 and 4 share the web view, titled with url_title.
                        MyWebViewActivity.startMyWebViewActivity(activity,bean.url_title,bean.url)
                    }
                    3->{
                        // other is passed as a string, together with a fixed title and the item
                        // url.
                        ReadlogActivity.startReadlogActivity(activity!!,""+bean.other,"","文章详情",bean.url)
                    }
                }
            }
            // Gives the still-empty list a placeholder until the first response arrives.
            interactionAdapter.setEmptyView(DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null))

            swipeLayout.setOnRefreshListener(this)
            // Shows the spinner at once instead of waiting for the request to subscribe.
            swipeLayout.isRefreshing = true
            mRecyclerView.adapter = interactionAdapter

            // From here on, reaching the end of the list calls onLoadMoreRequested.
            interactionAdapter.setOnLoadMoreListener(this)

            onRefresh()

            //跳转到新增跟进
            btnSure.setOnClickListener {
                AddFollowUpActivity.startAddFollowUpActivity(context!!,followUpId)
            }

            // Cleared here, so any later initData call skips all of this setup.
            isFirst = false
            onRefresh()
        }
    }

    override fun obtainPresenter(): InteractionPresenter {
        // Created here, before initData uses it, with an empty mutable list that refresh replaces
        // and load-more appends to.
        interactionAdapter = TrailAdapter(R.layout.item_trail, ArrayList())
        return InteractionPresenter(ArtUtils.obtainAppComponentFromContext(mContext))
    }

    /**
     * Advances the page before the request; if the request fails, failLoadMore steps back, so the
     * same page is requested next time.
     */
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        curParge++
        netWork()
    }

    private fun failLoadMore() {
        // Acts only during a load-more, so a failed refresh leaves curParge at 1. For example, a
        // failed request for page 3 puts curParge back to 2 and marks the adapter's load-more as
        // failed.
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            interactionAdapter.loadMoreFail()
        }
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

    /**
     * Load-more is switched off and the page reset, so page 1 is fetched and its rows replace the
     * list instead of being appended.
     */
    override fun onRefresh() {
        interactionAdapter.setEnableLoadMore(false)
        curParge = 1
        netWork()
    }

    /**
     * Called when a request subscribes: keeps the spinner on, locks the swipe gesture and shows
     * the loading dialog, so a second pull cannot start while one is running.
     */
    fun enableswipeLayout(){
        swipeLayout.isRefreshing = true
        swipeLayout.isEnabled = false

        showLoading()
    }

    /**
     * Called from doFinally after success, error or the last retry, and undoes enableswipeLayout;
     * a failure while touching the views is only printed.
     */
    fun disenableswipeLayout(){
        try{
            hideLoading()

            swipeLayout.isRefreshing = false
            swipeLayout.isEnabled = true

        }catch(ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * No message codes are handled; messages are checked for null and then ignored.
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
        }
    }

    companion object {
        /**
         * Stores id and type in the arguments, which survive fragment recreation and are read back
         * in onCreate.
         */
        fun newInstance(id:String?,type:Int): InteractionFragment {
            val fragment = InteractionFragment()
            val bundle = Bundle()
            bundle.putString("id",id)
            bundle.putInt("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Requests page curParge for followUpId and applies the result on the main thread; type
     * chooses the endpoint, and both branches handle the response the same way.
     */
    private fun netWork(){
        val logTag = TAG
        val repository = ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java)

        if(type==0){
            repository.godInfo(curParge,followUpId).subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe {
                        enableswipeLayout()
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        disenableswipeLayout()
                    }
                    .subscribe(object : ErrorHandleSubscriber<GodInfo>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                        override fun onNext(response: GodInfo) {
                            try{
                                if(response.status==1){
                                    // The server's page size replaces the current value before the
                                    // short-page checks below use it.
                                    PARGE_MAX_ROW =response.page.getPageSize()
                                    val data = response.data

                                    if (isOnLoadMore) {//加载更多
                                        isOnLoadMore = false

                                        interactionAdapter.loadMoreComplete()
                                        // An empty extra page ends load-more and leaves the rows
                                        // already shown untouched.
                                        if (data.size <=0) {//没有更多数据了
                                            netLogE("加载更多，没有数据")
                                            interactionAdapter.loadMoreEnd()
                                        } else {//显示更多
                                            netLogE("加载更多，updateRecyclerView")
                                            interactionAdapter.loadMoreComplete()

                                            interactionAdapter.addData(data)
                                            // Example: with a page size of 10, a page of 7 rows is
                                            // appended and then marks the end, so the adapter
                                            // stops asking for more.
                                            if (data.size < PARGE_MAX_ROW) {
                                                netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                                interactionAdapter.loadMoreEnd()
                                            }
                                        }
                                    } else {//刷新
                                        // A refresh replaces all rows; for example, 4 rows with a
                                        // page size of 10 fill the list and at once mark the end.
                                        if (data.size > 0) {
                                            netLogE("刷新，添加数据")
                                            interactionAdapter.setNewData(data)
                                            if (data.size < PARGE_MAX_ROW) {
                                                netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                                interactionAdapter.loadMoreEnd()
                                            }
                                        } else {
                                            netLogE("刷新，没有数据")
                                            // With no rows, the list is cleared, load-more ends
                                            // and the placeholder is shown.
                                            interactionAdapter.setNewData(ArrayList())
                                            interactionAdapter.loadMoreEnd()
                                            interactionAdapter.setEmptyView(noDataView)
                                        }
                                    }
                                }else{
                                    // A status other than 1 keeps the current rows and only sets
                                    // the placeholder, which shows when the list is empty.
                                    interactionAdapter.setEmptyView(noDataView)
                                    ToastUtils.showShort("数据请求失败")
                                }

                            }catch (ex:Exception){
                                // Any exception while applying the response falls back to the
                                // placeholder and the failure toast.
                                ex.printStackTrace()
                                try{
                                    interactionAdapter.setEmptyView(noDataView)
                                }catch(ex:Exception){
                                    ex.printStackTrace()
                                }
                                ToastUtils.showShort("数据请求失败")
                            }

                        }

                        // Runs once RetryWithDelay gives up; a pending load-more page is rolled
                        // back before the placeholder and toast are shown.
                        override fun onError(t: Throwable) {
                            try{
                                failLoadMore()
                                interactionAdapter.setEmptyView(noDataView)
                            }catch(ex:Exception){
                                ex.printStackTrace()
                            }
                            ToastUtils.showShort("数据请求失败")
                        }
                    })
        }else{
            // Same handling as the branch above, but the page comes from godFollow.
            repository.godFollow(curParge,followUpId).subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe {
                        enableswipeLayout()
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        disenableswipeLayout()
                    }
                    .subscribe(object : ErrorHandleSubscriber<GodInfo>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                        override fun onNext(response: GodInfo) {
                            try{
                                if(response.status==1){
                                    PARGE_MAX_ROW =response.page.getPageSize()
                                    val data = response.data

                                    if (isOnLoadMore) {//加载更多
                                        isOnLoadMore = false

                                        interactionAdapter.loadMoreComplete()
                                        if (data.size <=0) {//没有更多数据了
                                            netLogE("加载更多，没有数据")
                                            interactionAdapter.loadMoreEnd()
                                        } else {//显示更多
                                            netLogE("加载更多，updateRecyclerView")
                                            interactionAdapter.loadMoreComplete()

                                            interactionAdapter.addData(data)
                                            if (data.size < PARGE_MAX_ROW) {
                                                netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                                interactionAdapter.loadMoreEnd()
                                            }
                                        }
                                    } else {//刷新
                                        if (data.size > 0) {
                                            netLogE("刷新，添加数据")
                                            interactionAdapter.setNewData(data)
                                            if (data.size < PARGE_MAX_ROW) {
                                                netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                                interactionAdapter.loadMoreEnd()
                                            }
                                        } else {
                                            netLogE("刷新，没有数据")
                                            interactionAdapter.setNewData(ArrayList())
                                            interactionAdapter.loadMoreEnd()
                                            interactionAdapter.setEmptyView(noDataView)
                                        }
                                    }
                                }else{
                                    interactionAdapter.setEmptyView(noDataView)
                                    ToastUtils.showShort("数据请求失败")
                                }

                            }catch (ex:Exception){
                                ex.printStackTrace()
                                try{
                                    interactionAdapter.setEmptyView(noDataView)
                                }catch(ex:Exception){
                                    ex.printStackTrace()
                                }
                                ToastUtils.showShort("数据请求失败")
                            }

                        }

                        // Same fallback as the godInfo branch: roll back a pending load-more, show
                        // the placeholder, then toast.
                        override fun onError(t: Throwable) {
                            try{
                                failLoadMore()
                                interactionAdapter.setEmptyView(noDataView)
                            }catch(ex:Exception){
                                ex.printStackTrace()
                            }
                            ToastUtils.showShort("数据请求失败")
                        }
                    })
        }
    }
    /**
     * Nothing arrives through setData; the list is filled only by netWork.
     */
    override fun setData(data: Any?) {
    }

    /**
     * The parameter holds the message text, not a tag, and is logged at error level.
     */
    private fun netLogE(TAG: String?) {
        LogUtils.e(TAG.toString())
    }
}
