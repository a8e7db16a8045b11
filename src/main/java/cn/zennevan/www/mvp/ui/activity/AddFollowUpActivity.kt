/*
 * Loads the follow-up data for one id, shows its nickname and circular head image, and lets the
 * user write and submit a follow-up text. The id arrives as an intent extra set by the companion
 * starter, is read in initData, and is passed to both repository calls. getData runs on every
 * onResume; on success it fills the header and builds the choice dialog, whose callbacks either
 * fill the edit field or start another fetch. godfollowSubmit checks the text, posts it with the
 * id, and closes the screen when the status is 1.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.dialogs.ShowAddFollowUpDialog
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.GodFollowBeforeResponse
import cn.zennevan.www.app.net.response.GodfollowSubmitResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.AddFollowUpPresenter

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * 要求：1、添加跟进

 */
class AddFollowUpActivity : BaseActivity<AddFollowUpPresenter>(), IView {

    /**
     * Read from the "id" extra in initData, and sent unchanged with both the fetch and the submit
     * request.
     */
    var id: String? = null

    /**
     * Stays null until the first successful getData, so the choose-user click shows a toast
     * instead of a dialog. Each later successful load replaces it with a new instance.
     */
    var mShowAddFollowUpDialog: ShowAddFollowUpDialog? = null

    /**
     * Collects the subscriptions made in getData so that onDestroy can dispose of them together.
     */
    private val mGetDataDisposables = CompositeDisposable()

    companion object {
        @JvmStatic
        fun startAddFollowUpActivity(mContext: Context, id: String?) {
            val intent = Intent(mContext, AddFollowUpActivity::class.java)
            // The key "id" must match the one initData reads back.
            intent.putExtra("id", id)
            mContext.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_follow_up
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Binds the immersive status bar to the placeholder view viewBar in this layout.
        ImmersionBar.with(this)
                .statusBarView(findViewById<View>(R.id.viewBar))
                .init()

        id = intent.getStringExtra("id")
        setTitle(R.string.AddFollowUpTitle)

        findViewById<RelativeLayout>(R.id.viewChooseUser).setOnClickListener {
            if (mShowAddFollowUpDialog == null) {
                ToastUtils.showShort("等待数据加载")
                return@setOnClickListener
            }
            mShowAddFollowUpDialog!!.bottomDialogShow()
        }
        findViewById<Button>(R.id.addFollowUpActivityUpBt).setOnClickListener { godfollowSubmit() }

    }

    override fun obtainPresenter(): AddFollowUpPresenter? {
        return AddFollowUpPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in initData means every return to the foreground reloads the
        // header and rebuilds the dialog.
        getData()
    }

    override fun onDestroy() {
        // Clearing before super disposes of any getData request still running, so its callbacks do
        // not reach views that are being torn down.
        mGetDataDisposables.clear()
        super.onDestroy()
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        // No message codes are handled, so every message is ignored.
        when (message.what) {
        }
    }

    fun getData() {
        val mContext: Context = this
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
        val mAppRepository = mRepositoryManager.createRepository(CommonRepository::class.java)

        // subscribeOn(io) runs the request off the main thread. retryWhen resubscribes after an
        // error, with the retry count and delay taken from Constant. The later subscribeOn(main)
        // makes showLoading run on the main thread, and observeOn(main) delivers onNext there.
        // doFinally hides the loading dialog after completion, error or disposal.
        mAppRepository.godFollowBefore(id).subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<GodFollowBeforeResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Registers each subscription, including the ones made by retries and
                        // reloads, so onDestroy can cancel it.
                        mGetDataDisposables.add(d)
                    }

                    override fun onNext(t: GodFollowBeforeResponse) {
                        // Status 1 counts as success. Any other value shows a toast and closes the
                        // screen, since there is nothing to follow up.
                        if (t.status == 1) {
                            findViewById<TextView>(R.id.addFollowUpActivityHeadTv).text = t.nickName.toString()
                            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                                    .loadImage(mContext, ImageConfigImpl.builder()
                                            .url(t.headImg)
                                            .isCenterCrop(true)
                                            .isCircle(true)
                                            .placeholder(R.drawable.fill_info_header)
                                            .imageView(findViewById<ImageView>(R.id.addFollowUpActivityHeadIv))
                                            .build())

                            // Builds the dialog from the id and the returned divContent, replacing
                            // any dialog from an earlier load.
                            mShowAddFollowUpDialog = ShowAddFollowUpDialog(mContext, id!!, t.divContent)
                            mShowAddFollowUpDialog!!.callBack = (object : ShowAddFollowUpDialog.ChooseEndCallBack {
                                override fun chooseEndCallBack(info: String) {
                                    // Puts the text chosen in the dialog into the edit field,
                                    // which godfollowSubmit reads when the button is pressed.
                                    val addFollowUpActivityEdit = findViewById<EditText>(R.id.addFollowUpActivityEdit)
                                    addFollowUpActivityEdit.setText(info)

                                }

                                override fun addFollowEndCallBack() {
                                    // After the dialog adds a follow-up, refetches the data, which
                                    // also builds a fresh dialog.
                                    getData()
                                }
                            })

                        } else {
                            ToastUtils.showShort("数据加载失败：")
                            finish()
                        }
                    }

                })


    }

    fun godfollowSubmit() {
        val addFollowUpActivityEdit = findViewById<EditText>(R.id.addFollowUpActivityEdit).text.toString()
        // isEmpty is true only for null or zero-length text, so text made only of spaces still
        // gets submitted.
        if (StringUtils.isEmpty(addFollowUpActivityEdit)) {
            ToastUtils.showShort("跟进语不能为空")
            return
        }
        val mContext: Context = this
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
        val mAppRepository = mRepositoryManager.createRepository(CommonRepository::class.java)

        // Uses the same threading, retry and loading chain as getData. This subscription is not
        // added to mGetDataDisposables.
        mAppRepository.godfollowSubmit(id, addFollowUpActivityEdit).subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe { showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<GodfollowSubmitResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(t: GodfollowSubmitResponse) {
                        // Only status 1 closes the screen. On any other status the text stays in
                        // the field so the user can try again.
                        if (t.status == 1) {
                            ToastUtils.showShort("添加跟进成功")
                            finish()
                        } else {
                            ToastUtils.showShort("数据请求失败")
                        }
                    }

                })
    }
}
