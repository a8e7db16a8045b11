/*
 * Turns one ImageConfigImpl into a single Glide request. It builds RequestOptions from the
 * placeholder, collects the requested bitmap transformations in a fixed order and chains them into
 * one MultiTransformation. It then loads the url into the config's view with a cross-fade.
 */
package cn.zennevan.www.app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.http.imageloader.BaseImageLoaderStrategy;

/**
 * Loads ImageConfigImpl requests with Glide: placeholder (also shown on error), center crop, then
 * circle crop or rounded corners, cross-fade.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {

    @Override
    public void loadImage(Context context, ImageConfigImpl config) {
        // Fails fast on a missing context, config or target view instead of letting Glide fail
        // later.
        if (context == null || config == null || config.getImageView() == null) {
            throw new IllegalArgumentException("context, config and its imageView are required");
        }
        RequestOptions options = new RequestOptions();
        // A placeholder of 0 means none, since 0 is never a valid resource id; otherwise the same
        // drawable also serves as the error image.
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder()).error(config.getPlaceholder());
        }
        // Order matters: center crop first fills the view's box, then circle or rounding cuts that
        // result; circle wins over radius, so isCircle with radius 12 gives a plain circle.
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        if (config.isCenterCrop()) {
            transforms.add(new CenterCrop());
        }
        if (config.isCircle()) {
            transforms.add(new CircleCrop());
        } else if (config.getImageRadius() > 0) {
            transforms.add(new RoundedCorners(config.getImageRadius()));
        }
        // MultiTransformation rejects an empty collection, so it is built only when at least one
        // transformation was chosen.
        if (!transforms.isEmpty()) {
            options = options.transform(new MultiTransformation<>(transforms));
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(config.getUrl())
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade());
        request.into(config.getImageView());
    }
}
