/*
 * Lets the user pick a local video, rejects files over 50 MiB, makes a cover image from it,
 * uploads the cover and then the video, and stores both returned URLs in the card info held by
 * CardbasicInfoUtils. A video arrives in one of two ways: from the gallery picker through
 * onActivityResult, or from the editor flow through onNewIntent. Both paths run the same steps,
 * chained in order: upImageFile, then uploadUploadAudio, then saveCardbasicInfo and playVideo. The
 * cur* fields carry paths and URLs between these callbacks. CardbasicInfo() loads the saved card
 * on start and after a delete, then switches the screen between the upload prompt and the cover
 * preview.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.net.response.UploadUploadAudioResonse
import cn.zennevan.www.app.utils.CardbasicInfoUtils
import cn.zennevan.www.app.utils.GetVideoThumb
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.presenter.UploadVideoPresenter

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.liteav.demo.videoediter.TCVideoEditerActivity
import com.tencent.liteav.demo.videoediter.TCVideoPickerActivity
import com.tencent.qcloud.ugckit.basic.JumpActivityMgr

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_upload_video.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class UploadVideoActivity : BaseActivity<UploadVideoPresenter>(), IView {
    companion object {
        @JvmStatic
        fun startUploadVideoActivity(mContext: Context) {
            // Passes no extras: everything shown is loaded from the network by CardbasicInfo() in
            // initData.
            mContext.startActivity(Intent(mContext, UploadVideoActivity::class.java))
        }
    }

    /**
     * Used to post snackbar messages from the upload callbacks; replaced with a new Handler in
     * initData.
     */
    var handler = Handler()

    /**
     * Activity-local copy set by CardbasicInfo(). The play button reads video fields from it, so
     * it reflects the last load, not an upload that has not yet been reloaded.
     */
    var mCardbasicInfoResponse = CardbasicInfoResponse()

    /**
     * Local path of the generated cover file, set in upImageFile and deleted in onDestroy.
     */
    var curAudioPicPath = ""   //当前的封面
    /**
     * Server path of the uploaded cover, returned by upImageFile's response and later written to
     * video_pic.
     */
    var curAudioPicUrl = ""
    /**
     * Local path of the chosen video, despite the name; uploadUploadAudio reads it when it builds
     * the upload file.
     */
    var curAudioPath = ""
    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_upload_video

    override fun initData(savedInstanceState: Bundle?) {
        handler = Handler()
        ImmersionBar
            .with(this)
            .statusBarView(viewBar)
            .init()   //状态栏
        setTitle(R.string.UploadVideoTitle)
        //删除已有的视频
        UploadVideoActivityupImage2.setOnClickListener {
            // Deletion needs confirmation. It edits the shared CardbasicInfoUtils copy, not the
            // local mCardbasicInfoResponse.
            MaterialDialog(this@UploadVideoActivity)
                .title(text = "提示")
                .message(text = "请确认是否删除，不可恢复哦")
                .positiveButton(text = "确定") {
                    // Without shared card data there is nothing to edit or save, so the dialog
                    // closes after the toast.
                    if (CardbasicInfoUtils.mCardbasicInfoResponse == null || CardbasicInfoUtils.mCardbasicInfoResponse.data == null) {
                        ToastUtils.showShort("用户信息错误请重新登录")
                        return@positiveButton
                    }
                    curAudioPicUrl = ""
                    curAudioUrl = ""
                    CardbasicInfoUtils.mCardbasicInfoResponse.data.video = ""  //视频
                    CardbasicInfoUtils.mCardbasicInfoResponse.data.video_pic = ""
                    // Unlike saveCardbasicInfo(), this callback reloads whatever code comes back.
                    // After a successful save, video_pic is empty, so CardbasicInfo() hides the
                    // delete button and shows the upload prompt again.
                    CardbasicInfoUtils.saveCardsetBaseInfo(
                        this@UploadVideoActivity,
                        this@UploadVideoActivity,
                        object : CardbasicInfoUtils.SaveCardbasicInfoCallBack {
                            override fun saveCardbasicInfo(code: Int, info: String) {
                                ToastUtils.showShort(info)
                                CardbasicInfo()
                            }
                        })

                }
                .negativeButton(text = "取消") {

                }
                .show()
        }

        //选择视频
        UploadVideoActivityupImage.setOnClickListener { chooseVideo() }
        //播放视频
        UploadVideoActivityShowVideoViewImagePlayBt.setOnClickListener {
            // An empty video field means there is nothing to play, so the player is not opened.
            if (StringUtils.isEmpty(mCardbasicInfoResponse.data.video)) {
                ToastUtils.showShort("无视频数据")
                return@setOnClickListener
            }
            playVideo(mCardbasicInfoResponse.data.video_pic, mCardbasicInfoResponse.data.video)
        }
        // Initial load, which decides whether the upload prompt or the existing cover is shown.
        CardbasicInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions here are only printed, so a failed delete never blocks destroying the
        // activity.
        try {
            //删除封面
            File(curAudioPicPath).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives a finished video when this activity is reached again with a new intent. If the
     * intent is null, the !! throws, and the catch block below absorbs it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.e("onNewIntent")
        try {
            //这里获取到生成后的视频
            val videoPath: String? = intent!!.getStringExtra(BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PATH)
            LogUtils.e("选择的视频：$videoPath")
            // A missing path ends the handling silently, with no toast.
            if (StringUtils.isEmpty(videoPath)) {
                return
            }
            curAudioPath = videoPath!!
            // The readable size is shown before the limit check, so the user sees the size even
            // when the file is rejected.
            UploadVideoActivityErrInfo.setText("当前文件大小：${FileUtils.getSize(curAudioPath)}")
            LogUtils.e("当前文件大小：${FileUtils.getSize(curAudioPath)}")
            // Compares the exact byte count, so any file larger than 50 MiB (52,428,800 bytes) is
            // refused.
            if (FileUtils.getFileLength(curAudioPath) > 50L * 1024 * 1024) {
                ToastUtils.showShort("视频文件不能大于50M")
                return
            }
            //生成封面开始上传
            GetVideoThumb.getImageForVideo(
                curAudioPath,
                object : GetVideoThumb.OnLoadVideoImageListener {
                    override fun onLoadImage(file: File?) {

                        if (file == null) {
                            ToastUtils.showShort("获取封面失败，请重新编辑失败")
                            return;
                        }
                        upImageFile(file.absolutePath)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    //选取视频

    private fun chooseVideo2() {
        // Sets the editor's shared static flags before opening the picker, naming this class as
        // the activity the editor goes to afterwards.
        JumpActivityMgr.getInstance().setEditFlagFromCut(false);
        TCVideoEditerActivity.toActivityPath = "cn.zennevan.www.mvp.ui.activity.UploadVideoActivity";
        startActivity(Intent(this, TCVideoPickerActivity::class.java))
    }

    //选取视频
    private fun chooseVideo() {
        // 进入相册
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .maxSelectNum(1)// 最大图片选择数量 int
            .minSelectNum(1)// 最小选择数量 int
            .imageSpanCount(4)// 每行显示个数 int
            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
            .previewVideo(true)// 是否可预览视频 true or false
            .enablePreviewAudio(false) // 是否可播放音频 true or false
            .isCamera(true)// 是否显示拍照按钮 true or false
            .enableCrop(true)// 是否裁剪 true or false
            .compress(true)// 是否压缩 true or false
            .synOrAsy(true)//同步true或异步false 压缩 默认同步
            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
            .isGif(false)// 是否显示gif图片 true or false
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
            .circleDimmedLayer(true)// 是否圆形裁剪 true or false
            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false  true or false
            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false  true or false
            .openClickSound(false)// 是否开启点击声音 true or false
            .minimumCompressSize(100)// 小于多少kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调onActivityResult code
    }


    /**
     * 初始化MVP Presenter
     */
    override fun obtainPresenter(): UploadVideoPresenter = UploadVideoPresenter(ArtUtils.obtainAppComponentFromContext(this))

    /**
     * The loading dialog is shown with empty text; the upload chains call this from doOnSubscribe
     * and hideLoading from doFinally.
     */
    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        val what = message.what
    }

    /**
     * Only successful results for CHOOSE_REQUEST are acted on; cancelled picks and other request
     * codes do nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    //视频选择
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Only the first selection is used, which matches the single-select picker
                    // configuration. A null or empty realPath stops processing below.
                    val videoPath: String? = selectList[0].realPath
                    LogUtils.e("选择的视频：$videoPath")
                    if (StringUtils.isEmpty(videoPath)) {
                        return
                    }
                    curAudioPath = videoPath!!
                    UploadVideoActivityErrInfo.setText("当前文件大小：${FileUtils.getSize(curAudioPath)}")
                    LogUtils.e("当前文件大小：${FileUtils.getSize(curAudioPath)}")
                    // Same byte-count check as in onNewIntent: anything larger than 50 MiB is
                    // refused.
                    if (FileUtils.getFileLength(curAudioPath) > 50L * 1024 * 1024) {
                        ToastUtils.showShort("视频文件不能大于50M")
                        return
                    }
                    //生成封面开始上传
                    GetVideoThumb.getImageForVideo(
                        curAudioPath,
                        object : GetVideoThumb.OnLoadVideoImageListener {
                            override fun onLoadImage(file: File?) {

                                if (file == null) {
                                    ToastUtils.showShort("获取封面失败，请重新编辑失败")
                                    return;
                                }
                                upImageFile(file.absolutePath)
                            }
                        })
                }
            }
        }
    }

    /**
     * 获取资料
     */
    internal fun CardbasicInfo() {
        // Stores the response on the activity first, then validates it. If the status is anything
        // but 1 or the data is missing, the screen closes.
        CardbasicInfoUtils.getCardbasicInfo(this, this, object : CardbasicInfoUtils.GetCardbasicInfoCallBack {
            override fun getCardbasicInfo(response: CardbasicInfoResponse) {
                this@UploadVideoActivity.mCardbasicInfoResponse = response
                if (mCardbasicInfoResponse == null || mCardbasicInfoResponse.status != 1 || mCardbasicInfoResponse.data == null) {
                    ToastUtils.showShort(getString(R.string.net_data_err))
                    finish()
                    return
                }

                // The cover URL, not the video URL, decides which layout is shown. For example, a
                // card with a video but an empty video_pic still shows the upload prompt.
                if (StringUtils.isEmpty(mCardbasicInfoResponse.data.video_pic)) {
                    UploadVideoActivityupImage2.visibility = View.GONE
                    chooseVideoState("无封面")
                } else {
                    UploadVideoActivityupImage2.visibility = View.VISIBLE
                    chooseVideoState("有封面")
                    try {
                        // Loads the cover as a Bitmap into a plain target, so the preview image is
                        // set only once loading finishes. A failed load leaves the view unchanged.
                        Glide.with(this@UploadVideoActivity)
                            .asBitmap()
                            .load(mCardbasicInfoResponse.data.video_pic)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                    val width = bitmap.width
                                    val height = bitmap.height
                                    UploadVideoActivityShowVideoViewImage.setImageBitmap(bitmap)
                                }
                            })

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }


    /**
     * 上传封面
     */
    fun upImageFile(localFilePath: String?) {
        // Throws if given null. The path is kept so onDestroy can delete the generated cover
        // afterwards.
        curAudioPicPath = localFilePath!!
        val context = this
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).upImageFile(File(localFilePath))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer {
                    // Because subscribeOn(mainThread) comes after doOnSubscribe, this loading call
                    // runs on the main thread.
                    showLoading()
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    // doFinally hides the dialog after success, error or disposal, so the dialog
                    // never stays up.
                    hideLoading()
                }).subscribe(object : ErrorHandleSubscriber<UploadImageFile>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onNext(upfile: UploadImageFile) {
                        // Success needs both status == 1 and code == 0. Only then does the video
                        // upload start, so a failed cover never uploads the video.
                        if (upfile.status == 1) {
                            if (upfile.code == 0) {   //cod==0  成功 其他失败
                                curAudioPicUrl = upfile.path
                                ArtUtils.snackbarText("上传封面成功")
                                //上传音频
                                uploadUploadAudio()
                            }else{
                                handler.post {
                                    ArtUtils.snackbarText("上传封面失败")
                                }
                            }
                        } else {
                            // When status is not 1, the server's own info text is shown and the
                            // chain stops.
                            ArtUtils.snackbarText(upfile.info)
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        handler.post {
                            ArtUtils.snackbarText("上传失败")
                        }
                    }
                })
    }


    /**
     * 上传音频
     */
    public var curAudioUrl = ""
    /**
     * Second step of the chain: it uploads the file at curAudioPath, with the same threading,
     * retry and loading handling as upImageFile.
     */
    fun uploadUploadAudio() {

        val context = this
        (ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).uploadUploadAudio(File(curAudioPath))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer {
                    showLoading()
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    hideLoading()
                }).subscribe(object : ErrorHandleSubscriber<UploadUploadAudioResonse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onNext(upfile: UploadUploadAudioResonse) {
                        // Only status == 1 moves on. Other statuses show nothing here, and errors
                        // go to ErrorHandleSubscriber's default handling.
                        if (upfile.status == 1) {
                            ToastUtils.showShort(upfile.info)
                            curAudioUrl = upfile.path
                            //已经有了音频 音频封面 进行保存
                            saveCardbasicInfo()
                            playVideo(curAudioPicUrl, curAudioUrl)
                        }

                    }
                })
    }


    /**
     * 保存卡片基本信息
     */
    fun saveCardbasicInfo() {
        // Needs the shared card data loaded; without it, the uploaded URLs are not saved.
        if (CardbasicInfoUtils.mCardbasicInfoResponse == null || CardbasicInfoUtils.mCardbasicInfoResponse.data == null) {
            ToastUtils.showShort("用户信息错误请重新登录")
            return;
        }
        // Both URLs go into the shared CardbasicInfoUtils copy, which saveCardsetBaseInfo then
        // sends.
        CardbasicInfoUtils.mCardbasicInfoResponse.data.video = curAudioUrl  //视频
        CardbasicInfoUtils.mCardbasicInfoResponse.data.video_pic = curAudioPicUrl
        CardbasicInfoUtils.saveCardsetBaseInfo(
            this@UploadVideoActivity,
            this@UploadVideoActivity,
            object : CardbasicInfoUtils.SaveCardbasicInfoCallBack {
                override fun saveCardbasicInfo(code: Int, info: String) {
                    ToastUtils.showShort(info)
                    // Only code 1 closes the screen; any other code leaves it open after showing
                    // info.
                    if (code == 1) {
                        this@UploadVideoActivity.finish()
                    }
                }
            })
    }

    /**
     * Only two strings are recognised: "无封面" shows the upload prompt and "有封面" shows the cover
     * preview. Any other value, such as "播放" from playVideo, only logs and leaves the views
     * unchanged.
     */
    fun chooseVideoState(type: String) {
        LogUtils.e(type.toString())
        when (type) {
            "无封面" -> {
                UploadVideoActivityupImageLL.visibility = View.VISIBLE
                UploadVideoActivityShowVideoViewImageLL.visibility = View.GONE
            }
            "有封面" -> {
                UploadVideoActivityupImageLL.visibility = View.GONE
                UploadVideoActivityShowVideoViewImageLL.visibility = View.VISIBLE

            }
        }
    }

    /**
     * 播放视频
     */
    fun playVideo(videoImage: String, videoUrl: String) {
        chooseVideoState("播放")
        VideoPlayActivity.startVideoPlayActivity(this, videoImage, videoUrl)
    }
}
