/*
 * Logs the user into the Tencent IM UI kit with an app id, user id and signature read from SPUtils
 * storage. Before logging in, it initialises the kit when the application's flag says that has not
 * happened or the kit has no app context. A static success flag short-circuits later calls, and
 * every outcome is reported through IMUtilsCallBack.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;
import android.util.Log;

import cn.zennevan.www.app.base.MyApplication;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

public class IMUtils {

    /**
     * Set only in the login success callback and never cleared in this class; volatile so other
     * threads see the update.
     */
    public static volatile boolean loginSuccess = false;
    public static String TAG = "IMUtils";


    /**
     * Code 0 means success, a non-zero SDK code means a login error, and −1 means an exception was
     * thrown while setting up the call.
     */
    public interface IMUtilsCallBack {
        void back(int code, String result);

    }


    public static void LoginIM(Context context, IMUtilsCallBack callBack) {
        // Credentials come from the default SPUtils store under fixed keys, so they must be saved
        // there before this is called.
        int appId = SPUtils.getInstance().getInt("TUIKitAppid");
        String imId = "" + SPUtils.getInstance().getString("TUIKitImId");
        String sig = "" + SPUtils.getInstance().getString("TUIKitSig");

        try {
            // After one successful login, later calls report success at once without touching the
            // SDK.
            if (loginSuccess) {
                callBack.back(0, "登录成功");
                return;
            }

            // The shared config is refilled on each call so it is ready if init runs below.
            TUIKitConfigs configs = TUIKit.getConfigs();
            configs.setSdkConfig(new TIMSdkConfig(appId));
            configs.setCustomFaceConfig(new CustomFaceConfig());
            configs.setGeneralConfig(new GeneralConfig());


            // Init runs when the application flag is false or the kit has lost its context; the
            // flag is then set so later calls skip it.
            if (!MyApplication.Companion.instance().isInitIM() || TUIKit.getAppContext() == null) {
                TUIKit.init(context, appId, configs);
                MyApplication.Companion.instance().setInitIM(true);
            }

            TUIKit.login(imId, sig, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {

                    // File paths and the group chat manager are set up before success is reported
                    // to the caller.
                    FileUtil.initPath();
                    GroupChatManagerKit.getInstance();
                    Log.e(TAG, "imLogin 登录成功");
                    callBack.back(0, "imLogin 登录成功");
                    loginSuccess = true;
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    LogUtils.e("imLogin errorCode = " + errCode + ", errorInfo = " + errMsg);
                    // The SDK's error code and message are passed straight through.
                    callBack.back(errCode, "" + errMsg);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // Exceptions thrown while configuring or starting the login are reported as code −1
            // with the exception message.
            callBack.back(-1, "登录失败：" + ex.getMessage());
        }


    }

}
