/*
 * Shows a paged list of customer records fetched for the "uid" stored in SPUtils, in a
 * RecyclerView with pull-to-refresh and load-more. The first request runs when the fragment first
 * becomes visible. After that, onRefresh resets page to 1 and onLoadMoreRequested advances it, and
 * both call netWork, which reads page to decide whether to replace or append the adapter's data. A
 * failed or non-success response steps page back so the same page is requested again. Tapping a
 * row opens ModifyCustomerDataActivity with that row's customerId.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.NoStoreTouristSource
import cn.zennevan.www.mvp.model.entity.TouristSourceResponse
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter
import cn.zennevan.www.mvp.ui.activity.ModifyCustomerDataActivity

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class NoStoreTouristSourceFragment : BaseFragment<AdgetposterPresenter>(), View.OnClickListener
    , BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private var mInflate: View? = null
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }

    // The inflated layout is cached in mInflate, so a later call returns the same view instead of
    // inflating a new one.
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (mInflate==null){
            mInflate=inflater!!.inflate(R.layout.fragment_no_store_tourist_source,container,false)
        }
        try {
            // A view can have only one parent, so a cached view still attached to an old container
            // is detached before being returned. When it has no parent, the cast throws and the
            // catch lets the method go on.
            val parent = mInflate!!.getParent() as ViewGroup
            parent?.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mInflate!!
    }

    override fun setData(data: Any?) {

    }
    private var touristSourceList: List<TouristSourceResponse.Result.List> = ArrayList<TouristSourceResponse.Result.List>()

    override fun initData(savedInstanceState: Bundle?) {
        // This needs the view from initView, and it must run before any response arrives, because
        // netWork uses adapter with !!.
        view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(mContext)
        adapter = object : BaseQuickAdapter<NoStoreTouristSource.Result, BaseViewHolder>(R.layout.item_no_store_tourist_source, ArrayList<NoStoreTouristSource.Result>()) {

            // Binds one customer row: avatar, nickname, a sex icon, phone and creation time text.
            // The !! on item throws if the row is null.
            override fun convert(helper: BaseViewHolder, item: NoStoreTouristSource.Result?) {

                var head: RImageView = helper.getView(R.id.avatar)
                var tv: TextView = helper.getView(R.id.tv_name)
                var sex: ImageView = helper.getView(R.id.sex)
                var tv_phone: TextView = helper.getView(R.id.tv_phone)
                var tv_create_time: TextView = helper.getView(R.id.tv_create_time)
                // The avatar is loaded through the app component's image loader with center crop,
                // and a placeholder is shown until the image arrives.
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                        .builder()
                        .url(item!!.avatar)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(head)
                        .build())
                tv.text = item.nickname
                // "1" and "2" show the icon. Any other value hides it.
                when (item.sex) {
                    "0" -> sex.setVisibility(View.GONE)
                    "1" -> {
                        sex.setVisibility(View.VISIBLE)
                        sex.setImageResource(R.drawable.icon_man)
                    }
                    "2" -> {
                        sex.setVisibility(View.VISIBLE)
                        sex.setImageResource(R.drawable.icon_woman)
                    }
                    else -> sex.setVisibility(View.GONE)
                }
                tv_phone.text = item.tel
                tv_create_time.text = item.createTimeText
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rv).setAdapter(adapter)
        // Scrolling to the end of the list calls onLoadMoreRequested on this fragment.
        adapter!!.setOnLoadMoreListener(this, view!!.findViewById<RecyclerView>(R.id.rv))
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl).setOnRefreshListener(this)
        adapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // The position indexes the adapter's own data list, which holds
                // NoStoreTouristSource.Result rows. The !! on customerId requires every row to
                // carry one.
                var result: NoStoreTouristSource.Result? = adapter!!.data[i] as NoStoreTouristSource.Result
                ModifyCustomerDataActivity.startModifyCustomerDataActivity(mContext!!, result!!.customerId!!)
            }
        }
    }

    override fun onClick(v: View?) {
    }

    var touristSource: TouristSourceResponse.Result? = null

    companion object {

        fun newInstance(): NoStoreTouristSourceFragment {
            return NoStoreTouristSourceFragment()
        }
    }

    private var isFirst: Boolean = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The isFirst flag limits this automatic load to the first time the fragment is shown;
        // later loads come only from refresh or load-more.
        if (isVisibleToUser && isFirst) {
            netWork()
            isFirst = false
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    var adapter: BaseQuickAdapter<NoStoreTouristSource.Result, BaseViewHolder>? = null

    // Requests the page currently held in page, so callers set page before calling this.
    private fun netWork() {
        val uid = SPUtils.getInstance().getString("uid")
        // The request runs on the io thread. The later subscribeOn(mainThread) governs the
        // doOnSubscribe above it, so the loading dialog opens on the main thread. onNext, onError
        // and doFinally also run on the main thread.
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .noStoreCustomer(uid, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe { disposable ->
                    //显示加载框
                    showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    //隐藏加载框
                    val srl = view?.findViewById<SwipeRefreshLayout>(R.id.srl)
                    // doFinally runs after both success and error, so the refresh spinner and
                    // dialog always close. The view may already be gone, which is why it is looked
                    // up with a safe call.
                    if (srl != null) {
                        srl.isRefreshing = false
                    }
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<NoStoreTouristSource>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(response: NoStoreTouristSource) {
                        // Only status 1 is treated as success; any other status shows a toast
                        // and undoes a pending load-more page.
                        if (response.status == 1) {
                            val page = response.page
                            // The !! requires the response to carry a page size.
                            val totalpage = page.pageSize!!
                            // Page 1, whether from the first load or a refresh, replaces the list.
                            // Any later page closes the load-more footer and appends rows; a null
                            // result appends nothing.
                            if (this@NoStoreTouristSourceFragment.page == 1) {
                                adapter!!.setNewData(response.result)
                            } else {
                                adapter!!.loadMoreComplete()
                                adapter!!.addData(response.result ?: ArrayList())
                            }
                            if (response.result != null) {
                                // Getting fewer rows than the page size marks the end of the list.
                                // For example, pageSize 10 with 7 rows calls loadMoreEnd, so no
                                // further load-more is requested.
                                if (response.result.size < totalpage) {
                                    adapter!!.loadMoreEnd()
                                }
                            }
                        } else {
                            ToastUtils.showShort("数据请求失败")
                            onLoadMoreFailed()
                        }
                    }

                    override fun onError(t: Throwable) {
                        // super passes the error to the app's rxErrorHandler before the page is
                        // rolled back.
                        super.onError(t)
                        onLoadMoreFailed()
                    }
                }
                )

    }

    fun showLoading() {
        LoadingDialogUtils.showLoading(mContext)
    }

    fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    // The current page number, starting at 1. It is shared by netWork, onRefresh,
    // onLoadMoreRequested and onLoadMoreFailed.
    var page: Int = 1

    private fun onLoadMoreFailed() {
        // Undoes the increment made by onLoadMoreRequested. For example, if page 3 fails, page
        // drops back to 2, so the next load-more asks for page 3 again. A failure on page 1 leaves
        // page unchanged.
        if (page > 1) {
            page--
            adapter?.loadMoreFail()
        }
    }

    override fun onLoadMoreRequested() {
        // The increment comes before netWork because netWork reads page when it builds the
        // request.
        page++
        netWork()
    }

    var handler: Handler = Handler()
    override fun onRefresh() {
        // Resetting to 1 makes onNext replace the adapter's data instead of appending to it.
        page = 1
        netWork()
    }
}
