/*
 * Shows the user's coupons of one type in a paged list and lets a coupon be shared to a WeChat
 * mini program. initData sets up the adapter and pull-to-refresh, then getData requests the page
 * held in page for the stored uid and type. onRefresh and onLoadMoreRequested change page before
 * calling getData, and its subscriber appends, replaces or rolls the page back. showShareWindow
 * asks for a share count in a popup and getShareData sends it; on success it loads the share image
 * on a worker thread, and handler posts the mini-program launch back. onDestroyView disposes the
 * pending coupon request in mDisposables and drops handler's queued posts.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseFragment
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.CouponBagResponse
import cn.zennevan.www.mvp.model.entity.CouponBagResponse.CouponBagBean
import cn.zennevan.www.mvp.model.entity.CouponBagShareResponse
import cn.zennevan.www.mvp.ui.activity.CardVoucherDetailsActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ruffian.library.widget.REditText
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_card_voucher.*
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Key under which newInstance stores the coupon type and onCreate reads it.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 卡券fragment
 * */
class CardVoucherFragment : MyBaseFragment(), SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Created in initAdapter and read with !! by getData's subscriber and the click listener, so
     * initAdapter must run before the first request.
     */
    var adapter: BaseQuickAdapter<CouponBagBean, BaseViewHolder>? = null
    /**
     * Set in initAdapter and given to the adapter when page 1 comes back empty.
     */
    lateinit var emptyView: View

    /**修改分享数量弹窗*/
    private var popupWindow: PopupWindow? = null

    /**
     * Coupon type sent with every list request; onCreate fills it from the argument, or "0" when
     * the key is absent.
     */
    private var type: String = ""
    /**
     * One-based page of the next list request; load-more increments it, refresh resets it, and a
     * failed later page decrements it.
     */
    var page = 1

    /**
     * Uses the looper of the thread that builds the fragment; the share thread posts its UI work
     * through it.
     */
    var handler: Handler = Handler()

    /**
     * Holds getData subscriptions, added in doOnSubscribe, so onDestroyView can dispose a pending
     * list request.
     */
    private val mDisposables = CompositeDisposable()


    private fun initAdapter() {
        rv.layoutManager = LinearLayoutManager(mContext)
        emptyView = DataStatusViewUtils.getView(activity as Activity, DataStatusViewUtils.DATA_EMPTY, "暂无卡券", null)
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter gets this fragment along with the layout and an empty list that getData
        // fills.
        adapter = CardVoucherFragmentAdapter(this, R.layout.item_card_voucher, ArrayList<CouponBagBean>())
        rv.adapter = adapter
        adapter!!.setOnLoadMoreListener(this)
        // Opens CardVoucherDetailsActivity with the tapped coupon's id as the "id" extra.
        adapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as CouponBagBean
            val intent = Intent(mContext, CardVoucherDetailsActivity::class.java)
            intent.putExtra("id", bean.id)
            startActivity(intent)
        }
        (srl as SwipeRefreshLayout).setOnRefreshListener(this)
    }

    /**
     * Reads uid from SharedPreferences on each call. The first doOnSubscribe sits upstream of
     * subscribeOn(mainThread), so showLoading runs on the main thread while the request runs on
     * io. doFinally stops the refresh spinner and hides loading after success, error or dispose.
     */
    private fun getData() {
        val uid = SPUtils.getInstance().getString("uid")
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .CouponBag(uid, page, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer<Disposable> { disposable: Disposable -> showLoading() })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    if ((srl as SwipeRefreshLayout) != null) (srl as SwipeRefreshLayout).isRefreshing = false
                    hideLoading()
                })
                .doOnSubscribe(Consumer<Disposable> { disposable: Disposable -> mDisposables.add(disposable) })
                .subscribe(object : ErrorHandleSubscriber<CouponBagResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(response: CouponBagResponse) {
                        // Status 1 is success. Any other status shows the server's info text and
                        // leaves the list unchanged; a failed later page is asked for again.
                        if (response.status == 1) {
                            val pageSize = response.page.pageSize
                            LogUtils.e("response:" + Gson().toJson(response))
                            // Page 1 replaces the list, showing emptyView when nothing came back;
                            // later pages are appended after the load-more footer is closed.
                            if (page == 1) {
                                if (response.couponBagBeanList == null || response.couponBagBeanList.size == 0) {
                                    adapter!!.setNewData(null)
                                    adapter!!.setEmptyView(emptyView)
                                } else {
                                    adapter!!.setNewData(response.couponBagBeanList)
                                }
                            } else {
                                adapter!!.loadMoreComplete()
                                adapter!!.addData(response.couponBagBeanList)
                            }
                            // A short page ends paging: with pageSize 10 and 6 coupons returned,
                            // loadMoreEnd stops further requests. A null list skips this check.
                            if (response.couponBagBeanList != null && response.couponBagBeanList.size < pageSize) {
                                adapter!!.loadMoreEnd()
                            }
                        } else {
                            ToastUtils.showShort(response.info)
                            if (page > 1) {
                                page--
                                adapter!!.loadMoreFail()
                            }
                        }
                    }

                    // Reached after retries are used up, and the base handler reports the error. A
                    // failed later page is stepped back, e.g. page 3 returns to 2, so the next
                    // scroll requests page 3 again.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (page > 1) {
                            page--
                            adapter!!.loadMoreFail()
                        }
                    }
                })
    }

    /**
     * Builds a new popup on each call and stores it in popupWindow so getShareData can close it.
     * Focusable lets the count field take input, and outside touches close the popup.
     */
    fun showShareWindow(id: Int, limit: Int) {
        val inflater = LayoutInflater.from(mContext)
        val customView = inflater.inflate(R.layout.popup_coupon_share, null)
        popupWindow = PopupWindow(customView)
        popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT //对应着弹出框的自适应
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.showAtLocation(activity!!.window.decorView, Gravity.CENTER,
                0, 2)
        val editCouponShareNum = customView.findViewById<REditText>(R.id.editCouponShareNum)
        val cancel = customView.findViewById<TextView>(R.id.cancel)
        val sure = customView.findViewById<TextView>(R.id.sure)
        // However the popup is dismissed, the activity window returns to full opacity.
        popupWindow!!.setOnDismissListener { setBackgroundAlpha(activity!!, 1f) }
        editCouponShareNum.hint = "输入数量不大于$limit"
        // The watcher receives the limit and the field itself.
        editCouponShareNum.addTextChangedListener(CardVoucherShareNumWatcher(limit, editCouponShareNum))
        cancel.setOnClickListener { setBackgroundAlpha(activity!!, 1f); popupWindow!!.dismiss() }
        // An empty count stops with a toast; otherwise the entered text is parsed to an Int and
        // sent with the coupon id.
        sure.setOnClickListener {
            if (StringUtils.isEmpty(editCouponShareNum.text.toString())) {
                ToastUtils.showShort("请输入分享数量")
                return@setOnClickListener
            }
            getShareData(id, editCouponShareNum.text.toString().toInt())
        }
    }

    /**
     * Changes to the window's attributes take effect only when the params are assigned back, hence
     * the reassignment.
     */
    private fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        activity.window.attributes = lp
    }

    /**
     * Sends uid, coupon id and count. Loading is shown on subscribe and hidden in doFinally, and
     * hidden again from the posted runnables once the image step ends.
     */
    private fun getShareData(id: Int, num: Int) {
        val uid = SPUtils.getInstance().getString("uid")
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .CouponBagShareMP(uid, id, num)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer<Disposable> { disposable: Disposable -> showLoading() })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    hideLoading()
                })
                .subscribe(object : ErrorHandleSubscriber<CouponBagShareResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(response: CouponBagShareResponse) {
                        if (response.status == 1) {
                            // If the WeChat check fails, a toast is shown and the popup stays
                            // open.
                            if (!ShareUtils.checkIsSupportedWeachatPay(ShareUtils.getIWXAPI())) {
                                Toast.makeText(mContext, "您暂未安装微信,请下载安装最新版本的微信", Toast.LENGTH_SHORT).show()
                                return
                            }
                            if (popupWindow != null) popupWindow!!.dismiss()
                            // Glide's submit().get() blocks until the image is ready, so it runs
                            // on a new thread, and results reach the UI only through handler.post.
                            Thread(object : Runnable {
                                override fun run() {
                                    try {
                                        val bitmap: Bitmap = Glide.with(mContext)
                                                .asBitmap()
                                                .load(response.shareBean.shareImg)
                                                .submit()
                                                .get()

                                        handler.post(object : Runnable {
                                            override fun run() {
                                                hideLoading()
                                                // The reply's shareBean supplies the mini program's
                                                // userName and the path opened inside it.
                                                val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
                                                val req = WXLaunchMiniProgram.Req()
                                                req.userName = response.shareBean.userName
                                                req.path = response.shareBean.path//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                                req.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
                                                api.sendReq(req)

                                            }
                                        })
                                    } catch (e: Exception) {
                                        // Any failure while loading the image hides loading and
                                        // shows a toast instead of launching.
                                        e.printStackTrace()
                                        if (handler != null)
                                            handler.post(object : Runnable {
                                                override fun run() {
                                                    hideLoading()
                                                    ToastUtils.showShort("获取图片失败")
                                                }
                                            })
                                    }
                                }
                            }).start()

                        } else {
                            ToastUtils.showShort(response.info)
                        }
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the argument stored by newInstance.
            type = it.getString(ARG_PARAM1, "0")
        }
    }

    override fun setData(data: Any?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // Adapter setup must come before getData, since the subscriber dereferences adapter with
        // !!.
        initAdapter()
        getData()
    }

    override fun onLoadMoreRequested() {
        // Page advances before the request; getData's failure paths step it back.
        page++
        getData()
    }

    override fun onRefresh() {
        page = 1
        getData()
    }

    override fun onClick(v: View) {

    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_card_voucher
    }

    /**
     * newInstance puts the type string into arguments under "param1", the same key the file-level
     * constant holds.
     */
    companion object {
        private val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newInstance(param1: String): CardVoucherFragment {
            val fragment = CardVoucherFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        // A coupon request still under way is dropped while the views still stand, so its
        // doFinally runs now; a new view loads again.
        mDisposables.clear()
        super.onDestroyView()
        // Drops runnables still queued on handler, so the share thread's posts don't run after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)
    }

}
