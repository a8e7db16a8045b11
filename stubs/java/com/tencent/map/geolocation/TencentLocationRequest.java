// Stand-in for the Tencent location SDK's TencentLocationRequest (TencentLocationSdk-openplatform 7.2.8): the
// served class is built for dex without stack map frames, so a JVM rejects it.
// There is no location service here, so the interval is not used.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        return this;
    }
}
