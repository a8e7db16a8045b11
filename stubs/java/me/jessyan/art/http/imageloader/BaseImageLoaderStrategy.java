// Stand-in for MVPArt (me.jessyan.art), not served by the registry: the loading strategy ImageLoader
// delegates to (the app's GlideImageLoaderStrategy implements it).
package me.jessyan.art.http.imageloader;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context context, T config);
}
