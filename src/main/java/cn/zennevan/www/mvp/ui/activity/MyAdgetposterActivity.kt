/*
 * Displays one or more poster images from the server in a swipeable banner, and lets the user save
 * the visible image to the gallery or share it. initData must set handler and banner before
 * getData runs, because the network callback and the background image loader both use them.
 * getData asks CommonRepository for the poster data. On success, it downloads every image on a
 * worker thread and then posts back to the main thread to fill the banner. realaySaveBitMap tracks
 * the page on screen and is what the save and share buttons act on. isNetSuccess records whether
 * the request itself succeeded.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.app.net.response.AdgetposterResponse
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectFileUtils
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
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
 * Implements IView directly and builds its own repository call, so no presenter takes part in
 * loading the posters.
 */
class MyAdgetposterActivity : BaseActivity<AdgetposterPresenter>(), IView {
    /**
     * Holds the bitmap of the banner page currently selected; it stays null until the images have
     * downloaded, so the buttons check it separately from isNetSuccess.
     */
    var realaySaveBitMap: Bitmap? = null
    /**
     * Becomes true as soon as the server answers with status 1, before any image has finished
     * downloading.
     */
    var isNetSuccess = false
    override fun showLoading() {
        // Shows the shared loading dialog with an empty message; it is called both when the
        // request starts and again when the image download begins.
        LoadingDialog.getInstance().setDialog(this@MyAdgetposterActivity, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_adgetposter
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sets dark status bar text on a fixed green bar colour.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).barColor("#26A51C").init()
        // Created here on the main thread, so every post from the worker thread runs on the UI
        // thread.
        handler = Handler()

        // Must be assigned before getData, whose success path fills this banner.
        banner = findViewById(R.id.adgetposterActivityIv)
        getData()

        findViewById<ImageView>(R.id.adgetposterActivityBackIv).setOnClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.AdgetposterActivityShareWeiXin).setOnClickListener {
            if (!isNetSuccess) {
                ToastUtils.showShort("名片获取失败")
                return@setOnClickListener
            }
            // Builds the target path in DCIM/Camera under external storage, using the current time
            // in milliseconds as the file name so each save gets a new file.
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            if (realaySaveBitMap == null) {
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }
            val fileName = externalStorageDirectory.absolutePath + File.separator + Environment.DIRECTORY_DCIM +
                    File.separator + "Camera" + File.separator + System.currentTimeMillis() + ".png"
            // Passes false for recycling, so the bitmap is still usable by the banner after it is
            // written as PNG.
            val success = ImageUtils.save(realaySaveBitMap, fileName, Bitmap.CompressFormat.PNG, false)
            if (success) {
                ToastUtils.showShort("保存成功$fileName")
                //更新图库
                val fileList = ArrayList<File>()
                fileList.add(File(fileName))
                // Passes the new file to the media scanner helper so it shows up in the gallery.
                ProjectFileUtils.scannerFile(this@MyAdgetposterActivity, fileName, fileList)
            } else {
                ToastUtils.showShort("保存失败")
            }
        }

        findViewById<LinearLayout>(R.id.AdgetposterActivitySharePengYouQuan).setOnClickListener {
            if (!isNetSuccess) {
                ToastUtils.showShort("名片获取失败")
                return@setOnClickListener
            }
            if (realaySaveBitMap == null) {
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }
            val shareBean = ShareUtils.ShareBean()
            shareBean.type = ShareUtils.ShareUtils_Share_type_IMAGE
            // Shares a mutable ARGB_8888 copy, so anything the share path does to its bitmap does
            // not touch the one the banner shows.
            shareBean.bitmap = realaySaveBitMap!!.copy(Bitmap.Config.ARGB_8888, true)
            shareBean.title = ""
            shareBean.content = ""
            shareBean.url = ""
            ShareDialog.share(this@MyAdgetposterActivity, shareBean)
        }
    }

    fun getData() {
        // Colours the status bar placeholder view before the request starts.
        findViewById<View>(R.id.viewStatusBar).setBackgroundColor(
            this@MyAdgetposterActivity.resources.getColor(R.color.backgroundFirst))
        val errorHandler = ArtUtils.obtainAppComponentFromContext(this@MyAdgetposterActivity).rxErrorHandler()
        // The uid stored in SPUtils identifies the user. Work runs on the IO scheduler and failed
        // attempts are retried with a delay. The second subscribeOn makes doOnSubscribe, and so
        // showLoading, run on the main thread. doFinally hides the dialog when the request ends
        // either way.
        ArtUtils.obtainAppComponentFromContext(this@MyAdgetposterActivity).repositoryManager().createRepository(
            CommonRepository::class.java)
            .Adgetposter(SPUtils.getInstance().getString("uid"))
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<AdgetposterResponse>(errorHandler) {
                override fun onNext(response: AdgetposterResponse) {
                    // Any status other than 1 only shows the server's info text, and isNetSuccess
                    // stays false.
                    if (response.status == 1) {
                        isNetSuccess = true
                        // Waits 500 ms before loading the images. Callbacks still pending are
                        // dropped in onDestroy, and the check below covers an activity that is
                        // finishing.
                        handler.postDelayed({
                            if (isFinishing || isDestroyed) return@postDelayed
                            showLoading()
                            // Glide's submit().get() blocks until the image arrives, so the
                            // downloads run on a plain thread, one after another in list order.
                            Thread(Runnable {
                                try {
                                    val bitmapList = ArrayList<Bitmap>()
                                    // With no imgs list, or an empty one, the single img field is
                                    // the only page; otherwise there is one page per URL. In both
                                    // cases the list ends up with at least one bitmap if no
                                    // exception is thrown.
                                    if (null == response.imgs || response.imgs.isEmpty()) {
                                        val futureTarget = Glide.with(this@MyAdgetposterActivity)
                                            .asBitmap()
                                            .load(response.img)
                                            .submit()
                                        bitmapList.add(futureTarget.get())
                                    } else {
                                        for (urlStr in response.imgs) {
                                            val futureTarget = Glide.with(this@MyAdgetposterActivity)
                                                .asBitmap()
                                                .load(urlStr)
                                                .submit()
                                            bitmapList.add(futureTarget.get())
                                        }
                                    }
                                    // Banner and view changes must happen on the main thread. The
                                    // check stops work on an activity that finished while the
                                    // downloads ran.
                                    handler.post {
                                        if (isFinishing || isDestroyed) return@post
                                        hideLoading()
                                        banner.setPages(object : CBViewHolderCreator<Holder<Bitmap>> {
                                            override fun createHolder(): Holder<Bitmap> {
                                                return object : Holder<Bitmap> {
                                                    lateinit var imageIv: ImageView
                                                    override fun createView(context: Context?): View {
                                                        val convertView = LayoutInflater.from(context)
                                                            .inflate(R.layout.item_banner_iv, null)
                                                        imageIv = convertView.findViewById(R.id.image)
                                                        return convertView
                                                    }

                                                    override fun UpdateUI(
                                                        context: Context?,
                                                        position: Int,
                                                        data: Bitmap?
                                                    ) {
                                                        val linearParams =
                                                            imageIv.layoutParams as FrameLayout.LayoutParams
                                                        // Scales the image view to the banner height while
                                                        // keeping the aspect ratio, using integer division.
                                                        // For example, a 600×1200 bitmap in a banner 800 px
                                                        // tall gives 600 * 800 / 1200 = 400 px wide. The
                                                        // cast expects the image's parent in item_banner_iv
                                                        // to be a FrameLayout.
                                                        linearParams.width =
                                                            data!!.width * banner.height / data.height
                                                        imageIv.layoutParams = linearParams
                                                        imageIv.setImageBitmap(data)
                                                    }
                                                }
                                            }
                                        }, bitmapList)
                                            .setPageIndicator(
                                                intArrayOf(
                                                    R.drawable.shape_indicator_normal,
                                                    R.drawable.shape_indicator_selected
                                                )
                                            )

                                        try {
                                            // Starts the save and share target at the first page,
                                            // which is the one the banner shows first.
                                            realaySaveBitMap = bitmapList[0]
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        //监听当前页面
                                        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                            override fun onPageScrolled(
                                                position: Int,
                                                positionOffset: Float,
                                                positionOffsetPixels: Int
                                            ) {
                                            }

                                            override fun onPageSelected(position: Int) {
                                                // Keeps realaySaveBitMap in step with the page the
                                                // user swipes to, using the same list the banner was
                                                // given, so positions match.
                                                realaySaveBitMap = bitmapList[position]
                                            }

                                            override fun onPageScrollStateChanged(state: Int) {}
                                        })
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    handler.post {
                                        if (isFinishing || isDestroyed) return@post
                                        hideLoading()
                                        ToastUtils.showShort("获取图片失败")
                                    }
                                }
                            }).start()
                        }, 500)
                    } else {
                        // The server's info text is shown as it is, and prints "null" if info is
                        // missing.
                        ToastUtils.showShort("${response.info}")
                    }
                }
            })
    }

    override fun handleMessage(message: Message) {}
    /**
     * Returns null, so BaseActivity gets no presenter for this screen.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }

    override fun onDestroy() {
        // Removes the delayed 500 ms task and any pending UI posts, so they cannot run after the
        // views are gone. A worker thread that is still downloading keeps running, but its later
        // posts are removed only if they were queued before this call, so the finish checks stay
        // needed.
        handler.removeCallbacksAndMessages(null)
        hideLoading()
        super.onDestroy()
    }

    /**
     * Assigned in initData; using it before then throws UninitializedPropertyAccessException.
     */
    lateinit var handler: Handler
    /**
     * Assigned in initData from adgetposterActivityIv and read by the image holders to size each
     * page.
     */
    lateinit var banner: ConvenientBanner<Bitmap>
}
