/*
 * Loads a card-sharing screen: it requests a poster response for the uid stored in SPUtils, builds
 * one indicator dot per image URL, downloads the images with Glide on a worker thread and shows
 * them in a ConvenientBanner. The network callback, the delayed download and the page listener all
 * share isNetSuccess, realaySaveBitMap and the main-thread handler. The two share buttons read
 * that state and send a copy of the current page's bitmap through ShareUtils, one with the
 * session-scene flag and one with the timeline-scene flag. initData must create the handler before
 * getData runs, because the success callback posts through it.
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
import androidx.appcompat.widget.LinearLayoutCompat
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
import com.luck.picture.lib.tools.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class AdgetposterActivityNews2 : BaseActivity<AdgetposterPresenter>(), IView {
    /**
     * Created in initData on the thread that runs it. It delays the image download by 500 ms and
     * carries results from the worker thread back to the UI. onDestroy clears everything still
     * queued on it.
     */
    lateinit var handler: Handler
    /**
     * Captured in onSubscribe so onDestroy can cancel a request that is still running.
     */
    private var disposable: Disposable? = null
    /**
     * Set to true only when the response status is 1, and never reset. Both share buttons check it
     * first.
     */
    var isNetSuccess: Boolean = false
    /**
     * Bitmap of the page currently shown, used as the share source. It stays null until the
     * download finishes, starts as the first bitmap, and is replaced on every page change.
     */
    var realaySaveBitMap: Bitmap? = null

    lateinit var banner: ConvenientBanner<Bitmap>

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    fun showLoading(mess:String) {
        LoadingDialog.getInstance().setDialog(this, mess+"")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun handleMessage(message: Message) {
    }

    override fun showMessage(message: String) {
    }

    /**
     * The returned layout id becomes this screen's content view, so the views looked up in
     * initData must exist in that layout.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_adgetposter_news2
    }

    override fun initData(savedInstanceState: Bundle?) {
        handler = Handler()

        banner = findViewById(R.id.adgetposterActivityIv)

        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .barColor("#FFFFFF")
            .init()

        // The request starts before the click listeners are attached. The guards inside the
        // listeners cover taps that arrive before the data or images are ready.
        getData()

        findViewById<ImageView>(R.id.adgetposterActivityBackIv).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.AdgetposterActivityShareWeiXin).setOnClickListener {
            // The flag is checked before the bitmap, so a failed response shows the first toast
            // even though the bitmap is also null.
            if (!isNetSuccess){
                ToastUtils.showShort("名片获取失败")
                return@setOnClickListener
            }
            if (realaySaveBitMap == null){
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }

            val bean = ShareUtils.ShareBean()
            // Shares a mutable ARGB_8888 copy rather than the bitmap the banner is displaying.
            bean.bitmap = realaySaveBitMap!!.copy(Bitmap.Config.ARGB_8888, true)
            bean.title = "名片分享"
            // Only the session share sets scene type 1; the timeline listener below leaves it
            // unset.
            bean.setSceneSessionType(1)
            bean.sceneSessionFlag = ShareUtils.ShareUtils_Flag_WXSceneSession
            ShareUtils.getInstance().share(this, bean)

        }
        findViewById<LinearLayout>(R.id.AdgetposterActivitySharePengYouQuan).setOnClickListener {

            if (!isNetSuccess){
                ToastUtils.showShort("名片获取失败")
                return@setOnClickListener
            }
            if (realaySaveBitMap == null){
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }

            val bean = ShareUtils.ShareBean()
            bean.bitmap = realaySaveBitMap!!.copy(Bitmap.Config.ARGB_8888, true)
            bean.title = "名片分享"
            bean.sceneSessionFlag = ShareUtils.ShareUtils_Flag_WXSceneTimeline
            ShareUtils.getInstance().share(this, bean)
        }
    }

    /**
     * No presenter is created, so getData calls the repository directly instead of going through
     * the MVP layer.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }

    /**
     * Disposing first stops network callbacks. Clearing the handler then drops the pending 500 ms
     * download start and any queued result posts, and the loading dialog is dismissed before the
     * base teardown.
     */
    override fun onDestroy() {
        disposable?.dispose()
        handler.removeCallbacksAndMessages(null)
        hideLoading()
        super.onDestroy()
    }

    fun getData() {
        findViewById<View>(R.id.viewStatusBar).setBackgroundColor(resources.getColor(R.color.backgroundFirst))
        // Runs on the io scheduler and retries with the configured delay and count. The loading
        // dialog is shown on subscribe and hidden in doFinally, so it disappears once the request
        // ends and is shown again 500 ms later for the image download.
        ArtUtils.obtainAppComponentFromContext(this)
            .repositoryManager().createRepository(CommonRepository::class.java).Adgetposter(SPUtils.getInstance().getString("uid"))
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe {
                showLoading("正在生成中，请稍后...")
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(
                object : ErrorHandleSubscriber<AdgetposterResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    // Calls super first so the error-handling subscriber keeps its own
                    // subscription handling.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    override fun onNext(response: AdgetposterResponse) {
                        // Status 1 means success; any other status shows the response info as a
                        // toast. A null info renders as the text "null".
                        if (response.status == 1){
                            isNetSuccess = true

                            // Index 0 is the unselected dot and index 1 the selected dot, matching
                            // how onPageSelected indexes this array.
                            val pageIndicatorId = intArrayOf(R.drawable.ic_unselect_bt, R.drawable.ic_select_bt)
                            val pointViewList = ArrayList<ImageView>()
                            pointViewList.clear()
                            findViewById<LinearLayout>(R.id.buttonPoint).removeAllViews()
                            // One dot per URL in imgs, in order, so dot index equals page index.
                            // When imgs is null, no dots are built even though the single fallback
                            // image is still loaded.
                            response.imgs?.let {
                                (0 until it.size).forEach { index ->
                                    val pointView = ImageView(this@AdgetposterActivityNews2)
                                    pointView.setPadding(5, 0, 5, 0)
                                    // The list is empty only for the first dot, so only page 0
                                    // starts out selected.
                                    if (pointViewList.isEmpty())
                                        pointView.setImageResource(pageIndicatorId[1])
                                    else
                                        pointView.setImageResource(pageIndicatorId[0])

                                    pointViewList.add(pointView)
                                    findViewById<LinearLayout>(R.id.buttonPoint).addView(pointView)
                                }
                            }

                            // After 500 ms the loading dialog is shown again and a plain thread
                            // does the download, because FutureTarget.get blocks until Glide
                            // finishes decoding.
                            handler.postDelayed(Runnable {
                                showLoading("正在生成中，请稍后...")
                                Thread(Runnable {
                                    try {
                                        val bitmapList = ArrayList<Bitmap>()
                                        val withMap = HashMap<Int, Int>()

                                        // Falls back to the single img field when imgs is null or
                                        // empty. Otherwise every URL is loaded in order, and one
                                        // failure aborts the whole batch through the catch below.
                                        if (response.imgs == null || response.imgs!!.isEmpty()){
                                            val tagetImg = Glide.with(this@AdgetposterActivityNews2).asBitmap().load(response.img).submit()
                                            val bitmapImg = tagetImg.get()
                                            bitmapList.add(bitmapImg)
                                        }else{
                                            response.imgs!!.forEachIndexed { index, s ->
                                                val tagetImg = Glide.with(this@AdgetposterActivityNews2).asBitmap().load(s).submit()
                                                val bitmapImg = tagetImg.get()
                                                bitmapList.add(bitmapImg)
                                            }

                                        }
                                        // Results go back to the main thread. The isDestroyed
                                        // check keeps a late download from touching views after
                                        // the screen has been torn down.
                                        handler.post {
                                            if (isDestroyed) return@post
                                            hideLoading()
                                            banner.setPages(object : CBViewHolderCreator<Holder<Bitmap>> {
                                                override fun createHolder(): Holder<Bitmap> {
                                                    return object : Holder<Bitmap> {
                                                        lateinit var imageIv: ImageView

                                                        override fun UpdateUI(context: Context?, position: Int, data: Bitmap) {

                                                            val params =
                                                                imageIv.layoutParams as FrameLayout.LayoutParams
                                                            // Available height is the screen height minus the
                                                            // bottom bar, the dot row and 75dp, and the width
                                                            // keeps the bitmap's aspect ratio. Example: screen
                                                            // 2000, bar 200, dots 40, 75dp at density 3 = 225,
                                                            // so i = 1535; a 1080x1920 bitmap gives width
                                                            // 1535*1080/1920 = 863 after integer division.
                                                            val i = ScreenUtils.getScreenHeight(
                                                                context
                                                            ) - findViewById<LinearLayoutCompat>(R.id.viewBottom).height - findViewById<LinearLayout>(
                                                                R.id.buttonPoint
                                                            ).height - ScreenUtils.dip2px(
                                                                context,
                                                                75f
                                                            )
                                                            // Multiplying before dividing keeps integer
                                                            // precision; dividing the width by the height first
                                                            // would truncate to 0 for portrait images.
                                                            params.width =
                                                                i * data.width / data.height
                                                            params.height = i
                                                            imageIv.layoutParams = params
                                                            imageIv.setImageBitmap(data)
                                                            // Records the computed width for each banner
                                                            // position.
                                                            withMap.put(
                                                                position,
                                                                params.width
                                                            )
                                                        }

                                                        /**
                                                         * createView runs before UpdateUI for the same
                                                         * holder, which is what lets the lateinit imageIv be
                                                         * safely assigned here and read there.
                                                         */
                                                        override fun createView(context: Context?): View {
                                                            val view =
                                                                LayoutInflater.from(context)
                                                                    .inflate(
                                                                        R.layout.item_mpm_iv,
                                                                        null
                                                                    )
                                                            imageIv =
                                                                view.findViewById(R.id.image)

                                                            return view
                                                        }
                                                    }
                                                }
                                            }, bitmapList)

                                            // The first bitmap becomes the default share source.
                                            // The try block absorbs the out-of-range error that
                                            // get(0) throws on an empty list.
                                            try {
                                                this@AdgetposterActivityNews2.realaySaveBitMap =
                                                    bitmapList.get(0)
                                            }catch (e:Exception){
                                                e.printStackTrace()
                                            }

                                            banner.setOnPageChangeListener(object :
                                                ViewPager.OnPageChangeListener {
                                                override fun onPageScrolled(
                                                    position: Int,
                                                    positionOffset: Float,
                                                    positionOffsetPixels: Int
                                                ) {
                                                }

                                                // The position indexes bitmapList and pointViewList
                                                // alike, because both were built in the same URL
                                                // order. In the single-image fallback pointViewList
                                                // is empty, so the dot loop does nothing.
                                                override fun onPageSelected(position: Int) {
                                                    this@AdgetposterActivityNews2.realaySaveBitMap = bitmapList.get(position)

                                                    (0 until pointViewList.size).forEach {
                                                        // Marks the selected dot on every pass and resets
                                                        // each other dot. Example: with 3 dots and position
                                                        // 1, dots 0 and 2 end up unselected and dot 1
                                                        // selected.
                                                        pointViewList[position].setImageResource(
                                                            pageIndicatorId[1]
                                                        )
                                                        if (position != it) {
                                                            pointViewList[it].setImageResource(
                                                                pageIndicatorId[0]
                                                            )
                                                        }
                                                    }
                                                }

                                                override fun onPageScrollStateChanged(state: Int) {
                                                }
                                            })
                                        }

                                    }catch (e:java.lang.Exception){
                                        // Any download or decode failure lands here. isNetSuccess
                                        // stays true while the share bitmap stays null, so later
                                        // share taps show the image-failure toast.
                                        e.printStackTrace()
                                        handler.post {
                                            if (isDestroyed) return@post
                                            hideLoading()
                                            ToastUtils.showShort("获取图片失败")
                                        }
                                    }
                                }).start()
                            }, 500)
                        } else {
                            ToastUtils.showShort("${response.info}")
                        }
                    }
                }
            )
    }

}
