/*
 * Shows the user's card photos in a two-column grid and lets them select and delete photos,
 * reorder them by dragging, and add new ones. CardbasicInfo loads the card details, fills pics and
 * picList, and hands the list to the adapter. Delete, sort-confirm and upload each build
 * curImagePaths, and saveCardbasicInfo writes that list into CardbasicInfoUtils' shared response
 * and saves it. A successful save reloads through CardbasicInfo, which resets the selection UI.
 * selectNum, isManage and each item's isChoose flag are kept in step by the click handlers, and
 * the adapter cell binding reads them.
 */
package cn.zennevan.www.mvp.ui.activity

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.adapter.GridImageAdapter
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.dialogs.MyPopDialog
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.utils.CardbasicInfoUtils
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.app.utils.DividerGridItemDecoration
import cn.zennevan.www.app.view.CustomRounderImageView
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.PhotosListBean
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.presenter.RedBookPresenter

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.data.OnImagePickCompleteListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File

import kotlinx.android.synthetic.main.activity_show_display.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.EventBus

class ShowDisplayActivity : MyBaseActivity(), View.OnClickListener {


    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_show_display
    /**
     * Sets up the status bar, the click targets and the grid, then starts the load. initAdapter
     * must run before CardbasicInfo because the load callback calls mAdapter!! directly.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.viewBar))
            .init()
        // The handler is created here; the upload error path posts to it and onDestroy clears it.
        handler = Handler()

        tvManage.setOnClickListener(this)
        ivChooseAll.setOnClickListener(this)
        tvChooseAll.setOnClickListener(this)
        tvDelete.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvAdd.setOnClickListener(this)
        ivAddPic.setOnClickListener(this)
        tvTip.setOnClickListener(this)
        tvSure.setOnClickListener(this)


        initAdapter()

        CardbasicInfo()
    }

    lateinit var handler: Handler

    /**
     * Holds the running upload chain so onDestroy can dispose it and stop callbacks from reaching
     * a destroyed screen.
     */
    private var uploadDisposable: Disposable? = null

    override fun onDestroy() {
        uploadDisposable?.dispose()
        // handler is lateinit, so this check avoids an access exception if initData never assigned
        // it.
        if (::handler.isInitialized) handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Read by the cell binding to show or hide each tile's choose icon, so a change here needs
     * notifyDataSetChanged to take effect.
     */
    var isManage = false
    var isChooseAll = false

    var mAdapter: BaseItemDraggableAdapter<PhotosListBean.Data, BaseViewHolder>? = null
    var mItemTouchHelper: ItemTouchHelper? = null

    /**
     * Counts items whose isChoose is true. Per-tile clicks change it by one; select-all and the
     * mode switches set it outright.
     */
    var selectNum = 0// 已选择数量

    var mCardbasicInfoResponse: CardbasicInfoResponse = CardbasicInfoResponse()//个人卡片详情

    /**
     * Upper limit on photos. The picker allows maxCount minus the current count, so a card with 4
     * photos may pick up to 5 more.
     */
    var maxCount = 9
    /**
     * Raw photo URLs from the last load, blank entries included; the upload path puts these after
     * the newly uploaded URLs.
     */
    var pics = ArrayList<String>()
    var picList = ArrayList<PhotosListBean.Data>()
    /**
     * The list that saveCardbasicInfo sends. Delete fills it with the unselected photos,
     * sort-confirm with the adapter order, and upload with new plus existing URLs.
     */
    var curImagePaths = ArrayList<String>()

    /**
     * Fetches the card details and rebuilds the grid. Each successful response resets the
     * selection count, the delete label, the select-all icon and the bottom bar.
     */
    fun CardbasicInfo() {
        CardbasicInfoUtils.getCardbasicInfo(
            this,
            this,
            object : CardbasicInfoUtils.GetCardbasicInfoCallBack {
                override fun getCardbasicInfo(response: CardbasicInfoResponse) {
                    removeFirstView()
                    mCardbasicInfoResponse = response//个人卡片详情

                    // A status other than 1 or missing data shows an error toast and closes the
                    // screen, since nothing below can run without data.
                    if (mCardbasicInfoResponse == null || mCardbasicInfoResponse.status != 1 || mCardbasicInfoResponse.data == null) {
                        ToastUtils.showShort(getString(R.string.net_data_err))
                        finish()
                    } else {

                        tvManage.text = "管理"

                        selectNum = 0
                        tvDelete.text = "删除"
                        rlBottom.visibility = View.GONE
                        pics.clear()
                        picList.clear()
                        isChooseAll = false
                        ivChooseAll.setImageResource(R.drawable.sign_in_unselect)

                        if (mCardbasicInfoResponse.data.photos != null && mCardbasicInfoResponse.data.photos.size > 0) {
                            pics.addAll(mCardbasicInfoResponse.data.photos)

                            llEmpty.visibility = View.GONE
                            rlTip.visibility = View.VISIBLE
                            recyclerView.visibility = View.VISIBLE

                            // The add button is hidden once the raw list has 9 or more entries,
                            // matching maxCount.
                            if(mCardbasicInfoResponse.data.photos.size >= 9){
                                ivAddPic.visibility = View.GONE
                            }else{
                                ivAddPic.visibility = View.VISIBLE
                            }

                            // Blank URLs are skipped, so picList can be shorter than pics. With 3
                            // entries where one is blank, the grid shows 2 tiles.
                            for (pic in mCardbasicInfoResponse.data.photos) {
                                if (StringUtils.isEmpty(pic)) continue
                                val data = PhotosListBean.Data("")
                                data.pic = pic
                                data.name = ""
                                data.isChoose = false
                                picList.add(data)
                            }
                            Log.e("相片", "个数= " + picList.size)
                            mAdapter!!.setNewData(picList)
                        } else {
                            llEmpty.visibility = View.VISIBLE
                            rlTip.visibility = View.GONE

                            ivAddPic.visibility = View.GONE
                            recyclerView.visibility = View.GONE
                        }

                        // The count label uses the raw list size, so blank entries are counted
                        // here even though they get no tile.
                        tvCount.text = (mCardbasicInfoResponse.data.photos?.size ?: 0).toString() + "张图片"
                    }

                }
            })

    }

    /**
     * Builds a two-column vertical grid with 8dp spacing and a draggable adapter. Dragging is
     * attached but left disabled until sort mode turns it on.
     */
    private fun initAdapter() {
        val manager =
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager
        val spaceDecoration = DividerGridItemDecoration(
            2,
            DeviceUtils.dpToPixel(mContext, 8f).toInt(),
            DeviceUtils.dpToPixel(mContext, 8f).toInt(), true
        )
        recyclerView.addItemDecoration(spaceDecoration)

        mAdapter = object : BaseItemDraggableAdapter<PhotosListBean.Data, BaseViewHolder>(
            R.layout.item_album_detail, ArrayList<PhotosListBean.Data>()
        ) {
            override fun convert(helper: BaseViewHolder, item: PhotosListBean.Data) {
                helper.getView<TextView>(R.id.tvName).visibility = View.GONE

                val ivImg: CustomRounderImageView = helper.getView(R.id.image)
                val ivChoose = helper.getView<ImageView>(R.id.ivChoose)
                helper.setVisible(R.id.llName, false)
                // Choose icons appear only in manage mode.
                if (isManage) {
                    ivChoose.visibility = View.VISIBLE
                } else {
                    ivChoose.visibility = View.GONE
                }
                // A selected tile shows the selected icon and a dark mask over the image; an
                // unselected tile shows the normal icon and a transparent mask.
                if (item.isChoose) {
                    helper.setImageResource(R.id.ivChoose, R.drawable.sign_in_select)
                    ivImg.setMaskColor(mContext.resources.getColor(R.color.color_99000000))
                } else {
                    helper.setImageResource(R.id.ivChoose, R.drawable.icon_xc_normal)
                    ivImg.setMaskColor(mContext.resources.getColor(R.color.transparent))
                }

                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                    mContext, ImageConfigImpl
                        .builder()
                        .url(item.pic)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(ivImg)
                        .build()
                )
                // Toggles this item and moves selectNum by one, then updates the delete label. For
                // example, selecting three tiles shows "删除（3）". The whole list is rebound so the
                // mask and icon refresh.
                ivChoose.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (item.isChoose) {
                            item.isChoose = false
                            selectNum--
                        } else {
                            selectNum++
                            item.isChoose = true
                        }

                        if (selectNum == 0) {
                            tvDelete.text = "删除"
                        } else {
                            tvDelete.text = "删除（$selectNum）"
                        }

                        notifyDataSetChanged()
                    }
                })

                // Opens a preview popup that gets a copy of every adapter item, type 1, and starts
                // at this tile's current adapter position.
                ivImg.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val listUrls: ArrayList<PhotosListBean.Data> =
                            ArrayList<PhotosListBean.Data>()
                        val size: Int = mAdapter!!.getData().size
                        for (i in 0 until size) {
                            listUrls.add(mAdapter!!.getData().get(i))
                        }
                        val popDialog =
                            MyPopDialog(mContext)
                        popDialog.setUrlList(listUrls)
                        popDialog.setType(1)
                        popDialog.setCurPosition(helper.adapterPosition)
                        XPopup.Builder(mContext)
                            .asCustom(popDialog)
                            .show()

                    }
                })

            }
        }
        recyclerView.adapter = mAdapter

        // The callback drives item moves inside the adapter's data. All four directions are
        // allowed because items can move sideways as well as up and down in a grid.
        val callback = ItemDragAndSwipeCallback(mAdapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(recyclerView!!)
        callback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        // Drag stays off until the tvTip handler enables it, so a long press in normal or manage
        // mode does not reorder tiles.
        mAdapter!!.disableDragItem()
        mAdapter!!.setOnItemDragListener(object : OnItemDragListener {
            var formIndex = 0
            var toIndex = 0
            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
                toIndex = source!!.adapterPosition
                formIndex = target!!.adapterPosition
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }
        })
    }

    /**
     * Pairs a local file with its index in the list passed to uploadImage.
     */
    class DownImageBean(var file: File, var index: Int) {

    }

    /**
     * Handles the screen's buttons. Manage mode (select and delete) and sort mode (drag to
     * reorder) are kept apart: entering either one leaves the other.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ivBack -> {
                finish()
            }

            R.id.tvManage -> {
                // The mode is read from the button's text, not from isManage, so the text must
                // stay exactly "管理" or "取消" for the toggle to work.
                if ("管理" == tvManage.text.toString()) {
                    tvManage.text = "取消"
                    isManage = true
                    rlBottom.visibility = View.VISIBLE

                    ivAddPic.visibility = View.GONE

                    // A visible tvSure means sort mode is active. Entering manage mode turns
                    // dragging off and puts the sort prompt back.
                    if (tvSure.visibility == View.VISIBLE) {
                        mAdapter!!.disableDragItem()
                        ivTip.visibility = View.VISIBLE
                        tvTip.text = "图片排序"
                        tvSure.visibility = View.GONE
                    }
                } else {
                    tvManage.text = "管理"
                    isManage = false
                    rlBottom.visibility = View.GONE

                    // Leaving manage mode restores the add button under the same 9-photo limit and
                    // clears every selection.
                    if((mCardbasicInfoResponse.data.photos?.size ?: 0) >= 9){
                        ivAddPic.visibility = View.GONE
                    }else{
                        ivAddPic.visibility = View.VISIBLE
                    }

                    selectNum = 0
                    ivChooseAll.setImageResource(R.drawable.sign_in_unselect)
                    for (data in mAdapter!!.data) {
                        data.isChoose = false
                    }
                    tvDelete.text = "删除"
                }
                mAdapter!!.notifyDataSetChanged()
            }

            // Flips select-all and applies it to every item. selectNum becomes the full item
            // count, or 0.
            R.id.ivChooseAll, R.id.tvChooseAll -> {

                isChooseAll = !isChooseAll
                if (isChooseAll) {
                    ivChooseAll.setImageResource(R.drawable.sign_in_select)
                } else {
                    ivChooseAll.setImageResource(R.drawable.sign_in_unselect)
                }
                for (data in mAdapter!!.getData()) {
                    data.isChoose = isChooseAll
                }
                selectNum = if (isChooseAll) mAdapter!!.getData().size else 0
                if (selectNum == 0) {
                    tvDelete.text = "删除"
                } else {
                    tvDelete.text = "删除（$selectNum）"
                }
                mAdapter!!.notifyDataSetChanged()

            }

            R.id.tvDelete -> {

                curImagePaths.clear()
                // With nothing selected, only a toast appears and no dialog is shown.
                if (selectNum == 0) {
                    ToastUtils.showShort("请先选择图片")
                } else {
                    // Keeps the unselected photos in their grid order; the selected ones are left
                    // out. With 5 photos and 2 selected, 3 are saved. The save runs only after the
                    // user confirms in the dialog.
                    for (data in mAdapter!!.getData()) {
                        if (!data.isChoose) curImagePaths.add(data.pic)
                    }

                    val dialog = MaterialDialog(this)
                    dialog.title(text = "提示").message(text = "请确认是否删除，不可恢复哦")
                        .positiveButton(text = "确定") {
                            saveCardbasicInfo()
                        }.negativeButton(text = "取消") {
                        }
                    dialog.show()
                }
            }
            // Opens a multi-image picker with 4 columns and the camera, images only, GIFs
            // excluded, capped by the remaining room under maxCount.
            R.id.tvAdd, R.id.ivAddPic -> {
                ImagePicker.withMulti(RedBookPresenter())
                    .setColumnCount(4)
                    .setMaxCount(maxCount - (mCardbasicInfoResponse.data.photos?.size ?: 0))
                    .showCamera(true)
                    .mimeTypes(MimeType.ofImage())
                    .filterMimeTypes(MimeType.GIF)
                    .pick(this, object : OnImagePickCompleteListener {
                        override fun onImagePickComplete(items: java.util.ArrayList<ImageItem>) {
                            val images = java.util.ArrayList<GridImageAdapter.GridImageBean>()
                            var i = 0
                            val size = items.size
                            while (i < size) {
                                val data = PhotosListBean.Data("")
                                data.pic = items[i].path
                                data.name = ""
                                data.isChoose = false
                                // Each picked path is marked as a local file; uploadImage skips
                                // entries that are not local.
                                images.add(GridImageAdapter.GridImageBean(items[i].path, true))
                                i++
                            }


                            uploadImage(images)
                        }

                    })
            }
            // Enters sort mode by enabling drag through mItemTouchHelper. It also leaves manage
            // mode and clears all selections, so sorting never runs with tiles selected.
            R.id.tvTip -> {

                mAdapter!!.enableDragItem(mItemTouchHelper!!, 0)
                ivTip.visibility = View.GONE
                tvTip.text = "长按图片可移动顺序"
                tvSure.visibility = View.VISIBLE
                tvManage.text = "管理"
                isManage = false
                rlBottom.visibility = View.GONE
                ivAddPic.visibility = View.GONE
                selectNum = 0
                ivChooseAll.setImageResource(R.drawable.sign_in_unselect)
                for (data in mAdapter!!.data) {
                    data.isChoose = false
                }
                tvDelete.text = "删除"

                mAdapter!!.notifyDataSetChanged()

            }

            // Confirms the new order: it turns dragging off, restores the sort prompt and the add
            // button, and saves the adapter's current order as the photo list.
            R.id.tvSure -> {//确认

                if((mCardbasicInfoResponse.data.photos?.size ?: 0) >= 9){
                    ivAddPic.visibility = View.GONE
                }else{
                    ivAddPic.visibility = View.VISIBLE
                }

                mAdapter!!.disableDragItem()
                ivTip.visibility = View.VISIBLE
                tvTip.text = "图片排序"
                tvSure.visibility = View.GONE

                curImagePaths.clear()
                for (data in mAdapter!!.data) {
                    curImagePaths.add(data.pic)
                }
                saveCardbasicInfo()
            }

        }
    }
    /**
     * Uploads the local files one after another with Observable.concat, in list order, and handles
     * the results on the main thread. The photo list is saved only if every file returns a path
     * and no response reports status 0.
     */
    private fun uploadImage(dataList: List<GridImageAdapter.GridImageBean>) {
        val mModel: CommonRepository = ArtUtils.obtainAppComponentFromContext(
            this
        ).repositoryManager().createRepository(
            CommonRepository::class.java
        )

        val fileUrls = ArrayList<String>()
        val files = ArrayList<DownImageBean>()

        for (index in dataList.indices) {
            val bean = dataList[index]
            if (!bean.isLocalFile) continue
            val file = File("" + bean.path)
            files.add(DownImageBean(file, index))
        }
        // Returns before the loading dialog is shown when no local file is found, so nothing is
        // uploaded or saved.
        if (files.size <= 0) return
        var isError = false
        val queryObservableList = ArrayList<Observable<UploadImageFile>>()
        for (bean in files) {
            try {
                LogUtils.e("file:" + bean.file.absolutePath)
                // A failure while building a request is only printed. That file then has no
                // upload, so fileUrls ends up shorter than files and the completion check reports
                // failure.
                queryObservableList.add(mModel.upImageFile(bean.file))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        showLoading("上传照片中...")
        // Cleared before the uploads start; it is filled again only on full success.
        curImagePaths.clear()
        // A 1-based counter used in the progress text; it goes up with each upload result.
        var index = 1
        // Keeps the latest response whose status is 0; onComplete checks it before saving.
        var endUpload: UploadImageFile? = null
        Observable.concat(queryObservableList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UploadImageFile> {
                override fun onSubscribe(d: Disposable) {
                    uploadDisposable = d
                }

                override fun onComplete() {
                    hideLoading()
                    LogUtils.e("事件的完成 isError:$isError")
                    // Any response with status 0 shows that response's info and stops without
                    // saving.
                    if (endUpload != null) {
                        if ((endUpload as UploadImageFile).status == 0) {
                            ToastUtils.showShort((endUpload as UploadImageFile).info)
                            return
                        }
                    }
                    // Every file must have returned a non-empty path. With 3 files and only 2
                    // paths, the failure toast is shown instead. New URLs go first, followed by
                    // the photos already on the card.
                    if (!isError && fileUrls.size == files.size) {
                        curImagePaths.clear()
                        curImagePaths.addAll(fileUrls)
                        curImagePaths.addAll(pics)
                        Log.e("相片", "个数1= " + curImagePaths.size)
                        saveCardbasicInfo()
                    } else {
                        ToastUtils.showShort("图片上传失败，请重新保存")
                    }
                }

                // Records status-0 responses, moves the progress text on, and collects each
                // non-empty returned path.
                override fun onNext(t: UploadImageFile) {
                    if (t.status == 0) {
                        endUpload = t
                    }
                    showLoadingText("第" + index++ + "张图...")
                    LogUtils.e("t: $t")
                    if (!StringUtils.isEmpty(t.path)
                    ) {
                        fileUrls.add(t.path)
                    }
                }

                // An error ends the chain without onComplete, so the loading dialog is closed
                // here, through the handler, and no save happens.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    isError = true
                    handler.post {
                        hideLoading()
                        ToastUtils.showShort("图片上传失败，请重新保存")
                    }
                }

            })
    }

    /**
     * Writes curImagePaths into the photos of the response held in CardbasicInfoUtils and saves
     * the card. The server's message is always shown as a toast.
     */
    fun saveCardbasicInfo() {
        if (CardbasicInfoUtils.mCardbasicInfoResponse == null || CardbasicInfoUtils.mCardbasicInfoResponse!!.data == null) {
            ToastUtils.showShort("用户信息错误请重新登录")
        } else {
            CardbasicInfoUtils.mCardbasicInfoResponse!!.data.photos = curImagePaths
            CardbasicInfoUtils.saveCardsetBaseInfo(this
                , this,
                object : CardbasicInfoUtils.SaveCardbasicInfoCallBack {
                    override fun saveCardbasicInfo(code: Int, info: String) {
                        ToastUtils.showShort(info)
                        // On success, the card is reloaded so the grid matches what was saved. A
                        // REFRESH_MYCARDINF event is also posted for any subscribers.
                        if (code == 1) {
                            CardbasicInfo()
                            EventBus.getDefault().post(BaseEvent("REFRESH_MYCARDINF", ""))
                        }
                    }

                })
        }
    }

}
