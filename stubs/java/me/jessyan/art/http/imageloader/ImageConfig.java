// Stand-in for MVPArt (me.jessyan.art), not served by the registry: base of the image requests an
// image-loader strategy handles (the app's ImageConfigImpl extends it).
package me.jessyan.art.http.imageloader;

import android.widget.ImageView;

public class ImageConfig {
    protected String url;
    protected ImageView imageView;
    protected int placeholder;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }
}
