/*
 * Shows a paged, pull-to-refresh list of relation rows that the user can toggle, and posts each
 * toggled row on the default EventBus. newInstance stores four strings as arguments, initView
 * copies them into netType, type, id_2 and name, and netWork uses netType to pick Memorelation or
 * Opportunityrelation on CommonRepository, sending the other three plus the page number. Both
 * responses map to ChooseRelationBean rows, which replace the list on refresh or are appended on
 * load-more, as decided by the shared curParge, isOnLoadMore and PARGE_MAX_ROW. The adapter built
 * in obtainPresenter must exist before initData and onRefresh run, and every request is tracked in
 * mDisposables until onDestroy.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.net.response.MemoindexResponse
import cn.zennevan.www.app.net.response.MemorelationResponse
import cn.zennevan.www.app.net.response.OpportunityrelationResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyOrderPresenter
import cn.zennevan.www.mvp.ui.adapter.ChooseMemorelationPageAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus

class ChooseRelationFragment : BaseFragment<MyOrderPresenter>(), IView,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Root view cached across initView calls, so a re-created view hierarchy reuses the same
     * inflated layout and its RecyclerView.
     */
    private var mInflate: View? = null

    private var mAdapter: ChooseMemorelationPageAdapter? = null

    /**
     * Collects each request's Disposable from onSubscribe, so onDestroy can cancel whatever is
     * still in flight.
     */
    private val mDisposables = CompositeDisposable()

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate only once; later calls hand back the cached view.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_choose_relation, container, false)
        }
        try {
            // A cached view still attached to an old container must be detached before it is
            // returned. On a fresh view the parent is null, so the cast throws and the catch
            // absorbs it.
            val parent = mInflate!!.getParent() as ViewGroup
            parent?.removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A fragment made by newInstance has all four keys set to non-null strings, so the !! only
        // throws for arguments built some other way.
        arguments?.let {
            netType = it.getString(ARG_PARAM1)!!
            type = it.getString(ARG_PARAM2)!!
            id_2 = it.getString(ARG_PARAM3)!!
            name = it.getString(ARG_PARAM4)!!
        }

        return mInflate!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        // initRecycle later installs its own LinearLayoutManager on the same RecyclerView, and
        // that one is the manager in effect.
        RecyclerViewUtils.configRecyclerView(view!!.findViewById(R.id.mRecyclerView), LinearLayoutManager(mContext))

        initRecycle(view!!.findViewById(R.id.mRecyclerView))
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView)!!.setAdapter(mAdapter)
        // From here the adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter!!.setOnLoadMoreListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, so rows appended by earlier load-more calls and any
        // toggled choices are replaced.
        onRefresh()
    }

    override fun onDestroy() {
        // Disposing also fires each chain's doFinally, which resets the swipe layout and rolls
        // back a pending load-more page.
        mDisposables.clear()
        super.onDestroy()
    }

    override fun setData(data: Any?) {

    }

    override fun obtainPresenter(): MyOrderPresenter? {

        // The adapter is created here, not in initData, because initData, onRefresh and every
        // response callback dereference mAdapter with !!.
        mAdapter = ChooseMemorelationPageAdapter(
            R.layout.item_choose_relation_des_iv,
            ArrayList<ChooseRelationBean>()
        )
        mAdapter!!.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener{//条目点击
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val pos = position

                // Flips the chosen flag in place and redraws the whole list, so one row can be
                // toggled on and off by repeated taps.
                mAdapter!!.getData().get(pos).isChoose = !mAdapter!!.getData().get(pos).isChoose
                mAdapter!!.notifyDataSetChanged()
                val item = mAdapter!!.getData().get(pos)
                // Subscribers get the ChooseRelationBean itself, with isChoose already set to its
                // new value.
                EventBus.getDefault().post(item)

            }
        })
        mAdapter!!.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener{//子条目点击
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getData().get(position)
                val item_show = item as MemoindexResponse.DataBean.ListBean
                when(view.id){

                }
            }
        })
        return MyOrderPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }



    /**
     * netType picks the endpoint in netWork; type, id_2 and name are sent as mark, uid and
     * nickname.
     */
    var netType = ""
    var type = ""//otherSide
    var id_2 = ""//id
    var name = ""//sell_user/buy_user/cs_user

    companion object {

        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
        private val ARG_PARAM3 = "param3"
        private val ARG_PARAM4 = "param4"

        @JvmStatic
        fun newInstance(type: String, param2: String, id: String, name: String): ChooseRelationFragment {
            val fragment = ChooseRelationFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, type)
            args.putString(ARG_PARAM2, param2)
            args.putString(ARG_PARAM3, id)
            args.putString(ARG_PARAM4, name)
            fragment.arguments = args
            return fragment
        }
    }



    private var itemDecoration: DividerDecoration? = null

    private fun initRecycle(mRecyclerView: RecyclerView?) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setOnRefreshListener(this)
        val manager = LinearLayoutManager(context)
        mRecyclerView!!.setLayoutManager(manager)
        // initView may return the cached view, so this guard keeps the divider from being added
        // again on a later initData. It is built from a 1dp value and two 14dp values converted to
        // pixels.
        if (itemDecoration == null) {
            val color = ContextCompat.getColor(context!!, R.color.lineSecond)
            itemDecoration = DividerDecoration(
                color,
                DpUtils.convertDpToPixel(1f, context).toInt(),
                DpUtils.convertDpToPixel(14f, context).toInt(),
                DpUtils.convertDpToPixel(14f, context).toInt()
            )
            mRecyclerView!!.addItemDecoration(itemDecoration!!)
        }
        // Rebuilt on every call, and set as the empty view after a refresh that returns no rows or
        // a non-1 status.
        noDataView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", null)
    }

    var noDataView: View? = null//添加没有数据后显示的view

    override fun showLoading() {
        LoadingDialogUtils.showLoading(context)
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
            else -> {
            }
        }
    }

    // 带上刷新事件，显示刷新中
    override fun onRefresh() {
        LogE("refresh")
        // Load-more is switched off while page 1 is refetched, so a scroll to the end cannot start
        // a second request in parallel.
        mAdapter!!.setEnableLoadMore(false)
        curParge = 1
        // Clearing the flag makes onNext replace the rows instead of appending them.
        isOnLoadMore = false
        netWork()

    }

    /**
     * Page size used to detect the last page; starts at 10 and is overwritten by the server's
     * pageSize on each successful response.
     */
    var PARGE_MAX_ROW = 10
    /**
     * One-based page number sent as a string to the endpoint.
     */
    var curParge = 1
    override fun onLoadMoreRequested() {
        // This flag makes onNext append rows instead of replacing them. It is cleared when the
        // request finishes or a refresh starts.
        isOnLoadMore = true
        LogE("loadMore")
        // The page is advanced before the request; failLoadMore steps it back if the request does
        // not complete a load-more.
        curParge++
        netWork()
    }

    private fun failLoadMore() {
        // Only acts if onNext did not already clear the flag, that is after an error or a non-1
        // status. For example, a failed request for page 3 sets curParge back to 2, so the next
        // load-more asks for page 3 again.
        if (isOnLoadMore) {
            isOnLoadMore = false
            curParge--
            mAdapter!!.loadMoreFail()
        }
    }



    fun LogE(message: String) {
        LogUtils.e(TAG, "" + message)
    }
    fun netLogE(str: String) {
        LogE("$TAG：$str")
    }


    internal var isOnLoadMore = false

    /**
     * Shows the refresh spinner and loading dialog and disables swiping, so the user cannot pull
     * for a new refresh while a request runs.
     */
    fun enableswipeLayout() {
        LogE("enableswipeLayout")
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(true)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setEnabled(false)
        showLoading()
    }

    fun disenableswipeLayout() {
        LogE("disenableswipeLayout")
        // doFinally can run after the view is gone, for example on disposal in onDestroy, where
        // view!! throws; the catch keeps that from escaping the chain.
        try {
            hideLoading()
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setRefreshing(false)
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun netWork() {
        // Concatenating with an empty string yields a fresh String from each field before it is
        // passed as a query value.
        val uid = "" + id_2
        val nickname = "" + name
        val mark = "" + type
        LogE(TAG.toString())
        // netType selects one of two endpoints; any other value sends no request and leaves the
        // list unchanged.
        if ("ChooseRelationActivity_CHOOSE_INFO_BEIWANGLU" == netType) {
            val model = ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java)
            model.Memorelation(curParge.toString(), uid, nickname, mark)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe(object : io.reactivex.functions.Consumer<Disposable> {
                        override fun accept(disposable: Disposable) {
                            enableswipeLayout()
                        }
                    })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        disenableswipeLayout()
                        failLoadMore()
                    }
                }).subscribe(object : ErrorHandleSubscriber<MemorelationResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {

                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }


                override fun onNext(response: MemorelationResponse) {



                        if (response.getStatus() == 1) {

                            // Stored before the rows are examined, so the last-page check below
                            // compares against this response's page size.
                            PARGE_MAX_ROW = response.getPage().getPageSize()
                            val data = response.getData()
                            val dataLists = java.util.ArrayList<ChooseRelationBean>()
                            try {
                                // If mapping one entry throws, the rows mapped before it are still
                                // shown and the rest are dropped.
                                for (bean in data) {
                                    val des = ChooseRelationBean()

                                    des.id = "" + bean.uid
                                    des.name = bean.nickName
                                    des.image = bean.avatar
                                    // A mark_time of "a" and intention of "b" give the description
                                    // "a|b".
                                    des.desc = bean.mark_time + "|" + bean.intention
                                    des.isChoose = false

                                    dataLists.add(des)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Load-more path: clearing the flag here keeps failLoadMore in
                            // doFinally from rolling back the page.
                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                mAdapter!!.loadMoreComplete()
                                // An empty page means the previous page was the last one, so the
                                // footer switches to its end state.
                                if (dataLists.size <= 0) {
                                    netLogE("加载更多，没有数据")
                                    mAdapter!!.loadMoreEnd()
                                } else {
                                    netLogE("加载更多，updateRecyclerView")
                                    mAdapter!!.loadMoreComplete()
                                    mAdapter!!.addData(dataLists)

                                    //PARGE_MAX_ROW：每页数量
                                    if (dataLists.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + dataLists.size)
                                        mAdapter!!.loadMoreEnd()
                                    }

                                }
                            } else {
                                // Refresh path: rows replace the list, and the same short-page
                                // check stops further load-more.
                                if (dataLists.size > 0) {
                                    netLogE("刷新，添加数据")
                                    mAdapter!!.setNewData(dataLists)


                                    if (dataLists.size < PARGE_MAX_ROW) {
                                        netLogE("刷新 数量不够多，最后一页数据：" + dataLists.size)
                                        mAdapter!!.loadMoreEnd()
                                    }
                                } else {
                                    netLogE("刷新，没有数据")
                                    mAdapter!!.setNewData(ArrayList<ChooseRelationBean>())//没有数据,清空数据
                                    mAdapter!!.loadMoreEnd()
                                    // An empty refresh clears the list, ends paging and shows
                                    // noDataView.
                                    mAdapter!!.setEmptyView(noDataView)
                                }
                            }
                            //最好在数据加载完成后，调用  mAdapter.loadMoreComplete(); 或者  mAdapter.loadMoreEnd();
                        } else {
                            // On a non-1 status the current rows stay in place, and the empty
                            // view and a toast are set.
                            mAdapter!!.setEmptyView(noDataView)
                            ToastUtils.showShort("数据请求失败")
                        }
                    }
            })
        } else if ("ChooseRelationActivity_CHOOSE_INFO_SAHNGJI" == netType) {
            val model = ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java)
            model.Opportunityrelation(curParge.toString(), uid, nickname, mark)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe(object : io.reactivex.functions.Consumer<Disposable> {
                        override fun accept(disposable: Disposable) {
                            enableswipeLayout()
                        }
                    })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        disenableswipeLayout()
                        failLoadMore()

                    }
                }).subscribe(object : ErrorHandleSubscriber<OpportunityrelationResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {

                override fun onSubscribe(d: Disposable) {
                    mDisposables.add(d)
                }


                override fun onNext(response: OpportunityrelationResponse) {



                        if (response.getStatus() == 1) {

                            PARGE_MAX_ROW = response.getPage().getPageSize()
                            val data = response.getData()
                            val dataLists = java.util.ArrayList<ChooseRelationBean>()
                            try {
                                for (bean in data) {
                                    val des = ChooseRelationBean()

                                    des.id = "" + bean.uid
                                    des.name = bean.nickName
                                    des.image = bean.avatar
                                    des.desc = bean.mark_time + "|" + bean.intention
                                    des.isChoose = false

                                    dataLists.add(des)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            if (isOnLoadMore) {
                                isOnLoadMore = false
                                mAdapter!!.loadMoreComplete()
                                if (dataLists.size <= 0) {
                                    netLogE("加载更多，没有数据")
                                    mAdapter!!.loadMoreEnd()
                                } else {
                                    netLogE("加载更多，updateRecyclerView")
                                    mAdapter!!.loadMoreComplete()
                                    mAdapter!!.addData(dataLists)

                                    //PARGE_MAX_ROW：每页数量
                                    if (dataLists.size < PARGE_MAX_ROW) {
                                        netLogE("isOnLoadMore 数量不够多，最后一页数据：" + dataLists.size)
                                        mAdapter!!.loadMoreEnd()
                                    }

                                }
                            } else {
                                if (dataLists.size > 0) {
                                    netLogE("刷新，添加数据")
                                    mAdapter!!.setNewData(dataLists)


                                    if (dataLists.size < PARGE_MAX_ROW) {
                                        netLogE("刷新 数量不够多，最后一页数据：" + dataLists.size)
                                        mAdapter!!.loadMoreEnd()
                                    }
                                } else {
                                    netLogE("刷新，没有数据")
                                    mAdapter!!.setNewData(ArrayList<ChooseRelationBean>())//没有数据,清空数据
                                    mAdapter!!.loadMoreEnd()
                                    mAdapter!!.setEmptyView(noDataView)
                                }
                            }
                            //最好在数据加载完成后，调用  mAdapter.loadMoreComplete(); 或者  mAdapter.loadMoreEnd();
                        } else {
                            mAdapter!!.setEmptyView(noDataView)
                            ToastUtils.showShort("数据请求失败")
                        }
                    }
            })
        }
    }

}
