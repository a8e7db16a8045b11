/*
 * Registers the app with the Meizu push SDK and hooks a parser into BaseNotifyClickActivity so
 * notification clicks from that channel can be decoded. register runs a chain of guards before it
 * adds the listener and calls PushManager.register: valid arguments, a Meizu brand device, and the
 * main process. Any Throwable along the way is logged, not thrown. The parser reads the message
 * body from the intent's "meizu_payload" extra.
 */
package cn.zennevan.www.app.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.common.util.AppInfoUtil;
import com.blankj.utilcode.util.LogUtils;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.taobao.agoo.BaseNotifyClickActivity;

public class MyMeizuRegister {

    public static final String TAG = "MPS:MeizuPush";

    /**
     * Set once the brand check passes. It holds the application context rather than the caller's
     * context, so an Activity passed in is not retained.
     */
    private static Context mContext;

    /**
     * Returns silently on a null context or an empty id or key. On another brand, or outside the
     * main process, it logs and returns without registering.
     */
    public static void register(Context context, String appId, String appKey) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return;
        }
        try {
            if (!MzSystemUtils.isBrandMeizu(context)) {
                LogUtils.e(TAG, "not meizu return");
                return;
            }
            mContext = context.getApplicationContext();
            if (!AppInfoUtil.isMainProcess(mContext)) {
                LogUtils.e(TAG, "not in main process, return");
                return;
            }
            // A new parser instance is added on every call that reaches this line.
            BaseNotifyClickActivity.addNotifyListener(new MeizuMsgParseImpl());
            PushManager.register(mContext, appId, appKey);
        } catch (Throwable e) {
            LogUtils.e(TAG, "register", e);
        }
    }

    static class MeizuMsgParseImpl implements BaseNotifyClickActivity.INotifyListener {

        @Override
        public String getMsgSource() {
            return "meizu";
        }

        @Override
        public String parseMsgFromIntent(Intent intent) {
            String msg = null;
            if (intent == null) {
                LogUtils.e(TAG, "parseMsgFromIntent null");
                return null;
            }
            try {
                msg = intent.getStringExtra("meizu_payload");
                LogUtils.e(TAG, "parseMsgFromIntent msg:" + msg);

            } catch (Throwable e) {
                LogUtils.e(TAG, "parseMsgFromIntent", e);
            }
            return msg;
        }
    }
}
