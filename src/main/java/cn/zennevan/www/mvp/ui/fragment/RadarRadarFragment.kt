/*
 * Shows a pull-to-refresh, load-more list of radar entries, with a header of counts and images, a
 * footer, and per-row actions. `obtainPresenter` builds the adapter and passes it to
 * `RadarRadarPresenter`; `initData` wires the list, the header and the click handlers, then
 * requests the first page. Messages arriving at `handleMessage` are dispatched on `what`: 0
 * carries a `Radar` page, 1 means an error, 2 carries follow-up records for the row saved in
 * `position`, and 3 asks for a refresh. Row buttons either call `CommonRepository` directly
 * (convert to customer, block) or open dialogs and activities. EventBus events can also toggle the
 * tips banner or trigger a refresh.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.NotificationDialog
import cn.zennevan.www.app.dialogs.RadarTipDialog
import cn.zennevan.www.app.dialogs.ShowBottomSendMessageDialog
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.loadmore.CustomLoadMoreView
import cn.zennevan.www.app.utils.ClipboardUtils
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.DeviceUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.event.noticeevent.RadarRadarNotificEvent
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.CurJson
import cn.zennevan.www.mvp.model.entity.DesInfoData
import cn.zennevan.www.mvp.model.entity.DoneGodResponse
import cn.zennevan.www.mvp.model.entity.Radar
import cn.zennevan.www.mvp.model.entity.RadarDesinfo
import cn.zennevan.www.mvp.presenter.RadarRadarPresenter
import cn.zennevan.www.mvp.ui.activity.CustomerDetailsActivity
import cn.zennevan.www.mvp.ui.activity.EditorialMaterialsActivity
import cn.zennevan.www.mvp.ui.activity.VisitorDetailsActivity
import cn.zennevan.www.mvp.ui.adapter.RadarRadarAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements `IView` so the presenter can reach it through `Message`, and `OnRefreshListener` so a
 * swipe on `swipeLayout` calls `onRefresh`.
 */
class RadarRadarFragment : BaseFragment<RadarRadarPresenter>(), IView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The header fields below are rebound every time `initHeader` runs, because it inflates a
     * fresh header view each time.
     */
    private lateinit var textRanking: TextView
    private lateinit var textTraffic: TextView
    private lateinit var imageHeader: ImageView
    private lateinit var imageRanking: ImageView
    private lateinit var textImgDes: TextView
    private lateinit var viewRadar: View
    /**
     * Set from the footer inflated in `initHeader` and filled with `bottom_des` when a page
     * arrives.
     */
    var textBottomDes: TextView?=null
    private lateinit var radarRadarAdapter: RadarRadarAdapter
    /**
     * The normal footer, which `handleMessage` picks as `footIsVView` when `goApply` is not 1.
     */
    lateinit var viewFooter: View
    /**
     * Banner in the header, shown or hidden by the sticky `RadarRadarNotificEvent` and hidden
     * again when tapped.
     */
    private lateinit var textTips: TextView

    /**
     * Creates the adapter with an empty list before the presenter exists, so both share one
     * adapter instance. Any use of `radarRadarAdapter` before this call throws
     * `UninitializedPropertyAccessException`.
     */
    override fun obtainPresenter(): RadarRadarPresenter {
        radarRadarAdapter = RadarRadarAdapter(R.layout.item_radar_radar, ArrayList<Radar.DataBean>())
        return RadarRadarPresenter(ArtUtils.obtainAppComponentFromContext(mContext), radarRadarAdapter)
    }

    /**
     * Keeps the inflated root so a recreated view reuses the same layout and its state.
     */
    private var mInflate: View? = null
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuse the inflated view and detach it from any previous parent
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_radar_radar, container, false)
        }
        // On the first inflation the view has no parent, so the cast of null fails and is caught.
        // On later calls the view is detached from its old container so it can be returned and
        // attached again.
        try {
            (mInflate!!.parent as ViewGroup).removeView(mInflate)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mInflate!!
    }

    override fun onResume() {
        super.onResume()
    }
    companion object {
        fun newInstance(): RadarRadarFragment {
            return RadarRadarFragment()
        }
    }

    /**
     * Order matters here: the adapter must be on the RecyclerView and the header added before
     * `onRefresh` asks for data.
     */
    override fun initData(savedInstanceState: Bundle?) {


        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        RecyclerViewUtils.configRecyclerView(recyclerView, LinearLayoutManager(mContext))
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
        refreshLayout.setOnRefreshListener(this)
        recyclerView.adapter = radarRadarAdapter
        initHeader()
        // Picks the empty-state footer from the stored flag: false gives the view that prompts to
        // go through verification, and true gives a plain empty view whose click refreshes. It is
        // only stored here; `emptyView` is what adds it.
        if (!ProjectSPUtils.getIsV()) {
            footIsVView = DataStatusViewUtils.getNeedGoVView(activity)
        } else {
            footIsVView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", Color.parseColor("#F6F7FB")) { v ->
                onRefresh()
            }
        }
        radarRadarAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more passes false to `radarPull`, while `onRefresh` passes true; this flag is the
        // only difference between paging and reloading.
        radarRadarAdapter.setOnLoadMoreListener({ mPresenter.radarPull(Message.obtain(this as IView), false) }, recyclerView)
        onRefresh()


        // Rows with `is_god == 0` open the visitor screen and every other value opens the customer
        // screen, both with the row's `id`.
        radarRadarAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            if ((radarRadarAdapter.getItem(i) as Radar.DataBean).is_god == 0) {
                VisitorDetailsActivity.startVisitorDetailsActivity(mContext, (radarRadarAdapter.getItem(i) as Radar.DataBean).id)
            } else {
                CustomerDetailsActivity.startCustomerDetailsActivity(mContext, (radarRadarAdapter.getItem(i) as Radar.DataBean).id)
            }
        }

        // One listener handles every child button in a row, switching on the clicked view id. A
        // `return` inside a branch leaves this callback only.
        radarRadarAdapter.setOnItemChildClickListener(object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, i: Int) {
                val item = radarRadarAdapter.getItem(i)
                when(view.id){
                    R.id.textGod->{
                        // Only rows not yet converted (`is_god == 0`) react; for other values the
                        // tap does nothing.
                        if (item!!.is_god==0){
                            // Conversion needs a mobile number. When it is missing, the dialog's
                            // confirm button opens the material editor for this row instead of
                            // calling the server.
                            if (TextUtils.isEmpty(item.mobile)){
                                MaterialDialog(context!!).show {
                                    title(text = "提示")
                                    message(text =  "该线索未获得手机号，不可转为客户，请先填写手机号")
                                    positiveButton(text = "确定") {
                                        EditorialMaterialsActivity.startEditorialMaterialsActivity(
                                            context,
                                            item.id,
                                            false
                                        )
                                    }
                                    negativeButton(text = "取消") {

                                    }
                                }
                            }else{
                                MaterialDialog(context!!).show {
                                    title(text = "提示")
                                    message(text = "确定把"+item.nickName+"转为客户？")
                                    positiveButton(text = "确定") {
                                        // The id is re-read from the adapter at confirm time,
                                        // using the row index captured when the button was tapped.
                                        val strID = radarRadarAdapter.getItem(i)!!.id
                                        // `doneGod` subscribes on the io thread and retries with
                                        // `RetryWithDelay` on error. The second
                                        // `subscribeOn(main)` sits below `doOnSubscribe`, so
                                        // `showLoading` runs on the main thread; `doFinally` hides
                                        // the loading on success, error or disposal.
                                        ArtUtils.obtainAppComponentFromContext(context)
                                            .repositoryManager().createRepository(CommonRepository::class.java)
                                            .doneGod(strID)
                                            .subscribeOn(Schedulers.io())
                                            .retryWhen(
                                                RetryWithDelay(
                                                    Constant.RetryWithDelay_maxRetries,
                                                    Constant.RetryWithDelay_retryDelaySecond
                                                )
                                            )
                                            .doOnSubscribe { this@RadarRadarFragment.showLoading() }
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doFinally { this@RadarRadarFragment.hideLoading() }
                                            .subscribe(object :
                                                ErrorHandleSubscriber<DoneGodResponse>(
                                                    ArtUtils.obtainAppComponentFromContext(
                                                        context
                                                    )
                                                        .rxErrorHandler()
                                                ) {
                                                override fun onNext(response: DoneGodResponse) {
                                                    try {
                                                        // Status 1 counts as success. Any other status shows
                                                        // the server's `info` as a toast.
                                                        if (response?.status == 1) {
                                                            // This is true when tips is null or empty. A
                                                            // non-empty tips opens the dialog that
                                                            // leads to editing materials.
                                                            if (TextUtils.isEmpty(response.tips)) {
                                                                // The row is updated locally rather than reloaded.
                                                                // Adapter positions count header views, so with one
                                                                // header, row i = 3 is notified at position 4.
                                                                item.is_god = 1
                                                                try {
                                                                    radarRadarAdapter.notifyItemChanged(i + radarRadarAdapter.headerLayoutCount)
                                                                } catch (e: Exception) {
                                                                    e.printStackTrace()
                                                                }

                                                            } else {
                                                                // A non-empty `tips` means the server wants more
                                                                // data. Confirming opens the material editor for
                                                                // `strID`, and `is_god` is left unchanged.
                                                                MaterialDialog(mContext).show {

                                                                    message(text = response?.tips)
                                                                    positiveButton(text = "确定") {
                                                                        EditorialMaterialsActivity.startEditorialMaterialsActivity(
                                                                            mContext,
                                                                            strID,
                                                                            false
                                                                        )
                                                                    }
                                                                    negativeButton(text = "取消") {

                                                                    }
                                                                }
                                                            }

                                                        } else {
                                                            ToastUtils.showShort(response.info)
                                                        }

                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }

                                                }
                                            })
                                    }
                                    negativeButton(text = "取消") {

                                    }
                                }
                            }
                        }
                    }
                    // The card icon asks for confirmation, then sends the row's current `look`
                    // value to `doneLook`. The same Rx pattern as the conversion call is used for
                    // threading, retry and loading.
                    R.id.item_radar_radar_radar_card_iv->{
                        LogUtils.e("当前点击的是："+item)
                        MaterialDialog(this@RadarRadarFragment.context!!).show {
                            title(text = "提示")
                            message(text = "屏蔽后雷达将不再提示该用户互动信息，您可在线索里取消屏蔽")
                            positiveButton(text = "屏蔽"){
                                val id = radarRadarAdapter.getItem(i)!!.id
                                var look = radarRadarAdapter.getItem(i)!!.look
                                ArtUtils.obtainAppComponentFromContext(context)
                                    .repositoryManager()
                                    .createRepository(CommonRepository::class.java)
                                    .doneLook(id, look).subscribeOn(Schedulers.io())
                                    .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                                    .doOnSubscribe { this@RadarRadarFragment.showLoading() }
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doFinally { this@RadarRadarFragment.hideLoading() }
                                    .subscribe(object : ErrorHandleSubscriber<CurJson>(ArtUtils.obtainAppComponentFromContext(context)
                                        .rxErrorHandler()) {
                                        override fun onNext(response: CurJson) {
                                            if (response?.status == 1) {
                                                // The local flag is flipped only after a status-1
                                                // reply: 1 becomes 0 (unblocked), and any other
                                                // value becomes 1 (blocked). A toast matching the
                                                // new state is shown.
                                                if (look == 1) {
                                                    look = 0
                                                    ToastUtils.showShort("该用户已经取消屏蔽，可在雷达上收到互动消息")
                                                }else{
                                                    look = 1
                                                    ToastUtils.showShort("该用户已经屏蔽")
                                                }
                                                item!!.look = look
                                                try {
                                                    // The row leaves the radar list in both directions
                                                    // of the toggle. Here `i` is the data index, the
                                                    // same value used with `getItem`.
                                                    radarRadarAdapter.remove(i)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            } else {
                                                ToastUtils.showShort(response.info)
                                            }
                                        }
                                    })
                            }
                            negativeButton (text= "取消")
                        }
                    }
                    // Copies the row's nickname to the clipboard with no server call.
                    R.id.viewFZ->{
                        ClipboardUtils.copyText(radarRadarAdapter.getItem(i)!!.nickName)
                        ToastUtils.showShort("复制成功")
                    }
                    R.id.viewSendMsg->{
                        // Messaging needs an IM id; without one a fixed tip is shown and the
                        // callback returns before the dialog.
                        if (StringUtils.isEmpty(item!!.im_id)) {
                            ToastUtils.showShort(ProjectUtils.NO_IM_ID_TIPS)
                            return
                        }
                        val dataBean = radarRadarAdapter.getItem(i)
                        // Opens the bottom send dialog with the row's id, mobile, IM id and
                        // nickname.
                        ShowBottomSendMessageDialog.show(
                            activity as Activity?,
                            dataBean!!.id,
                            dataBean.mobile,
                        dataBean.im_id,dataBean.nickName)
                    }
                    R.id.viewCall->{
                        // A call needs both an IM id and a mobile number, checked in that order,
                        // each with its own toast. Dialing only starts after the confirm button in
                        // the dialog showing the number.
                        if (TextUtils.isEmpty(item!!.im_id)) {
                            ToastUtils.showShort(ProjectUtils.NO_IM_ID_TIPS)
                            return
                        }
                        if (StringUtils.isEmpty(item.mobile)) {
                            ToastUtils.showShort("该用户未授权电话，无法联系")
                            return
                        }
                        MaterialDialog(mContext).show {
                            message(text = item.mobile)
                            positiveButton(text = "呼叫"){
                                DeviceUtils.openDial(
                                    mContext,item.mobile
                                )
                            }
                            negativeButton(text = "取消")
                        }
                    }
                    R.id.viewGenJ->{
                        // Rows whose `nodes` is null or empty do not request follow-up records. A
                        // row already expanded by `what == 2` has `nodes` set to "", so tapping it
                        // again does nothing.
                        if ((radarRadarAdapter.getItem(i) as Radar.DataBean).nodes == null || StringUtils.isEmpty(
                                (radarRadarAdapter.getItem(i) as Radar.DataBean).nodes
                            )
                        ) {
                            return
                        }
                        // Saves the row index in a shared field because the reply comes back later
                        // through `handleMessage` (`what == 2`). If two rows are tapped before a
                        // reply arrives, the reply is applied to the later index.
                        position = i
                        mPresenter.radarDesinfo(Message.obtain(this@RadarRadarFragment as IView, (radarRadarAdapter.getItem(i) as Radar.DataBean).id))
                    }
                }

            }

        })


    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.e("onHiddenChanged:$hidden")
    }

    override fun setData(data: Any?) {

    }
    /**
     * The footer for the empty state. It is chosen in `initData`, `handleMessage` and `emptyView`,
     * and it is only added to the adapter by `emptyView`.
     */
    lateinit var footIsVView :View
    /**
     * Removes header and footers and shows a server-error view whose click refreshes. The next
     * successful page calls `initHeader`, which puts the header and footer back.
     */
    public fun errNetView(){
        radarRadarAdapter.removeAllHeaderView()
        radarRadarAdapter.removeAllFooterView()
        val netErrView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.SERVER_ERR, "", Color.parseColor("#F6F7FB")) { onRefresh() }
        radarRadarAdapter.setEmptyView(netErrView)
    }
    /**
     * Clears the list and footers but keeps the header. It then picks the footer again from the
     * stored flag, so any `footIsVView` set just before in `handleMessage` is replaced here.
     */
    fun emptyView(){
        radarRadarAdapter.setNewData(ArrayList())
        radarRadarAdapter.removeAllFooterView()
        if (!ProjectSPUtils.getIsV()) {
            footIsVView = DataStatusViewUtils.getNeedGoVView(activity)
        } else {
            footIsVView = DataStatusViewUtils.getView(activity, DataStatusViewUtils.DATA_EMPTY, "", Color.parseColor("#F6F7FB")) { onRefresh() }
        }
        radarRadarAdapter.addFooterView(footIsVView)
    }
    /**
     * Ends both the swipe spinner and the loading dialog. Any exception is caught and printed; for
     * example, `requireView` throws `IllegalStateException` once the view is gone.
     */
    override fun hideLoading() {
        try {
            val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }
            LoadingDialogUtils.dismissLoadDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shows a non-null message as a snackbar.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    /**
     * Index of the row whose follow-up records were last requested; it is read when `what == 2`
     * arrives.
     */
    private var position: Int = 0
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
                try {
                    // The `obj` must be a `Radar`. A failed cast, or any later exception in this
                    // branch, is caught below and skips the remaining steps for this message.
                    val radar = message.obj as Radar
                    // Rebuilds header and footer for each page, so the text and image views filled
                    // below belong to the new views.
                    initHeader()
                    // Publishes the total count (`page.dataTotal`) as the left title through
                    // EventBus.
                    EventBus.getDefault().post(RadarFragment.UpTitleData(RadarFragment.UpTitleData.TYPE_LEFT_TITLE,radar.page.dataTotal.toString()))

                    // The header is filled only when `counts_des` is present. `counts` must then
                    // hold at least two values: index 0 is the ranking and index 1 is the traffic.
                    if (radar.counts_des != null) {
                        textRanking . text = radar.counts[0].toString()
                        textTraffic.text = radar.counts[1].toString()
                        // The avatar is loaded center-cropped into a circle, while the ranking
                        // image below is center-cropped only.
                        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder()
                            .url(radar.counts_des.headimg)
                            .isCenterCrop(true)
                            .isCircle(true)
                            .imageView(imageHeader)
                            .build())
                        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder()
                            .url(radar.counts_des.img)
                            .isCenterCrop(true)
                            .imageView(imageRanking)
                            .build())
                        textImgDes . text = radar.counts_des.title
                        textBottomDes!!.text = printNoNull(radar.bottom_des)
                    }
                    // `goApply == 1` stores false for the verified flag and uses the verification
                    // prompt as footer; other values use the normal footer.
                    if (radar.goApply == 1) {
                        ProjectSPUtils.setIsV(false)
                        footIsVView = DataStatusViewUtils.getNeedGoVView(activity)
                    } else {
                        footIsVView = viewFooter
                    }
                    // An empty page switches to the empty state through `emptyView`.
                    if (radar.data.isEmpty()) {
                        emptyView()
                    }
                    // `NotificationDialog` is shown in every case except `is_alert == 1` with
                    // `alert.type` equal to "1", which shows `RadarTipDialog` with the alert
                    // instead. A null type falls to `NotificationDialog`, and a null `alert`
                    // throws inside the inner try.
                    if (radar.is_alert==1){
                        try {
                            if ("1".equals(radar.alert.type)){
                                RadarTipDialog().show(mContext,radar.alert)
                            }else{
                                NotificationDialog().show(mContext)
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }else{
                        NotificationDialog().show(mContext)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            1 -> {
                try {
                    errNetView()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Follow-up records are applied only when `obj` is a `RadarDesinfo` and its list is
            // non-empty.
            2 -> if (message.obj is RadarDesinfo) {
                val radarDesinfo = message.obj as RadarDesinfo
                if (radarDesinfo.data.size > 0) {
                    // Show at most five follow-up records plus a "see more" entry
                    val datas = ArrayList<Any>()
                    // At most five records are kept. For example, 8 records become the first 5
                    // plus the extra entry (6 items), and 3 records become 3 plus the extra entry
                    // (4 items).
                    if (radarDesinfo.data.size > 5) {
                        datas.add(radarDesinfo.data[0])
                        datas.add(radarDesinfo.data[1])
                        datas.add(radarDesinfo.data[2])
                        datas.add(radarDesinfo.data[3])
                        datas.add(radarDesinfo.data[4])
                    } else {
                        datas.addAll(radarDesinfo.data)
                    }
                    // The extra trailing entry is marked with `style = 2` and a blank
                    // `create_time`, unlike the server records.
                    val lastGenJ = DesInfoData()
                    lastGenJ.title = "查看更多"
                    lastGenJ.style = 2
                    lastGenJ.create_time = " "
                    datas.add(lastGenJ)
                    // `as?` yields null when the item at the saved index is not a
                    // `Radar.DataBean`; the list is then refreshed without changes.
                    val bean = radarRadarAdapter.getItem(position) as? Radar.DataBean
                    if (bean != null) {
                        // Clearing `nodes` stops another request for this row, and `data` holds
                        // the records the adapter will draw.
                        bean.nodes = ""
                        bean.data = datas
                    }
                    radarRadarAdapter.notifyDataSetChanged()

                }


            }
            // A message with `what == 3` reloads the first page.
            3->{
                onRefresh()
            }
        }
    }

    /**
     * Inflates the header and footer against the RecyclerView's parent for layout params without
     * attaching them. All existing headers and footers are removed first, so repeated calls never
     * stack them.
     */
    private fun initHeader() {
        val inflater = layoutInflater
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        val v = inflater.inflate(R.layout.view_header_radar_radar, recyclerView.parent as ViewGroup, false)
        viewRadar = v
        textRanking = viewRadar.findViewById(R.id.textRanking)
        textTraffic = viewRadar.findViewById(R.id.textTraffic)
        imageHeader = viewRadar.findViewById(R.id.imageHeader)
        imageRanking = viewRadar.findViewById(R.id.imageRanking)
        textImgDes = viewRadar.findViewById(R.id.textImgDes)
        textTips = viewRadar.findViewById(R.id.textTips)
        radarRadarAdapter.removeAllHeaderView()
        radarRadarAdapter.removeAllFooterView()
        // Tapping the banner hides it and reloads. A fresh `textTips` is created on each call, so
        // visibility set on an earlier header does not carry over.
        textTips.setOnClickListener {
            textTips.visibility = View.GONE
            onRefresh()
        }
        radarRadarAdapter.addHeaderView(viewRadar)
        val inflater1 = layoutInflater
        // The footer holds `textBottomDes`, which `handleMessage` fills with `bottom_des`.
        viewFooter = inflater1.inflate(R.layout.view_customer_footer, recyclerView.parent as ViewGroup, false)
        textBottomDes = viewFooter.findViewById(R.id.textBottomDes)
        radarRadarAdapter.addFooterView(viewFooter)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Entry point for every reload: the swipe gesture, the empty and error views, the tips banner,
     * the EventBus refresh actions and `what == 3`.
     */
    override fun onRefresh() {
        mPresenter.radarPull(Message.obtain(this as IView), true)
    }
    /**
     * Sticky, so the most recent `RadarRadarNotificEvent` is delivered when this fragment
     * registers. An empty `tips` hides the banner and any other value shows it. If the header is
     * not built yet, the `lateinit` access fails and is caught.
     */
    @Subscribe(sticky = true)
    fun receiveEvent(event: RadarRadarNotificEvent) {
        try {
            if (StringUtils.isEmpty(event.tips)){
                textTips.visibility = View.GONE
            }else{
                textTips.visibility = View.VISIBLE
                textTips.text = event.tips
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Runs on the main thread. Both the "PHONE_REFRESH" and "RADAR_REFRESH" actions reload the
     * list; because the literal is the receiver of `equals`, a null action is simply ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        if ("PHONE_REFRESH".equals(event.action)){
            onRefresh()
        }
        if ("RADAR_REFRESH".equals(event.action)){
            onRefresh()
        }
    }


}
