// Stand-in for RxCache (io.rx_cache2), not served by the registry: only the Builder option that
// GlobalConfiguration's rxCacheConfiguration lambda sets; no cache is ever built in this app.
package io.rx_cache2.internal;

public final class RxCache {
    private RxCache() {
    }

    public static final class Builder {
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            return this;
        }
    }
}
