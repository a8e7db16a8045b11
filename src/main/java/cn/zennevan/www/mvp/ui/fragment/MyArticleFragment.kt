/*
 * Shows the user's articles as a paged list under a horizontal category strip, and each successful
 * page reply replaces the strip with the categories it carries. Tapping a category sets cate_id,
 * passes it to the list adapter and refreshes. Refresh and load-more both call Articlemy with
 * curParge, tab_id and cate_id, and the reply replaces or appends rows by isOnLoadMore, ending
 * load-more once a page is shorter than page.pageSize. Tapping a row fetches the draft and opens
 * the editor when cate_id is 3, and opens a web page otherwise; the row buttons delete a draft or
 * open a read log. Two sticky EventBus events switch to the second or third strip entry and
 * refresh, and the write button opens a write-article dialog after a verification check.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.dialogs.WriteArticleDialog
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.event.noticeevent.ArtocleActivityChooseMyChaoGaoXiangEvent
import cn.zennevan.www.event.noticeevent.ArtocleActivityChooseMySendEvent
import cn.zennevan.www.mvp.model.ArticleDoneDelResponse
import cn.zennevan.www.mvp.model.ArticlegetDraftResponse
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.ArticlemyResponse
import cn.zennevan.www.mvp.presenter.ArticleFragmentPresenter
import cn.zennevan.www.mvp.ui.activity.DraftSaveActivity
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity
import cn.zennevan.www.mvp.ui.activity.PublicAcBuildActivity
import cn.zennevan.www.mvp.ui.activity.ReadlogActivity
import cn.zennevan.www.mvp.ui.adapter.ArticleMyAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_my_article.*
import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

const val CHAOGAOXINGID = 3

class MyArticleFragment : BaseFragment<ArticleFragmentPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
    是否是我的文章页面
     */
    private var isMy: Boolean = false

    /**
    文章标签
     */
    private var tab_id: Int = 0
    /**
     * Created in initData with the cate_id current at that time; later category changes reach it
     * through setCateId.
     */
    private var mArticleMyAdapter: ArticleMyAdapter?= null

    /**
     * Overwritten by page.pageSize from every successful reply before it is compared with the row
     * count.
     */
    var PARGE_MAX_ROW = 10 // 默认一页10条数据
    /**
     * 1-based page sent to Articlemy; reset by onRefresh, advanced by onLoadMoreRequested and
     * rolled back by onLoadMoreFailed.
     */
    var curParge = 1
    var noDataView:View ?= null

    private var isCate = false

    /**
    分类id
     */
    private var cate_id: Int = 0
    private var mInflate: View? = null

    /**
    是否选择文章
     */
    var isChoose = false

    lateinit var handler: Handler

    /**
     * Adapter for the category strip, refilled by netRet from every successful Articlemy reply.
     */
    private var mMyArticleCateAdapter:MyArticleCateAdapter?=null

    /**
     * Reads the values stored by newInstance. A key that is missing falls back to 0 or false, so
     * the default is tab 0 and category 0 with choose mode off.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tab_id = it.getInt("tab_id", 0)
            cate_id = it.getInt("cate_id", 0)
            isCate = it.getBoolean("isCate", false)
            isMy = it.getBoolean("isMy", false)
            isChoose = it.getBoolean("IS_CHOOSE", false)
        }
        handler = Handler()
    }

    /**
     * Reuses the cached view and detaches it from any old parent. On first inflation the parent is
     * null, and the failed cast is caught before the view is returned.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            if (mInflate == null) {
                mInflate = inflater.inflate(R.layout.fragment_my_article, container, false)
            }
            (mInflate!!.parent as ViewGroup).removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mInflate!!
    }

    override fun initData(savedInstanceState: Bundle?) {

        // In choose mode the write-article button is hidden.
        if (isChoose) {
            btnSure.visibility = View.GONE
        }else{
            btnSure.visibility = View.VISIBLE
        }
        btnSure.setOnClickListener {
            onViewClicked(it)
        }

        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)


        cateRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mMyArticleCateAdapter = MyArticleCateAdapter()
        // A category tap sets cate_id, tells the list adapter about it and reloads page 1 for that
        // category. The reply then refills the strip, and the strip uses each entry's act field to
        // decide which entry is highlighted.
        mMyArticleCateAdapter!!.setOnItemClickListener { adapter, view, position ->
            var model: ArticlemyResponse.CateBean = mMyArticleCateAdapter!!.data[position]
            cate_id = model.id
            mArticleMyAdapter!!.setCateId(cate_id)
            onRefresh()

        }
        cateRv.adapter = mMyArticleCateAdapter


        // The divider is 1dp tall and has no side insets.
        val mDecor = DividerDecoration(ContextCompat.getColor(mContext, R.color.lineSecond), DpUtils.convertDpToPixel(1F, mContext).toInt())
        mRecyclerView.addItemDecoration(mDecor)
        swipeLayout.setOnRefreshListener(this@MyArticleFragment)
        RecyclerViewUtils.configRecyclerView(mRecyclerView, LinearLayoutManager(context))
        mArticleMyAdapter = ArticleMyAdapter(R.layout.item_my_send_article,ArrayList<ArticlemyResponse.DataBean>(),isChoose,cate_id)
        mArticleMyAdapter!!.setOnLoadMoreListener(this)
        // In category 3 the row's draft is fetched first, and the editor opens only if that call
        // succeeds. Other categories open the web view with the row's title, url, image and aid,
        // and category 2 also sets the right-side flag.
        mArticleMyAdapter!!.setOnItemClickListener { adapter, view, position ->
            if(cate_id==3){

                ArticlegetDraft(context!!, mArticleMyAdapter!!.data[position].id)
            }else{
                val item = mArticleMyAdapter!!.data[position] as ArticlemyResponse.DataBean
                val intent=Intent(mContext,MyWebViewActivity::class.java)
                intent.putExtra("title", "" + item.url_title)
                intent.putExtra("url", "" + item.url)
                intent.putExtra("IMAGE_URL", item.img)
                intent.putExtra("Web_aid", item.aid)
                if(cate_id==2){
                    intent.putExtra("WEBACTIVITY_RIGHT_SHOW", true)
                }


                mContext.startActivity(intent)
            }


        }
        // The delete button asks for confirmation before the request is sent; the read-log button
        // passes the row's id, image and url.
        mArticleMyAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_activity_add_company_addBt -> {
                    MaterialDialog(context!!).show {
                        message(text = "确定删除该草稿吗？")
                        positiveButton(text = "确定") {
                            // The position captured when the dialog opened is the row removed once
                            // the server confirms the delete.
                            ArticleSaveCate(it.context, mArticleMyAdapter!!.data[position].id,position)
                        }
                        negativeButton(text = "取消")
                    }

                }
                R.id.liebiantuBt -> {

                    ReadlogActivity.startReadlogActivity(context!!,mArticleMyAdapter!!.data[position].id,mArticleMyAdapter!!.data[position].img,"文章详情",mArticleMyAdapter!!.data[position].url)
                }
            }
        }

        mRecyclerView.adapter = mArticleMyAdapter



        // First load of page 1 for the arguments' tab and category.
        onRefresh()

    }

    /**
     * Sticky, so an event posted before this subscriber registered is still delivered. It selects
     * the second strip entry; if the strip has fewer than two entries, the catch sets cate_id to 2
     * without calling setCateId. Either way the list is reloaded from page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ArtocleActivityChooseMySendEvent) {
        LogUtils.e("发布文章完成:"+"MyArticleFragment")
        try {
            cate_id = (mMyArticleCateAdapter!!.data[1]).id
            mArticleMyAdapter!!.setCateId(cate_id)
        }catch (e:Exception){
            e.printStackTrace()
            cate_id = 2
        }
        onRefresh()
    }

    /**
     * Same as the handler above, but with the third strip entry and a fallback of 3.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ArtocleActivityChooseMyChaoGaoXiangEvent) {
        LogUtils.e("发布文章完成:"+ArtocleActivityChooseMyChaoGaoXiangEvent::class.java.simpleName)
        try {
            cate_id = (mMyArticleCateAdapter!!.data[2]).id
            mArticleMyAdapter!!.setCateId(cate_id)
        }catch (e:Exception){
            e.printStackTrace()
            cate_id = 3
        }
        onRefresh()
    }


    /**
     * Runs when a list request is subscribed; the disabled swipe control prevents a second pull
     * while the request is running.
     */
    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        //禁用刷新控件
        swipeLayout.isRefreshing = true
        swipeLayout.isEnabled = false
        showLoading()
    }

    /**
     * Runs from doFinally; the try/catch covers the case where the view is already gone when the
     * request ends.
     */
    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")

        try {
            //启用刷新控件
            swipeLayout.isRefreshing = false
            swipeLayout.isEnabled = true
            hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }


    override fun handleMessage(message: Message) {
    }


    /**
     * No presenter is supplied; all requests in this class go straight through the repository.
     */
    override fun obtainPresenter(): ArticleFragmentPresenter? {
        return null
    }


    override fun setData(data: Any?) {
    }


    /**
     * Strip item: shows the category name, coloured one way when act is 1 and another way for any
     * other value.
     */
    class MyArticleCateAdapter() : BaseQuickAdapter<ArticlemyResponse.CateBean, BaseViewHolder>(R.layout.item_fragment_my_article_cate) {
        @SuppressLint("ResourceAsColor")
        override fun convert(helper: BaseViewHolder, item: ArticlemyResponse.CateBean) {
            helper.setText(R.id.mySendBt, printNoNull(item.name))
            if (item.act == 1) {
                helper.setTextColor(R.id.mySendBt,Color.parseColor("#2FA327"))
            } else {
                helper.setTextColor(R.id.mySendBt,Color.parseColor("#BBB8B9"))
            }

        }

    }


    companion object {

        /**
         * Stores the five values under the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(tabId: Int, cateId: Int, isCate: Boolean,isMy: Boolean,isChoose:Boolean) =
                MyArticleFragment().apply {
                    arguments = Bundle().apply {
                        putInt("tab_id", tabId)
                        putInt("cate_id", cateId)
                        putBoolean("isCate", isCate)
                        putBoolean("isMy", isMy)
                        putBoolean("IS_CHOOSE", isChoose)
                    }
                }
    }

    /**
     * Resets to page 1 in replace mode; the reply then overwrites both the rows and the category
     * strip.
     */
    override fun onRefresh() {
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        // This flag tells the response handler to append instead of replace. It is cleared when a
        // response arrives, the request fails or a refresh starts.
        isOnLoadMore = true
        LogUtils.e("loadMore")
        curParge++
        netWork()
    }

    private fun netWork() {
        Articlemy(tab_id, cate_id)
    }

    /**
     * Decides in onNext whether rows are appended (true) or replace the list (false).
     */
    internal var isOnLoadMore = false

    /**
     * Loads one page for the given tab and category. Failing requests are retried with Constant's
     * delay settings. The swipe spinner and loading dialog are shown on subscribe on the main
     * thread and cleared in doFinally after success or error.
     */
    fun Articlemy(tabId: Int, cateId: Int) {

        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository)
                .Articlemy(curParge.toInt(), tabId, cateId)
                .subscribeOn(Schedulers.io()).retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe {
                    enableswipeLayout()
                }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally {
                    disenableswipeLayout()
                }
                .subscribe(object : ErrorHandleSubscriber<ArticlemyResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(response: ArticlemyResponse) {
                        if (response.status == 1) {
                            // The strip is replaced on every successful reply, including load-more
                            // pages.
                            netRet(response)
                            PARGE_MAX_ROW = response.page.pageSize
                            val data = response.data
                            // Load-more branch. With pageSize 10, a reply of 6 rows is appended
                            // and ends load-more; a reply of 0 rows appends nothing and also ends
                            // it.
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                //复位
                                mArticleMyAdapter!!.loadMoreComplete()
                                //判断数量
                                if (data.size <= 0) {
                                    LogE("加载更多，没有数据")
                                    //数量为0
                                    mArticleMyAdapter!!.loadMoreEnd() // 结束加载 处理有几项加载项时问题
                                } else {
                                    //更新
                                    LogE("加载更多，updateRecyclerView")
                                    mArticleMyAdapter!!.loadMoreComplete()//结束加载 后续调用会再次显示加载中
                                    mArticleMyAdapter!!.addData(data)
                                    if (data.size < PARGE_MAX_ROW) {
                                        LogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size)
                                        //没有更多数据
                                        mArticleMyAdapter!!.loadMoreEnd() // 显示没有更多数据文字
                                    }
                                }
                            } else {
                                if (data.size > 0) {
                                    LogE("刷新，添加数据")
                                    // Refresh branch: the rows replace the list, and a first page
                                    // shorter than pageSize closes load-more at once.
                                    mArticleMyAdapter!!.setNewData(data)
                                    if (data.size < PARGE_MAX_ROW) {
                                        LogE("刷新 数量不够多，最后一页数据：" + data.size)
                                        //没有更多数据
                                        mArticleMyAdapter!!.loadMoreEnd() // 显示没有更多数据文字
                                    }
                                } else {
                                    LogE("刷新，没有数据")
                                    // An empty first page clears the list, stops load-more and
                                    // shows the empty view.
                                    mArticleMyAdapter!!.setNewData(ArrayList())
                                    mArticleMyAdapter!!.loadMoreEnd() // 显示没有更多数据文字
                                    mArticleMyAdapter!!.emptyView = noDataView
                                }
                            }

                        } else {
                            // A status other than 1 shows the empty view, toasts a failure and
                            // rolls back a pending load-more page.
                            mArticleMyAdapter!!.emptyView = noDataView

                            ToastUtils.showShort("数据请求失败")
                            onLoadMoreFailed()
                        }
                    }

                    override fun onError(t: Throwable) {
                        // The shared handler reports the error first, and then any pending
                        // load-more page is rolled back.
                        super.onError(t)
                        onLoadMoreFailed()
                    }
                })


    }

    /**
     * Acts only during a load-more. Example: a failed request for page 4 sets curParge back to 3
     * and marks the footer as failed, so the next attempt asks for page 4 again.
     */
    private fun onLoadMoreFailed() {
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mArticleMyAdapter!!.loadMoreFail()
        }
    }

    private fun netRet(response: ArticlemyResponse) {
        mMyArticleCateAdapter!!.setNewData(response.getCate())

    }

    fun LogE(message: String){
        LogUtils.e(TAG, ""+message)

    }

    //删除草稿
    fun ArticleSaveCate(context: Context, id: String?,position: Int){
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository)
                .ArticledoneDel(id)
                .subscribeOn(Schedulers.io()).retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe {
                    // The shared loading dialog is shown on subscribe and dismissed in doFinally,
                    // whatever the result.
                    LoadingDialog.getInstance().setDialog(context, "")
                }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally {
                    LoadingDialog.getInstance().dismissDialog()
                }
                .subscribe(object : ErrorHandleSubscriber<ArticleDoneDelResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onNext(response: ArticleDoneDelResponse) {
                        if(response.status==1){
                            // On success only that row is removed locally, so the current pages
                            // and paging state stay as they are.
                            mArticleMyAdapter!!.remove(position)
                        }
                    }
                })
    }

    /**
     * Fetches a draft's stored fields, then opens DraftSaveActivity in edit mode with the id and
     * the returned url, title, picture and source. A status other than 1 leaves the screen
     * unchanged.
     */
    private fun ArticlegetDraft(context: Context, id: String){
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository)
                .ArticlegetDraft(id)
                .subscribeOn(Schedulers.io()).retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe {
                    LoadingDialog.getInstance().setDialog(context, "")
                }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally {
                    LoadingDialog.getInstance().dismissDialog()
                }
                .subscribe(object : ErrorHandleSubscriber<ArticlegetDraftResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onNext(response: ArticlegetDraftResponse) {
                        if(response.status==1){
                            val intent =Intent(context,DraftSaveActivity::class.java)
                            intent.putExtra("type",
                                    DraftSaveActivity.BIANJI);
                            intent.putExtra("id", id)
                            intent.putExtra("url", response.url)
                            intent.putExtra("title", response.title)
                            intent.putExtra("IMAGE_URL", response.pic)
                            intent.putExtra("Source", response.source)
                            startActivity(intent)
                        }
                    }
                })
    }

    /**
     * 写文章选择
     */
    fun onViewClicked(view: View) {
        //判读是否认证
        if (!ProjectSPUtils.getIsV()) {
            // Users for whom getIsV returns false see the verification dialog and return before
            // any button handling.
            ProjectUtils.showRenZhengDialg(activity!!)
            return
        }
        if (view.id == R.id.btnSure) {
            // Each choice starts its screen and then dismisses the dialog: the original-article
            // choice opens the editor in its create mode, and the other choice opens
            // PublicAcBuildActivity.
            val writeArticleDialog = WriteArticleDialog(mContext)
            writeArticleDialog.setmDialogClick(object : WriteArticleDialog.DialogClick {
                override fun clickYuanChuang() {
                    val intent=Intent(activity, DraftSaveActivity::class.java)
                    intent.putExtra("type",
                            DraftSaveActivity.YUANCANG)
                    startActivity(intent)
                    writeArticleDialog.dismiss()
                }

                override fun clickzhuanfa() {
                    startActivity(Intent(activity, PublicAcBuildActivity::class.java))
                    writeArticleDialog.dismiss()
                }


            })
            // The dialog is shown through XPopup with moveUpToKeyboard turned off.
            XPopup.Builder(mContext).moveUpToKeyboard(false)
                    .asCustom(writeArticleDialog as BasePopupView).show()
        }
    }



}
