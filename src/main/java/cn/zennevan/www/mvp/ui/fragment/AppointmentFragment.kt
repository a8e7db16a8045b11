/*
 * Shows a paged list of appointment forms for the id passed in arguments, with pull-to-refresh and
 * scroll-to-load-more. initData builds the adapter and wires the RecyclerView and
 * SwipeRefreshLayout once. After that, onRefresh and onLoadMoreRequested set curParge and
 * isOnLoadMore before calling netWork. netWork asks CommonRepository directly on the io thread and
 * drives the loading dialog and swipe state from doOnSubscribe and doFinally. Its subscriber reads
 * isOnLoadMore to decide whether to append, replace or roll back a page, and tapping a row opens
 * AppointmentFormActivity with that row's id.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.appointmentform_dataResponse
import cn.zennevan.www.mvp.presenter.InteractionPresenter
import cn.zennevan.www.mvp.ui.activity.AppointmentFormActivity
import cn.zennevan.www.mvp.ui.adapter.AppointmentFormAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class AppointmentFragment : BaseFragment<InteractionPresenter>(), IView,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the "id" argument in onCreate and sent as the second request parameter in netWork.
     */
    private var id_2: String? = null
    private var type = 0
    private var AppointmentFormAdapter: AppointmentFormAdapter? = null
    /**
     * True while a load-more request is in flight; onNext and onError use it to choose between
     * appending and replacing, and reset it once the reply is handled.
     */
    internal var isOnLoadMore = false
    /**
     * One-based page number sent with each request; onRefresh resets it to 1, onLoadMoreRequested
     * advances it first, and a failed load-more steps it back.
     */
    var curParge = 1
    /**
     * Rows per page, overwritten from the server's page.pageSize on each successful reply; a reply
     * with fewer rows than this marks the last page.
     */
    var PARGE_MAX_ROW = 10
    /**
     * Kept across view recreations so initView can return the same inflated layout.
     */
    private var mInflate: View? = null
    /**
     * Built once in initData and handed to the adapter as its empty view after failures or empty
     * refreshes.
     */
    var noDataView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance puts only "id" into the bundle, so for instances built there type reads its
        // default of 0.
        arguments?.let {
            id_2 = it.getString("id")
            type = it.getInt("type", 0)

        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated only on the first call; later calls reuse the view, so the list and its adapter
        // survive.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_form_shelft, container, false)
        }
        // A View may have only one parent, so the cached layout is detached from its old container
        // before being returned. On first use the parent is null, the cast throws, and the
        // exception is caught and printed.
        try {
            (mInflate?.parent as ViewGroup).removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mInflate
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Guards the one-time setup in initData, so a reused view is not wired twice.
     */
    private var isFirst = true
    override fun initData(savedInstanceState: Bundle?) {

        // Created once and kept, so rows already loaded stay when the fragment's view is rebuilt.
        if (AppointmentFormAdapter == null) {
            AppointmentFormAdapter = AppointmentFormAdapter(R.layout.item_form_shelf, ArrayList())
        }
        if (isFirst) {
            noDataView = DataStatusViewUtils.getView(
                activity, DataStatusViewUtils.DATA_EMPTY, "", null)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
                LinearLayoutManager(mContext)

            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter =
                AppointmentFormAdapter
            // The click reads the row straight from the adapter's data at the tapped position and
            // passes its id as a string.
            AppointmentFormAdapter!!.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val bean = AppointmentFormAdapter!!.data[position]
                    AppointmentFormActivity.startAppointmentFormActivity(mContext, "${bean.id}")
                }

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(this)
            // Pull-to-refresh stays off until the first request ends; disenableswipeLayout in
            // doFinally turns it on.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
            //加载更多
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = AppointmentFormAdapter

            // Registering the listener makes scrolling near the end call onLoadMoreRequested.
            AppointmentFormAdapter!!.setOnLoadMoreListener(this)
            onRefresh()


            isFirst = false
            onRefresh()
        }

    }

    /**
     * Advances the page before the request, e.g. curParge 1 becomes 2. If the request fails,
     * onError steps it back to 1, so the next scroll asks for page 2 again.
     */
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        curParge++
        netWork()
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

    override fun onRefresh() {
        // Load-more is turned off while the first page is fetched again. curParge returns to 1 and
        // isOnLoadMore to false, so onNext replaces the list rather than appending.
        AppointmentFormAdapter!!.setEnableLoadMore(false)
        curParge = 1
        isOnLoadMore = false
        netWork()
    }

    override fun setData(data: Any?) {

    }

    /**
     * Called from doOnSubscribe: shows the spinner and loading dialog and blocks another pull
     * until the request ends.
     */
    fun enableswipeLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
        showLoading()
    }

    /**
     * Called from doFinally after success, error or dispose. requireView throws once the view is
     * gone, and the try keeps that from crashing a late finish.
     */
    fun disenableswipeLayout() {
        try {
            hideLoading()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 这个是框架特性的返回值，可以使用这种方式返回数据，也可以使用 EventBus 或 LiveData
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        // No message types are handled; results arrive through netWork's subscriber instead.
        when (message.what) {

            else -> {

            }
        }
    }

    companion object {
        /**
         * Only id is stored in arguments; the type parameter is not put into the bundle.
         */
        fun newInstance(id: String?, type: String) = AppointmentFragment().apply {
            arguments = Bundle().apply {
                putString("id", id)
            }
        }
    }


    /**
     * No presenter is supplied, so netWork calls the repository itself.
     */
    override fun obtainPresenter(): InteractionPresenter? {
        return null
    }

    /**
     * The request runs on io, and retries happen before any error reaches the subscriber.
     * doOnSubscribe sits upstream of subscribeOn(mainThread), so enableswipeLayout runs on the
     * main thread, and doFinally runs disenableswipeLayout on the main thread after any outcome.
     */
    private fun netWork() {
        val tag = TAG
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(
            CommonRepository::class.java) as CommonRepository).appointmentform_data(
            curParge,
            id_2
        )
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe {
                enableswipeLayout()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                disenableswipeLayout()
            }
            .subscribe(object :
                ErrorHandleSubscriber<appointmentform_dataResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                // Reached once all retries fail. A failed load-more rolls curParge back and marks
                // load-more as failed on the adapter, and the empty view is set in every case.
                override fun onError(t: Throwable) {
                    try {
                        if (isOnLoadMore) {
                            isOnLoadMore = false
                            curParge--
                            AppointmentFormAdapter!!.loadMoreFail()
                        }
                        AppointmentFormAdapter!!.setEmptyView(noDataView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ToastUtils.showShort("数据请求失败")

                }

                override fun onNext(responseI: appointmentform_dataResponse) {
                    try {
                        when (responseI.status) {
                            1 -> {
                                val bean = responseI as appointmentform_dataResponse
                                // Page size comes from each reply, so the last-page checks below
                                // follow the server's value.
                                PARGE_MAX_ROW = bean.page.pageSize
                                val data = bean.data
                                // Load-more branch: with pageSize 10 and 4 rows returned, the rows
                                // are appended and loadMoreEnd stops further paging; 0 rows also
                                // ends paging.
                                if (isOnLoadMore) {//加载更多
                                    isOnLoadMore = false
                                    AppointmentFormAdapter!!.loadMoreComplete()
                                    if (data.size > 0) {
                                        netLogE("加载更多，updateRecyclerView")
                                        AppointmentFormAdapter!!.loadMoreComplete()
                                        AppointmentFormAdapter!!.addData(data)
                                        //不够一页
                                        if (data.size < PARGE_MAX_ROW) {
                                            netLogE("isOnLoadMore 数量不够多，最后一页数据："+data.size)
                                            AppointmentFormAdapter!!.loadMoreEnd()
                                        }
                                    } else {//数据加载完毕

                                        netLogE("加载更多，没有数据")
                                        AppointmentFormAdapter!!.loadMoreEnd()

                                    }
                                } else {//下拉刷新
                                    // Refresh branch: rows replace the list, and fewer than a page
                                    // ends paging at once. No rows clears the list and shows
                                    // noDataView.
                                    if (data.size > 0) {
                                        netLogE("刷新，添加数据")
                                        AppointmentFormAdapter!!.setNewData(data)
                                        //不够一页
                                        if (data.size < PARGE_MAX_ROW) {
                                            netLogE("刷新 数量不够多，最后一页数据："+data.size)
                                            AppointmentFormAdapter!!.loadMoreEnd()
                                        }

                                    } else {
                                        netLogE("刷新，没有数据")
                                        AppointmentFormAdapter!!.setNewData(ArrayList())
                                        AppointmentFormAdapter!!.loadMoreEnd()
                                        AppointmentFormAdapter!!.setEmptyView(noDataView)
                                    }
                                }

                            }
                            else -> {
                                // Any status other than 1 leaves the list as it is and shows the
                                // empty view with a failure toast.
                                AppointmentFormAdapter!!.setEmptyView(noDataView)
                                ToastUtils.showShort("数据请求失败")
                            }
                        }

                    } catch (e: Exception) {
                        // An exception while handling the reply, such as a null page object, ends
                        // the same way as a non-1 status.
                        e.printStackTrace()
                        try {
                            AppointmentFormAdapter!!.setEmptyView(noDataView)
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                        ToastUtils.showShort("数据请求失败")
                    }


                }

            })

    }

    /**
     * Paging trace messages, written at error level through LogUtils.
     */
    private fun netLogE(s: String) {
        LogUtils.e(s.toString())
    }

}
