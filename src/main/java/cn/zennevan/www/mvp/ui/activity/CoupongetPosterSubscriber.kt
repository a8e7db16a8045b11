/*
 * Receives the poster reply for a coupon and, when status is 1, shows the loading dialog and
 * starts PosterRunnable on a new thread to download the image; other statuses do nothing.
 */
package cn.zennevan.www.mvp.ui.activity

import cn.zennevan.www.app.net.response.CoupongetPosterResponse
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class CoupongetPosterSubscriber internal constructor(internal var activity: PrivilegedCouponsActivity, rxErrorHandler: RxErrorHandler) :
    ErrorHandleSubscriber<CoupongetPosterResponse>(rxErrorHandler) {

    override fun onNext(response : CoupongetPosterResponse) {
        if(response.status == 1){
            activity.showLoading()
            // 海报图片在子线程中下载
            Thread(PosterRunnable(this , response)).start()
        }
    }



}
