/*
 * Logs the user out. It blanks the stored token, uid and IM credentials through SPUtils and resets
 * the ProjectSPUtils verification and company values. It then shuts down TUIKit, marks the IM
 * login as not done and opens the sign-in screen.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;

import cn.zennevan.www.mvp.ui.activity.SignInActivity;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;

public class ReStartApp {
    public static void reStart(Context mContext) {
        SPUtils.getInstance().put("ustoken", "");
        SPUtils.getInstance().put("uid", "");
        //TUIKIt
        SPUtils.getInstance().put("TUIKitAppid", 0);
        SPUtils.getInstance().put("TUIKitImId", "");
        SPUtils.getInstance().put("TUIKitSig", "");
        ProjectSPUtils.setIsV(false);
        ProjectSPUtils.setCompany("");
        TUIKit.unInit();//退出IM
        IMUtils.loginSuccess = false;
        TUIKit.removeIMEventListener(null);
        // The sign-in screen opens only after every stored credential above has been cleared.
        SignInActivity.Companion.startSignInActivity(mContext);
    }
}
