/*
 * Lets the user pick or receive a local video, upload its cover and then the video, attach goods,
 * a form or activities, and publish the result; it can also edit a video fetched from the server.
 * initData reads the intent extras and, for a local path, starts the chain upLocationVideo →
 * GetVideoThumb → upImageFile → uploadUploadAudio, which fills curAudioPicUrl and then
 * curAudioUrl. Attached content arrives through sticky BaseEvents in onMessageEvent, or from
 * netWork in edit mode, and curChooseType records which kind is active. Videodone checks this
 * shared state, joins the ids and posts it, then opens the video library and a single-item player
 * on success. The click listeners in this package read and write the activity's public fields
 * directly.
 */
package cn.zennevan.www.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.tencent.qcloud.xiaoshipin.mainui.list.TCVideoInfo
import cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity
import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.BuildVideoChooseNextTipDialog
import cn.zennevan.www.app.dialogs.BuildVideoShowFormPreviewDialog
import cn.zennevan.www.app.dialogs.BuildVideoShowPreviewDialog
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.ActivityFormindexResponse
import cn.zennevan.www.app.net.response.UploadUploadAudioResonse
import cn.zennevan.www.app.net.response.VideodoneResponse
import cn.zennevan.www.app.net.response.VideoeditBeforeResponse
import cn.zennevan.www.app.utils.DataCleanManager
import cn.zennevan.www.app.utils.GetVideoThumb
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectFileUtils
import cn.zennevan.www.app.utils.ProjectTextSpanUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.GoodsGet
import cn.zennevan.www.mvp.model.entity.TuoKeModel
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.presenter.SignInPresenter
import cn.zennevan.www.mvp.ui.adapter.VideoActivityListChooseAdapter
import cn.zennevan.www.mvp.ui.adapter.VideoGoodsListChooseAdapter
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Intent extra keys read in initData. The LOCATION_PATH and TITLE_CAIJI keys are read there but
 * are not put by startBuildVideoPlayActivity.
 */
var BuildVideoPlayActivity_KEY_VIDEO_TITLE = "BuildVideoPlayActivity_KEY_VIDEO_TITLE"
var BuildVideoPlayActivity_KEY_VIDEO_IS_SHLEF = "BuildVideoPlayActivity_KEY_VIDEO_IS_SHLEF"
var BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PATH =
    "BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PATH"
var BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PIC_PATH =
    "BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PIC_PATH"
var BuildVideoPlayActivity_KEY_VIDEO_URL_PATH = "BuildVideoPlayActivity_KEY_VIDEO_URL_PATH"
var BuildVideoPlayActivity_KEY_VIDEO_TITLE_CAIJI =
    "BuildVideoPlayActivity_KEY_VIDEO_TITLE_CAIJI"

class BuildVideoPlayActivity : BaseActivity<SignInPresenter>(), IView {
    /**
     * Used to post snackbars onto the main looper from the upload callbacks; initData replaces it
     * with a fresh Handler.
     */
    var handler:Handler = android.os.Handler()
    var id:String =""
    var cate:String =""
    lateinit var mContext: Context
    /**
     * Selects the kind of attached content: "0" none, "1" goods, "2" form, "3" activities. It
     * decides what the chooseGoodsLL click opens and is sent as the type in Videodone.
     */
    var curChooseType ="0"
    companion object {
        /**
         * Builds the launch intent for an existing video. id and cate_id together switch on edit
         * mode in initData, and isShelf decides whether Videodone publishes with id or with an
         * uploaded video URL.
         */
        @JvmStatic
        fun startBuildVideoPlayActivity(mContext: Context, id:String,cate:String,videoUrl:String, videoPicpath:String, title:String,isShelf:Boolean){
            val intent = Intent(mContext, BuildVideoPlayActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("cate_id",cate)
            intent.putExtra(BuildVideoPlayActivity_KEY_VIDEO_URL_PATH,videoUrl)
            intent.putExtra(BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PIC_PATH,videoPicpath)
            intent.putExtra(BuildVideoPlayActivity_KEY_VIDEO_TITLE,title)
            intent.putExtra(BuildVideoPlayActivity_KEY_VIDEO_IS_SHLEF,isShelf)
            mContext.startActivity(intent)
        }
    }

    /**
     * No presenter is used; every network call goes straight through CommonRepository from the app
     * component.
     */
    override fun obtainPresenter(): SignInPresenter? = null

    override fun initView(savedInstanceState: Bundle?): Int =
        R.layout.activity_build_video_play
    /**
     * The order matters. The extras are read first, the views are wired next, the local video
     * upload starts, then isShelf may clear the title and goods, and finally netWork runs in edit
     * mode. Its result overwrites the state set up earlier.
     */
    override fun initData(savedInstanceState: Bundle?) {
        handler = Handler()
        ivPicIvdelIv = findViewById(R.id.ivPicIvdel)
        picIvIv = findViewById(R.id.picIv)
        // Each extra is read inside try/catch, so a failure while reading leaves the field as ""
        // rather than aborting initData.
        id = try {
            intent.getStringExtra("id")

        }catch (e:Exception){
            e.printStackTrace()
            ""
        }
        cate = try {
            intent.getStringExtra("cate_id")

        }catch (e:Exception){
            e.printStackTrace()
            ""
        }
        titleStr = try {
            intent.getStringExtra(BuildVideoPlayActivity_KEY_VIDEO_TITLE)
        }catch (e:Exception){
            e.printStackTrace()
            ""
        }
        try {
            isShelf = intent.getBooleanExtra(BuildVideoPlayActivity_KEY_VIDEO_IS_SHLEF,false)
        }catch (e:Exception){
            e.printStackTrace()
            titleStr = ""
        }
        try {
            // A missing extra arrives as null; assigning it to the non-null property throws, and
            // the catch keeps curAudioUrl at "".
            curAudioUrl = intent.getStringExtra(BuildVideoPlayActivity_KEY_VIDEO_URL_PATH)
        }catch (e:Exception){
            e.printStackTrace()
            titleStr = ""
        }
        // The toolbar's right text becomes a green publish button with dp_15/dp_5 padding; tapping
        // it runs Videodone.
        findViewById<TextView>(R.id.textRight).text ="发布"
        findViewById<TextView>(R.id.textRight).setPadding(resources.getDimension(R.dimen.dp_15).toInt(),resources.getDimension(R.dimen.dp_5).toInt(),
            resources.getDimension(R.dimen.dp_15).toInt(),resources.getDimension(R.dimen.dp_5).toInt())
        findViewById<TextView>(R.id.textRight).setBackgroundResource(R.drawable.button_green_6dp)
        findViewById<TextView>(R.id.textRight).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.textRight).setOnClickListener {
            Videodone()
        }

        mContext = this
        findViewById<LinearLayout>(R.id.chooseLL).setOnClickListener {
            // Hiding the keyboard when the tip dialog is dismissed keeps the soft input from
            // reopening over the form.
            BuildVideoChooseNextTipDialog.show(this, object : DialogInterface.OnDismissListener{
                override fun onDismiss(dialog: DialogInterface?) {
                    KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.contentStr))
                }
            })
        }
        findViewById<ImageView>(R.id.yulanIV).setOnClickListener {
            BuildVideoShowPreviewDialog.show(this)
        }
        findViewById<ImageView>(R.id.formPreIv).setOnClickListener {
            BuildVideoShowFormPreviewDialog.show(this)

        }
        // Reopens the picker for the active content kind. With curChooseType "0" nothing happens.
        findViewById<LinearLayout>(R.id.chooseGoodsLL).setOnClickListener {
            if ("1".equals(curChooseType)){
                GoodsListChooseActivity.startGoodsListActivity(this,true)
            }else if ("2".equals(curChooseType)){
                findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                val intent = Intent(this, ChooseFormActivity::class.java)
                mContext.startActivity(intent)
            }else if ("3".equals(curChooseType)){
                val intent = Intent(this, TokerEventActivity::class.java)
                intent.putExtra("IS_CHOOSE",true)
                intent.putExtra("IS_DOUBLE_CHOOSE",true)
                startActivity(intent)
            }


        }
        // The gallery result comes back through onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        picIvIv.setOnClickListener {
            chooseVideo()
        }
        ivPicIvdelIv.setOnClickListener {
        }
        // When no local path extra is present, the null fails the non-null parameter check of
        // upLocationVideo, and the catch skips the upload chain.
        try {
            val locationVideoPath =
                intent.getStringExtra(BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PATH)
            LogUtils.e("locationVideoPath:" + locationVideoPath)
            upLocationVideo(locationVideoPath)
        }catch (e:Exception){
            e.printStackTrace()
        }
        try {
            // If the extra is missing, the assignment throws before the image load, so picIvIv
            // keeps its layout image.
            curAudioPicUrl =intent.getStringExtra(BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PIC_PATH)
            LogUtils.e("locationVideoPicPath:" + curAudioPicUrl)
            val imageLoader = ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
            imageLoader.loadImage(mContext,
                ImageConfigImpl.builder().url(curAudioPicUrl).isCenterCrop(true).placeholder(R.drawable.image_empty00).imageView(picIvIv).build())
        }catch (e:Exception){
            e.printStackTrace()
        }


        // A video that does not come from the shelf starts with no title, no share title and no
        // goods, whatever the TITLE extra held.
        if (!isShelf){
            shareTitleStr = ""
            titleStr =""
            goodsList = arrayListOf()

        }
        try {
            // The TITLE_CAIJI extra, when present, overrides the title. When it is absent, the
            // throwing assignment leaves titleStr as set above.
            titleStr =intent.getStringExtra(BuildVideoPlayActivity_KEY_VIDEO_TITLE_CAIJI)

        }catch (e:Exception){
            e.printStackTrace()
        }
        findViewById<EditText>(R.id.contentStr).setText(titleStr)


        // The title reads "发布视频" (publish video) when there is no id, and "编辑视频" (edit video)
        // otherwise.
        if (StringUtils.isEmpty(id)){
            setTitle("发布视频")
        }else{
            setTitle("编辑视频")
        }
        // Called with the list as it stands, so an empty list still initialises the adapter and
        // shows a count of 0.
        showGoodsList(goodsList)
        // Any focus change on the text field, gained or lost, hides the soft keyboard.
        findViewById<EditText>(R.id.contentStr).onFocusChangeListener = View.OnFocusChangeListener{ view, b ->

            KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.contentStr))
        }

        // Edit data is fetched only when both id and cate are present; with an id alone the title
        // says edit but nothing is loaded.
        if (!StringUtils.isEmpty(id)&&!StringUtils.isEmpty(cate)){
            netWork()
        }


    }
    /**
     * When true, Videodone uses id as the video id instead of the uploaded video URL.
     */
    var isShelf:Boolean = false//是否来自货架
    lateinit var picIvIv: ImageView
    lateinit var ivPicIvdelIv: ImageView

    /**
     * Current attachments. goodsList feeds goods_ids, formDataBean feeds form_id for type "2", and
     * activityList feeds the activity ids in Videodone.
     */
    var goodsList:ArrayList<GoodsGet.DataBean> = arrayListOf()
    var formDataBean:ActivityFormindexResponse.DataBean =ActivityFormindexResponse.DataBean()
    var activityList:ArrayList<TuoKeModel.Result.ListBean> = arrayListOf()
    var titleStr = ""
    var shareTitleStr = ""
    /**
     * Sticky delivery on the main thread. EventBus keeps only the latest sticky event per event
     * class, so on registration only the most recent BaseEvent is replayed, whatever its action.
     * Each action replaces its own list or bean and refreshes the matching view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        if ("GOODSGETList" == event.action) {
            try {
                findViewById<LinearLayout>(R.id.formLL).visibility = View.GONE
                findViewById<RecyclerView>(R.id.goodsRv).visibility = View.VISIBLE
            }catch (e:Exception){
                e.printStackTrace()
            }
            try {
                // A failed cast is caught, and goodsList keeps its previous contents.
                goodsList = event.data as ArrayList<GoodsGet.DataBean>
            }catch (e:Exception){
                e.printStackTrace()
            }
            if (goodsList == null){
                goodsList = arrayListOf()
            }
            try {
                showGoodsList(goodsList)
            }catch (e:Exception){
                e.printStackTrace()
            }

        }else if ("POST_FORM_TASK" == event.action){
            try {
                // showFormsList runs only when the cast succeeds.
                formDataBean = event.data as ActivityFormindexResponse.DataBean
                showFormsList()
            }catch (e:Exception){
                e.printStackTrace()
            }

        }else if ("POST_TK_TASK" == event.action){
            activityList = event.data as ArrayList<TuoKeModel.Result.ListBean>
            showActivitysList(activityList)

        }

    }

    /**
     * All overloads drive the shared LoadingDialog instance; the String version sets the message
     * shown, for example during the video upload.
     */
    override fun showLoading(){
        LoadingDialog.getInstance().setDialog(this, "")

    }
     fun showLoading(str:String){
        LoadingDialog.getInstance().setDialog(this, str)

    }
    override fun hideLoading(){
        LoadingDialog.getInstance().dismissDialog()

    }

    /**
     * 刷新
     */
    private fun showGoodsList(goodsList1: ArrayList<GoodsGet.DataBean>) {

        // A non-empty list switches the section to goods (type "1"). An empty list leaves the type
        // and label alone but still rebuilds the adapter and shows a count of 0.
        if (goodsList1.size>0){
            findViewById<TextView>(R.id.chooseTv).text = "商品"
            curChooseType = "1"
            findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
        }
        // A new adapter and layout manager are attached on each call, replacing any activity
        // adapter on the same RecyclerView.
        goodsListAdapter = VideoGoodsListChooseAdapter(R.layout.item_video_goods_list_choose, goodsList1)
        findViewById<RecyclerView>(R.id.goodsRv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.goodsRv).adapter = goodsListAdapter
        findViewById<TextView>(R.id.goodsChooseTv).text = "已推荐${goodsList1.size}个商品"


    }

    /**
     * 刷新 表单
     */
    private fun showFormsList() {

        // Shows the single form card from formDataBean in place of the goods list and sets type
        // "2". The count text always reads one form.
        findViewById<LinearLayout>(R.id.formLL).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.goodsRv).visibility = View.GONE
        findViewById<TextView>(R.id.chooseTv).text = "表单"
        curChooseType = ("2")
        findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
        findViewById<TextView>(R.id.goodsChooseTv).text = "已推荐1个表单"

        //form
        val imageLoader = ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
        imageLoader.loadImage(mContext,
            ImageConfigImpl.builder().url(formDataBean.back_img).isCenterCrop(true).placeholder(R.drawable.fill_info_header).imageView(findViewById<ImageView>(R.id.foromLLimage)).build())
        findViewById<TextView>(R.id.foromLLtitle).text = formDataBean.title.printNoNull()
        findViewById<TextView>(R.id.foromLLdesc).text = formDataBean.describe.printNoNull()
        // The form's des text is passed through ProjectTextSpanUtils.spanNumberStr with the green
        // colour before being shown.
        findViewById<TextView>(R.id.foromLLtime).text = ProjectTextSpanUtils.spanNumberStr(formDataBean.des, Color.parseColor("#26A51C")).printNoNull()


    }

    /**
     * 刷新
     */
    private fun showActivitysList(goodsList1: java.util.ArrayList<TuoKeModel.Result.ListBean>) {

        // Same pattern as showGoodsList, for activities: a non-empty list sets type "3", and the
        // shared RecyclerView gets the activity adapter.
        if (goodsList1.size>0){
            findViewById<TextView>(R.id.chooseTv).text = "活动"
            curChooseType = "3"
            findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
        }
        activityListAdapter = VideoActivityListChooseAdapter(R.layout.item_video_goods_list_choose, goodsList1)
        findViewById<RecyclerView>(R.id.goodsRv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.goodsRv).adapter = activityListAdapter
        findViewById<TextView>(R.id.goodsChooseTv).text = "已推荐${goodsList1.size}个活动"


    }

    /**
     * Only one of these adapters is attached to goodsRv at a time; the latest show call wins.
     */
    private var goodsListAdapter:VideoGoodsListChooseAdapter?=null
    private  var activityListAdapter:VideoActivityListChooseAdapter?=null


    //选择视频
    private fun chooseVideo(){
        // Exactly one video. Request code CHOOSE_REQUEST must match the branch in onActivityResult.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .maxSelectNum(1)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(1)// 多选 or 单选
            .previewVideo(true)// 是否可预览视频
            .enablePreviewAudio(false) // 是否可播放音频
            .isCamera(true)// 是否显示拍照按钮
            .enableCrop(true)// 是否裁剪
            .compress(true)// 是否压缩
            .synOrAsy(true)//同步true或异步false 压缩 默认同步
            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
            .circleDimmedLayer(true)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false)// 是否开启点击声音
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }
    /**
     * result Callback
     */
    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // The picker is limited to one selection, so the first entry is the chosen
                    // video.
                    val photo = selectList[0]
                    // realPath is the file path on the device, which the size check and thumbnail
                    // extraction below need.
                    var locationVideoPath = photo.realPath
                    LogUtils.e("选择的视频："+locationVideoPath)
                    upLocationVideo(locationVideoPath)
                }
            }
        }
    }
    /**
     * locationIvPath is the generated cover thumbnail, deleted in onDestroy. curAudioPath is the
     * local video. curAudioUrl is the server path or vid of the video, and curAudioPicUrl is the
     * cover URL.
     */
    var locationIvPath:String=""
    var locationVideoPath:String=""
    var curAudioPath:String=""
    var curAudioUrl : String = ""
    var curAudioPicUrl : String = ""
    /**
     * Checks the file, extracts a thumbnail, and hands it to upImageFile; the video itself is
     * uploaded only after the cover succeeds. An empty path shows a toast and stops.
     */
    fun upLocationVideo(locationVideoPath:String){
        if(!StringUtils.isEmpty(locationVideoPath)){
            curAudioPath = locationVideoPath
            // Stays -1 if the length lookup throws, so a missing, unreadable or empty file is
            // rejected by the check below.
            var fileLen:Long = -1
            try {
                fileLen = FileUtils.getFileLength(curAudioPath)
            }catch (e:Exception){
                e.printStackTrace()
            }
            LogUtils.e("getFileLength 当前视频文件："+DataCleanManager.getFormatSize(fileLen))
            if (fileLen<=0){
                ToastUtils.showShort("重新选择视频，视频选择错误")
                return@upLocationVideo
            }
            // Integer division rounds down to whole MiB. For example, 53,000,000 bytes gives 50
            // and passes, while 53,500,000 bytes gives 51 and is rejected.
            var curFileSizeM =fileLen/(1024*1024);
            if (curFileSizeM >50){
                ToastUtils.showShort("视频文件不能大于50M")
                return@upLocationVideo
            }

            // The thumbnail path is remembered so onDestroy can delete it. A null file ends the
            // chain with a toast.
            GetVideoThumb.getImageForVideo(curAudioPath, object :GetVideoThumb.OnLoadVideoImageListener{
                override fun onLoadImage(file: File?) {
                    if (file == null){
                        ToastUtils.showShort("获取封面失败，请重新编辑失败")
                        return
                    }
                    locationIvPath = file.absolutePath
                    upImageFile(file.absolutePath)
                }
            })

        }else{
            ToastUtils.showShort("选择视频有误")
            return
        }
    }
    //上传视频并回调地址
    @SuppressLint("CheckResult")
    fun uploadUploadAudio(){
        // Uploads the local video at curAudioPath and stores the returned path in curAudioUrl,
        // which Videodone sends for videos that are not from the shelf.
        val repository: CommonRepository =
            ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)
        locationVideoPath = curAudioPath
        // The first subscribeOn runs the upload on the io scheduler. The later
        // subscribeOn(mainThread) only moves doOnSubscribe, so showLoading runs on the main
        // thread. retryWhen resubscribes on error, up to Constant.RetryWithDelay_maxRetries times
        // with Constant.RetryWithDelay_retryDelaySecond between tries. Because doOnSubscribe sits
        // below it, the dialog is not reshown on retries, and doFinally hides it once.
        repository.uploadUploadAudio(File(curAudioPath))
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe {
                showLoading("上传视频")
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<UploadUploadAudioResonse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                override fun onNext(baseResponseInfo: UploadUploadAudioResonse) {
                    // On failure the URL is cleared, so a later publish of a non-shelf video stops
                    // at the choose-video check.
                    if (baseResponseInfo.status == 1) {
                        ToastUtils.showShort("上传成功")
                        curAudioUrl =  baseResponseInfo.path
                    } else {
                        curAudioUrl = ""
                        ToastUtils.showShort("上传视频失败，请稍后重试")
                    }
                }
            })
    }

    /**
     * Uploads the cover file with the same threading and retry chain as the video upload. On
     * success it shows the cover and then starts uploadUploadAudio.
     */
    fun upImageFile(localFilePath:String) {
           val repository: CommonRepository =
            ArtUtils.obtainAppComponentFromContext(this@BuildVideoPlayActivity).repositoryManager().createRepository(CommonRepository::class.java)
            repository.upImageFile(File(localFilePath))

                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe {
                    showLoading()

                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(){
                    hideLoading()

                }
            .subscribe(object : ErrorHandleSubscriber<UploadImageFile>(ArtUtils.obtainAppComponentFromContext(this@BuildVideoPlayActivity).rxErrorHandler()) {
                override fun onNext(upfile: UploadImageFile) {
                    try {
                        // Success needs both status 1 and code 0. Status 1 with another code gives
                        // a generic error, and any other status shows the server's info text.
                        if (upfile.status == 1) {

                            if (upfile.code == 0) {
                                curAudioPicUrl = upfile.path
                                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                                        .loadImage(mContext, ImageConfigImpl.builder()
                                                 .url(curAudioPicUrl).isCenterCrop(true).placeholder(R.drawable.image_empty00).imageView(picIvIv).build())
                                // The delete icon is offered only for new videos; in edit mode (id
                                // set) it stays hidden.
                                if (StringUtils.isEmpty(id)){
                                    ivPicIvdelIv.visibility = View.VISIBLE
                                }else{
                                    ivPicIvdelIv.visibility = View.GONE
                                }


                                // Reaching this branch is the only path to uploadUploadAudio, so
                                // the video is never uploaded when the cover fails.
                                ArtUtils.snackbarText(
                                    "上传封面成功"
                                )
                                //下一步封面成功上传视频
                                uploadUploadAudio()
                            } else {
                                handler.post {
                                    ArtUtils.snackbarText(
                                        "上传封面错误，请稍后重试"
                                    )
                                }


                            }
                        } else {
                            ArtUtils.snackbarText(upfile.getInfo())
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                 // After the base error handling, the failure snackbar is posted through the
                 // handler onto the main looper.
                 override fun onError(t: Throwable) {
                     super.onError(t)


                    handler.post {
                        ArtUtils.snackbarText(
                            "上传封面失败，请稍后重试"
                        )
                    }
                }
            })
    }

   /**
    * Validates the shared state in order (video, cover, title, then the form fields for type "2")
    * and returns at the first failure with a toast. Only then does it post the publish request.
    */
   @SuppressLint("CheckResult")
    private fun Videodone(){
       var videoId =""
       // Shelf videos are published by their existing id. Otherwise the uploaded video path is
       // used, so a failed or missing upload stops here.
       if (isShelf){
           videoId = id
       }else{
           videoId = curAudioUrl
       }
        LogUtils.e("最后的vid:" + videoId)
        if(StringUtils.isEmpty(videoId)){
            ToastUtils.showShort("请选择视频")
            return
        }
        val pic = "" +curAudioPicUrl
        if(StringUtils.isEmpty(pic)){
            ToastUtils.showShort("视频封面不存在")
            return
        }
        val title =  "" +findViewById<EditText>(R.id.contentStr).text.toString()
        if(StringUtils.isEmpty(title)){
            ToastUtils.showShort("请说点什么")
            return
        }
        // Length counts UTF-16 units: a 40-character title passes and 41 is rejected.
        if (title.length > 40) {
            ToastUtils.showShort("标题不能超过40个字")

            return
        }

        val type = "" +curChooseType


        // Builds a comma list such as "12,34," and then drops the last comma, giving "12,34". With
        // no goods, deleteCharAt(-1) throws, the catch leaves the buffer empty, and goods_ids is
        // "".
        val idsBuffer = StringBuffer()
        goodsList.forEach {
            idsBuffer.append(""+ it.id)
            idsBuffer.append(",")
        }
        try {
            idsBuffer.deleteCharAt(idsBuffer.toString().length - 1)
        }catch (e:Exception){
            e.printStackTrace()
        }
        val goods_ids = idsBuffer.toString()

        // Activity ids are joined the same way and sent whatever the current type is. They stay ""
        // when the list is empty.
        val activityIdsBuffer = StringBuffer()
        var Ativityids = ""
        if (activityList!= null && activityList!!.size>0) {
            activityList!!.forEach {
                activityIdsBuffer.append(""+ it.id)
                activityIdsBuffer.append(",")
            }
            try {
                activityIdsBuffer.deleteCharAt(activityIdsBuffer.toString().length - 1)
            }catch (e:Exception){
                e.printStackTrace()
            }
            Ativityids = activityIdsBuffer.toString()

        }

        var contentBtnName:String="";
        var form_id:String="";

        // Only type "2" sends a button name and form id; every other type sends both as "".
        if ("2".equals(type)){
            contentBtnName = findViewById<EditText>(R.id.formEt).text.toString()
            if(StringUtils.isEmpty(contentBtnName)){
                ToastUtils.showShort("请输入表单按键名称")
                return
            }
            if(formDataBean == null || StringUtils.isEmpty("" +formDataBean.id)){
                ToastUtils.showShort("请输入选择表单")
                return
            }
            form_id = "" +formDataBean.id
        }else{
            contentBtnName = ""
            form_id =""
        }
        val repository: CommonRepository =
            ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)
        // Same io/main threading, retry and loading-dialog pattern as the uploads.
        repository.Videodone(videoId,pic,title,type,goods_ids,contentBtnName,form_id,Ativityids)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe {
                showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<VideodoneResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(baseResponseInfo: VideodoneResponse) {
                if (baseResponseInfo.status == 1) {
                    ToastUtils.showShort("发布成功")
                    // finish() only schedules the close, so the two startActivity calls that
                    // follow still run. The library screen is started first and the player after
                    // it.
                    finish()
                    startActivity(Intent(this@BuildVideoPlayActivity,VideoIndexActivity::class.java))//跳转视频库
                    // Tells listeners of VIDEO_FRAGMENT_REFRESH that the video list changed.
                    EventBus.getDefault().post(BaseEvent("VIDEO_FRAGMENT_REFRESH", null))


                    // Opens the new video in TCVodPlayerActivity as a one-item list, filled from
                    // the response. Fields the response does not carry are set to "".
                    val intent = Intent(this@BuildVideoPlayActivity, TCVodPlayerActivity::class.java)
                    val infos: ArrayList<TCVideoInfo> = arrayListOf()

                    val info = TCVideoInfo()
                    info.review_status = 1
                    info.userid = ""
                    info.groupid =""
                    info.viewerCount =baseResponseInfo.data.views_num
                    info.likeCount = baseResponseInfo.data.like_num
                    info.share_num = baseResponseInfo.data.share_num
                    info.str = baseResponseInfo.data.str
                    info.title = ""+ baseResponseInfo.data.title
                    info.playurl =""+ baseResponseInfo.data.video
                    info.fileid = ""
                    info.nickname = ""+baseResponseInfo.data.user_name
                    info.user_company_name = ""+baseResponseInfo.data.user_company_name
                    info.headpic =""+ baseResponseInfo.data.user_pic
                    info.frontcover =""+ baseResponseInfo.data.pic
                    info.location = "";
                    info.avatar = "";
                    info.createTime =  "";
                    info.startTime =  "";
                    info.hlsPlayUrl =""+ baseResponseInfo.data.file
                    info.can_delete = baseResponseInfo.data.can_delete
                    info.is_boss = baseResponseInfo.data.is_boss
                    info.id = ""+ baseResponseInfo.data.id
                    info.goods_list =  arrayListOf()
                    // Maps the response goods into GoodsGet.DataBean; reference_price is stored in
                    // img_des.
                    baseResponseInfo.data.goods_list.forEach {
                        val goodsDataBean  =  GoodsGet.DataBean()
                        goodsDataBean.img = "" +it.img
                        goodsDataBean.title = it.title
                        goodsDataBean.id = "" +it.id
                        goodsDataBean.price = it.price
                        goodsDataBean.img_des = it.reference_price
                        info.goods_list.add(goodsDataBean)
                    }

                    infos.add(info)
                    // Position 0 of a one-item list with single play enabled.
                    intent.putExtra("txlive_info_list", infos)
                    intent.putExtra("txlive_info_position", 0)
                    intent.putExtra("TCLIVE_INFO_PAGE", 0)
                    intent.putExtra("TCLIVE_INFO_cate","")
                    intent.putExtra("TCLIVE_INFO_sub_cate", "")
                    intent.putExtra("TCLIVE_INFO_sort", "")
                    intent.putExtra("TCLIVE_INFO_SINGLE_PLAY", true)
                    // This second put on the TCLIVE_INFO_cate key replaces the "" put above, so
                    // the player receives data.cate.
                    intent.putExtra("TCLIVE_INFO_cate", baseResponseInfo.data.cate.printNoNull())
                    startActivity(intent)
                } else {
                    ToastUtils.showShort(baseResponseInfo.info.printNoNull())


                }
            }
        })

    }
    /**
     * Loads an existing video for editing. It restores curAudioUrl and curAudioPicUrl, then
     * rebuilds the content section from data.type using the same "0" to "3" codes as
     * curChooseType.
     */
    @SuppressLint("CheckResult")
    private fun netWork() {
        val repository: CommonRepository =
            ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java)
        repository.VideoeditBefore(id,cate)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe {
                showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<VideoeditBeforeResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(baseResponseInfo: VideoeditBeforeResponse) {
                    try {
                    if (baseResponseInfo.status == 1) {
                        val data = baseResponseInfo.data
                        curAudioUrl =  data.vid
                        curAudioPicUrl =  data.cover
                        LogUtils.e("locationVideoPicPath:" + curAudioPicUrl)
                        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                            .loadImage(mContext,
                                ImageConfigImpl.builder().url(curAudioPicUrl).isCenterCrop(true).placeholder(R.drawable.image_empty00).imageView(picIvIv).build())

                        // The type is compared as a string, so a numeric or text type from the
                        // server matches the same branch.
                        if ("0".equals(""+data.type)){
                            curChooseType = "0"
                            findViewById<TextView>(R.id.chooseTv).text = ""+data.content_type
                            findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.formLL).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.goodsRv).visibility = View.GONE

                        }else if ("1".equals(""+data.type)){
                            findViewById<TextView>(R.id.chooseTv).text = ""+data.content_type
                            curChooseType = "1"
                            findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.formLL).visibility = View.GONE
                            findViewById<TextView>(R.id.chooseLLTv).text = "选择商品"
                            findViewById<ImageView>(R.id.chooseLLIv).setImageResource(R.drawable.ic_shop)
                            findViewById<TextView>(R.id.goodsChooseTv).text = ""+data.content_name
                            goodsList = arrayListOf()
                            try {
                                // Ids come from a comma list paired by position with content_data.
                                // For example, "5,9" with two items gives ids 5 and 9. If there
                                // are fewer ids than items, indexing throws, and the catch keeps
                                // the goods built so far.
                                val goodsIds = data.goods_ids.split(",")
                                val content_data = data.content_data
                                val size = content_data.size
                                for (i in 0 until size){
                                    val goodsDataBean =  GoodsGet.DataBean()
                                    goodsDataBean.img = content_data[i].img
                                    goodsDataBean.title = content_data[i].title
                                    goodsDataBean.id = goodsIds[i]
                                    goodsDataBean.price = content_data[i].price
                                    goodsDataBean.img_des = content_data[i].des
                                    goodsList.add(goodsDataBean)
                                }

                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            showGoodsList(goodsList)

                        }else if ("2".equals(""+data.type)){
                            findViewById<TextView>(R.id.chooseTv).text = ""+data.content_type
                            curChooseType = "2"
                            findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.goodsRv).visibility = View.GONE

                            findViewById<TextView>(R.id.chooseLLTv).text = "选择表单"
                            findViewById<ImageView>(R.id.chooseLLIv).setImageResource(R.drawable.ic_form_lab)
                            findViewById<TextView>(R.id.goodsChooseTv).text = ""+data.content_name
                            try {
                                formDataBean = ActivityFormindexResponse.DataBean()
                                // Rebuilds the form from form_id and the first content_data entry.
                                // The button name is restored into formEt so Videodone's type "2"
                                // check passes without re-entry.
                                formDataBean.id = ""+data.form_id
                                formDataBean.title = ""+data.content_data[0].title
                                formDataBean.describe = ""+data.content_data[0].des
                                formDataBean.back_img = ""+data.content_data[0].img
                                formDataBean.des = ""+data.content_data[0].des2
                                findViewById<EditText>(R.id.formEt).setText(data.content_btn_name.printNoNull())
                                showFormsList()

                            }catch (e:Exception){
                                e.printStackTrace()
                            }

                        }else if ("3".equals(""+data.type)){
                                findViewById<TextView>(R.id.chooseTv).text = ""+data.content_type
                                curChooseType = "3"
                                findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.formLL).visibility = View.GONE
                                findViewById<TextView>(R.id.chooseLLTv).text = "选择活动"
                                findViewById<ImageView>(R.id.chooseLLIv).setImageResource(R.drawable.ic_shop)
                                findViewById<TextView>(R.id.goodsChooseTv).text = ""+data.content_name
                                activityList = arrayListOf()
                                try {
                                    // Same positional pairing as the goods branch, using
                                    // activity_ids.
                                    val activityIds = data.activity_ids.split(",")
                                    val content_data = data.content_data
                                    val size = content_data.size
                                    for (i in 0 until size){
                                        val activityBean =  TuoKeModel.Result.ListBean()
                                        activityBean.setImg(content_data[i].img)
                                        activityBean.setTitle(content_data[i].title)
                                        activityBean.setId(activityIds[i])
                                        activityBean.setDesc(content_data[i].des)
                                        activityList.add(activityBean)
                                    }

                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                                showActivitysList(activityList)

                            }
                            else{
                            // Any unknown type hides the whole content section without changing
                            // curChooseType.
                            findViewById<LinearLayout>(R.id.choose_content_ll).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.formLL).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.goodsRv).visibility = View.GONE
                        }

                    } else {
                        ToastUtils.showShort("信息获取失败")

                    }
                    }catch (e:Exception){
                    // Any exception while applying the response, including in the show methods,
                    // ends in the same failure toast.
                    e.printStackTrace()
                    ToastUtils.showShort("信息获取失败")

                }
            }
        })
    }
    /**
     * Messages from the IView contract are ignored on this screen.
     */
    override fun showMessage(message: String) {
    }

    override fun handleMessage(message: Message) {

    }

    /**
     * Deletes the generated cover thumbnail and logs whether the delete succeeded. The path is
     * then passed to ProjectFileUtils.scannerFile, and any exception only logs a failure message.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            LogUtils.e("删除 视频文件封面："+File(locationIvPath).delete())
            val list = arrayListOf<File>()
            list.add(File(locationIvPath))
            ProjectFileUtils.scannerFile(this,locationIvPath,list)
        }catch (e:Exception){
            e.printStackTrace()
            LogUtils.e("删除 视频文件封面：失败")
        }
    }

}
