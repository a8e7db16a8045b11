/*
 * Shows a modal, title-less loading box built in code, not from a layout. The constructor builds a
 * rounded dark panel holding a looping frame animation and a hint label, then starts the animation
 * after layout. setHint updates the label while the box is shown.
 */
package cn.zennevan.www.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Modal loading box for LoadingDialog: a frame animation of the given drawables above a hint text
 * that can be changed while it shows. Not cancelable by touching outside.
 */
public class LoadingDialog2 extends Dialog {
    /**
     * Kept as a field so setHint can change the text after construction.
     */
    private final TextView hintTv;

    public LoadingDialog2(Context context, String hint, int[] loadImages) {
        super(context);
        // Must come before setContentView, which is why it is the first call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked; the back key can still cancel, since cancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);

        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // A semi-transparent black panel with rounded corners.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);

        ImageView imageView = new ImageView(context);
        AnimationDrawable animation = new AnimationDrawable();
        animation.setOneShot(false);
        if (loadImages != null) {
            for (int res : loadImages) {
                // Each frame lasts 80 ms, e.g. 12 frames loop about every 0.96 s.
                animation.addFrame(ContextCompat.getDrawable(context, res), 80);
            }
        }
        imageView.setImageDrawable(animation);
        int size = dp(context, 48);
        root.addView(imageView, new LinearLayout.LayoutParams(size, size));

        hintTv = new TextView(context);
        hintTv.setTextColor(Color.WHITE);
        hintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintTv.setText(hint);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 8);
        root.addView(hintTv, lp);

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (animation.getNumberOfFrames() > 0) {
            // Started from a post so the view is attached first; with no frames it is not started
            // at all.
            imageView.post(animation::start);
        }
    }

    public void setHint(String hint) {
        hintTv.setText(hint);
    }

    private static int dp(Context context, float dp) {
        // Truncates to int, e.g. 16dp at density 1.5 gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
