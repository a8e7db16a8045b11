/*
 * Shows a material detail screen and lets the user share it. initData reads the "id" extra, which
 * startDynamicDetailActivity puts in the intent. It then loads the detail through
 * CommonRepository. The response fills the header (avatar, name, title, time), an image grid with
 * a full-screen viewer, a goods list and a form list whose rows open a web page. Requests run on
 * an IO thread, are retried with a delay, and show a loading dialog while they run. DynamicdoneDel
 * deletes an item by id and closes the screen on success. No presenter is supplied, so each
 * request is made here directly.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.DynamicdoneDelResponse
import cn.zennevan.www.mvp.model.entity.DynamicdetailResponse
import cn.zennevan.www.mvp.model.entity.StaffHome
import cn.zennevan.www.mvp.presenter.DynamicPresenter
import cn.zennevan.www.mvp.ui.adapter.DynamicDetailFormListAdapter
import cn.zennevan.www.mvp.ui.adapter.DynamicDetailGoodsListAdapter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.zhy.adapter.abslistview.CommonAdapter
import com.zhy.adapter.abslistview.ViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.activity_dynamic_task_info_detail.*
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Dynamic Detail Taskinfo Activity 素材详情
 */
class DynamicDetailTaskinfoActivity : BaseActivity<DynamicPresenter>(), IView {
    /**
     * Detail id, empty until initData copies it from the intent; it is used both for the detail
     * request and for the share screen.
     */
    var id = ""
    private var formListAdapter: DynamicDetailFormListAdapter? = null
    private var goodsListAdapter: DynamicDetailGoodsListAdapter? = null
    /**
     * Holds the netData subscription, which is added in doOnSubscribe; clearing it in onDestroy
     * disposes a request still in flight and leaves the container reusable.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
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

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dynamic_task_info_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        title = "素材详情"
        // The !! throws if the "id" extra is absent; startDynamicDetailActivity always sets it.
        id = intent.getStringExtra("id")!!
        netData()

        //去分享
        btnExtension.setOnClickListener {
            //跳转素材分享页面
            DynamicBuildShareActivity.startDynamicActivity(this,"" + id)
        }
    }

    /**
     * Because retryWhen sits upstream of doOnSubscribe, a retry re-subscribes only the network
     * call, so the loading dialog is shown once. doFinally hides it on success, on final error or
     * on disposal. The second subscribeOn moves the doOnSubscribe side effects onto the main
     * thread; the earlier subscribeOn(io) still governs the request.
     */
    private fun netData() {
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)
            .Dynamicdetail(id)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe { showLoading() }//显示进度条
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }//隐藏进度条
            .doOnSubscribe { disposables.add(it) }
            .subscribe(object : ErrorHandleSubscriber<DynamicdetailResponse>(ArtUtils.obtainAppComponentFromContext(this@DynamicDetailTaskinfoActivity).rxErrorHandler()) {
                override fun onNext(response: DynamicdetailResponse) {
                    // Status 1 means success; any other status only shows the server's info text
                    // as a toast.
                    if (response.status == 1){
                        // Avatar is loaded center-cropped into a circle, with a placeholder while
                        // it loads.
                        ArtUtils.obtainAppComponentFromContext(this@DynamicDetailTaskinfoActivity).imageLoader().loadImage(this@DynamicDetailTaskinfoActivity,
                            ImageConfigImpl
                                .builder()
                                .url(response.data.user_pic)
                                .isCenterCrop(true)
                                .isCircle(true)
                                .placeholder(R.drawable.image_empty00)
                                .imageView(item_dynamics_activity_iv)
                                .build())
                        item_dynamics_activity_user_name.text = printNoNull(response.data.user_name)
                        item_dynamics_activity_user_title.text = printNoNull(response.data.title)
                        item_dynamics_activity_create_time.text = printNoNull(response.data.sub_time)
                        //点赞数据处理
                        if (response.zanList != null && response.zanList.size > 0){
                            val zanPicList = ArrayList<StaffHome.DataBean>()
                            for (item in response.zanList){
                                val listBean = StaffHome.DataBean()
                                listBean.img = item.pic
                                listBean.id = item.uid
                                if (item.is_god == 1){
                                    listBean.isChoose = true
                                }else{
                                    listBean.isChoose = false
                                }
                                zanPicList.add(listBean)
                            }
                        }
                        // A single picture takes the whole row; with several pictures the grid
                        // keeps the column count it already has.
                        if (response.data.pic != null && response.data.pic.size == 1){
                            item_dynamics_activity_rv.numColumns = 1
                        }
                        val adapter = object : CommonAdapter<String>(
                            this@DynamicDetailTaskinfoActivity, R.layout.item_photo, response.data.pic ?: ArrayList<String>()){
                            override fun convert(viewHolder: ViewHolder, itemStr: String, position: Int) {
                                val options = RequestOptions().placeholder(R.drawable.image_empty00).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                // Each cell shows exactly one of its two image views: the large
                                // one when there is exactly one picture, otherwise the small one.
                                // Both views use the same placeholder, center crop and full disk
                                // caching.
                                if (response.data.pic.size == 1){
                                    //单张图片时
                                    viewHolder.setVisible(R.id.item_photo_big_iv,true)
                                    viewHolder.setVisible(R.id.item_photo_iv,false)
                                    Glide.with(mContext)
                                        .load(itemStr)
                                        .transition(DrawableTransitionOptions.withCrossFade() as TransitionOptions<*, in Drawable>)
                                        .apply(options)
                                        .into(viewHolder.getView(R.id.item_photo_big_iv) as ImageView)
                                }else{
                                    //多张图片时
                                    viewHolder.setVisible(R.id.item_photo_big_iv,false)
                                    viewHolder.setVisible(R.id.item_photo_iv,true)
                                    Glide.with(mContext)
                                        .load(itemStr)
                                        .transition(DrawableTransitionOptions.withCrossFade() as TransitionOptions<*, in Drawable>)
                                        .apply(options)
                                        .into(viewHolder.getView(R.id.item_photo_iv) as ImageView)
                                }
                            }
                        }
                        item_dynamics_activity_rv.adapter = adapter

                        // Tapping a picture opens an XPopup full-screen viewer that animates from
                        // the tapped image view.
                        item_dynamics_activity_rv.onItemClickListener = object : AdapterView.OnItemClickListener {
                            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                if (response.data.pic.size == 1){
                                    // With one picture the viewer gets the big image view as its
                                    // source. Its loader ignores uri and always loads that single
                                    // URL.
                                    val imageView = view!!.findViewById<ImageView>(R.id.item_photo_big_iv)
                                    val pic = response.data.pic[position] as String
                                    XPopup.Builder(this@DynamicDetailTaskinfoActivity)
                                        .asImageViewer(imageView, pic, object: XPopupImageLoader {
                                            override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
                                                Glide.with(imageView).load(pic).into(imageView)
                                            }

                                            // submit().get() blocks until Glide has the file
                                            // downloaded. Any failure is printed and null is
                                            // returned.
                                            override fun getImageFile(context: Context, uri: Any): File? {
                                                try {
                                                    return Glide.with(context).downloadOnly().load(uri).submit().get()
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                                return null
                                            }
                                        }).show()
                                }else{
                                    val imageView = view!!.findViewById<ImageView>(R.id.item_photo_iv)
                                    // The viewer takes a List<Any>, so the String URLs are copied
                                    // into one, and the tapped position becomes the starting page.
                                    val list = arrayListOf<Any>()
                                    response.data.pic.forEach { list.add(it) }
                                    XPopup.Builder(this@DynamicDetailTaskinfoActivity)
                                        .asImageViewer(imageView, position, list, { popupView, position ->
                                            val snapshotView = (item_dynamics_activity_rv.getChildAt(position) as FrameLayout).findViewById(R.id.item_photo_iv) as ImageView
                                            popupView.updateSrcView(snapshotView)
                                        },object: XPopupImageLoader {
                                            override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
                                                Glide.with(imageView).load(uri).into(imageView)
                                            }

                                            override fun getImageFile(context: Context, uri: Any): File? {
                                                try {
                                                    return Glide.with(context).downloadOnly().load(uri).submit().get()
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                                return null
                                            }
                                        }).show()
                                }
                            }
                        }

                        // Each list is bound only when the response has at least one entry;
                        // otherwise that RecyclerView and its count text keep their layout state.
                        val decorationAnamsTypeList = response.goodsArr
                        val vDecorationList = response.formArr
                        if (decorationAnamsTypeList != null && decorationAnamsTypeList.size != 0) {
                            goodsListAdapter = DynamicDetailGoodsListAdapter(
                                R.layout.item_video_goods_list_choose,
                                decorationAnamsTypeList
                            )
                            goodsRv.layoutManager = LinearLayoutManager(this@DynamicDetailTaskinfoActivity)
                            // With a cache size this large, rows scrolled off screen stay cached
                            // instead of being recycled and rebound.
                            goodsRv.setItemViewCacheSize(10000)
                            goodsRv.adapter = goodsListAdapter
                            // Count label, e.g. 3 goods gives "全部3个推荐商品".
                            goodsChooseTv.text = "全部" + decorationAnamsTypeList.size + "个推荐商品"
                        }
                        if (vDecorationList != null && vDecorationList.size != 0) {
                            formListAdapter = DynamicDetailFormListAdapter(
                                R.layout.item_form_list_choose,
                                vDecorationList
                            )
                            formRv.layoutManager = LinearLayoutManager(this@DynamicDetailTaskinfoActivity)
                            formRv.setItemViewCacheSize(10000)
                            formRv.adapter = formListAdapter
                            formChooseTv.text = "全部" + vDecorationList.size + "个推荐表单"
                            // Opens the tapped form's form_url in MyWebViewActivity, using its
                            // title; the position indexes vDecorationList, which is the list given
                            // to the adapter.
                            formListAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                                    MyWebViewActivity.startMyWebViewActivity(this@DynamicDetailTaskinfoActivity,vDecorationList[position].title,vDecorationList[position].form_url)
                                }
                            }
                        }
                    }else{
                        ToastUtils.showShort(""+response.info)
                    }
                }
            })
    }

    /**
     * Uses the same retry and loading chain as netData, but deletes the id passed in rather than
     * the id field. The server's info is shown as a toast for every response, and the activity
     * closes only when status is 1.
     */
    fun DynamicdoneDel(id: String) {
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)
            .DynamicdoneDel(id)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe { showLoading() }//显示进度条
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }//隐藏进度条
            .subscribe(object : ErrorHandleSubscriber<DynamicdoneDelResponse>(ArtUtils.obtainAppComponentFromContext(this@DynamicDetailTaskinfoActivity).rxErrorHandler()) {
                override fun onNext(response: DynamicdoneDelResponse) {
                    ToastUtils.showShort(""+response.info)
                    if (response.status == 1){
                        finish()
                    }
                }
            })
    }

    /**
     * Empty because no presenter sends messages to this view.
     */
    override fun handleMessage(message: Message) {

    }

    /**
     * Returning null supplies no presenter; the network calls above go straight to the repository.
     */
    override fun obtainPresenter(): DynamicPresenter? {
        return null
    }
    companion object {
        @JvmStatic
        fun startDynamicDetailActivity(mContext: Context, id: String) {
            val intent = Intent(mContext,DynamicDetailTaskinfoActivity::class.java)
            // Puts the "id" extra that initData requires.
            intent.putExtra("id",id)
            mContext.startActivity(intent)
        }
    }
}
