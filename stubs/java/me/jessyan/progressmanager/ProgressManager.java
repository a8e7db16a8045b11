// Stand-in for ProgressManager (me.jessyan.progressmanager), not served by the registry: a network
// interceptor that counts the bytes of request bodies sent to urls with registered listeners.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * In this stub, only request bodies (uploads) are counted. The ProgressManager library also has
 * response listeners for downloads, which this stub does not have.
 */
public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();
    private static final long REFRESH_MS = 150;

    /**
     * This stub holds listeners strongly in a plain HashMap, whereas the library keeps its
     * listener map in a WeakHashMap.
     */
    private final Map<String, List<ProgressListener>> mRequestListeners = new HashMap<>();
    private Handler mMainHandler;

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(this::intercept);
    }

    public synchronized void addRequestListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners = mRequestListeners.get(url);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mRequestListeners.put(url, listeners);
        }
        listeners.add(listener);
    }

    private synchronized List<ProgressListener> listenersFor(String url) {
        for (Map.Entry<String, List<ProgressListener>> e : mRequestListeners.entrySet()) {
            if (url.equals(e.getKey()) || url.startsWith(e.getKey() + "?")) {
                return new ArrayList<>(e.getValue());
            }
        }
        return null;
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        List<ProgressListener> listeners = listenersFor(request.url().toString());
        if (listeners == null || request.body() == null) {
            return chain.proceed(request);
        }
        long id = SystemClock.elapsedRealtime();
        Request counted = request.newBuilder()
                .method(request.method(), new CountingBody(request.body(), listeners))
                .build();
        try {
            return chain.proceed(counted);
        } catch (IOException | RuntimeException e) {
            mainHandler().post(() -> {
                for (ProgressListener l : listeners) {
                    l.onError(id, e);
                }
            });
            throw e;
        }
    }

    private final class CountingBody extends RequestBody {
        private final RequestBody mDelegate;
        private final List<ProgressListener> mListeners;

        CountingBody(RequestBody delegate, List<ProgressListener> listeners) {
            this.mDelegate = delegate;
            this.mListeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                private long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    if (written == total || now - lastReport >= REFRESH_MS) {
                        lastReport = now;
                        report(new ProgressInfo(written, total));
                    }
                }
            });
            mDelegate.writeTo(counting);
            counting.flush();
        }

        private void report(ProgressInfo info) {
            mainHandler().post(() -> {
                for (ProgressListener l : mListeners) {
                    l.onProgress(info);
                }
            });
        }
    }
}
