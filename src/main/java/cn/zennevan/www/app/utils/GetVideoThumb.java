/*
 * Extracts a cover image for a local video on a new thread and saves it as a JPEG in a cache
 * folder. The retriever is always released, and the listener gets exactly one callback on the main
 * thread, with the file or with null.
 */
package cn.zennevan.www.app.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Grabs the first frame of a local video as a JPEG cover, off the main thread. The listener gets
 * the file (or null on failure) on the main thread.
 */
public class GetVideoThumb {

    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);
    }

    public static void getImageForVideo(String videoPath, OnLoadVideoImageListener listener) {
        // Created on the caller's thread but bound to the main looper, so the result is delivered
        // on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File result = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // Time 0 with CLOSEST_SYNC takes the keyframe nearest the start, which is usually
                // the first frame.
                Bitmap frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    File dir = Utils.getApp().getExternalCacheDir();
                    // External cache is null when storage is unavailable, so internal cache is
                    // used then.
                    if (dir == null) {
                        dir = Utils.getApp().getCacheDir();
                    }
                    // The timestamp keeps names unique between calls, and the .jpg ending makes
                    // saveBitmap write JPEG.
                    File file = new File(dir, "video_cover_" + System.currentTimeMillis() + ".jpg");
                    if (BitmapUtils.saveBitmap(frame, file.getAbsolutePath())) {
                        result = file;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Release runs on success and failure, and an error from release itself is
                    // ignored.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            // Copied to an effectively final local so the lambda can capture it.
            File cover = result;
            main.post(() -> listener.onLoadImage(cover));
        }).start();
    }
}
