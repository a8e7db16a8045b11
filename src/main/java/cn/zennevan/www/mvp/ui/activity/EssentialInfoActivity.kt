/*
 * Lets the user view and edit their basic card profile: the avatar, name, company, sex, phone,
 * WeChat ID, position, email and address. On start it fetches the profile through
 * CardbasicInfoUtils and fills the form. Address picks from LoactionActivity and avatar uploads
 * from PictureSelector arrive in onActivityResult. An avatar upload stores the returned server
 * path in iamgeUrl. Saving copies the form into the shared
 * CardbasicInfoUtils.mCardbasicInfoResponse.data and then calls
 * CardbasicInfoUtils.saveCardsetBaseInfo, so that object is state shared by the fetch, the
 * location result and the save.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.utils.CardbasicInfoUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.isEmptyStr
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.presenter.EssentialInfoPresenter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_essential_info.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus

class EssentialInfoActivity : BaseActivity<EssentialInfoPresenter>(), IView {
    /**
     * Server path of the avatar. The fetch seeds it with the existing picture, the upload clears
     * it first and then sets it on success, and the save reads it.
     */
    var iamgeUrl = ""
    /**
     * Last address chosen in LoactionActivity; its province, city and district are copied into the
     * shared response when it arrives.
     */
    var mAdressBean: LocationActivityRetBean = LocationActivityRetBean()
    /**
     * Set in the upload subscriber's onSubscribe so that onDestroy can cancel an upload that is
     * still running.
     */
    private var upImageDisposable: Disposable? = null


    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_essential_info


    /**
     * Wires every click handler and starts the profile fetch. The form is empty until
     * CardbasicInfo's callback runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.EssentialInfoTitle)
        ImmersionBar.with(this)
                .statusBarView(viewBar)
                 .init()
        CardbasicInfo()
        EssentialInfoActivityEditImageLL.setOnClickListener {
            // CHOOSE_REQUEST must match the request code checked in onActivityResult. The crop is forced to
            // 1:1 for the circular avatar.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)
                    .withAspectRatio(1, 1)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        // Full save: every required field is validated, and on success the screen shows the server
        // message and closes.
        btnSure.setOnClickListener {
            saveCardsetBaseInfo(false)
        }

        // Both the label and the address view open the location picker with request code 100,
        // which onActivityResult checks.
        text09.setOnClickListener {
            startActivityForResult(Intent(this, LoactionActivity::class.java), 100)
        }
        EssentialInfoActivityaddress.setOnClickListener {
            startActivityForResult(Intent(this, LoactionActivity::class.java), 100)
        }
        // Save in WeChat-code mode: the required-field checks are bypassed, so empty values are
        // still written, and on success EssentialWXCodeActivity opens instead of this screen
        // closing.
        wxCodeLL.setOnClickListener {
            saveCardsetBaseInfo(true)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked here. If the picker returns with null data, the !! or the cast
        // throws inside the try and is only logged, so the previous address and region stay.
        if (requestCode==100) {
            try {
                mAdressBean = data!!.getSerializableExtra("chooseLocation") as LocationActivityRetBean
                EssentialInfoActivityaddress.text = mAdressBean.adress
                CardbasicInfoUtils.mCardbasicInfoResponse.data.province = mAdressBean.province
                CardbasicInfoUtils.mCardbasicInfoResponse.data.city = mAdressBean.city
                CardbasicInfoUtils.mCardbasicInfoResponse.data.area = mAdressBean.district
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A cropped image's cutPath is preferred. realPath is the fallback when the crop produced
        // no path, and the pick is rejected if both are null or empty.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectmediaList = PictureSelector.obtainMultipleResult(data)
            var path: String? = selectmediaList[0].cutPath
            if (path == null || isEmptyStr(path)) {
                path = selectmediaList[0].realPath
            }
            if (path == null || isEmptyStr(path)) {
                ToastUtils.showShort("选择错误")
                return
            }
            val currentLength = File(path).length()
            LogUtils.e("当前大小：$currentLength")
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, so a 2,100,000-byte file is refused
            // before any upload starts.
            if (currentLength > 2 * 1024 * 1024) {
                ToastUtils.showShort("头像大小不能超过2M")
                return
            }
            // The Message targets this activity, because the upload's doFinally calls
            // msg.target.hideLoading() and then recycles the message.
            val msg = Message.obtain(this, arrayOf<Any>(File(path)))
            upImageFile(msg)
            if (!TextUtils.isEmpty(path)) {
                // The local file is shown immediately as a circular avatar, while iamgeUrl stays
                // empty until the upload succeeds.
                ArtUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfigImpl.builder()
                        .url(path)
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(essentialInfoActivityImageIv)
                        .build())
            }
        }
    }

    companion object {
        @JvmStatic
        fun startEssentialInfoActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, EssentialInfoActivity::class.java))
        }
    }

    override fun obtainPresenter(): EssentialInfoPresenter {
        return EssentialInfoPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {//显示加载框
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {//隐藏加载框
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    /**
     * No message codes are handled, so messages sent to this view are ignored after the null
     * check.
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
        }
    }

    /**
     * Disposing before super stops an in-flight upload from calling back into a destroyed
     * activity.
     */
    override fun onDestroy() {
        upImageDisposable?.dispose()
        upImageDisposable = null
        super.onDestroy()
    }

    /**
     * The upload path is read from msg.objs[0], which must be a File. iamgeUrl is cleared first,
     * so a failed upload leaves no avatar path and the full save then refuses with an empty-image
     * toast.
     */
    fun upImageFile(msg: Message) {
        this.iamgeUrl = ""
        val file = msg.objs[0] as File
        (ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository).upImageFile(file)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(Consumer<Disposable> { showLoading() })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action {
                    // This runs on completion, error or disposal, so the loading dialog always
                    // closes.
                    msg.target.hideLoading()//隐藏进度条
                    msg.recycle()
                }).subscribe(object : ErrorHandleSubscriber<UploadImageFile>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    // Overriding onSubscribe only stores the Disposable and adds nothing else to
                    // the subscription.
                    override fun onSubscribe(d: Disposable) {
                        this@EssentialInfoActivity.upImageDisposable = d
                    }

                    // Success needs status == 1 and code == 0. A status of 1 with any other code
                    // shows a generic failure, and any other status shows the server's info text.
                    override fun onNext(upfile: UploadImageFile) {
                        //处理服务器返回错误状态时使用
                        if (upfile.status == 1) {


                            if (upfile.code == 0) {
                                ArtUtils.snackbarText("上传成功")
                                this@EssentialInfoActivity.iamgeUrl = upfile.path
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
     * @Description 获取个人信息
     */
    fun CardbasicInfo() {
        // On status 1 the form is filled from response.data; any other status shows a toast and
        // closes the screen, since there is nothing to edit.
        CardbasicInfoUtils.getCardbasicInfo(this, this, object : CardbasicInfoUtils.GetCardbasicInfoCallBack {
            override fun getCardbasicInfo(response: CardbasicInfoResponse) {
                if (response.status == 1) {
                    // Seeding iamgeUrl with the current picture lets the user save without
                    // uploading a new avatar.
                    iamgeUrl = response.data.pic
                    if (!StringUtils.isEmpty(response.data.pic)) {
                        ArtUtils.obtainAppComponentFromContext(this@EssentialInfoActivity).imageLoader().loadImage(this@EssentialInfoActivity, ImageConfigImpl.builder()
                                .url(response.data.pic)
                                .isCenterCrop(true)
                                .isCircle(true)
                                .placeholder(R.drawable.image_empty00)
                                .imageView(essentialInfoActivityImageIv)
                                .build())
                    }


                    EssentialInfoActivityName.setText(printNoNull(response.data.name))
                    EssentialInfoActivityphoneEt.setText(printNoNull("${response.data.phone}"))
                    EssentialInfoActivitywx.setText(printNoNull("${response.data.wx}"))

                    EssentialInfoActivityposition.setText(printNoNull("${response.data.position}"))
                    EssentialInfoActivityemail.setText(printNoNull("${response.data.email}"))

                    this@EssentialInfoActivity.findViewById<TextView>(R.id.EssentialInfoActivityaddress).text = printNoNull("${response.data.address}")


                    // "1" checks the man radio and "2" checks the woman radio. An empty value or
                    // any other number clears both radios, which saving writes back as "0".
                    if (!TextUtils.isEmpty(response.data.sex)) {

                        if (Integer.parseInt(response.data.sex) == 1) {
                            radioMan.isChecked = true
                            radioWoman.isChecked = false
                        } else if (Integer.parseInt(response.data.sex) == 2) {
                            radioMan.isChecked = false
                            radioWoman.isChecked = true
                        } else {
                            radioMan.isChecked = false
                            radioWoman.isChecked = false
                        }
                    } else {
                        radioMan.isChecked = false
                        radioWoman.isChecked = false
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.net_data_err))
                    finish()
                }
            }
        })
    }

    /**
     * @Description 保存基本信息
     * @param isStartWeCode 是否跳转到二维码上传界面
     */
    fun saveCardsetBaseInfo(isStartWeCode: Boolean): Boolean {
        // Saving needs the shared profile from the fetch, because every field is written into its
        // data object before the save call.
        if (CardbasicInfoUtils.mCardbasicInfoResponse == null || CardbasicInfoUtils.mCardbasicInfoResponse.data == null) {
            ToastUtils.showShort("个人信息请求失败，请重试")
            return false
        }
        // Appending "" turns the property's value into a new String before it is checked and
        // stored.
        val pic = iamgeUrl + ""
        // Each required check fails only when isStartWeCode is false. In WeChat-code mode an empty
        // value still passes and is written as it is.
        if (StringUtils.isEmpty(pic) && !isStartWeCode) {
            ToastUtils.showShort("图片不能为空")
            return false
        } else {
            CardbasicInfoUtils.mCardbasicInfoResponse.data.pic = pic
        }

        val name = EssentialInfoActivityName.text.toString()
        if (StringUtils.isEmpty(name) && !isStartWeCode) {
            ToastUtils.showShort("请输入备注名")
            return false
        } else {
            CardbasicInfoUtils.mCardbasicInfoResponse.data.name = name
        }

        // Company name and email have no emptiness check in either mode.
        val companyName = EssentialInfoActivitycompany_name .text.toString()
        CardbasicInfoUtils.mCardbasicInfoResponse.data.company_name = companyName

        // This writes "1" when the man radio is checked, "2" when the woman radio is checked, and
        // "0" when neither radio is checked.
        val sex = if (radioMan.isChecked) "1" else if (radioWoman.isChecked) "2" else "0"
        CardbasicInfoUtils.mCardbasicInfoResponse.data.sex = sex

        val phone = EssentialInfoActivityphoneEt.text.toString()
        if (StringUtils.isEmpty(phone) && !isStartWeCode) {
            ToastUtils.showShort("电话不能为空")
            return false
        } else {
            CardbasicInfoUtils.mCardbasicInfoResponse.data.phone = phone
        }

        val wx = EssentialInfoActivitywx.text.toString()
        if (StringUtils.isEmpty(wx) && !isStartWeCode ) {
            ToastUtils.showShort("微信不能为空")
            return false
        } else {
            // WeChat ID, position, email and address are trimmed before they are stored, but name
            // and phone are stored exactly as typed.
            CardbasicInfoUtils.mCardbasicInfoResponse.data.wx = wx.trim()
        }

        val position = EssentialInfoActivityposition.text.toString()
        if (StringUtils.isEmpty(position) && !isStartWeCode ) {
            ToastUtils.showShort("职位不能为空")
            return false
        } else {
            CardbasicInfoUtils.mCardbasicInfoResponse.data.position = position.trim()
        }


        val email = EssentialInfoActivityemail.text.toString()
        CardbasicInfoUtils.mCardbasicInfoResponse.data.email=email.trim()


        val address = EssentialInfoActivityaddress.text.toString()
        if (StringUtils.isEmpty(address) && !isStartWeCode) {
            ToastUtils.showShort("地址不能为空")
            return false
        } else {

            // A visible address is not enough: province must also be set, either from the fetched
            // profile or from a location pick in onActivityResult.
            if (StringUtils.isEmpty(CardbasicInfoUtils.mCardbasicInfoResponse.data.province) && !isStartWeCode){
                ToastUtils.showShort("区域未选定，请重新选择地址")
                return false
            } else {
                CardbasicInfoUtils.mCardbasicInfoResponse.data.address = address.trim()
            }
        }

        // The callback's code 1 means the save succeeded. Any other code only shows info and
        // leaves the screen open.
        CardbasicInfoUtils.saveCardsetBaseInfo(this, this, object : CardbasicInfoUtils.SaveCardbasicInfoCallBack {
            override fun saveCardbasicInfo(code: Int, info: String) {
                if (code == 1) {
                    if (isStartWeCode) {
                        LogUtils.e("打开二维码")
                        startActivity(Intent(this@EssentialInfoActivity, EssentialWXCodeActivity::class.java))
                    } else {
                        ToastUtils.showShort(info)
                        finish()
                    }
                    // The sticky event is posted in both success branches, so a subscriber
                    // registered later still receives the refresh.
                    EventBus.getDefault().postSticky(BaseEvent("MYFragment_REFRESH", null))
                } else {
                    ToastUtils.showShort(info)
                }
            }
        })
        // true means the request was sent, not that it succeeded; the outcome arrives later in the
        // callback, and the click handlers ignore this value.
        return true
    }

}
