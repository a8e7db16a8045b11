/*
 * Shows a poster editing screen: it loads an edit record by the "id" extra, displays its poster,
 * and lets the user pick an ad code and share the resulting bitmap. getData fetches the record,
 * sets the two click listeners and starts buildBitmap. Picking a code either regenerates the
 * poster at once through Adgetadcreate, or opens a goods or event chooser whose pick returns as a
 * sticky EventBus event to onMessageEvent, which then calls Adgetadcreate. buildBitmap downloads
 * each image off the main thread and posts it back through handler, which initData must create
 * before any request runs.
 */
package cn.zennevan.www.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.app.net.response.AdgetadcreateResponse
import cn.zennevan.www.app.net.response.AdgetadeditResponse
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ShareUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.GoodsGet
import cn.zennevan.www.mvp.model.entity.TuoKeModel
import cn.zennevan.www.mvp.presenter.EditPosterPresenter

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.NonNull
import io.reactivex.schedulers.Schedulers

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
 * 编辑海报
 */

class AdgetadcreateActivity : BaseActivity<EditPosterPresenter>(),IView {

    /**
     * Read from the "id" extra and sent with both requests, so it must be set before getData runs.
     */
    private var id : String? = null
    /**
     * Stays -1 until the bottom list sets it; onMessageEvent and onSelect use it to pick the
     * adcode entry whose v is sent as the type.
     */
    var selectTypeIndex = -1
    var mAdgetadcreateResponse : AdgetadcreateResponse?=null
    /**
     * Starts as an empty object and is replaced by getData's result; the click listeners read this
     * field when clicked, so they always see the latest record.
     */
    var response=AdgetadeditResponse()
    /**
     * goodsId and activityId are never both set: each path that fills one clears the other, and
     * plain codes clear both.
     */
    var goodsId="";
    var activityId="";
    lateinit var handler: Handler
    /**
     * Null until a download succeeds and reset to null on failure; the share button refuses to
     * share while it is null.
     */
    var bitmap : Bitmap?=null
    /**
     * Set only together with a successful bitmap, so it always names the image being shared.
     */
    private var posterUrl=""
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_adgetadcreate
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("编辑海报")
        // The no-argument Handler binds to the main looper here, so runnables posted from the
        // download thread touch views on the UI thread.
        handler = Handler()
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status_bar_view)).init()
        id  =intent.getStringExtra("id")
        getData()
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this,"")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
    }

    /**
     * Runs on the main thread; being sticky, a chooser's last event is still delivered even if it
     * was posted while this screen was not subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    fun onMessageEvent(event: BaseEvent){
        // A chosen goods item supplies goodsId and clears activityId, then the poster is
        // regenerated for the code picked in the bottom list.
        if("GoodsGet"==event.action){
            var data:GoodsGet.DataBean=event.data as GoodsGet.DataBean
            goodsId=data.id
            activityId=""
            Adgetadcreate(response.adcode[selectTypeIndex].v)
        }else if("POST_TK_TASK"==event.action){
            var data:TuoKeModel.Result.ListBean=event.data as TuoKeModel.Result.ListBean
            activityId=data.id
            goodsId=""
            Adgetadcreate(response.adcode[selectTypeIndex].v)
        }

    }

    fun getData(){
        // The network call runs on io because the first subscribeOn decides the source thread; the
        // later subscribeOn(mainThread) makes doOnSubscribe show the dialog on the UI thread, and
        // doFinally hides it after success or error.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .Adgetadedit(id)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe { disposable ->
                showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行
            .doFinally { this.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<AdgetadeditResponse>(
                ArtUtils.obtainAppComponentFromContext(this)
                    .rxErrorHandler()
            ) {
                @SuppressLint("SetTextI18n")
                override fun onNext(@NonNull ret: AdgetadeditResponse) {
                    // Any exception here is only printed, so a failure partway through can leave
                    // the buttons without listeners.
                    try {
                        response=ret
                        // Status 1 means success; any other status shows info as a toast and sets
                        // up no listeners.
                        if(response.status==1){
                            buildBitmap(response.img)
                            // The first code's name is only a label; selectTypeIndex stays -1
                            // until the user actually picks.
                            if(response.adcode!=null&&response.adcode.size>0) findViewById<TextView>(R.id.descTv).setText(printNoNull(response.adcode[0].n))
                            findViewById<Button>(R.id.buildHaiBaoBt).setOnClickListener {
                                // This checks the edit record's image, while the bitmap check
                                // below covers the image currently shown.
                                if(response==null|| StringUtils.isEmpty(response.img)){
                                    ToastUtils.showShort("数据获取失败")
                                    return@setOnClickListener
                                }
                                if(bitmap==null){
                                    ToastUtils.showShort("图片获取失败")
                                    return@setOnClickListener
                                }
                                var bean= ShareUtils.ShareBean()
                                bean.type= ShareUtils.ShareUtils_Share_type_IMAGE
                                bean.image=posterUrl
                                bean.bitmap = bitmap
                                ShareDialog.share(
                                    this@AdgetadcreateActivity,
                                    bean,
                                    findViewById<ImageView>(R.id.imagePoster),
                                    booleanArrayOf(true,true,false, false, true, false),null)
                            }
                            findViewById<LinearLayout>(R.id.descChangeBt).setOnClickListener {
                                if(response==null||response.adcode==null|| response.adcode.size==0){
                                    ToastUtils.showShort("数据为空")
                                    return@setOnClickListener
                                }
                                // Names keep adcode's order, so a list position equals an adcode
                                // index.
                                var names= Array<String>(response.adcode.size) { index -> "" }
                                for (index in 0 until response.adcode.size) {
                                    names[index]=response.adcode[index].n
                                }
                                XPopup.Builder(this@AdgetadcreateActivity)
                                    .asBottomList("请选择一项", names, object : OnSelectListener {
                                        // Example: picking position 2 whose name contains "活动"
                                        // stores 2, opens the event chooser with IS_CHOOSE set,
                                        // and returns; the chosen event later reaches
                                        // onMessageEvent, which sends adcode[2].v.
                                        override fun onSelect(position: Int, text: String?) {
                                            selectTypeIndex=position
                                            findViewById<TextView>(R.id.descTv).setText(text)
                                            if(text!!.contains("商品")){
                                                GoodsListChooseActivity.startGoodsListActivity(this@AdgetadcreateActivity,false)
                                                return
                                            }else if(text.contains("活动")){
                                                startActivity(Intent(this@AdgetadcreateActivity,TokerEventActivity::class.java).also {
                                                    it.putExtra("IS_CHOOSE",true)
                                                })
                                                return
                                            }
                                            // Codes that need neither goods nor an event clear
                                            // both ids and regenerate immediately.
                                            goodsId=""
                                            activityId=""
                                            Adgetadcreate(response.adcode[selectTypeIndex].v)
                                        }
                                    })
                                    .show()
                            }
                        }else{
                            ToastUtils.showShort(printNoNull(response.info.toString()))
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Sends the record id, the chosen code value and the current goodsId and activityId through
     * the same retrying, loading-dialog pipeline as getData; on status 1 the returned image
     * replaces the shown poster.
     */
    fun Adgetadcreate(type:String){
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .Adgetadcreate(id,type,goodsId,activityId)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe { disposable ->
                showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行
            .doFinally { this.hideLoading() }
            .subscribe(object : ErrorHandleSubscriber<AdgetadcreateResponse>(
                ArtUtils.obtainAppComponentFromContext(this)
                    .rxErrorHandler()
            ) {
                @SuppressLint("SetTextI18n")
                override fun onNext(@NonNull ret: AdgetadcreateResponse) {
                    try {
                        // The response is kept in the field, but only img and info are read here.
                        mAdgetadcreateResponse=ret
                        if(mAdgetadcreateResponse!!.status==1){
                            buildBitmap(mAdgetadcreateResponse!!.img)
                        }else{
                            ToastUtils.showShort(printNoNull(mAdgetadcreateResponse!!.info.toString()))
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }
            })
    }

    /*生成图片*/
    fun buildBitmap(imageUrl:String) {
        // After a 500 ms delay on the main thread it shows the placeholder and the loading dialog,
        // then a plain Thread runs Glide's blocking submit().get(), which must not run on the UI
        // thread.
        handler.postDelayed({
            showLoading()
            findViewById<ImageView>(R.id.imagePoster).setImageResource(R.drawable.fill_info_header)
            Thread {
                try {
                    val target = Glide.with(this@AdgetadcreateActivity)
                            .asBitmap()
                            .load(imageUrl).submit()
                    // get() blocks until the image is downloaded and decoded, or throws, which
                    // sends control to the catch block.
                    bitmap = target.get()
                    posterUrl = imageUrl
                    handler.post {
                        // The activity may be destroyed while the download runs, so views are
                        // touched only if it is still alive.
                        if(isDestroyed) return@post
                        hideLoading()
                        findViewById<ImageView>(R.id.imagePoster).setImageBitmap(bitmap)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.post {
                        if(isDestroyed) return@post
                        // Clearing the bitmap makes the share button refuse a failed poster
                        // instead of sharing the previous one.
                        bitmap=null
                        hideLoading()
                        findViewById<ImageView>(R.id.imagePoster).setImageResource(R.drawable.fill_info_header)
                        ToastUtils.showShort("图片加载错误")
                    }
                }
            }.start()
        }, 500)
    }

    /**
     * No presenter is created; both requests call the repository directly from this screen.
     */
    override fun obtainPresenter(): EditPosterPresenter? {
        return null
    }

    override fun onDestroy() {
        // Dropping callbacks cancels a pending delayed download start and any queued results;
        // results posted afterwards by a running download are skipped by the isDestroyed checks.
        handler.removeCallbacksAndMessages(null)
        hideLoading()
        super.onDestroy()
    }

}
