/*
 * Shows one or more card images for the stored "uid" in a banner, with a row of page dots and two
 * share buttons. getData runs once, started by initData or setUserVisibleHint, whichever first
 * finds the fragment visible with its view in place; isFirst stops a second run. After a status-1
 * response and a 500 ms delay, a worker thread downloads every image as a Bitmap through blocking
 * Glide futures. It then posts back to the main-thread handler, which fills the banner and wires
 * up the page dots. realaySaveBitMap follows the page on screen, and both share buttons send a
 * copy of it.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.luck.picture.lib.tools.ScreenUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * obtainPresenter returns null, so the request is built straight from the repository in getData
 * rather than through the declared presenter type.
 */
class CardCodeFragment : BaseFragment<AdgetposterPresenter>(), IView {

    /**
     * Root view, kept across initView calls so the same layout is reused rather than inflated
     * again.
     */
    private var mInflate: View? = null
    /**
     * Stays true until getData has run once; initData and setUserVisibleHint both check and clear
     * it.
     */
    private var isFirst = true
    /**
     * Set to true only in onNext when status is 1; both share buttons refuse to share until then.
     */
    var isNetSuccess = false
    /**
     * Assigned in initView and used on the main thread after the images load.
     */
    lateinit var banner: ConvenientBanner<Bitmap>
    /**
     * Bitmap the share buttons send: the first loaded image at first, then whichever banner page
     * was last selected.
     */
    var realaySaveBitMap: Bitmap? = null
    /**
     * Created in initData on the main thread, so everything posted to it, including the UI update
     * from the worker thread, runs on the main thread.
     */
    lateinit var handler: Handler

    companion object {
        /**
         * 返回一个CardCodeFragment实例
         */
        fun newInstance(): CardCodeFragment {
            return CardCodeFragment()
        }
    }

    /**
     * 初始化布局
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates only on the first call; later calls reuse the cached view and its state.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_card_code, container, false)
        }
        // Detaches the cached view from any earlier parent so it can be returned again; on first
        // use the parent is null, the cast throws, and the exception is only printed.
        try {
            (mInflate!!.parent as ViewGroup).removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        banner = mInflate!!.findViewById(R.id.adgetposterActivityIv)
        return mInflate!!
    }


    override fun initData(savedInstanceState: Bundle?) {
        handler = Handler()
        // Shares only after a status-1 response and a loaded bitmap; each failed check shows a
        // toast and stops.
        view!!.findViewById<LinearLayout>(R.id.AdgetposterActivityShareWeiXin).setOnClickListener {
            if (!isNetSuccess) {
                ToastUtils.showShort("名片获取失败")
                return@setOnClickListener
            }
            if (realaySaveBitMap == null) {
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }
            val bean = ShareUtils.ShareBean()
            // Sends a mutable ARGB_8888 copy, so the share call gets its own Bitmap rather than
            // the one the banner shows.
            bean.bitmap = realaySaveBitMap!!.copy(Bitmap.Config.ARGB_8888, true)
            bean.title = "名片分享"
            // The session flag is given both through the setter and through the field.
            bean.setSceneSessionType(ShareUtils.ShareUtils_Flag_WXSceneSession)
            bean.sceneSessionFlag = ShareUtils.ShareUtils_Flag_WXSceneSession
            ShareUtils.getInstance().share(activity!!, bean)
        }
        // Same checks as the other button, but only sceneSessionFlag is set, to the timeline flag.
        view!!.findViewById<LinearLayout>(R.id.AdgetposterActivitySharePengYouQuan).setOnClickListener {
            if (!isNetSuccess) {
                ToastUtils.showShort("名片获取失败")
                return@setOnClickListener
            }
            if (realaySaveBitMap == null) {
                ToastUtils.showShort("图片获取失败")
                return@setOnClickListener
            }
            val bean = ShareUtils.ShareBean()
            bean.bitmap = realaySaveBitMap!!.copy(Bitmap.Config.ARGB_8888, true)
            bean.title = "名片分享"
            bean.sceneSessionFlag = ShareUtils.ShareUtils_Flag_WXSceneTimeline
            ShareUtils.getInstance().share(activity!!, bean)
        }
        // Covers a fragment that is already visible when its data is set up; otherwise
        // setUserVisibleHint starts the first load.
        if (userVisibleHint && isFirst) {
            getData()
            isFirst = false
        }
    }

    /**
     * 重写该方法，设置联网以及初始化一次
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The view check keeps getData, which uses view!!, from running before the layout exists.
        if (isVisibleToUser && isFirst && view != null) {
            getData()
            isFirst = false
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 网络加载数据的方法
     */
    fun getData() {
        // Colors the status-bar placeholder each time data is requested.
        view!!.findViewById<View>(R.id.viewStatusBar).setBackgroundColor(resources.getColor(R.color.backgroundFirst))
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository::class.java) as CommonRepository)
            .Adgetposter(SPUtils.getInstance().getString("uid"))
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe { showLoading("正在生成中，请稍后...") }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<AdgetposterResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                // Even a status-1 response does not fill the banner at once; the dots are built
                // here and the images load after a delay.
                override fun onNext(response: AdgetposterResponse) {
                    if (response.status == 1) {
                        isNetSuccess = true
                        // Index 0 is the unselected dot and index 1 the selected one.
                        val pageIndicatorIds = intArrayOf(R.drawable.ic_unselect_bt, R.drawable.ic_select_bt)
                        val list: ArrayList<ImageView> = ArrayList()
                        list.clear()
                        // Clears dots left from an earlier load, so the dot count matches the new
                        // image count.
                        view!!.findViewById<LinearLayout>(R.id.buttonPoint).removeAllViews()
                        if (response.imgs != null && response.imgs.isNotEmpty()) {
                            for (index in 0 until response.imgs.size) {
                                val imageView = ImageView(mContext)
                                imageView.setPadding(5, 0, 5, 0)
                                // Only the first dot starts selected; with 3 images the dots are
                                // selected, unselected, unselected.
                                if (list.isEmpty()) imageView.setImageResource(pageIndicatorIds[1])
                                else imageView.setImageResource(pageIndicatorIds[0])
                                list.add(imageView)
                                view!!.findViewById<LinearLayout>(R.id.buttonPoint).addView(imageView)
                            }
                        }
                        // The 500 ms delay runs on the main thread, then a new thread does the
                        // downloads, because future.get() blocks until Glide finishes.
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                showLoading("正在生成中，请稍后...")
                                Thread(object : Runnable {
                                    override fun run() {
                                        try {
                                            val bitmapList = ArrayList<Bitmap>()
                                            val withMap = HashMap<Int, Int>()
                                            // Loads each URL in imgs in order when imgs is
                                            // non-empty, otherwise the single img, so bitmapList
                                            // always has at least one entry on success.
                                            if (response.imgs != null && response.imgs.isNotEmpty()) {
                                                for (s in response.imgs) {
                                                    val future = Glide.with(mContext)
                                                        .asBitmap()
                                                        .load(s)
                                                        .submit()
                                                    // Blocks until this image is ready; a failed load
                                                    // throws, skips to the catch below, and drops the
                                                    // whole batch.
                                                    val bitmap = future.get()
                                                    bitmapList.add(bitmap)
                                                }
                                            } else {
                                                val future = Glide.with(mContext)
                                                    .asBitmap()
                                                    .load(response.img)
                                                    .submit()
                                                val bitmap = future.get()
                                                bitmapList.add(bitmap)
                                            }
                                            // Hands the bitmaps back to the main thread, because
                                            // banner and view changes must happen there.
                                            handler.post(object : Runnable {
                                                override fun run() {
                                                    hideLoading()
                                                    // Each page holder inflates item_mpm_iv and sizes
                                                    // its image to the space left on screen.
                                                    banner.setPages(object : CBViewHolderCreator<Holder<Bitmap>> {
                                                        override fun createHolder(): Holder<Bitmap> {
                                                            return object : Holder<Bitmap> {
                                                                lateinit var imageIv: ImageView

                                                                override fun createView(context: Context?): View {
                                                                    val itemView = LayoutInflater.from(context).inflate(R.layout.item_mpm_iv, null)
                                                                    imageIv = itemView.findViewById(R.id.image)
                                                                    return itemView
                                                                }

                                                                override fun UpdateUI(context: Context?, position: Int, data: Bitmap?) {
                                                                    // The cast needs the image's parent in item_mpm_iv
                                                                    // to be a FrameLayout.
                                                                    val params = imageIv.layoutParams as FrameLayout.LayoutParams
                                                                    // 可用高度 = 屏幕高度 - 底部栏 - 指示点 - 100dp
                                                                    val screenHeight = ScreenUtils.getScreenHeight(context)
                                                                    // For example, a 1920 px screen minus a 200 px
                                                                    // bottom bar, 40 px of dots and 300 px (100 dp at
                                                                    // density 3) leaves 1380 px.
                                                                    val imageHeight = screenHeight -
                                                                            view!!.findViewById<LinearLayoutCompat>(R.id.viewBottom).height -
                                                                            view!!.findViewById<LinearLayout>(R.id.buttonPoint).height -
                                                                            ScreenUtils.dip2px(context, 100f)
                                                                    // Keeps the aspect ratio with integer math: a
                                                                    // 1080x1920 bitmap at 1380 px height gets
                                                                    // 1080*1380/1920 = 776 px width.
                                                                    params.width = data!!.width * imageHeight / data.height
                                                                    params.height = imageHeight
                                                                    imageIv.layoutParams = params
                                                                    imageIv.setImageBitmap(data)
                                                                    // Records the computed width for each page position.
                                                                    withMap[position] = params.width
                                                                }
                                                            }
                                                        }
                                                    }, bitmapList)
                                                    try {
                                                        // Matches the share bitmap to the banner's first
                                                        // page before any page change is seen.
                                                        realaySaveBitMap = bitmapList[0]
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                    banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                                                        // Keeps the share bitmap and the dot row in line
                                                        // with the page now shown.
                                                        override fun onPageSelected(position: Int) {
                                                            realaySaveBitMap = bitmapList[position]
                                                            for (index in 0 until list.size) {
                                                                // Marks the chosen dot selected on every pass and
                                                                // resets each other dot; selecting page 2 of 3
                                                                // leaves dots 0 and 1 unselected.
                                                                list[position].setImageResource(pageIndicatorIds[1])
                                                                if (position != index) {
                                                                    list[index].setImageResource(pageIndicatorIds[0])
                                                                }
                                                            }
                                                        }

                                                        override fun onPageScrollStateChanged(state: Int) {}
                                                    })
                                                }
                                            })
                                        } catch (e: Exception) {
                                            // Any download failure ends here; the loading dialog
                                            // opened before the thread started is closed on the
                                            // main thread and a toast is shown.
                                            e.printStackTrace()
                                            handler.post(object : Runnable {
                                                override fun run() {
                                                    hideLoading()
                                                    ToastUtils.showShort("获取图片失败")
                                                }

                                            })
                                        }
                                    }

                                }).start()
                            }

                        }, 500)
                    } else ToastUtils.showShort("${response.info}")
                }
            })
    }

    /**
     * 显示 loading布局
     */
    override fun showLoading() {
        // Shows the shared loading dialog with an empty message.
        LoadingDialog.getInstance().setDialog(mContext, "")
    }

    /**
     * 显示 loading布局 重写
     */
    fun showLoading(mess: String) {
        // The same dialog with a message; getData uses it both while subscribing and while
        // downloading.
        LoadingDialog.getInstance().setDialog(mContext, "$mess")
    }

    /**
     * 关闭 loading布局
     */
    override fun hideLoading() {
        // Closes the shared dialog; doFinally and the post-download runnables all call it.
        LoadingDialog.getInstance().dismissDialog()
    }

    /**
     * No-op, needed by the view interface; data arrives only through getData.
     */
    override fun setData(data: Any?) {

    }

    /**
     * No-op; errors reach the user through toasts in getData and the error handler.
     */
    override fun showMessage(message: String) {

    }

    /**
     * No-op; no messages are handled here.
     */
    override fun handleMessage(message: Message) {

    }

    /**
     * Returns null, so the base fragment gets no presenter.
     */
    override fun obtainPresenter(): AdgetposterPresenter? {
        return null
    }


}
