/*
 * Shows a paged list of form items that the fragment loads itself through
 * CommonRepository.godform_data, with pull-to-refresh and load-more. onCreate reads the id and
 * type arguments, initView inflates the layout once and reuses it, and the first initData call
 * wires the adapter and listeners and starts a refresh. onRefresh and onLoadMoreRequested set
 * curParge and isOnLoadMore and then call netWork. Its onNext uses isOnLoadMore to replace the
 * list or append to it, and compares the page size with PARGE_MAX_ROW to end paging. The type
 * argument only decides whether btnSure is shown.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.godform_dataResponse
import cn.zennevan.www.mvp.presenter.InteractionPresenter
import cn.zennevan.www.mvp.ui.activity.AddFollowUpActivity
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity
import cn.zennevan.www.mvp.ui.adapter.ShelfFormAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_form_shelft.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * The swipe layout and the adapter call back into this fragment for refresh and load-more.
 * obtainPresenter returns null, so every request is made here rather than through a presenter.
 */
class ShelfFormFragment :
        BaseFragment<InteractionPresenter>(),
        IView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created on the first initData call and held by the fragment, so a reused view keeps its
     * loaded items.
     */
    private var ShelfFormAdapter: ShelfFormAdapter? = null

    /**
     * Set to true by a load-more request and cleared when that response is handled or a refresh
     * starts; onNext reads it to choose between appending and replacing.
     */
    internal var isOnLoadMore = false

    /**
     * Cached root view, returned by every later initView call instead of inflating again.
     */
    private var mInflate: View? = null
    private var followUpId: String? = null
    /**
     * A value of 0 hides btnSure in onResume; any other value shows it.
     */
    private var type: Int = 0

    /**
     * Empty-state view built once in initData and set on the adapter when a refresh is empty or a
     * request fails.
     */
    var noDataView: View? = null

    companion object {
        /**
         * type arrives as a String: "2" is stored as 2, while a non-numeric value such as "abc"
         * becomes 0 and hides the button.
         */
        fun newInstance(id: String?, type: String): ShelfFormFragment {
            val fragment = ShelfFormFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putInt("type", type.toIntOrNull() ?: 0)
            fragment.arguments = args
            return fragment
        }

    }

    override fun setData(data: Any) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments?.let {
                followUpId = it.getString("id")
                type = it.getInt("type", 0)
            }

        }
    }

    /**
     * If the cached view has no parent, the cast of null to ViewGroup throws; the catch only
     * prints it, and the view is still returned.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_form_shelft, container, false)
        }
        try {
            // 复用的视图需先从原父布局中移除
            val parent: ViewGroup = mInflate!!.getParent() as ViewGroup
            parent.removeView(mInflate);
        } catch (e: Exception) {
            e.printStackTrace();
        }

        return mInflate!!
    }

    /**
     * The visibility is reapplied on every resume, not only when the view is created.
     */
    override fun onResume() {
        super.onResume()
        if (type == 0) {
            btnSure.visibility = View.GONE
        } else {
            btnSure.visibility = View.VISIBLE
        }

    }

    /**
     * isFirst keeps the listeners and the adapter from being set up again when the reused view
     * comes back.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (ShelfFormAdapter == null) ShelfFormAdapter = ShelfFormAdapter(R.layout.item_form_shelf, ArrayList())
        if (isFirst) {
            noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)
            mRecyclerView.layoutManager = LinearLayoutManager(this@ShelfFormFragment.mContext)
            mRecyclerView.adapter = ShelfFormAdapter
            // Casts the clicked item to DataBean and opens its title and url in the web view
            // activity.
            ShelfFormAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                val bean = ShelfFormAdapter?.data?.get(i) as godform_dataResponse.DataBean
                MyWebViewActivity.startMyWebViewActivityNewTask(context, bean.title, bean.url)
            }
            swipeLayout.setOnRefreshListener(this)
            // Shows the spinner before the first response arrives.
            swipeLayout.isRefreshing = true
            mRecyclerView.adapter = ShelfFormAdapter
            ShelfFormAdapter?.setOnLoadMoreListener(this)
            onRefresh()
            btnSure.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // context!! throws if the fragment is detached when the button is clicked.
                    AddFollowUpActivity.startAddFollowUpActivity(context!!, followUpId)
                }

            })
            isFirst = false
            onRefresh()
        }
    }

    /**
     * Page numbers start at 1. Load-more adds 1 and refresh resets the value to 1; PARGE_MAX_ROW
     * starts at 10 and is replaced by the server's pageSize.
     */
    var curParge: Int = 1
    var PARGE_MAX_ROW: Int = 10
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        curParge++
        netWork()
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this.context)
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

    /**
     * Turns off load-more while page 1 reloads so the adapter does not request another page during
     * the refresh.
     */
    override fun onRefresh() {
        ShelfFormAdapter?.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    /**
     * Runs from doOnSubscribe. It disables the swipe so a second pull cannot start a request while
     * one is running.
     */
    fun enableswipeLayout() {
        swipeLayout.setRefreshing(true)
        swipeLayout.setEnabled(false)
        showLoading()
    }

    /**
     * Runs from doFinally after success, error or dispose. The catch covers the case where the
     * view is no longer available.
     */
    fun disenableswipeLayout() {
        try {
            hideLoading()
            swipeLayout.isRefreshing = false
            swipeLayout.setEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun obtainPresenter(): InteractionPresenter? {
        return null
    }


    private var isFirst = true
    /**
     * Holds each request's subscription so that onDestroy can clear it and cancel any request
     * still in flight.
     */
    private val mDisposables = CompositeDisposable()

    override fun onDestroy() {
        mDisposables.clear()
        super.onDestroy()
    }

    /**
     * The request subscribes on the io scheduler and is retried with a delay on error. Because the
     * mainThread subscribeOn is placed below doOnSubscribe, enableswipeLayout runs on the main
     * thread, and the results are observed there.
     */
    private fun netWork() {
        val model =
                ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java)

        model.godform_data(curParge, followUpId)
                .subscribeOn(Schedulers.io())

                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer<Disposable> {
                    enableswipeLayout()
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    disenableswipeLayout()
                })
                .subscribe(object : ErrorHandleSubscriber<godform_dataResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        mDisposables.add(d)
                    }

                    // With pageSize 10, a refresh returning 7 items replaces the list and ends
                    // paging because 7 < 10. A load-more returning 10 items appends them and
                    // allows another page, while one returning 0 items ends paging.
                    override fun onNext(bean: godform_dataResponse) {
                        try {
                            if (bean.status == 1) {
                                PARGE_MAX_ROW = bean.page.pageSize
                                val data_dia_list = bean.data
                                if (isOnLoadMore) {
                                    isOnLoadMore = false
                                    ShelfFormAdapter?.loadMoreComplete()
                                    if (data_dia_list.size <= 0) {
                                        netLogE("加载更多，没有数据")
                                        ShelfFormAdapter?.loadMoreEnd()
                                    } else {
                                        netLogE("加载更多，updateRecyclerView")
                                        ShelfFormAdapter?.loadMoreComplete()
                                        ShelfFormAdapter?.addData(data_dia_list)
                                        if (data_dia_list.size < PARGE_MAX_ROW) {
                                            netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data_dia_list.size)
                                            ShelfFormAdapter?.loadMoreEnd()
                                        }
                                    }
                                } else {
                                    if (data_dia_list.size > 0) {
                                        netLogE("刷新，添加数据")
                                        ShelfFormAdapter?.setNewData(data_dia_list)
                                        if (data_dia_list.size < PARGE_MAX_ROW) {
                                            netLogE("刷新 数量不够多，最后一页数据：" + data_dia_list.size)
                                            ShelfFormAdapter?.loadMoreEnd()
                                        }
                                    } else {
                                        netLogE("刷新，没有数据")
                                        ShelfFormAdapter?.setNewData(ArrayList())
                                        ShelfFormAdapter?.loadMoreEnd()
                                        ShelfFormAdapter?.emptyView = noDataView
                                    }
                                }
                            } else {
                                // A status other than 1 leaves any existing items in place, sets
                                // the empty view and shows a toast.
                                ShelfFormAdapter?.emptyView = noDataView
                                ToastUtils.showShort("数据请求失败")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                ShelfFormAdapter?.emptyView = noDataView
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            ToastUtils.showShort("数据请求失败")
                        }
                    }

                    // Reached once the retries are used up; it shows the same empty view and
                    // toast.
                    override fun onError(t: Throwable) {
                        try {
                            ShelfFormAdapter?.emptyView = noDataView
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        ToastUtils.showShort("数据请求失败")
                    }
                })
    }

    /**
     * Logs the progress of paging at error level through LogUtils.
     */
    private fun netLogE(msg: String) {
        LogUtils.e(msg)
    }
}
