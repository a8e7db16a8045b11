/*
 * Glide transformation that redraws the source through a bitmap shader onto a transparent bitmap
 * of the same size, keeping only a rounded rectangle inset by margin. equals, hashCode and
 * updateDiskCacheKey all depend on radius, margin and cornerType, which Glide uses to tell memory
 * and disk cache results apart, so a new field has to be added to all three.
 */
package cn.zennevan.www.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the image (radius in px), inset by margin px.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Fixed prefix shared by hashCode and the disk-cache key text.
     */
    private static final String ID = "cn.zennevan.www.app.utils.RoundedCornersTransformation";

    /**
     * transform rounds every corner whatever this value is; it only takes part in equality and the
     * cache keys.
     */
    public enum CornerType {
        ALL
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the source size, not outWidth and outHeight; ARGB_8888 with alpha keeps
        // everything outside the rounded rectangle transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The CLAMP shader maps source pixels to the same coordinates, so the margin crops rather
        // than scales; e.g. a 100x100 image with margin 4 and radius 10 keeps 4,4 to 96,96 with 10
        // px corners and a transparent 4 px border.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // A weighted sum of the fields, so different settings can share a hash (radius 0 with
        // margin 10 and radius 1 with margin 0 both add 1000); equals still separates them.
        return ID.hashCode() + radius * 1000 + margin * 100 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text changes with any field, so each radius, margin and corner type gets its own
        // disk-cache entry.
        messageDigest.update((ID + "radius=" + radius + ",margin=" + margin + ",cornerType=" + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
