/*
 * Keeps the latest vendor push token in a singleton and uploads it to the Tencent IM SDK as an
 * offline-push token. Receivers call setThirdPushToken and then setPushTokenToTIM. That method
 * reads the stored token, picks a fixed numeric id by device brand, and passes both to TIMManager.
 * On a device of any unlisted brand it uploads nothing.
 */
package cn.zennevan.www.app.receiver;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.mm.opensdk.utils.Log;

public class ThirdPushTokenMgr {
    private static final String TAG = "MPS ThirdPushTokenMgr";
    /**
     * Null until a receiver sets it; each later call replaces it.
     */
    private String mThirdPushToken;
    public final static boolean USER_GOOGLE_FCM= false;

    /**
     * Holder idiom: the instance is created when getInstance first loads this nested class, and
     * the JVM's class initialisation makes that creation happen once.
     */
    private static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();
    }

    public static ThirdPushTokenMgr getInstance() {
        return ThirdPushTokenHolder.instance;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    /**
     * Does nothing when no token is stored. The brand checks run in order, so the first brand that
     * matches decides the id.
     */
    public void setPushTokenToTIM() {
        String token = getInstance().getThirdPushToken();

        // 判断是否收到厂商推送的token，没有收到不执行具体的注册
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }

        TIMOfflinePushToken param;
        // 根据不同厂商的token 构造不同的param
        if (IMFunc.isBrandXiaoMi()) {
            param = new TIMOfflinePushToken(9010, token);
        }
        else if (IMFunc.isBrandHuawei()) {
            param = new TIMOfflinePushToken(9011, token);
        }
        else if (IMFunc.isBrandMeizu()) {
            param = new TIMOfflinePushToken(9455, token);
        }
        else if (IMFunc.isBrandOppo()) {
            param = new TIMOfflinePushToken(9014, token);
        }
        else if (IMFunc.isBrandVivo()) {
            param = new TIMOfflinePushToken(9375, token);
        }
        else {
            // Any other brand returns here, so neither the token nor the offline listener is set.
            return;
        }

        // 发起上报
        TIMManager.getInstance().setOfflinePushToken(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "setOfflinePushToken err code = " + code);
            }
            @Override
            public void onSuccess() {
                Log.d(TAG, "setOfflinePushToken success");
            }
        });

        // 设置接收到离线推送后的回调函数
        TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
            @Override
            public void handleNotification(TIMOfflinePushNotification notification) {
                Log.e(TAG,"接收到离线消息    没啥卵用");
            }
        });
    }
}
