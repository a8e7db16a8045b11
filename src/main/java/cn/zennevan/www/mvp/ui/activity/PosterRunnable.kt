/*
 * Downloads the poster image off the main thread, then posts back through the activity's handler
 * to hide the loading dialog and open the share dialog with the bitmap. It reaches the activity
 * through its subscriber and takes the image URL from the response. Any exception during the
 * download is printed and reported to the user with a toast instead.
 */
package cn.zennevan.www.mvp.ui.activity

import android.widget.ImageView
import cn.zennevan.www.R
import cn.zennevan.www.app.dialogs.ShareDialog
import cn.zennevan.www.app.net.response.CoupongetPosterResponse
import cn.zennevan.www.app.utils.ShareUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide

class PosterRunnable(var subscriber: CoupongetPosterSubscriber, private val response : CoupongetPosterResponse) : Runnable {

    override fun run() {
        try {
            val target = Glide.with(subscriber.activity).asBitmap().load(response.img).submit()
            // get() blocks this worker thread until Glide returns the bitmap or throws, so the
            // runnable must not run on the main thread.
            val bitmap = target.get()

            // Views and dialogs may only be touched on the main thread, so the result is posted
            // through the activity's handler.
            subscriber.activity.handler.post(object:Runnable{
                override fun run() {
                    subscriber.activity.hideLoading()
                    val shareBean = ShareUtils.ShareBean()
                    shareBean.type = ShareUtils.ShareUtils_Share_type_IMAGE
                    shareBean.image = response.img
                    shareBean.bitmap = bitmap
                    ShareDialog.share(subscriber.activity, shareBean, subscriber.activity.findViewById<ImageView>(R.id.imagePoster), booleanArrayOf(true,true,false,false,true,false), null)
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
            subscriber.activity.handler.post(object:Runnable{
                override fun run() {
                    subscriber.activity.hideLoading()
                    ToastUtils.showShort("图片加载错误")
                }
            })

        }

    }


}
