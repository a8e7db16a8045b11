/*
 * Runs a user feedback screen: the user picks a problem type from a list fetched from the server,
 * enters a phone number and a description, and can attach up to four cropped images in a grid.
 * Submitting first uploads every locally picked image, one after another, and collects the
 * returned paths into curImagePaths. Only when all uploads return a path does settingsrepresent
 * validate the form and post it, with the paths sent as a JSON array. A problem type must be
 * fetched and chosen before submitting, because the chosen index points into the fetched type
 * list.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.adapter.GridImageAdapter
import cn.zennevan.www.app.net.response.SettingsrepresentResponse
import cn.zennevan.www.app.net.response.SettingsrepresentTypeResponse
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.presenter.SetUpPresenter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Has no presenter and empty message handlers; every request is made directly through a
 * CommonRepository taken from the app component.
 */
class UserfeedbackActivity : BaseActivity<SetUpPresenter>(), IView {

    override fun handleMessage(message: Message) {
    }

    override fun showMessage(message: String) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_userfeedback
    }

    /**
     * Set only when the type list loads successfully; settingsrepresent reads it only after
     * selectTypeIndex is no longer -1, and that can only happen after this is set.
     */
    lateinit var mSettingsrepresentTypeResponse: SettingsrepresentTypeResponse
    private var mGridImageAdapter: GridImageAdapter? = null
    var curChooseImageIndex = 0;//当前点击的第几张图片
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the picker started in the grid click listener is handled;
        // a cancel leaves the tapped slot unchanged.
        if (resultCode == Activity.RESULT_OK) // 图片选择结果回调
        {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                // The picker is set to single mode with at most one image, so the first entry is
                // the only one.
                val LocalMedia = selectList[0]
                // Cropping is enabled in the picker, so the cropped file's path is stored in the
                // slot, not the original.
                val path = LocalMedia.cutPath
                LogUtils.e("当前选择的：${path}")
                val item = mGridImageAdapter!!.getItem(curChooseImageIndex)
                item!!.path = path
                item.isLocalFile = true
                // The grid grows only when the trailing empty slot is filled. For example, with
                // slots [A, empty] the size is 2; picking for index 1 fills it, and since 2 < 4 a
                // new empty slot is added, giving 3. With four filled slots nothing is added, and
                // refilling an earlier slot just replaces its image.
                if (curChooseImageIndex == mGridImageAdapter!!.data.size - 1) {
                    val size = mGridImageAdapter!!.data.size
                    if (size < mGridImageAdapter!!.MaxNumber) {
                        mGridImageAdapter!!.addData(GridImageAdapter.GridImageBean("", false))
                    }
                }
                mGridImageAdapter!!.notifyItemChanged(curChooseImageIndex)
            }
        }

    }

    /**
     * Returning null leaves the activity without a presenter.
     */
    override fun obtainPresenter(): SetUpPresenter? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {

        setTitle("意见反馈")

        //侵入状态栏
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()


        //请求类型
        findViewById<LinearLayout>(R.id.activity_userfeedback_request_typeLL).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                settingsrepresentType()
            }
        })

        //提交全部
        findViewById<Button>(R.id.activity_userfeedback_post).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                uploaduploadFiles()
            }
        })

        //图片列表init
        mGridImageAdapter = GridImageAdapter(R.layout.gv_filter_image, ArrayList())
        // At most four slots, and the grid starts with one empty placeholder that the user taps to
        // add an image.
        mGridImageAdapter!!.MaxNumber = 4
        mGridImageAdapter!!.data.add(GridImageAdapter.GridImageBean("", false))
        mGridImageAdapter!!.setmGridImageAdapterListener(object : GridImageAdapter.GridImageAdapterListener {
            override fun onclickItem(position: Int) {
                curChooseImageIndex = position
                // Remembers the tapped slot, then opens a single-image gallery with camera,
                // cropping and compression; the result comes back in onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(this@UserfeedbackActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })
        // Three columns, so a full set of four slots wraps onto a second row.
        val gridLayoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.activity_userfeedback_ImageRv).apply {
            layoutManager = gridLayoutManager
        }
        findViewById<RecyclerView>(R.id.activity_userfeedback_ImageRv).adapter = mGridImageAdapter

    }

    /**
     * Shared by the image upload and both network chains, so each path must reach hideLoading to
     * clear the dialog.
     */
    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    var curImagePaths = ArrayList<String>();

    //批量上传选择的图片
    private fun uploaduploadFiles() {
        // A fresh repository is looked up from the app component on each submit.
        val mCommonRepository: CommonRepository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository
        var imagePaths = ArrayList<String>()
        var files = ArrayList<File>()
        // Only slots filled from the picker count; the empty placeholder has isLocalFile false and
        // is skipped.
        for (i in mGridImageAdapter!!.data) {
            if (i.isLocalFile) {
                files.add(File(i!!.path))
            }
        }
        // With no images attached, the form is submitted at once, using whatever curImagePaths
        // already holds.
        if (files.size <= 0) {
            settingsrepresent();
            return;
        }

        var isError = false
        val list = ArrayList<Observable<UploadImageFile>>()

        files.forEach {
            list.add(mCommonRepository!!.upImageFile(it))
            LogUtils.e("file:${it!!.absolutePath}")
        }
        var endUpload: UploadImageFile? = null
        showLoading();
        curImagePaths.clear();
        // concat subscribes to each upload only after the previous one completes, so images go up
        // in grid order, and the first error ends the whole sequence.
        Observable.concat(list).subscribe(object : Observer<UploadImageFile> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: UploadImageFile) {
                // An upload answered with status 0 is remembered; if several are, the last one
                // wins and its info is shown in onComplete.
                if (t.status == 0) {
                    endUpload = t;
                }
                LogUtils.e("t: $t");
                if (!StringUtils.isEmpty(t.path)) {
                    imagePaths.add(t.path);
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                isError = true
                hideLoading()
                ToastUtils.showShort("图片上传失败，请重新保存")
            }

            override fun onComplete() {
                hideLoading()
                LogUtils.e("事件的完成 isError:" + isError);
                // A status 0 reply stops the submit even though every upload finished.
                if (endUpload?.status == 0) {
                    ToastUtils.showShort(endUpload!!.info)
                    return
                }

                // Every upload must return a non-empty path. For example, with three files where
                // one reply has an empty path, imagePaths holds 2 entries, 2 != 3, and the failure
                // toast is shown instead of submitting.
                if (!isError && imagePaths.size == files.size) {
                    curImagePaths.clear();
                    curImagePaths.addAll(imagePaths);
                    settingsrepresent();

                } else {
                    ToastUtils.showShort("图片上传失败，请重新保存")
                }

            }

        })

    }

    //获取反馈问题类型
    fun settingsrepresentType() {
        val mCommonRepository: CommonRepository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository
        // The uid is concatenated onto an empty string so a String is always passed. The request
        // runs on the io scheduler and is retried with a delay on error. The loading dialog is
        // shown on the main thread when the chain is subscribed and hidden in doFinally on success
        // or error.
        mCommonRepository.settingsrepresentType("" + SPUtils.getInstance().getString("uid")).subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe(Consumer {
                showLoading() //显示进度条

            })
            .subscribeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action() {

                hideLoading()//隐藏进度条
            })
            .subscribe(object : ErrorHandleSubscriber<SettingsrepresentTypeResponse>(
                ArtUtils.obtainAppComponentFromContext(
                    this@UserfeedbackActivity
                ).rxErrorHandler()
            ) {
                override fun onNext(response: SettingsrepresentTypeResponse) {

                    // Only status 1 with non-null data opens the chooser; anything else shows a
                    // failure toast and leaves any earlier choice in place.
                    if (response.status == 1 && response.data != null) {
                        mSettingsrepresentTypeResponse = response;
                        // The names are added in the same order as data, so the list position
                        // picked by the user is also the index into data.
                        var type = ArrayList<String>(mSettingsrepresentTypeResponse.data.size)
                        for (i in mSettingsrepresentTypeResponse.data) {
                            type.add(i.name)
                        }

                        // Cleared before showing the list, so dismissing it without picking forces
                        // the user to choose again before submitting.
                        selectTypeIndex = -1;
                        XPopup.Builder(this@UserfeedbackActivity).asBottomList(
                            "请选择一项", type.toTypedArray(),
                            object : OnSelectListener {
                                override fun onSelect(position: Int, text: String?) {
                                    selectTypeIndex = position;
                                    findViewById<TextView>(R.id.activity_userfeedback_request_type_str).text =
                                        text
                                }
                            })
                            .show()
                    } else {
                        ToastUtils.showShort("数据请求失败")
                    }
                }
            })
    }

    //提交反馈
    var selectTypeIndex = -1;

    /**
     * Checks run in order, phone, description, then type, and the first failure shows a toast and
     * stops with no request sent.
     */
    fun settingsrepresent() {

        var mobile = findViewById<EditText>(R.id.activity_userfeedback_input_phone).text.toString();
        // Uses the library's simple mobile-number pattern check on the raw text.
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }
        var description = findViewById<EditText>(R.id.activity_userfeedback_input_query).text.toString();
        if (StringUtils.isEmpty(description)) {
            ToastUtils.showShort("请输入描述")
            return
        }
        if (selectTypeIndex == -1) {
            ToastUtils.showShort("请选择问题类型")
            return
        }
        // The chosen position maps back to the fetched entry, and its id is sent as a string.
        var type = "" + mSettingsrepresentTypeResponse.data.get(selectTypeIndex).id;

        // The uploaded paths become a JSON array string, for example ["p1","p2"], or [] when there
        // are none.
        var data = GsonUtils.toJson(curImagePaths);

        val mCommonRepository: CommonRepository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository
        // Same retry, threading and loading-dialog handling as the type request.
        mCommonRepository.settingsrepresent(mobile, description, type, data).subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) // 遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe(Consumer {
                showLoading() //显示进度条
            })
            .subscribeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action() {

                hideLoading()//隐藏进度条
            })
            .subscribe(object : ErrorHandleSubscriber<SettingsrepresentResponse>(
                ArtUtils.obtainAppComponentFromContext(
                    this@UserfeedbackActivity
                ).rxErrorHandler()
            ) {
                override fun onNext(response: SettingsrepresentResponse) {

                    // Success closes the screen; otherwise the user stays on the form with the
                    // entered values intact.
                    if (response.status == 1 && mSettingsrepresentTypeResponse.data != null) {
                        ToastUtils.showShort("提交反馈成功")
                        finish();
                    } else {
                        ToastUtils.showShort("数据请求失败")
                    }
                }
            })
    }
}
