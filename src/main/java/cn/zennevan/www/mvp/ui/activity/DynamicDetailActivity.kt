/*
 * Shows the detail page of one post, identified by the "id" extra that startDynamicDetailActivity
 * puts into the launching Intent and initData reads back. initData calls netData once. netData
 * fetches the detail through CommonRepository on an IO thread and shows the loading dialog while
 * the request runs. Back on the main thread it fills the page from that single response: author
 * header, like avatars, photo grid, comment list, and optional goods and form lists. No presenter
 * is used: obtainPresenter returns null, and both network calls go to the repository directly.
 * When the response marks the post deletable, a confirmation dialog leads to DynamicdoneDel, which
 * closes the activity once the server answers with status 1.
 */
package cn.zennevan.www.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.decoration.DividerDecoration
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.DpUtils
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.view.GridView4ScrollView
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.DynamicdetailResponse
import cn.zennevan.www.mvp.model.entity.DynamicdoneDelResponse
import cn.zennevan.www.mvp.model.entity.StaffHome
import cn.zennevan.www.mvp.presenter.DynamicPresenter
import cn.zennevan.www.mvp.ui.adapter.DynamicDetailFormListAdapter
import cn.zennevan.www.mvp.ui.adapter.DynamicDetailGoodsListAdapter
import cn.zennevan.www.mvp.ui.adapter.TaskChooseAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.zhy.adapter.abslistview.CommonAdapter
import com.zhy.adapter.abslistview.ViewHolder
import android.graphics.drawable.Drawable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Implements IView so the framework's loading and message callbacks reach the shared LoadingDialog
 * and a snackbar. The DynamicPresenter type parameter is declared, but obtainPresenter supplies no
 * instance.
 */
class DynamicDetailActivity : BaseActivity<DynamicPresenter>(), IView {
    override fun showLoading() {
        // Shows the singleton loading dialog with an empty message. Both network calls pair it
        // with hideLoading through doOnSubscribe and doFinally, so each request shows the dialog
        // once and dismisses it once.
        LoadingDialog.getInstance().setDialog(this,"");
    }
    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog();
    }
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }
    /**
     * Framework messages are ignored, since this screen has no presenter that could send any.
     */
    override fun handleMessage(message: Message) {
    }
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dynamic_detail
    }
    override fun initData(savedInstanceState: Bundle?) {
        setTitle("素材详情");
        // Reads the post id under the same "id" key that startDynamicDetailActivity writes. It
        // must be assigned before netData runs, because the detail request uses it.
        id = intent.getStringExtra("id")
        val textRight: TextView = findViewById(R.id.textRight)
        // Clears the right-hand title text so no action label shows on this screen.
        textRight.text = ""
        // Loads the page once per initData call. netData also adds the comment divider decoration,
        // so each extra call would stack one more divider on the comment list.
        netData();
    }

    override fun obtainPresenter(): DynamicPresenter? {
        // No presenter is created; all network work is done inside this activity through
        // CommonRepository.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * Post id from the launching Intent; it stays empty until initData assigns it and is then sent
     * with the detail request.
     */
    var id: String = ""

    /**
     * Assigned only when netData finds a non-null, non-empty form or goods list; otherwise they
     * stay null.
     */
    private var formListAdapter: DynamicDetailFormListAdapter? = null
    private var goodsListAdapter: DynamicDetailGoodsListAdapter? = null

    /**
     * Fetches the post detail and builds the whole page from it. The thread order matters.
     * subscribeOn(io), nearest the source, runs the request on IO. The later subscribeOn(main)
     * makes doOnSubscribe show the dialog on the UI thread. observeOn(main) lets onNext touch
     * views. doFinally hides the dialog after success or error. RetryWithDelay resubscribes after
     * failures, using the configured retry count and delay, before the error handler sees the
     * error.
     */
    @SuppressLint("SetTextI18n")
    private fun netData() {
        val mModel = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)
        mModel!!.Dynamicdetail(id).subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer<Disposable> { showLoading() }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }.subscribe(object : ErrorHandleSubscriber<DynamicdetailResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                override fun onNext(response: DynamicdetailResponse) {
                    // Status 1 marks success. Any other status only shows the server's info text
                    // and builds none of the sections below.
                    if(response.status == 1){
                        // is_del equal to 1 means the post may be deleted: the delete icon is
                        // shown and opens a confirmation dialog. Any other value hides the icon.
                        if(response.is_del==1){
                            findViewById<ImageView>(R.id.item_dynamics_activity_del_iv).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.item_dynamics_activity_del_iv).setOnClickListener(object : View.OnClickListener{
                                override fun onClick(p0: View?) {
                                    val builder = MaterialDialog(this@DynamicDetailActivity)
                                    builder.message(text = "确定要删除动态？")
                                        .positiveButton(text = "删除") {
                                            // Only the positive button starts the delete request,
                                            // passing the post's data id turned into a string; the
                                            // negative button just closes the dialog.
                                            DynamicdoneDel(""+response.data.id)
                                        }
                                        .negativeButton(text = "取消") { }// 取消动作
                                    builder.show()
                                }

                            })
                        }else{
                            findViewById<ImageView>(R.id.item_dynamics_activity_del_iv).visibility = View.GONE
                        }

                        // Author avatar is loaded through the app's image loader as a
                        // centre-cropped circle, with image_empty00 shown while it loads.
                        ArtUtils.obtainAppComponentFromContext(this@DynamicDetailActivity!!).imageLoader().loadImage(this@DynamicDetailActivity!!, ImageConfigImpl
                            .builder()
                            .url(response.data.user_pic)
                            .isCenterCrop(true)
                            .isCircle(true)
                            .placeholder(R.drawable.image_empty00)
                            .imageView(findViewById(R.id.item_dynamics_activity_iv))
                            .build())
                        findViewById<TextView>(R.id.item_dynamics_activity_user_name).text = printNoNull(response.data.user_name)
                        findViewById<TextView>(R.id.item_dynamics_activity_user_title).text = printNoNull(response.data.title)
                        findViewById<TextView>(R.id.item_dynamics_activity_create_time).text = printNoNull(response.data.sub_time)
                        // Default text for zero likes. It is overwritten only when zanList has
                        // entries; for example, 3 likers give "3个人点赞".
                        findViewById<TextView>(R.id.dianzanTv).text = "0个人点赞"
                        if(response.zanList!=null&&response.zanList.size>0){
                            findViewById<TextView>(R.id.dianzanTv).text = "${response.zanList.size}个人点赞"
                            // Each liker is mapped into the StaffHome.DataBean shape that
                            // TaskChooseAdapter takes: pic becomes img and uid becomes id.
                            // isChoose records whether is_god equals 1, and the click handler
                            // below reads it to decide whether the profile may be opened.
                            val imgList: MutableList<StaffHome.DataBean> = ArrayList()
                            for (b in response.zanList) {
                                val item = StaffHome.DataBean()
                                item.img = b.pic
                                item.id = b.uid
                                if (b.is_god==1) {
                                    item.setIsChoose(true)
                                } else {
                                    item.setIsChoose(false)
                                }
                                imgList.add(item)
                            }
                            val dailyListAdapter = TaskChooseAdapter(R.layout.item_choose_header2, imgList)
                            dailyListAdapter.setCenterCrop(false)
                            // Tapping an avatar opens that user's customer detail page only when
                            // its isChoose flag is set, that is is_god was 1. Otherwise a short
                            // toast says the like details cannot be viewed.
                            dailyListAdapter.onItemClickListener = object : OnItemClickListener {
                                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                    val item: StaffHome.DataBean = dailyListAdapter.data.get(position) as StaffHome.DataBean
                                    if (item.isChoose) {
                                        CustomerDetailsActivity.startCustomerDetailsActivity(this@DynamicDetailActivity, item.id)
                                    } else {
                                        ToastUtils.showShort("抱歉，无法查看别人素材点赞详情")
                                    }
                                }
                            }
                            findViewById<RecyclerView>(R.id.item_dynamics_activity_imgs_rv).tag = true
                            // Likers scroll horizontally in a single row. When zanList is null or
                            // empty, this RecyclerView never gets an adapter and stays blank.
                            findViewById<RecyclerView>(R.id.item_dynamics_activity_imgs_rv).layoutManager =LinearLayoutManager(this@DynamicDetailActivity!!, LinearLayoutManager.HORIZONTAL, false)
                            findViewById<RecyclerView>(R.id.item_dynamics_activity_imgs_rv).adapter =dailyListAdapter
                        }
                        // Comment count falls back to 0 when sayList is null; a list of 5 comments
                        // gives "全部5条评论".
                        if(response.sayList==null){
                            findViewById<TextView>(R.id.takeSizeTv).text = "全部0条评论"
                        }else{
                            findViewById<TextView>(R.id.takeSizeTv).text = "全部"+response.sayList.size+"条评论"
                        }

                        // With exactly one picture, the grid drops to one column so the image
                        // spans the width. With any other count, the column setting from the
                        // layout stays.
                        if(response.data.pic!=null&&response.data.pic.size==1){
                            //只有一张图,一行显示一个
                            findViewById<GridView4ScrollView>(R.id.item_dynamics_activity_rv).numColumns = 1
                        }
                        // Photo grid adapter over the list of picture URLs. Each cell holds two
                        // image views, and the picture count picks which one is shown and loaded:
                        // item_photo_big_iv for a single picture, item_photo_iv for several. For
                        // example, 1 URL shows the big view and 4 URLs show four small views. The
                        // item click handler below looks up the same view id, so both places must
                        // use the same rule.
                        val photoAdapter = object : CommonAdapter<String>(this@DynamicDetailActivity, R.layout.item_photo, response.data.pic) {
                            override fun convert(viewHolder: ViewHolder, itemStr: String, position: Int) {

                                //占位符
                                val options: RequestOptions = RequestOptions()
                                    .placeholder(R.drawable.image_empty00)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                if(response.data.pic.size==1){
                                    viewHolder.setVisible(R.id.item_photo_big_iv, true)
                                    viewHolder.setVisible(R.id.item_photo_iv, false)
                                    //加载图片
                                    val requestBuilder: RequestBuilder<Drawable> = Glide.with(mContext).load(itemStr).transition(DrawableTransitionOptions.withCrossFade()).apply(options)
                                    //显示图片
                                    requestBuilder.into(viewHolder.getView<ImageView>(R.id.item_photo_big_iv))
                                }else{
                                    viewHolder.setVisible(R.id.item_photo_big_iv, false)
                                    viewHolder.setVisible(R.id.item_photo_iv, true)
                                    //加载图片
                                    val requestBuilder: RequestBuilder<Drawable> = Glide.with(mContext).load(itemStr).transition(DrawableTransitionOptions.withCrossFade()).apply(options)
                                    //显示图片
                                    requestBuilder.into(viewHolder.getView<ImageView>(R.id.item_photo_iv))
                                }

                            }
                        }
                        findViewById<GridView4ScrollView>(R.id.item_dynamics_activity_rv).adapter = photoAdapter
                        // Tapping a picture opens a full-screen viewer, using the same size rule
                        // as the adapter. One picture uses the big view as the animation source
                        // and a single-image viewer. Several pictures use the small view and a
                        // gallery opened at the tapped position.
                        findViewById<GridView4ScrollView>(R.id.item_dynamics_activity_rv).onItemClickListener = object : AdapterView.OnItemClickListener {
                            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                if(response.data.pic.size==1){
                                    val imageView0 = view!!.findViewById<View>(R.id.item_photo_big_iv) as ImageView
                                    val picUrl0 = response.data.pic[position]
                                    XPopup.Builder(this@DynamicDetailActivity).asImageViewer(imageView0, picUrl0, object : XPopupImageLoader {
                                        override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
                                            // The loader ignores its position and uri arguments
                                            // and loads picUrl0. That matches this viewer, which
                                            // holds only that one image.
                                            Glide.with(imageView).load(picUrl0).into(imageView)
                                        }

                                        override fun getImageFile(context: Context, uri: Any): File? {
                                            try {
                                                // Downloads the picture through Glide and blocks on
                                                // get() until the file is ready. Any exception is
                                                // printed, and null is returned.
                                                return Glide.with(context).downloadOnly().load(uri).submit().get()
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            return null
                                        }
                                    }).show()
                                }else{
                                    val imageView0 = view!!.findViewById<View>(R.id.item_photo_iv) as ImageView
                                    // Copies the String URLs into the ArrayList<Any> that is
                                    // passed to the gallery viewer, keeping their order so
                                    // position still matches the tapped cell.
                                    val urls = ArrayList<Any>()
                                    for (picUrl in response.data.pic) {
                                        urls.add(picUrl)
                                    }

                                    XPopup.Builder(this@DynamicDetailActivity)
                                        .asImageViewer(imageView0, position, urls, object : OnSrcViewUpdateListener {
                                            override fun onSrcViewUpdate(popupView: ImageViewerPopupView, pos: Int) {
                                                //返回对应位置的View用于做动画
                                                val srcView = (findViewById<GridView4ScrollView>(R.id.item_dynamics_activity_rv).getChildAt(pos) as FrameLayout).findViewById<ImageView>(R.id.item_photo_iv)
                                                popupView.updateSrcView(srcView)
                                            }
                                        }
                                            , object : XPopupImageLoader {
                                                override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
                                                    // The gallery loader uses the uri it is given, so
                                                    // each page shows its own URL from urls.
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
                        // Comment list: one vertical row per SayListBean showing avatar, nickname,
                        // time and content.
                        findViewById<RecyclerView>(R.id.mRecyclerView) .layoutManager = LinearLayoutManager(this@DynamicDetailActivity)
                        val adapter: BaseQuickAdapter<DynamicdetailResponse.SayListBean, BaseViewHolder> = object : BaseQuickAdapter<DynamicdetailResponse.SayListBean, BaseViewHolder>(R.layout.item_dynamics_detail_activity_say) {
                            override fun convert(helper: BaseViewHolder, item: DynamicdetailResponse.SayListBean?) {

                                // item!! requires every bound row to have data; the rows come from
                                // the sayList passed to setNewData below.
                                val iv = helper.getView<ImageView>(R.id.item_dynamics_activity_iv)
                                //加载视图
                                ArtUtils.obtainAppComponentFromContext(this@DynamicDetailActivity).imageLoader().loadImage(this@DynamicDetailActivity, ImageConfigImpl
                                    .builder()
                                    .url(item!!.avatar)
                                    .isCenterCrop(true)
                                    .isCircle(true)
                                    .placeholder(R.drawable.image_empty00)
                                    .imageView(iv)
                                    .build())
                                iv.setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(p0: View?) {
                                        // The commenter's avatar opens their customer detail page
                                        // only when is_god is 1; otherwise a tap does nothing.
                                        if(item.is_god==1){
                                            CustomerDetailsActivity.startCustomerDetailsActivity(this@DynamicDetailActivity,item.uid.toString())
                                        }
                                    }

                                })
                                helper.setText(R.id.item_dynamics_activity_name, item.nickName)
                                helper.setText(R.id.item_dynamics_activity_time, item.create_time)
                                helper.setText(R.id.item_dynamics_activity_content, item.content)
                            }
                        }
                        // Divider between comment rows drawn in the lineSecond colour. The three
                        // sizes passed to DividerDecoration are each 1dp converted to pixels and
                        // truncated to Int.
                        val lineColor = ContextCompat.getColor(this@DynamicDetailActivity, R.color.lineSecond)
                        val top = DpUtils.convertDpToPixel(1f, this@DynamicDetailActivity).toInt()
                        val bottom = DpUtils.convertDpToPixel(1f, this@DynamicDetailActivity).toInt()
                        val left = DpUtils.convertDpToPixel(1f, this@DynamicDetailActivity).toInt()
                        val headerdecor = DividerDecoration(lineColor,top, bottom, left)
                        findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(headerdecor)
                        // Rows get a listener with an empty body, so tapping a comment row does
                        // nothing.
                        adapter.setOnItemClickListener(object : OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                            }
                        })
                        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
                        // Hands sayList to the adapter as its rows after the layout manager,
                        // decoration and adapter are in place.
                        adapter.setNewData(response.sayList)
        
                        //获取商品和收集表单列表数据
                        val goodsArr : List<DynamicdetailResponse.GoodsArrBean>? = response.goodsArr
                        val formArr : List<DynamicdetailResponse.FormArrBean>? = response.formArr
        
        
                        if(goodsArr!=null&&goodsArr.size!=0){
        
                            goodsListAdapter = DynamicDetailGoodsListAdapter(R.layout.item_video_goods_list_choose, goodsArr)
                            findViewById<RecyclerView>(R.id.goodsRv) .layoutManager = LinearLayoutManager(this@DynamicDetailActivity)
                            // A view cache of 10000 keeps practically every off-screen goods row
                            // as a bound view instead of recycling and rebinding it.
                            findViewById<RecyclerView>(R.id.goodsRv) .setItemViewCacheSize(10000)  //设置缓存
                            findViewById<RecyclerView>(R.id.goodsRv) .adapter = goodsListAdapter
                            // Goods count label; for example, 2 goods give "全部2个推荐商品".
                            findViewById<TextView>(R.id.goodsChooseTv).setText("全部"+ goodsArr.size +"个推荐商品");
        
                        }
        
        
                        if(formArr!=null&&formArr.size!=0){
        
                            formListAdapter = DynamicDetailFormListAdapter(R.layout.item_form_list_choose, formArr)
                            findViewById<RecyclerView>(R.id.formRv) .layoutManager = LinearLayoutManager(this@DynamicDetailActivity)
                            // Same large view cache as the goods list, so form rows are kept
                            // rather than rebound while scrolling.
                            findViewById<RecyclerView>(R.id.formRv) .setItemViewCacheSize(10000)  //设置缓存
                            findViewById<RecyclerView>(R.id.formRv) .adapter = formListAdapter
                            findViewById<TextView>(R.id.formChooseTv).setText("全部"+ formArr.size +"个推荐表单");
                            // Tapping form row i opens the in-app web page for formArr[i], passing
                            // that entry's title and form_url.
                            formListAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                                    MyWebViewActivity.startMyWebViewActivity(this@DynamicDetailActivity,formArr.get(i).title, formArr.get(i).form_url)
        
                                }
                            })
        
        
                        }

                    }else{
                        // The server's info text for a non-success status is shown in a short
                        // toast, and the page sections stay unbuilt.
                        ToastUtils.showShort(""+response.info)
                    }

                }
            })
    }

    /**
     * Deletes the post with the given id, using the same thread, retry, loading-dialog and
     * error-handling chain as netData. On status 1 the activity finishes, which closes the detail
     * page. Any other status toasts the server's info text and keeps the page open. The delete
     * confirmation dialog in netData calls it with the post's data id.
     */
    fun DynamicdoneDel(id: String) {
        val mModel = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java)
        mModel!!.DynamicdoneDel(id).subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
            .doOnSubscribe(Consumer<Disposable> { showLoading() }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }.subscribe(object : ErrorHandleSubscriber<DynamicdoneDelResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                override fun onNext(response: DynamicdoneDelResponse) {
                    if(response.status==1){
                        this@DynamicDetailActivity!!.finish()
                    }else{
                        ToastUtils.showShort(""+response.info)
                    }
                }
            })

    }
    companion object {
        @JvmStatic
        fun startDynamicDetailActivity(mContext: Context, id: String) {
            val intent = Intent(mContext, DynamicDetailActivity::class.java)
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }

}
