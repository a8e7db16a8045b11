// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served by the registry: the
// app only hooks it into the OkHttp builder and never registers a second base url, so with() adds
// nothing.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
