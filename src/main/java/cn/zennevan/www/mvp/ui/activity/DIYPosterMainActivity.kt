/*
 * Builds a shareable poster: it loads the user's poster data (avatar, QR image, name, company and
 * a list of adcode options) from CommonRepository, lets the user pick and crop an image and upload
 * it, then renders the poster layout to a PNG, uploads that file and submits its server path
 * together with the chosen option's value. The fields goodsId, activityId, iamgeUrl, response,
 * selectTypeIndex and isFirst are shared state between the click handlers, the EventBus handler
 * and the async callbacks. Submitting only passes its checks after netData has succeeded once
 * (response set, selectTypeIndex no longer -1) and an image upload has succeeded (iamgeUrl
 * non-empty). Sticky BaseEvent messages update goodsId or activityId and trigger a reload.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.AdgetreplaceBeforeResponse
import cn.zennevan.www.app.net.response.AdgetreplaceSubmitResponse
import cn.zennevan.www.app.utils.BitmapUtils
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.databinding.ActivityDiyPosterMainBinding
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.GoodsGet
import cn.zennevan.www.mvp.model.entity.TuoKeModel
import cn.zennevan.www.mvp.model.entity.UploadImageFile

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DIYPosterMainActivity : MyBaseViewBindingActivity<ActivityDiyPosterMainBinding, BaseViewModel>() {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_diy_poster_main
    }

    /**
     * No view model is supplied; every request below builds CommonRepository through the app
     * component and subscribes to it directly.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * Sent to AdgetreplaceBefore on every reload; stays empty until a "GoodsGet" event sets it,
     * and is never cleared afterwards.
     */
    var goodsId: String = ""
    var activityId: String = ""//活动ID
    /**
     * Server path of the picked image after a successful upload; submit only checks that it is
     * non-empty, because the path it actually submits comes from uploading the rendered poster.
     */
    var iamgeUrl: String = ""//上传后的图片地址
    /**
     * Makes the avatar load and the default option selection in netData happen only on the first
     * successful response.
     */
    var isFirst: Boolean = true
    /**
     * Last AdgetreplaceBefore result whose status was 1; netData and submit index into its adcode
     * list.
     */
    var response: AdgetreplaceBeforeResponse? = null
    /**
     * Index into response.adcode; -1 means nothing chosen yet, and it becomes 0 after the first
     * successful load when adcode is non-empty.
     */
    var selectTypeIndex = -1//扫描后进入的页面

    /**
     * Both the poster image and its empty placeholder open the same single-image picker, with
     * camera and cropping at a 238:357 ratio; the result comes back in onActivityResult under
     * CHOOSE_REQUEST. netData then runs with empty ids and v, since no option is chosen yet.
     */
    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {
        setTitle("DIY海报")
        viewDataBinding.posterIv.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)//是否裁剪
                .withAspectRatio(238, 357)//裁剪的图片比例
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        viewDataBinding.cenEmptyIvLL.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)//是否裁剪
                .withAspectRatio(238, 357)//裁剪的图片比例
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        viewDataBinding.buildPosterBt.setOnClickListener {
            AdgetreplaceSubmit()
        }

        netData()
    }

    /**
     * Sticky, so the most recently posted BaseEvent is delivered even if it was posted before this
     * subscriber registered; the handler runs on the main thread. The cast of event.data must
     * match the action, or a ClassCastException is thrown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {//注册事件
        when (event.action) {
            "GoodsGet" -> {
                goodsId = (event.data as GoodsGet.DataBean).id
                // Reloads with the new goodsId and the value of the currently selected adcode
                // entry.
                netData()
            }
            "POST_TK_TASK" -> {
                activityId = (event.data as TuoKeModel.Result.ListBean).id
                // activityId is sent only once: netData clears it after the next successful
                // response.
                netData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the current image and iamgeUrl untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                // The picker is in single mode, so only the first result is read; cutPath is the
                // cropped file, since cropping is enabled.
                val obtainMultipleResult = PictureSelector.obtainMultipleResult(data)[0]
                var compressPath = obtainMultipleResult.cutPath

                var f = File(compressPath)
                LogUtils.e("当前大小：" + f.length())
                // The limit is 2 × 1024 × 1024 = 2,097,152 bytes, so a 2,100,000-byte crop is
                // rejected with a toast and no upload happens.
                if (f.length() > 1024 * 1024 * 2) {
                    ToastUtils.showShort("头像大小不能超过2M")
                    return
                } else {
                    // The file is wrapped in a Message so that upImageFile can read it from
                    // objs[0] and later hide the loading view through its target and recycle it.
                    val message = Message.obtain(this, arrayOf<Any>(File(compressPath)))
                    upImageFile(message)
                }
            }
        }
    }

    /**
     * Clears iamgeUrl first, so a failed or rejected upload also blocks submit until a later
     * upload succeeds. The upload runs on the io scheduler with RetryWithDelay retries, while the
     * loading view is shown on the main thread when the request is subscribed.
     */
    fun upImageFile(msg: Message) {
        iamgeUrl = ""
        var f = msg.objs[0] as File
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .upImageFile(f)
            .subscribeOn(Schedulers.io())
            //执行重试
            .retryWhen(
                RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // target is the activity that was passed to Message.obtain in onActivityResult;
                // recycle runs after hideLoading because it is no longer needed on either success
                // or error.
                msg.target.hideLoading()
                msg.recycle()
            } //释放资源
            .subscribe(object : ErrorHandleSubscriber<UploadImageFile>(
                ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
            ) {
                override fun onNext(upfile: UploadImageFile) {
                    // Success needs status 1 and code 0; status 1 with another code reports a
                    // failed upload, and any other status shows the server's info text.
                    if (upfile.status == 1) {
                        if (upfile.code == 0) {
                            ArtUtils.snackbarText("上传成功")
                            //更新图片回显
                            iamgeUrl = upfile.path
                            // The preview loads the local cropped file, while iamgeUrl keeps the
                            // server path; on success the placeholder is hidden and the build
                            // button is shown.
                            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                                mContext,
                                ImageConfigImpl
                                    .builder()
                                    .url(f.absolutePath)
                                    .isCenterCrop(false)
                                    .placeholder(R.drawable.ic_diy_poster_def)
                                    .imageView(viewDataBinding.posterIv)
                                    .build()
                            )
                            viewDataBinding.cenEmptyIvLL.visibility = View.GONE
                            viewDataBinding.buildPosterBt.visibility = View.VISIBLE
                        } else {
                            ArtUtils.snackbarText("上传失败")
                        }
                    } else {
                        ArtUtils.snackbarText(upfile.info)
                    }
                }

            })
    }

    /**
     * Checks, in order, for an uploaded image, a chosen option and a loaded response, then renders
     * the layout, saves it, uploads the PNG and, after that, submits the option value with the
     * uploaded path.
     */
    fun AdgetreplaceSubmit() {
        if (StringUtils.isEmpty(iamgeUrl)) {
            ToastUtils.showShort("请先选择要上传的图片")
            return
        }
        if (selectTypeIndex == -1) {
            ToastUtils.showShort("请先选择扫描后进入的页面")
            return
        }
        if (response == null) {
            ToastUtils.showShort("数据获取失败，请重新进入")
            return
        }

        //把布局转成bitmap，然后上传到服务器
        val v = ImageUtils.view2Bitmap(findViewById<ConstraintLayout>(R.id.rootPosterLL))
        // The captured rootPosterLL bitmap is passed through BitmapUtils.getNewBitmap with 516 and
        // 1042; the result is both the file that gets uploaded and the bitmap handed to the share
        // dialog.
        var bitmap = BitmapUtils.getNewBitmap(v, 516, 1042)
        // The file name is the current time in milliseconds, for example
        // DCIM/Camera/1700000000000.png under external storage, so separate submits write separate
        // files.
        var imagePath = Environment.getExternalStorageDirectory().absolutePath + File.separator +
                Environment.DIRECTORY_DCIM + File.separator +
                "Camera" + File.separator + System.currentTimeMillis() + ".png"
        val boolean = BitmapUtils.saveBitmap(bitmap, imagePath)
        if (!boolean) {
            ToastUtils.showShort("保存图片失败")
            return
        }

        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .upImageFile(File(imagePath))
            .subscribeOn(Schedulers.io())
            //执行重试
            .retryWhen(
                RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() } //释放资源
            .subscribe(object : ErrorHandleSubscriber<UploadImageFile>(
                ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
            ) {
                // The submit request is nested inside this upload's callback, so it only starts
                // after the poster file upload returns status 1.
                override fun onNext(upfile: UploadImageFile) {
                    if (upfile.status == 1) {
                        // The submit is posted on mHandler 500 ms after the upload returns; the
                        // try/catch prints any exception thrown while building it, for example
                        // from response!! or an out-of-range selectTypeIndex.
                        mHandler.postDelayed({
                            try {
                                if (upfile.code == 0) {
                                    val path = upfile.path
                                    ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                                        .createRepository(CommonRepository::class.java)
                                        .AdgetreplaceSubmit("" + response!!.adcode[selectTypeIndex].v, path)
                                        .subscribeOn(Schedulers.io())
                                        //执行重试
                                        .retryWhen(
                                            RetryWithDelay(
                                                Constant.RetryWithDelay_maxRetries,
                                                Constant.RetryWithDelay_retryDelaySecond
                                            )
                                        )
                                        .doOnSubscribe { showLoading() }
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doFinally { hideLoading() } //释放资源
                                        .subscribe(object :
                                            ErrorHandleSubscriber<AdgetreplaceSubmitResponse>(
                                                ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
                                            ) {
                                            override fun onNext(_response: AdgetreplaceSubmitResponse) {
                                                ToastUtils.showShort("生成海报成功")

                                                val shareBean = ShareUtils.ShareBean()
                                                shareBean.type = ShareUtils.ShareUtils_Share_type_IMAGE
                                                // The share carries both the server path and the
                                                // in-memory bitmap of the rendered poster.
                                                shareBean.image = path
                                                shareBean.bitmap = bitmap
                                                ShareDialog.share(
                                                    mActivity,
                                                    shareBean,
                                                    findViewById<ImageView>(R.id.imagePoster),
                                                    booleanArrayOf(true, true, false, false, true, false), null
                                                )
                                            }

                                            // The base handler runs first, then a toast is shown.
                                            override fun onError(t: Throwable) {
                                                super.onError(t)
                                                ToastUtils.showShort("获取数据失败")
                                            }

                                        })
                                } else {
                                    // Upload status 1 with a non-zero code shows msg, while a
                                    // status other than 1 shows info.
                                    ToastUtils.showShort("" + upfile.msg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, 500)
                    } else {
                        ToastUtils.showShort(upfile.info)
                    }
                }

                // Runs after the retries have been used up and the base handler has run.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    ToastUtils.showShort("上传图片失败")
                }

            })
    }

    /**
     * Requests poster data for the selected option's value, goodsId and activityId, then rebinds
     * the UI and the option picker from the response.
     */
    fun netData() {
        var v = ""
        try {
            // Before the first success, response is null or selectTypeIndex is -1, so this throws
            // and v falls back to empty.
            v = response!!.adcode[selectTypeIndex].v
        } catch (e: Exception) {
            e.printStackTrace()
            v = ""
        }
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .AdgetreplaceBefore(v, goodsId, activityId)
            .subscribeOn(Schedulers.io())
            //执行重试
            .retryWhen(
                RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() } //释放资源
            .subscribe(object : ErrorHandleSubscriber<AdgetreplaceBeforeResponse>(
                ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
            ) {
                override fun onNext(_response: AdgetreplaceBeforeResponse) {
                    // A status other than 1 keeps the previous response and only shows info.
                    if (_response.status == 1) {
                        this@DIYPosterMainActivity.response = _response
                        if (isFirst) {
                            isFirst = false
                            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                                mContext,
                                ImageConfigImpl.builder()
                                    .url(_response.img)
                                    .isCenterCrop(true)
                                    .isCircle(true)
                                    .placeholder(R.drawable.fill_info_header)
                                    .imageView(viewDataBinding.headIv)
                                    .build()
                            )
                            // If adcode is empty, indexing [0] throws, the exception is printed
                            // and selectTypeIndex stays -1, so submit stays blocked.
                            try {
                                viewDataBinding.adcodeTv.text = printNoNull(this@DIYPosterMainActivity.response!!.adcode[0].n)
                                selectTypeIndex = 0
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                        // Reloaded on every success, because the QR image depends on the option
                        // and ids that were sent.
                        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                            mContext,
                            ImageConfigImpl.builder()
                                .url(_response.code_img)
                                .isCenterCrop(true)
                                .isCircle(TextUtils.isEmpty(activityId))
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(viewDataBinding.codeIv)
                                .build()
                        )
                        // Cleared so that later reloads, for example after a goods event, do not
                        // resend the previous activity id.
                        activityId = ""
                        //所有选项
                        val tags = arrayOfNulls<String>(this@DIYPosterMainActivity.response!!.adcode.size)
                        for ((i, v) in this@DIYPosterMainActivity.response!!.adcode.withIndex()) {
                            tags[i] = v.n
                        }
                        // The listener is replaced on each successful load, so the list always
                        // shows the labels from the latest response.
                        viewDataBinding.changeLL.setOnClickListener {
                            XPopup.Builder(mContext)
                                .asBottomList("请选择一项", tags, object : OnSelectListener {
                                    override fun onSelect(position: Int, text: String?) {
                                        // The index and label are updated before any navigation,
                                        // so the reload triggered by the chooser's sticky event
                                        // sends this option's v.
                                        selectTypeIndex = position
                                        viewDataBinding.adcodeTv.text = printNoNull(
                                            this@DIYPosterMainActivity.response!!.adcode[selectTypeIndex].n
                                        )

                                        // Options whose text contains "商品" open the goods chooser
                                        // and those containing "活动" open TokerEventActivity with
                                        // IS_CHOOSE set to true; in both cases the reload comes
                                        // later from the returned event.
                                        if (text!!.contains("商品")) {
                                            GoodsListChooseActivity.startGoodsListActivity(mContext, false)
                                        } else if (text!!.contains("活动")) {
                                            var intent = Intent(this@DIYPosterMainActivity, TokerEventActivity::class.java)
                                            intent.putExtra("IS_CHOOSE", true)
                                            startActivity(intent)
                                        }else{
                                            // Any other option reloads straight away with the new
                                            // index's v and the current ids.
                                            netData()
                                        }
                                    }
                                })
                                .show()
                        }
                        viewDataBinding.nameTv.text = printNoNull(_response.name)
                        viewDataBinding.companyName.text = printNoNull(_response.company_name)
                    } else {
                        ToastUtils.showShort(_response.info)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    ToastUtils.showShort("获取数据失败")
                }

            })
    }

    companion object {
        /**
         * Starts the screen with no extras; goodsId and activityId begin empty and only change
         * through events.
         */
        fun startDIYPosterMainActivity(context: Context) =
            context.startActivity(Intent(context, DIYPosterMainActivity::class.java))
    }
}
