/*
 * Shows one tab of verification records in a paged, pull-to-refresh list. The tab's status code
 * arrives in the fragment arguments. It is sent with each request and also picks each row's label
 * and colours. onRefresh and onLoadMoreRequested only set page and call getData. getData fetches
 * that page for the stored uid, status and keywords, then either replaces or appends the adapter
 * data. doSearch stores new keywords and reloads at once only while this tab is visible to the
 * user.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseFragment
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.VerificationBean

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_verification.*

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class VerificationFragment : MyBaseFragment(), BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Read from ARG_PARAM1 in onCreate. It stays 0 when the fragment has no arguments, which
     * selects the first request filter and the first styling branch in convert.
     */
    private var verification_status = 0
    var adapter: BaseQuickAdapter<VerificationBean.ListBean, BaseViewHolder>? = null
    /**
     * 1-based page that getData sends. A failed later page is stepped back so the next load-more
     * asks for the same page again: if page 3 fails, page returns to 2 and the next load-more
     * requests 3.
     */
    var page = 1
    /**
     * Mirrors setUserVisibleHint. doSearch reads it to decide whether to reload immediately.
     */
    var isVisibleToUser = false
    /**
     * Sent with every request. doSearch replaces it, so a hidden tab uses the new value on its
     * next refresh or load-more.
     */
    var keywords: String? = ""
    var state: String = ""

    companion object {
        @JvmStatic
        fun newInstance(param1: Int, param2: String) = VerificationFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            verification_status = it.getInt(ARG_PARAM1, 0)
            param2 = it.getString(ARG_PARAM2)

        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // initAdapter must run first: getData's callbacks use adapter through !!, and the srl
        // refresh listener is set there.
        initAdapter()
        getData()
    }

    private fun initAdapter() {
        rv.layoutManager = LinearLayoutManager(mContext)
        // Built once per initAdapter call and set as the adapter's empty view below, so it appears
        // whenever the list holds no rows.
        val view = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "暂无数据", null)
        adapter = object : BaseQuickAdapter<VerificationBean.ListBean, BaseViewHolder>(
            R.layout.item_verfication,
            ArrayList()
        ) {
            override fun convert(helper: BaseViewHolder, item: VerificationBean.ListBean?) {
                val tvPhone = helper.getView<TextView>(R.id.tvPhone)
                val tvVerfication = helper.getView<TextView>(R.id.tvVerfication)
                val tvEndTime = helper.getView<TextView>(R.id.tvEndTime)
                val tvState = helper.getView<TextView>(R.id.tvState)
                val tvCall = helper.getView<TextView>(R.id.tvCall)
                // Each row shows the item's nickname, verification code, end time and phone number
                // in the matching TextViews.
                tvPhone.text = item!!.nickname
                tvVerfication.text = item.verification_code
                tvEndTime.text = item.end_time
                tvCall.text = item.tell

                // The state label and colours follow the tab this fragment shows
                if (verification_status == 0) {
                    tvState.text = "待核销"
                    tvState.setTextColor(Color.parseColor("#F92D31"))
                    tvPhone.setTextColor(Color.parseColor("#222222"))
                    tvVerfication.setTextColor(Color.parseColor("#444444"))
                    tvEndTime.setTextColor(Color.parseColor("#444444"))
                    tvCall.setTextColor(Color.parseColor("#444444"))

                } else if (verification_status == 1) {
                    tvState.text = "已核销"
                    tvState.setTextColor(Color.parseColor("#666666"))
                    tvPhone.setTextColor(Color.parseColor("#222222"))
                    tvVerfication.setTextColor(Color.parseColor("#444444"))
                    tvEndTime.setTextColor(Color.parseColor("#444444"))
                    tvCall.setTextColor(Color.parseColor("#444444"))

                } else {
                    tvState.text = "已过期"
                    tvState.setTextColor(Color.parseColor("#AAAAAA"))
                    tvPhone.setTextColor(Color.parseColor("#AAAAAA"))
                    tvVerfication.setTextColor(Color.parseColor("#AAAAAA"))
                    tvEndTime.setTextColor(Color.parseColor("#AAAAAA"))
                    tvCall.setTextColor(Color.parseColor("#AAAAAA"))

                }


                val portrait = helper.getView<ImageView>(R.id.ivPortrait)
                // Loads the avatar into ivPortrait, centre-cropped and circular, with def_avstar
                // shown until the image arrives.
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                    mContext,
                    ImageConfigImpl
                        .builder()
                        .url(item.avatar)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.def_avstar)
                        .imageView(portrait)
                        .isCircle(true)
                        .build()
                )
            }
        }
        rv.adapter = adapter
        // Shown by the adapter in place of rows whenever its data is empty, for example after a
        // first page with no items.
        adapter!!.emptyView = view
        adapter!!.setOnLoadMoreListener(this)
        srl.setOnRefreshListener(this)
    }

    private fun getData() {
        val uid = SPUtils.getInstance().getString("uid")
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .verification(uid, page,verification_status,keywords)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                // The subscribeOn(mainThread) that follows makes this callback run on the main
                // thread. The request itself runs on io.
                showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs after both success and error. srl is checked because the view may already
                // be gone when the request ends.
                if (srl != null) srl.isRefreshing = false
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<VerificationBean>(
                ArtUtils.obtainAppComponentFromContext(
                    mContext
                ).rxErrorHandler()
            ) {
                override fun onNext(response: VerificationBean) {
                    // Only status 1 updates the list. Any other status toasts the server's
                    // message; a failed later page is asked for again.
                    if (response.status == 1) {
                        val pageSize = response.page.pageSize
                        if (page == 1) {
                            // Page 1 replaces the whole list, which also covers a search or
                            // refresh. Later pages finish the load-more state and append.
                            adapter!!.setNewData(response.list)
                        } else {

                            adapter!!.loadMoreComplete()
                            adapter!!.addData(response.list)
                        }
                        // A short page ends paging. For example, with pageSize 10 and 7 items
                        // received, no further load-more fires. The check runs after both replace
                        // and append.
                        if (response.list.size < pageSize) {
                            adapter!!.loadMoreEnd()
                        }
                    } else {
                        ToastUtils.showShort(response.info)
                        if (page > 1) {
                            page--
                            adapter!!.loadMoreFail()
                        }
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // Same rollback as the failed-status branch, so a retry after loadMoreFail
                    // requests the same page again.
                    if (page > 1) {
                        page--
                        adapter!!.loadMoreFail()
                    }
                }
            })
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_verification
    }

    override fun setData(data: Any?) {}
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    fun doSearch(keywords: String?) {
        this.keywords = keywords
        // A hidden tab only stores the keywords, so no request goes out for a tab the user cannot
        // see.
        if (isVisibleToUser) {
            onRefresh()
        }
    }

    override fun onLoadMoreRequested() {
        // The page is advanced before fetching. The failure paths in getData undo this increment.
        page++
        getData()
    }

    override fun onRefresh() {
        // Resetting to 1 makes onNext replace the list instead of appending to it.
        page = 1
        getData()
    }
}
