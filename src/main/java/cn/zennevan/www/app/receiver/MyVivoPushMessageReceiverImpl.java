/*
 * Handles vivo push callbacks. A notification click opens MainActivity and posts a sticky
 * NoticeMainActivityIndexEvent. A new reg id is handed to ThirdPushTokenMgr for upload to the IM
 * SDK.
 */
package cn.zennevan.www.app.receiver;

import android.content.Context;

import cn.zennevan.www.event.noticeevent.NoticeMainActivityIndexEvent;
import cn.zennevan.www.mvp.ui.activity.MainActivity;

import com.blankj.utilcode.util.LogUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.greenrobot.eventbus.EventBus;

public class MyVivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    private static final String TAG = "MPS  MyVivoPushMessageReceiverImpl";


    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        LogUtils.d(TAG, "onNotificationMessageClicked miPushMessage " + upsNotificationMessage.toString()); //响应通知栏点击事件
        MainActivity.startMainActivity(context);
        // Posted sticky so the event stays available to subscribers that register after
        // MainActivity has started.
        EventBus.getDefault().postSticky(new NoticeMainActivityIndexEvent(3));
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // Stored first because setPushTokenToTIM reads the token from this singleton rather than
        // taking it as an argument.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }
}
