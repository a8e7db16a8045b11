/*
 * Shows the user's card profile and lets them add or replace a QR code image, then saves it back.
 * On start, CardbasicInfo loads the card info, fills the header, name, address and sex views, and
 * picks which buttons and layouts are visible. Both add buttons open an image picker. Its result
 * reaches onActivityResult, which uploads the cropped file through CommonRepository and previews
 * it locally. After a successful upload, the returned path goes into iamgeUrl and is written into
 * the cached card info. saveCardsetBaseInfo then sends it, and on success closes the screen and
 * posts a sticky refresh event.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.utils.CardbasicInfoUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.presenter.EssentialInfoPresenter

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_essential_wxcode.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus

/**
 * Works directly against the repository and CardbasicInfoUtils instead of a presenter, since
 * obtainPresenter returns null.
 */
class EssentialWXCodeActivity : BaseActivity<EssentialInfoPresenter>(), IView {
    override fun showLoading() {
        // The dialog comes from a shared LoadingDialog instance, so showLoading and hideLoading
        // act on the same dialog.
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()

    }

    override fun showMessage(message: String) {
    }

    override fun handleMessage(message: Message) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        this.setTitle("微信二维码");
        // Runs before the click listeners are set, so the initial visibility of addIvBt1, addIvBt2
        // and showWxCodeLL comes from the loaded card info.
        CardbasicInfo()

        // Both buttons open the same single-image picker with a forced 1:1 crop and share request
        // code CHOOSE_REQUEST, so one result branch serves either button.
        addIvBt2.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST)

        }

        addIvBt1.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }
    /**
     * Only a successful pick with request code CHOOSE_REQUEST is handled; a cancelled pick or any
     * other request code does nothing beyond the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                val selectList = PictureSelector.obtainMultipleResult(data)
                // 取裁剪后的图片路径
                val cutPath = selectList[0].cutPath
                // 文件地址
                val ImageFiles = File(cutPath)
                //服务器上传图片
                val msg = Message.obtain(this, arrayOf<Any>(ImageFiles))
                // The file is wrapped in a Message obtained with this activity as target, so
                // upImageFile can read it from objs[0], hide loading through msg.target and
                // recycle it when the request ends.
                upImageFile(msg)

                // The preview loads the local cropped file straight away, without waiting for the
                // upload to finish.
                if (!TextUtils.isEmpty(cutPath)) {
                    //显示ImageView
                    val imageLoader = ArtUtils.obtainAppComponentFromContext(this)
                        .imageLoader()
                    val config = ImageConfigImpl
                        .builder()
                        .url(cutPath)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(wxcode)
                        .build()
                    imageLoader.loadImage(this, config)
                }
            }
        }

    }
    //上传图片到服务器
    fun upImageFile(msg: Message) {
        // Cleared before each upload; it gets a value again only when onNext sees status 1 and
        // code 0.
        iamgeUrl = ""
        // The upload runs on the IO scheduler and is retried with a delay per the Constant retry
        // settings. The loading dialog is shown on subscribe on the main thread, and results are
        // delivered on the main thread so the views can be touched.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .upImageFile(msg.objs[0] as File)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
               showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after completion, error or disposal, so the dialog is dismissed
                // on every outcome.
                msg.target.hideLoading()
                // Recycled here, at the end of the request, so the Message must not be used after
                // this point.
                msg.recycle()
            }
            .subscribe(
                object : ErrorHandleSubscriber<UploadImageFile>(
                    ArtUtils.obtainAppComponentFromContext(
                        this
                    )
                        .rxErrorHandler()
                ) {
                    override fun onNext(Upfile: UploadImageFile) {
                        // Status 1 with code 0 counts as success. Status 1 with any other code
                        // shows a generic failure. Any other status shows the server's info text.
                        if (Upfile.status == 1) {
                            if (Upfile.code == 0) {
                                ArtUtils.snackbarText("上传成功")
                                iamgeUrl = Upfile.path
                                // Hides the first-time add button and shows the QR layout with its
                                // replace button, the same state CardbasicInfo sets when wx_ewm is
                                // present.
                                addIvBt2.visibility = View.GONE
                                showWxCodeLL.visibility = View.VISIBLE

                                showWxCodeLL.visibility = View.VISIBLE
                                addIvBt1.visibility = View.VISIBLE
                                // Called only after iamgeUrl holds the uploaded path, so the saved
                                // wx_ewm is the new image.
                                saveCardsetBaseInfo()
                            } else {
                                ArtUtils.snackbarText("上传失败")
                            }
                        } else {
                            ArtUtils.snackbarText(Upfile.info)
                        }

                    }
                }
            )
    }
    /**
     * Requests card info through CardbasicInfoUtils and gets the response in a callback, where it
     * fills the views.
     */
    fun CardbasicInfo(){
        CardbasicInfoUtils.getCardbasicInfo(this,this,object : CardbasicInfoUtils.GetCardbasicInfoCallBack {
            override fun getCardbasicInfo(response: CardbasicInfoResponse) {
                if (response.status == 1) {
                    iamgeUrl = response.data.pic
                    if (!StringUtils.isEmpty(response.data.pic)) {
                        ArtUtils.obtainAppComponentFromContext(this@EssentialWXCodeActivity)
                            .imageLoader().loadImage(
                                this@EssentialWXCodeActivity,
                                ImageConfigImpl.builder()
                                    .url(response.data.pic)
                                    .isCenterCrop(true)
                                    .isCircle(true)
                                    .placeholder(R.drawable.image_empty00)
                                    .imageView(imageHeader)
                                    .build()
                            )
                    }
                    // printNoNull wraps name and address before they are set on the text views.
                    textName.setText(cn.zennevan.www.app.utils.printNoNull(response.data.name))
                    textDes.setText(cn.zennevan.www.app.utils.printNoNull(response.data.address))
                    if (!TextUtils.isEmpty(response.data.sex)) {
                        // A sex value of 1 picks the man icon and 2 the woman icon; any other
                        // number leaves imageSex as it is.
                        if (response.data.sex.toInt() == 1) {
                            imageSex.setImageResource(R.drawable.radar_sex_man)
                        } else if (response.data.sex.toInt() == 2) {
                            imageSex.setImageResource(R.drawable.radar_sex_woman)
                        }
                    }

                    // A non-empty wx_ewm means a QR code already exists: it is shown with the
                    // replace button. Otherwise only addIvBt2 is visible, so the user can add one.
                    if (!StringUtils.isEmpty(response.data.wx_ewm)) {

                        ArtUtils.obtainAppComponentFromContext(this@EssentialWXCodeActivity)
                            .imageLoader().loadImage(
                            this@EssentialWXCodeActivity,
                            ImageConfigImpl.builder()
                                .url(response.data.wx_ewm)
                                .isCenterCrop(true)
                                .placeholder(R.drawable.image_empty00)
                                .imageView(wxcode)
                                .build()
                        )
                        addIvBt2.visibility = View.GONE
                        showWxCodeLL.visibility = View.VISIBLE
                        showWxCodeLL.visibility = View.VISIBLE
                        addIvBt1.visibility = View.VISIBLE
                    } else {
                        addIvBt2.visibility = View.VISIBLE
                        showWxCodeLL.visibility = View.GONE
                        showWxCodeLL.visibility = View.GONE
                        addIvBt1.visibility = View.GONE
                    }

                } else {
                    // On a non-1 status only a toast is shown, and every view keeps its layout
                    // default.
                    ToastUtils.showShort(getString(R.string.net_data_err))
                }
            }
        })
    }

    fun saveCardsetBaseInfo(){
        // Changes the shared cached response held in CardbasicInfoUtils in place, putting the
        // uploaded path into wx_ewm before it is saved.
        val baseInfo = CardbasicInfoUtils.mCardbasicInfoResponse.data
        baseInfo.wx_ewm = iamgeUrl

        CardbasicInfoUtils.saveCardsetBaseInfo(this,this,object : CardbasicInfoUtils.SaveCardbasicInfoCallBack {
            override fun saveCardbasicInfo(code: Int, info: String) {
                ToastUtils.showShort(info)

                // Only code 1 closes the screen. Posting sticky lets a subscriber that registers
                // later still receive the refresh event.
                if(code == 1){
                    finish()
                    //发送刷新数据命令
                    EventBus.getDefault().postSticky(BaseEvent("MYFragment_REFRESH", null))
                }
            }

        })
    }
    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_essential_wxcode
    /**
     * Holds the image path shared by the load callback, the upload result and saveCardsetBaseInfo.
     */
    var iamgeUrl = ""
    override fun obtainPresenter(): EssentialInfoPresenter? = null

}
