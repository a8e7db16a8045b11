package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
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
import cn.zennevan.www.app.net.response.DepartmentapplyResponse
import cn.zennevan.www.app.net.response.DepartmentrefuseResponse
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyCompanyPresenter
import cn.zennevan.www.mvp.ui.adapter.DepartMentApplyAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Lists pending department applications, 10 per page by default, with pull-to-refresh and
 * load-more paging.
 */
class DepartmentApplyActivity : BaseActivity<MyCompanyPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  override fun handleMessage(message: Message) {

  }

  override
  fun initView(savedInstanceState: Bundle?): Int {
    return R.layout.activity_department_apply//布局
  }

  /**
   * mAdapter must be assigned here before onResume runs, because onRefresh dereferences it with
   * !!.
   */
  override fun initData(savedInstanceState: Bundle?) {
    mContext = this
    handler = Handler()
    setTitle("待通过审核")

    /**
     * layoutManager
     */
    val mRecyclerViewTemp = findViewById<RecyclerView>(R.id.mRecyclerView)
    mRecyclerViewTemp.layoutManager = LinearLayoutManager(this)
    //recycleview及分割线
    initRecycle(findViewById(R.id.mRecyclerView))

    /**
     * adapter
     */
    mAdapter = DepartMentApplyAdapter(R.layout.item_department_apply,ArrayList())
    findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
    mAdapter!!.setOnLoadMoreListener(this)

    /**
     * 按钮点击监听
     * btnTask：进入添加员工页；btnChatTxt：拒绝申请
     */

    mAdapter!!.setOnItemChildClickListener { adapter, view, i ->
      when(view!!.id){
        R.id.btnChatTxt->{
          // Refuses the tapped application by its id; on success the list reloads from page 1.
          Departmentrefuse("" + (mAdapter!!.data[i] as DepartmentapplyResponse.DataBean).id)
        }
        R.id.btnTask->{
          val intent = Intent(this, DepartmentaddEmployeeActivity::class.java)
          // "" + turns a null field into the text "null", so every extra is a non-null String.
          intent.putExtra("id","" + (mAdapter!!.data[i] as DepartmentapplyResponse.DataBean).id)
          intent.putExtra("NAME","" + (mAdapter!!.data[i] as DepartmentapplyResponse.DataBean).str1)
          intent.putExtra("PHONE","" + (mAdapter!!.data[i] as DepartmentapplyResponse.DataBean).mobile)
          intent.putExtra("POSITION","" + (mAdapter!!.data[i] as DepartmentapplyResponse.DataBean).str2)
          startActivity(intent)
        }
      }
    }

  }

  override
  fun obtainPresenter(): MyCompanyPresenter? {//mPresenter
    // No presenter is used; requests go straight through the repository in netWork and
    // Departmentrefuse.
    return null
  }

  override fun onResume() {
    super.onResume()
    // Reloading on every resume also refreshes the list after returning from
    // DepartmentaddEmployeeActivity.
    onRefresh()
  }

  /**
   * 初始化RecyclerView样式
   */
  private fun initRecycle(v: RecyclerView?) {
    //下拉刷新
    findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.setOnRefreshListener(this)

    //设置分割线
    v!!.layoutManager = LinearLayoutManager(this)
    // The guard stops a second initRecycle call from stacking another divider on the list.
    if (itemDecoration == null) {
      itemDecoration = DividerDecoration(ContextCompat.getColor(mContext, R.color.lineSecond), DpUtils.convertDpToPixel(1f, mContext).toInt(), DpUtils.convertDpToPixel(14f, mContext).toInt(), DpUtils.convertDpToPixel(14f, mContext).toInt())
      v.addItemDecoration(itemDecoration!!)
    }

    //3：无数据状态
    noDataView = DataStatusViewUtils.getView(mContext, DataStatusViewUtils.DATA_EMPTY, "暂无数据", null)
  }

  //加载中window
  override fun showLoading() {
    LoadingDialogUtils.showLoading(this)
  }

  //销毁加载中window
  override fun hideLoading() {
    LoadingDialogUtils.dismissLoadDialog()
  }

  //显示错误提示信息，如 snackBar
  override fun showMessage(message: String) {
    Preconditions.checkNotNull(message)
    ArtUtils.snackbarText(message)
  }

  override fun onRefresh() {
    //更新
    LogUtils.e("refresh")
    // Load-more is switched off so a page request cannot run alongside the page-1 reload.
    mAdapter!!.setEnableLoadMore(false)
    // isOnLoadMore is cleared, so onNext replaces the list instead of appending.
    isOnLoadMore = false
    curParge = 1
    netWork()
  }

  override fun onLoadMoreRequested() {
    isOnLoadMore = true
    LogUtils.e("loadMore")
    // The page number goes up before the request, so the server is asked for the next page.
    curParge++
    netWork()
  }

  fun LogE(message: String) {
    LogUtils.e(TAG, "" + message)
  }

  fun netLogE(str: String){
    LogE("$TAG：$str")
  }

  fun enableswipeLayout(){
    LogE("enableswipeLayout")
    findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = true
    findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = false
    showLoading()
  }

  fun disenableswipeLayout(){
    LogE("disenableswipeLayout")
    // This runs from doFinally; a failure here is only printed so it cannot crash the stream's
    // end.
    try {
      hideLoading()
      findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
      findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isEnabled = true
    }catch (e:Exception){
      e.printStackTrace()
    }
  }

  lateinit var mContext: Activity
  private var mAdapter: DepartMentApplyAdapter? = null
  lateinit var handler: Handler
  private var itemDecoration: DividerDecoration? = null
  var noDataView: View? = null
  /**
   * Overwritten by the page size the server returns with each successful response.
   */
  var PARGE_MAX_ROW = 10//每页最大10条数据
  var curParge = 1//当前页:第1页
  internal var isOnLoadMore: Boolean = false


  private fun netWork() {
    val repositoryManager = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
    val model = repositoryManager.createRepository(CommonRepository::class.java)
    model.Departmentapply("" + curParge)
        .subscribeOn(Schedulers.io())
        .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
        .doOnSubscribe(io.reactivex.functions.Consumer {
          enableswipeLayout()
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
          disenableswipeLayout()
        }
        .subscribe(object : ErrorHandleSubscriber<DepartmentapplyResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
          override fun onNext(response : DepartmentapplyResponse) {
            // Status 1 means success; any other value keeps the current rows and only shows a
            // toast.
            if (response.status == 1){
              PARGE_MAX_ROW = response.page.pageSize
              val list:List<DepartmentapplyResponse.DataBean> = response.data
              if (isOnLoadMore) {
                isOnLoadMore = false//关闭上拉状态
                mAdapter!!.loadMoreComplete()
                if (list.isEmpty() || list.size <= 0) {
                  netLogE("加载更多，没有数据")
                  mAdapter!!.loadMoreEnd()
                } else {
                  netLogE("加载更多，updateRecyclerView")
                  mAdapter!!.loadMoreComplete()
                  mAdapter!!.addData(list)
                  // A page shorter than the page size is the last one: with pageSize 10, 7 rows
                  // ends loading more.
                  if (list.size < PARGE_MAX_ROW) {//最后一页数据
                    //最后一页
                    netLogE("isOnLoadMore 数量不够多，最后一页数据：" + list.size)
                    mAdapter!!.loadMoreEnd()
                  }
                }
              } else {
                //获取到数据
                if (list.size > 0) {
                  netLogE("刷新，添加数据")
                  mAdapter!!.setNewData(list)
                  if (list.size < PARGE_MAX_ROW) {//最后一页数据
                    //最后一页
                    netLogE("刷新 数量不够多，最后一页数据：" + list.size)
                    mAdapter!!.loadMoreEnd()
                  }
                } else {
                  //没有数据
                  netLogE("刷新，没有数据")
                  mAdapter!!.setNewData(ArrayList())
                  mAdapter!!.loadMoreEnd()
                  // An empty first page clears the list and shows the "no data" view built in
                  // initRecycle.
                  mAdapter!!.setEmptyView(noDataView)
                }
              }
            }else{
              if (isOnLoadMore) {
                isOnLoadMore = false//关闭上拉状态
                curParge--
                mAdapter!!.loadMoreFail()
              }
              mAdapter!!.setEmptyView(noDataView)
              ToastUtils.showShort("数据请求失败")
            }
          }
        })
  }

  private fun Departmentrefuse(id:String) {
    val repositoryManager = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
    val model = repositoryManager.createRepository(CommonRepository::class.java)
    model.Departmentrefuse(id)
        .subscribeOn(Schedulers.io())
        .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
        .doOnSubscribe(io.reactivex.functions.Consumer {
          enableswipeLayout()
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
          disenableswipeLayout()
        }
        .subscribe(object : ErrorHandleSubscriber<DepartmentrefuseResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
          override fun onNext(response : DepartmentrefuseResponse) {
            if (response.status == 1){
              onRefresh()
            }else{
              ToastUtils.showShort(response.info)
            }
          }
        })
  }
}
