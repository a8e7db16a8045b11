/*
 * Lets the user prepare an article. Title, cover image and source arrive in the Intent and can be
 * edited, and a cover picked and cropped to 1:1 is uploaded, with the server path kept in pic.
 * Tapping btnDraft checks the fields and sends them together with the url, id and type extras. The
 * returned id goes into artcleH5Id and the returned url opens in MyWebViewActivity. Once
 * artcleH5Id is set, leaving by the toolbar or the back key asks whether to save a draft. A result
 * code of 200 posts sticky events, opens ArticleActivity and finishes.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.event.noticeevent.ArtocleActivityChooseMyChaoGaoXiangEvent
import cn.zennevan.www.event.noticeevent.ArtocleActivityChooseMySendEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.ArticlegetMpResponse
import cn.zennevan.www.mvp.model.entity.ArticlesaveItResponse
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.presenter.ArticlePresenter
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.NonNull
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_draft_save.*
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.greenrobot.eventbus.EventBus

/**
 * Its value equals the extra key that initData reads into isEditDraft.
 */
const val DraftSaveActivity_EDIT = "编辑文章"
/**
 * Request code used when opening the web editor; onActivityResult branches on the result code, not
 * on this value.
 */
const val DraftSaveActivityrequestCode = 1000

class DraftSaveActivity : BaseActivity<ArticlePresenter>(), IView {
    var curChoosePrice: Int = 0
    /**
     * Created in initData; upload results post their UI changes through it, so an upload must not
     * start before initData has run.
     */
    lateinit var handler: Handler
    var isEditDraft: Boolean = false
    var isNext: Boolean = false
    var id = ""             //文章ID
    var pic = ""            //封面
    var url = ""            //url
    var url2 = ""           //url2
    var source = ""         //来源
    var type = ""           //type (特殊标识符)
    var urltitle = ""           //url（文章名字）
    /**
     * Empty until articlegetMp succeeds. A non-empty value makes both exit paths show the
     * save-to-drafts prompt.
     */
    var artcleH5Id = ""     //文章h5 id


    override fun handleMessage(message: Message) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_draft_save
    }


    override fun initData(savedInstanceState: Bundle?) {
        isNext = false
        curChoosePrice = 0
        setTitle("写文章")
        handler = Handler()
        pic = ""
        // getStringExtra returns null for a missing key, and assigning that to the non-null field
        // throws. The catch then leaves the field at its previous value, here empty.
        try {
            id = intent.getStringExtra("id")
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            // When true, a successful publish also opens the article's detail page in
            // onActivityResult.
            isEditDraft = intent.getBooleanExtra("编辑文章", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            url = intent.getStringExtra("url")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            url2 = intent.getStringExtra("url2")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // If the title extra is missing, the throw happens before setText, so the field keeps
            // its layout text.
            urltitle = intent.getStringExtra("title")
            editTitle.setText(printNoNull(urltitle))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A preset cover URL is shown directly and already counts as the cover, so
            // articlegetMp accepts it without a new pick.
            pic = intent.getStringExtra("IMAGE_URL")
            if (!StringUtils.isEmpty(pic)) {
                ArtUtils.obtainAppComponentFromContext(this)
                        .imageLoader()
                        .loadImage(this, ImageConfigImpl
                                .builder()
                                .url(pic)
                                .isCenterCrop(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(showImage)
                                .build())
                showImage.visibility = View.VISIBLE
                chooseImage.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {                       //type (特殊标识符)
            type = intent.getStringExtra("type")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {                       //来源
            source = intent.getStringExtra("Source")
            // Only prefilled here; articlegetMp reads sourceTv back, so user edits are what gets
            // sent.
            sourceTv.setText(source.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Picks a single image from the gallery or camera, cropped 1:1. The result returns to
        // onActivityResult under CHOOSE_REQUEST.
        chooseImage.setOnClickListener {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .enableCrop(true)// 是否裁剪 true or false
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .forResult(PictureConfig.CHOOSE_REQUEST)

        }


        // Once a preview is shown, tapping it reopens the same picker to replace the cover.
        showImage.setOnClickListener {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .enableCrop(true)// 是否裁剪 true or false
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }




        btnDraft.setOnClickListener {               //编辑
            articlegetMp()
        }


    }

    /**
     * Set in onResume, so the listener is attached again each time the activity comes to the
     * front.
     */
    override fun onResume() {
        super.onResume()

        /**左上角返回按钮的点击事件**/
        toolbar_back.setOnClickListener {

            // Without an id from the server there is nothing to save, so the activity simply
            // closes.
            if (!StringUtils.isEmpty(artcleH5Id)) {
                var dialog = MaterialDialog(this)
                dialog.title(text = "是否要保存到草稿箱")
                        .negativeButton(text = "不保存") {
                            this.finish()
                        }
                        .positiveButton(text = "保存") {
                            // The activity closes on this path only if the server reports success;
                            // on failure the user stays here.
                            ArticlesaveIt(artcleH5Id)
                        }
                dialog.show()

            } else {
                this.finish()
            }

        }
    }


    //返回键的点击事件
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Handled on key-up with the same prompt as the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!StringUtils.isEmpty(artcleH5Id)) {
                var dialog = MaterialDialog(this)
                dialog.title(text = "是否要保存到草稿箱")
                        .negativeButton(text = "不保存") {
                            this.finish()
                        }
                        .positiveButton(text = "保存") {
                            ArticlesaveIt(artcleH5Id)
                        }
                dialog.show()

            } else {
                this.finish()
            }

            // Consumes the key so the default back handling doesn't finish the activity before the
            // dialog is answered.
            return true
        }
        return super.onKeyUp(keyCode, event)
    }


    override fun showLoading() {
        // Every request here shows and closes this one shared dialog through its doOnSubscribe and
        // doFinally.
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
    }

    companion object {
        val YUANCANG = "1"                  //原创
        val GONGZHONGHAO = "2"              //公众号
        val BIANJI = "3"               //编辑
    }


    override fun obtainPresenter(): ArticlePresenter? {
        // No presenter; every request is made directly through the repository.
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.e("requestCode:$requestCode    resultCode:$resultCode    ")
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first item's cropped path is uploaded; single-selection mode yields one item.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {  //选择照片
            val selectList = PictureSelector.obtainMultipleResult(data)
            var localFilePath = selectList[0].cutPath   //裁剪后的图片路径
            upImageFile(localFilePath)
        }

        //从下一步过来
        if (resultCode == 200) {
            LogUtils.e("发布成功，直接退出")
            // A tagged BaseEvent and a typed event are both posted sticky, so subscribers that
            // register later still receive them.
            EventBus.getDefault().postSticky(BaseEvent("ARTOCLE_ACTIVITY_CHOOSE_MY_SEND", null))
            EventBus.getDefault().postSticky(ArtocleActivityChooseMySendEvent())
            var intent = Intent(this, ArticleActivity::class.java)

            ArticleActivity.startChooseArticleActivity(this, 2)
            if (isEditDraft) {
                LogUtils.e("发布成功，是编辑文章")
                // url2 and id come from the launching Intent.
                MyWebViewActivity.startShareMyWebViewActivity(this, "文章详情", "$url2", id, "", "", "", pic)
            }
            finish()
        }
    }


    /***保存到草稿箱***/
    fun ArticlesaveIt(id: String) {


        val repositoryManager = ArtUtils.obtainAppComponentFromContext(this)
                .repositoryManager()

        val model = repositoryManager.createRepository(CommonRepository::class.java)
        // Network work runs on io. The loading dialog opens once on the main thread despite
        // retries, and doFinally closes it whatever the outcome.
        model.ArticlesaveIt(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable -> showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<ArticlesaveItResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onError(@NonNull t: Throwable) {
                        // The base handler reports the error, and nothing else is done, so the
                        // activity stays open.
                        super.onError(t)

                    }

                    override fun onNext(response: ArticlesaveItResponse) {
                        if (response.status == 1) {

                            finish()
                            EventBus.getDefault().postSticky(BaseEvent("ARTOCLE_ACTIVITY_CHOOSE_MY_CHAOGAOXING", null))
                            EventBus.getDefault().postSticky(ArtocleActivityChooseMyChaoGaoXiangEvent())
                            ArticleActivity.startChooseArticleActivity(this@DraftSaveActivity, 2)
                        } else {
                            ToastUtils.showShort(response.info)

                        }

                    }

                })


    }

    /***公从号编辑***/
    fun articlegetMp() {

        // Title, cover and source are checked in that order, and the first empty one stops the
        // request with a toast.
        var title = editTitle.text.toString()
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题")
            return
        }

        // Holds the uploaded server path, or the IMAGE_URL extra if no new cover has been
        // uploaded.
        val pic = this.pic
        if (StringUtils.isEmpty(pic)) {
            ToastUtils.showShort("请选择文章封面")
            return
        }
        var source = sourceTv.text.toString()

        if (StringUtils.isEmpty(source)) {
            ToastUtils.showShort("请输入来源")
            return
        }


        val repositoryManager = ArtUtils.obtainAppComponentFromContext(this)
                .repositoryManager()

        val model = repositoryManager.createRepository(CommonRepository::class.java)
        // id and type are the Intent extras, empty when absent; url is the first url extra.
        model.articlegetMp(url, source, pic, title, id, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable -> showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<ArticlegetMpResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onError(@NonNull t: Throwable) {
                        super.onError(t)

                    }

                    override fun onNext(response: ArticlegetMpResponse) {
                        if (response.status == 1) {
                            //保存artcle h5
                            artcleH5Id = response.id
                            // artcleH5Id is stored before this check, so an empty id leaves it
                            // empty, and exits keep closing without a prompt.
                            if (StringUtils.isEmpty(artcleH5Id)) {
                                ToastUtils.showShort("文章id返回为空")
                                return
                            }
                            val intent = Intent(this@DraftSaveActivity, MyWebViewActivity::class.java)
                            intent.putExtra("title", "文章编辑")
                            intent.putExtra("url", response.url)
                            // The editor's result comes back to onActivityResult, where only code
                            // 200 leads to any action.
                            startActivityForResult(intent, DraftSaveActivityrequestCode)

                        } else {
                            ToastUtils.showShort(response.info)

                        }

                    }

                })

    }


    /***上传图片***/
    fun upImageFile(localFilePath: String?) {


        val repositoryManager = ArtUtils.obtainAppComponentFromContext(this)
                .repositoryManager()

        val model = repositoryManager.createRepository(CommonRepository::class.java)
        // The nullable path is wrapped in a File. The response decides which of chooseImage and
        // showImage is visible.
        model.upImageFile(java.io.File(localFilePath))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable -> showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<UploadImageFile>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onError(@NonNull t: Throwable) {
                        super.onError(t)
                        // On failure the picker entry returns and the preview hides; pic keeps
                        // whatever it held before.
                        handler.post(object : Runnable {
                            override fun run() {
                                ArtUtils.snackbarText("上传失败")
                                chooseImage.visibility = View.VISIBLE
                                showImage.visibility = View.GONE
                            }

                        })

                    }

                    override fun onNext(upfile: UploadImageFile) {
                        if (upfile.status == 1) {

                            // Success needs status 1 and code 0; status 1 with any other code is
                            // shown as an upload failure.
                            if (upfile.code == 0) {
                                handler.post(object : Runnable {
                                    override fun run() {
                                        ArtUtils.snackbarText("上传成功")
                                        chooseImage.visibility = View.GONE
                                        showImage.visibility = View.VISIBLE
                                        //封面保存服务器返回的地址，预览仍显示本地图片
                                        pic = upfile.path

                                        // pic now holds the server path that articlegetMp sends,
                                        // while the preview loads the local cropped file.
                                        ArtUtils.obtainAppComponentFromContext(this@DraftSaveActivity)
                                                .imageLoader()
                                                .loadImage(this@DraftSaveActivity, ImageConfigImpl
                                                        .builder()
                                                        .url(localFilePath)
                                                        .isCenterCrop(true)
                                                        .placeholder(R.drawable.fill_info_header)
                                                        .imageView(showImage)
                                                        .build())

                                    }

                                })

                            } else {
                                handler.post(object : Runnable {
                                    override fun run() {
                                        ArtUtils.snackbarText("上传失败")
                                        chooseImage.visibility = View.VISIBLE
                                        showImage.visibility = View.GONE
                                    }

                                })


                            }


                        } else {
                            // For a status other than 1, the server message is shown and the
                            // visibility and pic stay unchanged.
                            ArtUtils.snackbarText(upfile.info)

                        }

                    }

                })

    }





}
