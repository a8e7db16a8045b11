// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry: there is no IM
// server here, so login always reports an error; init keeps the application context and the configs.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TUIKit {
    public static final int ERR_NO_SERVER = -2;

    private static Context sAppContext;
    private static TUIKitConfigs sConfigs;
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    private TUIKit() {
    }

    /**
     * sdkAppId is ignored here, unlike TUIKit, which uses it to initialize the IM SDK.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        sConfigs = configs;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("TUIKit", ERR_NO_SERVER, "IM server not available");
            }
        });
    }

    public static void unInit() {
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static TUIKitConfigs getConfigs() {
        if (sConfigs == null) {
            sConfigs = new TUIKitConfigs();
        }
        return sConfigs;
    }

    /**
     * Listeners are kept but never called in this stub, as no IM messages arrive; TUIKit notifies
     * them of new messages.
     */
    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    /** A null listener removes them all. */
    public static void removeIMEventListener(IMEventListener listener) {
        if (listener == null) {
            LISTENERS.clear();
        } else {
            LISTENERS.remove(listener);
        }
    }
}
