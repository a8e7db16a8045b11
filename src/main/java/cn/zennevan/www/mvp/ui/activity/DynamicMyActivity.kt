/*
 * Shows a paged, swipe-refreshable list of one user's dynamic posts, loaded straight from
 * CommonRepository rather than through a presenter. onResume triggers onRefresh, which resets the
 * page to 1. Scrolling to the end triggers onLoadMoreRequested, which raises the page and sets
 * isOnLoadMore. Both paths call netWork, whose subscriber reads isOnLoadMore to choose between
 * replacing and appending the list, and compares each page's size with the server's pageSize to
 * detect the last page. When the server reports isme == 1, a placeholder row for posting a new
 * dynamic is put at the top and a "消息" button is shown.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.DynamicmyDynamicResponse
import cn.zennevan.www.mvp.presenter.DynamicPresenter
import cn.zennevan.www.mvp.ui.adapter.DynamicMyListAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_dynamic_my.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * The activity is itself the swipe-refresh listener and the adapter's load-more listener, so both
 * gestures land in onRefresh and onLoadMoreRequested below.
 */
class DynamicMyActivity : BaseActivity<DynamicPresenter>(),
    IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Created in initData. Every later !! access assumes initData has already run.
     */
    private var mDynamicMyListAdapter: DynamicMyListAdapter? = null
    var noDataView: View? = null
    var user_id: String = ""
    var userName: String = ""

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_dynamic_my


    override fun initData(savedInstanceState: Bundle?) {
        try {
            // If "id" is missing, assigning the null extra to a non-null String throws. The catch
            // then leaves both fields at their "" defaults, and "NAME" is never read.
            user_id = intent.getStringExtra("id")
            userName = intent.getStringExtra("NAME")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For a name X the title becomes "X的动态"; with no name it is just "的动态".
        title = userName + "的动态"
        // Empty-state view, attached when a refresh returns no rows or the response status is not
        // 1.
        noDataView = DataStatusViewUtils.getView(this, DataStatusViewUtils.DATA_EMPTY, "", null)
        swipeLayout.setOnRefreshListener(this)

        // Draws a 1dp divider in lineSecond colour between rows, each dp value converted to pixels
        // for this screen.
        mRecyclerView.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(this, R.color.lineSecond),
                DpUtils.convertDpToPixel(1f, this).toInt(),
                DpUtils.convertDpToPixel(1f, this).toInt(),
                DpUtils.convertDpToPixel(1f, this).toInt()
            )
        )

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mDynamicMyListAdapter = DynamicMyListAdapter(R.layout.item_dynamics_activity_my, ArrayList())
        mDynamicMyListAdapter!!.setOnLoadMoreListener(this)
        mDynamicMyListAdapter!!.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                    // The position indexes the adapter's data, which includes the placeholder row
                    // at index 0 when it has been inserted.
                    var data: DynamicmyDynamicResponse.DataBean.ListsBean =
                        mDynamicMyListAdapter!!.data[position] as DynamicmyDynamicResponse.DataBean.ListsBean
                    // An id of 0 marks the placeholder added in onNext; tapping it opens the post
                    // editor instead of a detail page.
                    if (data.id == 0) {//发动态的图标
                        DynamicBuildActivity.DynamicBuildActivityStart(this@DynamicMyActivity)
                    } else
                        DynamicDetailActivity.startDynamicDetailActivity(this@DynamicMyActivity, data.id.toString())
                }
            }

        mDynamicMyListAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
            }
        }
        mRecyclerView.adapter = mDynamicMyListAdapter
    }

    /**
     * Reloads page 1 on every return to the foreground, so the list reflects changes made in the
     * activities this screen opens.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * No presenter is supplied; loading happens in netWork.
     */
    override fun obtainPresenter(): DynamicPresenter? {
        return null
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(@NonNull message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(@NonNull message: Message) {

    }

    /**
     * Runs when a request is subscribed. It disables the swipe gesture so a second refresh cannot
     * start while one is in flight.
     */
    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        swipeLayout.isRefreshing = true
        swipeLayout.isEnabled = false
        showLoading()
    }

    /**
     * Called from doFinally, so it runs after success, error or disposal and re-enables the swipe
     * gesture.
     */
    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        try {
            swipeLayout.isRefreshing = false
            swipeLayout.isEnabled = true
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun LogE(@NonNull message: String) {
        LogUtils.e(
            TAG,
            message + ""
        )
    }

    /**
     * Starts at 10 but is overwritten by each successful response's pageSize. A page holding fewer
     * rows than this is treated as the last.
     */
    var PARGE_MAX_ROW: Int = 10
    var curParge: Int = 1
    override fun onRefresh() {
        // A refresh always restarts at page 1, and clearing the flag makes onNext replace the list
        // rather than append.
        curParge = 1
        isOnLoadMore = false
        netWork()
    }

    internal var isOnLoadMore: Boolean = false
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        // The first load-more after a refresh asks for page 2, sent to the server as the string
        // "2".
        curParge++
        netWork()
    }

    lateinit var handler:Handler
    private val mDisposables = CompositeDisposable()

    /**
     * Clearing the disposables stops pending requests from delivering results to views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        mDisposables.clear()
        super.onDestroy()
    }

    /**
     * Fetches page curParge for user_id. Failed attempts are retried by RetryWithDelay using the
     * Constant limits before an error reaches ErrorHandleSubscriber.
     */
    private fun netWork() {
        var mContext = this
        (ArtUtils.obtainAppComponentFromContext(mContext)
            .repositoryManager()
            .createRepository(CommonRepository::class.java)
                as CommonRepository)
            .DynamicmyDynamic("" + curParge, user_id)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                // The subscribeOn(mainThread) below this operator makes this side effect run on
                // the main thread, which the view calls require.
                enableswipeLayout()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Resets the refresh UI however the stream ends.
                disenableswipeLayout()
            }
            .doOnSubscribe { mDisposables.add(it) }
            .subscribe(object : ErrorHandleSubscriber<DynamicmyDynamicResponse>(
                ArtUtils.obtainAppComponentFromContext(mContext)
                    .rxErrorHandler()
            ) {
                override fun onNext(response: DynamicmyDynamicResponse) {
                    // A status of 1 means success; any other status shows the empty view and a
                    // toast.
                    if (response.status === 1) {
                        netRet(response)
                        var page: DynamicmyDynamicResponse.DataBean.PagesBean = response.data!!.pages
                        PARGE_MAX_ROW = page.pageSize
                        var dataBeanList: List<DynamicmyDynamicResponse.DataBean.ListsBean>
                    = response.data!!.lists
                        // Load-more path appends rows. For example, with pageSize 10 a page of 4
                        // rows is appended, and since 4 < 10 load-more is ended.
                        if (isOnLoadMore) {
                            isOnLoadMore = false
                            mDynamicMyListAdapter!!.loadMoreComplete()
                            if (dataBeanList.size <= 0) {
                                LogE("加载更多，没有数据")
                                mDynamicMyListAdapter!!.loadMoreEnd()
                            } else {
                                LogE("加载更多，updateRecyclerView")
                                mDynamicMyListAdapter!!.loadMoreComplete()
                                mDynamicMyListAdapter!!.addData(dataBeanList)

                                //如果加载数量不够多，可能是最后一页数据
                                if (dataBeanList.size < PARGE_MAX_ROW) {
                                    LogE("isOnLoadMore 数量不够多，最后一页数据：" + dataBeanList.size)
                                    mDynamicMyListAdapter!!.loadMoreEnd()
                                }
                            }
                        } else {
                            // Refresh path replaces the whole list. A full page of 10 with
                            // pageSize 10 leaves load-more enabled.
                            if (dataBeanList.size > 0) {
                                LogE("刷新，添加数据")
                                mDynamicMyListAdapter!!.setNewData(dataBeanList)
                                //如果加载数量不够多，可能是最后一页数据
                                if (dataBeanList.size < PARGE_MAX_ROW) {
                                    LogE("刷新 数量不够多，最后一页数据：" + dataBeanList.size)
                                    mDynamicMyListAdapter!!.loadMoreEnd()
                                }
                            } else {
                                LogE("刷新，没有数据")
                                mDynamicMyListAdapter!!.setNewData(ArrayList())
                                mDynamicMyListAdapter!!.loadMoreEnd()
                                mDynamicMyListAdapter!!.setEmptyView(noDataView)
                            }
                            // The placeholder is inserted only on refresh, after the size check,
                            // so it does not count toward the page size and stays first as later
                            // pages are appended.
                            if (response.data!!.isme == 1) {
                                var data = DynamicmyDynamicResponse.DataBean.ListsBean()
                                data.sub_time_y = "今天"
                                data.sub_time_m = "   "
                                mDynamicMyListAdapter!!.addData(0, data)
                            }
                        }

                    } else {
                        // The list is left as it was; only the empty view and a toast are updated.
                        mDynamicMyListAdapter!!.setEmptyView(noDataView)
                        ToastUtils.showShort("数据请求失败")
                    }
                }
            })
    }

    /**
     * Runs on every successful response, so the "消息" button and its click listener are set again
     * each time isme is 1.
     */
    private fun netRet(response: DynamicmyDynamicResponse) {
        if (response.data!!.isme == 1) {
            textRight.setText("消息")
            textRight.setOnClickListener {
                startActivity(Intent(this, DynamicMyMessageActivity::class.java))
            }
        }
    }

    companion object {
        @JvmStatic
        fun startDynamicMyActivity(mContext: Context, user_id: String, name: String, isUser: Int) {
            val intent = Intent(mContext, DynamicMyActivity::class.java)
            intent.putExtra("id", user_id)
            intent.putExtra("NAME", name)
            intent.putExtra("isMy", isUser)
            mContext.startActivity(intent)
        }
    }
}
