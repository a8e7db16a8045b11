/*
 * A search screen that fetches posters page by page for the keyword typed in searchEt and lists
 * the results with pull-to-refresh and load-more. Typing, the keyboard search action, the search
 * button and swipe-to-refresh all reach onRefresh, which resets the page to 1; scrolling to the
 * footer reaches onLoadMoreRequested, which moves to the next page. Both paths then call netWork,
 * which queries CommonRepository.newPoster and shows a loading state until the request ends. The
 * shared fields isOnLoadMore and curParge decide whether a response is appended to the list or
 * replaces it, and onLoadMoreFailed undoes the page step when a load-more fails.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.app.utils.DividerGridItemDecoration
import cn.zennevan.www.app.utils.printNoNullNetRet
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.NewPoster

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_index_index_search.*

import me.jessyan.art.mvp.IView
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Serves as both the swipe-refresh listener and the adapter's load-more listener, so one instance
 * drives both paging paths.
 */
class IndexIndexSearchActivity : MyBaseActivity(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_index_index_search
    }

    companion object {
        /**
         * Opens the screen with no extras; the keyword is entered on this screen, not passed in.
         */
        fun startIndexIndexSearchActivity(context: Context) {
            context.startActivity(Intent(context, IndexIndexSearchActivity::class.java))
        }
    }

    /**
     * True while a load-more request is pending; onNext reads it to choose between appending and
     * replacing, and onRefresh and onLoadMoreFailed clear it.
     */
    internal var isOnLoadMore = false
    /**
     * Page size used to spot the last page. It starts at 10 and is overwritten with page.pageSize
     * from each successful response.
     */
    var PARGE_MAX_ROW = 10
    /**
     * 1-based page number sent to newPoster. For example, on page 2 a load-more sends 3, and if
     * that request fails the page returns to 2.
     */
    var curParge = 1
    var tab_v = "1"
    private var mAdapter: MyAdapter? = null
    /**
     * Empty-state view built once in initRecycle and reused both for an empty refresh and for a
     * response with a non-success status.
     */
    var noDataView: View? = null

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(viewBar).init()
        addFirstView()
        // Converts 8 dp to pixels and uses the result for both spacing values of the 3-column
        // divider. It is created here so the first refresh response has a decoration to remove.
        val dpToPixel = DeviceUtils.dpToPixel(mContext, 8.0f)
        itemDecoration = DividerGridItemDecoration(
            3,
            dpToPixel.toInt(),
            dpToPixel.toInt(),
            true
        )
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Emptying the field reloads the first page without a filter, because netWork sends
            // the current text as the keyword. Non-empty text only shows the search button and
            // does not query.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.length > 0) {
                        searchTv.visibility = View.VISIBLE
                    } else {
                        searchTv.visibility = View.GONE
                        onRefresh()
                    }
                }

            }
        })
        searchEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action starts a query. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh()
                    DeviceUtils.hideSoftKeyboard(this@IndexIndexSearchActivity, searchEt)
                }
                return false
            }

        })
        searchTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onRefresh()
                DeviceUtils.hideSoftKeyboard(this@IndexIndexSearchActivity, searchEt)
            }
        })
        backIv.setOnClickListener {
            finish()
        }
        RecyclerViewUtils.configRecyclerView(
            mRecyclerView,
            LinearLayoutManager(this@IndexIndexSearchActivity)
        )
        // initRecycle sets its own LinearLayoutManager after configRecyclerView. The first
        // successful refresh with data swaps it for a grid.
        initRecycle(mRecyclerView)
        mAdapter = MyAdapter(arrayListOf())
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The position indexes the adapter's current data, so the editor opens with the id
                // of the tapped poster.
                val itemBean = mAdapter!!.data[position]
                EditPosterActivity.startEditPosterActivity(
                    mContext,
                    itemBean.id
                )
            }

        })

        mRecyclerView.adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this@IndexIndexSearchActivity)
        // First load, which requests page 1 using whatever text the search field holds.
        onRefresh()

    }

    var itemDecoration: DividerGridItemDecoration? = null
    private fun initRecycle(rv: RecyclerView) {
        mSwipeRefreshLayout.setOnRefreshListener(this)
        val layoutManager = LinearLayoutManager(this@IndexIndexSearchActivity)
        rv.layoutManager = layoutManager

        noDataView = DataStatusViewUtils.getView(
            mActivity,
            DataStatusViewUtils.DATA_EMPTY,
            "",
            null
        )
    }

    /**
     * 　　加载更多
     */
    override fun onLoadMoreRequested() {
        // The flag is set before netWork runs, so onNext appends the response instead of replacing
        // the list.
        isOnLoadMore = true
        LogUtils.e("loadMore")
        curParge += 1;
        netWork()
    }


    /**
     * 　　刷新
     */
    override fun onRefresh() {
        LogUtils.e("refresh")
        // Turns off the load-more footer so a scroll cannot start a second request while the
        // refresh is running.
        mAdapter!!.setEnableLoadMore(false);
        // A refresh response always replaces the list, even after a load-more that did not finish.
        isOnLoadMore = false
        curParge = 1;
        netWork()
    }

    /**
     * A failed load-more ends the footer's loading and steps back to the page that was shown.
     */
    private fun onLoadMoreFailed() {
        // Runs only when a load-more was pending, so an error during a refresh leaves the page
        // number unchanged.
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge -= 1
            mAdapter!!.loadMoreFail()
        }
    }

    /**
     * Prefixes the message with the activity's TAG before logging it.
     */
    fun netLogE(string: String) {
        LogE(TAG + "：" + string)
    }

    /**
     * Called when the request is subscribed. It shows the refresh spinner and a loading indicator
     * and disables swiping, so the user cannot start an overlapping refresh.
     */
    fun enablemSwipeRefreshLayout() {
        LogE("enablemSwipeRefreshLayout")
        mSwipeRefreshLayout.isRefreshing = true
        mSwipeRefreshLayout.isEnabled = false
        showLoading()
    }

    /**
     * Called from doFinally after success or error. Any exception during this cleanup is caught
     * and printed, so it does not reach the stream.
     */
    fun disenablemSwipeRefreshLayout() {
        LogE("disenablemSwipeRefreshLayout")
        try {
            hideLoading()
            mSwipeRefreshLayout.isRefreshing = false
            mSwipeRefreshLayout.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun netWork() {
        LogE(TAG.toString())
        // Builds the keyword as a String from the field's current text, which may be empty.
        val keyword = "" + searchEt.text.toString()

        SPUtils.getInstance().getString("ustoken")

        (ArtUtils.obtainAppComponentFromContext(mActivity).repositoryManager()
            .createRepository(CommonRepository::class.java) as CommonRepository)
            .newPoster(0, curParge, keyword)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe {
                // The subscribeOn(mainThread) below this operator makes this callback run on the
                // UI thread, while the earlier subscribeOn keeps the request itself on the io
                // scheduler.
                enablemSwipeRefreshLayout()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Clears the loading state whatever the outcome. It also removes the view that
                // initData added with addFirstView.
                disenablemSwipeRefreshLayout()
                removeFirstView()
            }
            .subscribe(object : ErrorHandleSubscriber<NewPoster>(
                ArtUtils.obtainAppComponentFromContext(mActivity).rxErrorHandler()
            ) {
                //默认错误提示UI
                override fun onNext(response: NewPoster) {
                    // A status of 1 counts as success. Any other status takes the failure branch
                    // below, even though the request itself completed.
                    if (response.status == 1) {
                        PARGE_MAX_ROW = response.page.pageSize
                        val dataList = response.dataList
                        // Load-more path. An empty page ends paging, and a short page is appended
                        // and then ends paging. For example, with pageSize 10 a reply of 4 items
                        // is added and loadMoreEnd stops further requests.
                        if (isOnLoadMore) {
                            isOnLoadMore = false
                            mAdapter!!.loadMoreComplete();
                            if (dataList.size <= 0) {//加载更多，没有数据
                                netLogE("加载更多，没有数据")
                                mAdapter!!.loadMoreEnd();
                            } else {
                                netLogE("加载更多，updateRecyclerView")
                                mAdapter!!.loadMoreComplete()
                                mAdapter!!.addData(dataList)
                                if (dataList.size < PARGE_MAX_ROW) {
                                    netLogE("isOnLoadMore 数量不够多，最后一页数据：" + dataList.size)
                                    // 最后一页数据
                                    mAdapter!!.loadMoreEnd();
                                }
                            }
                        } else {
                            // Refresh path. The old decoration is removed before a fresh one is
                            // added, so repeated refreshes do not stack dividers, and the list
                            // switches to a 3-column grid.
                            mRecyclerView.removeItemDecoration(itemDecoration!!)
                            try {
                                val dpToPixel = DeviceUtils.dpToPixel(mContext, 8.0f)
                                itemDecoration = DividerGridItemDecoration(
                                    3,
                                    dpToPixel.toInt(),
                                    dpToPixel.toInt(),
                                    true
                                )
                                mRecyclerView.addItemDecoration(itemDecoration!!)
                                mRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            //有数据
                            if (dataList.size > 0) {
                                netLogE("刷新，添加数据")
                                mAdapter!!.setNewData(dataList)
                                // Fewer items than a full page on a refresh means page 1 is also
                                // the last, so the load-more footer is closed at once.
                                if (dataList.size < PARGE_MAX_ROW) {
                                    netLogE("刷新 数量不够多，最后一页数据：" + dataList.size)
                                    // 最后一页数据
                                    mAdapter!!.loadMoreEnd();
                                }
                            } else {
                                // When there are no results, the list goes back to a linear
                                // layout, is cleared, has paging closed and shows the empty view.
                                mRecyclerView.layoutManager = LinearLayoutManager(mContext)
                                netLogE("刷新，没有数据")
                                mAdapter!!.setNewData(arrayListOf())
                                mAdapter!!.loadMoreEnd();//全部加载结束
                                mAdapter!!.setEmptyView(noDataView)
                            }
                        }
                    } else {
                        // Non-success status. A pending load-more is rolled back, the empty view
                        // is set and the server's info message is shown as a toast.
                        onLoadMoreFailed()
                        mAdapter!!.setEmptyView(noDataView)
                        ToastUtils.showShort(printNoNullNetRet(response.info).toString())
                    }
                }

                override fun onError(t: Throwable) {
                    // The parent's onError handles the error through the app's rxErrorHandler. The
                    // call after it then undoes a pending load-more step.
                    super.onError(t)
                    onLoadMoreFailed()
                }
            })


    }


    /**
     * Binds each poster by loading its img URL into imageImg, center-cropped, with a placeholder
     * shown until the image loads.
     */
    class MyAdapter(data: MutableList<NewPoster.DataBean>) :
        BaseQuickAdapter<NewPoster.DataBean, BaseViewHolder>(
            R.layout.item_index_search_poster,
            data
        ) {
        override fun convert(helper: BaseViewHolder, item: NewPoster.DataBean?) {
            val imageView = helper.getView<ImageView>(R.id.imageImg)
            // Gets the image loader from the app component, using the adapter's own mContext.
            val imageLoader = ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
            imageLoader.loadImage(
                mContext,
                ImageConfigImpl
                    .builder()
                    .url(item!!.img)
                    .isCenterCrop(true)
                    .placeholder(R.drawable.image_empty00)
                    .imageView(imageView)
                    .build()
            )
        }

    }

}
