/*
 * Lets the user attach up to nine images to a live-room report, upload them and submit the report
 * with typed text. The three intent extras are read once at start; a three-column grid shows the
 * picked images followed by an "add" placeholder, and tapping any cell opens PictureSelector.
 * onActivityResult writes the picks into the grid, using curChooseImageIndex, which the tap
 * handler sets before launching the picker. The button uploads every local image one after
 * another, and only when all succeed does it store the returned paths in curImagePaths and call
 * Dynamicmaterial to send the report.
 */
package cn.zennevan.www.mvp.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.adapter.GridImageAdapter
import cn.zennevan.www.app.adapter.GridImageAdapter.GridImageBean
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.net.response.live_tipOffResponse
import cn.zennevan.www.app.utils.isEmptyStr
import cn.zennevan.www.databinding.ActivityLiveJuBaoImgBinding
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.UploadImageFile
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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import java.io.File

/**
 * 直播举报图片上传
 */
class LiveJuBaoImageActivity : MyBaseViewBindingActivity<ActivityLiveJuBaoImgBinding,BaseViewModel>() {

    /**
     * Backs the image grid; its data list is expected to end with the empty-path placeholder, and
     * the picker logic relies on the last index being that slot.
     */
    private var mGridImageAdapter: GridImageAdapter? = null

    var id = ""

    var typeId = ""//举报类型
    var otherMessage = ""//直播间信息

    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {
        setTitle("举报")

        // The `!!` throws if an extra is missing; startLiveJuBaoImageActivity always puts all
        // three keys.
        id = intent.getStringExtra("id")!!
        typeId = intent.getStringExtra("type")!!
        otherMessage = intent.getStringExtra("Source")!!

        viewDataBinding!!.xiayibuBt.setOnClickListener {
            uploaduploadFiles()
        }

        mGridImageAdapter = GridImageAdapter(R.layout.gv_filter_image, ArrayList())
        // 末尾的添加按钮
        mGridImageAdapter!!.addData(GridImageBean(
            "",
            true
        ))
        mGridImageAdapter!!.setmGridImageAdapterListener(object :GridImageAdapter.GridImageAdapterListener{
            override fun onclickItem(position: Int) {
                val max : Int
                // Only the last cell (the add slot) allows multi-select: max = 10 - size, so with
                // two images plus the slot (size 3) up to 7 more can be picked, keeping the total
                // at nine. Any other cell replaces a single image.
                if (position == mGridImageAdapter!!.data.size -1){
                    max = 9 - mGridImageAdapter!!.data.size + 1
                    isAddPhoto = true
                }else{
                    max = 1
                }
                val _max: Int
                // Index 8 is the ninth cell, the last one the grid may hold, so the limit there is
                // forced to one.
                if (position ==  8){
                    _max = 1
                }else{
                    _max = max
                }
                // 只选一张时才裁剪
                val openClickAlbum = _max <= 1

                // Read back in onActivityResult to know which cell the result belongs to.
                curChooseImageIndex = position

                PictureSelector.create(this@LiveJuBaoImageActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(_max)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(openClickAlbum)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// 列表加载图片的宽高
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })

        // Three columns, vertical scrolling.
        val manager = GridLayoutManager(this,3,RecyclerView.VERTICAL,false)
        findViewById<RecyclerView>(R.id.PersonSetActivityImageRv).layoutManager = manager
        findViewById<RecyclerView>(R.id.PersonSetActivityImageRv).adapter = mGridImageAdapter

    }


    var isAddPhoto = false
    var curChooseImageIndex = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK ){
            if (requestCode == PictureConfig.CHOOSE_REQUEST){
                // 图片选择
                val result = PictureSelector.obtainMultipleResult(data)
                // An empty selection leaves the grid unchanged.
                if (result.size <= 0){
                    return
                }
                // A single pick may come from any cell, and cropping was enabled for it, so the
                // cut path is tried first.
                if (result.size == 1){
                    // 选择一张时替换当前位置的图片
                    var choosePath = result[0].cutPath
                    if (choosePath == null || isEmptyStr(choosePath)){
                        choosePath = result[0].realPath// 没有裁剪路径时用原图路径
                    }
                    if (choosePath == null || isEmptyStr(choosePath)){
                        ToastUtils.showShort("选择错误")
                        return
                    }
                    LogUtils.e("当前选择的："+choosePath)

                    // 更新展示
                    val bean = mGridImageAdapter!!.getItem(curChooseImageIndex)!!
                    bean.path = choosePath
                    bean.isLocalFile = true

                    // If the replaced cell was the add slot, it now holds an image, so a new add
                    // slot is appended unless the grid has reached MaxNumber.
                    if (curChooseImageIndex == mGridImageAdapter!!.data.size -1){
                        if (mGridImageAdapter!!.data.size < mGridImageAdapter!!.MaxNumber){
                            mGridImageAdapter!!.addData(GridImageBean("", true))
                        }
                    }
                    mGridImageAdapter!!.notifyItemChanged(curChooseImageIndex)
                }else if (result.size > 1){

                    // 去掉添加按钮，添加图片列表
                    val array = ArrayList<GridImageBean>()
                    // Multi-select runs with cropping off, so the real path is used for each item.
                    for (item in result) {
                        val realPath = item.realPath
                        array.add(GridImageBean(realPath, true))
                    }

                    // More than one result can only come from the add slot, which is the last
                    // item; it is removed so the new images follow the existing ones, and it is
                    // re-added below if room remains.
                    mGridImageAdapter!!.remove(mGridImageAdapter!!.data.size -1)
                    mGridImageAdapter!!.addData(array)


                    //添加添加按钮
                    if (mGridImageAdapter!!.data.size < mGridImageAdapter!!.MaxNumber){
                        mGridImageAdapter!!.addData(GridImageBean("", true))
                    }

                }



            }
        }
    }

    /**
     * 已上传图片的地址
     */

    var curImagePaths = ArrayList<String>()


    /**
     * Collects local image files from the grid, uploads them one at a time, and on full success
     * hands the returned paths to Dynamicmaterial.
     */
    @SuppressLint("CheckResult")
    private fun uploaduploadFiles() {
        val repository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(
                CommonRepository::class.java
            )
        // Paths the server returned, in upload order, so they follow the grid order.
        val fileUrls = ArrayList<String>()

        val files = ArrayList<File>()
        // The placeholder has an empty path, so it is skipped here.
        mGridImageAdapter!!.data.forEach {
            if (it.isLocalFile && !StringUtils.isEmpty(it.path)){
                files.add(File(it.path))
            }
        }

        // Without any local image there is nothing to upload and no report is sent.
        if (files.size <= 0){
            ToastUtils.showShort("至少选择一张图片")
            return
        }

        // Set only in onError; after an error Rx delivers no onComplete, so the failure toast
        // there comes from onError.
        var isError = false// 有文件上传失败

        val list = ArrayList<Observable<UploadImageFile>>()
        files.forEach {
            try {
                LogUtils.e("file:"+it.absolutePath)
                // If building a request throws, the file is skipped; the list then holds fewer
                // uploads than files, so the count check in onComplete fails and the report is not
                // sent.
                list.add(repository.upImageFile(it))
            }catch (e : java.lang.Exception){
                e.printStackTrace()
            }

        }

        // Holds the last response with status 0, if any.
        var endUpload : UploadImageFile? = null
        showLoading()
        // Clears paths from an earlier attempt so a failed retry can't submit stale URLs.
        curImagePaths.clear()
        // concat subscribes to each upload only after the previous one completes, so uploads run
        // in sequence and responses arrive in file order.
        Observable.concat(list)
            .subscribe(object : Observer<UploadImageFile>{
                override fun onComplete() {
                    hideLoading()
                    LogUtils.e("事件的完成 isError:$isError")
                    // A server-side rejection of any file stops the flow and shows that response's
                    // message.
                    if (endUpload != null && endUpload!!.status == 0){
                        ToastUtils.showShort(endUpload!!.info)
                        return
                    }
                    // 上传成功
                    if (!isError
                        && fileUrls.size == files.size){

                        curImagePaths.clear()
                        curImagePaths.addAll(fileUrls)
                        Dynamicmaterial()
                    }else{
                        ToastUtils.showShort("图片上传失败，请重新保存")
                    }
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: UploadImageFile) {
                    if (t.status == 0){// status 为 0 表示上传失败，完成时提示
                        endUpload = t
                    }
                    LogUtils.e("t: $t")
                    if (!StringUtils.isEmpty(t.path)){
                        fileUrls.add(t.path)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    isError = true
                    // Loading is hidden and the toast is shown through mHandler.
                    mHandler.post(object :Runnable{
                        override fun run() {
                            hideLoading()
                            ToastUtils.showShort("图片上传失败，请重新保存")
                        }
                    })

                }
            })
    }
    /*
   *提交举报
   * */
    fun Dynamicmaterial() {
        // Guards direct calls made before any successful upload.
        if (curImagePaths.size <= 0){
            ToastUtils.showShort("请先上传图片")
            return
        }
        // Joins the paths with commas and drops the trailing one: ["a", "b"] gives "a,b," and then
        // "a,b".
        val sb = StringBuffer()

        curImagePaths.forEach {
            sb.append(it).append(",")
        }
        try {
            if (sb.length > 0){
                sb.deleteCharAt(sb.length -1)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }


        val repository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(
                CommonRepository::class.java
            )
        // Arguments are the extras, an empty string, the joined image paths and the entered text.
        // The request runs on io; the later subscribeOn(mainThread) only affects doOnSubscribe, so
        // showLoading runs on the main thread. Failed attempts are retried with a delay, and
        // doFinally hides the loader on both success and error.
        repository.live_tipOff(
            id,
            typeId,
            otherMessage,
            "",
            sb.toString(),
            viewDataBinding!!.contentEt.text.toString()
        ).subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(Consumer {
                //显示进度条
                showLoading()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                //隐藏进度条
                hideLoading()
            }
            .subscribe(object : ErrorHandleSubscriber<live_tipOffResponse>(
                ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()){

                // Errors after the retries run out go to the app's rxErrorHandler rather than to
                // this class.
                override fun onNext(response: live_tipOffResponse) {
                    // The server message is shown whatever the status.
                    ToastUtils.showShort(response.info+"")
                    // Only status 1 counts as success; any other status keeps the screen open so
                    // the user can submit again.
                    if (response.status == 1) {
                        ToastUtils.showShort("举报成功，等待后台人员核实处理")
                        finish()
                    }
                }
            })
    }

    /**
     * The screen uses no view model; all state lives in this activity.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * Layout that supplies the binding's button, the text field and the grid RecyclerView.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_live_ju_bao_img
    }

    companion object {
        /**
         * The extra keys "id", "type" and "Source" must match the keys read in
         * myBaseActivityInitData.
         */
        fun startLiveJuBaoImageActivity(
            context: Context,
            s:String,
            typeId:String,
            otherMessage : String

        ) {
            context.startActivity(
                Intent(context, LiveJuBaoImageActivity::class.java)
                    .putExtra("id", s)
                    .putExtra("type", typeId)
                    .putExtra("Source", otherMessage)
            )
        }
    }

}
