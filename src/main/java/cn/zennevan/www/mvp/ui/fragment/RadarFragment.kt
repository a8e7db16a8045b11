/*
 * Shows a two-page screen: a ViewPager holding a radar page and a clue page, bound to a
 * MagicIndicator whose title views are cached in tabsItemTv so counts can later be written into
 * their labels. initView reuses one inflated root, and initData fills tabsItem before the adapter
 * and navigator read it, then jumps to noticeMainIndex and fetches clue page 1 to put the total
 * into the second title. EventBus handlers switch tabs and rewrite title counts, and handleMessage
 * opens a mini program through the WeChat SDK. Immersion-bar lifecycle calls are forwarded to a
 * SimpleImmersionProxy, and my() refreshes the stored verification flag.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.AdgetposterResponse
import cn.zennevan.www.app.net.response.AuthenticationstatusResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.app.view.ScaleTransitionPagerTitleView
import cn.zennevan.www.event.noticeevent.NoticeRadarIndexEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.RadarClue
import cn.zennevan.www.mvp.presenter.RadarPresenter
import cn.zennevan.www.mvp.ui.activity.MainActivity
import cn.zennevan.www.mvp.ui.activity.PassCardActivity

import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionOwner
import com.gyf.immersionbar.components.SimpleImmersionProxy
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 雷达
 *
 */
class RadarFragment : BaseFragment<RadarPresenter>(), IView,SimpleImmersionOwner {
    /**
     * Root view kept across view recreation, so initView hands back the same instance instead of
     * inflating again.
     */
    private var mInflate: View? = null

    companion object {
        @JvmStatic
        fun newInstance(): RadarFragment {
            return RadarFragment()
        }
    }
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //复用已创建的视图，并从原父布局中移除
        if (mInflate == null) mInflate = inflater.inflate(R.layout.fragment_radar, container, false)

        // A View may have only one parent, so the reused root is detached from its old container
        // first; on the first pass the parent is null, the cast throws, and the catch swallows it.
        try {
            (mInflate!!.getParent() as ViewGroup)?.removeView(mInflate);
        }catch (e:Exception){
            e.printStackTrace()
        }

        return mInflate!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Index 0 is the radar page and index 1 the clue page; both adapters read these labels,
        // and the clue label is later rewritten with a count suffix.
        tabsItem[0] = "雷达"
        tabsItem[1] = "线索"

        // The pages are nested fragments, so they are managed by childFragmentManager.
        val adapter = MyViewPagerAdapter(childFragmentManager)
        try {
            requireView().findViewById<ViewPager>(R.id.viewPager)!!.adapter = adapter
        }catch (e:Exception){
            e.printStackTrace()
        }
        // With only two pages, a limit of 2 keeps both page fragments alive while switching.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2 //预加载

        initMagicIndicator5()

        requireView().findViewById<ImageView>(R.id.radarRadarFragmentPostCard).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                startActivity(Intent(activity,PassCardActivity::class.java))
            }
        })
        //接收到指定tab
        changeTab(noticeMainIndex)
        // Loads clue page 1 only to read page.dataTotal; on status 1 a total of 12 makes the
        // second title read 线索(12), and any other status leaves the label unchanged. tabsItemTv[1]
        // is filled only once the navigator has built its title views.
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .radarClue(1,"","")
                .subscribeOn(Schedulers.io())
                .retryWhen(
                        RetryWithDelay(
                                Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond
                        )
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: ErrorHandleSubscriber<RadarClue>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(response: RadarClue) {
                        if (response.status ==1){
                            tabsItemTv[1]!!.text = "线索"+"("+response.page.dataTotal+")"
                        }
                    }
                })
    }

    /**
     * Last tab index received from NoticeRadarIndexEvent, defaulting to 0; initData passes it to
     * changeTab so a tab requested before the pager existed is still applied.
     */
    internal var noticeMainIndex = 0
    /**
     * Its fixed size of 2 is the page count for both the pager adapter and the indicator adapter.
     */
    val tabsItem = arrayOfNulls<String>(2)
    /**
     * Filled by getTitleView, index-aligned with tabsItem, so event handlers and the clue request
     * can rewrite titles.
     */
    val tabsItemTv = arrayOfNulls<TextView>(2)
    /**
     * Position 0 builds a RadarRadarFragment and every other position a RadarClueFragment;
     * FragmentPagerAdapter only calls getItem when no fragment for that position is already
     * attached.
     */
    inner class MyViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return if (position==0)RadarRadarFragment.newInstance() else RadarClueFragment.newInstance()
        }

        override fun getCount(): Int {
            return tabsItem.size
        }
    }

    private val imgRes = intArrayOf(
        R.drawable.radar_radar, R.drawable.radar_clue)
    private fun initMagicIndicator5() {
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator5).setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount() = tabsItem.size

            // Each title view is stored into tabsItemTv at its index before being returned, which
            // is the only place that array gets filled.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = tabsItem[index]
                tabsItemTv[index] = simplePagerTitleView
                simplePagerTitleView.setTextSize(22f)
                val padding = this@RadarFragment.resources.getDimension(R.dimen.dp_2).toInt()
                simplePagerTitleView.setPadding(padding, 0,padding, 0)
                simplePagerTitleView.setNormalColor(Color.parseColor("#9C9C9C"))
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1A1A1A"))
                // Tapping a title moves the pager, and the ViewPagerHelper binding then moves the
                // indicator to match.
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index)
                    }
                })
                return simplePagerTitleView
            }

            // A line indicator that accelerates at its start edge and decelerates at its end edge,
            // dp_8 high and offset dp_2 from the bottom.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setStartInterpolator(AccelerateInterpolator());
                indicator.setEndInterpolator(DecelerateInterpolator(1.2f));
                indicator.setYOffset(this@RadarFragment.resources.getDimension(R.dimen.dp_2))
                indicator.setLineHeight(this@RadarFragment.resources.getDimension(R.dimen.dp_8))
                indicator.setPadding(0, 0, 0,0)
                indicator.setColors(Color.parseColor("#4DC643"))
                return indicator
            }
        })
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator5).setNavigator(commonNavigator as IPagerNavigator?)
        // Binding must follow setNavigator so pager scroll and selection events drive the
        // navigator just attached.
        ViewPagerHelper.bind(requireView().findViewById<MagicIndicator>(R.id.magic_indicator5), requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    override fun setData(data: Any) {

    }

    override fun obtainPresenter(): RadarPresenter {
        return RadarPresenter(ArtUtils.obtainAppComponentFromContext(mContext))    }

    /**
     * Dismisses the shared loading dialog; my() calls it from doFinally.
     */
    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    /**
     * Only what == 1 is handled, and its obj must be an AdgetposterResponse or the cast throws;
     * the request takes the mini program name and path from msg.data.
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        if (message.what ==1){
            val msg =   message.obj as AdgetposterResponse
            //初始化API对象
            val api: IWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            //初始化Req
            val req =  WXLaunchMiniProgram.Req();
            //小程序的原始ID
            req.userName = msg.data.userName;
            //拉起小程序携带的path路径
            req.path = msg.data.path;
            // In the SDK's mini program type constants, 0 selects the release build.
            req.miniprogramType=0
            //发送请求到微信
            api.sendReq(req);
        }
    }

    override fun initImmersionBar() {
        // Pads the viewBar placeholder to status bar height and asks for dark status bar icons,
        // with 0.2 as the bar alpha used where dark icons are unsupported.
        ImmersionBar.with(this).statusBarView(requireView().findViewById<View>(R.id.viewBar)).statusBarDarkFont(true,0.2f).init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops event delivery once the view is gone, since both handlers reach into views through
        // requireView and tabsItemTv.
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lets the proxy redo the immersion bar when this page becomes visible inside a pager.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser)
    }
    /**
     * Initialized at construction, so it exists before any of the forwarded lifecycle callbacks
     * run.
     */
    private val mSimpleImmersionProxy = SimpleImmersionProxy(this)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mSimpleImmersionProxy.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mSimpleImmersionProxy.onHiddenChanged(hidden)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mSimpleImmersionProxy.onConfigurationChanged(newConfig)
    }

    /**
     * Returning true lets the proxy call initImmersionBar.
     */
    override fun immersionBarEnabled(): Boolean {
        return true
    }



    /**
     * Looks up the authentication status for the uid saved in the default SPUtils store and
     * records the result; doFinally dismisses the loading dialog on success, error or disposal
     * alike.
     */
    fun my(){
        val uid = SPUtils.getInstance().getString("uid")
        ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .Authenticationstatus(
                        uid
                )
                .subscribeOn(Schedulers.io())
                .retryWhen(
                        RetryWithDelay(
                                Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond
                        )
                )
                .doOnSubscribe(Consumer<Disposable> {  })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object: ErrorHandleSubscriber<AuthenticationstatusResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    override fun onNext(response: AuthenticationstatusResponse) {

                        // Only goApply == 2 counts as verified; every other value, including a
                        // missing one mapped to 0, stores false.
                        if (response.goApply != 2) {//2:已实名认证
                            ProjectSPUtils.setIsV(false)
                        }else{
                            ProjectSPUtils.setIsV(true)
                        }
                        // The message is kept in a static field on MainActivity, where other
                        // screens can read it.
                        MainActivity.apply_tips = response.applyMsg


                    }
                })
    }




    /**
     * 改变Fragment
     *
     * @param i
     */
    fun changeTab(i: Int) {
        // Smooth-scrolls to the page; ViewPager clamps an index outside 0..1 into range.
        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(i, true)
    }

    /**
     * Being sticky, it also receives the last posted event on registration. The index is stored
     * before the view is touched, so if requireView throws, the catch swallows it and initData
     * still applies the stored tab.
     */
    @Subscribe(sticky = true)
    open fun receiveChooseEvent(mNoticeRadarIndexEvent: NoticeRadarIndexEvent) {
        try {
            noticeMainIndex = mNoticeRadarIndexEvent.index
            if (requireView().findViewById<ViewPager>(R.id.viewPager) != null) {
                requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(
                    mNoticeRadarIndexEvent.index,
                    true
                )
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    @Subscribe
    open fun receiveUpTitleDataEvent(upTitleData: UpTitleData) {
        try{
        if (upTitleData.type == UpTitleData.TYPE_LEFT_TITLE) {
            tabsItemTv[0]!!.text = "雷达"+"("+upTitleData.dataStr+")"
        }else{
            tabsItemTv[1]!!.text = "线索"+"("+upTitleData.dataStr+")"
        }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Event payload for title counts: type picks the tab, and dataStr is shown inside the
     * parentheses.
     */
    class UpTitleData(var type:Int,var dataStr:String){
        companion object{
            var TYPE_LEFT_TITLE = 0
            var TYPE_RIGHT_TITLE = 1
        }
    }


}
