/*
 * Handles the save-voice result by toasting the server's info when status is not 1; errors go to
 * the RxErrorHandler passed to ErrorHandleSubscriber.
 */
package cn.zennevan.www.mvp.ui.activity

import cn.zennevan.www.app.net.response.CardsetBaseInfoResponse
import com.blankj.utilcode.util.ToastUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class SaveVoiceSubscriber(val activity: PersonSetActivity, rxErrorHandler: RxErrorHandler?) : ErrorHandleSubscriber<CardsetBaseInfoResponse>(rxErrorHandler) {
    override fun onNext(response: CardsetBaseInfoResponse) {
        if (response.status != 1) {
            ToastUtils.showShort(response.info)
        }
    }
}
