// Stand-in for MVPArt (me.jessyan.art), not served by the registry: the options a ConfigModule sets
// (base url, HTTP hooks and logging, OkHttp/Retrofit/Gson tweaks, image loader, error listener).
package me.jessyan.art.di.module;

import android.content.Context;

import com.google.gson.GsonBuilder;

import io.rx_cache2.internal.RxCache;

import me.jessyan.art.http.GlobalHttpHandler;
import me.jessyan.art.http.imageloader.BaseImageLoaderStrategy;
import me.jessyan.art.http.log.FormatPrinter;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class GlobalConfigModule {
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    private final Builder builder;

    private GlobalConfigModule(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getBaseUrl() {
        return builder.baseurl;
    }

    public BaseImageLoaderStrategy getImageLoaderStrategy() {
        return builder.imageLoaderStrategy;
    }

    public GlobalHttpHandler getGlobalHttpHandler() {
        return builder.globalHttpHandler;
    }

    public ResponseErrorListener getResponseErrorListener() {
        return builder.responseErrorListener;
    }

    public GsonConfiguration getGsonConfiguration() {
        return builder.gsonConfiguration;
    }

    public RetrofitConfiguration getRetrofitConfiguration() {
        return builder.retrofitConfiguration;
    }

    public OkhttpConfiguration getOkhttpConfiguration() {
        return builder.okhttpConfiguration;
    }

    public RequestInterceptor.Level getPrintHttpLogLevel() {
        return builder.printHttpLogLevel;
    }

    public FormatPrinter getFormatPrinter() {
        return builder.formatPrinter;
    }

    /**
     * The rxCacheConfiguration is kept but not run: no caller asks for an RxCache provider
     * (IRepositoryManager has no cache-service method in this app).
     */
    public static final class Builder {
        private String baseurl;
        private BaseImageLoaderStrategy imageLoaderStrategy;
        private GlobalHttpHandler globalHttpHandler;
        private ResponseErrorListener responseErrorListener;
        private GsonConfiguration gsonConfiguration;
        private RetrofitConfiguration retrofitConfiguration;
        private OkhttpConfiguration okhttpConfiguration;
        private RxCacheConfiguration rxCacheConfiguration;
        /**
         * In this stub the level defaults to NONE, so nothing is logged unless a level is set,
         * while MVPArt falls back to Level.ALL when none is given.
         */
        private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.NONE;
        /**
         * In this stub, leaving the printer unset turns logging off, while MVPArt falls back to
         * its DefaultFormatPrinter.
         */
        private FormatPrinter formatPrinter;

        private Builder() {
        }

        /**
         * This stub stores any string, even an empty one or null, while the MVPArt builder throws
         * on an empty base url and keeps it parsed as an HttpUrl.
         */
        public Builder baseurl(String baseUrl) {
            this.baseurl = baseUrl;
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.globalHttpHandler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration configuration) {
            this.okhttpConfiguration = configuration;
            return this;
        }

        public Builder rxCacheConfiguration(RxCacheConfiguration configuration) {
            this.rxCacheConfiguration = configuration;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level == null ? RequestInterceptor.Level.NONE : level;
            return this;
        }

        public Builder formatPrinter(FormatPrinter printer) {
            this.formatPrinter = printer;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
