/*
 * Shows a promotional poster for the item whose id arrives in the launching intent, and lets the
 * user share it to one of two chat scenes or save it as a PNG. initData validates the id and calls
 * get(), which requests poster data through CommonRepository, stores the returned id in subID, and
 * downloads the poster image on a worker thread. The result is posted back to the main thread
 * through the handler and sets realaySaveBitMap. Each button requires that field to be set, calls
 * Submit() with subID, and then shares or saves a snapshot of the ImageView.
 */
package cn.zennevan.www.mvp.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.widget.ImageView
import android.widget.LinearLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectFileUtils
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.AdgetgoodsPosterBeforeResponse
import cn.zennevan.www.mvp.model.entity.AdgetgoodsPosterSubmit
import cn.zennevan.www.mvp.presenter.EditPosterPresenter

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IPresenter
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class AdgetgoodsPosterActivity : BaseActivity<IPresenter>(),IView{
    override fun initData(savedInstanceState: Bundle?) {

        // Handler() binds to the looper of the thread running initData, so every post below runs
        // there, and the click listeners rely on that.
        handler= Handler()

        // If reading the extra throws, the exception is caught, id stays empty, and the emptiness
        // check below reports the failure.
        try {
            id =intent.getStringExtra("id")
        }catch (e:Exception){
            e.printStackTrace()
        }
       if (StringUtils.isEmpty(id)){
            ToastUtils.showShort("数据传递失败")
            finish()
        }

        title="商品推广"

        get()


        // Each share or save action first checks realaySaveBitMap, which only becomes non-null
        // once the poster has been shown. It then takes its bitmap from the ImageView, not from
        // that field.
        findViewById<LinearLayout>(R.id.weixin).setOnClickListener {

            if (realaySaveBitMap==null){
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }

            // Submit() is fired without waiting for its response, so the share starts even while
            // that request is still running or retrying.
            Submit()
            val shareBean = ShareUtils.ShareBean()
            val bitmap = ImageUtils.view2Bitmap(findViewById<ImageView>(R.id.activity_adgetgoods_poster_iamge))
            shareBean.bitmap = bitmap
            shareBean.title = "名片分享"
            // This listener and the pengyouquan one differ only in sceneSessionType, 1 here and 0
            // there, and in the extra sceneSessionFlag set here.
            shareBean.sceneSessionType = 1
            shareBean.sceneSessionFlag = ShareUtils.ShareUtils_Flag_WXSceneSession
            ShareUtils.getInstance().share(this@AdgetgoodsPosterActivity, shareBean)
        }


        findViewById<LinearLayout>(R.id.pengyouquan).setOnClickListener {

            if (realaySaveBitMap==null){
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }

            Submit()
            val shareBean = ShareUtils.ShareBean()
            val bitmap = ImageUtils.view2Bitmap(findViewById<ImageView>(R.id.activity_adgetgoods_poster_iamge))
            shareBean.bitmap = bitmap
            shareBean.title = "名片分享"
            shareBean.sceneSessionType = 0
            ShareUtils.getInstance().share(this@AdgetgoodsPosterActivity, shareBean)
        }

        findViewById<LinearLayout>(R.id.localsave).setOnClickListener {

            if (realaySaveBitMap==null){
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }

            Submit()

            val bitmap = ImageUtils.view2Bitmap(findViewById<ImageView>(R.id.activity_adgetgoods_poster_iamge))
            val sdCard = Environment.getExternalStorageDirectory()
            // The target is the Camera folder under DCIM on external storage, named by the current
            // time in milliseconds; a time of 1234 gives .../DCIM/Camera/1234.png.
            val fileName = sdCard.absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".png"
            val result = ImageUtils.save(bitmap, fileName, Bitmap.CompressFormat.PNG)
            if (result) {
                val files = ArrayList<File>()
                files.add(File(fileName))
                // Scanning the new file makes it visible to gallery apps; it happens only when the
                // save returned true.
                ProjectFileUtils.scannerFile(this@AdgetgoodsPosterActivity, fileName, files)
                ToastUtils.showShort("保存成功$fileName")
            } else {
                ToastUtils.showShort("保存失败")
            }

        }

    }



    override fun initView(savedInstanceState: Bundle?): Int {

        return R.layout.activity_adgetgoods_poster
    }

    /**
     * No presenter is used; both requests are built directly in this activity.
     */
    override fun obtainPresenter(): EditPosterPresenter? = null

    override fun showLoading() {

        LoadingDialog.getInstance().setDialog(this,"")
    }


    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message:String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }


    override fun handleMessage(message: Message) {

    }


    var realaySaveBitMap:Bitmap?=null
    private var getDisposable: Disposable? = null
    lateinit var handler:Handler
    var id="";
    var subID=""


    /**
     * doOnSubscribe sits above subscribeOn(mainThread), so showLoading runs on the main thread
     * while the request itself runs on io. Failed attempts are retried with the delay settings
     * from Constant before the error handler sees them.
     */
    fun get(){

        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .AdgetgoodsPosterBefore(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer<Disposable> { showLoading() })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action { hideLoading() })
                .subscribe(object : ErrorHandleSubscriber<AdgetgoodsPosterBeforeResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    // Keeping the disposable lets onDestroy cancel the request if the activity
                    // closes first.
                    override fun onSubscribe(d: Disposable) {
                        getDisposable = d
                    }

                    override fun onNext(response: AdgetgoodsPosterBeforeResponse) {
                        // Only status 1 yields a poster; any other status shows response.info and
                        // leaves realaySaveBitMap null, so every button keeps reporting failure.
                        if (response.status==1){

                            subID=response.id

                            // Load the poster bitmap off the main thread, then show it via the handler
                            Thread{
                                try {
                                    // submit().get() blocks until Glide has decoded the image,
                                    // which is why it runs on this separate thread rather than in
                                    // onNext on the main thread.
                                    val submit = Glide.with(this@AdgetgoodsPosterActivity).asBitmap().load(response.img).submit()
                                    val it = submit.get()

                                    // This is written on the main thread once the image is shown,
                                    // and read by the click listeners on the main thread.
                                    handler.post {

                                        // doFinally may already have hidden the dialog when the
                                        // request finished, so this hide runs a second time after
                                        // the image download.
                                        hideLoading()

                                        findViewById<ImageView>(R.id.activity_adgetgoods_poster_iamge).setImageBitmap(it)
                                        realaySaveBitMap=it
                                    }
                                }catch (e:Exception){
                                    e.printStackTrace()

                                    handler.post {

                                        hideLoading()

                                        ToastUtils.showShort("获取图片失败")
                                    }
                                }
                            }.start()

                        }else{
                            ToastUtils.showShort(response.info)
                        }
                    }
                })
    }


    override fun onDestroy() {
        getDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Sends subID, so it needs get() to have succeeded first; before that subID is still empty.
     * The response is received but not used.
     */
    fun Submit(){
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .AdgetgoodsPosterSubmit(subID)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(Consumer<Disposable> { showLoading() })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(Action { hideLoading() })
                .subscribe(object : ErrorHandleSubscriber<AdgetgoodsPosterSubmit>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onNext(response: AdgetgoodsPosterSubmit) {


                    }
                })
    }
}
