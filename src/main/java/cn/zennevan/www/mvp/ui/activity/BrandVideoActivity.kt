/*
 * Plays a video bundled in the app's raw resources full screen and in an endless loop. initView
 * removes the title bar and sets full-screen flags before returning the layout id, because window
 * features only take effect before content is set. initData then wires the VideoView, and a click
 * on the back area closes the screen.
 */
package cn.zennevan.www.mvp.ui.activity

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView
import android.net.Uri

import cn.zennevan.www.R
import cn.zennevan.www.mvp.presenter.SetUpPresenter

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.utils.ArtUtils

/**
 * 播放视频
 * */
class BrandVideoActivity : BaseActivity<SetUpPresenter>() {

    override fun initView(savedInstanceState: Bundle?): Int {
        requestWindowFeature(Window.FEATURE_NO_TITLE)//隐藏标题

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )//设置全屏
        return R.layout.activity_brand_video
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<RelativeLayout>(R.id.video_view_back).setOnClickListener {
            finish()
        }
        videoController = MediaController(this)
        findViewById<VideoView>(R.id.videoView).setVideoURI(Uri.parse("android.resource://"
                + packageName + "/" + R.raw.brand_video));
        // videoController was assigned just above, so the assertion cannot fail here.
        findViewById<VideoView>(R.id.videoView).setMediaController(videoController!!)//设置显示/隐藏视频控制条MediaController
        findViewById<VideoView>(R.id.videoView).requestFocus();//视频取得焦点
        findViewById<VideoView>(R.id.videoView).start();//开始播放视频
        // Restarting playback on completion makes the video loop until the screen is closed.
        findViewById<VideoView>(R.id.videoView).setOnCompletionListener {
            //播放完成时触发，这里设置是要让其重新播放
            findViewById<VideoView>(R.id.videoView).start()
        }
    }


    /**
     * The controller is created in initData; it is kept as a field only so it can be handed to the
     * VideoView.
     */
    private var videoController: MediaController? = null

    override fun obtainPresenter(): SetUpPresenter {
        return SetUpPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }
}
