// Stand-in for the Tencent location SDK's TencentLocationManager (TencentLocationSdk-openplatform 7.2.8): the
// served class is built for dex without stack map frames, so a JVM rejects it. No location service here:
// updates are never registered (a non-zero code), so no fix arrives. It shadows the served class.
package com.tencent.map.geolocation;

import android.content.Context;

public final class TencentLocationManager {
    private static TencentLocationManager instance;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager();
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return 1;
    }

    public void removeUpdates(TencentLocationListener listener) {
    }
}
