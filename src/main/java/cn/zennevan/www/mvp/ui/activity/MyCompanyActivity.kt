/*
 * Shows a paged, searchable list of staff for the signed-in user's company and lets the user share
 * an invite. Mycompany() builds one repository request from the stored "uid", the selected
 * sub-company pid, the search text and the current page, then fills the adapter on the main
 * thread. onResume, pull-to-refresh, every keystroke in inputTv and a sub-company choice all go
 * through onRefresh, which resets to page 1; scrolling to the end goes through
 * onLoadMoreRequested, which advances the page. isOnLoadMore tells the shared response handler
 * whether to append rows or replace them.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.OnClick

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.BottomCompanySubDataDialog
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.app.net.response.MycompanyResponse
import cn.zennevan.www.app.net.response.PubshareResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyCompanyPresenter
import cn.zennevan.www.mvp.ui.adapter.MyCompanyAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_my_company.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class MyCompanyActivity : BaseActivity<MyCompanyPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sub-company id sent with every list request; it starts empty and is set only when a
     * sub-company is picked in the bottom dialog.
     */
    var pid = "";
    var keywords = "";

    companion object {

        /**
         * Held in the companion, so it is shared by every instance and keeps the last response
         * received.
         */
        var mMycompanyResponse = MycompanyResponse()

        fun startMyCompanyActivity(mContext: Context, title: String) {
            val intent = Intent(mContext, MyCompanyActivity::class.java)
            intent.putExtra("title", title)
            mContext.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_company;
    }

    override fun initData(savedInstanceState: Bundle?) {

        // The title extra may be missing, so a failure here is logged and the screen keeps its
        // default title.
        try {
            title = intent.getStringExtra("title")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        textRight.setOnClickListener {
            pubinvitebefore()
        }
        countLL.setOnClickListener {
            startActivity(Intent(this,DepartmentApplyActivity::class.java))
        }

        // This view is attached as the adapter's empty view only when a refresh returns no rows.
        noDataView = DataStatusViewUtils.getView(this, DataStatusViewUtils.DATA_EMPTY, "", null)
        RecyclerViewUtils.configRecyclerView(mRecyclerView, LinearLayoutManager(this))
        swipeLayout.setOnRefreshListener(this)
        // myCompanyAdapter starts null and is built in obtainPresenter, so it must exist before
        // this line runs.
        mRecyclerView.adapter = myCompanyAdapter
        swipeLayout.isRefreshing = true

        inputTv.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every character typed starts a new page-1 query, and Mycompany() disposes the
            // request still running, so only the latest search text fills the list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onRefresh()
            }

        })
    }

    @OnClick(R.id.btn)
    fun onViewClicked() {

    }


    /**
     * Set just before a load-more request and cleared in onRefresh and when a load-more response
     * arrives.
     */
    internal var isOnLoadMore: Boolean = false
    private var mycompanyDisposable: Disposable? = null
    /**
     * Page size; it defaults to 10 and is replaced by the server's page size on each successful
     * response.
     */
    var PARGE_MAX_ROW = 10;
    /**
     * One-based page number, sent to the server as a string.
     */
    var curParge = 1

    private var myCompanyAdapter: MyCompanyAdapter? = null
    var noDataView: View? = null

    /**
     * Builds the list adapter here so it exists before initData binds it; a row tap opens that
     * row's url in the web view screen.
     */
    override fun obtainPresenter(): MyCompanyPresenter {
        myCompanyAdapter = MyCompanyAdapter(R.layout.item_my_company_staff, ArrayList())
        myCompanyAdapter!!.setOnItemClickListener { _, _, position ->
            val item = myCompanyAdapter!!.getItem(position)
            MyWebViewActivity.startMyWebViewActivity(this, item!!.url_title, item.url)
        }
        myCompanyAdapter!!.setOnLoadMoreListener(this)
        return MyCompanyPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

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
        Preconditions.checkNotNull(message)
        when (message.what) {

        }
    }

    /**
     * Reloads page 1 each time the screen returns to the foreground, so edits made on other
     * screens show up.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    /**
     * Disposes the list request so its callbacks do not touch views after the screen is gone; the
     * share request is not tracked.
     */
    override fun onDestroy() {
        mycompanyDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Load-more is turned off while page 1 reloads so a scroll cannot ask for page 2 in the middle
     * of the refresh.
     */
    override fun onRefresh() {
        myCompanyAdapter!!.setEnableLoadMore(false)
        isOnLoadMore = false
        curParge = 1
        swipeLayout.isRefreshing = false
        Mycompany()
    }

    /**
     * For example, after page 1 curParge becomes 2. It stays 2 even if that request fails or
     * returns nothing.
     */
    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        curParge++
        Mycompany()
    }

    fun netLogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }

    /**
     * Runs the list request and handles its response; both refresh and load-more share it, and
     * isOnLoadMore picks the branch.
     */
    fun Mycompany() {
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
        val mCommonRepository = mRepositoryManager.createRepository(CommonRepository::class.java)
        // Drops any request still in flight so an older response cannot overwrite a newer query's
        // rows.
        mycompanyDisposable?.dispose()
        keywords = inputTv.text.toString()
        // The request runs on the io scheduler and is retried with a delay on error; the loading
        // dialog is shown on subscribe and hidden when the stream ends either way.
        mCommonRepository.Mycompany(SPUtils.getInstance().getString("uid"),pid, keywords, ""+curParge).subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(object:Consumer<Disposable>{
                    override fun accept(disposable: Disposable) {
                        showLoading()
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : io.reactivex.functions.Action{
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object:ErrorHandleSubscriber<MycompanyResponse>(ArtUtils.obtainAppComponentFromContext(this@MyCompanyActivity).rxErrorHandler()){
                    // Keeps the handle so the next Mycompany() call or onDestroy can cancel this
                    // request.
                    override fun onSubscribe(d: Disposable) {
                        mycompanyDisposable = d
                    }

                    override fun onNext(response: MycompanyResponse) {
                        mMycompanyResponse = response
                        if (response.status == 1) {

                            try {
                                // The name is filled only while the field is empty, so a
                                // sub-company name picked in the dialog is not replaced by des[0]
                                // on later refreshes.
                                if (companyName.text.toString().length==0) {
                                    companyName.text = printNoNull(response.des[0].name)
                                }
                                // If des is empty, indexing it throws; the catch lets the rest of
                                // the response be handled.
                                setTitle(printNoNull(response.des[0].name))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // count is shown as text even when it is not numeric; toInt() then
                            // throws and the badge keeps its previous visibility.
                            try {
                                countTv.text = ""+response.count
                                // For example, a count of "3" shows the badge and "0" hides it.
                                if(response.count.toInt()>0){
                                    countTv.visibility = View.VISIBLE
                                }else{
                                    countTv.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // The row that opens DepartmentApplyActivity is shown only when
                            // app_admin is exactly "1".
                            if ("1"==response.app_admin) {
                                countLL.visibility = View.VISIBLE
                            }else{
                                countLL.visibility = View.GONE
                            }
                            // The click listener is set again on every response with
                            // sub-companies, so the dialog always gets the latest response. If a
                            // response has none, the previous listener stays.
                            if (response.subdata!=null&&response.subdata.size>0) {
                                companyNameLL.setOnClickListener {
                                    BottomCompanySubDataDialog.show(this@MyCompanyActivity, false,response, object : BottomCompanySubDataDialog.CallBack {

                                        override fun chooseEnd(name: String?, id: String?) {
                                            companyName.text = ""+name
                                            // Picking a sub-company sets the filter and reloads
                                            // from page 1.
                                            pid = id!!
                                            onRefresh()
                                        }
                                    })
                                }
                            }

                            var page = response.page
                            // The server's page size decides when the last page is reached below.
                            PARGE_MAX_ROW = page.getPageSize()
                            val data = response.data;
                            // Load-more branch: rows are appended to what is already listed.
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                myCompanyAdapter!!.loadMoreComplete()
                                // An empty page marks the end of the list.
                                if(data.size <= 0) {
                                    netLogE("加载更多，没有数据")
                                    myCompanyAdapter!!.loadMoreEnd()
                                }else {
                                    netLogE("加载更多，updateRecyclerView")
                                    myCompanyAdapter!!.loadMoreComplete()
                                    myCompanyAdapter!!.addData(data)
                                    // For example, with a page size of 10, a page of 7 rows is the
                                    // last one, so load-more stops.
                                    if (data.size < PARGE_MAX_ROW) { //数量不够多，最后一页数据
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                        myCompanyAdapter!!.loadMoreEnd()
                                    }
                                }
                            }else{
                                // Refresh branch: rows replace the whole list.
                                if(data.size > 0) {
                                    netLogE("刷新，添加数据")
                                    myCompanyAdapter!!.setNewData(data)
                                    if (data.size < PARGE_MAX_ROW) { //数量不够多，最后一页数据
                                        netLogE("刷新 数量不够多，最后一页数据：" + data.size)
                                        myCompanyAdapter!!.loadMoreEnd()
                                    }
                                }else {
                                    // An empty refresh clears the list, stops load-more and shows
                                    // the empty view.
                                    netLogE("刷新，没有数据")
                                    myCompanyAdapter!!.setNewData(ArrayList<MycompanyResponse.DataBean>())
                                    myCompanyAdapter!!.loadMoreEnd()
                                    myCompanyAdapter!!.setEmptyView(noDataView)
                                }
                            }
                        } else {
                            // Any status other than 1 shows a toast and closes the screen.
                            ToastUtils.showShort("")
                            finish()
                        }
                    }
                })
    }

    /**
     * Fetches the invite share data for the current uid and, on status 1, opens the share dialog
     * with it as a web share. Other statuses do nothing.
     */
    fun pubinvitebefore() {
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
        val mCommonRepository = mRepositoryManager.createRepository(CommonRepository::class.java)
        mCommonRepository.pubshare(SPUtils.getInstance().getString("uid")).subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(object:Consumer<Disposable>{
                    override fun accept(disposable: Disposable) {
                        showLoading()
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : io.reactivex.functions.Action{
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object:ErrorHandleSubscriber<PubshareResponse>(ArtUtils.obtainAppComponentFromContext(this@MyCompanyActivity).rxErrorHandler()){
                    override fun onNext(response: PubshareResponse) {
                        if (response.status == 1) {

                            val shareBean = ShareUtils.ShareBean()

                            shareBean.type = ShareUtils.ShareUtils_Share_type_WEB
                            shareBean.image = response.invite_share.shareImg
                            shareBean.title = response.invite_share.shareTitle
                            shareBean.content = response.invite_share.sms
                            shareBean.url = response.invite_share.shareUrl

                            // The boolean array is passed to ShareDialog as it stands; which
                            // choices each flag controls is defined inside ShareDialog.
                            ShareDialog.share(this@MyCompanyActivity, shareBean, null, booleanArrayOf(true, false, true, true, false, true), null)

                        }
                    }
                })
    }
}
