/*
 * Shows a searchable, paged list of companies to join. Each keystroke in the search field and each
 * pull-to-refresh resets to page 1 and calls netWork, while the adapter's load-more callback
 * advances curParge first. netWork requests that page through CommonRepository.join_company with
 * the current text and cancels any earlier request. onNext then replaces or appends adapter rows,
 * steered by the shared curParge, isOnLoadMore and PARGE_MAX_ROW fields that the callbacks set
 * before each call. The swipe spinner and loading dialog switch on at subscription and off in
 * doFinally.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils2
import cn.zennevan.www.app.utils.helper.configRecyclerView
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.JoinCompany
import cn.zennevan.www.mvp.presenter.SignInPresenter
import cn.zennevan.www.mvp.ui.adapter.AddCompanyrAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_add_company_statectivity.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Acts as the view, swipe-refresh listener and load-more listener at once, so all three paths
 * funnel into netWork.
 */
class AddCompanyStatectivity : BaseActivity<SignInPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
{
    lateinit var handler: Handler
    // Assigned in initData before initRecycle runs, because initRecycle reads it for colour
    // lookup, dp conversion and the empty view.
    lateinit var mContext : Activity
    private var mAdapter: AddCompanyrAdapter? = null
    // Stays null until the first initRecycle call, and the null check means a second call adds no
    // second divider.
    private var itemDecoration: DividerDecoration? = null
    // Built in initRecycle and set as the adapter's empty view when a refresh returns no rows or
    // the status is not 1. Tapping it re-runs netWork with the current page and text.
    var noDataView: View? = null

    override fun initData(savedInstanceState: Bundle?) {
        title = "加入企业"

        mContext = this

        handler = Handler()
        ImmersionBar.with(mContext).statusBarView(viewBar).init()


        AddCompanyStatectivityRv.configRecyclerView(LinearLayoutManager(this))

        // Registers the swipe listener, divider and empty view before the adapter is created and
        // attached.
        initRecycle(AddCompanyStatectivityRv)
        mAdapter = AddCompanyrAdapter(R.layout.item_activity_add_company, arrayListOf())
        AddCompanyStatectivityRv!!.adapter = mAdapter

        //下拉刷新与 加载更多
        mAdapter!!.setOnLoadMoreListener(this)

        // Any text change restarts the search at page 1. The previous in-flight request is
        // disposed inside netWork.
        AddCompanyStatectivityEdit!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onRefresh()
            }
        })

        // First load, run with whatever text the field holds at start.
        onRefresh()//界面初始化 预加载

    }

    private fun initRecycle(recyclerView: RecyclerView?) {
        AddCompanyStatectivitySwipe!!.setOnRefreshListener(this)

        val mLinearLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = mLinearLayoutManager
        if(itemDecoration == null){
            val color = ContextCompat.getColor(mContext!!, R.color.lineSecond)
            // The line is 1dp thick with 14dp insets on both sides, converted to pixels for
            // DividerDecoration.
            val lineSize = DpUtils.convertDpToPixel(1f, mContext!!).toInt()
            val leftMargin = DpUtils.convertDpToPixel(14f, mContext!!).toInt()
            val rightMargin = DpUtils.convertDpToPixel(14f, mContext!!).toInt()
            itemDecoration = DividerDecoration(color,lineSize,leftMargin,rightMargin)
            recyclerView.addItemDecoration(itemDecoration!!)
        }

        //空布局
        noDataView =
            DataStatusViewUtils.getView(mContext!!, DataStatusViewUtils.DATA_EMPTY, "", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    netWork()
                }
            })
    }

    override fun showLoading() {
        LoadingDialogUtils2.showLoading(mContext)
    }

    override fun hideLoading() {
        LoadingDialogUtils2.dismissLoadDialog()


    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
    }


    //get data
    var PARGE_MAX_ROW = 10
    // 1-based page number, sent to join_company as a string.
    var curParge = 1
    // Tells onNext whether to append rows (true) or replace the list (false). onNext clears it
    // again after a load-more response.
    internal var isOnLoadMore = false
    // Holds the current request's subscription so a new request or onDestroy can cancel it.
    private var mDisposable: Disposable? = null

    //下拉刷新
    override fun onRefresh() {
        LogUtils.e("refresh")
        // Load-more is switched off while page 1 is re-requested, so the load-more callback cannot
        // bump curParge during the reset.
        mAdapter!!.setEnableLoadMore(false)
        isOnLoadMore = false
        this.curParge = 1
        netWork()
    }

    //上啦加载
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e("loadMore")
        // Incremented before netWork so the request asks for the next page. For example, after
        // page 1 has loaded, page 2 is fetched.
        this.curParge++
        netWork()
    }

    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    fun netLogE(str: String) {
        LogE(TAG + "：" + str)
    }

    // Runs from doOnSubscribe. It shows the spinner and dialog and disables the swipe gesture so
    // no second pull starts mid-request.
    fun enableAddCompanyStatectivitySwipe() {
        LogE("enableAddCompanyStatectivitySwipe")
        AddCompanyStatectivitySwipe.setRefreshing(true)
        AddCompanyStatectivitySwipe.isEnabled = false
        showLoading()
    }

    // Runs from doFinally after success, error or disposal. Exceptions are printed, not rethrown.
    fun disenableAddCompanyStatectivitySwipe() {
        LogE("disenableAddCompanyStatectivitySwipe")
        try {
            hideLoading()
            AddCompanyStatectivitySwipe.setRefreshing(false)
            AddCompanyStatectivitySwipe.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun netWork() {
        LogE(TAG.toString())
        // The search text is read when the request is built, so each call uses the field's latest
        // value.
        var `val` = AddCompanyStatectivityEdit.text.toString()
        var mModel: IModel
        val mCommonRepository = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository

        mModel = mCommonRepository
        // Cancels the previous request so that, while typing fast, only the newest query's
        // response reaches the adapter.
        mDisposable?.dispose()
        // join_company runs on the io scheduler and retries using the Constant retry count and
        // delay. Results arrive on the main thread, doFinally restores the UI, and the last
        // doOnSubscribe stores the disposable in mDisposable.
        val JoinCompanyObservable =
            (mModel as CommonRepository).join_company(`val`, curParge.toString())
                .subscribeOn(Schedulers.io())
                .retryWhen(
                    RetryWithDelay(
                        Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond
                    )
                )
                .doOnSubscribe { disposable ->
                    enableAddCompanyStatectivitySwipe()
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    disenableAddCompanyStatectivitySwipe()
                }
                .doOnSubscribe { disposable -> mDisposable = disposable }

        val mErrorHandler =
            ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()

        // Errors go to the app's rxErrorHandler through ErrorHandleSubscriber, so only onNext is
        // handled here.
        JoinCompanyObservable.subscribe(object : ErrorHandleSubscriber<JoinCompany>(mErrorHandler) {
            override fun onNext(response: JoinCompany) {

                // Status 1 means success. Any other status shows the empty view and a toast
                // without changing the list.
                if (response.status == 1) {
                    //success
                    PARGE_MAX_ROW = response.page.pageSize

                    val data = response.data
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
                            // A short page marks the end. For example, with pageSize 10, a page of
                            // 7 rows calls loadMoreEnd so no further page is requested.
                            if (data.size < PARGE_MAX_ROW) {
                                netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                mAdapter!!.loadMoreEnd()
                            }
                        }
                    } else {
                        if (data.size > 0) {
                            netLogE("刷新，添加数据")
                            mAdapter!!.setNewData(data!!)
                            // The same last-page test applies after a refresh. With pageSize 10, a
                            // first page of 3 rows shows them and ends load-more.
                            if (data.size < PARGE_MAX_ROW) {
                                netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                mAdapter!!.loadMoreEnd()
                            }
                        } else {
                            netLogE("刷新，没有数据")
                            // Clears old results so the empty view appears and load-more stays
                            // ended.
                            mAdapter!!.setNewData(ArrayList())
                            mAdapter!!.loadMoreEnd()
                            mAdapter!!.emptyView = noDataView
                        }
                    }
                } else {
                    //error
                    mAdapter!!.emptyView = noDataView
                    ToastUtils.showShort("数据请求失败")
                }
            }
        })
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_company_statectivity
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so no response callback touches views after the activity
        // is gone.
        mDisposable?.dispose()
        super.onDestroy()
    }

    // No presenter is used; netWork obtains the repository from the app component directly.
    override fun obtainPresenter(): SignInPresenter? {
        return null
    }

}
