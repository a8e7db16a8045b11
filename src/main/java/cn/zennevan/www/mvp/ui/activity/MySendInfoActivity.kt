/*
 * Shows the details of a task the user sent and lets them stop it. startSendTaskInfo passes an id
 * and a type as extras, and initData reads them back. initData then builds two list adapters and
 * calls taskInfo, which fetches TaskMySendInfoResponse from CommonRepository. On status 1, onNext
 * fills the header, countdown bar, content rows and progress rows, and builds the tabs once from
 * response.type. Selecting a tab stores that tab's value in the type field and calls taskInfo
 * again. The stop button calls sendTaskdone, which closes the screen on success; the fields id,
 * type, response, tabsItem and progressColor carry state between these calls.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.TaskMySendInfoResponse
import cn.zennevan.www.app.net.response.sendTaskdoneResponse
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.TaskObjUtils
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.StaffHome
import cn.zennevan.www.mvp.presenter.PublishTasksPresenter
import cn.zennevan.www.mvp.ui.adapter.TaskChooseAdapter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.zhouyou.view.seekbar.SignSeekBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_my_send_info.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class MySendInfoActivity : BaseActivity<PublishTasksPresenter>(), IView {
    lateinit var mContext: Context
    /**
     * No presenter is supplied; both requests in this class go straight to CommonRepository
     * instead.
     */
    override fun obtainPresenter(): PublishTasksPresenter? {
        return null
    }

    companion object {
        /**
         * The extra keys "id" and "type" must match the keys initData reads back.
         */
        fun startSendTaskInfo(c: Context, id: String,type:String) {
            val intent = Intent(c, MySendInfoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            c.startActivity(intent)
        }
    }

    /**
     * Renders the response.des rows. It stays null until initData assigns it, and onNext
     * dereferences it with !!, so taskInfo must not run before initData.
     */
    var taskInfoContextAdapter: BaseQuickAdapter<TaskMySendInfoResponse.DesBean, BaseViewHolder>? = null
    /**
     * Renders the response.data rows, with the same initData-before-taskInfo ordering rule as the
     * content adapter.
     */
    var taskProgressBarAdapter: BaseQuickAdapter<TaskMySendInfoResponse.DataBean, BaseViewHolder>? = null

    /**
     * The views referenced through the kotlinx synthetic import (view1, taskContentRv, tabLayout,
     * countdownTPB and others) come from this layout.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_send_info
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("任务详情")
        mContext = this@MySendInfoActivity

        handler = Handler()
        // Both views stay hidden until a response with status 1 arrives; onNext then makes them
        // visible.
        view1.visibility = View.GONE
        view2.visibility = View.GONE

        // id is fixed for both requests, while type starts from the extra and is overwritten
        // whenever a tab is selected.
        id = intent.getStringExtra("id")
        type = intent.getStringExtra("type")

        taskContentRv.layoutManager = LinearLayoutManager(mContext)
        taskProgressBarRv.layoutManager = LinearLayoutManager(mContext)

        // Each des row shows its title n and its content v. It also shows a horizontal strip of
        // the imgs URLs and an optional single image.
        taskInfoContextAdapter = object : BaseQuickAdapter<TaskMySendInfoResponse.DesBean, BaseViewHolder>(R.layout.item_send_task_info_content) {
            override fun convert(helper: BaseViewHolder, item: TaskMySendInfoResponse.DesBean) {

                helper.setText(R.id.title, item.n)
                helper.setText(R.id.content, item.v)

                val imgRecyclerView = helper.getView<RecyclerView>(R.id.img_rv)
                // The layout manager and the adapter are set again on every bind, because the
                // holder may be reused from a different row.
                RecyclerViewUtils.configRecyclerView(imgRecyclerView, LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))

                // Each URL is wrapped in a StaffHome.DataBean with only img set, so
                // TaskChooseAdapter can display it. For example, imgs with two URLs yields two
                // beans, and an empty list gives an empty strip.
                val datas: MutableList<StaffHome.DataBean> = ArrayList()
                for (s in item.imgs) {
                    val data = StaffHome.DataBean()
                    data.img = s
                    datas.add(data)
                }
                imgRecyclerView.adapter = TaskChooseAdapter(R.layout.item_choose_header, datas)


                val imageView = helper.getView<ImageView>(R.id.image)
                // The else branch has to reset the visibility, because a reused holder may still
                // show the image of an earlier row.
                if (!StringUtils.isEmpty(item.img)) {
                    imageView.visibility = View.VISIBLE
                    ArtUtils.obtainAppComponentFromContext(mContext)
                            .imageLoader()
                            .loadImage(mContext, ImageConfigImpl.builder()
                                    .url(item.img)
                                    .placeholder(R.drawable.fill_info_header)
                                    .imageView(imageView)
                                    .build()
                            )
                } else {
                    imageView.visibility = View.GONE
                }

            }

        }
        taskContentRv.adapter = taskInfoContextAdapter

        // Each progress row shows five text fields and a circular, centre-cropped avatar loaded
        // from img.
        taskProgressBarAdapter = object : BaseQuickAdapter<TaskMySendInfoResponse.DataBean, BaseViewHolder>(R.layout.item_fragment_my_send_task_info) {
            override fun convert(helper: BaseViewHolder, item: TaskMySendInfoResponse.DataBean) {

                // Appending "" to a null field makes the text "null" rather than passing null to
                // setText.
                helper.setText(R.id.name, item.name + "")
                helper.setText(R.id.depart, item.depart + "")
                helper.setText(R.id.position, item.position + "")
                helper.setText(R.id.des1, item.des1 + "")
                helper.setText(R.id.des2, item.des2 + "")
                val imageView = helper.getView<ImageView>(R.id.image)
                ArtUtils.obtainAppComponentFromContext(mContext)
                        .imageLoader()
                        .loadImage(mContext, ImageConfigImpl.builder()
                                .url(item.img)
                                .isCenterCrop(true)
                                .isCircle(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(imageView)
                                .build()
                        )
            }

        }
        taskProgressBarRv.adapter = taskProgressBarAdapter

        // The first load uses the id and type taken from the intent extras.
        taskInfo()

    }

    override fun showMessage(message: String) {

    }

    override fun showLoading() {
        // This is triggered by doOnSubscribe in both request chains.
        LoadingDialog.getInstance().setDialog(this, "")
    }


    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun handleMessage(message: Message) {

    }

    var id = ""
    var type = ""
    var handler: Handler = Handler()

    /**
     * State 10 uses the same starting colour. For any other state, progressColor keeps whatever
     * value it held from the previous load.
     */
    var progressColor = Color.parseColor("#ffad00")
    /**
     * An empty array means the tabs have not been built yet; onNext checks this so the tabs are
     * created only once.
     */
    var tabsItem: Array<String?> = arrayOfNulls(0)

    /**
     * Holds the latest response. The seek-bar label and the tab listener read this field when they
     * fire, not a copy taken earlier.
     */
    var response = TaskMySendInfoResponse()

    /**
     * The request runs on the io scheduler. doOnSubscribe sits downstream of retryWhen, so a retry
     * resubscribes only the request and showLoading runs once per call. observeOn moves onNext to
     * the main thread so it can touch views, and doFinally hides the dialog on success, error or
     * dispose.
     */
    fun taskInfo() {

        ArtUtils.obtainAppComponentFromContext(this@MySendInfoActivity)
                .repositoryManager()
                .createRepository(CommonRepository::class.java)
                .sendTaskInfo(this.id, this.type)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(disposable: Disposable) {
                        showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object : ErrorHandleSubscriber<TaskMySendInfoResponse>(ArtUtils.obtainAppComponentFromContext(this@MySendInfoActivity).rxErrorHandler()) {
                    override fun onNext(my: TaskMySendInfoResponse) {
                        // Saved before the views are updated, so later tab clicks and label
                        // formatting see this response.
                        response = my

                        // Any status other than 1 only shows a toast with info; the views keep the
                        // content from the previous load.
                        if (response.status == 1) {

                            view1.visibility = View.VISIBLE
                            view2.visibility = View.VISIBLE
                            // 状态标签
                            textState.text = response.state_des
                            textStateBt.text = "终止任务"
                            // Setting the listener again on every load replaces the earlier one
                            // rather than adding another, so one click sends a single stop
                            // request.
                            textStateBt.setOnClickListener {
                                sendTaskdone("stop")
                            }
                            // The state chooses the bar colour, the background and the icon.
                            // States 30 and 40 share the colour and the background and differ only
                            // in the icon. An unlisted state leaves the previous images unchanged.
                            if (response.state == 10) {
                                progressColor = Color.parseColor("#ffad00")
                                viewStateBg.setBackgroundResource(R.drawable.my_release_image03)
                                imageState.setImageResource(R.drawable.my_release_image02)
                            } else if (response.state == 20) {
                                progressColor = Color.parseColor("#39AeDb")
                                viewStateBg.setBackgroundResource(R.drawable.my_release_image01)
                                imageState.setImageResource(R.drawable.my_release_image00)
                            } else if (response.state == 30) {
                                progressColor = Color.parseColor("#969696")
                                viewStateBg.setBackgroundResource(R.drawable.my_release_image06)
                                imageState.setImageResource(R.drawable.my_release_image05)
                            } else if (response.state == 40) {
                                progressColor = Color.parseColor("#969696")
                                viewStateBg.setBackgroundResource(R.drawable.my_release_image06)
                                imageState.setImageResource(R.drawable.my_release_image09)
                            }
                            // 是否紧急
                            if (response.is_urgent == 1) {
                                imageIsUrgent.visibility = View.VISIBLE

                            } else {
                                imageIsUrgent.visibility = View.GONE

                            }
                            // 标题
                            textTitle.text = response.title
                            // 倒计时说明
                            textTimeDes.text = response.time_des

                            taskInfoContextAdapter!!.setNewData(response.des)

                            // If the conversion throws, the bar shows 0. A value such as "37.5"
                            // puts the thumb at 37.5 on the 0 to 100 scale set below.
                            var countdown_percent = 0f

                            try {
                                countdown_percent = response.countdown_percent.toFloat()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The range and colours are built before setProgress, so the progress
                            // value is applied against the 0 to 100 range and the current state's
                            // colour.
                            countdownTPB.configBuilder
                                    .min(0f)
                                    .max(100f)
                                    .trackColor(-7829368)
                                    .secondTrackColor(progressColor)
                                    .thumbColor(progressColor)
                                    .build()

                            countdownTPB.setProgress(countdown_percent)



                            // The label ignores the float it receives and always shows
                            // countdown_name from the current response.
                            countdownTPB.setValueFormatListener(object : SignSeekBar.OnValueFormatListener {
                                override fun format(f: Float): String {
                                    return response.countdown_name + ""
                                }
                            })

                            // Tabs are built only on the first successful load. Reloads triggered
                            // by tab selection leave them as they are. For example, a type list
                            // with three entries gives three tabs, with the first one selected.
                            if (tabsItem.size == 0) {
                                tabsItem = arrayOfNulls(response.type.size)

                                var didx = 0
                                for (k in response.type) {
                                    tabsItem[didx] = k.n
                                    didx++
                                }

                                for (i in 0 until tabsItem.size) {
                                    val child1 = LayoutInflater.from(mContext).inflate(R.layout.radar_tabs, null)
                                    val title: TextView = child1.findViewById(R.id.title)
                                    val img: ImageView = child1.findViewById(R.id.imageImg)
                                    title.text = tabsItem[i]

                                    if (i == 0) {
                                        // The first tab is selected before the listener is
                                        // attached, so building the tabs does not start a second
                                        // taskInfo call.
                                        tabLayout.addTab(tabLayout.newTab().setCustomView(child1), true)
                                    } else {
                                        tabLayout.addTab(tabLayout.newTab().setCustomView(child1), false)
                                    }
                                }

                                // Reselecting the current tab does nothing; only a change of tab
                                // triggers a reload.
                                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                    override fun onTabSelected(tab: TabLayout.Tab) {

                                        // The tab position is used as an index into the current
                                        // response's type list. The tab order built on the first
                                        // load therefore has to match the order in later
                                        // responses.
                                        this@MySendInfoActivity.type = response.type[tabLayout.selectedTabPosition].v
                                        LogUtils.e("选择了：" + response.type[tabLayout.selectedTabPosition].n)
                                        // Each tab switch reruns the whole request with the new
                                        // type and redraws every section.
                                        taskInfo()

                                    }

                                    override fun onTabUnselected(tab: TabLayout.Tab) {

                                    }

                                    override fun onTabReselected(tab: TabLayout.Tab) {


                                    }
                                })
                            }


                            // The progress rows are replaced wholesale on each load.
                            taskProgressBarAdapter!!.setNewData(response.data)

                            // For a content_type of "0" the promotion panel is skipped. Otherwise
                            // any exception thrown while copying obj is caught and printed, and
                            // the rest of the screen still renders.
                            if (!"0".equals(response.content_type)){
                                try {
                                    var objBean = TaskObjUtils.ObjBean()
                                    objBean.title = response.obj.title
                                    objBean.des = response.obj.des
                                    objBean.img = response.obj.img
                                    objBean.jump = response.obj.jump
                                    objBean.url = response.obj.url
                                    objBean.url_title = response.obj.url_title
                                    objBean.item_id = response.obj.item_id
                                    // The promotion panel is shown only when the task has an item.
                                    if (objBean.item_id != 0) {
                                        viewPromotionContent.visibility = View.VISIBLE
                                        // content_type is passed through together with the copied
                                        // fields, so TaskObjUtils decides how the panel is drawn.
                                        TaskObjUtils.updateTaskObjUi(mContext, viewPromotionContent, response.content_type, objBean)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        } else {
                            ToastUtils.showShort(response.info)
                        }

                    }
                })


    }

    /**
     * The parameter type shadows the field type, so the action string sent here is the one the
     * caller passes ("stop" from the button), not the selected tab value. The chain has the same
     * threading, retry and loading behaviour as taskInfo.
     */
    fun sendTaskdone(type:String) {

        ArtUtils.obtainAppComponentFromContext(this@MySendInfoActivity)
                .repositoryManager()
                .createRepository(CommonRepository::class.java)
                .sendTaskdone(this.id, type)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(disposable: Disposable) {
                        showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    override fun run() {
                        hideLoading()
                    }
                })
                .subscribe(object : ErrorHandleSubscriber<sendTaskdoneResponse>(ArtUtils.obtainAppComponentFromContext(this@MySendInfoActivity).rxErrorHandler()) {
                    override fun onNext(my: sendTaskdoneResponse) {

                        // On status 1 a toast is shown and the activity closes. Any other status
                        // shows info and leaves the screen open.
                        if (my.status == 1) {

                            ToastUtils.showShort("终止任务完成")
                            this@MySendInfoActivity.finish()

                        } else {
                            // Prefixing "" turns a null info into the text "null" instead of
                            // passing null to the toast.
                            ToastUtils.showShort("" + my.info)
                        }

                    }
                })

    }
}
