/*
 * Shows the host's summary screen after a live broadcast ends. The data comes from a
 * LiveRoom_closeLiveResponse delivered as a sticky EventBus event and kept in a field.
 * myBaseActivityInitData makes the window full screen, then loads the avatar, cover image and
 * stats text from that field. It then wires three buttons: one posts a refresh event and closes,
 * one opens the web page named in the response, and one submits feedback text through
 * CommonRepository. The back key is swallowed, so the buttons are the way off this screen.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.net.response.LiveRoom_addProposalResponse
import cn.zennevan.www.app.net.response.LiveRoom_closeLiveResponse
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.databinding.ActivityLiveZhuboEndBinding
import cn.zennevan.www.mvp.model.CommonRepository

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 结束界面
 */
class LiveZhuBoEndActivity : MyBaseViewBindingActivity<ActivityLiveZhuboEndBinding, BaseViewModel>() {
    /**
     * No view model is used; the screen works only on the binding and the response field.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * Starts as an empty response and is replaced when the sticky event arrives; every view and
     * button reads this field, so they show whatever it holds when read.
     */
    var mLiveRoom_closeLiveResponse = LiveRoom_closeLiveResponse()
    companion object {

        // Passes no extras; data reaches the screen only through the sticky event handled below,
        // not through the intent.
        fun startLiveZhuBoEndActivity(context: Context) {
            val intent = Intent(context, LiveZhuBoEndActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Returning true for the back key consumes it, so back does not finish this screen; other keys
     * get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Being sticky, a response posted before this subscriber registers is still delivered; each
     * delivery overwrites the previous one.
     */
    @Subscribe(sticky = true)
    fun reveiceLiveRoom_closeLiveResponse(response: LiveRoom_closeLiveResponse) {
        mLiveRoom_closeLiveResponse = response
    }


    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {
        // On API 19 and above the immersive-sticky flags hide both the status and navigation bars
        // while content lays out behind them; older versions only hide the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            val window = getWindow()
            val decorView = window.getDecorView()
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } else { //19以下
            val window = getWindow()
            val decorView = window.getDecorView()
            //全屏显示
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        // If viewDataBinding is null, nothing is filled in and no button gets a listener.
        val binding = viewDataBinding
        if (binding != null) {
            // Any failure here, such as missing nested data, is printed and leaves the remaining
            // views unset; the buttons are still set up below.
            try {
                // The avatar is cropped to a circle, and both images show R.drawable.bg until they
                // load.
                val imageLoader = mActivity.run { ArtUtils.obtainAppComponentFromContext(this).imageLoader() }
                imageLoader.loadImage(mActivity,
                    ImageConfigImpl
                        .builder()
                        .url(mLiveRoom_closeLiveResponse.data.anchor_info.avatar)
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.bg)
                        .imageView(binding.headIv)
                        .build()
                )
                val imageLoader2 = mActivity.run { ArtUtils.obtainAppComponentFromContext(this).imageLoader() }
                imageLoader2.loadImage(mActivity,
                    ImageConfigImpl
                        .builder()
                        .url(mLiveRoom_closeLiveResponse.data.cover_img)
                        .isCenterCrop(true)
                        .placeholder(R.drawable.bg)
                        .imageView(binding.bgIv)
                        .build()
                )
                binding.nameTv.text = mLiveRoom_closeLiveResponse.data.anchor_info.name.printNoNull()
                binding.liveTime.text = mLiveRoom_closeLiveResponse.data.live_time.printNoNull()
                binding.watchTv.text = mLiveRoom_closeLiveResponse.data.watch_num.printNoNull()
                binding.zanTv.text = mLiveRoom_closeLiveResponse.data.zan_num.printNoNull()
                binding.saleTv.text = mLiveRoom_closeLiveResponse.data.sale_num.printNoNull()
            }catch (e:Exception){
                e.printStackTrace()
            }
            try {
                // The event is posted before finish, so it goes out before this screen closes.
                binding.queryBt.setOnClickListener {
                    EventBus.getDefault().post(BaseEvent("REFRESH_CUSTOMER", null))
                    this.finish()
                }
                // Opens the web page with url_title and jump_url from the response, then closes;
                // if starting it throws, the error is printed and the screen stays open.
                binding.seeDataBt.setOnClickListener {
                    try {
                        MyWebViewActivity.startMyWebViewActivity(mContext,
                            mLiveRoom_closeLiveResponse.data.url_title,
                            mLiveRoom_closeLiveResponse.data.jump_url)
                        this.finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                binding.addProposalBt.setOnClickListener {
                    val content = binding.contentEt.text.toString()
                    // Empty input only shows a toast and sends no request.
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShort("请输入问题反馈内容")
                        return@setOnClickListener
                    }
                    try {
                    // Sends live_id and the text. Failed attempts are retried with a delay using
                    // the Constant limits. The loading view shows on subscribe and hides when the
                    // stream ends. Work runs on the io scheduler and the result is handled on the
                    // main thread. Errors left after retries go to the app's rxErrorHandler.
                    mActivity.run { ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository::class.java) }
                        .LiveRoom_addProposal(mLiveRoom_closeLiveResponse.data.live_id,content)
                        .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries , Constant.RetryWithDelay_retryDelaySecond))
                        .doOnSubscribe { showLoading() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { hideLoading() }
                        .subscribe(
                            object : ErrorHandleSubscriber<LiveRoom_addProposalResponse>(
                                ArtUtils.obtainAppComponentFromContext(mActivity).rxErrorHandler()) {
                                override fun onNext(response: LiveRoom_addProposalResponse) {
                                    try {
                                        // Status 1 means accepted; any other status shows the
                                        // server's info message as given.
                                        if (response.status == 1) {
                                            ToastUtils.showShort("提交成功")
                                        } else {
                                            ToastUtils.showShort(response.info)
                                        }
                                    }catch (e:Exception){
                                        e.printStackTrace()
                                    }
                                }
                            }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }



                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_live_zhubo_end
    }
}
