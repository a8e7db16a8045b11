/*
 * Shows a set of introduction cards as a swipeable banner, with the selected card's price, keeper
 * profile, goods list and share button below it. initData sets up the goods adapter, shows the
 * empty-state panel, then calls netWork, which loads the card list for the stored uid through
 * CommonRepository. A successful, non-empty response fills introductionCard, hands it to the
 * banner and calls setData(0). After that, each page change calls setData with the new position.
 * introductionCard is the state that setData reads, so setData only runs after it is filled, and
 * the request's Disposable is kept so onDestroy can cancel it.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.view.IntroductionCardBannerView
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.IntroductionCardResponse
import cn.zennevan.www.mvp.presenter.IntroductionCardPresenter
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_jump_introduction_card.*
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class JumpIntroductionCardActivity : BaseActivity<IntroductionCardPresenter>(), IView {
    /**
     * Set to this activity in initData and used as the context for image loading, the layout
     * manager and the WeChat API.
     */
    lateinit var mContext: Activity
    /**
     * Bound with findViewById in initData rather than through synthetic accessors, so it is ready
     * before netWork's response can arrive.
     */
    private lateinit var banner_card: ConvenientBanner<IntroductionCardResponse.Result>
    /**
     * Declared nullable but created in initData before netWork runs, which is the order that
     * setData's non-null assertion relies on.
     */
    var adapter: BaseQuickAdapter<IntroductionCardResponse.Result.Goods, BaseViewHolder>? =
        null

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("转介绍卡")
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()
        mContext = this
        banner_card = findViewById(R.id.banner_card)
        rv.layoutManager = LinearLayoutManager(mContext)
        // Each Goods row shows the name, the quantity with the 份 suffix, the brief, the price and
        // a center-cropped thumbnail loaded through the app's image loader.
        adapter = object :
            BaseQuickAdapter<IntroductionCardResponse.Result.Goods, BaseViewHolder>(
                R.layout.item_introduction_project,
                ArrayList()
            ) {
            override fun convert(
                helper: BaseViewHolder,
                item: IntroductionCardResponse.Result.Goods?
            ) {
                // The item is asserted non-null, so every Goods handed to the adapter must be
                // present.
                helper.setText(R.id.goodsName, item!!.goodsName)
                helper.setText(R.id.num, "${item.num}份")
                helper.setText(R.id.goodsBrief, item.goodsBrief)
                // An empty shopPrice clears the view's current text.
                if (!TextUtils.isEmpty(item.shopPrice)) {
                    helper.setText(R.id.shopPrice, item.shopPrice)
                } else {
                    helper.setText(R.id.shopPrice, "")
                }
                // The placeholder drawable stays visible until the thumbnail at goodsThumb loads.
                val img = helper.getView<RImageView>(R.id.goodsThumb)
                val builder =
                    ImageConfigImpl.builder()
                        .url(item.goodsThumb)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(img)
                        .build()
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                    .loadImage(mContext, builder)
                val id1 = helper.getView<RTextView>(R.id.status1)
                val id2 = helper.getView<RTextView>(R.id.status2)
            }
        }
        rv.adapter = adapter
        // The screen starts in the empty state, so an empty list or a non-success status leaves
        // the no-data panel showing.
        data.visibility = View.GONE
        stateViewLL.visibility = View.VISIBLE
        view_no_data_desc_tv.text = "暂无数据"
        // This call comes after the adapter and banner field are assigned because the response
        // handler uses both.
        netWork()
    }

    override fun obtainPresenter(): IntroductionCardPresenter? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_jump_introduction_card
    }

    override fun showMessage(message: String) {
    }

    /**
     * Called from the request's doOnSubscribe, and hideLoading from its doFinally, so the dialog
     * stays up across every retry of a single request.
     */
    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }


    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun handleMessage(message: Message) {

    }

    /**
     * Holds the cards from the latest successful response and stays empty until then; setData
     * indexes into it by banner position.
     */
    var introductionCard: List<IntroductionCardResponse.Result> = ArrayList()
    /**
     * Assigned in onSubscribe so that onDestroy can cancel a request that is still running.
     */
    private var schemeDisposable: Disposable? = null

    override fun onDestroy() {
        // Disposing first keeps a late response from updating views after the activity is gone.
        schemeDisposable?.dispose()
        super.onDestroy()
    }

    private fun netWork() {
        // The uid saved in SPUtils' default preferences is sent as the request parameter.
        val uid = SPUtils.getInstance().getString("uid")
        val model = ArtUtils.obtainAppComponentFromContext(mContext)
            .repositoryManager()
            .createRepository(CommonRepository::class.java)
        // Failed attempts are retried by RetryWithDelay, using Constant's retry count and delay,
        // before any error reaches ErrorHandleSubscriber. doFinally hides the dialog whether the
        // stream completes, fails or is disposed.
        model.schemeList(uid)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(Consumer<Disposable> {
                showLoading()
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action {
                hideLoading()
            })
            .subscribe(object :
                ErrorHandleSubscriber<IntroductionCardResponse>(
                    ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()
                ) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    schemeDisposable = d
                }

                override fun onNext(response: IntroductionCardResponse) {
                    // Only status 1 counts as success; any other status shows a toast and leaves
                    // the current panels unchanged.
                    if (response.status == 1) {
                        introductionCard = response.result
                        // An empty result switches back to the no-data panel instead of giving the
                        // banner zero pages.
                        if (introductionCard.isNotEmpty()) {
                            data.visibility = View.VISIBLE
                            stateViewLL.visibility = View.GONE
                            // 设置图片循环切换
                            banner_card.setPages(
                                object : CBViewHolderCreator<Any> {
                                    override fun createHolder(): IntroductionCardBannerView {
                                        return IntroductionCardBannerView()
                                    }
                                },
                                introductionCard
                            )
                            // The first drawable marks the unselected dots and the second marks
                            // the selected one.
                            banner_card.setPageIndicator(
                                intArrayOf(
                                    R.drawable.shape_indicator_normal,
                                    R.drawable.shape_indicator_selected
                                )
                            )
                            // The page listener only fires when the page changes, so the first
                            // card is shown directly here; with three cards, swiping to the second
                            // then calls setData(1).
                            setData(0)
                            banner_card.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                override fun onPageSelected(position: Int) {
                                    setData(position)
                                }

                                override fun onPageScrollStateChanged(state: Int) {
                                }

                                override fun onPageScrolled(
                                    position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int
                                ) {
                                }
                            })
                        } else {
                            data.visibility = View.GONE
                            stateViewLL.visibility = View.VISIBLE
                            view_no_data_desc_tv.text = "暂无数据"
                        }
                    } else {
                        ToastUtils.showShort("数据请求失败")
                    }

                }
            })
    }

    /**
     * Fills the detail area from introductionCard[position], so position must lie within the list.
     * The price row is shown only when price is non-empty and not "0.00". For example, "0.00"
     * makes the row INVISIBLE, which hides it but keeps its space in the layout.
     */
    fun setData(position: Int) {
        if (!TextUtils.isEmpty(introductionCard[position].price) &&
            introductionCard[position].price != "0.00") {
            linearPriceAll.visibility = View.VISIBLE
        } else {
            linearPriceAll.visibility = View.INVISIBLE
        }
        priceAll.text = printNoNull(introductionCard[position].price)
        originalPriceAll.text = printNoNull(introductionCard[position].originalPrice)
        // Assigning flags replaces the paint's existing flags, so anti-aliasing is set again next
        // to the strike-through that crosses out the original price.
        originalPriceAll.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // The avatar comes from the card's keeperInfo and is center-cropped, with the same
        // placeholder as the goods thumbnails.
        val builder =
            ImageConfigImpl.builder()
                .url(introductionCard[position].keeperInfo.avatar)
                .isCenterCrop(true)
                .placeholder(R.drawable.image_empty00)
                .imageView(avatar)
                .build()
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
            .loadImage(mContext, builder)
        LogUtils.e("JumpIntroductionCardActivity:" + introductionCard[position].keeperInfo.name)
        userName.text = introductionCard[position].keeperInfo.name
        companyName.text = introductionCard[position].keeperInfo.companyName
        companyAddress.text = introductionCard[position].keeperInfo.companyAddress
        // Replaces the goods rows with this card's goodsList, so the list always matches the
        // selected banner page.
        adapter!!.setNewData(introductionCard[position].goodsList)
        // Each setData call installs a new listener that captures position, so the button shares
        // whichever card was selected last.
        share.setOnClickListener {
            // The request opens the mini program named by the card's gUsername at its xcxPath,
            // with type 0 for the release build as the comment below notes.
            val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
            val miniProgramReq = WXLaunchMiniProgram.Req()
            //微信 跳转
            miniProgramReq.userName = introductionCard[position].getgUsername()  // 填小程序原始id
            miniProgramReq.path = introductionCard[position].xcxPath          //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            miniProgramReq.miniprogramType =
                0    // 正式版
            api.sendReq(miniProgramReq)
        }
    }
}
