// Stand-in for MVPArt (me.jessyan.art), not served by the registry: forwards image requests to the
// strategy set with GlobalConfigModule.Builder.imageLoaderStrategy.
package me.jessyan.art.http.imageloader;

import android.content.Context;

public final class ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        if (mStrategy == null) {
            throw new IllegalStateException("No image loader strategy: set one with GlobalConfigModule.Builder.imageLoaderStrategy");
        }
        mStrategy.loadImage(context, config);
    }
}
