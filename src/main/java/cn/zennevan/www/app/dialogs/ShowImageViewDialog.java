/*
 * Shows an image from a URL in a zoomable viewer dialog. The constructor inflates the layout,
 * starts a Glide download of the image to a local file and hands the view to CustomViewDialog;
 * show() and dismiss() delegate to that dialog. Because the download starts in the constructor,
 * the image may appear after the dialog is already visible. Tapping anywhere on the root view
 * dismisses the dialog.
 */
package cn.zennevan.www.app.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.zennevan.www.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class ShowImageViewDialog {
    private Context context;
    CustomViewDialog customViewDialog;
    View view;

    public ShowImageViewDialog(Context context, String imageUrl) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_showimageview, null);
        SubsamplingScaleImageView subsamplingScaleImageView = view.findViewById(R.id.imageImg);
        view.findViewById(R.id.dialog_showimageview_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // download() yields a cached File rather than a decoded bitmap. SubsamplingScaleImageView
        // then decodes from the file path in tiles, so large images can be zoomed. On failure the
        // event is only logged and the viewer stays empty.
        Glide.with(context).download(imageUrl).into(new SimpleTarget<File>(){
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Log.d("load failed", "nothing");
            }

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                subsamplingScaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
            }
        });
        customViewDialog = new CustomViewDialog();
        customViewDialog.setShowView(view);
    }

    public void show(FragmentManager fragmentManager) {
        customViewDialog.show(fragmentManager, "ShowImageViewDialog");
    }

    /**
     * The null check keeps dismiss() harmless to call at any time.
     */
    public void dismiss() {
        if (customViewDialog != null) {
            customViewDialog.dismiss();
        }
    }
}
