/*
 * Receives result callbacks from the OPPO push SDK, but only handles registration. On a successful
 * onRegister, the register id is reported to agoo's NotifManager as an "OPPO_TOKEN". It is then
 * stored in ThirdPushTokenMgr, which forwards it to the IM SDK. The remaining callbacks have empty
 * bodies.
 */
package cn.zennevan.www.app.receiver;

import android.content.Context;
import android.text.TextUtils;

import cn.zennevan.www.app.base.MyApplication;

import com.blankj.utilcode.util.LogUtils;
import com.heytap.msp.push.callback.ICallBackResultService;

import org.android.agoo.control.NotifManager;

public class MyOppoRegister implements ICallBackResultService {
    public final static String TAG = "MPS:MyOppoRegister";


    /**
     * Skips an empty token or a null context. A fresh NotifManager is built and initialised with
     * the application context on each call, and errors are only printed.
     */
    static void reportToken(Context context, String token) {
        if (TextUtils.isEmpty(token) || context == null) {
            return;
        }
        try {
            NotifManager notifManager = new NotifManager();
            notifManager.init(context.getApplicationContext());
            notifManager.reportThirdPushToken(token, "OPPO_TOKEN", false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        // Response code 0 counts as success. Any other code is only logged, and the id is neither
        // reported nor stored.
        if (responseCode == 0) {
            LogUtils.i(TAG, "onRegister regid=" + registerID);
            reportToken(MyApplication.Companion.instance(), registerID);
            // Must precede setPushTokenToTIM, which reads the token back from the same singleton.
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerID);
            ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
        }
        else {
            LogUtils.e("onRegister code=" + responseCode + ",regid=" + registerID);
        }
    }


    @Override
    public void onUnRegister(int responseCode) {
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
    }
}
