/*
 * Loads one dynamic item by its id, shows its text and a three-column grid of selectable images,
 * and lets the user save the chosen images or share them with the text to WeChat. The id comes in
 * through startDynamicActivity, and initData hands it to AdgetdynamicGetGod. That method fetches
 * from CommonRepository and passes a successful response to buildView. buildView fills the views,
 * creates the adapter and wires the buttons. Both buttons download the chosen images on a
 * background thread, write them as PNG files and post back through handler to the main thread, so
 * handler must exist before buildView runs.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.AdgetdynamicGetGodResponse
import cn.zennevan.www.app.utils.BitmapUtils
import cn.zennevan.www.app.utils.ClipboardUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectFileUtils
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.dialogs.DynamicBuildShareLocationDialog
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.DynamicPresenter
import cn.zennevan.www.mvp.ui.adapter.DynamicBuildShareImageAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_dynamic_build_share.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class DynamicBuildShareActivity : BaseActivity<DynamicPresenter>(), IView {
    companion object {
        @JvmStatic
        fun startDynamicActivity(mContext: Context, id: String) {
            mContext.startActivity(Intent(mContext, DynamicBuildShareActivity::class.java).apply {
                putExtra("id", id)
            })
        }
    }

    /**
     * id, contentStr and pic are replaced on each successful load; contentStr is later passed to
     * the save dialog.
     */
    var id = ""
    var contentStr = ""
    var pic = ArrayList<String>()
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dynamic_build_share
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun initData(savedInstanceState: Bundle?) {
        title = "创建分享"
        // Created on the main thread, so runnables posted from the download threads run where
        // views and dialogs can be touched.
        handler = Handler()
        id = intent.getStringExtra("id")
        AdgetdynamicGetGod(id)
    }

    fun AdgetdynamicGetGod(id: String) {
        // The repository is taken straight from the app component, because obtainPresenter returns
        // null.
        val model = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)
        // The network call runs on io and retries with the configured delay. The second
        // subscribeOn(mainThread) sits below doOnSubscribe, so the loading dialog is shown on the
        // main thread. doFinally hides it after success, error or disposal.
        model.AdgetdynamicGetGod(id)
        .subscribeOn(Schedulers.io())
        .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
        .doOnSubscribe { showLoading() }
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { hideLoading() }
        .subscribe(object : ErrorHandleSubscriber<AdgetdynamicGetGodResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
            override fun onNext(response: AdgetdynamicGetGodResponse) {
                // Only status 1 counts as success; any other status toasts the server's info and
                // leaves the views unfilled.
                if (response.status != 1) {
                    ToastUtils.showShort(response.info+"")
                    return
                }
                // An exception while building is printed and reported to the user, though
                // malformed data can leave the page partly filled.
                try {
                    buildView(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("数据异常，请稍后重试")
                }

            }

            // Delegates to ErrorHandleSubscriber, which hands the error to the app's
            // rxErrorHandler once the retries are used up.
            override fun onError(t: Throwable) {
                super.onError(t)
            }
        })
    }

    /**
     * Rebuilds all state from the response, and may be called again without keeping old images.
     */
    private fun buildView(response: AdgetdynamicGetGodResponse) {
        // A fresh list keeps a second load from appending to the previous images. Null pics give
        // an empty grid.
        pic = ArrayList()
        if (response.data.pics != null) {
            pic.addAll(response.data.pics)
        }
        contentStr = response.data.content
        contentTv.text = printNoNull(contentStr)
        var data = java.util.ArrayList<DynamicBuildShareImageAdapter.DynamicBuildShareImageAdapterBean>()
        pic.forEach { s ->
            data.add(DynamicBuildShareImageAdapter.DynamicBuildShareImageAdapterBean(s, true))
        }
        mDynamicBuildShareImageAdapter = DynamicBuildShareImageAdapter(R.layout.activity_dynamic_build_share_image, data)
        mDynamicBuildShareImageAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.selectIv) {
                val imageView = view as ImageView
                // The flag is flipped in place in the adapter's data, and the icon is set directly
                // on the tapped view instead of rebinding the item.
                mDynamicBuildShareImageAdapter.data[position].isChoose = !mDynamicBuildShareImageAdapter.data[position].isChoose
                if (mDynamicBuildShareImageAdapter.data[position].isChoose) {
                    imageView.setImageResource(R.drawable.sign_in_select)
                } else {
                    imageView.setImageResource(R.drawable.sign_in_unselect)
                }
                // Recounts every bean after each tap instead of adjusting a running total. With 4
                // chosen, one tap leaves 3.
                var chooseCount = 0
                for (bean in mDynamicBuildShareImageAdapter.data) {
                    if (bean.isChoose) chooseCount++
                }
                imageSelectTv.text = "已选择${chooseCount}张图片"
            }
        }
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = mDynamicBuildShareImageAdapter
        imageSelectTv.text = "已选择${data.size}张图片"
        savelocation.setOnClickListener {
            if (mDynamicBuildShareImageAdapter == null) return@setOnClickListener
            showLoading()
            // Glide's submit().get() blocks until the bitmap is ready, so the downloads must run
            // off the main thread. The chosen images are fetched one after another.
            Thread(Runnable {
                run {
                    val list = ArrayList<File>()
                    mDynamicBuildShareImageAdapter.data.forEach { bean ->
                        if (bean.isChoose) {
                            try {
                                val bitmap = Glide.with(this).asBitmap().load(bean.pic).submit().get()
                                // Each file is named by the current time in milliseconds and
                                // placed in DCIM/Camera on external storage.
                                val file = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "${System.currentTimeMillis()}.png"
                                LogUtils.e("保存图片：${file}    ${BitmapUtils.saveBitmap(bitmap, file)}")
                                list.add(File(file))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Back on the main thread, the same list of files goes to the media scan and
                    // then to the location dialog along with contentStr.
                    handler.post {
                        hideLoading()
                        // make the saved images visible in the gallery
                        ProjectFileUtils.scannerFile(this, Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera", list)
                        DynamicBuildShareLocationDialog.show(this, list, contentStr)
                    }
                }
            }).start()
        }
        weixin.setOnClickListener {
            // The WeChat check happens before any loading or downloading starts, so nothing is
            // saved when WeChat is unsupported.
            if (!ShareUtils.checkIsSupportedWeachatPay(ShareUtils.getIWXAPI())) {
                Toast.makeText(this, "您暂未安装微信,请下载安装最新版本的微信", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            showLoading()
            Thread(Runnable {
                run {
                    val list = ArrayList<File>()
                    // This repeats the save steps of savelocation, so the shared images also end
                    // up in DCIM/Camera.
                    mDynamicBuildShareImageAdapter.data.forEach { bean ->
                        if (bean.isChoose) {
                            try {
                                val bitmap = Glide.with(this).asBitmap().load(bean.pic).submit().get()
                                val file = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "${System.currentTimeMillis()}.png"
                                LogUtils.e("保存图片：${file}    ${BitmapUtils.saveBitmap(bitmap, file)}")
                                list.add(File(file))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    handler.post {
                        hideLoading()
                        ProjectFileUtils.scannerFile(this, Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera", list)
                        ToastUtils.showShort("复制成功")
                        // The text goes to the clipboard because the share call takes only the
                        // text and file list; the toast reports the copy.
                        ClipboardUtils.copyText(contentTv.text.toString())
                        try {
                            // Any exception from sharing is printed, and a toast asks the user to
                            // update WeChat.
                            ShareUtils.shareWechatFriend(this, contentTv.text.toString(), list)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            handler.post { ToastUtils.showShort("微信更新到最新版本") }
                        }
                    }
                }
            }).start()
        }
        pengyouquan.setOnClickListener {
        }
    }

    /**
     * Set in initData and used by both button threads to return to the main thread.
     */
    lateinit var handler: Handler
    /**
     * No presenter is created, so handleMessage receives nothing and loading goes through the
     * repository directly.
     */
    override fun obtainPresenter(): DynamicPresenter? {
        return null
    }

    override fun handleMessage(message: Message) {
    }

    /**
     * Assigned only in buildView. The button listeners that read it are also attached there, so it
     * is set whenever a click reaches them.
     */
    lateinit var mDynamicBuildShareImageAdapter: DynamicBuildShareImageAdapter
}
