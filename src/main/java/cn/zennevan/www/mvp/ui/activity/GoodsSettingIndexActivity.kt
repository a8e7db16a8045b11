/*
 * A screen that lists goods page by page, filters them by goods type and sort order, and lets each
 * row toggle its recommended flag. initData wires the two filter pickers and the adapter, then
 * calls onRefresh. onRefresh and onLoadMoreRequested set curParge and isOnLoadMore and call
 * netWork. netWork's onNext then replaces or appends rows and stores the response in mResponse,
 * whose goodsType and sort lists feed the pickers and their labels. The recommend button calls
 * goodsSettingsetRecommend, which flips the row's local recommend value once the server answers
 * with status 1.
 */
package cn.zennevan.www.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.dialogs.ShowListItemDialog
import cn.zennevan.www.app.dialogs.ShowListItemDialog.ShowListItemBean
import cn.zennevan.www.app.net.response.GoodsSettingIndexResponse
import cn.zennevan.www.app.net.response.GoodsSettingsetRecommendResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.CommissionRecordPresenter
import cn.zennevan.www.mvp.ui.adapter.GoodsSettingIndexAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * obtainPresenter returns null, so requests go straight to CommonRepository from this class rather
 * than through a presenter.
 */
class GoodsSettingIndexActivity : BaseActivity<CommissionRecordPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Decides whether the next successful response appends rows (true) or replaces them (false).
     * It is cleared by a refresh, a failed load-more, or a status-1 response.
     */
    internal var isOnLoadMore: Boolean = false
    /**
     * Page size, 10 until the first status-1 response overwrites it with page.pageSize; a page
     * with fewer rows than this is treated as the last one.
     */
    var PARGE_MAX_ROW = 10
    /**
     * One-based page number sent as a string; reset to 1 by refresh, raised before each load-more,
     * and lowered again when that load-more fails.
     */
    var curParge = 1
    private var mAdapter: GoodsSettingIndexAdapter? = null
    private val mDisposables = CompositeDisposable()
    /**
     * Latest status-1 response, starting as a default-constructed one; the picker click handlers
     * return early while its goodsType or sort list is null.
     */
    var mResponse = GoodsSettingIndexResponse()
    var noDataView: View? = null
    /**
     * The type and sort values sent with every page request; both start empty and change only when
     * a picker choice maps to a non-empty value.
     */
    private var type = ""
    private var sort = ""
    var showTypeDialog: ShowListItemDialog? = null
    /**
     * Each dialog is created on the first click of its picker and reused after that.
     */
    var showShortDialog: ShowListItemDialog? = null
    //弹出框集合
    var types: MutableList<ShowListItemBean>? = null
    /**
     * These lists are built once, from whatever mResponse holds at the first click, and are never
     * rebuilt; onNetDataEnd also treats a null list as "picker not yet opened".
     */
    var sorts: MutableList<ShowListItemBean>? = null
    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_goods_setting_index
    }

    override fun obtainPresenter(): CommissionRecordPresenter? {
        return null
    }

    /**
     * The order matters: the adapter must exist before onRefresh, because onRefresh and the
     * response handler dereference mAdapter with !!.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTitle("商品推荐管理")
        type = ""
        sort = ""
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.viewBar))
            .init()
        //商品类型点击框
        findViewById<LinearLayout>(R.id.GoodsSettingIndexActivitygoodsTypeLL).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                if(mResponse == null || mResponse!!.goodsType== null)
                    return
                if (types == null) {
                    types  = ArrayList()
                    // Each goodsType entry becomes one dialog row, shown by its name.
                    for (i in mResponse!!.goodsType.indices) {
                        val bean =ShowListItemBean(mResponse!!.goodsType[i].name)
                        types!!.add(bean)
                    }
                }
                if (showTypeDialog == null) {
                    showTypeDialog = ShowListItemDialog(findViewById(R.id.showDialogChangeLL), this@GoodsSettingIndexActivity,
                        types!!
                    )
                }
                showTypeDialog!!.showDialog(findViewById(R.id.topll),object : ShowListItemDialog.ChooseEndCallBack{
                    // Maps the chosen name back to its type value by scanning goodsType; if two
                    // entries share a name, the last match wins. With no match, theStatus stays
                    // empty, the filter and label stay unchanged, and the dialog is still
                    // dismissed.
                    override fun chooseEndCallBack(chooseStr: String) {
                        var theStatus = ""
                        for (i in mResponse!!.goodsType.indices) {
                            try {
                                if (chooseStr == mResponse!!.goodsType.get(i).name) {
                                    theStatus = mResponse!!.goodsType.get(i).type.toString() + ""
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        if (!StringUtils.isEmpty(theStatus)) {
                            type = theStatus
                            findViewById<TextView>(R.id.GoodsSettingIndexActivitygoodsTypeTv).text = chooseStr
                            // Reloads from page 1 with the new filter, so the old rows are
                            // replaced rather than appended.
                            onRefresh()
                        }
                        showTypeDialog!!.disDialog()
                    }
                })
            }
        })
        //商品排序点击框
        findViewById<LinearLayout>(R.id.GoodsSettingIndexActivitygoodssortLL).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                if(mResponse == null || mResponse!!.sort == null)
                    return
                if (sorts == null) {
                    sorts = ArrayList()
                    for (i in mResponse!!.sort.indices) {
                        val bean =ShowListItemBean(mResponse!!.sort[i].n)
                        // The sort entry whose v equals "1" starts checked, the same rule
                        // onNetDataEnd uses for the initial label.
                        if(("1")==mResponse!!.sort[i].v)
                            bean.isCheck = true
                        sorts!!.add(bean)
                    }
                }
                if (showShortDialog == null) {
                    showShortDialog = ShowListItemDialog(findViewById(R.id.showDialogChangeLL), this@GoodsSettingIndexActivity,
                        sorts!!
                    )
                }
                showShortDialog!!.showDialog(findViewById(R.id.topll),object : ShowListItemDialog.ChooseEndCallBack{
                    // Same mapping as the type picker, but from the display text n to the value v.
                    override fun chooseEndCallBack(chooseStr: String) {
                        var theStatus = ""
                        for (i in mResponse!!.sort.indices) {
                            try {
                                if (chooseStr == mResponse!!.sort.get(i).n) {
                                    theStatus = mResponse!!.sort.get(i).v.toString() + ""
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        if (!StringUtils.isEmpty(theStatus)) {
                            sort = theStatus
                            findViewById<TextView>(R.id.GoodsSettingIndexActivitygoodssortTv).text = chooseStr
                            onRefresh()
                        }
                        showShortDialog!!.disDialog()
                    }
                })
            }
        })
        // Called before the adapter exists; it also registers this activity as the swipe-refresh
        // listener.
        initRecycle(findViewById(R.id.GoodsSettingIndexActivityRecyclerView))
        //设置adapter
        mAdapter = GoodsSettingIndexAdapter(R.layout.item_goods_setting_index_item, ArrayList())
        mAdapter!!.setOnLoadMoreListener(this)
        mAdapter!!.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(_adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                when (view!!.id) {
                    R.id.RecommendBt -> {
                        // The row's id is sent as a string; the position is read from the
                        // adapter's current data.
                        val bean =mAdapter!!.getData().get(position)
                        // The response handler looks the row up again by its id.
                        goodsSettingsetRecommend(bean.id.toString() + "", position)
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.GoodsSettingIndexActivityRecyclerView).adapter = mAdapter
        // First page load, with both filters empty.
        onRefresh()
    }

    private var itemDecoration: DividerDecoration? = null
    /**
     * Uses a vertical linear layout. The divider is 1dp thick with two 14dp insets, and the
     * itemDecoration null check keeps a second call from adding another divider. noDataView is
     * built once here and reused as the empty view.
     */
    private fun initRecycle(recyclerView: RecyclerView?) {
        findViewById<SwipeRefreshLayout>(R.id.GoodsSettingIndexActivitySwipeRefreshLayout).setOnRefreshListener(this)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        if (itemDecoration == null) {
            itemDecoration = DividerDecoration(
                ContextCompat.getColor(this, R.color.lineSecond), DpUtils.convertDpToPixel(1f, this).toInt(),
                DpUtils.convertDpToPixel(14f, this).toInt(), DpUtils.convertDpToPixel(14f, this).toInt()
            )
            recyclerView.addItemDecoration(itemDecoration!!)
        }
        //缺省空的page
        noDataView = DataStatusViewUtils.getView(this, DataStatusViewUtils.DATA_EMPTY, "", null)
    }

    /**
     * Clearing disposes the page-load subscriptions, so their callbacks stop touching the views
     * after destruction.
     */
    override fun onDestroy() {
        mDisposables.clear()
        super.onDestroy()
    }

    /**
     * Undoes the page bump so the next load-more asks for the same page again; for example,
     * curParge 3 becomes 4 on request and goes back to 3 on failure.
     */
    private fun onLoadMoreFailed() {
        isOnLoadMore = false
        curParge--
        mAdapter!!.loadMoreFail()
    }

    override fun onRefresh() {
        LogE("refresh")
        isOnLoadMore = false
        mAdapter!!.setEnableLoadMore(false)//这里的作用是防止下拉刷新的时候还可以上拉加载
        // A refresh always restarts at page 1 whatever was loaded before.
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogE("loadMore")
        // The page number is raised before the request; onLoadMoreFailed lowers it if the request
        // fails.
        curParge++
        netWork()
    }

    fun LogE(message: String) {
        // Logs at error level under TAG.
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str: String) {
        LogE(TAG + "：" + str)
    }

    //开始数据请求
    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        findViewById<SwipeRefreshLayout>(R.id.GoodsSettingIndexActivitySwipeRefreshLayout).isRefreshing = true
        findViewById<SwipeRefreshLayout>(R.id.GoodsSettingIndexActivitySwipeRefreshLayout).isEnabled = false
        showLoading()
    }

    //数据请求结束
    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        findViewById<SwipeRefreshLayout>(R.id.GoodsSettingIndexActivitySwipeRefreshLayout).isRefreshing = false
        findViewById<SwipeRefreshLayout>(R.id.GoodsSettingIndexActivitySwipeRefreshLayout).isEnabled = true
        hideLoading()
    }

    //一．网络请求
    private fun netWork() {
        LogE(TAG.toString())
        val model =ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(
            CommonRepository::class.java)
        model.goodsSettingIndex(curParge.toString() + "", type, sort)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(object: Consumer<Disposable> {
                @Throws(Exception::class)
                override fun accept(disposable: Disposable) {
                    mDisposables.add(disposable)
                    enableswipeLayout()
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .doFinally(object: Action{
                override fun run() {
                    disenableswipeLayout()
                }
            })
            .subscribe(object : ErrorHandleSubscriber<GoodsSettingIndexResponse>(ArtUtils.obtainAppComponentFromContext(this@GoodsSettingIndexActivity).rxErrorHandler()) {
                override fun onNext(response: GoodsSettingIndexResponse) {
                    // onNetDataEnd runs before pageSize is read, so the labels update from this
                    // response even if the rows below are empty.
                    if (response.status == 1) {
                        mResponse = response
                        onNetDataEnd()
                        PARGE_MAX_ROW = response.page.pageSize
                        val data = response.data
                        // Load-more branch: an empty page ends paging, otherwise rows are
                        // appended. For example, with pageSize 10 a page of 4 rows is appended and
                        // loadMoreEnd is called, because 4 < 10.
                        if (isOnLoadMore) {
                            isOnLoadMore = false
                            mAdapter!!.loadMoreComplete()
                            if (data.size <= 0) {
                                netLogE("加载更多，没有数据")
                                mAdapter!!.loadMoreEnd()
                            } else {
                                netLogE("加载更多，updateRecyclerView")
                                mAdapter!!.loadMoreComplete()
                                mAdapter!!.addData(data)
                                if (data.size < PARGE_MAX_ROW) {
                                    netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                    mAdapter!!.loadMoreEnd()
                                }
                            }
                        } else {
                            // Refresh branch: rows replace the list; a short first page also ends
                            // paging.
                            if (data.size > 0) {
                                netLogE("刷新，添加数据")
                                mAdapter!!.setNewData(data)
                                if (data.size < PARGE_MAX_ROW) {
                                    netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                    mAdapter!!.loadMoreEnd()
                                }
                            } else {
                                netLogE("刷新，没有数据")
                                // An empty refresh clears the list, ends paging and shows
                                // noDataView.
                                mAdapter!!.setNewData(ArrayList())
                                mAdapter!!.loadMoreEnd()
                                mAdapter!!.setEmptyView(noDataView)
                            }
                        }
                    } else {
                        // A non-1 status keeps the previous mResponse and rows; a failed load-more
                        // also rolls back curParge.
                        if (isOnLoadMore) onLoadMoreFailed()
                        mAdapter!!.setEmptyView(noDataView)
                        ToastUtils.showShort("数据请求失败")
                    }
                }

                // The error handler's default handling runs first; after that, only a load-more
                // failure changes any state here, and a failed refresh leaves the current rows as
                // they were.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    if (isOnLoadMore) onLoadMoreFailed()
                }
            })
    }
    //设置/取消推荐
    fun goodsSettingsetRecommend(goods_id: String,position:Int) {
        val model =ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(
            CommonRepository::class.java)
        model.goodsSettingsetRecommend(goods_id)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(object: Consumer<Disposable> {
                @Throws(Exception::class)
                override fun accept(disposable: Disposable) {
                    showLoading()
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .doFinally(object: Action{
                override fun run() {
                    hideLoading()
                }
            })
            .subscribe(object : ErrorHandleSubscriber<GoodsSettingsetRecommendResponse>(ArtUtils.obtainAppComponentFromContext(this@GoodsSettingIndexActivity).rxErrorHandler()) {
                override fun onNext(response: GoodsSettingsetRecommendResponse) {
                    if (response.status == 1) {
                        // Finds the row by id in whatever the adapter holds when the response
                        // arrives.
                        val index = mAdapter!!.data.indexOfFirst { it.id.toString() + "" == goods_id }
                        // If a refresh has removed the row before the reply arrives, nothing is
                        // changed or announced.
                        if (index < 0) return
                        val dataBean = mAdapter!!.data.get(index)
                        if(dataBean.recommend==1){
                            dataBean.recommend=0
                            ToastUtils.showShort("已取消推荐")
                        }else{
                            dataBean.recommend=1
                            ToastUtils.showShort("已设为推荐")
                        }
                        // Redraws only the row that was toggled, using its index in the adapter
                        // data.
                        mAdapter!!.notifyItemChanged(index)
                    } else {
                        ToastUtils.showShort("数据请求失败")
                    }
                }
            })
    }
    /**
     * Sets the picker labels from the response only while the user has not yet opened that picker.
     * The type label shows the first goodsType name. The sort label shows the entry whose v is "1"
     * (the last one if several), else the first; for example, sort [("a","0"),("b","1")] shows
     * "b".
     */
    private fun onNetDataEnd() {
        if (types == null) {
            if (mResponse != null && mResponse!!.goodsType != null && mResponse!!.goodsType.size > 0) {
                findViewById<TextView>(R.id.GoodsSettingIndexActivitygoodsTypeTv).text = mResponse!!.goodsType.get(0).name.toString()
            }
        }
        if (sorts == null) {
            if (mResponse != null && mResponse!!.sort != null && mResponse!!.sort.size > 0) {
                var dialogShowStr = mResponse!!.sort.get(0).n.toString()
                for (i in mResponse!!.sort.indices) {
                    if(("1")==mResponse!!.sort.get(i).v)
                        dialogShowStr = mResponse!!.sort.get(i).n
                }
                findViewById<TextView>(R.id.GoodsSettingIndexActivitygoodssortTv).text = printNoNull(dialogShowStr)
            }
        }
    }
}
