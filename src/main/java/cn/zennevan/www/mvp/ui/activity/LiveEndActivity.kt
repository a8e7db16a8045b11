/*
 * Shows an end-of-live summary screen with an avatar, a cover image, a name and a view count, all
 * taken from a LiveEndActivityBean. The bean arrives as a sticky EventBus event in
 * reveiceLiveRoom_closeLiveResponse. myBaseActivityInitData then reads whatever bean is held at
 * that moment. So the event must be posted before startLiveEndActivity is called, because the
 * launch intent itself carries no data.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import cn.zennevan.www.R
import cn.zennevan.www.app.base.BaseViewModel
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.app.glide.ImageConfigImpl
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.databinding.ActivityLiveEndBinding
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.Subscribe

class LiveEndActivity : MyBaseViewBindingActivity<ActivityLiveEndBinding, BaseViewModel>() {
    override fun getViewModel() = null

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_live_end

    /**
     * Starts as a default bean, so views set up before any event is delivered show that bean's
     * values.
     */
    var mLiveEndActivityBean = LiveEndActivityBean()
    /**
     * Because the subscription is sticky, a bean posted before this activity registers is still
     * delivered when it registers. That lets the caller post first and launch afterwards.
     */
    @Subscribe(sticky = true)
    fun reveiceLiveRoom_closeLiveResponse(mLiveEndActivityBean: LiveEndActivityBean) {
        this.mLiveEndActivityBean = mLiveEndActivityBean
    }
    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {
        // IMMERSIVE_STICKY only exists from API 19. Older devices fall back to hiding just the
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            //布局延伸到状态栏
            val flag = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            window.decorView.systemUiVisibility = flag
        } else {
            val flag = View.SYSTEM_UI_FLAG_FULLSCREEN
            window.decorView.systemUiVisibility = flag
        }
        viewDataBinding?.apply {
            try {
                // The avatar is loaded center-cropped and circular, with R.drawable.bg shown until
                // it loads. The cover below uses the same placeholder but is not circular.
                ArtUtils.obtainAppComponentFromContext(mActivity).imageLoader()
                    .loadImage(
                        mActivity,
                        ImageConfigImpl.builder().url(mLiveEndActivityBean.avatar).isCenterCrop(true)
                            .isCircle(true).placeholder(R.drawable.bg)
                            .imageView(headIv)
                            .build()
                    )

                ArtUtils.obtainAppComponentFromContext(mActivity).imageLoader()
                    .loadImage(
                        mActivity,
                        ImageConfigImpl.builder().url(mLiveEndActivityBean.cover_img)
                            .isCenterCrop(true).placeholder(R.drawable.bg)
                            .imageView(bgIv)
                            .build()
                    )

                nameTv.text  =mLiveEndActivityBean.name.printNoNull()
                // The "热度" label is stripped from host and "人看过" is appended. For example, "热度123"
                // becomes "123人看过". If the replace throws, "0" is used instead.
                liveTime.text = (run {
                    try {
                        mLiveEndActivityBean.host.replace("热度", "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "0"
                    }
                } + "人看过").printNoNull()

                // Closing the summary only finishes this activity.
                queryBt.setOnClickListener {
                    finish()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Starts the screen with an empty intent. The data must already have been posted as a
         * sticky LiveEndActivityBean.
         */
        fun startLiveEndActivity(mContext: Context) {
            mContext.startActivity(Intent().setClass(mContext, LiveEndActivity::class.java))
        }
    }
}
