// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: the round
// avatar item both avatar rows use.
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

final class AvatarViews {
    private AvatarViews() {
    }

    static ImageView newAvatarView(Context context) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        ImageView view = new ImageView(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMarginEnd(size / 8);
        view.setLayoutParams(lp);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    static void load(ImageView view, String url) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

}
