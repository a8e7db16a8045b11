/*
 * Shows a ranked customer list with three summary totals, fetched page by page from
 * CommonRepository.customerRank and drawn by an inline BaseQuickAdapter. Refresh, radio selection
 * and load-more all go through netWork, which reads the shared page, type and order fields, so
 * callers set those fields first. A page-1 response replaces the list and puts an empty
 * placeholder first, which the adapter draws as a column header; later pages are appended. A
 * failed load-more moves page back by one, so the next attempt asks for the same page again.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.TouristSourceResponse
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter
import cn.zennevan.www.mvp.ui.activity.ModifyCustomerDataActivity

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_tourist_source.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * 客源Fragment
 */
class TouristSourceFragment : BaseFragment<AdgetposterPresenter>(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    override fun onClick(v: View?) {
    }


    var adapter: BaseQuickAdapter<TouristSourceResponse.Result.List, BaseViewHolder>? = null
    private var mInflate: View? = null
    var touristSource: TouristSourceResponse.Result? = null
    var handler = Handler()
    /**
     * Page number sent to customerRank; starts at 1, goes up on load-more and is reset to 1 by
     * refresh and by radio changes.
     */
    var page = 1
    /**
     * Ranking category sent with each request: 1, 2 or 3 depending on which radio button is
     * checked.
     */
    var type = 1
    var order = 1
    /**
     * Backing list given to the adapter on page 1; index 0 holds an empty placeholder row, so real
     * customers start at index 1.
     */
    private var touristSourceList: MutableList<TouristSourceResponse.Result.List> = mutableListOf()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The layout is inflated only on the first call and the same view is returned on later
        // calls.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_tourist_source, container, false)
        }

        // 复用的视图可能仍挂在旧的父布局上，返回前先将其移除
        try {
            // A view with no parent makes this cast throw; the catch absorbs that, so the view is
            // returned either way.
            val parent = mInflate!!.parent as ViewGroup
            parent?.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mInflate!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        rv.layoutManager = LinearLayoutManager(mContext)
        // Each row is bound here; position 0 is the header row and every other position is a
        // customer.
        adapter = object : BaseQuickAdapter<TouristSourceResponse.Result.List, BaseViewHolder>(R.layout.item_tourist_source, mutableListOf()) {
            override fun convert(helper: BaseViewHolder, item: TouristSourceResponse.Result.List?) {
                val text1 = helper.getView<TextView>(R.id.text1)
                val text2 = helper.getView<TextView>(R.id.text2)
                val text3 = helper.getView<TextView>(R.id.text3)
                val text4 = helper.getView<TextView>(R.id.text4)
                val text5 = helper.getView<TextView>(R.id.text5)
                val text6 = helper.getView<TextView>(R.id.text6)
                val image1 = helper.getView<ImageView>(R.id.image1)
                val image2 = helper.getView<ImageView>(R.id.image2)
                val image3 = helper.getView<ImageView>(R.id.image3)
                val image4 = helper.getView<ImageView>(R.id.image4)
                val modifyInfo = helper.getView<LinearLayout>(R.id.modifyInfo)

                // Position 0 is the placeholder that netWork inserts, so it shows column titles in
                // grey instead of item data.
                if (helper.adapterPosition == 0) {
                    image1.visibility = View.GONE
                    image2.visibility = View.VISIBLE
                    image3.visibility = View.VISIBLE
                    image4.visibility = View.VISIBLE
                    text1.text = "排名"
                    text2.text = "姓名"
                    text3.text = "给你\n贡献分红"
                    text4.text = "月平均\n消费次数"
                    text5.text = "几天\n未到店"
                    text6.text = "联系电话"
                    text1.setTextColor(Color.parseColor("#666666"))
                    text2.setTextColor(Color.parseColor("#666666"))
                    text3.setTextColor(Color.parseColor("#666666"))
                    text4.setTextColor(Color.parseColor("#666666"))
                    text5.setTextColor(Color.parseColor("#666666"))
                    text6.setTextColor(Color.parseColor("#666666"))
                } else {
                    image1.visibility = View.VISIBLE
                    image2.visibility = View.GONE
                    image3.visibility = View.GONE
                    image4.visibility = View.GONE
                    // The rank is the adapter position itself: the first customer sits at position
                    // 1 behind the header, so its rank reads 1.
                    text1.text = "${helper.adapterPosition}"
                    text2.text = item!!.name
                    text3.text = item.totalCom
                    text4.text = item.monthArg
                    text5.text = item.noStoreDay
                    text6.text = item.tel
                    text1.setTextColor(Color.parseColor("#333333"))
                    text2.setTextColor(Color.parseColor("#333333"))
                    text3.setTextColor(Color.parseColor("#FF1212"))
                    text4.setTextColor(Color.parseColor("#333333"))
                    text5.setTextColor(Color.parseColor("#333333"))
                    text6.setTextColor(Color.parseColor("#333333"))
                }
                // The position is checked when the click happens, so the header row never opens
                // the edit screen.
                modifyInfo.setOnClickListener {
                    if (helper.adapterPosition != 0) {
                        ModifyCustomerDataActivity.startModifyCustomerDataActivity(mContext, item!!.customerId)
                    }
                }
            }
        }
        rv.adapter = adapter
        // Load-more is wired before the first request, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter!!.setOnLoadMoreListener(this, rv)
        netWork()

        srl.setOnRefreshListener(this)
        // Switching category restarts at page 1, so the response replaces the list instead of
        // being appended to the other category's rows.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == radioA.id) {
                page = 1
                type = 1
                netWork()
            } else if (checkedId == radioB.id) {
                page = 1
                type = 2
                netWork()
            } else if (checkedId == radioC.id) {
                page = 1
                type = 3
                netWork()
            }
        }
    }

    /**
     * Sends one customerRank request with the current page, type and order; a failing request is
     * retried as set by the RetryWithDelay constants before onError runs.
     */
    private fun netWork() {
        var uid = SPUtils.getInstance().getString("uid")
        ArtUtils.obtainAppComponentFromContext(mContext)
            .repositoryManager()
            .createRepository(CommonRepository::class.java)
            .customerRank(uid, page, type, order)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe({ showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // The check keeps this from touching srl when it is null; doFinally runs after
                // success, error or disposal alike.
                if (srl != null) srl.isRefreshing = false
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<TouristSourceResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(response: TouristSourceResponse) {
                    if (response.status == 1) {
                        touristSource = response.result
                        // The three summary totals are read from countData by position: 0, 1 and
                        // 2.
                        totalComaAll.text = touristSource!!.countData[0].value
                        monthArgAll.text = touristSource!!.countData[1].value
                        noStoreDayAll.text = touristSource!!.countData[2].value
                        val pageSize = response.page.pageSize
                        // Page 1 rebuilds the list with the header placeholder first; later pages
                        // only append, so the header appears once.
                        if (page == 1) {
                            touristSourceList.clear()
                            touristSourceList.add(TouristSourceResponse.Result.List())
                            touristSourceList.addAll(response.result.list)
                            adapter!!.setNewData(touristSourceList)
                        } else {
                            adapter!!.loadMoreComplete()
                            adapter!!.addData(response.result.list ?: ArrayList())
                        }
                        // A short page ends paging: with pageSize 10 and 7 items returned,
                        // loadMoreEnd stops further load-more calls.
                        if (response.result.list != null && response.result.list.size < pageSize) {
                            adapter!!.loadMoreEnd()
                        }
                    } else {
                        // A status other than 1 counts as a failure and goes through the same
                        // rollback as a network error.
                        ToastUtils.showShort("数据请求失败")
                        onLoadMoreFailed()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    onLoadMoreFailed()
                }
            })
    }

    override fun setData(data: Any) {
    }

    fun showLoading() {
        LoadingDialogUtils.showLoading(mContext);
    }

    fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog();
    }

    /**
     * page is raised before the request; onLoadMoreFailed undoes this if the request fails.
     */
    override fun onLoadMoreRequested() {
        page++
        netWork()
    }

    private fun onLoadMoreFailed() {
        // Only load-more pages are rolled back, so a failed first page leaves page at 1; for
        // example, a failed page 3 returns page to 2 and the adapter shows its failure footer.
        if (page > 1) {
            page--
            adapter!!.loadMoreFail()
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads from the first page and keeps the current type.
        page = 1
        netWork()
    }

    /**
     * No presenter is used; requests go straight to the repository in netWork.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }

    companion object {
        fun newInstance(): TouristSourceFragment {
            return TouristSourceFragment()
        }
    }
}
