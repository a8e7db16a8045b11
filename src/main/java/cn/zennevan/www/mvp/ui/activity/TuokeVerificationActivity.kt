/*
 * Shows one scanned verification code, passed in through the intent as a ScanCodeModel.DataBean,
 * and lets the user confirm it. initData fills the header, the status and the key/value list from
 * that bean, then wires the button. Ordinary codes go straight to confirmVerification, while
 * partner codes first open a bottom popup where an amount and a commission are entered. The two
 * popup fields recalculate each other through ratio, and the last values they produced are kept in
 * money and commission. confirmVerification sends those with the code and the stored uid; a
 * success response opens VerificationSuccessActivity, and a FINISH_ACTIVITY bus event closes this
 * screen.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.ScanCodeModel
import cn.zennevan.www.mvp.model.entity.CurJson

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.REditText

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.android.synthetic.main.activity_tuoke_verification.*

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TuokeVerificationActivity : MyBaseActivity() {
    /**
     * Last amount and commission produced by the popup watchers. Both stay empty unless a partner
     * popup was used, and confirmVerification sends them exactly as they stand.
     */
    var money=""
    var commission=""
    /**
     * Commission percentage taken from the bean, so commission = amount × ratio / 100.
     */
    var ratio=1
    /**
     * Verification code sent to the server when the confirmation is submitted.
     */
    var code=""
    var adapter: BaseQuickAdapter<ScanCodeModel.DataBean.NewBean, BaseViewHolder>? =
        null

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("拓客核销")
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).init()
        // The cast throws if the intent carries no "detail" extra, so callers must supply it.
        var detail=intent.getSerializableExtra("detail") as ScanCodeModel.DataBean
        if (detail.is_partner=="1"){
            setTitle("合伙人核销")
        }
        ratio=detail.ratio
        code= detail.verification_code
        tvName.text=detail.name
        tvTitle.text=detail.title
        tvPrice.text=detail.price
        tvTime.text=detail.create_time
        tvEndTime.text=detail.end_time
        tvCode.text= detail.verification_code
        // Status 1 and 2 grey out and disable the button so those codes cannot be submitted again,
        // and status 0 leaves it enabled with red status text. Any other value keeps the layout's
        // default button text and state.
        when(detail.verification_status){
            0->{
                tvState.text="未核销"
                tvButton.text="该核销码已过期"
                tvButton.setEnabled(true)
                tvButton.text="确定核销"
                tvState.setTextColor(Color.parseColor("#FF1212"))
            }
            1->{
                tvState.text="已核销"
                tvButton.setEnabled(false)
                tvButton.text="已核销，无需重复核销"
                tvButton.setBackgroundResource(R.drawable.shape_bbbbbb_90)
                tvState.setTextColor(Color.parseColor("#11BC0D"))
            }
            2->{ tvState.text="已过期"
                tvState.setTextColor(Color.parseColor("#AAAAAA"))
                tvButton.setBackgroundResource(R.drawable.shape_bbbbbb_90)
                tvButton.text="该核销码已过期"
                tvButton.setEnabled(false)}
        }
        // The avatar is center-cropped into ivHead, with fill_info_header shown until it loads.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
            mContext,
            ImageConfigImpl
                .builder()
                .url(detail.avatar)
                .isCenterCrop(true)
                .placeholder(R.drawable.fill_info_header)
                .imageView(ivHead)
                .build())
        // Partner codes need an amount and a commission first, so the window is dimmed and the
        // popup opened. Other codes are confirmed at once, with money and commission still empty.
        tvButton.setOnClickListener {
            if (detail.is_partner=="1"){
                setBackgroundAlpha(this,0.618F)
                showWindow()
            }else{
                confirmVerification(code)
            }
        }
        rv.layoutManager = LinearLayoutManager(mContext)
        // Each row shows one k/v pair from the bean's new_list, and the item is asserted non-null.
        adapter = object : BaseQuickAdapter<ScanCodeModel.DataBean.NewBean, BaseViewHolder>(
            R.layout.item_tuoke_verification,
            ArrayList()
        ) {
            override fun convert(
                helper: BaseViewHolder, item: ScanCodeModel.DataBean.NewBean?
            ) {
                helper.setText(R.id.key, item!!.k)
                helper.setText(R.id.value, item.v)
            }
        }
        rv.adapter = adapter
        adapter!!.setNewData(detail.new_list)
    }


    /**
     * Changes the alpha of the whole activity window: 0.618 dims it behind the popup and 1
     * restores it on dismiss.
     */
    private fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp: WindowManager.LayoutParams = activity.getWindow().getAttributes()
        lp.alpha = bgAlpha
        activity.getWindow().setAttributes(lp)

    }

    private fun showWindow() {
        // Cleared on every opening, so values typed in an earlier popup cannot satisfy the submit
        // check.
        money=""
        commission=""
        // A new popup with new watchers is built on each call, so nothing from a previous opening
        // is reused.
        val view: View = LayoutInflater.from(this).inflate(R.layout.popup_tuoke_verification, null)
        var popupWindow = PopupWindow(view)
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setFocusable(true)
        //设置点击外部区域是否关闭该弹窗
        popupWindow.setOutsideTouchable(true)
        popupWindow.showAtLocation(
            window.decorView, Gravity.BOTTOM, 0, 2
        )
        var imgCancel = view.findViewById<View>(R.id.imgCancel) as ImageView
        var edit1 = view.findViewById<REditText>(R.id.edit1) as REditText
        var edit2 = view.findViewById<REditText>(R.id.edit2) as REditText
        var textButton = view.findViewById<TextView>(R.id.textButton) as TextView
        //设置弹窗消失事件，主要用于关闭时恢复背景透明度
        popupWindow.setOnDismissListener { setBackgroundAlpha(this, 1F) }
        imgCancel.setOnClickListener { popupWindow.dismiss() }
        edit1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Normalises the amount and then derives the commission. Digits past the second
            // decimal are cut off: "12.345" has three digits after the point, so it becomes
            // "12.34". A leading zero followed by a digit collapses to "0", and "0.00" is raised
            // to "0.01" with a toast. Each setText here re-enters this watcher, which runs the
            // same rules on the new text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().contains(".")) {
                        if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                            val str = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                            edit1.setText(str)
                            edit1.setSelection(str.length)
                        }
                    }
                    if (s.toString().startsWith("0")) {
                        if (s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                edit1.setText(s!!.subSequence(0, 1))
                                edit1.setSelection(1)
                                return
                            } else if (s.toString().length == 4 && s.toString().toDouble() < 0.01) {
                                Toast.makeText(mContext, "最小为0.01", Toast.LENGTH_SHORT).show()
                                edit1.setText("0.01")
                                edit1.setSelection(edit1.text.toString().trim().length)
                            }
                        }
                    }

                    // The comparison with money stops the two watchers from echoing each other:
                    // when edit2's watcher writes money back into edit1, the text equals money and
                    // nothing is recomputed. Example: ratio 10 and amount 250 give 250 × 10 / 100
                    // = 25, formatted with at most two decimals, so edit2 shows "25".
                    if (!TextUtils.isEmpty(edit1.text.toString()) && edit1.text.toString() != "." && edit1.text.toString() != money) {
                        var moneyValue= edit1.text.toString().toDouble()
                        var ratioD=ratio.toDouble()
                        var hundred=100.toDouble()
                        money=edit1.text.toString()
                        commission = DecimalFormat(".##", DecimalFormatSymbols(Locale.US)).format(((moneyValue*ratioD)/hundred))
                        edit2.setText(commission)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        edit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Applies the same truncation, leading-zero and minimum rules as the amount watcher,
            // this time to the commission field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().contains(".")) {
                        if (s!!.length - 1 - s.toString().indexOf(".") > 2) {
                            val str = s.toString().subSequence(0, s.toString().indexOf(".") + 3)
                            edit2.setText(str)
                            edit2.setSelection(str.length)
                        }
                    }
                    if (s.toString().startsWith("0")) {
                        if (s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                edit2.setText(s!!.subSequence(0, 1))
                                edit2.setSelection(1)
                                return
                            } else if (s.toString().length == 4 && s.toString().toDouble() < 0.01) {
                                Toast.makeText(mContext, "最小为0.01", Toast.LENGTH_SHORT).show()
                                edit2.setText("0.01")
                                edit2.setSelection(edit2.text.toString().trim().length)
                            }
                        }
                    }
                    // Reverse of the amount formula: commission 25 with ratio 10 gives 25 × 100 /
                    // 10 = 250 in edit1. The check against commission ends the echo when edit1's
                    // watcher writes the commission back here.
                    if (!TextUtils.isEmpty(edit2.text.toString()) && edit2.text.toString() != "." && edit2.text.toString() != commission) {
                        commission=edit2.text.toString()
                        var commissionValue= edit2.text.toString().toDouble()
                        var hundred=100.toDouble()
                        var ratioD=ratio.toDouble()
                        money =DecimalFormat(".##", DecimalFormatSymbols(Locale.US)).format(((commissionValue*hundred)/ratioD))
                        edit1.setText(money)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        textButton.setOnClickListener {
            // Both values come from the watchers, not from the fields. Each must have been set at
            // least once since this popup opened, and both fields must still hold text.
            if (money!="" && commission!="" && !TextUtils.isEmpty(edit1.text.toString()) && !TextUtils.isEmpty(edit2.text.toString())) {
                popupWindow.dismiss()
                confirmVerification(code)
            }else{
                ToastUtils.showShort("请输入金额")
            }
        }
    }

    /**
     * Runs on the main thread for each BaseEvent delivered by EventBus. Only the FINISH_ACTIVITY
     * action closes this screen, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveBus(event: BaseEvent) {
        when(event.action){
            "FINISH_ACTIVITY" ->{
                finish()
            }
        }
    }

    /**
     * Supplies the layout resource that the synthetic view references such as tvButton and rv come
     * from.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_tuoke_verification

    }


    /**
     * Sends the stored uid, the code, and the current money and commission through
     * CommonRepository. Failed requests are retried by RetryWithDelay, using the Constant limits,
     * before the error reaches the subscriber's rxErrorHandler.
     */
    private fun confirmVerification(code:String){
        var uid = SPUtils.getInstance().getString("uid")
        // The request runs on the io scheduler set by the first subscribeOn. The second
        // subscribeOn only moves doOnSubscribe onto the main thread so showLoading can touch
        // views, and doFinally hides the loader after success, error or disposal.
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .confirmVerification(uid,code,money,commission)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )  // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe(Consumer { showLoading() })  // 显示进度条
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { hideLoading() })  // 隐藏进度条
            .subscribe(object :
                ErrorHandleSubscriber<CurJson>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()){

                override fun onNext(response: CurJson) {
                    // Status 1 opens VerificationSuccessActivity without finishing this one. Any
                    // other status shows the server's info text as a toast.
                    if (response.status==1){
                        var intent= Intent(this@TuokeVerificationActivity,VerificationSuccessActivity::class.java)
                        startActivity(intent)
                    }else{
                        ToastUtils.showShort(response.info)
                    }
                }
            })
    }
}
