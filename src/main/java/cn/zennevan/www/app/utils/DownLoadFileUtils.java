/*
 * Copies a Retrofit response body to a file in 8 KB chunks on the calling thread. Every listener
 * callback is posted to the main looper, so the UI can be updated directly. The call order is
 * onStart, onProgress per percent change, then onFinish, while onFail replaces the rest when there
 * is no body or a stream fails.
 */
package cn.zennevan.www.app.utils;

import android.os.Handler;
import android.os.Looper;

import cn.zennevan.www.app.net.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Writes a downloaded Retrofit body to a file (call it off the main thread). The listener hears
 * about start, progress in percent, finish and failure on the main thread.
 */
public class DownLoadFileUtils {
    /**
     * Bound to the main looper, so every post below runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void writeResponseToDisk(String path, Response<ResponseBody> response, DownloadListener listener) {
        ResponseBody body = response == null ? null : response.body();
        if (body == null) {
            // No body means failure before onStart, so the listener never sees a start for this
            // download.
            mainHandler.post(() -> listener.onFail("资源错误～"));
            return;
        }
        mainHandler.post(listener::onStart);
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // contentLength is -1 when the size is unknown; progress is then never reported, but the
        // copy still runs.
        long total = body.contentLength();
        long written = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                written += len;
                if (total > 0) {
                    // For example, 4096 of 10000 bytes gives 40.
                    int percent = (int) (written * 100 / total);
                    // Posts only when the percent changes, so there are at most 101 progress posts
                    // whatever the chunk count.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(() -> listener.onProgress(percent));
                    }
                }
            }
            out.flush();
            // Posted after flush, and still inside the try so the streams are open until the data
            // is out.
            mainHandler.post(() -> listener.onFinish(file.getAbsolutePath()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any read or write error ends in onFail; no onFinish follows.
            mainHandler.post(() -> listener.onFail("未找到文件～"));
        }
    }
}
