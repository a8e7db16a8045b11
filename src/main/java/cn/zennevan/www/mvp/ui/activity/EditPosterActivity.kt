/*
 * Loads one poster by the id passed in the intent, then offers ways to promote it. `initData` asks
 * the presenter for the poster. The presenter's reply comes back through `handleMessage` with
 * `what` 0 carrying a `PosterInfo`, which sets which boss views show and loads the image. All
 * three buttons go through `onViewClicked`. That method first checks a verification flag, then
 * either opens `AdgetadcreateActivity` with the id or posts sticky events and opens
 * `PublishTasksActivity`. `posterInfo` is shared by the reply handler and the task button, so a
 * click before the reply uses an empty `PosterInfo`.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectSPUtils
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.event.PublistTaskActivityChoosePublishTaskEvent
import cn.zennevan.www.mvp.model.entity.PosterAdget
import cn.zennevan.www.mvp.model.entity.PosterInfo
import cn.zennevan.www.mvp.presenter.EditPosterPresenter

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_edit_poster.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.greenrobot.eventbus.EventBus

/**
 * 编辑海报
 */
class EditPosterActivity : BaseActivity<EditPosterPresenter>(), IView{

    /**
     * Read from the "id" extra; it stays null if the starter passed null, and is forwarded
     * unchanged to the presenter and to `AdgetadcreateActivity`.
     */
    private var posterId: String?=null
    /**
     * Starts as a default-built object and is replaced when message 0 arrives.
     */
    var posterInfo =PosterInfo()

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_edit_poster
    }


    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.EditPoster)
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.viewBar))
            .barColor("#ffffff")
            .init()
        posterId=intent.getStringExtra("id")

        // `posterId` is the single argument, and this view is the message target, so the result
        // returns through `handleMessage`; `obtainPresenter` here always builds a presenter, so
        // the `!!` holds.
        mPresenter!!.posterInfo(Message.obtain(this, arrayOf<Any?>(posterId)))

        // All three listeners share `onViewClicked`, which dispatches on the clicked view's id.
        btnNoBoss.setOnClickListener {
            onViewClicked(it)
        }

        btnTuiRW.setOnClickListener {
            onViewClicked(it)
        }

        btnTuiGHK.setOnClickListener {
            onViewClicked(it)
        }
    }

    override fun obtainPresenter(): EditPosterPresenter? {
        return EditPosterPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
                // The cast throws if `obj` is not a `PosterInfo`.
                posterInfo= message.obj as PosterInfo
                if (posterInfo!=null){
                    // `is_boss` of 1 shows `viewBoss` and hides `btnNoBoss`; any other value, such
                    // as 0, does the reverse.
                    if (posterInfo.is_boss==1){
                        viewBoss.visibility=View.VISIBLE
                        btnNoBoss.visibility=View.GONE
                    }else{
                        viewBoss.visibility=View.GONE
                        btnNoBoss.visibility=View.VISIBLE
                    }
                    // The image is center-cropped into `imagePoster`, with `image_empty00` shown
                    // until it loads.
                    ArtUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this,ImageConfigImpl
                        .builder()
                        .url(posterInfo.img)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(imagePoster)
                        .build())
                }
            }
        }
    }


    fun onViewClicked(view: View){
        // This gate applies to every button: when unverified, a dialog is shown and no screen
        // opens.
        if (!ProjectSPUtils.getIsV()) {
            ProjectUtils.showRenZhengDialg(this)
            return
        }
        when(view.id){
            R.id.btnNoBoss->{
                var intent= Intent(this, AdgetadcreateActivity::class.java)
                intent.putExtra("id",posterId)
                startActivity(intent)
            }
            // Same target and extra as `btnNoBoss`.
            R.id.btnTuiGHK->{
                var intent= Intent(this, AdgetadcreateActivity::class.java)
                intent.putExtra("id",posterId)
                startActivity(intent)
            }
            R.id.btnTuiRW->{
                if (posterInfo==null){
                    ToastUtils.showShort("数据获取失败")
                    return
                }
                val posterAdget = PosterAdget.DataBean()
                posterAdget.setId("" + posterId)
                posterAdget.setImg("" + posterInfo.img)

                // The event is tagged with the text "PosterAdget" and carries the poster's id and
                // image.
                val event = BaseEvent<PosterAdget.DataBean>(
                    "PosterAdget",
                    posterAdget
                )
                // Both events are posted sticky before the next screen starts; EventBus keeps the
                // latest sticky event of each type and delivers it to subscribers that register
                // afterwards.
                EventBus.getDefault().postSticky(event)
                EventBus.getDefault().postSticky(PublistTaskActivityChoosePublishTaskEvent())

                PublishTasksActivity.startPublishTasksActivity(this)
            }
        }
    }

    companion object{
        /**
         * 编辑海报
         * posterId 海报id
         */
        @JvmStatic
        fun startEditPosterActivity(mContext: Context,posterId:String?){
            val intent= Intent(mContext,EditPosterActivity::class.java)
            intent.putExtra("id",posterId)
            mContext.startActivity(intent)
        }

        /**
         * 编辑海报,在新任务栈中打开
         * posterId 海报id
         */
        fun startEditPosterActivityNewTask(mContext: Context,posterId:String?){
            val intent= Intent(mContext,EditPosterActivity::class.java)
            intent.putExtra("id",posterId)
            // Android requires this flag when starting an activity from a context that is not an
            // `Activity`; the screen opens in a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        }
    }
}
