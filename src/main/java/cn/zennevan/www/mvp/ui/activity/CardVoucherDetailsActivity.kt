/*
 * Shows the details of one coupon bag, chosen by the "id" extra of the launching intent, and
 * launches a WeChat mini program from it. initData sets up the views and starts getCouponBagInfo.
 * Its response fills a list with two texts per DataBean, picks a yellow or red theme, decides
 * whether the share button shows, and is kept so the share button can read its shareBean.
 * showShareWindow asks in a popup for a quantity capped at a limit and passes it to getShareData.
 * getShareData requests share data, loads the share image off the main thread, then launches the
 * mini program through the main-thread handler.
 */
package cn.zennevan.www.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.CouponBagInfoResponse
import cn.zennevan.www.mvp.model.entity.CouponBagShareResponse

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.REditText
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_card_voucher_details.*

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class CardVoucherDetailsActivity : MyBaseActivity() {
    /**
     * List adapter; its rows are replaced wholesale by setNewData when a successful response with
     * a non-empty dataList arrives.
     */
    var adapter: BaseQuickAdapter<CouponBagInfoResponse.DataBean, BaseViewHolder>? = null
    /**
     * Coupon bag id from the intent, 0 when the extra is absent; sent with the uid in the info
     * request.
     */
    private var id: Int = 0
    private var popupWindow: PopupWindow? = null
    /**
     * Upper bound for the share quantity, copied from the response only when its dataList is
     * non-empty; otherwise it stays 0.
     */
    private var limit = 0
    /**
     * Last response with status 1, read by the share button click for its shareBean.
     */
    var mCouponBagInfoResponse: CouponBagInfoResponse? = null
    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper and its posts run there, including those from the image-loading
     * thread.
     */
    var handler: Handler = Handler()
    /**
     * Captured on subscribe so onDestroy can cancel the info request and stop its callbacks from
     * touching views after the activity is gone.
     */
    private var couponBagInfoDisposable: Disposable? = null

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_card_voucher_details

    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        // Uses flayout_top as the spacer that ImmersionBar sizes to the status bar height.
        ImmersionBar.with(this).statusBarView(flayout_top).init()
        ivBack.setOnClickListener {
            finish()
        }
        rvVoucherDetails.layoutManager = LinearLayoutManager(mContext)
        (rvVoucherDetails.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = object : BaseQuickAdapter<CouponBagInfoResponse.DataBean, BaseViewHolder>(R.layout.item_voucher_details, ArrayList()) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: CouponBagInfoResponse.DataBean?) {
                val tvLeftName = helper.getView<TextView>(R.id.tvLeftName)
                val tvRightValue = helper.getView<TextView>(R.id.tvRightValue)
                // Assumes the adapter never binds a null item; a null would throw here.
                tvLeftName.text = item!!.n
                tvRightValue.text = item.v
            }

        }

        rvVoucherDetails.adapter = adapter
        // The id must be read before getCouponBagInfo runs, because the request sends it.
        id = intent.getIntExtra("id", 0)
        getCouponBagInfo()
        tvVoucherShare.setOnClickListener {
            // A new API handle is created on each click, bound to the app id string.
            val iwxapi = WXAPIFactory.createWXAPI(this@CardVoucherDetailsActivity.mContext, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            // Safe from null only after a successful load: the button is made visible solely
            // inside the status == 1 branch, after mCouponBagInfoResponse is assigned.
            req.userName = mCouponBagInfoResponse!!.shareBean.userName // 填小程序原始id
            req.path = mCouponBagInfoResponse!!.shareBean.path  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
            // sendReq is queued on the main looper, so it runs after this click callback has
            // returned.
            handler.post { iwxapi.sendReq(req);
            }
        }
    }


    override fun onDestroy() {
        // Disposing before super.onDestroy cancels any pending retry or response for the info
        // request.
        couponBagInfoDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Loads the coupon bag info for the stored id and the uid from SPUtils. Network work runs on
     * the io scheduler. On error, retryWhen resubscribes only the upstream call, with the
     * configured count and delay. The doOnSubscribe and doFinally hooks below it therefore run
     * once per call, showing loading on subscribe and hiding it on completion, error or disposal.
     */
    private fun getCouponBagInfo() {
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .CouponBagInfo(SPUtils.getInstance().getString("uid"), id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe {
                    // Runs on the main thread because of the subscribeOn(mainThread) placed below
                    // it.
                    showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    hideLoading()
                }
                .doOnSubscribe { couponBagInfoDisposable = it }
                .subscribe(object :
                        ErrorHandleSubscriber<CouponBagInfoResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    @SuppressLint("SetTextI18n")
                    override fun onNext(response: CouponBagInfoResponse) {
                        // Any status other than 1 only shows the server's info text and leaves the
                        // screen and the stored response unchanged.
                        if (response.status == 1) {
                            mCouponBagInfoResponse = response
                            // An empty dataList leaves the title area, texts, limit and list
                            // untouched, but the canGet check below still runs.
                            if (response.dataList.size != 0) {
                                limit = response.limit
                                llDetailsTitle.visibility = View.VISIBLE
                                tvVoucherShare.visibility = View.VISIBLE
                                if (response.couponType == 2) {//优惠券类型: 2为黄色，其余为红色
                                    llDetailsTitle.setBackgroundResource(R.drawable.bg_voucher_yellow)
                                    tvVoucherShare.setBackgroundResource(R.drawable.share_yellow)
                                } else {
                                    llDetailsTitle.setBackgroundResource(R.drawable.bg_voucher_red)
                                    tvVoucherShare.setBackgroundResource(R.drawable.share_red)
                                }
                                tvVoucherStyle.text = response.title
                                tvVoucherContent.text = response.des
                                adapter!!.setNewData(response.dataList)
                            }
                            // canGet has the final say on the share button, overriding the VISIBLE
                            // set above. For example, a non-empty list with canGet 0 ends GONE,
                            // and an empty list with canGet 1 ends VISIBLE.
                            if (response.canGet == 0) {
                                tvVoucherShare.visibility = View.GONE
                            } else {
                                tvVoucherShare.visibility = View.VISIBLE
                            }
                        } else {
                            ToastUtils.showShort(response.info)
                        }
                    }
                })
    }


    /**
     * Builds a centred popup that asks for a share quantity. Its id and limit parameters shadow
     * the fields of the same name. Focusable lets the edit field take keyboard input, and outside
     * touches dismiss the popup. Confirming sends the quantity to getShareData.
     */
    private fun showShareWindow(id: Int, limit: Int) {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.popup_coupon_share, null)
        popupWindow = PopupWindow(inflate)
        popupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.showAtLocation(window.decorView, Gravity.CENTER, 0, 2)

        val editCouponShareNum = inflate.findViewById<REditText>(R.id.editCouponShareNum)
        val cancel = inflate.findViewById<TextView>(R.id.cancel)
        val btnCouponShareOk = inflate.findViewById<TextView>(R.id.btnCouponShareOk)
        // Every dismissal, by outside touch or by cancel, restores full window opacity.
        popupWindow!!.setOnDismissListener {
            setBackgroundAlpha((this@CardVoucherDetailsActivity), 1.0f)
        }
        // The hint shows the cap taken from the limit parameter.
        editCouponShareNum.hint = "输入数量不大于$limit"
        editCouponShareNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The watcher clamps input to the limit. For example, with limit 5, typing "12" gives
            // 12 > 5, so the text becomes "5" and the cursor moves to the end. That setText fires
            // this watcher again with 5, which is not greater than 5, so it stops. Text that
            // toIntOrNull cannot parse, such as empty text or a number beyond Int range, is left
            // as typed.
            override fun afterTextChanged(s: Editable?) {
                // 输入数量超过上限时改为上限值
                val num = s.toString().toIntOrNull() ?: return
                if (num > limit) {
                    editCouponShareNum.setText(limit.toString())
                    editCouponShareNum.setSelection(editCouponShareNum.text.toString().length)
                }
            }
        })
        cancel.setOnClickListener {
            setBackgroundAlpha((this@CardVoucherDetailsActivity), 1.0f)
            popupWindow!!.dismiss()
        }
        btnCouponShareOk.setOnClickListener {
            // Empty text is rejected with a toast before toInt, which would throw on an empty
            // string.
            if (StringUtils.isEmpty(editCouponShareNum.text.toString())) {
                ToastUtils.showShort("请输入分享数量")
                return@setOnClickListener
            }
            getShareData(id, editCouponShareNum.text.toString().toInt())
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    private fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        // The attributes object is edited and then assigned back, because the window picks up
        // changes only when its attributes are set.
        val lp = activity.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        activity.window.attributes = lp
    }

    /**
     * Requests share data for the bag id and the chosen quantity, with the same retry and loading
     * wrapper as getCouponBagInfo. No disposable is kept for this request.
     */
    private fun getShareData(id: Int, num: Int) {
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .CouponBagShareMP(SPUtils.getInstance().getString("uid"), id, num)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe {
                    showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<CouponBagShareResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(response: CouponBagShareResponse) {
                        if (response.status == 1) {
                            // When ShareUtils reports that the check fails, only a toast asking to
                            // install WeChat is shown, and the popup stays open.
                            if (!ShareUtils.checkIsSupportedWeachatPay(ShareUtils.getIWXAPI()))
                                Toast.makeText(mContext, "您暂未安装微信,请下载安装最新版本的微信", Toast.LENGTH_SHORT).show()
                            else {
                                popupWindow?.dismiss()
                                // Glide's blocking get must not run on the main thread, so the
                                // image is fetched on a new thread and the result is handed back
                                // through handler.
                                Thread {//另起线程(用于获取网络图片bitmap)
                                    try {
                                        //获取网络图片bitmap
                                        val future = Glide.with(mContext).asBitmap().load(response.shareBean.shareImg).submit()
                                        val bitmap = future.get()
                                        // Hides loading again and launches the mini program from
                                        // the response's shareBean on the main thread.
                                        handler.post {//主线程处理
                                            hideLoading()
                                            val iwxapi = WXAPIFactory.createWXAPI(this@CardVoucherDetailsActivity.mContext, "YOUR_WECHAT_APP_ID")
                                            val req = WXLaunchMiniProgram.Req()
                                            req.userName = response.shareBean.userName // 填小程序原始id
                                            req.path = response.shareBean.path  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                                            iwxapi.sendReq(req)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        handler?.post {
                                            hideLoading()
                                            ToastUtils.showShort("获取图片失败")
                                        }
                                    }
                                }.start()
                            }
                        } else {
                            // A status other than 1 shows the server's info text, and the popup
                            // stays open.
                            ToastUtils.showShort(response.info)
                        }
                    }
                })
    }
}
