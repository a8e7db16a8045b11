/*
 * Small static helpers around Android Bitmap. saveBitmap picks the encoding from the file
 * extension and reports success as a boolean instead of throwing. The other helpers scale, measure
 * or decode without keeping any state.
 */
package cn.zennevan.www.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: save to a file, rescale, size in bytes, decode from bytes.
 */
public class BitmapUtils {

    /** Writes PNG when the path ends in .png, JPEG otherwise; creates missing folders. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // A parent folder that cannot be created ends the save with false before any stream opens.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // The check ignores case, so "IMG.PNG" is saved as PNG too.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 affects JPEG only; PNG is lossless and ignores it.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap getNewBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Sizes are raised to at least 1 because createScaledBitmap throws on zero or negative
        // sizes; true turns on filtering when scaling.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, newWidth), Math.max(1, newHeight), true);
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Pixel memory, not file size: a 100×100 ARGB_8888 bitmap gives 40000.
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    public static Bitmap Bytes2Bimap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
