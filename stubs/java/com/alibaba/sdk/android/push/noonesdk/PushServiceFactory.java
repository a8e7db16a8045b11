// Stand-in for Aliyun push (com.alibaba.sdk.android.push.noonesdk), not served by the registry. There is no
// push server: the device id is a UUID made once per installation and kept in the app's SharedPreferences;
// registering and the push channel report failure.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {
    private static final String PREFS = "alicloud_push_standin";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String NO_SERVER = "no push server in this build";

    private static final Service SERVICE = new Service();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        SERVICE.loadDeviceId(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class Service implements CloudPushService {
        private volatile String deviceId = "";

        synchronized void loadDeviceId(Context context) {
            if (!deviceId.isEmpty() || context == null) {
                return;
            }
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = sp.getString(KEY_DEVICE_ID, null);
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_DEVICE_ID, id).apply();
            }
            deviceId = id;
        }

        /**
         * register, turnOnPushChannel and turnOffPushChannel always call onFailed with "-1" and
         * reach no server, unlike the Aliyun SDK, which registers the device with its push service
         * and reports success through onSuccess.
         */
        @Override
        public void register(Context context, CommonCallback callback) {
            loadDeviceId(context);
            if (callback != null) {
                callback.onFailed("-1", NO_SERVER);
            }
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            if (callback != null) {
                callback.onFailed("-1", NO_SERVER);
            }
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            if (callback != null) {
                callback.onFailed("-1", NO_SERVER);
            }
        }
    }
}
