/*
 * Sets up the framework's global behaviour. applyOptions fills one GlobalConfigModule.Builder with
 * the base URL, the HTTP log printer, the image loader, OkHttp, Gson and RxCache adjustments, the
 * global HTTP handler and the error listener. The three inject methods each add one callback
 * object to a lifecycle list the framework passes in. The OkHttp setup lets a single request
 * change its own timeouts by sending the CONNECT_TIMEOUT, READ_TIMEOUT or WRITE_TIMEOUT headers,
 * whose names are the constants at the end of the class and whose values are whole seconds.
 */
package cn.zennevan.www.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import cn.zennevan.www.app.glide.GlideImageLoaderStrategy;
import cn.zennevan.www.app.utils.HttpsUtils;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.http.log.FormatPrinter;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.art.integration.ConfigModule;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局配置类, 很多配置能实行按模块和需求自定义配置
 */
public class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {


        builder.printHttpLogLevel(RequestInterceptor.Level.ALL);

        // The base URL comes from the app.api.url system property, so it can differ per run; when
        // the property is absent the literal default is used.
        builder.baseurl(System.getProperty("app.api.url", "https://api.example"))
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .formatPrinter(new FormatPrinter() {
                    // Each of the four print callbacks writes through LogUtils.e and logs only the
                    // URL and body; the timing, status code, headers and segments given to the
                    // response callbacks are not logged.
                    @Override
                    public void printJsonRequest(Request request, String bodyString) {
                        LogUtils.e("printJsonRequest:" + bodyString, "request url:" + request.url());
                    }

                    @Override
                    public void printFileRequest(Request request) {
                        LogUtils.e("printFileRequest:" + request.url().toString());

                    }


                    @Override
                    public void printJsonResponse(long chainMs, boolean isSuccessful, int code, String headers, final MediaType contentType, String bodyString, List<String> segments, String message, String responseUrl) {

                        LogUtils.e("responseUrl:" + responseUrl + "     " + "printJsonResponse:" + bodyString);

                    }

                    @Override
                    public void printFileResponse(long chainMs, boolean isSuccessful, int code, String headers, List<String> segments, String message, final String responseUrl) {
                        LogUtils.e("printFileResponse:" + responseUrl);

                    }

                })

                .okhttpConfiguration((context1, builder1) -> {

                    /**
                     * 在请求中通过头部动态修改不同的服务超时时长 (单位 秒)
                     */


                    builder1.addInterceptor(new Interceptor() {
                        // Runs as an application interceptor, so the timeouts chosen here apply
                        // only to the rest of this one call, and other requests keep the client's
                        // values.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Starts from the timeouts the chain already carries, so a missing
                            // header leaves that timeout unchanged; with no WRITE_TIMEOUT header
                            // the write timeout stays at the 15 s (15000 ms) set on the builder
                            // below, because builder settings are read when the client is built.
                            int connectTimeoutTime = chain.connectTimeoutMillis();
                            int readTimeoutTime = chain.readTimeoutMillis();
                            int writeTimeoutTime = chain.writeTimeoutMillis();

                            //读取请求头部中的超时配置
                            String connectNew = request.header(CONNECT_TIMEOUT);
                            String readNew = request.header(READ_TIMEOUT);
                            String writeNew = request.header(WRITE_TIMEOUT);
                            //有赋值则覆盖原有配置 (头部以秒为单位, 换算为毫秒)
                            if (!TextUtils.isEmpty(connectNew)) {
                                // Header values are seconds and the chain uses milliseconds, so
                                // CONNECT_TIMEOUT: 30 gives 30 * 1000 = 30000 ms; a value that is
                                // not a plain integer makes Integer.valueOf throw
                                // NumberFormatException out of intercept.
                                connectTimeoutTime = Integer.valueOf(connectNew) * 1000;
                                LogUtils.e("connectNew" + " " + "延长链路时间" + connectTimeoutTime);
                            }
                            if (!TextUtils.isEmpty(readNew)) {
                                readTimeoutTime = Integer.valueOf(readNew) * 1000;
                                LogUtils.e("readNew" + " " + "延长链路时间" + readTimeoutTime);
                            }
                            if (!TextUtils.isEmpty(writeNew)) {
                                writeTimeoutTime = Integer.valueOf(writeNew) * 1000;
                                LogUtils.e("writeNew" + " " + "延长链路时间" + writeTimeoutTime);

                            }
                            // Each with call returns a new chain, and proceed is called on the
                            // last one so that all three values reach this request; the incoming
                            // chain is left as it was.
                            return chain.withConnectTimeout(connectTimeoutTime, TimeUnit.MILLISECONDS)
                                    .withReadTimeout(readTimeoutTime, TimeUnit.MILLISECONDS)
                                    .withWriteTimeout(writeTimeoutTime, TimeUnit.MILLISECONDS)
                                    .proceed(request);
                        }
                    });

                    // Every HTTPS connection made by this client uses the socket factory and trust
                    // manager built by HttpsUtils for its TLS handshake.
                    builder1.sslSocketFactory(HttpsUtils.initSSLSocketFactory(), HttpsUtils.initTrustManager()); //支持 Https 请求


                    //默认写入超时时间
                    builder1.writeTimeout(15, TimeUnit.SECONDS);

                    //监听上传下载进度
                    ProgressManager.getInstance().with(builder1);

                    //让 Retrofit 同时拥有多个 BaseUrl 的使用方式
                    RetrofitUrlManager.getInstance().with(builder1);

                })
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .gsonConfiguration((context1, builder1) -> {

                    //这里可以自己自定义配置 Gson 的参数
                    builder1.serializeNulls().enableComplexMapKeySerialization();

                })
                .retrofitConfiguration((context1, builder1) -> {


                })
                .rxCacheConfiguration((context1, builder1) -> {
                    //这里可以自己自定义配置 RxCache 的参数
                    builder1.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                });
    }

    /**
     * Each inject method appends one implementation to the list it is given and removes nothing,
     * so entries already in the list stay.
     */
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl()); // AppLifecycles 基于 Application 的生命周期
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());  //ActivityLifecycleCallbacks 基于 Activity 的生命周期
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleCallbacksImpl());  //FragmentLifecycleCallbacks 基于 Fragment 的生命周期
    }

    /********************http链路延迟配置相关***********************/
    //用于网络请求时 头部数据配置
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";//链接时间更新
    /**
     * The timeout interceptor reads these names with request.header; for example a call sending
     * READ_TIMEOUT: 60 gets a 60000 ms read timeout for that request alone.
     */
    public static final String READ_TIMEOUT = "READ_TIMEOUT";//读取时间更新
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";//写入时间更新

}
