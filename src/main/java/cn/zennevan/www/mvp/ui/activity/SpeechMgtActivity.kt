/*
 * Shows saved speech texts in two linked lists: groups on the left and the texts of the selected
 * group on the right, both reloaded from CommonRepository for the stored uid on every onResume.
 * Tapping a group marks it as the only selected one and refills the right list with its texts.
 * Tapping a text copies it to the clipboard and, only while the last group is selected, opens
 * SpeechEditActivity to edit it. The two adapters, isLastLeftIndex and the two current selections
 * are shared by the click listeners and the loader. initData must create the adapters before the
 * first load fills them.
 */
package cn.zennevan.www.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.CHOOSE_Bean
import cn.zennevan.www.app.dialogs.DialogChoosIndustryLeftRvAdapter
import cn.zennevan.www.app.dialogs.DialogChoosIndustryRightRvAdapter
import cn.zennevan.www.app.dialogs.NO_CHOOSE_Bean
import cn.zennevan.www.app.dialogs.VerbalTrickBean
import cn.zennevan.www.app.net.response.VerbalTricklistsResponse
import cn.zennevan.www.app.utils.ClipboardUtils
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.LogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SpeechMgtPresenter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class SpeechMgtActivity : BaseActivity<SpeechMgtPresenter>(),  IView{


    /**
     * Builds both RecyclerViews with empty adapters and wires their click listeners; the data only
     * arrives later from verbalTricklists, called in onResume.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.viewBar))
                .init()
        setTitle(R.string.SpeechMgtTitle)
        // Opens the editor in add mode; this view is only made visible while the last left group
        // is selected, and each reload hides it again.
        findViewById<TextView>(R.id.SpeechMgtActivityLeftTextAdd).setOnClickListener{
            startActivity(Intent(this,SpeechEditActivity::class.java)
                    .putExtra("SpeechEditActivity_ACTION", "SpeechEditActivity_ADD"))
        }
        findViewById<RecyclerView>(R.id.SpeechMgtActivityLeft).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.SpeechMgtActivityRight).layoutManager = LinearLayoutManager(this)
        dialogChoosIndustryRvAdapterLeft = DialogChoosIndustryLeftRvAdapter(R.layout.dialog_choose_verbaltrick_list_left_layout, mutableListOf())
        dialogChoosIndustryRvAdapterRight = DialogChoosIndustryRightRvAdapter(R.layout.dialog_choose_verbaltrick_list_right_layout, mutableListOf())
        findViewById<RecyclerView>(R.id.SpeechMgtActivityLeft).adapter = dialogChoosIndustryRvAdapterLeft
        findViewById<RecyclerView>(R.id.SpeechMgtActivityRight).adapter = dialogChoosIndustryRvAdapterRight
        // Left tap: the tapped group gets CHOOSE_Bean and every other group NO_CHOOSE_Bean, so
        // exactly one group is marked.
        dialogChoosIndustryRvAdapterLeft!!.setOnItemClickListener { _, _, i1 ->
            curChoosIndustryValue = dialogChoosIndustryRvAdapterLeft!!.data[i1]
            for (i2 in dialogChoosIndustryRvAdapterLeft!!.data.indices) {
                if (i1 == i2) {
                    LogUtils.LogE(TAG, "left选择了：" + dialogChoosIndustryRvAdapterLeft!!.data[i2])
                    dialogChoosIndustryRvAdapterLeft!!.data[i2].act = CHOOSE_Bean
                } else {
                    dialogChoosIndustryRvAdapterLeft!!.data[i2].act = NO_CHOOSE_Bean
                }
            }
            dialogChoosIndustryRvAdapterLeft!!.notifyDataSetChanged()
            // The right list is rebuilt from the tapped group's v, which must not be null or the
            // !! throws.
            dialogChoosIndustryRvAdapterRight!!.data.clear()
            curChoosIndustryValue.v!!.forEach {
                dialogChoosIndustryRvAdapterRight!!.data.add(it)
            }
            dialogChoosIndustryRvAdapterRight!!.notifyDataSetChanged()

            // Example: with 3 groups, tapping index 2 equals size-1, so the add view shows and
            // edit mode is enabled; tapping index 0 or 1 hides it.
            if (i1 == dialogChoosIndustryRvAdapterLeft!!.data.size-1){
                findViewById<TextView>(R.id.SpeechMgtActivityLeftTextAdd).visibility = View.VISIBLE
                isLastLeftIndex = true
            }else{
                findViewById<TextView>(R.id.SpeechMgtActivityLeftTextAdd).visibility = View.GONE
                isLastLeftIndex = false
            }
        }
        // Right tap: marks only the tapped text as chosen, remembers it, then copies its text.
        dialogChoosIndustryRvAdapterRight!!.setOnItemClickListener { _, _, i1 ->
            curChoosIndustryVBValue = dialogChoosIndustryRvAdapterRight!!.data[i1]
            for (i2 in dialogChoosIndustryRvAdapterRight!!.data.indices) {
                if (i2 == i1) {
                    dialogChoosIndustryRvAdapterRight!!.data[i2].act = CHOOSE_Bean
                } else {
                    dialogChoosIndustryRvAdapterRight!!.data[i2].act = NO_CHOOSE_Bean
                }
            }
            dialogChoosIndustryRvAdapterRight!!.notifyDataSetChanged()
            ClipboardUtils.copyText(dialogChoosIndustryRvAdapterRight!!.getItem(i1)!!.n)
            ToastUtils.showShort("复制成功")
            // Editing is offered only under the last group, passing the text's id and content to
            // the editor.
            if (isLastLeftIndex==true){
                startActivity(Intent(this, SpeechEditActivity::class.java)
                        .putExtra("SpeechEditActivity_ACTION", "SpeechEditActivity_Edit")
                        .putExtra("SpeechEditActivity_ID",curChoosIndustryVBValue.id)
                        .putExtra("SpeechEditActivity_STR",curChoosIndustryVBValue.n)
                )
            }
        }
    }

    /**
     * Reloading on every resume brings back changes made in SpeechEditActivity, and it also clears
     * any selection.
     */
    override fun onResume() {
        super.onResume()
        verbalTricklists()
    }


    companion object {
        fun startSpeechMgtActivity(mContext: Context){
            mContext.startActivity(Intent(mContext,SpeechMgtActivity::class.java))
        }
    }

    /**
     * Fetches the groups for the uid from SPUtils and rebuilds both lists. The request runs on the
     * io scheduler and retries on error using the counts in Constant. The later
     * subscribeOn(mainThread) makes the doOnSubscribe loading dialog show on the main thread, and
     * results are delivered on the main thread.
     */
    @SuppressLint("CheckResult")
    fun verbalTricklists() {
        ArtUtils.obtainAppComponentFromContext(this)
                .repositoryManager().createRepository(CommonRepository::class.java)
                .verbalTricklists(SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe { disposable -> showLoading() }//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after success, after failure once retries are used up, or on disposal,
                    // so the loading dialog is always dismissed.
                    hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<VerbalTricklistsResponse>(ArtUtils.obtainAppComponentFromContext(this@SpeechMgtActivity).rxErrorHandler()) {
                    override fun onNext(response: VerbalTricklistsResponse) {
                        dialogChoosIndustryRvAdapterLeft!!.data.clear()
                        var verbalTrickBeans: MutableList<VerbalTrickBean> = mutableListOf<VerbalTrickBean>()
                        var verbalTrickChildBeans: MutableList<VerbalTrickBean.VerbalTrickChildBean> = mutableListOf<VerbalTrickBean.VerbalTrickChildBean>()
                        // Only the first group's texts are put in the right list. For example,
                        // data [A(a1,a2), B(b1)] gives left A,B and right a1,a2. The right list is
                        // a separate list but holds the same child objects as group A.
                        var isFirstAdd1 = false
                        response.data.forEach {
                            var verbalTrickChildBeans2_Return = mutableListOf<VerbalTrickBean.VerbalTrickChildBean>()
                            it.subData.forEach {
                               verbalTrickChildBeans2_Return.add(VerbalTrickBean.VerbalTrickChildBean(it.content,NO_CHOOSE_Bean).apply {
                                    // The server id is stored as a string, which is the form later
                                    // passed to the editor as SpeechEditActivity_ID.
                                    id = it.id.toString()
                                }
                                )
                            }
                            if (isFirstAdd1==false){
                                isFirstAdd1 = true
                                verbalTrickChildBeans.addAll(verbalTrickChildBeans2_Return)
                            }
                            verbalTrickBeans.add(VerbalTrickBean(it.name,NO_CHOOSE_Bean,verbalTrickChildBeans2_Return))
                        }
                        dialogChoosIndustryRvAdapterLeft!!.setNewData(verbalTrickBeans)
                        dialogChoosIndustryRvAdapterRight!!.setNewData(verbalTrickChildBeans)

                        // After a reload no group is selected, so the add view is hidden and edit
                        // mode is off.
                        findViewById<TextView>(R.id.SpeechMgtActivityLeftTextAdd).visibility = View.GONE
                        isLastLeftIndex = false
                    }
                })
    }

    /**
     * Created in initData; later code uses !! on the assumption that initData has already run.
     */
    var dialogChoosIndustryRvAdapterLeft: DialogChoosIndustryLeftRvAdapter?=null
    var dialogChoosIndustryRvAdapterRight: DialogChoosIndustryRightRvAdapter?=null
    override fun obtainPresenter(): SpeechMgtPresenter {
        return SpeechMgtPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    /**
     * Loading and hiding use a shared dialog helper, called by the Rx chain in verbalTricklists.
     */
    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    /**
     * Shows the message as a snackbar after rejecting null.
     */
    override fun showMessage(@NonNull message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(@NonNull message: Message) {
        Preconditions.checkNotNull(message)
        when(message.what){

        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_speech_mgt
    }

    /**
     * True only while the last left group is selected; set by the left listener and reset on each
     * reload.
     */
    var isLastLeftIndex  = false
    /**
     * Only assigned when a group is tapped, so reading it before the first tap would throw.
     */
    lateinit var curChoosIndustryValue  : VerbalTrickBean
    lateinit var curChoosIndustryVBValue  :  VerbalTrickBean.VerbalTrickChildBean
}
