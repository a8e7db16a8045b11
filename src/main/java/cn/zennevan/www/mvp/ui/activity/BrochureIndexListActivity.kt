/*
 * Shows a paged list of brochures loaded from CommonRepository, with pull-to-refresh and
 * load-more, and lets each row be shared or opened. onRefresh and onLoadMoreRequested set the
 * shared paging state (curParge, isOnLoadMore) and then call netWork, whose onNext either replaces
 * or appends adapter rows and decides when the last page has been reached. loadMoreFailed rolls
 * that state back when a load-more request fails. With type 1 the screen becomes a single-choice
 * picker: the confirm button posts the chosen row as a BaseEvent on EventBus and closes the
 * screen. The share button fetches share data for the row and opens ShareDialog.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.app.net.response.BrochureGetShareUrlResponse
import cn.zennevan.www.app.net.response.Brochure_indexListResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils2
import cn.zennevan.www.app.utils.RoundedCornersTransformation
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.StaffHome
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter
import cn.zennevan.www.mvp.ui.adapter.TaskChooseAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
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

import org.greenrobot.eventbus.EventBus

class BrochureIndexListActivity : BaseActivity<AdgetposterPresenter>(), IView,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned at the start of initData, before initRecycle builds noDataView with it, so anything
     * that reads it must run after that point.
     */
    lateinit var mContext: Activity
    var noDataView: View? = null;
    /**
     * Starts at 10, but each successful list response overwrites it with the server's page size; a
     * page with fewer rows than this is treated as the last one.
     */
    var PARGE_MAX_ROW = 10;
    /**
     * One-based page number sent as a string. onRefresh resets it to 1, onLoadMoreRequested
     * increments it, and loadMoreFailed decrements it again.
     */
    var curParge = 1;
    internal var isOnLoadMore = false


    /**
     * 0 默认  作为按钮 打开这个列表
     * 1 选择 选择一个分享之后 直接返回
     */
    var mType = 0;


    lateinit var handler: Handler

    companion object {

        /**
         * Starts the screen without a type extra, so initData reads the default 0 and the list
         * behaves as a plain browser.
         */
        fun starBrochureIndexListActivity(mContext: Context) {
            val `in` = Intent(mContext, BrochureIndexListActivity::class.java)
            mContext.startActivity(`in`)
        }


        /**
         * Passes a type extra; a value of 1 turns on selection mode, which shows the confirm
         * button and the row check images.
         */
        fun starBrochureIndexListActivity(mContext: Context, type: Int) {
            val `in` = Intent(mContext, BrochureIndexListActivity::class.java)
            `in`.putExtra("type", type)
            mContext.startActivity(`in`)
        }
    }

    /**
     * The returned layout resource becomes the content view that every findViewById in initData
     * searches.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_brochure_index_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("企业宣传册")
        mContext = this;


        mType = intent.getIntExtra("type", 0);


        // Only the button's visibility depends on the mode; its click listener is attached further
        // down in every mode.
        if (mType == 1) {
            var btnSure: Button = findViewById(R.id.btnSure)
            btnSure.setVisibility(View.VISIBLE);
        }


        handler = Handler()
        ImmersionBar.with(mContext).statusBarView(findViewById(R.id.viewBar)).init()
        //设置右标签
        var tvRight: TextView = findViewById(R.id.tvRight);
        tvRight.setTextColor(Color.parseColor("#26A51C"))
        tvRight.setText("数据池")
        // Opens the data pool URL from the most recent successful list response. Before the first
        // load it reads from the empty placeholder response, and any exception is only printed.
        tvRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    MyWebViewActivity.startMyWebViewActivity(
                        mContext,
                        "数据池",
                        mBrochure_indexListResponse.getData_pool_url()
                    );

                } catch (e: Exception) {
                    e.printStackTrace();
                }

            }

        });


        //界面数据
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.setLayoutManager(LinearLayoutManager(this))
        //初始化Adapter
        initRecycle(mRecyclerView)
        // setType runs before the adapter is attached, so the first binding already uses the right
        // mode.
        mAdapter = MyAdapter()
        mAdapter!!.setType(mType)

        mRecyclerView.setAdapter(mAdapter)

        mAdapter!!.setOnLoadMoreListener(this)

        //条目内部点击
        mAdapter!!.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Child clicks arrive here only for views registered through addOnClickListener in
                // convert. taskTv is registered too, but only btnShare is acted on.
                val bean: Brochure_indexListResponse.DataBean =
                    mAdapter!!.data[position];

                val id = view.id
                if (id == R.id.btnShare) {
                    BrochureGetShareUrl(bean.brochure_id)
                }
            }
        })
        //条目点击
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (mType == 1) {

                    // Keeps at most one row chosen: every flag is cleared, then the tapped row is
                    // set, and a full redraw refreshes all check images. For example, tapping row
                    // 2 while row 0 is chosen leaves only row 2 chosen.
                    for (bean in mAdapter!!.data) {
                        bean.isChoose = false
                    }
                    val bean: Brochure_indexListResponse.DataBean =
                        mAdapter!!.data[position]
                    bean.isChoose = true
                    mAdapter!!.notifyDataSetChanged()

                } else {
                    // In browse mode a tap opens the row's jump URL in a web view titled with the
                    // row's title.
                    val bean: Brochure_indexListResponse.DataBean =
                        mAdapter!!.data[position];
                    MyWebViewActivity.startMyWebViewActivity(
                        mContext, bean.title, bean.getJump_url()
                    )
                }
            }
        })




        findViewById<View>(R.id.btnSure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var bean: Brochure_indexListResponse.DataBean? = null
                // Takes the first row with isChoose set. If none is chosen the screen stays open
                // and nothing is posted; otherwise the event goes out before finish.
                for (data in mAdapter!!.data) {
                    if(data.isChoose){
                        bean = data;
                        break;
                    }
                }
                if (bean == null) {
                    return;//没有选
                }
                EventBus.getDefault().post(
                    BaseEvent(
                        "brochure", bean
                    )
                )
                finish()
            }
        })
    }

    /**
     * Starts as an empty response so the data pool click has an object to read before any load.
     * Each response with status 1 replaces it.
     */
    var mBrochure_indexListResponse = Brochure_indexListResponse()

    /**
     * Reloads from page 1 every time the screen comes to the foreground. onRefresh dereferences
     * mAdapter with !!, so initData must already have created it.
     */
    override fun onResume() {
        super.onResume()
        onRefresh()
    }


    private fun initRecycle(mRecyclerView: RecyclerView) {
        // This activity itself receives pull-to-refresh callbacks, which lead to onRefresh.
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!.setOnRefreshListener(this)

        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.setLayoutManager(layoutManager)
        // Built once and reused whenever a response leaves the list empty or fails.
        noDataView = DataStatusViewUtils.getView(mContext, DataStatusViewUtils.DATA_EMPTY, "", null)
    }

    private var mAdapter: MyAdapter? = null

    /**
     * Holds the list requests that netWork adds in doOnSubscribe. Clearing it in onDestroy
     * disposes them, so they stop delivering to the destroyed screen.
     */
    private val mDisposables = CompositeDisposable()

    override fun onDestroy() {
        mDisposables.clear()
        super.onDestroy()
    }



    /**
     * Failures while showing or hiding the loading dialog are printed and ignored, so they never
     * break the request chains that call these methods.
     */
    override fun showLoading() {
        try {
            LoadingDialogUtils2.showLoading(this)
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }


    override fun hideLoading() {
        try {
            LoadingDialogUtils2.dismissLoadDialog()
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }


    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
    }

    /**
     * No presenter is supplied; both network calls in this screen build their repository directly
     * from the app component.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null;
    }

    override fun onRefresh() {
        LogUtils.e("refresh")
        mAdapter!!.setEnableLoadMore(false) //这里的作用是防止下拉刷新的时候还可以上拉加载
        //下拉刷新，需要重新加载全部
        isOnLoadMore = false
        curParge = 1
        netWork()
    }

    override fun onLoadMoreRequested() {
        // This flag tells onNext to append instead of replace. It is cleared when the request
        // ends or a refresh starts.
        isOnLoadMore = true
        LogUtils.e("loadMore")
        // After page 1 has loaded, this requests page 2, and so on with each further load-more.
        curParge++
        netWork()
    }

    /**
     * Acts only while a load-more is pending. For example, if page 3 fails, curParge goes back to
     * 2 and the adapter shows its retry footer, so the next attempt asks for 3 again. A failed
     * refresh leaves curParge at 1.
     */
    private fun loadMoreFailed() {
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mAdapter!!.loadMoreFail()
        }
    }


    /**
     * Prepending the empty string turns any message into a String before it is logged under TAG.
     */
    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message);
    }

    fun netLogE(str: String) {
        LogE(TAG.toString() + "：" + str);
    }

    /**
     * Called from doOnSubscribe. It shows the spinner and disables swiping, so a second pull
     * cannot start another request while one is running, and it adds the loading dialog.
     */
    fun enablemSwipeRefreshLayout() {
        LogE("enablemSwipeRefreshLayout");
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setRefreshing(true)
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setEnabled(false)
        showLoading();
    }

    /**
     * Called from doFinally, so it runs after success, error or disposal and undoes everything
     * enablemSwipeRefreshLayout set.
     */
    fun disenablemSwipeRefreshLayout() {
        LogE("disenablemSwipeRefreshLayout");
        try {
            hideLoading();
            findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setRefreshing(false)
            findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    //分享
    fun BrochureGetShareUrl(id: String) {
        //获取分享
        val model = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
        // The request runs on the io scheduler, retried with the count and delay from Constant.
        // The later subscribeOn(mainThread) makes doOnSubscribe run on the main thread, so the
        // loading dialog is shown from there.
        model.BrochureGetShareUrl(id).subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(Consumer<Disposable> { disposable -> showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                hideLoading()
            })
            .subscribe(object :
                ErrorHandleSubscriber<BrochureGetShareUrlResponse>(
                    ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
                ) {
                // Status 1 means success; any other status shows the server's info text and opens
                // no dialog.
                override fun onNext(response: BrochureGetShareUrlResponse) {
                    //处理响应数据
                    if (response.status != 1) {
                        ToastUtils.showShort("" + response.info);
                        return;
                    }

                    val shareBean = ShareUtils.ShareBean()
                    // The share data comes straight from the response; the only fixed value is
                    // the web type.
                    shareBean.type = ShareUtils.ShareUtils_Share_type_WEB;
                    shareBean.image = response.data.shareImg
                    shareBean.url = response.data.shareUrl
                    shareBean.title = response.data.shareTitle
                    shareBean.content = response.data.shareDes

                    ShareDialog.share(
                        mContext, shareBean, null, booleanArrayOf(
                            true, true, false, false, false,
                            false
                        )
                        ,null
                    )
                }
            })
    }

    /**
     * Fetches page curParge. Whether the result replaces or extends the list depends on
     * isOnLoadMore at the moment the response arrives.
     */
    private fun netWork() {
        LogE(TAG.toString())
        val model = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
        model.Brochure_indexList(curParge.toString()).subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(Consumer<Disposable> { disposable ->
                mDisposables.add(disposable)
                // The disposable is stored before the UI enters its busy state, so onDestroy can
                // cancel this request.
                enablemSwipeRefreshLayout()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                disenablemSwipeRefreshLayout();
            })
            .subscribe(object :
                ErrorHandleSubscriber<Brochure_indexListResponse>(
                    ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
                ) {
                // super passes the error to the app's global rxErrorHandler; afterwards a pending
                // load-more is rolled back.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    loadMoreFailed()
                }

                override fun onNext(response: Brochure_indexListResponse) {
                    //处理响应数据
                    if (response.status == 1) {
                        // Kept whole so that the data pool click can read its URL later.
                        mBrochure_indexListResponse = response
                        var page = response.getPage()
                        PARGE_MAX_ROW = page.getPageSize()
                        var data: MutableList<Brochure_indexListResponse.DataBean> = response.getData()

                        if (isOnLoadMore) {

                            isOnLoadMore = false;
                            mAdapter!!.loadMoreComplete();
                            // An empty load-more page adds no rows and switches the footer to the
                            // no-more-data state.
                            if (data.size <= 0) {
                                netLogE("加载更多，没有数据");
                                mAdapter!!.loadMoreEnd()
                                return;
                            } else {
                                netLogE("加载更多，updateRecyclerView");
                                mAdapter!!.loadMoreComplete()
                                mAdapter!!.addData(data)



                                // Example: with a page size of 10, a page of 7 rows is appended
                                // and ends load-more. A page of exactly 10 leaves load-more on,
                                // and the next request then returns empty and takes the branch
                                // above.
                                if (data.size < PARGE_MAX_ROW) {
                                    netLogE("isOnLoadMore 数量不够多，最后一页数据：" + data.size);
                                    mAdapter!!.loadMoreEnd()
                                }

                            }

                        } else {
                            if (data.size > 0) {
                                netLogE("刷新，添加数据");
                                // A refresh replaces all rows, including rows from earlier
                                // load-more pages.
                                mAdapter!!.setNewData(data)

                                if (data.size < PARGE_MAX_ROW) {
                                    netLogE("刷新 数量不够多，最后一页数据：" + data.size);
                                    mAdapter!!.loadMoreEnd()
                                }
                            } else {
                                netLogE("刷新，没有数据");
                                // An empty refresh clears the old rows, ends load-more and shows
                                // the shared empty view.
                                mAdapter!!.setNewData(ArrayList<Brochure_indexListResponse.DataBean>());

                                mAdapter!!.loadMoreEnd()
                                mAdapter!!.setEmptyView(noDataView)
                            }
                        }
                    } else {
                        // On a status other than 1 the rows already loaded stay in place; the empty
                        // view and a toast are set, and a pending load-more is marked failed.
                        mAdapter!!.setEmptyView(noDataView)
                        ToastUtils.showShort("数据请求失败")
                        loadMoreFailed()

                    }
                }
            })
    }


    /**
     * Binds one brochure row. It is a nested class, not an inner one, so mContext in this class is
     * the adapter's own context field and not the activity's.
     */
    class MyAdapter : BaseQuickAdapter<Brochure_indexListResponse.DataBean, BaseViewHolder>(R.layout.item_brochure_index_list) {

        /**
         * Mirrors the activity's mType: 1 means the check image is shown and the row with isChoose
         * set is drawn as selected.
         */
        var mFlag = 0
        fun setType(flag: Int) {
            mFlag = flag;
        }

        override fun convert(helper: BaseViewHolder, item: Brochure_indexListResponse.DataBean) {

            // Loads the cover image centre-cropped, with all four corners rounded by 6dp converted
            // to pixels.
            Glide.with(mContext).asBitmap().load(item.cover).apply(
                RequestOptions().transforms(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        DpUtils.convertDpToPixel(6f, mContext).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
            ).into(
                helper.getView<View>(R.id.picIv) as ImageView
            )


            helper.setText(com.tencent.qcloud.xiaozhibo.R.id.titleTv, printNoNull(item.title))
            helper.setText(R.id.introductionTv, printNoNull(item.introduction))
            helper.setText(R.id.share_textTv, printNoNull(item.share_text))

            // Visibility of linear and imageChoose is set only in mode 1; in mode 0 both keep
            // whatever the item layout gives them.
            if (mFlag == 1) {
                helper.setVisible(R.id.linear, false)
                helper.setVisible(R.id.imageChoose, true)
                if (item.isChoose)
                    helper.setImageResource(R.id.imageChoose, R.drawable.publish_tasks_image01)
                else
                    helper.setImageResource(R.id.imageChoose, R.drawable.article_image00)

            }


            //转发人
            val personRv = helper.getView<RecyclerView>(R.id.personRv)
            personRv.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
            // tag 标记该列表是否已添加过分隔装饰
            var isFirst: Boolean
            try {
                // A view with no tag makes the cast throw, which counts as false. Rows are
                // recycled, so without this flag every rebind would add another decoration and the
                // offsets would pile up.
                isFirst = personRv.tag as Boolean
            } catch (e: Exception) {
                isFirst = false
            }
            if (!isFirst) {
                // 头像依次重叠排列
                val itemDecoration = object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)
                        val count = parent.adapter?.itemCount ?: 0
                        // The first avatar keeps its place and each later one is shifted left by
                        // 6dp. With 4 avatars, positions 1 to 3 each get a negative 6dp offset.
                        if (position in 1 until count) {
                            outRect.left = -DpUtils.convertDpToPixel(6f, parent.context).toInt()
                        }
                    }
                }
                personRv.addItemDecoration(itemDecoration)
                personRv.setTag(true)

            }

            //配置数据
            if (item.share_avatar != null && item.share_avatar.size > 0) {
                val beanDatas: MutableList<StaffHome.DataBean> = ArrayList()
                val size = item.share_avatar.size

                for (i in 0 until size) {
                    val bean = StaffHome.DataBean()
                    bean.setImg((item.share_avatar[i]))
                    beanDatas.add(bean)
                }
                val adapter = TaskChooseAdapter(R.layout.item_choose_header, beanDatas)

                personRv.setAdapter(adapter)
            } else {
                personRv.setAdapter(null)
            }

            // Registering these ids makes their clicks reach onItemChildClick in the activity
            // instead of the row click handler.
            helper.addOnClickListener(R.id.btnShare)
                .addOnClickListener(R.id.taskTv)


            //是否有任务
            val taskTv: TextView = helper.getView(R.id.taskTv)
            val btnShare: TextView = helper.getView(R.id.btnShare)

            // When there is no task, the share button gets the solid green background; when
            // sharing is off, the task label gets the outlined background.
            if (item.is_task == 1) {
                taskTv.setVisibility(View.VISIBLE)
            } else {
                taskTv.setVisibility(View.GONE)
                btnShare.setBackgroundResource(R.drawable.shape_green_6dp)
            }

            if (item.is_share == 1) {
                btnShare.setVisibility(View.VISIBLE)
            } else {
                btnShare.setVisibility(View.GONE)
                taskTv.setBackgroundResource(R.drawable.shape_green_stoke_white_5dp)
            }

        }

    }

}
