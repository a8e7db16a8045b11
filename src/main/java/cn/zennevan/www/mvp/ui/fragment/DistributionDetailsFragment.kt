/*
 * Shows one tab of coupon-bag detail entries as a list of avatar, name and description rows, with
 * pull-to-refresh and a search hook. The host creates it through newInstance, which stores the tab
 * id in the arguments, and onCreate reads the id back. initData sets up the RecyclerView adapter
 * before the first getData call. getData fetches details for the saved uid, tab id and keywords,
 * replaces the adapter's items when the status is successful, and ends the load-more footer.
 * Refresh, load-more and doSearch all lead to getData, but doSearch triggers it only while the tab
 * is marked visible.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseFragment
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.CouponBagDetailsResponse
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.widget.RImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_distribution.*
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Bundle key shared by newInstance and onCreate; if the two disagree, tabId falls back to 0.
 */
private const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [DistributionDetailsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DistributionDetailsFragment : MyBaseFragment(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Tab id sent with every details request; it stays 0 when no argument was supplied.
     */
    private var tabId: Int = 0

    var page = 1

    /**
     * Keyword sent with each request; it stays "0" until doSearch replaces it.
     */
    private var keywords = "0"

    var adapter: BaseQuickAdapter<CouponBagDetailsResponse.DetailsBean, BaseViewHolder>? = null
    lateinit var emptyView: View

    /**
     * Mirrors the latest setUserVisibleHint value so that doSearch can avoid reloading tabs that
     * are not shown.
     */
    var isVisibleToUser = false

    var handler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the id in onCreate means tabId is set before initData sends the first request.
        arguments?.let { tabId = it.getInt(ARG_PARAM1, 0) }
    }

    override fun setData(data: Any?) {

    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_distribution
    }

    override fun initData(savedInstanceState: Bundle?) {
        initAdapter()
        getData()
    }

    private fun initAdapter() {
        rv.layoutManager = LinearLayoutManager(mContext)
        // The adapter shows this view whenever its item list is empty, for example when the first
        // response has no details.
        emptyView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "暂无数据", null)
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        adapter = object : BaseQuickAdapter<CouponBagDetailsResponse.DetailsBean, BaseViewHolder>(R.layout.item_distribution, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: CouponBagDetailsResponse.DetailsBean?) {
                val imageView = helper.getView<RImageView>(R.id.imageHead)

                val name = helper.getView<TextView>(R.id.tv_name)

                val des = helper.getView<TextView>(R.id.tvDes)

                // Loads the avatar as a center-cropped circle and shows the default drawable until
                // the image arrives.
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder()
                        .url(item!!.pic)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.def_avstar)
                        .imageView(imageView)
                        .isCircle(true)
                        .build())

                name.text = item.name

                des.text = item.des

            }
        }
        rv.adapter = adapter
        adapter!!.setEmptyView(emptyView)

        // Load-more callbacks come back to onLoadMoreRequested, and swipe gestures on srl come
        // back to onRefresh.
        adapter!!.setOnLoadMoreListener(this)

        srl.setOnRefreshListener(this)
    }


    private fun getData() {
        val uid = SPUtils.getInstance().getString("uid")

        ArtUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .createRepository(CommonRepository::class.java)
                .CouponBagDetails(uid,1, tabId, keywords)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe {
                    showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after success, error or disposal, so the spinner and loading
                    // indicator are cleared in every case. srl is checked because the synthetic
                    // view reference can be null once the view is gone.
                    if (srl != null) {
                        srl!!.isRefreshing = false
                    }
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<CouponBagDetailsResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(data: CouponBagDetailsResponse) {
                        // Status 1 counts as success; any other value shows the server's info text
                        // as a toast.
                        if (data.status == 1) {

                            if (data.detailsList != null) {
                                // setNewData replaces the whole list rather than appending to it,
                                // and a null list leaves the current rows in place.
                                adapter!!.setNewData(data.detailsList)
                            }
                            // Marks that no further pages exist, so the footer stops requesting
                            // more.
                            adapter!!.loadMoreEnd()
                        } else {
                            ToastUtils.showShort(data.info)
                        }
                    }
                })
    }

    override fun onLoadMoreRequested() {
        page++
        getData()
    }

    override fun onRefresh() {
        page = 1
        getData()
    }

    override fun onClick(v: View?) {

    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment DistributionDetailsFragment.
         */
        @JvmStatic
        fun newInstance(param1: Int) =
                DistributionDetailsFragment().apply {
                    // Keeping the tab id in the arguments lets it survive when the system
                    // recreates the fragment.
                    arguments = Bundle().apply {
                        putInt(ARG_PARAM1, param1)

                    }
                }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        this.isVisibleToUser = isVisibleToUser
    }


    fun doSearch(keywords: String?) {
        this.keywords = keywords!!
        // Hidden tabs keep the new keyword and use it on their next request instead of reloading
        // right away.
        if (isVisibleToUser) {
            onRefresh()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any callbacks posted to the shared handler so that none run after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

}
