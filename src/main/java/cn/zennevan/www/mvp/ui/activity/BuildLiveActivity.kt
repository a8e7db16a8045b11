/*
 * Lets a user create a live broadcast, or edit an existing one when an id extra is present. It
 * collects an anchor, a cropped cover image, a title, a tag, a start mode and time, a description,
 * a viewing condition and one optional inserted item type (goods, a form or activities). The cover
 * goes from the gallery picker into onActivityResult, where its size is checked before it is
 * uploaded, and the returned path is kept for submission. Anchor, goods, form and activity
 * selections come back from other screens as sticky BaseEvent messages and are held in fields that
 * addLive later turns into request parameters. In edit mode changeLive fills the same fields and
 * views from the server before the user submits, and curChooseType ties the chooser UI, the event
 * results and the insert_type sent to the server together.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.ActivityFormindexResponse
import cn.zennevan.www.app.net.response.Live_editLiveResponse
import cn.zennevan.www.app.net.response.live_addLiveResponse
import cn.zennevan.www.app.net.response.live_introduceResponse
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.ProjectDateUtils
import cn.zennevan.www.app.utils.ProjectTextSpanUtils
import cn.zennevan.www.app.utils.RoundedCornersTransformation
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.databinding.ActivityBuildLiveBinding
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.GoodsGet
import cn.zennevan.www.mvp.model.entity.StaffHome
import cn.zennevan.www.mvp.model.entity.TuoKeModel
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.ui.adapter.VideoActivityListChooseAdapter
import cn.zennevan.www.mvp.ui.adapter.VideoGoodsListChooseAdapter

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import lib.kingja.switchbutton.SwitchMultiButton

import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the form state in mutable fields. The event handler, the picker callbacks and changeLive
 * write these fields, and addLive reads them when the submit button is pressed.
 */
class BuildLiveActivity : MyBaseViewBindingActivity<ActivityBuildLiveBinding, BaseViewModel>() {

    /**
     * Chosen start time in seconds since the epoch, taken from date.time / 1000 in the picker
     * callback or from start_time on the server in edit mode. A value of 0 means no time was
     * picked, which addLive rejects when the scheduled tab is selected.
     */
    var selectTime: Long = 0;

    /**
     * Built once in myBaseActivityInitData through initCustomTimePicker, before any click listener
     * that calls showTimePicker can fire.
     */
    private var pvCustomTime: TimePickerView? = null

    /**
     * Value of the "type" extra; only "0" hides the anchor chooser row. It stays empty when the
     * activity is started without extras, and the row is then shown.
     */
    var isMe = ""
    /**
     * Live id from the "id" extra. An empty value means create mode (live_addLive); a non-empty
     * value means edit mode, where changeLive loads the live and addLive calls live_editLive.
     */
    var id = ""

    /**
     * Server path of the uploaded cover, or the cover_img loaded in edit mode. It is cleared at
     * the start of each upload, so after a new pick it holds a value only if that upload
     * succeeded, and addLive refuses to submit while it is empty.
     */
    var iamgeUrl = ""

    /**
     * Selected anchor, whose id becomes anchor_id. It is replaced by a "receiverBeans" event or
     * rebuilt from anchor_info in changeLive.
     */
    var staffBean = StaffHome.DataBean()

    companion object {
        // Opens the screen in create mode with no extras, so id and isMe keep their empty
        // defaults.
        fun startBuildLiveActivity(context: Context) {
            val intent = Intent(context, BuildLiveActivity::class.java)
            context.startActivity(intent)
        }

        // Opens the screen for an existing live. is_me is stored under the "type" key, which
        // myBaseActivityInitData reads into isMe.
        fun startBuildLiveActivity(context: Context, id: String, is_me: String) {
            val intent = Intent(context, BuildLiveActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", is_me)
            context.startActivity(intent)
        }

    }

    /**
     * Only a successful gallery result is handled; any other request code or a cancelled result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片/视频选择结果回调
                    val obtainMultipleResult = PictureSelector.obtainMultipleResult(data)
                    // Every picker call sets single selection, so only the first entry is read.
                    // With crop enabled, cutPath points at the cropped file, and its size, not the
                    // original's, is what gets checked.
                    val media = obtainMultipleResult[0]
                    val currentFile = File(media.cutPath)
                    LogUtils.e("当前大小：" + currentFile.length())
                    // The limit is 2 * 1024 * 1024 = 2,097,152 bytes. A cropped file of 2,500,000
                    // bytes shows a toast and is not uploaded, which leaves the previous cover in
                    // place.
                    if (currentFile.length() > 2 * 1024 * 1024) {
                        ToastUtils.showShort("头像大小不能超过2M")
                        return
                    }
                    // Wraps the file in a Message whose target is this activity, so the upload's
                    // doFinally can hide the loading indicator through msg.target.
                    val msg = Message.obtain(this, arrayOf<Any>(File(media.cutPath)))
                    upImageFile(msg)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Uploads the cover file taken from msg.objs[0]. On success it stores the server path and
     * swaps the placeholder row for the preview image. The network call runs on the io scheduler
     * with RetryWithDelay retries, and results are observed on the main thread.
     */
    fun upImageFile(msg: Message) {
        // Cleared first so that a failed or rejected upload leaves no earlier path behind for
        // addLive to submit.
        iamgeUrl = ""
        val file = msg.objs[0] as File
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .upImageFile(file)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(object : Consumer<Disposable> {
                // The later subscribeOn(mainThread) is the nearest one downstream of this
                // doOnSubscribe, so showLoading runs on the main thread. The request itself still
                // runs on io because of the earlier subscribeOn.
                override fun accept(disposable: Disposable) {
                    showLoading()
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(object : Action {
                override fun run() {
                    // Runs after success, error or disposal. The message is recycled here, so it
                    // must not be read after the stream ends.
                    msg.target.hideLoading()
                    msg.recycle()
                }
            })
            .subscribe(object :
                ErrorHandleSubscriber<UploadImageFile>(
                    ArtUtils.obtainAppComponentFromContext(this)
                        .rxErrorHandler()
                ) {
                override fun onNext(upfile: UploadImageFile) {

                    // The response is checked in two levels. When status is not 1 its info is
                    // shown; only status 1 combined with code 0 counts as a successful upload.
                    if (upfile.status == 1) {
                        if (upfile.code == 0) {
                            ArtUtils.snackbarText("上传成功")
                            // The path returned by the server is what gets submitted. The preview
                            // below loads the local file instead, so it shows even before the
                            // server image is reachable.
                            iamgeUrl = upfile.path
                            // choosePicTv becomes visible so the user can replace the cover after
                            // the first upload.
                            viewDataBinding.choosePicTv.visibility = View.VISIBLE
                            ArtUtils.obtainAppComponentFromContext(mContext)
                                .imageLoader().loadImage(
                                    mContext, ImageConfigImpl
                                        .builder()
                                        .url(file.absolutePath)
                                        .isCenterCrop(true)
                                        .placeholder(R.drawable.ic_diy_poster_def)
                                        .imageView(viewDataBinding.picIv)
                                        .build()
                                )
                            // The pick-cover row is hidden and the image shown. Taps on picIv or
                            // choosePicTv reopen the same gallery picker to replace the cover.
                            viewDataBinding.choosePicLL.visibility = View.GONE
                            viewDataBinding.picIv.visibility = View.VISIBLE

                        } else {
                            // Status was 1 but code was not 0; iamgeUrl stays empty, so the
                            // previous preview, if any, is no longer what would be submitted.
                            ArtUtils.snackbarText("上传失败")
                        }
                    } else {
                        ArtUtils.snackbarText(upfile.info)
                    }
                }
            })
    }


    /**
     * Returns the layout id for the base activity to inflate.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_build_live
    }

    /**
     * With sticky delivery, the latest BaseEvent posted before registration is also handed over
     * when the activity registers, so results posted by the chooser screens reach this method on
     * the main thread. Each action writes the matching field and redraws its section. Every branch
     * is wrapped in a try/catch, so a payload of the wrong type is logged rather than thrown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveBaseEvent(event: BaseEvent) {
        try {
            if ("receiverBeans" == event.action) {
                // Anchor chosen on the TaskReceiverActivity screen. Only the name is shown here;
                // the id is used later by addLive.
                staffBean = event.data as StaffHome.DataBean
                viewDataBinding.chooseHostTv.text = staffBean.name.printNoNull() + ""
            } else if ("GOODSGETList" == event.action) {
                try {
                    // Goods replace the form card in the shared content area, so formLL is hidden
                    // and goodsRv shown.
                    findViewById<LinearLayout>(R.id.formLL).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.goodsRv).visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // If the cast fails, the previous goodsList is kept and is still redrawn
                    // below.
                    goodsList = event.data as ArrayList<GoodsGet.DataBean>
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (goodsList == null) {
                    goodsList = ArrayList()
                }
                try {
                    showGoodsList(goodsList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if ("POST_FORM_TASK" == event.action) {
                try {
                    // Form result from ChooseFormActivity. Only one form is held at a time, and
                    // its id becomes form_id when curChooseType is "2".
                    formDataBean = event.data as ActivityFormindexResponse.DataBean

                    showFormsList()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if ("POST_TK_TASK" == event.action) {
                // Activities picked on TokerEventActivity; addLive joins their ids into
                // activity_ids.
                activityList = event.data as ArrayList<TuoKeModel.Result.ListBean>
                showActivitysList(activityList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selected goods, whose ids addLive joins into goods_ids. The list is reset to empty each time
     * an insert type is picked in the chooser popup.
     */
    var goodsList = ArrayList<GoodsGet.DataBean>()
    /**
     * Selected form; a freshly constructed DataBean stands for no form and is what the popup
     * resets it to.
     */
    var formDataBean = ActivityFormindexResponse.DataBean()
    /**
     * Selected activities, joined into activity_ids only when the list is non-empty.
     */
    var activityList = ArrayList<TuoKeModel.Result.ListBean>()

    /**
     * Shows the single selected form as a card with a rounded cover, title, describe and des text,
     * and switches curChooseType to "2". The recommended count is fixed at one because only one
     * form can be held.
     */
    fun showFormsList() {
        findViewById<LinearLayout>(R.id.formLL).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.goodsRv).visibility = View.GONE
        findViewById<TextView>(R.id.chooseTv).text = "表单"
        curChooseType = "2"
        findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
        findViewById<TextView>(R.id.goodsChooseTv).text =
            "已推荐" + "1" + "个表单"

        try {
            // The cover is loaded with a center crop followed by 6 dp rounded corners on all four
            // corners. A load failure is caught, so the text fields below are still filled.
            Glide.with(mContext)
                .asBitmap()
                .load(formDataBean.back_img)
                .apply(
                    RequestOptions().transforms(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            DpUtils.convertDpToPixel(6f, mContext).toInt(),
                            0, RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                )
                .into(findViewById<ImageView>(R.id.foromLLimage))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<TextView>(R.id.foromLLtitle).text =
            formDataBean.title.printNoNull() + ""
        findViewById<TextView>(R.id.foromLLdesc).text =
            formDataBean.describe.printNoNull() + ""
        // des is passed through ProjectTextSpanUtils.spanNumberStr with the color #26A51C before
        // being shown.
        findViewById<TextView>(R.id.foromLLtime).text =
            ProjectTextSpanUtils.spanNumberStr(
                formDataBean.des,
                Color.parseColor("#26A51C")
            ).printNoNull()
    }

    /**
     * Binds the given goods to a new adapter on goodsRv and updates the count text, so three goods
     * give "已推荐3个商品". The type label and curChooseType change only for a non-empty list; an empty
     * result keeps the current type but still empties the list and shows a count of 0.
     */
    fun showGoodsList(goodsList: ArrayList<GoodsGet.DataBean>) {
        if (goodsList.size > 0) {
            findViewById<TextView>(R.id.chooseTv).text = "商品"
            curChooseType = "1"
            findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
        }

        // A fresh adapter is built on each call. goodsRv is shared with the activity list, so
        // whichever of the two show methods ran last owns it.
        goodsListAdapter = VideoGoodsListChooseAdapter(
            R.layout.item_video_goods_list_choose,
            goodsList
        )
        findViewById<RecyclerView>(R.id.goodsRv).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.goodsRv).adapter = goodsListAdapter
        findViewById<TextView>(R.id.goodsChooseTv).text =
            "已推荐" + goodsList.size + "个商品"
    }

    /**
     * Works like showGoodsList but for activities. A non-empty list switches the type to "3", and
     * then a new adapter replaces whatever goodsRv showed before.
     */
    fun showActivitysList(activityList: ArrayList<TuoKeModel.Result.ListBean>) {
        if (activityList.size > 0) {
            findViewById<TextView>(R.id.chooseTv).text = "活动"
            curChooseType = "3"
            findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
        }

        activityListAdapter = VideoActivityListChooseAdapter(
            R.layout.item_video_goods_list_choose,
            activityList
        )
        findViewById<RecyclerView>(R.id.goodsRv).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.goodsRv).adapter = activityListAdapter
        findViewById<TextView>(R.id.goodsChooseTv).text =
            "已推荐" + activityList.size + "个活动"
    }

    private var goodsListAdapter: VideoGoodsListChooseAdapter? = null
    private var activityListAdapter: VideoActivityListChooseAdapter? = null

    /**
     * Current insert type: "0" none, "1" goods, "2" form, "3" activities. It is sent to the server
     * as insert_type, and chooseGoodsLL uses it to reopen the matching chooser.
     */
    var curChooseType = "0"

    /**
     * Builds the dialog-style picker once. It starts at the current time and is limited to the
     * range between startDate and endDate, and it shows year, month, day, hour and minute but no
     * seconds.
     */
    private fun initCustomTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the month argument is one less than the calendar
        // month it selects.
        startDate.set(2014, 1, 23)
        val endDate = Calendar.getInstance()
        endDate.set(2027, 2, 28)
        pvCustomTime = TimePickerBuilder(
            this,
            OnTimeSelectListener { date, v ->
                selectTime = date.time / 1000
                // The label is only updated while the scheduled tab (index 1) is selected. Tab 0
                // means an immediate start and keeps its own text.
                if (findViewById<SwitchMultiButton>(R.id.liveTimeSwitch).selectedTab == 1) {
                    findViewById<TextView>(R.id.liveTimeTv).text = ProjectDateUtils.getDateType1Str(date.time)
                }
            }
        )
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(18)
            .setTitleSize(20)
            .setTitleText("选择时间")
            .setTitleColor(ContextCompat.getColor(this, R.color.textFour))
            .setDividerColor(ContextCompat.getColor(this, R.color.lineSecond))
            .setTextColorCenter(ContextCompat.getColor(this, R.color.textFirst))
            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
            .setBgColor(ContextCompat.getColor(this, R.color.white))
            .setSubmitColor(ContextCompat.getColor(this, R.color.textSeven))
            .setCancelColor(ContextCompat.getColor(this, R.color.textSeven))
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(1.2f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false)
            .isDialog(true)
            .build()
    }

    /**
     * Shows the picker and pins its dialog content to the bottom of the screen at full width with
     * no side margins. It also applies a slide animation and a light dim of 0.1, and it needs
     * initCustomTimePicker to have run first.
     */
    fun showTimePicker() {
        if (pvCustomTime!! != null) {
            pvCustomTime!!.show()
            val dialog: Dialog = pvCustomTime!!.dialog
            if (dialog != null) {
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )

                params.leftMargin = 0
                params.rightMargin = 0
                pvCustomTime!!.dialogContainerLayout.layoutParams = params

                // These window settings are applied after show(), when the dialog has its window.
                val dialogWindow: Window? = dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f)
                }
            }
        }
    }

    /**
     * No view model is used; the network calls go straight to CommonRepository.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * Reads the extras, sets up the picker and all click listeners, and then either loads an
     * existing live or wires the time switch for a new one. initCustomTimePicker runs before the
     * switch and row listeners that call showTimePicker are attached.
     */
    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {
        setTitle("发起直播")
        try {
            // getStringExtra returns null when the extra is missing. The !! then throws, the
            // exception is caught, and id keeps its empty default, which selects create mode.
            id = intent.getStringExtra("id")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            isMe = intent.getStringExtra("type")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only the exact value "0" hides the anchor row; an empty or any other value shows it.
        if ("0" == isMe) {
            findViewById<LinearLayout>(R.id.chooseHostLL).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.chooseHostLL).visibility = View.VISIBLE
        }

        initCustomTimePicker()

        // Three views open the same single-image picker, with camera and crop enabled at a 145:240
        // aspect ratio. The result arrives in onActivityResult under CHOOSE_REQUEST.
        viewDataBinding.choosePicLL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)
                    .withAspectRatio(145, 240)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })

        viewDataBinding.picIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)
                    .withAspectRatio(145, 240)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })

        viewDataBinding.choosePicTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PictureSelector.create(mActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)
                    .withAspectRatio(145, 240)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })

        viewDataBinding.chooseHostLL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The chosen anchor comes back as a "receiverBeans" event.
                TaskReceiverActivity.startTaskReceiverActivity(mContext, "选择主播")
            }
        })

        viewDataBinding.chooseStartTimeLL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the time row opens the picker only on the scheduled tab.
                if (viewDataBinding.liveTimeSwitch.selectedTab == 1) showTimePicker()
            }
        })

        viewDataBinding.chooseLL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Shows a bottom list of four insert types, and the position maps directly to
                // curChooseType "0" to "3". Positions 1 to 3 open the matching chooser screen,
                // whose result returns as a BaseEvent.
                XPopup.Builder(this@BuildLiveActivity).asBottomList(
                    "请选择插入内容",
                    arrayOf("无", "商品", "表单", "活动"),
                    object :
                        OnSelectListener {
                        override fun onSelect(position: Int, text: String?) {
                            // Goods, form and activity selections are reset before each new choice,
                            // so an old list or form id is not sent under the new insert type.
                            goodsList = ArrayList()
                            formDataBean = ActivityFormindexResponse.DataBean()
                            activityList = ArrayList()
                            // Choosing "none" hides the whole content area. Because all selections
                            // were reset above, addLive then sends empty goods, form and activity
                            // ids.
                            if (position == 0) {
                                viewDataBinding.chooseTv.text = "无"
                                curChooseType = "0"
                                findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.GONE
                                viewDataBinding.formLL.visibility = View.GONE
                                viewDataBinding.goodsRv.visibility = View.GONE
                            } else if (position == 1) {
                                viewDataBinding.chooseTv.text = "商品"
                                viewDataBinding.formLL.visibility = View.GONE
                                curChooseType = "1"
                                findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                                viewDataBinding.chooseLLTv.text = "插入内容"
                                viewDataBinding.chooseLLIv.setImageResource(R.drawable.ic_shop)
                                viewDataBinding.goodsChooseTv.text = "已推荐" + "0" + "个商品"
                                // Opens the goods chooser; its result arrives as a "GOODSGETList"
                                // event.
                                GoodsListChooseActivity.startGoodsListActivity(
                                    this@BuildLiveActivity,
                                    true
                                )
                            } else if (position == 2) {
                                viewDataBinding.chooseTv.text = "表单"
                                viewDataBinding.goodsRv.visibility = View.GONE
                                curChooseType = "2"
                                findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                                viewDataBinding.chooseLLTv.text = "选择表单"
                                viewDataBinding.chooseLLIv.setImageResource(R.drawable.ic_form_lab)
                                viewDataBinding.goodsChooseTv.text = "已推荐" + "0" + "个表单"

                                findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                                // Opens the form chooser; its result arrives as a "POST_FORM_TASK"
                                // event.
                                val intent = Intent(this@BuildLiveActivity, ChooseFormActivity::class.java)
                                mContext.startActivity(intent)
                            } else if (position == 3) {
                                viewDataBinding.chooseTv.text = "活动"
                                viewDataBinding.formLL.visibility = View.GONE
                                curChooseType = "3"
                                findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                                viewDataBinding.chooseLLTv.text = "插入内容"
                                viewDataBinding.chooseLLIv.setImageResource(R.drawable.ic_shop)
                                viewDataBinding.goodsChooseTv.text = "已推荐" + "0" + "个活动"
                                // Opens the activity chooser with the IS_CHOOSE and
                                // IS_DOUBLE_CHOOSE flags set; its result arrives as a
                                // "POST_TK_TASK" event.
                                val intent = Intent(this@BuildLiveActivity, TokerEventActivity::class.java)
                                intent.putExtra("IS_CHOOSE", true)
                                intent.putExtra("IS_DOUBLE_CHOOSE", true)
                                startActivity(intent)
                            }

                        }
                    }
                ).show()
            }

        })
        // Reopens the chooser for the current insert type without clearing the existing selection.
        // Type "0" does nothing.
        viewDataBinding.chooseGoodsLL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if ("1" == curChooseType) {
                    GoodsListChooseActivity.startGoodsListActivity(this@BuildLiveActivity, true)
                } else if ("2" == curChooseType) {
                    findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                    val intent = Intent(this@BuildLiveActivity, ChooseFormActivity::class.java)
                    mContext.startActivity(intent)
                } else if ("3" == curChooseType) {
                    val intent = Intent(this@BuildLiveActivity, TokerEventActivity::class.java)
                    intent.putExtra("IS_CHOOSE", true)
                    intent.putExtra("IS_DOUBLE_CHOOSE", true)
                    startActivity(intent)
                }
            }
        })

        viewDataBinding.queryBt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Validation and submission both happen in addLive.
                addLive()
            }
        })

        // In edit mode the switch listener is attached inside changeLive, after the saved tab is
        // restored; in create mode it is attached here. Position 0 shows the immediate-start
        // label, and position 1 opens the time picker.
        if (!StringUtils.isEmpty(id)) {
            changeLive(id)
        } else {
            viewDataBinding.liveTimeSwitch.setOnSwitchListener { position, tabText ->
                if (position == 0)
                    viewDataBinding.liveTimeTv.text = "立即直播"
                else showTimePicker()
            }
        }
    }

    /**
     * Checks the fields in order: anchor, cover, title, start time when scheduled, description,
     * and the form when the type is "2". It shows a toast and returns at the first missing one. It
     * then sends live_addLive when id is empty and live_editLive otherwise, and tag and viewing
     * condition are optional. On success both paths post REFRESH_CUSTOMER and LIVE_CHANGE_TAB with
     * 1 and close the screen.
     */
    fun addLive() {
        val anchor_id = "" + staffBean.id
        if (StringUtils.isEmpty(anchor_id)) {
            ToastUtils.showShort("请选择主播")
            return
        }

        val cover_img = "" + iamgeUrl
        if (StringUtils.isEmpty(cover_img)) {
            ToastUtils.showShort("请选择封面")
            return
        }

        val title = "" + findViewById<EditText>(R.id.liveTitleTv).text.toString()
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入直播标题")
            return
        }

        val tag = "" + findViewById<EditText>(R.id.tagEt).text.toString()
        // is_now is "1" for the immediate tab (0) and "0" for the scheduled tab; only the
        // scheduled case needs a picked time.
        val is_now = if (viewDataBinding.liveTimeSwitch.selectedTab == 0) {
            "1"
        } else "0"
        val start_time = "" + selectTime
        // start_time is built from a Long, so it is never an empty string; the selectTime == 0L
        // test is what catches a missing time.
        if ("0" == is_now && (StringUtils.isEmpty(start_time) || selectTime == 0L)) {
            ToastUtils.showShort("请选择开始时间")
            return
        }

        val desc = "" + findViewById<EditText>(R.id.liveDescTv).text.toString()
        if (StringUtils.isEmpty(desc)) {
            ToastUtils.showShort("请输入直播说明")
            return
        }

        val view_condition = "" + findViewById<EditText>(R.id.liveGuankanYaoqiuTv).text.toString()
        val insert_type = "" + curChooseType

        // Ids are joined with commas, so ids 5 and 9 give "5,9,", and the trailing comma is
        // removed to give "5,9".
        val stringBuffer = StringBuffer()
        goodsList.forEach {
            stringBuffer.append(it.id)
            stringBuffer.append(",")
        }

        // With no goods the buffer is empty, so deleteCharAt(-1) throws and is caught, and
        // goods_ids is sent as "".
        try {
            stringBuffer.deleteCharAt(stringBuffer.toString().length - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val goods_ids = stringBuffer.toString()

        var activity_ids = ""
        // The size check skips the join for an empty list, so activity_ids stays "".
        if (activityList.size != 0) {
            val activityStringBuffer = StringBuffer()
            activityList.forEach {
                activityStringBuffer.append(it.id)
                activityStringBuffer.append(",")
            }

            try {
                activityStringBuffer.deleteCharAt(activityStringBuffer.toString().length - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            activity_ids = activityStringBuffer.toString()
        }

        var form_id = ""
        // A form id is only sent for insert type "2". For other types form_id stays "" even if a
        // form is still held.
        if ("2" == curChooseType) {
            if (StringUtils.isEmpty("" + formDataBean.id)) {
                ToastUtils.showShort("请输入选择表单")
                return
            }
            form_id = "" + formDataBean.id
        }

        val repository =
            ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository(CommonRepository::class.java)
        if (StringUtils.isEmpty(id)) {
            // An empty string is passed in the parameter after form_id.
            repository.live_addLive(
                anchor_id, cover_img, title, tag
                , is_now, start_time, desc, view_condition,
                insert_type, form_id, "", goods_ids, activity_ids
            )
                .subscribeOn(Schedulers.io())
                .retryWhen(
                    RetryWithDelay(
                        Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond
                    )
                )
                .doOnSubscribe(object : Consumer<Disposable> {
                    // Uses the same threading as upImageFile: showLoading runs on the main thread
                    // through the later subscribeOn, and the request runs on io.
                    override fun accept(disposable: Disposable) {
                        showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object :
                    ErrorHandleSubscriber<live_addLiveResponse>(
                        ArtUtils.obtainAppComponentFromContext(this)
                            .rxErrorHandler()
                    ) {
                    override fun onNext(response: live_addLiveResponse) {
                        if (response.status == 1) {
                            ToastUtils.showShort("创建直播成功")
                            // Both events are posted before finish(), so listening screens can
                            // refresh and switch to tab 1.
                            EventBus.getDefault().post(BaseEvent("REFRESH_CUSTOMER", null))
                            EventBus.getDefault().post(BaseEvent("LIVE_CHANGE_TAB", 1))
                            finish()
                        } else {
                            ToastUtils.showShort("" + response.info)
                        }
                    }
                })
        } else {
            // Takes the same parameters as live_addLive, with the live id first.
            repository.live_editLive(
                id, anchor_id, cover_img, title, tag
                , is_now, start_time, desc, view_condition,
                insert_type, form_id, "", goods_ids, activity_ids
            )
                .subscribeOn(Schedulers.io())
                .retryWhen(
                    RetryWithDelay(
                        Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond
                    )
                )
                .doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(disposable: Disposable) {
                        showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object :
                    ErrorHandleSubscriber<Live_editLiveResponse>(
                        ArtUtils.obtainAppComponentFromContext(this)
                            .rxErrorHandler()
                    ) {
                    override fun onNext(response: Live_editLiveResponse) {
                        if (response.status == 1) {
                            EventBus.getDefault().post(BaseEvent("REFRESH_CUSTOMER", null))
                            EventBus.getDefault().post(BaseEvent("LIVE_CHANGE_TAB", 1))
                            ToastUtils.showShort("修改直播成功")
                            finish()
                        } else {
                            ToastUtils.showShort("" + response.info)
                        }
                    }
                })
        }
    }

    /**
     * Loads an existing live by id and copies it into the same fields and views that addLive
     * reads, so submitting without changes resends the stored values. It runs only when id is
     * non-empty.
     */
    fun changeLive(id: String) {
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .live_introduce(id).subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(object : Consumer<Disposable> {
                override fun accept(disposable: Disposable) {
                    showLoading()
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(object : Action {
                override fun run() {
                    hideLoading()
                }
            })
            .subscribe(object :
                ErrorHandleSubscriber<live_introduceResponse>(
                    ArtUtils.obtainAppComponentFromContext(mContext)
                        .rxErrorHandler()
                ) {
                override fun onNext(response: live_introduceResponse) {
                    if (response.status == 1) {
                        // Returns early if the binding is gone by the time the response arrives.
                        if (viewDataBinding == null) return

                        if (!StringUtils.isEmpty(response.data.cover_img)) {
                            // Setting iamgeUrl here lets addLive pass its cover check without a
                            // new upload.
                            iamgeUrl = response.data.cover_img
                            viewDataBinding.choosePicTv.visibility = View.VISIBLE
                            ArtUtils.obtainAppComponentFromContext(mContext)
                                .imageLoader().loadImage(
                                    mContext, ImageConfigImpl
                                        .builder()
                                        .url(response.data.cover_img)
                                        .isCenterCrop(true)
                                        .placeholder(R.drawable.ic_diy_poster_def)
                                        .imageView(viewDataBinding.picIv)
                                        .build()
                                )
                        }


                        if (response.anchor_info != null) {
                            viewDataBinding.chooseHostTv.text =
                                response.anchor_info.name.printNoNull() + ""
                            // The new DataBean holds only id, img and position from anchor_info,
                            // which is enough to supply addLive's anchor_id.
                            staffBean = StaffHome.DataBean()
                            staffBean.id = response.anchor_info.id
                            staffBean.img = response.anchor_info.avatar
                            staffBean.position = response.anchor_info.position
                        }

                        viewDataBinding.liveTitleTv.setText(
                            response.data.title.printNoNull() + "")
                        viewDataBinding.tagEt.setText(
                            response.data.tag.printNoNull() + "")

                        selectTime = response.data.start_time
                        // start_time is in seconds and is multiplied by 1000 for the date
                        // formatter, so 90 becomes 90,000 ms.
                        viewDataBinding.liveTimeTv.text =
                            ProjectDateUtils.getDateType1Str(selectTime * 1000)
                        viewDataBinding.liveDescTv.setText(
                            response.data.desc.printNoNull() + "")
                        viewDataBinding.liveGuankanYaoqiuTv.setText(
                            response.data.view_condition.printNoNull() + "")

                        // The saved mode picks the tab. For a scheduled live, the formatted start
                        // time set above stays as the label.
                        if ("1".equals(response.data.is_now)) {
                            viewDataBinding.liveTimeSwitch.setSelectedTab(0)
                            viewDataBinding.liveTimeTv.text = "立即直播"
                        } else {
                            viewDataBinding.liveTimeSwitch.setSelectedTab(1)
                        }

                        // Attached after setSelectedTab, so later taps on tab 1 open the picker.
                        viewDataBinding.liveTimeSwitch.setOnSwitchListener { position, tabText ->
                            if (position == 0)
                                viewDataBinding.liveTimeTv.text = "立即直播"
                            else showTimePicker()
                        }

                        // insert_type is compared as "" + value, so it matches whether the field
                        // holds a number or a string.
                        if ("0" == "" + response.data.insert_type) {
                            curChooseType = "0"
                            viewDataBinding.chooseTv.text = "无"
                            findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.GONE
                            viewDataBinding.formLL.visibility = View.GONE
                            viewDataBinding.goodsRv.visibility = View.GONE
                        } else if ("1" == "" + response.data.insert_type) {
                            // A missing goods_list leaves size at 0, and the count text then shows
                            // 0.
                            var size = 0
                            try {
                                size = response.goods_list.size
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            viewDataBinding.chooseTv.text = "商品"
                            curChooseType = "1"
                            findViewById<LinearLayout>(R.id.choose_content_ll).visibility =
                                View.VISIBLE
                            viewDataBinding.formLL.visibility = View.GONE
                            viewDataBinding.chooseLLTv.text = "选择商品"
                            viewDataBinding.chooseLLIv.setImageResource(R.drawable.ic_shop)
                            viewDataBinding.goodsChooseTv.text = "已推荐" + size + "个商品"

                            goodsList = ArrayList()
                            try {
                                // Pairs the i-th goods_list entry with the i-th comma-separated id
                                // from goods_ids. An exception, such as having fewer ids than
                                // entries, stops the loop but keeps the entries already added.
                                val split = response.data.goods_ids.split(",")
                                for (i in 0 until response.goods_list.size) {
                                    val dataBean = GoodsGet.DataBean()
                                    dataBean.img = response.goods_list[i].img
                                    dataBean.title = response.goods_list[i].title
                                    dataBean.id = split[i]
                                    dataBean.price = response.goods_list[i].price
                                    dataBean.img_des = response.goods_list[i].img_des

                                    goodsList.add(dataBean)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // showGoodsList also sets curChooseType and the label again, but only
                            // for a non-empty list.
                            showGoodsList(goodsList)
                        } else if ("2" == "" + response.data.insert_type) {
                            var size = 0
                            try {
                                size = response.form_list.size
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            viewDataBinding.chooseTv.text = "表单"
                            curChooseType = "2"
                            findViewById<LinearLayout>(R.id.choose_content_ll).visibility =
                                View.VISIBLE
                            viewDataBinding.goodsRv.visibility = View.GONE
                            viewDataBinding.chooseLLTv.text = "选择表单"
                            viewDataBinding.chooseLLIv.setImageResource(R.drawable.ic_form_lab)
                            viewDataBinding.goodsChooseTv.text = "已推荐" + size + "个表单"

                            try {
                                // Only the first form_list entry is used. An empty or missing list
                                // throws, the exception is caught, and the form card is not drawn.
                                formDataBean = ActivityFormindexResponse.DataBean()
                                formDataBean.id =
                                    "" + response.form_list[0].form_id.toString()
                                formDataBean.title =
                                    "" + response.form_list[0].title.toString()
                                formDataBean.describe =
                                    "" + response.form_list[0].describe.toString()
                                formDataBean.back_img =
                                    "" + response.form_list[0].back_img.toString()
                                formDataBean.des =
                                    "" + response.form_list[0].des.toString()

                                // The saved btn_name is restored into formEt.
                                viewDataBinding.formEt.setText(response.data.btn_name.printNoNull())

                                showFormsList()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else if ("3" == "" + response.data.insert_type) {
                            var size = 0
                            try {
                                size = response.activity_list.size
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            viewDataBinding.chooseTv.text = "活动"
                            curChooseType = "3"
                            findViewById<LinearLayout>(R.id.choose_content_ll).visibility =
                                View.VISIBLE
                            viewDataBinding.formLL.visibility = View.GONE
                            viewDataBinding.chooseLLTv.text = "选择活动"
                            viewDataBinding.chooseLLIv.setImageResource(R.drawable.ic_shop)
                            viewDataBinding.goodsChooseTv.text = "已推荐" + size + "个活动"

                            // Activity ids come from each entry's activity_id and are converted to
                            // strings so addLive can join them.
                            activityList = ArrayList()
                            try {
                                for (i in 0 until response.activity_list.size) {
                                    val dataBean = TuoKeModel.Result.ListBean()
                                    dataBean.img = response.activity_list[i].img
                                    dataBean.title = response.activity_list[i].title
                                    dataBean.id =
                                        response.activity_list[i].activity_id.toString()
                                    dataBean.desc = response.activity_list[i].desc
                                    activityList.add(dataBean)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            showActivitysList(activityList)
                        } else {
                            // An unknown insert_type hides the content area but leaves
                            // curChooseType unchanged.
                            findViewById<LinearLayout>(R.id.choose_content_ll).visibility =
                                View.GONE
                            viewDataBinding.formLL.visibility = View.GONE
                            viewDataBinding.goodsRv.visibility = View.GONE
                        }
                    } else {
                        // When status is not 1, the server's info is shown and no fields are
                        // filled.
                        ToastUtils.showShort(response.info)
                    }
                }
            })
    }
}
