/*
 * Lists forms page by page in a RecyclerView with pull-to-refresh and load-more, and lets each row
 * be opened as a web page, shared, or handed to the task-publishing screen. onRefresh and
 * onLoadMoreRequested set curParge and isOnLoadMore, then netWork fetches that page, and onNext
 * uses the flag to either replace or append adapter data. Load-more ends when a page comes back
 * shorter than the server's page size. Sharing first fetches a share URL, opens ShareDialog, and
 * on a completed share records it through ActivityFormshareRecode. initData creates mAdapter, so
 * it has to run before onRefresh or netWork, which dereference it.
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
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.ActivityFormindexResponse
import cn.zennevan.www.app.net.response.ActivityFormshareRecodeResponse
import cn.zennevan.www.app.net.response.ActivitygetShareUrlResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.event.PublistTaskActivityChoosePublishTaskEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyOrderPresenter
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity
import cn.zennevan.www.mvp.ui.adapter.FormActivityAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_form_activity.*
import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.greenrobot.eventbus.EventBus

/**
 * Top-level argument keys. Inside the class, the companion's keys shadow these and carry the same
 * string values.
 */
private const val ARG_PARAM1_IS_CHOOSE = "ARG_PARAM1_IS_CHOOSE"
private const val ARG_PARAM2 = "param2"

class FormActivityFragment : BaseFragment<MyOrderPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the arguments in onCreate, and null when the fragment is created without
     * arguments.
     */
    private var isChoose: Boolean? = null
    private var param2: String? = null

    private var mAdapter: FormActivityAdapter? = null
    /**
     * Empty-state view built in initRecycle. It is shown when a refresh returns no rows, when the
     * status is not 1, or when handling a reply throws.
     */
    var noDataView: View? = null

    companion object {
            private const val ARG_PARAM1 = "ARG_PARAM1_IS_CHOOSE"
            private const val ARG_PARAM2 = "param2"

            /**
             * The values are stored in the arguments Bundle, so they survive the framework
             * recreating the fragment.
             */
            @JvmStatic
            fun newInstance(param1: Boolean, param2: String): FormActivityFragment {
                val fragment = FormActivityFragment()
                val args = Bundle()
                args.putBoolean(ARG_PARAM1, param1)
                args.putString(ARG_PARAM2, param2)
                fragment.arguments = args
                return fragment
            }
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean yields false when the key is absent.
            isChoose = it.getBoolean(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_form_activity, container, false)
    }
    override fun initData(savedInstanceState: Bundle?) {
        mAdapter = FormActivityAdapter(R.layout.item_form_activity, arrayListOf(), false)
        // A row tap opens the row's h5_url in MyWebViewActivity under the row's title.
        mAdapter!!.setOnItemClickListener { _, view, position ->
            val data = mAdapter!!.data[position]
            MyWebViewActivity.startMyWebViewActivity(context, data.title, data.h5_url)
        }
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter!!.data[position]
            when (view.id) {
                // The row is copied field by field into a DataBean and posted as sticky events, so
                // a subscriber that registers with EventBus after the post still receives it.
                R.id.jianrenwuTv -> {
                    //调转到发布任务页面 携带数据回去
                    val bean = ActivityFormindexResponse.DataBean()
                    bean.id = data.id
                    bean.title = data.title
                    bean.describe = data.describe
                    bean.back_img = data.back_img
                    bean.commit_num = data.commit_num
                    bean.share_num = data.share_num
                    bean.des = data.des
                    bean.h5_url = data.h5_url
                    bean.is_task = data.is_task

                    EventBus.getDefault().postSticky(BaseEvent("POST_FORM_TASK", bean))
                    EventBus.getDefault().postSticky(PublistTaskActivityChoosePublishTaskEvent())
                    PublishTasksActivity.startPublishTasksActivity(activity)

                }
                // Both share controls request the share URL for the same row.
                R.id.shareTv -> {
                    ActivitygetShareUrl("${data.id}", data.describe, data.title)
                }
                R.id.share2Tv -> {
                    ActivitygetShareUrl("${data.id}", data.describe, data.title)
                }
            }
        }
        // initRecycle sets the refresh listener and layout manager before the adapter is attached
        // and the first page is requested.
        initRecycle(mRecyclerView)

        mRecyclerView.adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)
        // The first page loads as soon as the data is initialised.
        onRefresh()

    }

    private fun initRecycle(mRecyclerView: RecyclerView?) {
        swipeLayout.setOnRefreshListener(this)
        mRecyclerView!!.layoutManager = LinearLayoutManager(mContext)

        // The empty-state view is built once here and later handed to the adapter through
        // setEmptyView.
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "您的企业暂时没有添加可用表单，请联系后台管理员在企业后台添加表单", null)
    }

    private var mInflate: View? = null
    /**
     * Root view cached across view recreations. On the first call its parent is null, so the cast
     * throws and the catch ignores it. On later calls it is detached from the old container before
     * being returned.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuse the cached root view and detach it from any previous parent
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_form_activity, container, false)
        }
        try {
            val parent = mInflate!!.parent as ViewGroup
            parent.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mInflate!!
    }

    override fun setData(data: Any?) {}

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {}

    override fun obtainPresenter(): MyOrderPresenter? {
        return null
    }

    /**
     * curParge is the 1-based page requested next. PARGE_MAX_ROW is the expected page size: it is
     * replaced by response.page.pageSize on every status-1 reply and used to detect the last page.
     */
    var curParge = 1
    var PARGE_MAX_ROW = 10
    /**
     * Tells onNext and onError whether the reply belongs to a load-more request or a refresh.
     */
    internal var isOnLoadMore = false
    private val mDisposables = CompositeDisposable()

    override fun onDestroy() {
        // Only netWork adds its requests to mDisposables, so only page loads are cancelled here.
        mDisposables.clear()
        super.onDestroy()
    }

    override fun onLoadMoreRequested() {
        // The page is advanced before the request, and onError steps it back if the load fails.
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

    override fun onRefresh() {
        // Load-more is switched off during a refresh so that a footer request cannot run alongside
        // the page-1 request.
        mAdapter!!.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    fun enableswipeLayout() {
        // The refresh control is disabled while a request runs, so another pull cannot start a
        // parallel one.
        swipeLayout.isRefreshing = true
        swipeLayout.isEnabled = false

        showLoading()
    }

    fun disenableswipeLayout() {
        // Runs from doFinally, possibly after the view is gone, so failures here are caught.
        try {
            hideLoading()
            swipeLayout.isRefreshing = false
            swipeLayout.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests page curParge and merges the result according to isOnLoadMore. The request runs on
     * io, retries with a delay, and holds the refresh spinner and loading dialog for its whole
     * life, including retries.
     */
    private fun netWork() {
        ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .ActivityFormindex("$curParge")
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { disposable ->
                enableswipeLayout()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                disenableswipeLayout()
            }.doOnSubscribe { mDisposables.add(it) }
            .subscribe(object : ErrorHandleSubscriber<ActivityFormindexResponse>(
                ArtUtils.obtainAppComponentFromContext(
                    context
                ).rxErrorHandler()
            ) {
                override fun onNext(response: ActivityFormindexResponse) {
                    try {
                        if (response.status == 1) {
                            // Server page size, read before the short-page checks below, so those
                            // checks always compare against the current reply.
                            PARGE_MAX_ROW = response.page.pageSize
                            val data = response.getData()
                            if (isOnLoadMore) {
                                // The flag is cleared first, so the next reply is treated as a
                                // refresh unless load-more sets it again.
                                isOnLoadMore=false
                                mAdapter!!.loadMoreComplete()
                                // An empty load-more page means there are no more rows, and the
                                // footer switches to its end state.
                                if (data.size <= 0) {
                                    netLogE("加载更多，没有数据")
                                    mAdapter!!.loadMoreEnd()
                                } else {
                                    netLogE("加载更多，updateRecyclerView")
                                    mAdapter!!.loadMoreComplete()
                                    mAdapter!!.addData(data)
                                    // For example, with pageSize 10, a page-3 reply of 4 rows is
                                    // appended and marks the end, so no page 4 is requested.
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：${data.size}")
                                        mAdapter!!.loadMoreEnd()
                                    }
                                }
                            } else {
                                if (data.size > 0) {
                                    netLogE("刷新，添加数据")
                                    // A refresh replaces all rows with page 1.
                                    mAdapter!!.setNewData(data)
                                    if (data.size < PARGE_MAX_ROW) {
                                        netLogE("刷新 数量不够多，最后一页数据：${data.size}")
                                        mAdapter!!.loadMoreEnd()
                                    }
                                } else {
                                    netLogE("刷新，没有数据")
                                    // An empty refresh clears the list, ends load-more, and shows
                                    // the empty-state view.
                                    mAdapter!!.setNewData(arrayListOf())
                                    mAdapter!!.loadMoreEnd()
                                    mAdapter!!.setEmptyView(noDataView)
                                }
                            }
                        } else {
                            // A status other than 1 shows the empty-state view and a failure
                            // toast, whichever path the request came from.
                            mAdapter!!.setEmptyView(noDataView)
                            ToastUtils.showShort("数据请求失败")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()

                        // The inner try stops a failing setEmptyView from skipping the toast
                        // below.
                        try {
                            mAdapter!!.setEmptyView(noDataView)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        ToastUtils.showShort("数据请求失败")
                    }
                }

                override fun onError(t: Throwable) {
                    // The shared error handler runs first. A failed load-more then returns to the
                    // previous page and marks the footer as failed, so the same page can be
                    // requested again.
                    super.onError(t)
                    if (isOnLoadMore) {
                        isOnLoadMore = false
                        curParge--
                        mAdapter!!.loadMoreFail()
                    }
                }
            })
    }

    private fun netLogE(msg: String) {
        // Logs under TAG at error level.
        LogUtils.e(TAG, "$msg")
    }


    /**
     * Fetches a share link for a form and opens ShareDialog with the form's title and describe
     * text plus the returned image and URL. It uses the same spinner lock as netWork, but the
     * subscription is not added to mDisposables.
     */
    private fun ActivitygetShareUrl(activity_id: String, describe: String, title: String) {
        ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .ActivitygetShareUrl(activity_id)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { disposable ->
                enableswipeLayout()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                disenableswipeLayout()
            }.subscribe(object : ErrorHandleSubscriber<ActivitygetShareUrlResponse>(
                ArtUtils.obtainAppComponentFromContext(
                    context
                ).rxErrorHandler()
            ) {
                override fun onNext(response: ActivitygetShareUrlResponse) {
                    if (response.status == 1) {
                        val shareBean = ShareUtils.ShareBean()
                        shareBean.type = 2
                        shareBean.image = response.share.shareImg
                        shareBean.title = title
                        shareBean.content = describe
                        shareBean.url = response.share.shareUrl
                        // The callback's flag reports whether sharing went through, and only then
                        // is the share recorded on the server.
                        ShareDialog.share(activity, shareBean, null, booleanArrayOf(true, true, false, false, false, false)) { isShare: Boolean ->
                            if (isShare) {
                                ActivityFormshareRecode(activity_id)
                            }
                        }
                    } else {
                        ToastUtils.showShort("分享数据失败")
                    }
                }
            })
    }

    /**
     * Reports a completed share for the given form. It shows no loading state and ignores the
     * reply body, so failures reach only the shared rxErrorHandler.
     */
    internal fun ActivityFormshareRecode(activity_id: String) {
        ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .ActivityFormshareRecode(activity_id)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { disposable ->

            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }.subscribe(object : ErrorHandleSubscriber<ActivityFormshareRecodeResponse>(
                ArtUtils.obtainAppComponentFromContext(
                    context
                ).rxErrorHandler()
            ) {
                override fun onNext(response: ActivityFormshareRecodeResponse) {
                }
            })
    }

}
