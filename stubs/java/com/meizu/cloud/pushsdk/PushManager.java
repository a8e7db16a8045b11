// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), not served by the registry: there is no Meizu
// push service, so registering does nothing.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public final class PushManager {
    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
