/*
 * Builds a profile screen from four item grids and the header views, then fills them with the
 * user's profile data. The profile is requested through MyPresenter with the "uid" read from
 * SPUtils, and arrives in handleMessage as a My object. That object is kept in response, which the
 * adapters and click handlers read and which stays null until the first result arrives. The isScan
 * value of each result is written to SPUtils as "isBoss" before the shop grid is rebuilt, so the
 * camera entry appears only after that write. A scanned code goes out to MyCaptureActivity, comes
 * back in onActivityResult, and is sent to CommonRepository.scanCode; on status 1 the result is
 * forwarded to TuokeVerificationActivity.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.interfaces.ScrollViewListener
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.view.GridView4ScrollView
import cn.zennevan.www.app.view.ObservableScrollView
import cn.zennevan.www.app.view.PFZHTextView
import cn.zennevan.www.event.noticeevent.NoticeMainActivityIndexEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.ScanCodeModel
import cn.zennevan.www.mvp.model.entity.My
import cn.zennevan.www.mvp.model.entity.MyItem
import cn.zennevan.www.mvp.presenter.MyPresenter
import cn.zennevan.www.mvp.ui.activity.AdgetposterActivityNews2
import cn.zennevan.www.mvp.ui.activity.CardAndVoucherManagementActivity
import cn.zennevan.www.mvp.ui.activity.DynamicMyActivity
import cn.zennevan.www.mvp.ui.activity.IIntroducedItActivity
import cn.zennevan.www.mvp.ui.activity.JumpIntroductionCardActivity
import cn.zennevan.www.mvp.ui.activity.MemoActivity
import cn.zennevan.www.mvp.ui.activity.MyAfterSaleActivity
import cn.zennevan.www.mvp.ui.activity.MyCaptureActivity
import cn.zennevan.www.mvp.ui.activity.MyCardNewActivity
import cn.zennevan.www.mvp.ui.activity.MyCompanyActivity
import cn.zennevan.www.mvp.ui.activity.MyInfoListActivity
import cn.zennevan.www.mvp.ui.activity.MyOrderActivity
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity
import cn.zennevan.www.mvp.ui.activity.OpportunityActivity
import cn.zennevan.www.mvp.ui.activity.PrivilegedCouponsActivity
import cn.zennevan.www.mvp.ui.activity.SalesCommissionActivityNew
import cn.zennevan.www.mvp.ui.activity.SetUpActivity
import cn.zennevan.www.mvp.ui.activity.ShareRecordActivity
import cn.zennevan.www.mvp.ui.activity.SpeechMgtActivity
import cn.zennevan.www.mvp.ui.activity.SystemNoticeActivity
import cn.zennevan.www.mvp.ui.activity.TokerEventActivity
import cn.zennevan.www.mvp.ui.activity.TuokeVerificationActivity
import cn.zennevan.www.mvp.ui.activity.VerificationRecordActivity
import cn.zennevan.www.mvp.ui.activity.WelcomeLanguageSetActivity

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ruffian.library.widget.RImageView
import com.zhy.adapter.abslistview.CommonAdapter
import com.zhy.adapter.abslistview.ViewHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import pub.devrel.easypermissions.EasyPermissions

/**
 * Serves as the IView for MyPresenter, which hands results back through handleMessage; layout and
 * data set-up happen in initView and initData.
 */
class MyFragment : BaseFragment<MyPresenter>(), IView {

    /**
     * Root view inflated once and kept, so that later initView calls return the same view tree
     * instead of inflating a new one.
     */
    private var mInflate: View? = null
    /**
     * Last profile delivered in handleMessage case 0; null until then, so every reader either
     * checks it or is gated by checkIsGotoYanzDialog.
     */
    var response: My? = null

    /**
     * Backing lists for the grids; the set* methods clear and refill these same instances, and the
     * click listeners index into them by the clicked position.
     */
    var myHelpers: MutableList<MyItem> = mutableListOf()
    var productServices: MutableList<MyItem> = mutableListOf()
    var myShop: MutableList<MyItem> = mutableListOf()
    var partner: MutableList<MyItem> = mutableListOf()
    /**
     * Assigned in setMyShop, which initData runs before the first profile request, so
     * handleMessage can call notifyDataSetChanged on it.
     */
    lateinit var shopAdapter: CommonAdapter<MyItem>
    lateinit var partnerAdapter: CommonAdapter<MyItem>
    /**
     * Request code passed to EasyPermissions when camera access is missing; it differs from EWM,
     * which tags the capture activity result.
     */
    private val CAMERA = 10001
    /**
     * Inflates only when no cached view exists, then detaches the cached view from any earlier
     * parent, because a view can have only one parent before it is returned again.
     */
    override fun  initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_my, container, false)
        }
        // On the first inflate the view has no parent, so the cast fails and the exception is
        // caught and printed; on later calls the view is removed from its old container.
        try {
            (mInflate!!.parent as ViewGroup).removeView(mInflate)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return mInflate!!
    }


    /**
     * Runs after initView, so requireView() is available; sizes the bar spacers, builds the grids,
     * wires the listeners and issues the first profile request.
     */
    override fun initData(savedInstanceState: Bundle?)  {

        ImmersionBar.with(this).statusBarView(requireView().findViewById(R.id.viewBar))
                .statusBarDarkFont(true, 0.2f).init()
        // The top spacer gets the full status bar height, so content starts below the bar that
        // ImmersionBar draws over.
        val layoutParams = requireView().findViewById<View>(R.id.viewBar).layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        requireView().findViewById<View>(R.id.viewBar).layoutParams = layoutParams

        // The second spacer gets half the status bar height; with a 48 px bar this gives 24 px.
        val layoutParams1 = requireView().findViewById<View>(R.id.viewBarL).layoutParams
        layoutParams1.height = BarUtils.getStatusBarHeight() / 2
        requireView().findViewById<View>(R.id.viewBarL).layoutParams = layoutParams1

        // The title text starts fully transparent.
        requireView().findViewById<PFZHTextView>(R.id.textMy).alpha = 0f

        // The grids are built before the first request so that shopAdapter and the list adapters
        // exist by the time handleMessage touches them.
        setItemData()
        setMyShop()
        setPartner()

        // Pull-to-refresh is enabled only at scroll position 0 or above it; for example y = 50 or
        // y = 300 disables it, so dragging down inside the scrolled content does not start a
        // refresh.
        requireView().findViewById<ObservableScrollView>(R.id.scrollView).setScrollViewListener(object : ScrollViewListener {
            override fun onScrollChanged(scrollView: ObservableScrollView?, x: Int, y: Int, oldx: Int, oldy: Int) {
                //滚动到顶部时才允许下拉刷新
                if (y <= 0) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = true
                } else if (y > 0 && y <= 100) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
                } else {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled = false
                }
            }
        })
        // Clears the spinner at once and re-requests the profile; the new data arrives through
        // handleMessage as on first load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            mPresenter.my(Message.obtain(this, arrayOf<Any>(SPUtils.getInstance().getString("uid"))))
        }

        // The Message targets this fragment as its IView and carries the stored uid as the only
        // argument.
        mPresenter.my(Message.obtain(this, arrayOf<Any>(SPUtils.getInstance().getString("uid"))))


        // Header, label and toolbar clicks all go to onViewClicked, which dispatches on the view
        // id.
        requireView().findViewById<RImageView>(R.id.imageHeader).setOnClickListener { onViewClicked(it) }
        requireView().findViewById<TextView>(R.id.textAuth).setOnClickListener { onViewClicked(it) }

        requireView().findViewById<LinearLayout>(R.id.viewCompany).setOnClickListener { onViewClicked(it) }
        requireView().findViewById<ImageView>(R.id.imageMessage).setOnClickListener { onViewClicked(it) }
        requireView().findViewById<ImageView>(R.id.imageSet).setOnClickListener { onViewClicked(it) }
        requireView().findViewById<LinearLayout>(R.id.lflLL).setOnClickListener { onViewClicked(it) }
        requireView().findViewById<LinearLayout>(R.id.dzlLL).setOnClickListener { onViewClicked(it) }
    }

    /**
     * Unused by this screen; data comes through handleMessage instead.
     */
    override fun setData(data: Any?) {}


    override fun onResume() {
        super.onResume()
    }


    /**
     * Builds the presenter from the app component available through mContext.
     */
    override fun obtainPresenter(): MyPresenter {
        return MyPresenter(ArtUtils.obtainAppComponentFromContext(mContext))
    }

    /**
     * Shows the shared loading dialog with an empty message; hideLoading dismisses the same
     * singleton.
     */
    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(mContext, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    /**
     * Rejects a null message, then shows it as a snackbar through ArtUtils.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    /**
     * EventBus handler: only the "MYFragment_REFRESH" action triggers a new profile request, and
     * any other action is ignored.
     */
    @Subscribe
    fun receiveEvent(event: BaseEvent){
        when(event.action){
            "MYFragment_REFRESH" ->{
                mPresenter.my(Message.obtain(this, arrayOf<Any>(SPUtils.getInstance().getString("uid"))))
            }
        }
    }
    /**
     * Only what == 0 is handled. It stores the profile, fills the header, counts and badges, then
     * updates the isBoss flag, the shop grid and the partner card.
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
                // The cast replaces the previous profile, so adapters and click handlers read the
                // newest data from here on.
                response = message.obj as My
                if(response != null){
                    // Loads the avatar as a center-cropped circle, with the placeholder drawable
                    // shown until the image is ready.
                    ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                            .builder()
                            .url(response!!.headImg)
                            .isCenterCrop(true)
                            .isCircle(true)
                            .placeholder(R.drawable.fill_info_header)
                            .imageView(requireView().findViewById(R.id.imageHeader))
                            .build())

                    requireView().findViewById<PFZHTextView>(R.id.textName).text = response!!.nickName
                    requireView().findViewById<TextView>(R.id.textPosition).text = response!!.position
                    requireView().findViewById<TextView>(R.id.textVDes).text = response!!.v_des
                    // A go_v of 0 hides the auth label; any other value shows it.
                    if(response!!.go_v == 0){
                        requireView().findViewById<TextView>(R.id.textAuth).visibility = View.GONE
                    }else{
                        requireView().findViewById<TextView>(R.id.textAuth).visibility = View.VISIBLE
                    }


                    // is_v == 1 shows the verified frame with its expiry text and hides the
                    // unverified label; any other value does the reverse. The product services
                    // grid is rebuilt in both cases.
                    if (response!!.is_v == 1) {
                        requireView().findViewById<TextView>(R.id.is_v_false).visibility = View.GONE
                        requireView().findViewById<FrameLayout>(R.id.is_v_true).visibility = View.VISIBLE
                        setproductServices(true)
                        requireView().findViewById<TextView>(R.id.expire_des).text = response!!.expire_des
                    } else {
                        setproductServices(false)
                        requireView().findViewById<TextView>(R.id.is_v_false).visibility = View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.is_v_true).visibility = View.GONE
                    }


                    // Reads counts by index: 0 for the card count, 1 for visits and 2 for likes,
                    // so the list must hold at least three entries.
                    requireView().findViewById<TextView>(R.id.textCardNum).text = response!!.counts[0].toInt().toString()
                    requireView().findViewById<TextView>(R.id.textVisitVolume).text = response!!.counts[1].toInt().toString()
                    requireView().findViewById<TextView>(R.id.textLikesNum).text = response!!.counts[2].toInt().toString()
                    requireView().findViewById<TextView>(R.id.textCompany).text = response!!.company_name.toString()
                    // The invite label shows only when appAdmin is 1 and invitation_num is not 0;
                    // for example appAdmin 1 with invitation_num 0 hides it, and appAdmin 0 hides
                    // it whatever the number.
                    val appAdmin: Int = response!!.appAdmin.toInt()
                    if (appAdmin == 1) {
                        requireView().findViewById<TextView>(R.id.textInviteNum).visibility = View.VISIBLE
                        // When invitation_num is 0 the label is hidden.
                        if (response!!.invitation_num != 0){
                            requireView().findViewById<TextView>(R.id.textInviteNum).text = response!!.invitation_text.toString()
                        } else {
                            requireView().findViewById<TextView>(R.id.textInviteNum).visibility = View.GONE
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.textInviteNum).visibility = View.GONE
                    }
                    // Redraws the shop grid so that its first cell can show the activity_num
                    // badge, which convert skips while response is null.
                    shopAdapter.notifyDataSetChanged()
                }

                // isScan == 1 stores isBoss = 1, and anything else stores 0. setMyShop reads that
                // flag right after, so the scan entry is added or removed on every profile load.
                val isScan: Int = response!!.isScan.toInt()
                if(isScan == 1){
                    SPUtils.getInstance().put("isBoss",1)
                }else{
                    SPUtils.getInstance().put("isBoss",0)
                }
                setMyShop()


                // openPartner == 1 shows the partner card (card04); any other value hides it.
                val openPartner: Int = response!!.openPartner.toInt()
                if(openPartner == 1){
                    requireView().findViewById<CardView>(R.id.card04).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<CardView>(R.id.card04).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the helper grid with fixed entries. Clicks dispatch on itemType rather than position,
     * and the types skip 6: position 6 holds type 7 and position 7 holds type 8.
     */
    private fun setItemData(){
        myHelpers.clear()
        myHelpers.add(MyItem("我的名片", R.drawable.my_image24, 0))

        val dynamic = MyItem("我的动态", R.drawable.my_image18, 1)
        myHelpers.add(dynamic)

        myHelpers.add(MyItem("客户备忘录", R.drawable.my_image21, 2))
        myHelpers.add(MyItem("商机", R.drawable.my_image14, 3))
        myHelpers.add(MyItem("欢迎语设置", R.drawable.my_image12, 4))
        myHelpers.add(MyItem("话术库", R.drawable.my_image13, 5))
        myHelpers.add(MyItem("名片码", R.drawable.my_image25, 7))
        myHelpers.add(MyItem("卡券管理", R.drawable.my_image26, 8))
        // Each cell shows the item title and icon from item_my_fragment; the adapter reads the
        // same myHelpers list that the click listener indexes.
        requireView().findViewById<GridView4ScrollView>(R.id.gridMyHelper).adapter = object : CommonAdapter<MyItem>(mContext, R.layout.item_my_fragment, this.myHelpers) {
            override fun convert(viewHolder: ViewHolder, item: MyItem, position: Int) {
                viewHolder.setText(R.id.text, item.title)
                viewHolder.setImageResource(R.id.imageImg, item.res)
            }
        }

        requireView().findViewById<GridView4ScrollView>(R.id.gridMyHelper).setOnItemClickListener { adapterView, view, i, l ->
            when (myHelpers[i].itemType) {
                0->{
                    MyCardNewActivity.startMyCardNewActivity(mContext)

                }
                // Type 1 needs the nickname from the profile, so it shows a toast and stops while
                // response is still null.
                1->{
                    if(response == null){
                        ToastUtils.showShort("请先获取用户数据")
                        return@setOnItemClickListener
                    }
                    DynamicMyActivity.startDynamicMyActivity(mContext,"",response!!.nickName,isUser = 1)
                }
                2 -> {
                    // Types 2, 3, 7 and 8 open only when checkIsGotoYanzDialog passes, meaning a
                    // profile is loaded and is_v is 1.
                    if (!checkIsGotoYanzDialog()) return@setOnItemClickListener
                    MemoActivity.startMemoActivity(mContext)
                }
                3 -> {
                    if (!checkIsGotoYanzDialog()) return@setOnItemClickListener
                    OpportunityActivity.startOpportunityActivity(mContext)
                }
                4 ->{
                    WelcomeLanguageSetActivity.startWelcomeLanguageSetActivity(mContext)
                }
                5 ->{
                    SpeechMgtActivity.startSpeechMgtActivity(mContext)
                }
                7 ->{
                    if (!checkIsGotoYanzDialog()) return@setOnItemClickListener
                    startActivity(Intent(mContext,AdgetposterActivityNews2::class.java))
                }
                8 ->{
                    if (!checkIsGotoYanzDialog()) return@setOnItemClickListener
                    startActivity(Intent(mContext,CardAndVoucherManagementActivity::class.java))
                }
            }
        }

        // Builds the product services grid here as well, so it exists before any profile has
        // arrived.
        setproductServices(true)
    }

    /**
     * Rebuilds the shop grid with three entries, or four when the stored isBoss is 1. Because the
     * entries shift, clicks dispatch on the title rather than the position: with isBoss 1,
     * position 1 is the camera entry, otherwise it is the records entry.
     */
    private fun setMyShop(){
        myShop.clear()
        myShop.add(MyItem("活动营销", R.drawable.icon_my_tk01, 0))
        if(SPUtils.getInstance().getInt("isBoss",0) == 1){
            myShop.add(MyItem("扫码核销", R.drawable.icon_my_tk02, 0))
        }
        myShop.add(MyItem("核销记录", R.drawable.icon_my_tk03, 0))
        myShop.add(MyItem("数据报表", R.drawable.icon_my_tk04, 0))
        // Only the first cell gets a badge, and only once a profile exists: activity_num 3 shows
        // "3", 0 hides the badge, and every other cell hides it.
        shopAdapter = object : CommonAdapter<MyItem>(mContext, R.layout.item_my_fragment, myShop) {
            override fun convert(viewHolder: ViewHolder, item: MyItem, position: Int) {
                viewHolder.setText(R.id.text, item.title)
                viewHolder.setImageResource(R.id.imageImg, item.res)

                response?:return
                if(position == 0){
                    if(response!!.activity_num > 0){
                        viewHolder.setText(R.id.tips,""+response!!.activity_num)
                    }
                    viewHolder.setVisible(R.id.tips,response!!.activity_num > 0)
                }else{
                    viewHolder.setVisible(R.id.tips,false)
                }
            }
        }
        // A new adapter replaces the old one on each call, and shopAdapter now points at it, so
        // later notifyDataSetChanged calls reach the grid on screen.
        requireView().findViewById<GridView4ScrollView>(R.id.gridMyShop).adapter = shopAdapter

        requireView().findViewById<GridView4ScrollView>(R.id.gridMyShop).setOnItemClickListener { adapterView, view, i, l ->
            when (myShop[i].title) {
                "扫码核销" -> {
                    // With camera permission granted, opens MyCaptureActivity for a result tagged
                    // EWM; without it, asks EasyPermissions for the camera using the CAMERA
                    // request code.
                    if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
                        val intent = Intent(mContext, MyCaptureActivity::class.java)
                        // 开启摄像头
                        startActivityForResult(intent, EWM)
                    } else {
                        EasyPermissions.requestPermissions(this, "请授权拍照功能后再使用功能", CAMERA, Manifest.permission.CAMERA)
                    }
                }
                "数据报表" -> {
                    // If response is still null, a toast is shown and no page opens.
                    if(response == null){
                        ToastUtils.showShort("请先获取用户数据")
                        return@setOnItemClickListener
                    }
                    // Any exception thrown while starting the web page is caught and printed, so
                    // the tap does nothing visible.
                    try {
                        MyWebViewActivity.startMyWebViewActivity(mContext,"数据报表",response!!.view_data_url)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }
                "核销记录" -> {
                    //核销记录
                    startActivity(Intent(mContext,VerificationRecordActivity::class.java))
                }
                "活动营销" -> {
                    //活动营销
                    startActivity(Intent(mContext,TokerEventActivity::class.java))
                }
            }
        }
    }

    /**
     * Builds the partner grid with three fixed entries. The first cell's badge follows the same
     * activity_num rule as the shop grid, and it also waits for a profile.
     */
    private fun setPartner(){
        partner.clear()
        partner.add(MyItem("转介绍卡", R.drawable.icon_my_partner01, 0))
        partner.add(MyItem("我介绍的", R.drawable.icon_my_partner02, 0))
        partner.add(MyItem("入股记录", R.drawable.icon_my_partner03, 0))

        partnerAdapter = object : CommonAdapter<MyItem>(mContext, R.layout.item_my_fragment, partner) {
            override fun convert(viewHolder: ViewHolder, item: MyItem, position: Int) {
                viewHolder.setText(R.id.text, item.title)
                viewHolder.setImageResource(R.id.imageImg, item.res)

                response?:return
                if(position == 0){
                    if(response!!.activity_num > 0){
                        viewHolder.setText(R.id.tips,""+response!!.activity_num)
                    }
                    viewHolder.setVisible(R.id.tips,response!!.activity_num > 0)
                }else{
                    viewHolder.setVisible(R.id.tips,false)
                }
            }
        }
        requireView().findViewById<GridView4ScrollView>(R.id.gridPartner).adapter = partnerAdapter

        // Clicks dispatch on the entry title, and each one opens its activity without any profile
        // or verification check.
        requireView().findViewById<GridView4ScrollView>(R.id.gridPartner).setOnItemClickListener { adapterView, view, i, l ->
            when (partner[i].title) {
                "转介绍卡" -> {
                    startActivity(Intent(mContext,JumpIntroductionCardActivity::class.java))
                }
                "我介绍的" -> {
                    startActivity(Intent(mContext,IIntroducedItActivity::class.java))
                }
                "入股记录" -> {
                    //入股记录
                    startActivity(Intent(mContext,ShareRecordActivity::class.java))
                }
            }
        }
    }

    /**
     * Request code for the capture activity result; it differs from CAMERA so the two flows cannot
     * be confused.
     */
    private val EWM:Int = 10002
    /**
     * Handles only EWM results. A null intent or null extras is ignored. result_type 1 sends
     * result_string to scanCode, result_type 2 shows a long toast, and any other type does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EWM) {
            if (data == null) {
                return
            }
            val extras = data.extras
            if (extras != null) {
                if (extras.getInt("result_type") == 1) {
                    val result = extras.getString("result_string")
                    scanCode(result!!)
                } else if (extras.getInt("result_type") == 2) {
                    Toast.makeText(mContext, "二维码校对失败，请对准二维码或手机截图再试", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Sends the code with the stored uid to CommonRepository on the io scheduler and retries with
     * the delay settings from Constant. The loading dialog is shown on subscribe and hidden in
     * doFinally, and the result is delivered on the main thread. Errors go to the app
     * rxErrorHandler through ErrorHandleSubscriber.
     */
    private fun scanCode(code:String){
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                .createRepository(CommonRepository::class.java)
                .scanCode(code,SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable) {
                        showLoading()
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    @Throws(Exception::class)
                    override fun run() {
                        // The view may already be gone, and findViewById returns null when this
                        // layout has no srl view, so the refresh reset runs only when both exist.
                        if(view?.findViewById<SwipeRefreshLayout>(R.id.srl) != null){
                            view?.findViewById<SwipeRefreshLayout>(R.id.srl)?.isRefreshing = false
                        }
                        hideLoading()
                    }
                }).subscribe(object : ErrorHandleSubscriber<ScanCodeModel>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    // Status 1 opens TuokeVerificationActivity with data passed as the
                    // Serializable extra "detail"; any other status shows the returned info as a
                    // toast.
                    override fun onNext(response: ScanCodeModel) {
                        if(response.status == 1){
                            startActivity(Intent(mContext,
                                    TuokeVerificationActivity::class.java).putExtra("detail",response.data as Serializable?))
                        }else{
                            ToastUtils.showShort(response.info)
                        }
                    }
                })
    }

    /**
     * Rebuilds the four product service entries and attaches a new adapter and click listener on
     * each call. It runs once from setItemData and again on every profile load.
     */
    fun setproductServices(isV: Boolean){
        productServices.clear()
        productServices.add(MyItem("销售佣金", R.drawable.my_image07, 0))
        productServices.add(MyItem("我的订单", R.drawable.my_image11, 0))
        productServices.add(MyItem("我的售后", R.drawable.my_image23, 0))
        productServices.add(MyItem("使用手册", R.drawable.my_image22, 0))
        requireView().findViewById<GridView4ScrollView>(R.id.gridProductServices).adapter = object : CommonAdapter<MyItem>(mContext, R.layout.item_my_fragment, this.productServices) {
            override fun convert(viewHolder: ViewHolder, item: MyItem, position: Int) {
                viewHolder.setText(R.id.text, item.title)
                viewHolder.setImageResource(R.id.imageImg, item.res)
            }
        }

        // Dispatches on the clicked entry title; the commission and after-sale entries first pass
        // through checkIsGotoYanzDialog.
        requireView().findViewById<GridView4ScrollView>(R.id.gridProductServices).setOnItemClickListener { adapterView, view, i, l ->
            when (productServices[i].title) {
                "工作台"->{
                    EventBus.getDefault().postSticky(NoticeMainActivityIndexEvent(2))
                }
                "销售佣金"->{
                    if (!checkIsGotoYanzDialog()) return@setOnItemClickListener
                    // Safe to dereference response here because checkIsGotoYanzDialog returned
                    // true, which it does only when a profile is loaded.
                    SalesCommissionActivityNew.startSalesCommissionActivityNew(mContext,response!!.openPartner.toInt())
                }
                "我的订单" -> {
                    MyOrderActivity.startMyOrderActivity(mContext)
                }
                "我的售后" -> {
                    if (!checkIsGotoYanzDialog()) return@setOnItemClickListener
                    startActivity(Intent(mContext, MyAfterSaleActivity::class.java))
                }
                "使用手册" -> {
                    MyWebViewActivity.startMyWebViewActivity(mContext,"使用手册","https://vue.company.example/manual")
                }
                "企业认证" -> {
                    MyWebViewActivity.startMyWebViewActivity(mContext,"企业认证","https://www.company.example/m/try")
                }
                "特权优惠券" -> {
                    PrivilegedCouponsActivity.startPrivilegedCouponsActivity(context!!)
                }
            }


        }
    }

    /**
     * Maps each wired view id to its destination; lflLL and dzlLL open the same list activity with
     * the type "1" or "2".
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.textAuth -> {
                MyWebViewActivity.startMyWebViewActivity(mContext,"企业认证","https://www.company.example/m/try")
            }
            R.id.viewCompany -> {
                if (!checkIsGotoYanzDialog()) return
                // Passes the company name currently shown, which handleMessage sets from
                // company_name.
                MyCompanyActivity.startMyCompanyActivity(mContext, requireView().findViewById<TextView>(R.id.textCompany).text.toString())
            }
            R.id.lflLL -> {
                MyInfoListActivity.starMyInfoListActivity(mContext, "1")
            }
            R.id.dzlLL -> {
                MyInfoListActivity.starMyInfoListActivity(mContext, "2")
            }
            R.id.imageHeader -> {
                MyCardNewActivity.startMyCardNewActivity(mContext)
            }
            R.id.imageSet -> {
                SetUpActivity.startSetUpActivity(mContext)
            }
            R.id.imageMessage-> {
                SystemNoticeActivity.startSystemNoticeActivity(mContext)
            }
        }
    }

    /**
     * Gate for verified-only entries. It returns true only when a profile is loaded and is_v is 1.
     * A null profile shows a toast and returns false; an unverified profile shows the verification
     * dialog and returns false.
     */
    fun checkIsGotoYanzDialog():Boolean{
        try {
            if(response == null){
                ToastUtils.showShort("数据请求失败")
                return false
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


        if(response!!.is_v != 1){
            ProjectUtils.showRenZhengDialg(activity!!)
            return false
        }
        return true
    }

    companion object {

        /**
         * Creates the fragment with no arguments, since all its data comes from SPUtils and the
         * presenter.
         */
        @JvmStatic
        fun newInstance(): MyFragment{
            return MyFragment()
        }
    }


}
