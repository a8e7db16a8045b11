/*
 * Holds one image request, built through its builder. The url, view and placeholder go into the
 * inherited ImageConfig fields, while the crop and radius settings go into final fields of its
 * own. build is the only way to create an instance and it rejects a missing view; every other
 * setting defaults to null, false or 0 (no placeholder, no crop, square corners).
 */
package cn.zennevan.www.app.glide;

import android.widget.ImageView;

import me.jessyan.art.http.imageloader.ImageConfig;

/**
 * One image request for GlideImageLoaderStrategy: url, target view, placeholder, and whether to
 * center-crop, crop to a circle and/or round the corners by imageRadius px. Built with ImageConfigImpl.builder()...build().
 */
public class ImageConfigImpl extends ImageConfig {
    private final boolean isCenterCrop;
    private final boolean isCircle;
    /**
     * Radius in pixels; GlideImageLoaderStrategy rounds only when it is above 0 and ignores it
     * when isCircle is set.
     */
    private final int imageRadius;

    /**
     * Values are copied at build time, so later builder calls do not change a config that was
     * already built.
     */
    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.isCenterCrop = builder.isCenterCrop;
        this.isCircle = builder.isCircle;
        this.imageRadius = builder.imageRadius;
    }

    public boolean isCenterCrop() {
        return isCenterCrop;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public int getImageRadius() {
        return imageRadius;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter returns the builder for chaining; a setter that is never called leaves its
     * default.
     */
    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private boolean isCenterCrop;
        private boolean isCircle;
        private int imageRadius;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder isCenterCrop(boolean isCenterCrop) {
            this.isCenterCrop = isCenterCrop;
            return this;
        }

        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        public Builder imageRadius(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        public ImageConfigImpl build() {
            // Only the view is checked; url may still be null here.
            if (imageView == null) {
                throw new IllegalStateException("imageView is required");
            }
            return new ImageConfigImpl(this);
        }
    }
}
