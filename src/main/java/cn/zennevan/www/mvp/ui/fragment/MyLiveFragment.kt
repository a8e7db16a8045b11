/*
 * Shows a paged list of the user's live sessions under a horizontal category strip, with
 * pull-to-refresh and load-more. initView wires both adapters and starts the first load.
 * onRefresh, onLoadMoreRequested, a category tap and the REFRESH_CUSTOMER event all set curParge
 * and isOnLoadMore and then call netWork. netWork fetches one page for cate_id, toggles the
 * loading state around the request, and in onNext either replaces or appends list data. Every
 * subscription is held in mDisposables until onDestroyView clears it.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseLazyLoadFragment2
import cn.zennevan.www.app.net.response.liveMyListResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.RoundedCornersTransformation
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.databinding.FragmentMyLiveBinding
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.ui.activity.LiveDescActivity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.Subscribe

class MyLiveFragment : BaseLazyLoadFragment2(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    companion object {
        val ARG_PARAM1 = "ARG_PARAM1"
        val ARG_PARAM2 = "ARG_PARAM2"

        @JvmStatic
        fun newInstance(type:String, param2: String): MyLiveFragment {
            var fragment = MyLiveFragment()
            var bundle = Bundle()
            bundle.putString(ARG_PARAM1, type)
            bundle.putString(ARG_PARAM2, param2)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Decides whether the next successful response is appended (load more) or replaces the list
     * (refresh). It is reset by onRefresh and when a load-more response is handled.
     */
    internal var isOnLoadMore = false
    /**
     * Each netWork subscription is added here, so onDestroyView can cancel requests that are still
     * running before their callbacks touch the destroyed views.
     */
    private val mDisposables = CompositeDisposable()
    /**
     * Built in initView and set as the list's empty view when a refresh returns no rows or the
     * response status is not 1.
     */
    var noDataView:View? = null
    lateinit var viewBinding: FragmentMyLiveBinding
    /**
     * Both adapters are created again in initView, and the click listeners read these fields, so
     * they must point at the adapters that are actually attached.
     */
    var mMyCateAdapter = MyCateAdapter()
    var mMyAdapter = MyDataAdapter()
    /**
     * Overwritten by response.page.pageSize on every successful response and used as the last-page
     * test: with pageSize 10, a page of 7 rows calls loadMoreEnd.
     */
    var PARGE_MAX_ROW = 10
    /**
     * Starts at 1, is reset to 1 by onRefresh, is incremented before a load-more request, and is
     * decremented again when that load-more gets a status other than 1.
     */
    var curParge = 1
    /**
     * Set from the tapped category's id and sent with every request until another category is
     * tapped.
     */
    var cate_id = ""
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)
        var view = LayoutInflater.from(mContext).inflate(R.layout.fragment_my_live,null)
        var binding = FragmentMyLiveBinding.bind(view)
        viewBinding = binding
        if (binding != null) {
            with(viewBinding){
                //分类
                cateRv.apply {
                    // Horizontal layout, so the categories scroll sideways above the main list.
                    layoutManager = LinearLayoutManager(this@MyLiveFragment.context,RecyclerView.HORIZONTAL,false)
                    mMyCateAdapter = MyCateAdapter().apply {
                        setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                // Stores the id as a string and reloads from page 1. The
                                // highlighted category is not set here; it comes from each item's
                                // act field once the response replaces the category data.
                                cate_id = "" + mMyCateAdapter.data[position].id
                                this@MyLiveFragment.onRefresh()
                            }

                        })
                    }
                    adapter = mMyCateAdapter

                }
                // A swipe-down gesture calls this fragment's onRefresh.
                swipeLayout.setOnRefreshListener(this@MyLiveFragment)
                RecyclerViewUtils.configRecyclerView(mRecyclerView, LinearLayoutManager(context))
                mMyAdapter = MyDataAdapter().apply {
                    // The adapter calls onLoadMoreRequested when the user scrolls to the end of
                    // the list.
                    setOnLoadMoreListener(this@MyLiveFragment)
                }
                mMyAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        var bean = mMyAdapter.data[position]
                        // Opens the detail screen for the tapped row, using its live_id.
                        LiveDescActivity.startLiveDescActivity(mContext, bean.live_id)
                    }

                })
                mMyAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        when (view!!.id) {
                            else -> {

                            }
                        }
                    }
                })
                mRecyclerView.adapter = mMyAdapter

                // First load, which is page 1 of the current category.
                onRefresh()
            }
        }
        return view
    }

    /**
     * EventBus delivers every posted BaseEvent here, and any action other than REFRESH_CUSTOMER is
     * ignored.
     */
    @Subscribe
    fun receive(event: BaseEvent) {
        try {
            // Reloads from page 1 through onRefresh. The result then goes through the
            // same append or replace branch as any other response.
            if ("REFRESH_CUSTOMER".equals(event.action)){
                onRefresh()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Runs from doOnSubscribe in netWork. It shows the spinner and disables swipe, so the user
     * cannot start a second refresh while a request is running.
     */
    fun enableswipeLayout(){
        LogUtils.e("enableswipeLayout")
        viewBinding.swipeLayout.isRefreshing = true
        viewBinding.swipeLayout.isEnabled = false
        showLoading()
    }
    /**
     * Runs from doFinally when a request ends by success, error or disposal. The try keeps an
     * exception from these view calls from reaching the Rx chain.
     */
    fun disenableswipeLayout(){
        LogUtils.e("disenableswipeLayout")
        try {
            viewBinding.swipeLayout.isRefreshing = false
            viewBinding.swipeLayout.isEnabled = true
            hideLoading()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Sets page 1 and refresh mode, so onNext replaces the list instead of appending to it.
     */
    override fun onRefresh() {
        isOnLoadMore = false
        curParge = 1 //重置分页参数
        netWork()
    }

    /**
     * Clears the subscriptions before the base class tears down the view, so a late onNext or
     * doFinally does not update views that are gone.
     */
    override fun onDestroyView() {
        mDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Moves to the next page in append mode. If the response status is not 1, onNext moves
     * curParge back, so the next attempt asks for the same page again.
     */
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        curParge++ //下一页
        netWork()
    }

    private fun netWork(){
        // The repository is obtained again on every call and sends cate_id and curParge as the
        // page string.
        var model = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(
                CommonRepository::class.java)
        // 获取数据逻辑开始
        model.livemyList(cate_id, "$curParge")
                .subscribeOn(Schedulers.io())
                .retryWhen(
                        RetryWithDelay(
                                Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond
                        )
                )
                .doOnSubscribe {
                    // Because of the later subscribeOn(mainThread), this subscription callback
                    // runs on the main thread while the request itself runs on io, so touching the
                    // views here is allowed.
                    enableswipeLayout()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disenableswipeLayout() }  //加载结束关闭加载动画
                .doOnSubscribe { mDisposables.add(it) }
                .subscribe(object :
                        ErrorHandleSubscriber<liveMyListResponse>(
                                ArtUtils.obtainAppComponentFromContext(
                                        mContext
                                ).rxErrorHandler()
                        ) {
                    // Runs on the main thread because of observeOn. Any exception is caught below,
                    // so a malformed response only logs.
                    override fun onNext(response: liveMyListResponse) {
                        try {
                            // Only status 1 counts as success. Any other value goes to the failure
                            // branch.
                            if (response.status == 1) {
                                try {
                                    // The category strip is replaced on every success, load-more
                                    // included, which keeps each item's act state in step with the
                                    // server.
                                    mMyCateAdapter.setNewData(response.cate)
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                                //解析设置分页参数
                                PARGE_MAX_ROW = response.page.pageSize
                                var data = response.data
                                // Append branch. The flag is cleared first, so a later refresh is
                                // not handled as load-more.
                                if(isOnLoadMore){
                                    isOnLoadMore = false
                                    mMyAdapter.loadMoreComplete()
                                    if(data.size>0){ // 有数据返回
                                        LogE( "加载更多，updateRecyclerView")
                                        mMyAdapter.loadMoreComplete()
                                        mMyAdapter.addData(data)
                                        // A full page leaves load-more enabled. With pageSize 10,
                                        // rows 1 to 9 end paging, and 10 rows allow another
                                        // request.
                                        if(data.size< PARGE_MAX_ROW){
                                            LogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                            mMyAdapter.loadMoreEnd()
                                        }
                                    }else{  //没有数据返回
                                        LogE( "加载更多，没有数据")
                                        mMyAdapter.loadMoreEnd()
                                    }
                                }else{ // 刷新
                                    if(data.size>0){ // 有数据返回
                                        LogE("刷新，添加数据")
                                        // A refresh replaces all rows, dropping any pages loaded
                                        // earlier.
                                        mMyAdapter.setNewData(data)
                                        if(data.size< PARGE_MAX_ROW){
                                            LogE("刷新 数量不够多，最后一页数据：" + data.size)
                                            mMyAdapter.loadMoreEnd()
                                        }
                                    }else{   //没有数据返回
                                        LogE("刷新，没有数据")
                                        // Clears old rows, stops load-more and shows the empty
                                        // view for a refresh that returns nothing.
                                        mMyAdapter.setNewData(ArrayList<liveMyListResponse.DataBean>())
                                        mMyAdapter.loadMoreEnd()
                                        mMyAdapter.setEmptyView(noDataView)

                                    }
                                }

                            } else {
                                // Failure branch. Example: a load-more for page 3 fails, curParge
                                // goes back to 2, and the next load-more request asks for 3 again.
                                mMyAdapter.setEmptyView(noDataView)
                                if(isOnLoadMore){
                                    isOnLoadMore = false
                                    curParge--
                                    mMyAdapter.loadMoreFail()
                                }
                                ToastUtils.showShort("数据请求失败")
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                    }

                })
    }


    /**
     * Binds one live row. The cover is center-cropped and given 6 dp rounded corners, and the text
     * fields go through printNoNull.
     */
    class MyDataAdapter : BaseQuickAdapter<liveMyListResponse.DataBean, BaseViewHolder>(R.layout.item_my_live_fragment) {
        override fun convert(helper: BaseViewHolder, item: liveMyListResponse.DataBean?) {
            try {
                Glide.with(mContext).asBitmap().load(item!!.cover_img)
                    .apply(RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCornersTransformation(DpUtils.convertDpToPixel(6F, mContext).toInt(), 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(helper.getView<ImageView>(R.id.picIv))
            }catch (e:Exception){
                e.printStackTrace()
            }
            helper.setText(R.id.titleTv, item!!.title.printNoNull())
            helper.setText(R.id.descTv, item.time_text.printNoNull())
            helper.setText(R.id.desc1, item.browse_num.printNoNull())
            helper.setText(R.id.desc3, item.sale_num.printNoNull())

            helper.setText(R.id.desc2Tv, item.user_tag_text.printNoNull())
            // Status 0 shows the appointment count and statuses 1 and 2 show the watch count, each
            // with its own icon. Any other value only sets the not-started icon.
            var statusIv = when(item.status){
                0 -> {  // 未开播
                    helper.setText(R.id.title2Tv, "预约数")
                    helper.setText(R.id.desc2, item.appointment_num.printNoNull())
                    R.drawable.ic_live_no_start
                }
                1 -> {  //直播中
                    helper.setText(R.id.title2Tv, "观看量")
                    helper.setText(R.id.desc2, item.watch_num.printNoNull())
                    R.drawable.ic_live_ing
                }
                2 -> {  //直播结束
                    helper.setText(R.id.title2Tv, "观看量")
                    helper.setText(R.id.desc2, item.watch_num.printNoNull())
                    R.drawable.ic_live_end
                }
                else->{
                    R.drawable.ic_live_no_start
                }
            }
            helper.getView<ImageView>(R.id.liveStatusIv).setImageResource(statusIv)
        }


    }

    /**
     * Binds one category chip. act equal to 1 draws it green as selected, and any other value
     * draws it grey.
     */
    class MyCateAdapter  : BaseQuickAdapter<liveMyListResponse.CateBean, BaseViewHolder>(R.layout.item_fragment_my_article_cate) {
        override fun convert(helper: BaseViewHolder, item: liveMyListResponse.CateBean?) {
            helper.setText(R.id.mySendBt, item!!.name.printNoNull())
            if(item.act == 1){  //选中状态
                helper.setTextColor(R.id.mySendBt, Color.parseColor("#2FA327"))
            }else{  //非选中状态
                helper.setTextColor(R.id.mySendBt, Color.parseColor("#BBB8B9"))
            }
        }

    }
}
