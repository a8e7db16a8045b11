/*
 * Plays one video: the companion starter puts a poster URL and a video URL into the intent, and
 * initData reads them back under the same keys. It sets up the player, loads the poster through
 * Glide, and starts playback at once. The back key goes first to Jzvd.backPress, and the activity
 * closes only when the player does not consume it. onPause releases every player.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView

import cn.jzvd.Jzvd
import cn.zennevan.www.R
import cn.zennevan.www.app.view.MyJzvdStd
import cn.zennevan.www.mvp.presenter.SalesCommissionPresenter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_video_play.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message

class VideoPlayActivity : BaseActivity<SalesCommissionPresenter>(), IView {

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.toolbar))
            .init()
        title = "视频"
        // The keys "IMAGE_URL" and "url" must match startVideoPlayActivity; either value can be
        // null.
        imagePath = intent.getStringExtra("IMAGE_URL")
        videoPath = intent.getStringExtra("url")
        jz_video.setUp(videoPath, "")
        try {
            Glide.with(this).asBitmap()
                .load(imagePath)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {

                        val width = resource.width
                        val height = resource.height

                        jz_video.posterImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        jz_video.posterImageView.setImageBitmap(resource)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts without waiting for the poster load.
        jz_video.startVideo()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_play
    }

    override fun obtainPresenter(): SalesCommissionPresenter? {
        return null
    }

    override fun showMessage(message: String) {

    }

    override fun handleMessage(message: Message) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onBackPressed() {
        // A true result means the player handled back itself, so the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releasing on pause stops playback while the screen is not in front.
        Jzvd.releaseAllVideos()
    }



    var imagePath: String? = null
    var videoPath: String? = null

    companion object {
        @JvmStatic
        fun startVideoPlayActivity(context: Context, imagePath: String?, videoPath: String?) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("IMAGE_URL", imagePath)
            intent.putExtra("url", videoPath)
            context.startActivity(intent)
        }
    }
}
