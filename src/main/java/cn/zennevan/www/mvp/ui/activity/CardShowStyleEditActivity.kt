/*
 * Lets the user pick a card template and, where the template allows it, a background, with a live
 * preview, then saves the choice. net() loads a CardShowStyleEditResponse and fills recyclerView1
 * with its templates. refreshCardView() rebuilds the cardImage preview from the chosen template
 * and, when is_bg is 1, fills recyclerView2 with that template's backgrounds. The shared fields
 * response, ssid and bgid carry the selection between the lists and card_showStyleDone(), which
 * sends ssid and bgid and opens EditCardStyleEndActivity on success. response must be loaded
 * before refreshCardView() runs, because it indexes response.card directly.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.CardShowStyleDoneResponse
import cn.zennevan.www.app.net.response.CardShowStyleEditResponse
import cn.zennevan.www.app.net.response.Card_showStyleResponse
import cn.zennevan.www.app.utils.CardShowStyleUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.MyCardPresenter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_card_show_style_edit.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class CardShowStyleEditActivity : BaseActivity<MyCardPresenter>(),IView{
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun handleMessage(message: Message) {
    }

    /**
     * With no presenter, both requests go straight through CommonRepository in net() and
     * card_showStyleDone().
     */
    override fun obtainPresenter(): MyCardPresenter? {
        return null
    }

    lateinit var mContext:Context
    /**
     * Id of the selected template, taken from response.card; stays empty until net() succeeds, and
     * an empty value blocks saving.
     */
    var ssid:String=""
    /**
     * Id of the selected background; set to "" whenever the chosen template has is_bg other than
     * 1.
     */
    var bgid:String=""
    /**
     * Replaced by the loaded result in net(); refreshCardView() reads the templates' isChoose
     * flags and contact data from it.
     */
    var response=CardShowStyleEditResponse()

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_card_show_style_edit
    }

    var cardType=0

    override fun initData(savedInstanceState: Bundle?) {
        mContext=this
        // Reads the "type" extra put by startCardShowStyleEditActivity, with 1 as the default.
        cardType=intent.getIntExtra("type",1)
        setTitle("名片样式")
        ImmersionBar.with(this).statusBarView(viewBar).init()
        textRight.text="确认"
        textRight.setTextColor(Color.parseColor("#26A51C"))
        // The title bar's right text acts as the confirm button that saves the current selection.
        textRight.setOnClickListener {
            card_showStyleDone()
        }
        // The background picker stays hidden until refreshCardView() shows a template whose is_bg
        // is 1.
        chooseBgLL.visibility=View.GONE//隐藏换色框

        net()
    }

    /**
     * 刷新名片显示
     */
    fun refreshCardView(){
        // Uses the last card whose isChoose is true, or index 0 if none is flagged. Callers must
        // set the flags before calling this.
        var id=0
        response.card.forEachIndexed { index, cardBean ->
            if (cardBean.isChoose){
                id=index
            }
        }
        // Combines the chosen template's type and bgimg with the contact fields of response.data
        // into the model that CardShowStyleUtils renders.
        val contactCardAllResponse=Card_showStyleResponse()
        contactCardAllResponse.type=response.card[id].type
        contactCardAllResponse.data=Card_showStyleResponse.DataBean()
        contactCardAllResponse.data.name=response.data.name
        contactCardAllResponse.data.img=response.data.img
        contactCardAllResponse.data.phone=response.data.phone
        contactCardAllResponse.data.company_name=response.data.company_name
        contactCardAllResponse.data.position=response.data.position
        contactCardAllResponse.data.address=response.data.address
        contactCardAllResponse.bgimg=response.card[id].bgimg
        // The preview is only replaced when the builder returns a view; on null the old preview
        // stays in place.
        val view=CardShowStyleUtils.buildCardShowStyle(mContext,contactCardAllResponse)
        if (view!=null){
            cardImage.removeAllViews()
            cardImage.addView(view)
        }

        //是否可以点击换色
        if (response.card[id].is_bg==1){
            // Each call builds a new Adapter2 with a listener that captures this call's
            // contactCardAllResponse, so a background click only restyles the template shown at
            // that moment.
            chooseBgLL.visibility=View.VISIBLE//显示换色框
            recyclerView2.layoutManager= LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false)
            val adapter2=Adapter2()
            // A background click keeps one flag set, copies that entry's image and colors into the
            // captured model, records its id in bgid and re-renders the preview.
            adapter2.setOnItemClickListener { adapter, view, position ->
                adapter2.data.forEach {
                    it.isChoose=false
                }
                adapter2.data[position].isChoose=true
                adapter2.notifyDataSetChanged()
                contactCardAllResponse.bgimg=adapter2.data[position].img
                contactCardAllResponse.font_color=adapter2.data[position].font_color
                contactCardAllResponse.div_color=adapter2.data[position].div_color
                bgid=adapter2.data[position].id.toString()
                val view=CardShowStyleUtils.buildCardShowStyle(mContext,contactCardAllResponse)
                if (view!=null){
                    cardImage.removeAllViews()
                    cardImage.addView(view)
                }
            }
            recyclerView2.adapter=adapter2
            // Choosing a template always resets the background to the first entry, so bgdata must
            // hold at least one item or get(0) throws.
            response.card[id].bgdata.forEach {
                it.isChoose=false
            }
            response.card[id].bgdata.get(0).isChoose=true
            bgid=response.card[id].bgdata.get(0).id.toString()
            adapter2.setNewData(response.card[id].bgdata)
            // The first render keeps the template's own bgimg but takes font and divider colors
            // from the first background entry.
            contactCardAllResponse.bgimg=response.card[id].bgimg
            contactCardAllResponse.font_color=response.card[id].bgdata.get(0).font_color
            contactCardAllResponse.div_color=response.card[id].bgdata.get(0).div_color
            val view=CardShowStyleUtils.buildCardShowStyle(mContext,contactCardAllResponse)
            if (view!=null){
                cardImage.removeAllViews()
                cardImage.addView(view)
            }
        }else{
            // Clearing bgid means a save for this template sends an empty background id.
            bgid=""
            chooseBgLL.visibility=View.GONE//隐藏换色框
        }
    }

    /**
     * 保存现在的信息
     */
    private fun card_showStyleDone(){
        // Saving needs a template id, which is only set after net() has loaded the templates.
        if (StringUtils.isEmpty(ssid)){
            ToastUtils.showShort("请选择模板")
            return
        }

        // Retries by Constant's count and delay. showLoading() runs on the main thread through the
        // second subscribeOn, and doFinally hides the dialog after success, error or disposal.
        val uid= SPUtils.getInstance().getString("uid")
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java) as CommonRepository)
                .card_showStyleDone(uid.toString(),ssid,bgid)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable -> showLoading() }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }.subscribe(object : ErrorHandleSubscriber<CardShowStyleDoneResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onNext(response: CardShowStyleDoneResponse) {
                        // Status 1 means the save succeeded: this screen closes and the end screen
                        // opens. Any other status only shows a toast.
                        if (response.status==1){
                            finish()
                            startActivity(Intent(this@CardShowStyleEditActivity,EditCardStyleEndActivity::class.java))
                        }else{
                            ToastUtils.showShort("数据请求失败")
                        }
                    }
                })

    }

    private fun net(){

        // Fetches the templates for the stored uid, using the same threading, retry and
        // loading-dialog pattern as card_showStyleDone().
        val uid= SPUtils.getInstance().getString("uid")
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java) as CommonRepository)
                .card_showStyleEdit(uid.toString())
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { disposable -> showLoading() }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }.subscribe(object : ErrorHandleSubscriber<CardShowStyleEditResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onNext(r: CardShowStyleEditResponse) {
                        // Views are only built on status 1; any other status leaves both lists
                        // empty and ssid unset.
                        if (r.status==1){
                            response=r
                            recyclerView1.layoutManager=LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false)
                            val adapter1=Adapter1()
                            // A template click moves the single isChoose flag, then re-renders,
                            // which also resets the background choice, and records the template id
                            // in ssid.
                            adapter1.setOnItemClickListener { adapter, view, position ->
                                adapter1.data.forEach {
                                    it.isChoose=false
                                }
                                adapter1.data[position].isChoose=true
                                // Must come after the flag update, since refreshCardView() finds
                                // the selection by scanning isChoose.
                                refreshCardView()

                                adapter1.notifyDataSetChanged()
                                ssid=adapter1.data[position].id.toString()

                            }


                            recyclerView1.adapter=adapter1
                            // Preselects the first template, so card must not be empty. Its id
                            // seeds ssid so that confirm works without a click.
                            response.card[0].isChoose=true
                            ssid=response.card[0].id.toString()
                            adapter1.setNewData(response.card)

                            // Draws the initial preview for card[0], which also sets up the
                            // background list if that template allows one.
                            refreshCardView()
                        }else{
                            ToastUtils.showShort("数据请求失败")
                        }
                    }
                })


    }

    /**
     * Shows template thumbnails, with a green stroked background on the chosen one. mContext is
     * the adapter's own context field, because this nested class has no outer instance.
     */
    class Adapter1:BaseQuickAdapter<CardShowStyleEditResponse.CardBean,BaseViewHolder>(R.layout.activity_card_show_style_edit_choose_card){
        override fun convert(helper: BaseViewHolder, item: CardShowStyleEditResponse.CardBean?) {
            val img = helper.getView<ImageView>(R.id.image)
            // item!! throws if the adapter ever receives a null item.
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                    .loadImage(mContext, ImageConfigImpl
                            .builder()
                            .url(item!!.img)
                            .placeholder(R.drawable.fill_info_header)
                            .imageView(img)
                            .build())

            if (item.isChoose){
                img.setBackgroundResource(R.drawable.shape_green_stoke_white_5dp)
            }else{
                img.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    /**
     * Same item layout and highlight as Adapter1, but for one template's backgrounds, with images
     * center-cropped.
     */
    class Adapter2:BaseQuickAdapter<CardShowStyleEditResponse.CardBean.BgdataBean,BaseViewHolder>(R.layout.activity_card_show_style_edit_choose_card){
        override fun convert(helper: BaseViewHolder, item: CardShowStyleEditResponse.CardBean.BgdataBean?) {
            val img = helper.getView<ImageView>(R.id.image)
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                    .loadImage(mContext, ImageConfigImpl
                            .builder()
                            .url(item!!.img)
                            .isCenterCrop(true)
                            .placeholder(R.drawable.fill_info_header)
                            .imageView(img)
                            .build())

            if (item.isChoose){
                img.setBackgroundResource(R.drawable.shape_green_stoke_white_5dp)
            }else{
                img.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    companion object{
        @JvmStatic
        fun startCardShowStyleEditActivity(context: Context,cardType:Int){
            var intent=Intent(context,CardShowStyleEditActivity::class.java)
            intent.putExtra("type",cardType)
            context.startActivity(intent)
        }
    }

}
