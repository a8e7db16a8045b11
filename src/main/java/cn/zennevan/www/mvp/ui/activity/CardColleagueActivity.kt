/*
 * Shows a paged list of colleague cards with pull-to-refresh and load-more, and lets the user flip
 * a per-row recommend flag. Refresh resets the page counter to 1 and load-more increments it; both
 * call netWork, which fetches that page through CommonRepository. Its onNext replaces or appends
 * the adapter rows depending on isOnLoadMore, and it ends paging when a page holds fewer rows than
 * the server's pageSize. A child click on a row sends that row's id through CardsetColleague and,
 * on status 1, toggles recommend on that row. The list requests go straight to the repository
 * rather than through the presenter.
 */
package cn.zennevan.www.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.net.response.CardSetColleagueResponse
import cn.zennevan.www.app.net.response.CardcolleagueResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ProjectDateUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.CommissionRecordPresenter
import cn.zennevan.www.mvp.ui.adapter.CardColleagueAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import kotlinx.android.synthetic.main.activity_card_colleague.*
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class CardColleagueActivity : BaseActivity<CommissionRecordPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Created once in initRecycle, so the divider is never added to the RecyclerView twice.
     */
    private var itemDecoration: DividerDecoration? = null

    private var mAdapter: CardColleagueAdapter? = null
    var noDataView: View? = null;
    var curParge: Int = 1;
    /**
     * Overwritten by the server's page size on every status-1 response and compared with each
     * page's row count to detect the last page.
     */
    var PARGE_MAX_ROW: Int = 10;//默认是10 ,从服务器获取

    var dat: String = "";

    internal var isOnLoadMore=false;

    private val mDisposables = CompositeDisposable()


    /**
     * Replaced by each status-1 list response.
     */
    var mCardcolleagueResponse: CardcolleagueResponse= CardcolleagueResponse();

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()
        setTitle("推荐同事名片")
        dat = ("" + ProjectDateUtils.getNewDateByYM(Date(System.currentTimeMillis())!!));
        initRecycle(mRecyclerView);
        mRecyclerView!!.setAdapter(mAdapter)
        mAdapter!!.setOnLoadMoreListener(this);
        mAdapter!!.setOnItemChildClickListener(object :  BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // The row's id is sent as a string, and the position is passed so the success
                // handler can update that same row.
                CardsetColleague( "" + (mAdapter!!.data.get(i) as CardcolleagueResponse.DataBean).id,i);
            }
        });

        // Loads page 1 on start through the same path as a manual pull-to-refresh.
        onRefresh()
    }

    override fun obtainPresenter(): CommissionRecordPresenter? {
        // Builds the adapter here because initData dereferences mAdapter with !!, so it relies on
        // this method having run first.
        mAdapter = CardColleagueAdapter(R.layout.item_card_colleague, ArrayList())
        return CommissionRecordPresenter(ArtUtils.obtainAppComponentFromContext(this))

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

    /**
     * Both handled message codes do nothing.
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_card_colleague
    }

    private fun initRecycle(recyclerView: RecyclerView?) {
        swipeLayout!!.setOnRefreshListener(this);
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        if (itemDecoration == null) {
            itemDecoration=DividerDecoration(
                        ContextCompat.getColor(this, R.color.lineSecond),
                        DpUtils.convertDpToPixel(1f, this).toInt(),
                        DpUtils.convertDpToPixel(14f, this).toInt(),
                        DpUtils.convertDpToPixel(14f, this).toInt()
                    )
            recyclerView.addItemDecoration(itemDecoration as DividerDecoration)
        }
        // Empty-state view with a no-op click listener. It is shown when a refresh returns no rows
        // or a response status is not 1.
        noDataView = DataStatusViewUtils.getView(this, DataStatusViewUtils.DATA_EMPTY, "", View.OnClickListener { });
    }

    override fun onRefresh() {
        LogE("refresh");
        // Disables load-more so a page request cannot start while page 1 is being fetched.
        mAdapter!!.setEnableLoadMore(false)
        isOnLoadMore=false;
        curParge=1;
        netWork()
    }

    override fun onLoadMoreRequested() {
        // This flag tells onNext to append the page instead of replacing the list. It is cleared
        // when the request ends or a refresh starts.
        isOnLoadMore=true;
        LogE("loadMore");
        curParge++;
        netWork()
    }

    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message);
    }

    fun netLogE(str: String) {
        LogE(TAG + "：" + str);
    }

    /**
     * Runs when a list request is subscribed. It shows the spinner and disables the pull gesture
     * so a second refresh cannot be started mid-request.
     */
    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        swipeLayout!!.setRefreshing(true)
        swipeLayout!!.setEnabled(false)
        showLoading();
    }

    /**
     * Undoes enableswipeLayout from doFinally, which runs after success, error or disposal alike.
     */
    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        swipeLayout!!.setRefreshing(false)
        swipeLayout!!.setEnabled(true)
        hideLoading();
    }

    /**
     * Only acts during a load-more. It rolls the page back so the next attempt asks for the same
     * page. Example: loading page 3 fails, curParge returns to 2, and the next load-more requests
     * 3 again.
     */
    private fun loadMoreFailed() {
        if (isOnLoadMore) {
            isOnLoadMore = false;
            curParge--;
            mAdapter!!.loadMoreFail();
        }
    }

    /**
     * Disposes pending list requests so their callbacks do not touch views after the activity is
     * gone.
     */
    override fun onDestroy() {
        mDisposables.clear()
        super.onDestroy()
    }

    /**
     * 数据请求
     */
    private fun netWork() {
        LogE(TAG.toString());
        // The page number is sent as a string. Failed requests are retried up to the constant
        // limit, with the constant delay, before onError is reached.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)!!
            .Cardcolleague(""+curParge)!!.subscribeOn(Schedulers.io())//在IO线程进行网络请求
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//如果失败,则进行重试
            .doOnSubscribe(Consumer<Disposable> { enableswipeLayout() })
            .subscribeOn(AndroidSchedulers.mainThread())//请求在主线程进行
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disenableswipeLayout() }
            .doOnSubscribe(Consumer<Disposable> { mDisposables.add(it) })
            .subscribe(object :
                ErrorHandleSubscriber<CardcolleagueResponse?>(ArtUtils.obtainAppComponentFromContext(this)!!.rxErrorHandler()) {
                // Branches first on status, then on whether this response answers a load-more or a
                // refresh.
                override fun onNext(data: CardcolleagueResponse?) {
                    //网络请求返回数据 可以根据status判断对错
                    if (data!!.status==1) {
                        mCardcolleagueResponse=data;
                        // Example: pageSize 10 and a load-more page of 7 rows, so the 7 are
                        // appended and loadMoreEnd stops further paging.
                        PARGE_MAX_ROW = data!!.getPage().pageSize;
                        var list = data!!.getData();
                        // Cleared here before any adapter call, so a later refresh response is not
                        // mistaken for a load-more.
                        if (isOnLoadMore) {
                            isOnLoadMore = false;
                            mAdapter!!.loadMoreComplete();
                            //上拉加载
                            if (list.size <= 0) {
                                netLogE("加载更多，没有数据")
                                mAdapter!!.loadMoreEnd();
                            } else {
                                netLogE("加载更多，updateRecyclerView")
                                mAdapter!!.loadMoreComplete();
                                mAdapter!!.addData(list);
                                if (list.size < PARGE_MAX_ROW) {
                                    netLogE("isOnLoadMore 数量不够多，最后一页数据：" + list.size)
                                    mAdapter!!.loadMoreEnd();
                                }
                            }
                        } else {
                            // A full page of exactly PARGE_MAX_ROW rows leaves paging open, so one
                            // more request is made, which may come back empty and end paging in
                            // the branch above.
                            if (list.size > 0) {
                                netLogE("刷新，添加数据")
                                mAdapter!!.setNewData(list);
                                if (list.size < PARGE_MAX_ROW) {
                                    netLogE("刷新 数量不够多，最后一页数据：" + list.size)
                                    mAdapter!!.loadMoreEnd();
                                }
                            } else {
                                netLogE("刷新，没有数据")
                                // Clears the old rows before setting the empty view, since a
                                // refresh with no data must not leave stale cards visible.
                                mAdapter!!.setNewData(ArrayList());
                                mAdapter!!.loadMoreEnd();
                                mAdapter!!.setEmptyView(noDataView)
                            }
                        }
                    }else {
                        // When the status is not 1, the rows already loaded are kept and the
                        // empty view is set.
                        loadMoreFailed()
                        mAdapter!!.setEmptyView(noDataView)
                        ToastUtils.showShort("数据请求失败");
                    }
                }

                // super hands the error to the shared rx error handler. loadMoreFailed then
                // restores the page counter and the adapter's load-more state.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    loadMoreFailed()
                }
            })
    }

    /**
     * Unlike netWork, this only shows the loading dialog, leaves the swipe layout alone, and does
     * not add its subscription to mDisposables.
     */
    private fun CardsetColleague(id: String,position:Int) {
        LogE(TAG.toString());
        if(mCardcolleagueResponse==null){
            ToastUtils.showShort("数据为空")
            return;
        }
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)!!
            .CardsetColleague(""+id)!!.subscribeOn(Schedulers.io())//在IO线程进行网络请求
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//如果失败,则进行重试
            .doOnSubscribe(Consumer<Disposable> { showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())//请求在主线程进行
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<CardSetColleagueResponse?>(ArtUtils.obtainAppComponentFromContext(this)!!.rxErrorHandler()) {
                override fun onNext(data: CardSetColleagueResponse?) {
                    //网络请求返回数据 可以根据status判断对错
                    ToastUtils.showShort("" + data!!.info);
                    if (data!!.status==1) {
                        // Flips the flag locally instead of reloading the list. 0 becomes 1, and
                        // any other value becomes 0. The row is read at the stored position, so it
                        // assumes the list has not been replaced since the click.
                        var value=if((mAdapter!!.data.get(position) as CardcolleagueResponse.DataBean).recommend==0) 1 else 0;
                        (mAdapter!!.data.get(position) as CardcolleagueResponse.DataBean).recommend=value;
                        mAdapter!!.notifyItemChanged(position);
                    }
                }
            })
    }
}
