/*
 * Screen for composing and publishing a post made of text, up to a grid of picked images, and
 * optional lists of chosen goods and forms. Images are picked with PictureSelector into a grid
 * whose last cell is an empty add placeholder, and onActivityResult writes the picks back into
 * that grid. Goods and forms arrive as sticky EventBus events from the two chooser screens.
 * Publishing first uploads every local image one after another, stores the returned paths in
 * curImagePaths, and only then calls Dynamicmaterial to send the post.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.adapter.GridImageAdapter
import cn.zennevan.www.app.net.response.ActivityFormindexResponse
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.utils.isEmptyStr
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.DynamicaddDynamicResponse
import cn.zennevan.www.mvp.model.entity.GoodsGet
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.presenter.DynamicPresenter
import cn.zennevan.www.mvp.ui.adapter.DynamicFormListChooseAdapter
import cn.zennevan.www.mvp.ui.adapter.DynamicGoodsListChooseAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened only through DynamicBuildActivityStart, which gates entry on ProjectSPUtils.getIsV().
 */
class DynamicBuildActivity : BaseActivity<DynamicPresenter>(), IView {
    private var mGridImageAdapter: GridImageAdapter? = null
    /**
     * Set by a grid click and read back in onActivityResult, so it remembers which cell the picker
     * result belongs to.
     */
    var curChooseImageIndex: Int = 0
    private lateinit var goodsListAdapter: DynamicGoodsListChooseAdapter
    private lateinit var formListAdapter: DynamicFormListChooseAdapter

    override fun handleMessage(message: Message) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dynamic_build
    }

    override fun obtainPresenter(): DynamicPresenter? {
        return null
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

    lateinit var handler: Handler

    /**
     * Sets up the publish button, the image grid seeded with one placeholder cell, and the four
     * entry points to the goods and form chooser screens.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setTitle("发动态")
        // Created here because the upload error callback posts its UI work through this handler;
        // it must exist before uploaduploadFiles runs.
        handler = Handler()
        findViewById<Button>(R.id.btnPublish).setOnClickListener {
            uploaduploadFiles()
        }
        mGridImageAdapter = GridImageAdapter(R.layout.gv_filter_image, mutableListOf())
        // The grid always starts with a single empty cell that acts as the add button.
        mGridImageAdapter?.addData(GridImageAdapter.GridImageBean("", true))
        //点击的图片
        mGridImageAdapter?.setmGridImageAdapterListener(object : GridImageAdapter.GridImageAdapterListener {
            override fun onclickItem(position: Int) {
                // Clicking the last cell allows picking every remaining slot: with two images plus
                // the placeholder the size is 3, so 9 - 3 + 1 = 7. Clicking any other cell
                // replaces that one image, so only 1 is allowed.
                val maxNum = if (position == mGridImageAdapter!!.data.size - 1) {
                    isAddPhoto = true
                    9 - (mGridImageAdapter!!.data.size) + 1
                } else 1


                //如果点击的是最后一个 可以多选 不能裁剪


                var maxChooseNum = maxNum

                // Position 8 is the ninth and final cell, so it can never take more than one
                // image.
                if (position == 8)
                    maxChooseNum = 1

                // Cropping is offered only when a single image is being picked.
                val enableCrop = maxChooseNum <= 1

                curChooseImageIndex = position;

                PictureSelector.create(this@DynamicBuildActivity)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxChooseNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(enableCrop)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .freeStyleCropEnabled(true)// 是否裁剪自由比例
                    .minimumCompressSize(100)// 最小压缩大小
                    .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
            }
        })

        //图片选择的九宫格
        val rvLayoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.PersonSetActivityImageRv).layoutManager = rvLayoutManager
        findViewById<RecyclerView>(R.id.PersonSetActivityImageRv).adapter = mGridImageAdapter
        findViewById<LinearLayout>(R.id.goodsNoneHintLL).setOnClickListener {
            GoodsListChooseActivity.startGoodsListActivity(this, true)
        }
        findViewById<LinearLayout>(R.id.addRecommendGoodsLL).setOnClickListener {
            GoodsListChooseActivity.startGoodsListActivity(this, true)
        }

        findViewById<LinearLayout>(R.id.formNoneHintLL).setOnClickListener {
            ChooseFormActivity.startChooseFormActivity(this, true)
        }

        findViewById<LinearLayout>(R.id.addRecommendFormsLL).setOnClickListener {
            ChooseFormActivity.startChooseFormActivity(this, true)
        }

    }

    //是否添加的照片
    var isAddPhoto = false


    var goodsList = ArrayList<GoodsGet.DataBean>()
    /**
     * Shows the chosen goods and swaps the empty hint for the add row when the list has entries.
     * The adapter wraps the list it is given, and onMessageEvent passes the goodsList field
     * itself, so the removals below change both at once.
     */
    private fun showGoodsList(list: ArrayList<GoodsGet.DataBean>) {
        if (list.size > 0) {
            findViewById<LinearLayout>(R.id.goodsNoneHintLL).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addRecommendGoodsLL).visibility = View.VISIBLE
        }
        goodsListAdapter = DynamicGoodsListChooseAdapter(R.layout.item_video_goods_list_choose, list)
        // A child click deletes that goods entry and brings back the empty hint once nothing is
        // left.
        goodsListAdapter.setOnItemChildClickListener { adapter1, view, position ->
            goodsList.removeAt(position)
            goodsListAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.goodsChooseTv).text = "已推荐${list.size}个商品"

            if (goodsList.size == 0) {
                findViewById<LinearLayout>(R.id.goodsNoneHintLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addRecommendGoodsLL).visibility = View.GONE
            }

        }
        findViewById<RecyclerView>(R.id.goodsRv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.goodsRv).setItemViewCacheSize(10000);
        findViewById<RecyclerView>(R.id.goodsRv).adapter = goodsListAdapter
        findViewById<TextView>(R.id.goodsChooseTv).text = "已推荐${list.size}个商品"
    }

    var formList = ArrayList<ActivityFormindexResponse.DataBean>()
    /**
     * Same flow as showGoodsList, applied to forms. formList is the list backing the adapter.
     */
    private fun showFormsList(list: ArrayList<ActivityFormindexResponse.DataBean>) {
        if (list.size > 0) {
            findViewById<LinearLayout>(R.id.formNoneHintLL).visibility = View.GONE
            findViewById<LinearLayout>(R.id.addRecommendFormsLL).visibility = View.VISIBLE
        }
        formListAdapter = DynamicFormListChooseAdapter(R.layout.item_form_list_choose, list)
        formListAdapter.setOnItemChildClickListener { adapter1, view, position ->
            formList.removeAt(position)
            formListAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.formChooseTv).text = "已推荐${list.size}个表单"

            if (formList.size == 0) {
                findViewById<LinearLayout>(R.id.formNoneHintLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addRecommendFormsLL).visibility = View.GONE
            }

        }
        findViewById<RecyclerView>(R.id.formRv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.formRv).setItemViewCacheSize(10000);
        findViewById<RecyclerView>(R.id.formRv).adapter = formListAdapter
        findViewById<TextView>(R.id.formChooseTv).text = "已推荐${list.size}个表单"
    }

    /**
     * Sticky, so a result posted by a chooser screen is delivered even if it was sent before this
     * subscriber registered. It runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        if ("GOODSGETList" == event.action) {
            try {
                // If the cast throws, goodsList keeps its previous value and the list is redrawn
                // from that.
                goodsList = event.data as ArrayList<GoodsGet.DataBean>
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                showGoodsList(goodsList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if ("POST_FORM_LIST_TASK" == event.action) {
            try {
                formList = event.data as ArrayList<ActivityFormindexResponse.DataBean>
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                showFormsList(formList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //当前选择的图片路径
    var curImagePaths: ArrayList<String> = ArrayList()

    /**
     * Only successful results for PictureConfig.CHOOSE_REQUEST are handled, and an empty selection
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 返回图片选择多张图片
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size <= 0)
                return
            // A single pick fills the cell at curChooseImageIndex, preferring the cropped path
            // over the real path.
            if (selectList.size == 1) {
                var path: String? = selectList[0].cutPath
                if (path == null || isEmptyStr(path))
                    path = selectList[0].realPath
                if (path == null || isEmptyStr(path)) {
                    ToastUtils.showShort("选择错误")
                    return
                }
                LogUtils.e("当前选择的：" + path)
                mGridImageAdapter!!.getItem(curChooseImageIndex)!!.path = path
                mGridImageAdapter!!.getItem(curChooseImageIndex)!!.isLocalFile = true

                // If the filled cell was the placeholder and the grid is still under MaxNumber, a
                // new placeholder is appended so more images can be added.
                if (curChooseImageIndex == mGridImageAdapter!!.data.size - 1 && mGridImageAdapter!!.data.size < mGridImageAdapter!!.MaxNumber)
                    mGridImageAdapter!!.addData(GridImageAdapter.GridImageBean("", true))
                mGridImageAdapter!!.notifyItemChanged(curChooseImageIndex)

            } else if (selectList.size > 1) {
                val adds: ArrayList<GridImageAdapter.GridImageBean> = ArrayList()
                for (item in selectList) {
                    val path = item.realPath
                    adds.add(GridImageAdapter.GridImageBean(path, true))
                }
                mGridImageAdapter!!.remove(mGridImageAdapter!!.data.size - 1)
                mGridImageAdapter!!.addData(adds)
                if (mGridImageAdapter!!.data.size < mGridImageAdapter!!.MaxNumber)
                    mGridImageAdapter!!.addData(GridImageAdapter.GridImageBean("", true))
            }
        }
    }

    /**
     * Rebuilt from goodsList and formList on every Dynamicmaterial call.
     */
    var goodsIds: MutableList<String> = mutableListOf()
    var formIds: MutableList<String> = mutableListOf()

    //上传图片
    private fun uploaduploadFiles() {

        if (StringUtils.isEmpty(findViewById<EditText>(R.id.contentEt).text.toString())) {
            ToastUtils.showShort("请说点什么吧")
            return
        }

        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
        val mModel = mRepositoryManager.createRepository(CommonRepository::class.java)
        var endUpload: UploadImageFile? = null
        val fileUrls: ArrayList<String> = ArrayList()
        var isError = false
        val uploadFiles: ArrayList<File> = ArrayList()
        for (item in mGridImageAdapter!!.data) {
            if (item.isLocalFile && !StringUtils.isEmpty(item.path)) {
                uploadFiles.add(File(item.path))
            }
        }
        // With nothing to upload, the post is sent straight away. Dynamicmaterial then relies on
        // whatever curImagePaths still holds from an earlier successful upload.
        if (uploadFiles.size <= 0) {
            Dynamicmaterial()
            return
        }
        val t = uploadFiles.iterator()
        var upload: File
        val list: MutableList<Observable<UploadImageFile>> = mutableListOf()
        while (t.hasNext()) {
            // A file whose upload call throws while the request is being built is only logged. It
            // is left out of the list but still counts in uploadFiles.size.
            try {
                upload = t.next()
                LogUtils.e("file:" + upload.absolutePath)
                list.add(mModel.upImageFile(upload))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        showLoading()
        curImagePaths.clear()
        // concat subscribes to the uploads one after another, in grid order, so the collected
        // paths keep the order of the images.
        Observable.concat(list)
            .subscribe(object : Observer<UploadImageFile> {
                override fun onSubscribe(d: Disposable) {
                }

                // A reply with status 0 is remembered so that onComplete can report its info.
                // Every non-empty returned path is collected.
                override fun onNext(t: UploadImageFile) {
                    if (t.status == 0) {
                        endUpload = t
                    }

                    LogUtils.e("t: $t")
                    if (!StringUtils.isEmpty(t.path))
                        fileUrls.add(t.path)
                }

                // UI work here goes through the handler, so the dialog and toast run on the thread
                // that created it.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    isError = true
                    handler.post {
                        hideLoading()
                        ToastUtils.showShort("图片上传失败，请重新保存")
                    }
                }

                override fun onComplete() {
                    hideLoading()
                    LogUtils.e("事件的完成 isError:$isError")
                    // Any status-0 reply stops publishing and shows that reply's message.
                    if (endUpload?.status == 0) {
                        ToastUtils.showShort(endUpload?.info)
                        return
                    }
                    // Every file must yield a path. For example, three files but only two returned
                    // paths count as a failure, and nothing is posted.
                    if (isError || (fileUrls.size != uploadFiles.size)) {
                        ToastUtils.showShort("图片上传失败，请重新保存")
                    } else {
                        curImagePaths.clear()
                        curImagePaths.addAll(fileUrls)
                        Dynamicmaterial()
                    }
                }
            })
    }

    /**
     * Sends the post. It needs at least one uploaded path and non-empty text, and finishes the
     * screen when the server returns status 1.
     */
    fun Dynamicmaterial() {

        // Cleared first so that repeated publish attempts do not pile up duplicate ids.
        goodsIds.clear()

        formIds.clear()

        if (curImagePaths.size <= 0) {
            ToastUtils.showShort("请先上传图片")
            return
        }
        if (StringUtils.isEmpty(findViewById<EditText>(R.id.contentEt).text.toString())) {
            ToastUtils.showShort("请说点什么吧")
            return
        }

        // Paths are joined with a trailing separator after each one, so ["a", "b"] becomes
        // "a--b--".
        val buffer = StringBuffer()
        for (item in curImagePaths) {
            buffer.append(item)
            buffer.append("--")
        }

        if (goodsList.size != 0) {
            goodsList.map { goodsIds.add(it.id) }
        }
        if (formList.size != 0) {
            formList.map { formIds.add(it.id) }
        }


        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
        val mModel = mRepositoryManager.createRepository(CommonRepository::class.java)
        // The request runs on the io scheduler and is retried with a delay using the Constant
        // settings. showLoading runs on the main thread at subscribe time, and hideLoading runs in
        // doFinally whether the request succeeds or fails.
        mModel.DynamicaddDynamic(
            findViewById<EditText>(R.id.contentEt).text.toString(),
            buffer.toString(),
            goodsIds.toTypedArray(),
            formIds.toTypedArray()
        )
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe { disposable -> showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .subscribe(
                object : ErrorHandleSubscriber<DynamicaddDynamicResponse>(
                    ArtUtils.obtainAppComponentFromContext(
                        this
                    ).rxErrorHandler()
                ) {
                    override fun onNext(response: DynamicaddDynamicResponse) {
                        ToastUtils.showShort("" + response.info)
                        // The reply's info is always shown, but only status 1 closes the screen.
                        if (response.status == 1)
                            finish()
                    }
                })
    }

    companion object {
        /**
         * When getIsV() is false, a dialog is shown instead and the screen is not opened.
         */
        fun DynamicBuildActivityStart(mContext: Activity) {
            if (!ProjectSPUtils.getIsV()) {
                ProjectUtils.showRenZhengDialg(mContext)
                return
            }
            mContext.startActivity(Intent(mContext, DynamicBuildActivity::class.java))
        }
    }
}
