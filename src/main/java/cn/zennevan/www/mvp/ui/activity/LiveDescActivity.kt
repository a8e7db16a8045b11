/*
 * Shows the detail page of one live session, identified by the "id" extra, and lets the user act
 * on it. Setup wires five lists and the buttons, then netData loads the introduce response and
 * fills the texts, the intro WebView and the adapters, and starts a one-second countdown on
 * mHandler. The last loaded response is kept in mlive_introduceResponse, and the change and
 * confirm buttons read it, so they depend on a load having finished. The other buttons send their
 * own requests: share link to ShareDialog, cancel or end the live (then post LIVE_CHANGE_TAB and
 * finish), and room info for playback, handed on as a sticky EventBus event. Every request shows
 * the loading indicator on subscribe and hides it in doFinally.
 */
package cn.zennevan.www.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.app.net.response.LiveRoom_CancelLiveResponse
import cn.zennevan.www.app.net.response.LiveRoom_closeLiveResponse
import cn.zennevan.www.app.net.response.LiveRoom_roomInfoResponse
import cn.zennevan.www.app.net.response.live_introduceResponse
import cn.zennevan.www.app.net.response.live_shareUrlResponse
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.databinding.ActivityLiveDescBinding
import cn.zennevan.www.mvp.model.CommonRepository

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 直播详情
 * 1、直播的相关信息显示
 */
class LiveDescActivity : MyBaseViewBindingActivity<ActivityLiveDescBinding, BaseViewModel>() {
    /**
     * Pads a value to two characters only when its decimal text is one character long: 7 gives
     * "07", 12 stays "12", 123 stays "123". The countdown uses it for hours, minutes and seconds.
     */
    fun formatTimeNumber(number: Int): String {
        try {
            val text = "$number"
            if (1 == text.length) {
                return "0$text"
            }
            return text
        } catch (e: Exception) {
            e.printStackTrace()
            return "$number"
        }
    }

    /**
     * No view model is supplied. This screen calls CommonRepository directly from each request
     * method below.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Clears every pending countdown tick posted by setShowDelayTime. Without it, the
            // posted runnable would keep rescheduling itself every second after the activity is
            // gone.
            mHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // Returns the layout resource that holds every view reached through viewDataBinding.
        return R.layout.activity_live_desc
    }

    /**
     * Room id taken from the launch intent. It is read by every request method and click listener
     * on this screen.
     */
    var id = ""
    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {
        title = "直播详情"
        // Precondition: the intent must carry an "id" string, or the `!!` throws.
        // startLiveDescActivity always puts it.
        id = intent.getStringExtra("id")!!
        viewDataBinding?.let {
            it.personRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            // Adds a 10dp left gap before every anchor avatar except the first. On a density 3.0
            // screen that is 30px, and position 0 gets no offset.
            val itemDecoration = object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = (10 * it.root.resources.displayMetrics.density).toInt()
                    }
                }
            }
            it.personRv.addItemDecoration(itemDecoration)
            it.personRv.adapter = personAdapter
            it.goodsRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            it.goodsRv.adapter = goodsAdapter
            it.formRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            it.formRv.adapter = formAdapter
            it.activityRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            it.activityRv.adapter = activityAdapter
            it.tagRv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            it.tagRv.adapter = tagAdapter
            it.seeTv.setOnClickListener {
                // Opens LiveAnblActivity for the same room id.
                LiveAnblActivity.startLiveAnblActivity(mContext, id)
            }
            it.changeTv.setOnClickListener {
                try {
                    // is_me is passed as text. If no detail has loaded yet, data is null, the `!!`
                    // throws, the catch prints it and the tap does nothing.
                    BuildLiveActivity.startBuildLiveActivity(mContext, id, "" + mlive_introduceResponse.data!!.is_me)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            it.shareBt.setOnClickListener {
                shareLive(id)
            }
            it.queryBt.setOnClickListener {
                try {
                    mlive_introduceResponse.data?.also {
                        // Builds the prompt from record_status: "1" asks to cancel the live and
                        // "3" asks to end it. Any other status gives a prompt with an empty
                        // action, and its positive button then calls nothing.
                        var message = "是否确认${it.record_status.toString().run {
                            when ("$this") {
                                "1" -> "取消直播"
                                "3" -> "结束直播"
                                else -> ""
                            }
                        }}？"
                        // Confirming dispatches on the same status the prompt was built from. The
                        // dialog is dismissed after the request has been started, not after it
                        // finishes.
                        AlertDialog.Builder(mContext)
                                .setMessage(message)
                                .setPositiveButton("确定") { dialog, _ ->
                                    when (it.record_status.toString()) {
                                        "1" -> LiveRoom_cancelLive()
                                        "3" -> LiveRoom_closeLive()
                                    }
                                    dialog?.dismiss()
                                }
                                .setNegativeButton("取消", null)
                                .create()
                                .show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            it.seeBackPlayBt.setOnClickListener {
                // Asks for room info before playback, because LiveRoom_roomInfo decides whether
                // playback exists.
                LiveRoom_roomInfo(id)
            }
        }
        // First load of the detail. The lists stay empty until it returns.
        netData(id)
    }

    @Subscribe
    fun BaseEvent(event: BaseEvent) {
        // Only the "REFRESH_CUSTOMER" action reloads the detail for the current id. Every other
        // action delivered here is ignored.
        if (event.action.equals("REFRESH_CUSTOMER")) {
            netData(id)
        }
    }

    /**
     * Anchor avatars as image URLs, loaded with 3px rounded corners.
     */
    var personAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_header) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.let {
                try {
                    // An empty URL collapses the item, and the early return then skips the image
                    // load for it.
                    it.setGone(R.id.itemView, !TextUtils.isEmpty(item))
                    if (TextUtils.isEmpty(item)) {
                        return
                    }
                    Glide.with(mContext).load(item).apply(RequestOptions.bitmapTransform(RoundedCorners(3))).into(it.getView<ImageView>(R.id.iv))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    var goodsAdapter = object : BaseQuickAdapter<live_introduceResponse.GoodBean, BaseViewHolder>(R.layout.item_live_goods) {
        override fun convert(helper: BaseViewHolder?, item: live_introduceResponse.GoodBean?) {
            helper?.let {
                try {
                    // The price is shown only when neither bound is "-1". Otherwise the view is
                    // made invisible but still gets the text, e.g. min 10 and max 20 give
                    // "¥10-¥20".
                    item?.also { bean -> it.setVisible(R.id.priceTv, "-1" != "${bean.min_price}" && "-1" != "${bean.max_price}") }
                    // A null item throws here. The catch prints it and leaves the row unfilled.
                    it.setText(R.id.nameTv, item!!.title)
                    it.setText(R.id.priceTv, "¥" + item?.min_price + "-" + "¥" + item?.max_price)
                    Glide.with(mContext).load(item.image).into(it.getView<ImageView>(R.id.iv))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    var formAdapter = object : BaseQuickAdapter<live_introduceResponse.FormListBean, BaseViewHolder>(R.layout.item_form_list_choose) {
        override fun convert(helper: BaseViewHolder?, item: live_introduceResponse.FormListBean?) {
            helper?.let {
                try {
                    it.setText(R.id.tv, item!!.title)
                    // The tag label appears only when icon is non-empty.
                    it.setGone(R.id.tagTv, !TextUtils.isEmpty(item.icon))
                    it.getView<TextView>(R.id.tagTv).background = GradientDrawable().apply {
                        cornerRadius = 9f
                        // A rounded 9px background uses tag_color, or #E0474E when tag_color is
                        // empty. A color string that parseColor rejects throws, so the tag text
                        // and status below are not set for that row.
                        setColor(Color.parseColor(if (!TextUtils.isEmpty(item.tag_color)) item.tag_color else "#E0474E"))
                    }
                    it.setText(R.id.tagTv, item.icon)
                    // The status view is visible only when form_status is "4".
                    it.setGone(R.id.statusTv, "${item.form_status}" == "4")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    var activityAdapter = object : BaseQuickAdapter<live_introduceResponse.ActivityBean, BaseViewHolder>(R.layout.item_activity_list_choose) {
        override fun convert(helper: BaseViewHolder?, item: live_introduceResponse.ActivityBean?) {
            helper?.let {
                try {
                    // The image load has its own try, so a failed load still lets the texts below
                    // be filled.
                    Glide.with(mContext).load(item!!.activity_image).apply(RequestOptions.bitmapTransform(RoundedCorners(3))).into(it.getView<ImageView>(R.id.iv))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                it.setText(R.id.whoTv, item!!.sponsor_name)
                // Start and end times are compared in epoch seconds. With a start 1000s ahead, the
                // label reads "距活动开始:1000", raw seconds, not formatted.
                val now = System.currentTimeMillis() / 1000
                if (item.activity_starttime > now) {
                    it.setText(R.id.nameTv, "距活动开始:" + (item.activity_starttime - now))
                } else if (item.activity_endtime > now) {
                    it.setText(R.id.nameTv, "距活动结束:" + (item.activity_endtime - now))
                } else {
                    it.setText(R.id.nameTv, "已结束")
                }
                // Real and virtual page views are summed as floats, then truncated: 12 and 3 give
                // "浏览量:15".
                it.setText(R.id.tv0Tv, "浏览量:" + (item.page_view.toFloat() + item.virtual_page_view.toFloat()).toInt())
                it.setText(R.id.tv1Tv, "表单提交:" + item.form_submit_num)
                it.setText(R.id.tv2Tv, "分享量:" + item.share_num)
                it.setText(R.id.tv3Tv, "点赞量:" + item.like_num)
                it.setText(R.id.tagTv, item.activity_label_text)
            }
        }
    }
    var tagAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_live_tag) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.let {
                try {
                    // Each label string fills one chip in the horizontal tag list.
                    it.setText(R.id.nameTv, item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 功能: 获取直播详情
     */
    fun netData(id: String) {
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).live_introduce(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after completion, error or disposal, so the indicator shown
                    // in doOnSubscribe is always hidden. retryWhen resubscribes a failed request
                    // with the configured count and delay before the error reaches rxErrorHandler.
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<live_introduceResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(value: live_introduceResponse) {
                        try {
                            // A status other than 1 shows the server message and keeps the
                            // previous detail and views unchanged.
                            if (value.status != 1) {
                                ToastUtils.showShort(value.info)
                                return
                            }
                            // Stored before the views are filled, so the change and confirm
                            // buttons act on the latest response even if filling fails later.
                            mlive_introduceResponse = value
                            val data = mlive_introduceResponse.data
                            viewDataBinding?.let { that ->
                                title = data?.live_title
                                // The top status line is visible only for record_status "2". The
                                // `!!` sends a null data into the catch below.
                                that.nmTv.visibility = if (data!!.record_status.toString() != "2") View.GONE else View.VISIBLE
                                // record_reservetime must parse as an Int. A non-numeric value
                                // throws here and ends up in the "数据错误" branch below. A reload
                                // drops the running countdown first, so one countdown runs.
                                mHandler.removeCallbacksAndMessages(null)
                                setShowDelayTime(data.record_reservetime.toString().toInt())
                                that.nmTv.text = when (data.record_status.toString()) {
                                    "1" -> "状态：直播中"
                                    "2" -> {
                                        when (data.record_is_look.toString()) {
                                            "0" -> {
                                                "状态：显示回放"
                                            }
                                            "1" -> {
                                                "状态：观看回放"
                                            }
                                            else -> ""
                                        }
                                    }
                                    "3" -> {
                                        "状态：已预约"
                                    }
                                    else -> ""
                                }
                                // The cover image is shown as soon as a load succeeds.
                                that.coverIv.visibility = View.VISIBLE

                                Glide.with(mContext).load(data.live_image).apply(RequestOptions.bitmapTransform(RoundedCorners(3))).into(that.coverIv)
                                // The hint below the cover is visible only when is_me is "1". Its
                                // text still depends on record_status: for status "3" it differs
                                // by is_me.
                                that.nm1Tv.visibility = if ("1" != "${data.is_me}") View.GONE else View.VISIBLE
                                that.nm1Tv.text = when (data.record_status.toString()) {
                                    "1" -> {
                                        "主播暂未开始直播\n5分钟内点击下面重试按钮"
                                    }
                                    "2" -> {
                                        "录播未开始\n请耐心等待"
                                    }
                                    "3" -> {
                                        when ("${data.is_me}") {
                                            "0" -> {
                                                "直播未开始\n请耐心等待"
                                            }
                                            "1" -> {
                                                "直播未开始"
                                            }
                                            else -> ""
                                        }
                                    }
                                    "4" -> {
                                        "直播已结束"
                                    }
                                    else -> ""
                                }
                                // live_type "1" means live and "0" means replay. Other values
                                // leave the label empty, but it is still made visible.
                                data.live_type.toString().run {
                                    that.liveTypeTv.text = when ("$this") {
                                        "1" -> "直播类型:直播"
                                        "0" -> "直播类型:回放"
                                        else -> ""
                                    }
                                }
                                that.liveTypeTv.visibility = View.VISIBLE
                                data.time_status.toString().run {
                                    // time_status 1 to 3 map to not started, running and ended.
                                    // Anything else clears the text.
                                    that.timeStatusTv.text = when (this) {
                                        "1" -> "时间状态:未开始"
                                        "2" -> "时间状态:进行中"
                                        "3" -> "时间状态:已结束"
                                        else -> ""
                                    }
                                }
                                that.richTv.apply {
                                    // The intro HTML renders with JavaScript off. A plain
                                    // WebViewClient keeps link taps inside this WebView.
                                    settings.javaScriptEnabled = false
                                    webViewClient = WebViewClient()
                                    // Backslashes are stripped before rendering, so `<p
                                    // class=\"a\">` becomes `<p class="a">`. A null intro renders
                                    // an empty page.
                                    loadDataWithBaseURL(null, (data.record_intro ?: "").replace("\\", ""), "text/html", "utf-8", null)
                                }
                                // setNewData replaces each list's contents, and a null list leaves
                                // that adapter empty.
                                tagAdapter.setNewData(data.label_list)
                                personAdapter.setNewData(data.anchor_list)
                                goodsAdapter.setNewData(data.good_list)
                                formAdapter.setNewData(data.form_list)
                                activityAdapter.setNewData(data.activity_list)
                            }
                        } catch (e: Exception) {
                            viewDataBinding?.let {
                                // Any failure above shows the status line and a data-error toast.
                                // Views filled before the failure keep their new values.
                                it.nmTv.visibility = View.VISIBLE
                            }
                            ToastUtils.showShort("数据错误")
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Last formatted countdown text. It holds the placeholder until the first tick.
     */
    var delayTime = "-- --"
    /**
     * Empty response until the first successful load, so its data is null before then.
     */
    var mlive_introduceResponse: live_introduceResponse = live_introduceResponse()

    /**
     * 倒计时显示，每秒刷新一次
     */
    fun setShowDelayTime(deTime: Int) {
        // Recursive one-second countdown. Each call formats the remaining seconds once and
        // schedules the next call with one second less.
        try {
            val de = deTime.toLong()
            // Zero or negative time shows the waiting text, hides the description and stops
            // rescheduling, which ends the countdown.
            if (de <= 0) {
                delayTime = "等待开始直播"
                viewDataBinding!!.let {
                    it.delayTimeTv.text = printNoNull(delayTime)
                    it.delayTimeDescTv.visibility = View.GONE
                }
                return
            }
            viewDataBinding!!.let {
                it.delayTimeDescTv.visibility = View.VISIBLE
                // Splits seconds into hours, minutes and seconds: 3725 gives h=1,
                // m=(3725-3600)/60=2 and s=3725-3600-120=5, shown as "01:02:05". Hours above 99
                // keep all digits: 360000 gives "100:00:00".
                var h = de / 3600
                var i: Int = (h * 60 * 60).toInt()
                var m = (de - i) / 60
                var j = (m * 60).toInt()
                var s = de - i - j

                delayTime = ""
                "$h".length
                delayTime += formatTimeNumber(h.toInt())
                delayTime += (":" + formatTimeNumber(m.toInt()))
                delayTime += (":" + formatTimeNumber(s.toInt()))
                it.delayTimeTv.text = printNoNull(delayTime)
                LogE("delayTime:" + delayTime)
            }
            // Posts the next tick on mHandler. netData and onDestroy clear these posts, so a
            // reload or exit stops the old chain.
            mHandler.postDelayed({
                setShowDelayTime(deTime - 1)
            }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 功能: 分享直播
     */
    @SuppressLint("SetTextI18n", "ShowToast")
    fun shareLive(id: String) {
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).live_shareUrl(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // The loading indicator is hidden however the share request ends.
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<live_shareUrlResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(value: live_shareUrlResponse) {
                        // A status other than 1 shows the server message, and no share dialog
                        // opens.
                        if (value.status != 1) {
                            ToastUtils.showShort(value.info)
                            return
                        }
                        // Builds a web-page share from the server's image, URL, title and
                        // description. The flag array passed with it is interpreted by
                        // ShareDialog.
                        ShareUtils.ShareBean().apply {
                            setType(ShareUtils.ShareUtils_Share_type_WEB)
                            setImage(value.data.shareImg)
                            setUrl(value.data.shareUrl)
                            setTitle(value.data.shareTitle)
                            setContent(value.data.shareDes)
                            ShareDialog.share(this@LiveDescActivity, this, null, booleanArrayOf(true, true, false, false, false, false), null)
                        }
                    }
                })
    }

    /**
     * 功能: 结束直播
     */
    fun LiveRoom_closeLive() {
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).
                LiveRoom_closeLive(id,"0")
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // The loading indicator is hidden however the end request ends.
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<LiveRoom_closeLiveResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(value: LiveRoom_closeLiveResponse) {
                        // On failure the server message is shown and the screen stays open.
                        if (value.status != 1) {
                            ToastUtils.showShort(value.info)
                            return
                        }
                        ToastUtils.showShort("结束直播成功")
                        // Hides the title bar's right-side view, posts LIVE_CHANGE_TAB with 1 for
                        // other subscribers, then closes this screen.
                        findViewById<View>(R.id.textRight).visibility = View.GONE
                        EventBus.getDefault().post(BaseEvent("LIVE_CHANGE_TAB", 1))
                        finish()
                    }
                })
    }

    /**
     * 功能: 取消直播
     */
    fun LiveRoom_cancelLive() {
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).
        LiveRoom_cancelLive(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // The loading indicator is hidden however the cancel request ends.
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<LiveRoom_CancelLiveResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(value: LiveRoom_CancelLiveResponse) {
                        // On failure the server message is shown and the screen stays open.
                        if (value.status != 1) {
                            ToastUtils.showShort(value.info)
                            return
                        }
                        ToastUtils.showShort("取消直播成功")
                        // Same exit steps as ending the live: hide the right-side view, post
                        // LIVE_CHANGE_TAB with 1, finish.
                        findViewById<View>(R.id.textRight).visibility = View.GONE
                        EventBus.getDefault().post(BaseEvent("LIVE_CHANGE_TAB", 1))
                        finish()
                    }
                })
    }

    /**
     * 自动观看回放详情
     */
    internal fun LiveRoom_roomInfoWatch() {
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).LiveRoom_roomInfo(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // The loading indicator is hidden however the room-info request ends.
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<LiveRoom_roomInfoResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(value: LiveRoom_roomInfoResponse) {
                        try {
                            value?.also {
                                // goRun is true only when is_me is "0", record_status is "1", and
                                // either live_is_look is "1" or live_type is "0". A null data
                                // leaves it false, so nothing opens.
                                var goRun = false
                                if (1 == it.status) {
                                    it.data?.also { that ->
                                        goRun = "0" == "${that.is_me}" && "1" == "${that.record_status}" && ("1" == "${that.live_is_look}" || "0" == "${that.live_type}")
                                    }
                                    if (goRun) {
                                        // The playback screen gets the room's video URL, room id
                                        // and live_is_look as extras. Nothing starts when
                                        // mActivity is null.
                                        mActivity?.startActivity(Intent(mActivity, MyTCPlaybackActivity::class.java).apply {
                                            putExtra("role", "")
                                            putExtra("isLand", "0")
                                            putExtra("live_video_url", it.data?.live_video_url)
                                            putExtra("id", it.data?.room_id)
                                            putExtra("live_is_look", it.data?.live_is_look)
                                            putExtra("isFullScreen", "0")
                                            putExtra("isRecord", "0")
                                        })
                                    }
                                } else {
                                    // On a status other than 1 the server message is shown, with
                                    // "null" when info is null.
                                    ToastUtils.showShort("" + it.info)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Opens playback only when the server reports a recording, and tells the user when none
     * exists.
     */
    private fun LiveRoom_roomInfo(id: String) {
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).LiveRoom_roomInfo(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<LiveRoom_roomInfoResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(value: LiveRoom_roomInfoResponse) {
                        try {
                            if (value.status != 1) {
                                ToastUtils.showShort("" + value.info)
                            } else {
                                // is_playback must be "1". Any other value, including null, shows
                                // "无回放数据" and opens nothing.
                                if ("1" != "" + value?.is_playback) {
                                    ToastUtils.showShort("无回放数据")
                                    return
                                }
                                var intent = Intent(mActivity, MyTCPlaybackActivity::class.java)
                                // The intent carries no extras, so the response is posted as a
                                // sticky event, which stays available to subscribers that register
                                // after the post.
                                EventBus.getDefault().postSticky(value)
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A failure while handling the response shows a data-error toast
                            // instead of opening playback.
                            ToastUtils.showShort("数据错误")
                        }
                    }
                })
    }

    /**
     * Holds a context and the screen's binding. getViewModel above returns null rather than an
     * instance of it.
     */
    class MyBaseViewModel(var context: Context, var dataBinding: ActivityLiveDescBinding?) : BaseViewModel()

    companion object {
        /**
         * Entry point that puts the "id" extra myBaseActivityInitData requires.
         */
        fun startLiveDescActivity(context: Context, id: String) {
            context.startActivity(Intent(context, LiveDescActivity::class.java).apply {
                putExtra("id", id)
            })
        }
    }
}
