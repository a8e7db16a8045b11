/*
 * Shows a paged, pull-to-refresh list of promotion activities loaded through
 * CommonRepository.tuokeIndex, filtered by a process status passed in the arguments and an
 * activity type picked from a bottom popup. Each row shows counts, a countdown or earnings that
 * depend on its status, and buttons that share, publish a task or open web data pages. A Handler
 * loop lowers every row's leftTime once per second. In choose mode the rows show a selection
 * image, and the confirm button posts the chosen items on EventBus as "POST_TK_TASK" and finishes
 * the host activity. The page field is shared state: refresh, a type change and a successful
 * switch toggle reset it to 1, load-more raises it before getData, and onLoadMoreFailed lowers it
 * again.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseFragment
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.DataStatusViewUtils
import cn.zennevan.www.app.utils.ShareUtils.ShareBean
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.CurJson
import cn.zennevan.www.mvp.model.entity.TuoKeModel
import cn.zennevan.www.mvp.model.entity.TuoKeModel.Result.ActivityTypeBean
import cn.zennevan.www.mvp.model.entity.TuoKeModel.Result.ListBean
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.ruffian.library.widget.RTextView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.DeviceUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus

/**
 * 拓客活动
 */
class TokerEventFragment : MyBaseFragment(), BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private var param1: Int? = null
    /**
     * Read from ARG_PARAM1 and sent as the process filter on every list request; it stays 0 when
     * the fragment has no arguments.
     */
    private var process_status = 0
    /**
     * When true, rows show selection controls instead of data, row clicks do nothing and btnSure
     * is made visible.
     */
    var isChoose = false
    /**
     * In the imageChoose handler, true lets each tap toggle one row; false clears every row and
     * then selects only the tapped one.
     */
    private var isDoubleChoose = false//是否是可多选  默认为false
    /**
     * One-based page sent to tuokeIndex. A response for page 1 replaces the adapter data and
     * restarts the countdown, while any higher page appends to it.
     */
    var page = 1
    /**
     * Stays 0 until the user picks an entry from the type popup, after which it holds that entry's
     * typeId.
     */
    var activity_type = 0
    /**
     * Runs the one-second countdown loop and the WeChat or share calls posted from the worker
     * pool; page-1 loads and onDestroyView clear all of its callbacks.
     */
    var handler: Handler = Handler()
    /**
     * Built in initAdapter and attached only when page 1 returns an empty, non-null list.
     */
    lateinit var emptyView: View
    /**
     * Replaced by every successful list response, so the type popup has no entries before the
     * first load succeeds.
     */
    var activityTypeBeanList: List<ActivityTypeBean> = ArrayList()
    /**
     * Holds the row picked last in single-choice mode.
     */
    var listBean: ListBean = ListBean()
    /**
     * Filled with the chosen rows when btnSure is pressed, then posted as the payload of the
     * "POST_TK_TASK" event.
     */
    var listBeanList: MutableList<ListBean> = ArrayList()
    /**
     * Last successful list response; onClick reads its emptyData.phone to open the dialer.
     */
    var tuokeData: TuoKeModel = TuoKeModel()
    /**
     * Null until initAdapter runs. Every later use asserts it is non-null, so getData, startTime
     * and all row callbacks depend on initAdapter having run first.
     */
    var adapter: BaseQuickAdapter<ListBean, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the three fields keep their defaults: 0, false and false.
        if (arguments != null) {
            process_status = requireArguments().getInt(ARG_PARAM1)
            isChoose = requireArguments().getBoolean(ARG_PARAM2)
            isDoubleChoose = requireArguments().getBoolean(ARG_PARAM3)
        }
    }

    override fun getViewLayout(): Int {
        return R.layout.fragment_toker_event
    }

    override fun setData(data: Any?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        val process_status = process_status
        requireView().findViewById<View>(R.id.tvWithdrawal).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tvContactTip).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tvLX).setOnClickListener(this)

        // The adapter must exist before getData because the response callback and the countdown
        // loop both dereference it.
        initAdapter()
        getData()
        if (isChoose) {
            requireView().findViewById<View>(R.id.btnSure).visibility = View.VISIBLE
        }

        //活动类型选择
        requireView().findViewById<View>(R.id.llSelectAcType).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The names are built in list order, so the popup position indexes
                // activityTypeBeanList directly.
                val ss = arrayOfNulls<String>(activityTypeBeanList!!.size)
                for (i in activityTypeBeanList!!.indices) {
                    ss[i] = activityTypeBeanList!![i].typeName
                }
                XPopup.Builder(mContext).asBottomList(
                    "请选择活动类型", ss
                ) { position, text ->
                    (requireView().findViewById<View>(R.id.tvSelectAcType) as TextView).text =
                        activityTypeBeanList!![position].typeName
                    activity_type = activityTypeBeanList!![position].typeId!!
                    // The page is reset before reloading, so the new filter replaces the list
                    // instead of being appended as a further page.
                    page = 1
                    getData()
                }
                    .show()
            }
        })
    }

    // 每秒刷新一次各条目的倒计时
    private fun startTime() {
        // Each tick walks the adapter's current data, lowers the leftTime of every row still above
        // 0 by one, and rebinds that row so convert redraws its countdown. The runnable then
        // reposts itself 1000 ms later, so it runs until the handler's callbacks are removed. For
        // that reason getData clears the handler before calling startTime.
        var runnable: Runnable = object : Runnable {
            override fun run() {
                for (i in 0 until adapter!!.data.size) {
                    val bean =
                        adapter!!.data[i]
                    // Rows at 0 or below are skipped, so a countdown stops at 0. For example, with
                    // leftTime 2 the next tick gives 1 and takes the else branch, which sets the
                    // flag to true. The tick after that gives 0 with the flag true, so the flag
                    // becomes false. After that the row is no longer touched.
                    if (bean.leftTime > 0) {
                        bean.leftTime -= 1
                        if (bean.leftTime <= 0 && bean.isTimeFlag) {
                            bean.isTimeFlag = false
                            adapter!!.notifyItemChanged(i)
                        } else {
                            bean.isTimeFlag = true
                            adapter!!.notifyItemChanged(i)
                        }
                    }
                }
                handler.postDelayed(this, 1000L)
            }
        }
        // The first tick runs as soon as the handler processes it; later ticks follow at
        // one-second intervals.
        handler.post(runnable)
    }

    private fun initAdapter() {
        val r_v = requireView().findViewById<RecyclerView>(R.id.rv)
        r_v.layoutManager = LinearLayoutManager(mContext)
        emptyView = DataStatusViewUtils.getView(
            activity,
            DataStatusViewUtils.DATA_EMPTY,
            "如需创建活动-请前往企业后台-活动拓客-活动管理中创建活动",
            null
        )
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        val itemAnimator = rv.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = object : BaseQuickAdapter<ListBean, BaseViewHolder>(
            R.layout.item_toker_event, ArrayList()
        ) {
            // Binds one row from its item and from isChoose. Later blocks override earlier ones:
            // the status switch can hide the task button, and the choose-mode block after the
            // switch overrides visibilities that the switch set.
            override fun convert(helper: BaseViewHolder, item: ListBean) {
                val viewShare = helper.getView<TextView>(R.id.viewShare)
                val viewTask = helper.getView<TextView>(R.id.viewTask)
                val tvGetMoney = helper.getView<TextView>(R.id.tvGetMoney)
                val text = helper.getView<TextView>(R.id.text)
                val tvTime = helper.getView<TextView>(R.id.tvTime)
                val tvState = helper.getView<TextView>(R.id.tvState)
                val dayTv = helper.getView<RTextView>(R.id.dayTv)
                val hourTv = helper.getView<RTextView>(R.id.hourTv)
                val minTv = helper.getView<RTextView>(R.id.minTv)
                val secondTv = helper.getView<RTextView>(R.id.secondTv)
                val countdownTv = helper.getView<TextView>(R.id.countdownTv)
                val countdownLL = helper.getView<LinearLayout>(R.id.countdownLL)
                val mSwitch = helper.getView<Switch>(R.id.mSwitch)
                val imageChoose = helper.getView<ImageView>(R.id.imageChoose)
                val llData = helper.getView<LinearLayout>(R.id.llData)
                val llChoose = helper.getView<LinearLayout>(R.id.llChoose)
                val tvMyData = helper.getView<TextView>(R.id.tvMyData)
                val tvTeamData = helper.getView<TextView>(R.id.tvTeamData)
                val ivNew = helper.getView<ImageView>(R.id.ivNew)
                helper.setText(R.id.tvTitle, item.title)
                helper.setText(R.id.tvDes, item.desc)
                helper.setText(R.id.tvClickNum, item.clickNum.toString())
                helper.setText(R.id.tvRepeatNum, item.repostNum.toString())
                helper.setText(R.id.tvBuyNum, item.buyNum.toString())
                // The isNew, isTask, isPerson and isTeam flags follow the same rule below: 0 hides
                // the view and any other value shows it.
                if (item.isNew == 0) {
                    ivNew.visibility = View.GONE
                } else {
                    ivNew.visibility = View.VISIBLE
                }
                // Choose mode swaps the data strip for the selection strip and hides the state,
                // earnings and switch views.
                if (isChoose) {
                    llData.visibility = View.GONE
                    llChoose.visibility = View.VISIBLE
                    tvState.visibility = View.GONE
                    tvGetMoney.visibility = View.GONE
                    text.visibility = View.GONE
                    mSwitch.visibility = View.GONE
                } else {
                    llData.visibility = View.VISIBLE
                    llChoose.visibility = View.GONE
                }
                //是否显示任务按钮
                if (item.isTask == 0) {
                    viewTask.visibility = View.GONE
                } else {
                    viewTask.visibility = View.VISIBLE
                }

                //是否显示查看个人和团队数据
                if (item.isPerson == 0) {
                    tvMyData.visibility = View.GONE
                } else {
                    tvMyData.visibility = View.VISIBLE
                }
                if (item.isTeam == 0) {
                    tvTeamData.visibility = View.GONE
                } else {
                    tvTeamData.visibility = View.VISIBLE
                }
                // The switch is checked only when on equals 1.
                mSwitch.isChecked = item.on == 1
                tvState.text = item.statusText
                // Status 1 counts down to the start in red and status 2 counts down to the end,
                // both from leftTime in seconds. Status 3 hides the countdown and task button and
                // shows leftTimeText and totalMoney. Any other status leaves these views as they
                // were last bound.
                when (item.status) {
                    1 -> {
                        tvState.visibility = View.VISIBLE
                        mSwitch.visibility = View.VISIBLE
                        tvState.setTextColor(Color.parseColor("#F92D31"))
                        tvGetMoney.visibility = View.GONE
                        text.visibility = View.GONE
                        tvTime.visibility = View.GONE
                        countdownTv.text = "距离开始:"
                        countdownLL.visibility = View.VISIBLE
                        updateDownTime(
                            item.leftTime,
                            dayTv,
                            hourTv,
                            minTv,
                            secondTv,
                            Color.parseColor("#F92D31")
                        )
                    }

                    2 -> {
                        tvState.visibility = View.VISIBLE
                        mSwitch.visibility = View.VISIBLE
                        tvState.setTextColor(Color.parseColor("#333333"))
                        tvGetMoney.visibility = View.GONE
                        text.visibility = View.GONE
                        tvTime.visibility = View.GONE
                        countdownLL.visibility = View.VISIBLE
                        countdownTv.text = "距离结束:"
                        updateDownTime(
                            item.leftTime,
                            dayTv,
                            hourTv,
                            minTv,
                            secondTv,
                            Color.parseColor("#333435")
                        )
                        tvState.setTextColor(Color.parseColor("#333333"))
                    }

                    3 -> {
                        tvState.visibility = View.GONE
                        mSwitch.visibility = View.GONE
                        viewTask.visibility = View.GONE
                        tvGetMoney.visibility = View.VISIBLE
                        text.visibility = View.VISIBLE
                        tvTime.visibility = View.VISIBLE
                        countdownLL.visibility = View.GONE
                        tvTime.text = item.leftTimeText
                        tvGetMoney.text = "¥" + item.totalMoney
                    }

                    else -> {}
                }
                // Applied again after the switch because statuses 1 and 2 make mSwitch visible;
                // INVISIBLE hides it but keeps its space in the row. The selection image follows
                // item.isChoose.
                if (isChoose) {
                    mSwitch.visibility = View.INVISIBLE
                    text.visibility = View.GONE
                    tvGetMoney.visibility = View.GONE
                    if (item.isChoose) {
                        imageChoose.setImageResource(R.drawable.publish_tasks_image01)
                    } else {
                        imageChoose.setImageResource(R.drawable.article_image00)
                    }
                }
                //任务按钮
                viewTask.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        PublishTasksActivity.startPublishTasksActivity(
                            context,
                            item
                        )
                    }
                })
                //分享按钮
                viewShare.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The work runs on the single-thread pool, and the UI call is posted back
                        // through the handler. Activity type 6 launches a WeChat mini program from
                        // the share object's username and path; other types build a type-2
                        // ShareBean from the share fields and open ShareDialog.
                        val share = item.shareObjBean
                        ThreadUtils.getSinglePool().execute(object : Runnable {
                            override fun run() {
                                if (item.activityType == 6) {
                                    val api =
                                        WXAPIFactory.createWXAPI(
                                            mContext,
                                            "YOUR_WECHAT_APP_ID"
                                        )
                                    val req = WXLaunchMiniProgram.Req()
                                    req.userName = share.xcxUsername
                                    req.path = share.xcxPath
                                    req.miniprogramType = 0
                                    handler.post(object : Runnable {
                                        override fun run() {
                                            api.sendReq(req)
                                        }
                                    })
                                } else {
                                    val bean = ShareBean()
                                    bean.type = 2
                                    bean.image = share.shareImg
                                    bean.title = share.shareTitle
                                    bean.content = share.shareDesc
                                    bean.url = share.shareUrl
                                    handler.post(object : Runnable {
                                        override fun run() {
                                            ShareDialog.share(activity, bean)
                                        }
                                    })
                                }
                            }
                        })
                    }
                })


                //查看我的数据
                tvMyData.setOnClickListener(object : View.OnClickListener {
                    // Opens the personal data page in MyWebViewActivity with the item's title and
                    // URL; the team button below does the same with the team fields.
                    override fun onClick(v: View) {
                        val intent = Intent(activity, MyWebViewActivity::class.java)
                        intent.putExtra("title", item.personUrlTitle)
                        intent.putExtra("url", "" + item.personUrl)
                        intent.putExtra("type", "")
                        startActivity(intent)
                    }
                })
                //查看团队数据
                tvTeamData.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(activity, MyWebViewActivity::class.java)
                        intent.putExtra("title", item.teamUrlTitle)
                        intent.putExtra("url", "" + item.teamUrl)
                        intent.putExtra("type", "")
                        startActivity(intent)
                    }
                })
                // Registering these child ids routes mSwitch and imageChoose taps to the
                // item-child listener set after the adapter is built.
                helper.addOnClickListener(R.id.mSwitch)
                helper.addOnClickListener(R.id.imageChoose)
                val ivImage = helper.getView<ImageView>(R.id.ivImage)
                val appComponent =
                    ArtUtils.obtainAppComponentFromContext(mContext)
                val factory = appComponent.imageLoader()
                // Loads the row image through the app component's image loader, center-cropped,
                // with a placeholder shown until it arrives.
                factory.loadImage(
                    mContext, ImageConfigImpl.builder()
                        .url(item.img)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(ivImage)
                        .build()
                )
            }
        }
        val rvForAdapter = requireView().findViewById<RecyclerView>(R.id.rv)
        rvForAdapter.adapter = adapter
        // Reaching the list end calls onLoadMoreRequested on this fragment.
        adapter!!.setOnLoadMoreListener(this)
        adapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // A row tap does nothing in choose mode. Otherwise, type 6 launches the WeChat mini
            // program named in the share object, and any other type opens the item's url in
            // MyWebViewActivity.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean =
                    adapter.data[position] as ListBean
                if (isChoose) {
                    return
                }
                if (bean.activityType == 6) {
                    val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")

                    val req = WXLaunchMiniProgram.Req()
                    req.userName = bean.shareObjBean.xcxUsername // 填小程序原始id
                    req.path = bean.shareObjBean.xcxPath // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
                    handler.post(object : Runnable {
                        override fun run() {
                            api.sendReq(req)
                        }
                    })
                } else {
                    MyWebViewActivity.startMyWebViewActivity(
                        mContext,
                        bean.title,
                        bean.url
                    )
                }
            }
        })
        // Handles the two child views registered in convert, looking up the row by its adapter
        // position.
        adapter!!.setOnItemChildClickListener { _, view, position ->

            // 从Adapter中获取相应的数据
            val bean = adapter!!.data[position]
            when (view.id) {
                // The switch first flips on between 1 and 0 locally and rebinds the row, then
                // sends the change to the server. A successful reply reloads the list from page 1.
                R.id.mSwitch -> {
                    if (bean.on == 1) {
                        // 如果数据的on属性为1，则将其设置为0
                        adapter!!.data[position].on = 0
                    } else {
                        // 否则，将其设置为1
                        adapter!!.data[position].on = 1
                    }

                    // 通知Adapter数据已经更改
                    adapter!!.notifyItemChanged(position)
                    // The fragment's current page is sent along with the activity id.
                    activityEnableOrDisable(page, bean.id)
                }

                // Multi-choice toggles only the tapped row. Single-choice clears every row,
                // selects the tapped one and stores it in listBean. Either way, btnSure becomes
                // enabled with the "选好了" label.
                R.id.imageChoose -> {
                    if (isDoubleChoose) {
                        bean.isChoose = !bean.isChoose
                    } else {
                        for (bean1 in adapter!!.data) {
                            bean1.isChoose = false
                        }
                        bean.isChoose = true
                        listBean = adapter!!.data[position]
                    }
                    // A full refresh is used because single-choice can change the selection image
                    // of many rows at once.
                    adapter!!.notifyDataSetChanged()
                    requireView().findViewById<View>(R.id.btnSure).isEnabled = true
                    (requireView().findViewById<View>(R.id.btnSure) as Button).text = "选好了"
                }
            }
        }
        (requireView().findViewById<View>(R.id.srl) as SwipeRefreshLayout).setOnRefreshListener(this)

        //多拓客活动
        requireView().findViewById<View>(R.id.btnSure).setOnClickListener(object : View.OnClickListener {
            // Appends every selected row to listBeanList, logs it, posts it in a BaseEvent tagged
            // "POST_TK_TASK" and finishes the host activity.
            override fun onClick(v: View) {
                for (bean in adapter!!.data) {
                    if (bean.isChoose) {
                        listBeanList.add(bean)
                    }
                }
                LogUtils.e("listBeanList:" + Gson().toJson(listBeanList))
                EventBus.getDefault().post(BaseEvent("POST_TK_TASK", listBeanList))
                activity!!.finish()
            }
        })
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds by subtracting the larger
     * units, then pads any value below 10 with a leading zero. For example, 90061 gives day 1,
     * hour 25-24=1, min 1501-1440-60=1 and second 90061-86400-3600-60=1, which shows as 01 01 01
     * 01.
     */
    fun updateDownTime(
        time: Long,
        dayTv: RTextView,
        hourTv: RTextView,
        minTv: RTextView,
        secondTv: RTextView,
        color: Int
    ) {
        val day = time / (24 * 60 * 60)
        val hour = time / (60 * 60) - day * 24
        val min = time / 60 - day * 24 * 60 - hour * 60
        val second = time - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
        if (day < 10) {
            dayTv.text = "0$day"
        } else {
            dayTv.text = "" + day
        }
        if (hour < 10) {
            hourTv.text = "0$hour"
        } else {
            hourTv.text = "" + hour
        }
        if (min < 10) {
            minTv.text = "0$min"
        } else {
            minTv.text = "" + min
        }
        if (second < 10) {
            secondTv.text = "0$second"
        } else {
            secondTv.text = "" + second
        }
    }

    /**
     * Requests the current page with the uid saved in SPUtils, process_status and activity_type.
     * The request runs on the io scheduler and is retried with a delay using the Constant limits.
     * Loading is shown on subscribe, and the result is handled on the main thread.
     */
    fun getData() {
        val uid = SPUtils.getInstance().getString("uid")
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository<CommonRepository>(CommonRepository::class.java)
            .tuokeIndex(uid, page, process_status, activity_type)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(object : Consumer<Disposable> {
                override fun accept(disposable: Disposable) {
                    showLoading()
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(object : Action {
                override fun run() {
                    // The view is checked first because requireView throws once the view is gone,
                    // and doFinally can run after onDestroyView. This block stops the refresh
                    // spinner and hides loading.
                    if (view != null && (requireView().findViewById<View>(R.id.srl) as SwipeRefreshLayout?) != null) (requireView().findViewById<View>(R.id.srl) as SwipeRefreshLayout).isRefreshing =
                        false
                    hideLoading()
                }
            })
            .subscribe(object :
                ErrorHandleSubscriber<TuoKeModel>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    // A failed request rolls back a load-more page increment.
                    onLoadMoreFailed()
                }

                override fun onNext(response: TuoKeModel) {
                    // Stops here when the view has already been destroyed, because the code below
                    // calls requireView.
                    if (view == null) return
                    // Only status 1 is treated as success. Any other status toasts info, steps a
                    // load-more page back and leaves the list unchanged.
                    if (response.status == 1) {
                        activityTypeBeanList = response.result.activityTypeBeanList
                        tuokeData = response
                        val pageSize = response.page.pageSize
                        LogUtils.e("response:" + Gson().toJson(response))
                        // On page 1, llData is shown for a null or non-empty list and the empty
                        // view is attached for an empty list. The data is then replaced, and the
                        // countdown is restarted after the old loop is cleared.
                        if (page == 1) {
                            if (response.result.listBeanList == null) {
                                requireView().findViewById<View>(R.id.llData).visibility = View.VISIBLE
                            } else {
                                if (response.result.listBeanList.size == 0) {
                                    adapter!!.setEmptyView(emptyView)
                                } else {
                                    requireView().findViewById<View>(R.id.llData).visibility = View.VISIBLE
                                }
                            }
                            adapter!!.setNewData(response.result.listBeanList)
                            handler.removeCallbacksAndMessages(null)
                            startTime()
                        } else {
                            // Later pages close the load-more footer and append the rows only when
                            // the list is non-null.
                            adapter!!.loadMoreComplete()
                            if (response.result.listBeanList != null) adapter!!.addData(response.result.listBeanList)
                        }
                        // Every successful load disables btnSure and resets its label until a row
                        // is tapped again.
                        requireView().findViewById<View>(R.id.btnSure).isEnabled = false
                        (requireView().findViewById<View>(R.id.btnSure) as Button).text = "请选择拓客活动"
                        // A page shorter than pageSize is taken as the last one. For example, with
                        // pageSize 10 and 7 rows returned, loadMoreEnd stops further requests. A
                        // null list never ends paging.
                        if (response.result.listBeanList != null && response.result.listBeanList.size < pageSize) {
                            adapter!!.loadMoreEnd()
                        }
                    } else {
                        ToastUtils.showShort(response.info)
                        onLoadMoreFailed()
                    }
                }
            })
    }

    /**
     * Sends the switch change for one activity, with the uid, page and id, using the same retry,
     * loading and scheduler setup as getData. On status 1 it shows the info message and reloads
     * from page 1; on any other status it only shows the message.
     */
    private fun activityEnableOrDisable(page: Int, activityId: String) {
        val uid = SPUtils.getInstance().getString("uid")
        ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository<CommonRepository>(CommonRepository::class.java)
            .activityEnableOrDisable(uid, page, activityId)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(object : Consumer<Disposable> {
                override fun accept(disposable: Disposable) {
                    showLoading()
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(object : Action {
                override fun run() {
                    if ((requireView().findViewById<View>(R.id.srl) as SwipeRefreshLayout?) != null) (requireView().findViewById<View>(R.id.srl) as SwipeRefreshLayout).isRefreshing =
                        false
                    hideLoading()
                }
            })
            .subscribe(object :
                ErrorHandleSubscriber<CurJson>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(response: CurJson) {
                    if (response.status == 1) {
                        ToastUtils.showShort(response.info)
                        // The qualified this refers to the fragment's page field from inside the
                        // subscriber object.
                        this@TokerEventFragment.page = 1
                        getData()
                    } else {
                        ToastUtils.showShort(response.info)
                    }
                }
            })
    }

    /**
     * The page number advances before the request and is stepped back if the request fails.
     */
    override fun onLoadMoreRequested() {
        page += 1
        getData()
    }

    /**
     * Only pages above 1 are lowered and have the footer marked as failed. For example, a failed
     * page 3 sets page to 2, while a failed first page leaves page at 1.
     */
    private fun onLoadMoreFailed() {
        if (page > 1) {
            page -= 1
            adapter!!.loadMoreFail()
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh always starts over from the first page; the new data replaces the list.
        page = 1
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing every callback stops the countdown loop and any pending share posts once the
        // views they touch are gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both contact views open the dialer with the number from the last response, and show
            // a toast instead when emptyData or its phone is missing.
            R.id.tvWithdrawal, R.id.tvLX -> {
                if (tuokeData.result.emptyData == null || TextUtils.isEmpty(tuokeData.result.emptyData.phone) || tuokeData.result.emptyData.phone == null) {
                    ToastUtils.showShort("暂时无法拨打电话")
                    return
                }
                DeviceUtils.openDial(
                    mContext,
                    tuokeData.result.emptyData.phone
                )
            }
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment TokerEventFragment.
         */
        @JvmStatic
        fun newInstance(processStatus: Int, isChoose: Boolean, isDoubleChoose: Boolean): TokerEventFragment {
            // The three values go into the fragment's arguments, where onCreate reads them back
            // under the same keys.
            val fragment = TokerEventFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM1, processStatus)
            args.putBoolean(ARG_PARAM2, isChoose)
            args.putBoolean(ARG_PARAM3, isDoubleChoose)
            fragment.arguments = args
            return fragment
        }
    }
}
