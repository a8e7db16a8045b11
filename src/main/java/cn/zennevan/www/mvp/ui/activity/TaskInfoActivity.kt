/*
 * Shows one task's details, fetched by id and type, and can run a live countdown. startTaskInfo
 * launches the screen with both values as extras. initData reads them, attaches two list adapters
 * and calls taskInfo. taskInfo loads the data through the repository and fills the header, both
 * lists and an optional promotion view. updateDownTime then decrements the shared curdate field
 * once a second through handler until it reaches zero, and onDestroy clears that loop.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.TaskMyInfoResponse
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.TaskObjUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.PublishTasksPresenter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zhouyou.view.seekbar.SignSeekBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class TaskInfoActivity : BaseActivity<PublishTasksPresenter>(), IView {

    companion object {
        /**
         * Starts the screen from any Context; FLAG_ACTIVITY_NEW_TASK is what Android requires when
         * the caller is not an Activity. The "id" and "type" extra keys must match the ones
         * initData reads.
         */
        fun startTaskInfo(c: Context, id:String, type:String) {
            LogUtils.e("MPS MyMessageReceiver", "onNotificationOpened, title: task_my_info"+"28888", "")
            val myintent = Intent(c, TaskInfoActivity::class.java)
            myintent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            myintent.putExtra("id",id)
            myintent.putExtra("type",type)
            c.startActivity(myintent)
        }
    }

    /**
     * Remaining countdown seconds, shared between updateDownTime and the runnable it posts, which
     * decrements it on every tick.
     */
    var curdate:Long = 0
    lateinit var mContext:Context
    var taskInfoContextAdapter: BaseQuickAdapter<TaskMyInfoResponse.DesBean, BaseViewHolder>?=null
    var taskProgressBarAdapter: BaseQuickAdapter<TaskMyInfoResponse.TaskDesBean, BaseViewHolder>?=null
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so posted
     * ticks run on the main thread and may touch views.
     */
    var handler:Handler = Handler()
    var id  =  ""
    var type  =  ""
    /**
     * Colour for the countdown, chosen from the task state in onNext before updateDownTime reads
     * it; any state other than 10, 20, 30 or 40 keeps the previous value.
     */
    var progressColor = Color.parseColor("#ffad00")

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("任务详情")
        mContext = this
        handler = Handler()
        // Both content blocks stay hidden until a response with status 1 makes them visible, so a
        // failed load shows only the title bar.
        findViewById<RelativeLayout>(R.id.view1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.view2).visibility = View.GONE
        id = intent.getStringExtra("id")
        type = intent.getStringExtra("type")
        findViewById<RecyclerView>(R.id.taskContentRv).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.taskProgressBarRv).layoutManager = LinearLayoutManager(mContext)
        // Each DesBean row shows n as its title and v as its text.
        taskInfoContextAdapter = object : BaseQuickAdapter<TaskMyInfoResponse.DesBean, BaseViewHolder>(R.layout.item_task_info_content) {
            override fun convert(helper: BaseViewHolder, item: TaskMyInfoResponse.DesBean?) {
                helper.setText(R.id.title,item!!.n)
                helper.setText(R.id.content,item.v)
            }
        }
        findViewById<RecyclerView>(R.id.taskContentRv).adapter = taskInfoContextAdapter
        // Each TaskDesBean row parses v as the seek bar progress and shows des as the bar's label.
        taskProgressBarAdapter = object : BaseQuickAdapter<TaskMyInfoResponse.TaskDesBean, BaseViewHolder>(R.layout.item_task_info_progress) {
            override fun convert(helper: BaseViewHolder, item: TaskMyInfoResponse.TaskDesBean?) {
                var seekbar =  helper.getView<SignSeekBar>(R.id.textbar)
                // If a row fails, for example because v does not parse as a float, the exception
                // is printed and the row keeps whatever the holder already showed.
                try{
                    helper.setText(R.id.title, item!!.n.printNoNull())
                    seekbar.progress = item.v.toFloat()
                    seekbar.setValueFormatListener(object : SignSeekBar.OnValueFormatListener {
                        override fun format(progress: Float): String {
                            // The formatter ignores the progress value and always returns this
                            // row's des.
                            return item!!.des
                        }
                    })
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        findViewById<RecyclerView>(R.id.taskProgressBarRv).adapter = taskProgressBarAdapter
        // Runs after both adapters are attached, because onNext writes straight into them with !!.
        taskInfo()
    }

    override fun showMessage(message: String) {
    }

    override fun handleMessage(message: Message) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_task_info
    }

    /**
     * Returning null means the activity has no presenter; taskInfo calls the repository directly.
     */
    override fun obtainPresenter(): PublishTasksPresenter? {
        return null
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun onDestroy() {
        // Drops any pending countdown tick so the runnable stops touching this activity's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun taskInfo(){
        SPUtils.getInstance().getString("uid")
        // The request runs on the io scheduler and is retried per the RetryWithDelay constants.
        // The later subscribeOn(mainThread) decides where doOnSubscribe runs, so showLoading is
        // called on the main thread. doFinally hides the dialog after success, error or disposal,
        // and errors go to the app's rxErrorHandler rather than onNext.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository<CommonRepository>(CommonRepository::class.java)
                .taskMyInfo(this.id,this.type)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe{
                    showLoading()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<TaskMyInfoResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    override fun onNext(my: TaskMyInfoResponse) {
                        // Only status 1 fills the screen; any other status shows the server's info
                        // text as a toast and leaves the blocks hidden.
                        if(my.status == 1){
                            findViewById<RelativeLayout>(R.id.view1).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.view2).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.textState).text = my.state_des
                            // Each known state picks its own colour, background and icon; states
                            // 30 and 40 share a colour and background and differ only in the icon.
                            if(my.state == 10){
                                progressColor = Color.parseColor("#ffad00")
                                findViewById<LinearLayout>(R.id.viewStateBg).setBackgroundResource(R.drawable.my_release_image03)
                                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.my_release_image02)
                            }else if(my.state == 20){
                                progressColor = Color.parseColor("#39AeDb")
                                findViewById<LinearLayout>(R.id.viewStateBg).setBackgroundResource(R.drawable.my_release_image01)
                                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.my_release_image00)
                            }else if(my.state == 30){
                                progressColor = Color.parseColor("#969696")
                                findViewById<LinearLayout>(R.id.viewStateBg).setBackgroundResource(R.drawable.my_release_image06)
                                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.my_release_image05)
                            }else if(my.state == 40){
                                progressColor = Color.parseColor("#969696")
                                findViewById<LinearLayout>(R.id.viewStateBg).setBackgroundResource(R.drawable.my_release_image06)
                                findViewById<ImageView>(R.id.imageState).setImageResource(R.drawable.my_release_image09)
                            }
                            if(my.is_urgent == 1){
                                findViewById<ImageView>(R.id.imageIsUrgent).visibility = View.VISIBLE
                            }else{
                                findViewById<ImageView>(R.id.imageIsUrgent).visibility = View.GONE
                            }

                            findViewById<TextView>(R.id.textTitle).text = my.title
                            findViewById<TextView>(R.id.textTimeDes).text = my.time_des

                            // setNewData replaces the list contents, so a repeated load does not
                            // append duplicate rows.
                            taskInfoContextAdapter!!.setNewData(my.des)
                            if(my.is_countdown ==1){
                                findViewById<LinearLayout>(R.id.countdownLL).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.countdownTv).text = my.countdown_name
                                // countdown is turned into a string here and parsed back to a Long
                                // in updateDownTime; progressColor has already been set by the
                                // state branch above.
                                updateDownTime(""+my.countdown,progressColor)
                            }else{
                                findViewById<LinearLayout>(R.id.countdownLL).visibility = View.GONE
                            }

                            if(my.is_taskinfo == 1){
                                // If is_taskinfo is not 1, the progress list keeps whatever it
                                // held before, which is empty on the first load.
                                taskProgressBarAdapter!!.setNewData(my.task_des)
                            }

                            // A content_type of "0" skips the promotion block entirely.
                            if("0" != my.content_type ){
                                try{
                                    // Copies the response's obj field by field into the bean type
                                    // TaskObjUtils expects; an exception anywhere in this block is
                                    // printed and leaves the promotion view unchanged.
                                    val objBean = TaskObjUtils.ObjBean()
                                    objBean.title = my.obj.title
                                    objBean.des = my.obj.des
                                    objBean.img = my.obj.img
                                    objBean.jump = my.obj.jump
                                    objBean.url = my.obj.url
                                    objBean.url_title =  my.obj.url_title
                                    objBean.item_id = my.obj.item_id

                                    // An item_id of 0 keeps the promotion view hidden even when
                                    // content_type is not "0".
                                    if(objBean.item_id != 0){
                                    findViewById<LinearLayout>(R.id.viewPromotionContent).visibility=View.VISIBLE
                                    TaskObjUtils.updateTaskObjUi(mContext,findViewById<LinearLayout>(R.id.viewPromotionContent),my.content_type,objBean)
                                }
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                            }
                        }else{
                            ToastUtils.showShort(my.info)
                        }
                    }
                })
    }

    fun updateDownTime(mObjTime: String,color:Int){
        // Removes any earlier tick first, so a second call restarts the countdown instead of
        // running two loops that each decrement curdate.
        handler.removeCallbacksAndMessages(null)


        // Digits are white on the state colour, and the two separators are drawn in the state
        // colour itself.
        findViewById<TextView>(R.id.hourTv).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.minTv).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.sencondTv).setTextColor(Color.WHITE)
        findViewById<TextView>(R.id.spirt_1Tv).setTextColor(color)
        findViewById<TextView>(R.id.spirt_2Tv).setTextColor(color)
        findViewById<TextView>(R.id.hourTv).setBackgroundColor(color)
        findViewById<TextView>(R.id.minTv).setBackgroundColor(color)
        findViewById<TextView>(R.id.sencondTv).setBackgroundColor(color)

        var tempSecond = 0L
        var curday = 0L
        var curhour = 0L
        var curminute = 0L
        var cursecond = 0L

        try {
            //得到总秒数
            tempSecond = mObjTime.toLong()
            curdate = tempSecond

            //首次显示不扣除天数，小时为总小时数
            curhour = (tempSecond-(curday*24*60*60))/(60*60)
            // Example: 3725 seconds gives 3725/3600 = 1 hour, (3725-3600)/60 = 2 minutes and
            // 3725-3600-120 = 5 seconds, shown as 1, 2 and 5.
            curminute = (tempSecond-(curday*24*60*60)-(curhour*60*60))/60
            cursecond = (tempSecond-(curday*24*60*60)-(curhour*60*60)-(curminute*60))
        }catch (e:Exception){
            e.printStackTrace()
            // If the text does not parse as a Long, nothing is shown and no tick is posted.
            return
        }
        try {

            findViewById<TextView>(R.id.hourTv).text = ""+curhour
            findViewById<TextView>(R.id.minTv).text = ""+curminute
            findViewById<TextView>(R.id.sencondTv).text = ""+cursecond
            // The first tick is posted with no delay, so it almost at once replaces the initial
            // display with the value one second lower; later ticks come every 1000 ms.
            handler.post(object : Runnable {
                override fun run() {
                    // These locals shadow the outer ones and are recomputed from curdate on each
                    // tick.
                    var curday = 0L
                    var curhour = 0L
                    var curminute = 0L
                    var cursecond = 0L
                    try {
                        //剩余秒数减一
                        curdate -= 1

                        // As on the first display, whole days are not removed, so hours are total hours.
                        // For example 90060 seconds shows 25:1:0.
                        curday = 0L
                        curhour = (curdate-(curday*24*60*60))/(60*60)
                        curminute = (curdate-(curday*24*60*60)-(curhour*60*60))/60
                        cursecond = (curdate-(curday*24*60*60)-(curhour*60*60)-(curminute*60))
                    }catch (e:Exception){
                        e.printStackTrace()
                        return
                    }
                    try {
                        findViewById<TextView>(R.id.hourTv).text = ""+curhour
                        findViewById<TextView>(R.id.minTv).text = ""+curminute
                        findViewById<TextView>(R.id.sencondTv).text = ""+cursecond
                        // The tick reschedules itself only while time is left. A start of 0 gives
                        // curdate -1, which displays 0, 0 and -1 and is then replaced by zeros, so
                        // the loop always ends on 0, 0, 0.
                        if (curdate > 0) {
                            //延时一秒，继续
                            handler.postDelayed(this, 1000)
                        } else {
                            findViewById<TextView>(R.id.hourTv).text = "0"
                            findViewById<TextView>(R.id.minTv).text = "0"
                            findViewById<TextView>(R.id.sencondTv).text = "0"
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
