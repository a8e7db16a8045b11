/*
 * Shows the user's article drafts as a paged list with pull-to-refresh and load-more, lets a draft
 * be deleted after a confirm dialog, and opens a draft for editing when tapped. Refresh and
 * load-more both go through netWork, and the flag isOnLoadMore together with curParge decides
 * whether a response replaces the list or is appended to it. No presenter is used: each request is
 * built straight from CommonRepository. Each request runs on the io scheduler, is retried with
 * RetryWithDelay, and delivers its result on the main thread, with a loading indicator shown while
 * it is in flight.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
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
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.mvp.model.ArticleDoneDelResponse
import cn.zennevan.www.mvp.model.ArticledraftResponse
import cn.zennevan.www.mvp.model.ArticlegetDraftResponse
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SignInPresenter
import cn.zennevan.www.mvp.ui.adapter.ArticleDraftAdapter

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class ArticledraftActivity :  BaseActivity<SignInPresenter> (), IView,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Assigned at the start of initData, before initRecycle, which needs it for colours, dp
     * conversion and the empty view.
     */
    lateinit var mContext:Activity
    lateinit var handler:Handler
    private var itemDecoration: DividerDecoration ?= null
    private var mAdapter: ArticleDraftAdapter ?= null
    /**
     * Set by onLoadMoreRequested and cleared by onRefresh or once netWork has handled a load-more
     * response; it selects append (true) or replace (false) in onNext.
     */
    internal var isOnLoadMore:Boolean = false
    var noDataView: View?=null
    /**每页最多请求记录数*/
    var PARGE_MAX_ROW = 10
    /**当前页*/
    var curParge = 1
    override fun initData(savedInstanceState: Bundle?) {
        setTitle("草稿箱")
        mContext =this@ArticledraftActivity
        handler = Handler()
        //透明状态栏，顶部工具栏颜色统一
        ImmersionBar.with(mContext).statusBarView(findViewById(R.id.viewBar)).init()

        findViewById<RecyclerView>(R.id.AddCompanyStatectivityRv).layoutManager = LinearLayoutManager(this)
        // initRecycle must run after mContext is assigned, and before onRefresh so the swipe
        // listener and divider are in place.
        initRecycle(findViewById<RecyclerView>(R.id.AddCompanyStatectivityRv))
        // The adapter starts empty, and setOnLoadMoreListener makes it call onLoadMoreRequested
        // when the list is scrolled to its end.
        mAdapter = ArticleDraftAdapter(R.layout.item_activity_article_draft,ArrayList())
        findViewById<RecyclerView>(R.id.AddCompanyStatectivityRv)!!.adapter = mAdapter
        mAdapter!!.setOnLoadMoreListener(this)

        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The clicked position is captured here and passed to ArticleSaveCate, so on a
                // successful delete the same row is removed from the adapter.
                MaterialDialog(this@ArticledraftActivity).show {
                    message(text = "确定删除该草稿吗？")
                    positiveButton(text="确定"){
                        ArticleSaveCate(this@ArticledraftActivity,mAdapter!!.getData().get(position).id,position)
                    }
                    negativeButton(text="取消")
                }
            }
        })

        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tap fetches the full draft by id first; the editor is only opened once that
                // request succeeds.
                ArticlegetDraft(this@ArticledraftActivity,mAdapter!!.getData().get(position).id)
            }
        })
        // Loads page 1 straight away; it must come after mAdapter is created because onRefresh
        // dereferences it.
        onRefresh()
    }

    /**
     * 初始化列表
     */
    private fun initRecycle(recyclerView: RecyclerView) {
        findViewById<SwipeRefreshLayout>(R.id.AddCompanyStatectivitySwipe)!!.setOnRefreshListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The null check means the divider is added only once, even if initRecycle were called
        // again.
        if (itemDecoration == null) {
            // 分割线
            itemDecoration = DividerDecoration(ContextCompat.getColor(mContext,R.color.lineSecond),
                DpUtils.convertDpToPixel(1f,mContext).toInt(),
                DpUtils.convertDpToPixel(1f,mContext).toInt(),
                DpUtils.convertDpToPixel(1f,mContext).toInt())
            recyclerView.addItemDecoration(itemDecoration!!)
        }
        // Built once and reused by netWork both when a refresh returns no rows and when the status
        // is not 1.
        noDataView = DataStatusViewUtils.getView(mContext, DataStatusViewUtils.DATA_EMPTY, "", null);

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_articledraft;
    }

    /**
     * Returning null means no presenter exists; all requests in this screen are made directly
     * through the repository.
     */
    override fun obtainPresenter(): SignInPresenter? {
        return null
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog( this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    override fun handleMessage(message: Message) {

    }

    override fun onRefresh() {
        LogUtils.e("refresh")
        mAdapter!!.setEnableLoadMore(false)//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Clearing the flag and resetting the page makes the next onNext replace the list with
        // page 1 instead of appending.
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        isOnLoadMore = true
        LogUtils.e( "loadMore")
        // The page is advanced before the request, so netWork fetches, for example, page 3 after
        // pages 1 and 2 are shown.
        curParge ++
        netWork()
    }

    fun LogE(message: String){
        LogUtils.e(  TAG,"" + message )
    }
    fun netLogE(str: String ){
        LogE( TAG + "：" + str)
    }
    fun enableAddCompanyStatectivitySwipe(){
        LogE("enableAddCompanyStatectivitySwipe")
        // Called from doOnSubscribe: the spinner is shown and swiping is disabled, so a second
        // pull cannot start another refresh while this one is running.
        findViewById<SwipeRefreshLayout>(R.id.AddCompanyStatectivitySwipe).setRefreshing(true)
        findViewById<SwipeRefreshLayout>(R.id.AddCompanyStatectivitySwipe).isEnabled =false
        showLoading()
    }
    fun disenableAddCompanyStatectivitySwipe(){
        LogE("disenableAddCompanyStatectivitySwipe")
        // Called from doFinally, which runs after completion, error or disposal, so the swipe
        // layout is re-enabled whatever the outcome.
        try {
            hideLoading()
            findViewById<SwipeRefreshLayout>(R.id.AddCompanyStatectivitySwipe).setRefreshing(false)
            findViewById<SwipeRefreshLayout>(R.id.AddCompanyStatectivitySwipe).isEnabled =true
        }catch (  e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Deletes the draft with this id on the server; only when the response status is 1 is the row
     * at position removed, and errors go to the app's rxErrorHandler.
     */
    fun ArticleSaveCate( context: Context, id:String, position:Int){
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
            .createRepository(CommonRepository::class.java)
                as CommonRepository)
            .ArticledoneDel(id)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe { disposable ->
                LoadingDialog.getInstance().setDialog( context,  "") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { LoadingDialog.getInstance().dismissDialog() }
            .subscribe(object: ErrorHandleSubscriber<ArticleDoneDelResponse>(ArtUtils.obtainAppComponentFromContext(context)
                .rxErrorHandler()){
                override fun onNext(response: ArticleDoneDelResponse) {
                    if (response.status==1){
                        mAdapter!!.remove(position)
                    }
                }

            })

    }
    /**
     * Fetches one draft's content and, when the status is 1, hands it to DraftSaveActivity in edit
     * mode.
     */
    private fun  ArticlegetDraft( context:Activity,id: String ){
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
            .createRepository(CommonRepository::class.java)
                as CommonRepository)
            .ArticlegetDraft(id)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe { disposable ->
                LoadingDialog.getInstance().setDialog( context,  "") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { LoadingDialog.getInstance().dismissDialog() }
            .subscribe(object: ErrorHandleSubscriber<ArticlegetDraftResponse>(ArtUtils.obtainAppComponentFromContext(context)
                .rxErrorHandler()){
                override fun onNext(response: ArticlegetDraftResponse) {
                    if (response.status==1){
                        // Extras carry the id given to this method plus the url, title, picture
                        // and source from the response under the keys the editor reads.
                        val intent = Intent(this@ArticledraftActivity,DraftSaveActivity::class.java)
                        intent.putExtra("type",DraftSaveActivity.BIANJI)
                        intent.putExtra("id",id)
                        intent.putExtra("url",response.url)
                        intent.putExtra("title",response.title)
                        intent.putExtra("IMAGE_URL",response.pic)
                        intent.putExtra("Source",response.source)
                        startActivity(intent)
                        // This list is closed after the editor starts, so leaving the editor does
                        // not return to this list.
                        finish()
                    }

                }

            })

    }
    /**
     *网络请求
     * @return Unit
     */
    private fun netWork() {
        LogE(TAG.toString())
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
                as CommonRepository)
            .Articledraft(curParge.toString())
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe { disposable ->
                enableAddCompanyStatectivitySwipe()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disenableAddCompanyStatectivitySwipe() }
            .subscribe(object: ErrorHandleSubscriber<ArticledraftResponse>(ArtUtils.obtainAppComponentFromContext(mContext)
                .rxErrorHandler()){
                override fun onNext(response: ArticledraftResponse) {
                    if(response.status==1){
                        // The server's page size is taken from every successful response, so the
                        // last-page checks below use the current value.
                        PARGE_MAX_ROW = response.getPage().getPageSize()
                        var medicalBean:List<ArticledraftResponse.DataBean> = response.data
                        if(isOnLoadMore){
                            isOnLoadMore = false
                            mAdapter!!.loadMoreComplete()
                            // An empty load-more page means no further pages exist, so the footer
                            // switches to its end state.
                            if(medicalBean.size <= 0 ){
                                netLogE("加载更多，没有数据")
                                mAdapter!!.loadMoreEnd()
                            } else{
                                netLogE("加载更多，updateRecyclerView")
                                mAdapter!!.loadMoreComplete()
                                // New rows are appended after those already shown.
                                mAdapter!!.addData(medicalBean)
                                //新获取的数据小于每页最多请求记录数，那么当前页就是最后一页
                                if (medicalBean.size <PARGE_MAX_ROW){
                                    // With a page size of 10, a page of 7 rows ends loading, so no
                                    // request for the next page is made.
                                    netLogE("isOnLoadMore 数量不够多，最后一页数据："+medicalBean.size)
                                    mAdapter!!.loadMoreEnd()
                                }
                            }
                        }else{
                            // On refresh the rows replace the whole list rather than being
                            // appended.
                            if (medicalBean.size > 0) {
                                netLogE("刷新，添加数据")
                                mAdapter!!.setNewData(medicalBean)
                                // A first page of 4 rows with a page size of 10 is marked as the
                                // end, so scrolling down triggers no load-more.
                                if (medicalBean.size < PARGE_MAX_ROW) {
                                    netLogE("刷新 数量不够多，最后一页数据："+medicalBean.size)
                                    mAdapter!!.loadMoreEnd()
                                }
                            }else {
                                netLogE("刷新，没有数据")
                                // The list is cleared first so the empty view can show, and
                                // load-more is ended so no request for page 2 is made.
                                mAdapter!!.setNewData(ArrayList())
                                mAdapter!!.loadMoreEnd()
                                mAdapter!!.setEmptyView(noDataView)
                            }
                        }
                    }else{
                        // On a non-1 status the rows already shown are left as they are, and the
                        // empty view is set with a short toast.
                        mAdapter!!.setEmptyView(noDataView)
                        ToastUtils.showShort("数据请求失败")
                    }
                }

            })
    }
}
