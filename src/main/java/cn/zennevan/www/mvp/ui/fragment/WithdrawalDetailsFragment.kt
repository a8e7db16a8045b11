/*
 * Shows a paged list of withdrawal records for one `type` value that is passed in through the
 * fragment arguments. `newInstance` stores `type` and `onCreate` reads it back. `initView`
 * inflates the layout once and reuses it, and `initData` builds the adapter and wires load-more,
 * swipe-refresh and item clicks. `netWork` fetches the current `page` for the stored uid,
 * replacing the list on page 1 and appending on later pages. `onRefresh` and `onLoadMoreRequested`
 * move `page` before each fetch, and `onLoadFailed` steps it back. Type 0 loads from `initData`,
 * while other types load the first time they become visible.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.NoStoreTouristSource
import cn.zennevan.www.mvp.model.entity.TouristSourceResponse
import cn.zennevan.www.mvp.model.entity.WithdrawalDetailsResponse
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter
import cn.zennevan.www.mvp.ui.activity.ModifyCustomerDataActivity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_withdrawal_details.*
import me.jessyan.art.base.BaseFragment
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class WithdrawalDetailsFragment : BaseFragment<AdgetposterPresenter>()
    ,BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in `initData`; `netWork` dereferences it with `!!`, so it must exist before any
     * response arrives.
     */
    private var adapter: BaseQuickAdapter<WithdrawalDetailsResponse.Result.List, BaseViewHolder>? = null

    companion object {
        @JvmStatic
        fun newInstance(type: Int): WithdrawalDetailsFragment {
            // The "type" key written here must match the key `onCreate` reads.
            var fragment = WithdrawalDetailsFragment()
            var bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setData(data: Any?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (null != bundle) {
            // A missing key yields 0, the type that loads immediately in `initData`.
            type = bundle!!.getInt("type", 0)
        }
    }

    var touristSource: TouristSourceResponse.Result? = null
    var type = 0
    var handler = Handler()
    /**
     * One-based page number sent to the server. Page 1 means the list is replaced, and higher
     * pages are appended.
     */
    var page = 1
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is kept in `mInflate` and reused when the fragment's view is created again.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_withdrawal_details, container, false)
        }
        try {
            // A reused view can still be attached to its previous container, so it is detached
            // before being returned. On the first inflation the parent is null, the cast throws,
            // and the catch absorbs it.
            val parent = mInflate!!.parent as ViewGroup
            parent?.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mInflate!!
    }

    private var mInflate: View? = null

    override fun initData(savedInstanceState: Bundle?) {
        rv.layoutManager = LinearLayoutManager(mContext)

        adapter = object : BaseQuickAdapter<WithdrawalDetailsResponse.Result.List, BaseViewHolder>(R.layout.item_withdrawal_details,
                ArrayList()
        ) {
            override fun convert(helper: BaseViewHolder, item: WithdrawalDetailsResponse.Result.List?) {
                var createTimeText = helper.getView<TextView>(R.id.createTimeText)
                var statusText = helper.getView<TextView>(R.id.statusText)
                var bankUsername = helper.getView<TextView>(R.id.bankUsername)
                var bankCard = helper.getView<TextView>(R.id.bankCard)
                var money = helper.getView<TextView>(R.id.money)


                createTimeText.text = item!!.createTimeText
                statusText.text =  item!!.statusText
                bankUsername.text =  "姓名："+item!!.bankUsername
                bankCard.text =  "银行卡号："+item!!.bankCard
                money.text =  "¥"+item!!.money


                // Any other status leaves the color unchanged, so a recycled row keeps whatever
                // color its previous item set.
                when(item.status){
                    "0" -> statusText.setTextColor(Color.parseColor("#333333"))
                    "1" -> statusText.setTextColor(Color.parseColor("#52BE49"))
                    "2" -> statusText.setTextColor(Color.parseColor("#FF0A07"))
                }
            }
        }
        rv.adapter = adapter
        // Passing `rv` lets the adapter call `onLoadMoreRequested` when the list scrolls to its
        // end.
        adapter?.setOnLoadMoreListener(this, rv)
        srl.setOnRefreshListener(this)

        // Only a customer row opens ModifyCustomerDataActivity; withdrawal rows carry no customerId,
        // so tapping one does nothing.
        adapter!!.setOnItemClickListener(object  : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val result = adapter!!.data[position] as? NoStoreTouristSource.Result ?: return
                val customerId = result.customerId
                ModifyCustomerDataActivity.startModifyCustomerDataActivity(mContext,customerId)
            }
        })


        // Other types wait for `setUserVisibleHint`.
        if (type == 0) {
            netWork()
        }
    }

    // Tabs other than type 0 load their data the first time they become visible
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // `isFirst` is cleared only for types other than 0, so each of those loads at most
            // once through this path.
            if (isFirst) {
                if (type != 0) {
                    netWork()
                    isFirst = false
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Because of the second `subscribeOn`, `doOnSubscribe` runs `showLoading` on the main thread,
     * while the request itself runs on the io scheduler and is retried with a delay before an
     * error reaches the subscriber.
     */
    private fun netWork() {
        var uid = SPUtils.getInstance().getString("uid")
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository)
                .withdrawalList( uid, type, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable ->
                    showLoading()
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // `doFinally` runs on completion, on error and on disposal, so the refresh
                    // spinner and loading dialog are cleared in every case.
                    if (srl != null) {
                        srl.isRefreshing = false  //如果在请求的时候 退出 会触发这个方法
                    }
                    hideLoading()
                }

                .subscribe(object : ErrorHandleSubscriber<WithdrawalDetailsResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(response: WithdrawalDetailsResponse) {
                        if (response.status == 1) {
                            var pageSize = response.page.pageSize
                            // Page 1 replaces the data, which covers both the first load and a
                            // pull-to-refresh. Later pages close the pending load-more and then
                            // append.
                            if (page == 1) {
                                adapter!!.setNewData(response.result.list)
                            } else {
                                adapter!!.loadMoreComplete()
                                adapter!!.addData(response.result.list)
                            }
                            if (response.result != null) {
                                // A short page marks the end. With a `pageSize` of 10 and 4 items
                                // returned, `loadMoreEnd` stops further load-more calls.
                                if (response.result!!.list.size < pageSize) {
                                    adapter!!.loadMoreEnd()
                                }
                            }
                        } else {
                            // A non-1 status is treated like a network error, so the page counter
                            // is rolled back as well.
                            ToastUtils.showShort("数据请求失败")
                            onLoadFailed()
                        }
                    }

                    override fun onError(t: Throwable) {
                        // The superclass forwards the error to the app's rxErrorHandler before the
                        // page rollback.
                        super.onError(t)
                        onLoadFailed()
                    }
                })
    }

    private fun onLoadFailed() {
        // Rolls back the increment from `onLoadMoreRequested`, so the next load-more requests the
        // same page again. For example, page 3 fails, `page` becomes 2, and the next scroll asks
        // for 3 again. A failure on page 1 leaves `page` unchanged.
        if (page > 1) {
            page--
            adapter?.loadMoreFail()
        }
    }

    fun showLoading() {
        LoadingDialogUtils.showLoading(mContext)
    }

    fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    /**
     * Starts true so a type other than 0 fetches the first time it is shown.
     */
    private var isFirst = true
    private val touristSourceList = ArrayList<TouristSourceResponse.Result.List>()
    override fun onLoadMoreRequested() {
        // Advanced before the request; `onLoadFailed` undoes it if the request fails.
        page++
        netWork()
    }

    override fun onRefresh() {
        // Resetting to 1 makes `onNext` replace the list instead of appending to it.
        page = 1
        netWork()
    }


    /**
     * No presenter is supplied, and data is fetched directly through the repository in `netWork`.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return  null
    }
}
