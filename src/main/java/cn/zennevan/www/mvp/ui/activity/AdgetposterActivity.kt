/*
 * Shows the current user's poster images in a swipeable banner and lets the user share the image
 * on the visible page through ShareUtils, with one button for the session flag and one for the
 * timeline flag. initData wires the views and starts getData, which fetches the poster data for
 * the stored uid over RxJava. On status 1 it waits 500 ms, then a worker thread loads every image
 * URL into bitmaps through Glide, and the main-thread handler fills the banner. The share handlers
 * depend on two pieces of state this flow sets: isNetSuccess and realaySaveBitMap.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.AdgetposterResponse
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AdgetposterPresenter
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Acts as its own IView, and the loading dialog callbacks drive the shared LoadingDialog
 * singleton.
 */
class AdgetposterActivity : BaseActivity<AdgetposterPresenter>(), IView {
    override fun handleMessage(message: Message) {
    }
    /**
     * Set to true only when a response with status 1 arrives, and never reset afterwards; both
     * share buttons refuse to run while it is false.
     */
    var isNetSuccess=false
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_adgetposter
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this@AdgetposterActivity,"")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
    }

    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }

    override fun onDestroy() {
        // Drops the pending 500 ms load task and any queued UI posts, so nothing from this handler
        // runs after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        hideLoading()
        super.onDestroy()
    }

    /**
     * Main-thread handler created in initData; it must exist before getData runs, because onNext
     * posts through it.
     */
    lateinit var handler: Handler
    override fun initData(savedInstanceState: Bundle?) {
        handler = Handler()
        banner=findViewById(R.id.adgetposterActivityIv)
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).barColor("#26A51C").init()
        // Runs after banner is assigned, since the posted UI work later calls banner.setPages and
        // banner.getHeight.
        getData()


        findViewById<ImageView>(R.id.adgetposterActivityBackIv).setOnClickListener {
            finish()
        }
        // The order of checks separates two failure cases: the request never succeeded, or it
        // succeeded but no bitmap has been chosen yet (images still loading or failed to load).
        findViewById<LinearLayout>(R.id.AdgetposterActivityShareWeiXin).setOnClickListener {
            if (!isNetSuccess) {
                ToastUtils.showShort("名片获取失败")
                return@setOnClickListener
            }
            if (realaySaveBitMap==null ) {
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }
            val bean  = ShareUtils.ShareBean()
            // copy makes a new mutable ARGB_8888 bitmap, so the share call receives its own bitmap
            // rather than the one the banner is showing.
            bean.  bitmap = realaySaveBitMap!!.copy(Bitmap.Config.ARGB_8888, true)
            bean.  title = "名片分享"
            bean.  sceneSessionType = 1
            bean.  sceneSessionFlag = ShareUtils.ShareUtils_Flag_WXSceneSession
            ShareUtils.getInstance().share(this@AdgetposterActivity,bean)
        }
        findViewById<LinearLayout>(R.id.AdgetposterActivitySharePengYouQuan).setOnClickListener {
            if (!isNetSuccess) {
                ToastUtils.showShort("名片获取失败")
                return@setOnClickListener
            }
            if (realaySaveBitMap==null ) {
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }
            val bean  = ShareUtils.ShareBean()
            bean.  bitmap = realaySaveBitMap!!.copy(Bitmap.Config.ARGB_8888, true)
            bean.  title = "名片分享"
            // Unlike the session button, this one leaves sceneSessionType at the ShareBean
            // default.
            bean.  sceneSessionFlag = ShareUtils.ShareUtils_Flag_WXSceneTimeline
            ShareUtils.getInstance().share(this@AdgetposterActivity,bean)
        }
    }
/**
 * Typed with Bitmap because pages are filled with bitmaps already decoded, not with URLs.
 */
lateinit var banner: ConvenientBanner<Bitmap>

    /**
     * Holds the bitmap of the selected banner page. It is set to page 0 when the pages load and
     * updated on each page change, and it stays null until the images load.
     */
    var realaySaveBitMap:Bitmap?=null
    fun getData(){
        findViewById<View>(R.id.viewStatusBar).setBackgroundColor(resources.getColor(R.color.backgroundFirst))
        // subscribeOn(io) nearest the request runs the network call on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        // On failure RetryWithDelay retries with the delay and count from Constant before the
        // error handler sees the error. doFinally hides the dialog whether the request succeeds or
        // fails.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().
                createRepository(CommonRepository::class.java)
                .Adgetposter(SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(
                        RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)
                )
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<AdgetposterResponse>(ArtUtils.obtainAppComponentFromContext(this@AdgetposterActivity).rxErrorHandler()) {
                    override fun onNext(response: AdgetposterResponse) {
                        // Any other status shows the server's info text, and isNetSuccess stays
                        // false.
                        if (response.status==1) {
                            isNetSuccess=true
                            handler.postDelayed({
                                // The activity may be finishing by the time the delayed task runs,
                                // so the dialog is not shown on a destroyed window.
                                if (isDestroyed) return@postDelayed
                                showLoading()
                                // Glide's submit().get() blocks, so the bitmaps are loaded on a worker thread
                                Thread {
                                    try {
                                        val bitmapList = ArrayList<Bitmap>()
                                        // When imgs is null or empty, the single img field is
                                        // loaded instead, so a successful load always yields at
                                        // least one bitmap.
                                        if (response.imgs != null && !response.imgs.isEmpty()) {
                                            for (s in response.imgs) {
                                                val submit = Glide.with(this@AdgetposterActivity).asBitmap().load(s).submit()
                                                // get() blocks this worker thread until Glide has
                                                // decoded the image; any failure jumps to the outer
                                                // catch, and the bitmaps already loaded are
                                                // discarded.
                                                val bitmap = submit.get()
                                                bitmapList.add(bitmap)
                                            }
                                        } else {
                                            val submit = Glide.with(this@AdgetposterActivity).asBitmap().load(response.img).submit()
                                            val bitmap = submit.get()
                                            bitmapList.add(bitmap)
                                        }
                                        handler.post {
                                            // The worker thread can finish after onDestroy, and a
                                            // post made then still runs, so this check keeps it
                                            // from touching dismissed views.
                                            if (isDestroyed) return@post
                                            hideLoading()
                                            banner.setPages(object : CBViewHolderCreator<Holder<Bitmap>> {
                                                override fun createHolder(): Holder<Bitmap> {
                                                    return object : Holder<Bitmap> {
                                                        lateinit var imageIv: ImageView
                                                        override fun UpdateUI(context: Context?, position: Int, data: Bitmap?) {
                                                            val params = imageIv.layoutParams as FrameLayout.LayoutParams
                                                            // Scales the page width to keep the bitmap's aspect
                                                            // ratio at the banner's height. For example, a
                                                            // 600x800 bitmap in a 400 px banner gives
                                                            // 600*400/800 = 300 px. Multiplying before dividing
                                                            // keeps integer division from truncating the ratio
                                                            // early.
                                                            params.width = data!!.getWidth() * banner.getHeight() / data.getHeight()
                                                            imageIv.layoutParams = params
                                                            imageIv.setImageBitmap(data)
                                                        }

                                                        /**
                                                         * Inflates one page view and stores its ImageView
                                                         * for UpdateUI, which relies on createView having
                                                         * run first for the same holder.
                                                         */
                                                        override fun createView(context: Context?): View {
                                                            val view = LayoutInflater.from(context).inflate(R.layout.item_banner_iv, null)
                                                            imageIv = view.findViewById(R.id.image)
                                                            return view
                                                        }
                                                    }
                                                }
                                            }, bitmapList)
                                            banner.setPageIndicator(intArrayOf(R.drawable.shape_indicator_normal, R.drawable.shape_indicator_selected))
                                            try {
                                                // Chooses the first page as the share target before
                                                // any swipe, so sharing works without changing
                                                // pages.
                                                realaySaveBitMap = bitmapList[0]
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                                                override fun onPageSelected(position: Int) {
                                                    // position indexes bitmapList directly, since the
                                                    // banner was given this same list.
                                                    realaySaveBitMap = bitmapList[position]
                                                }

                                                override fun onPageScrollStateChanged(state: Int) {}
                                            })
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        // Clears the dialog shown before the worker started and
                                        // reports the failure on the main thread. isNetSuccess
                                        // stays true, so sharing then falls through to the
                                        // null-bitmap message.
                                        handler.post {
                                            if (isDestroyed) return@post
                                            hideLoading()
                                            ToastUtils.showShort("获取图片失败")
                                        }
                                    }
                                }.start()
                            }, 500)
                        }else{
                            ToastUtils.showShort(response.info.toString())
                        }
                    }
                })
    }
}
