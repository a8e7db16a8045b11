/*
 * Image view that clips its content to a rounded rectangle and can lay a colour mask over it. The
 * constructor reads XML attributes and computes the corner radii once. onSizeChanged lays out the
 * border and image rectangles, and onDraw draws the image into an offscreen layer, erases
 * everything outside the rounded shape and restores the layer. When isCoverSrc is false, the image
 * is first shrunk by the border width on each side.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.zennevan.www.R;

public class CustomRounderImageView extends AppCompatImageView {


    /*
     * 四个角的弧度
     * */
    private int cornerRadius;
    /**
     * Per-corner radii in pixels; calculateRadii reads them only when cornerRadius is 0 or less.
     */
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;

    /*
     * 边框宽度
     * */
    private int borderWidth;

    /*
     * 边框颜色
     * */
    private int borderColor = Color.WHITE;

    /*
     * 边框矩形区域
     * */
    private RectF borderRectF;
    private float[] borderRadii;

    /*
     * 图片显示区域
     * */
    private RectF srcRectF;
    /**
     * Eight values, an x and a y radius per corner, in the order Path.addRoundRect expects; onDraw
     * builds the clipping shape from these.
     */
    private float[] srcRadii;
    private Path srcPath;

    private Context context;
    private Paint paint;
    private Path path;
    /**
     * Chosen in the constructor by API level; onDraw pairs each mode with a different path.
     */
    private Xfermode xfermode;

    private int width;
    private int height;

    //是否覆盖srcRectF区域
    private boolean isCoverSrc;

    //遮罩颜色
    private int maskColor;

    public CustomRounderImageView(Context context){
        this(context, null);
    }

    public CustomRounderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRounderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attributes are read by index, so only those set in XML overwrite the field defaults; for
        // example, borderColor stays white unless border_color is given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRounderImageView, 0, 0);
        for(int i=0; i<typedArray.getIndexCount(); i++){
            int arr = typedArray.getIndex(i);
            if(arr == R.styleable.CustomRounderImageView_isCoverSrc){
                isCoverSrc = typedArray.getBoolean(arr, isCoverSrc);
            }
            if(arr == R.styleable.CustomRounderImageView_border_width){
                borderWidth = typedArray.getDimensionPixelSize(arr, borderWidth);
            }else if(arr == R.styleable.CustomRounderImageView_border_color){
                borderColor = typedArray.getColor(arr, borderColor);
            }else if(arr == R.styleable.CustomRounderImageView_corner_radius){
                cornerRadius = typedArray.getDimensionPixelSize(arr, cornerRadius);
            }else if(arr == R.styleable.CustomRounderImageView_corner_top_left_radius){
                cornerTopLeftRadius = typedArray.getDimensionPixelSize(arr, cornerTopLeftRadius);
            }else if(arr == R.styleable.CustomRounderImageView_corner_top_right_radius){
                cornerTopRightRadius = typedArray.getDimensionPixelSize(arr, cornerTopRightRadius);
            }else if(arr == R.styleable.CustomRounderImageView_corner_bottom_left_radius){
                cornerBottomLeftRadius = typedArray.getDimensionPixelSize(arr, cornerBottomLeftRadius);
            }else if(arr == R.styleable.CustomRounderImageView_corner_bottom_right_radius){
                cornerBottomRightRadius = typedArray.getDimensionPixelSize(arr, cornerBottomRightRadius);
            }else if(arr == R.styleable.CustomRounderImageView_maskColor){
                maskColor = typedArray.getColor(arr, maskColor);
            }
        }
        // A TypedArray must be recycled after use, so every attribute has to be read before this
        // line.
        typedArray.recycle();

        borderRadii = new float[8];
        srcRadii = new float[8];

        borderRectF = new RectF();
        srcRectF = new RectF();

        paint = new Paint();
        path = new Path();

        // Up to Android 8.1 the rounded path itself is drawn with DST_IN, keeping only the layer
        // pixels under it; on later versions the region outside the path is drawn with DST_OUT,
        // erasing those pixels.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1){
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        }else{
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }
        // Radii depend only on the attribute values read above, so they are computed once here
        // rather than on each resize.
        calculateRadii();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept for onDraw, which uses the size to compute the shrink factor and scale centre.
        width = w;
        height = h;

        // The border rect must be set first, because initSrcRectF may copy it into srcRectF.
        initBorderRectF();

        initSrcRectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A fresh path each frame, because addRect and op would otherwise add to the previous
        // frame's shape.
        srcPath = new Path();
        //保存图层
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);
        // Scales the content about the centre to leave a border-width margin on each side; for
        // example, width 100 and borderWidth 5 scale x by 90 / 100 = 0.9. The scale also applies
        // to the mask drawn below, so the rounded outline shrinks with the image.
        if(!isCoverSrc){
            canvas.scale((width-borderWidth*2)*1.0f/width,
                    (height-borderWidth*2)*1.0f/height, width/2f, height/2f);
        }
        // Content must be in the layer before the mask, since the xfermode acts only on pixels
        // already drawn there.
        super.onDraw(canvas);//先画内容
        //画遮罩
        paint.reset();
        path.reset();
        path.addRoundRect(srcRectF, srcRadii, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1){
            canvas.drawPath(path, paint);
        }else{
            // The outside region is the full rectangle minus the rounded rect, so DST_OUT clears
            // only the corner areas.
            srcPath.addRect(srcRectF, Path.Direction.CCW);
            srcPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(srcPath, paint);
        }

        // Clearing the xfermode makes the tint below paint normally on top of the image instead of
        // erasing it.
        paint.setXfermode(null);
        // A maskColor of 0, fully transparent, skips the tint; a set colour fills only the rounded
        // path.
        if(maskColor != 0){
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }
        //恢复图层合并
        canvas.restore();
    }

    /*
     * 初始化边框矩形区域
     * */
    private void initBorderRectF() {
        // Insets by half the border width on each edge; for example, width 100 and borderWidth 6
        // give left 3 and right 97.
        borderRectF.set(borderWidth/2f, borderWidth/2f, width-borderWidth/2f, height-borderWidth/2f);
    }

    /*
     * 初始化图片显示区域
     * */
    private void initSrcRectF() {
        // Full view bounds unless isCoverSrc is set.
        srcRectF.set(0, 0, width, height);
        if(isCoverSrc){
            // srcRectF takes the same bounds as borderRectF.
            srcRectF.set(borderRectF);
        }
    }

    /*
     * 计算每个角的弧度
     * */
    private void calculateRadii() {
        // A positive cornerRadius overrides all four per-corner values; otherwise each corner
        // takes its own attribute, and a corner left unset stays square at 0.
        if(cornerRadius > 0){
            for(int i=0; i<borderRadii.length; i++){
                borderRadii[i] = cornerRadius;
                // For example, cornerRadius 20 and borderWidth 4 give 20 - 4/2 = 18 for every
                // srcRadii entry.
                srcRadii[i] = cornerRadius - borderWidth/2f;
            }
        }else{
            // Index pairs follow addRoundRect order: 0-1 top-left, 2-3 top-right, 4-5
            // bottom-right, 6-7 bottom-left, each pair x then y.
            borderRadii[0] = borderRadii[1] = cornerTopLeftRadius;
            borderRadii[2] = borderRadii[3] = cornerTopRightRadius;
            borderRadii[4] = borderRadii[5] = cornerBottomRightRadius;
            borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius;

            srcRadii[0] = srcRadii[1] = cornerTopLeftRadius - borderWidth/2f;
            srcRadii[2] = srcRadii[3] = cornerTopRightRadius - borderWidth/2f;
            srcRadii[4] = srcRadii[5] = cornerBottomRightRadius - borderWidth/2f;
            srcRadii[6] = srcRadii[7] = cornerBottomLeftRadius - borderWidth/2f;
        }
    }

    public void setMaskColor(int color){
        this.maskColor = color;
        // invalidate schedules onDraw so the new tint appears; passing 0 removes it.
        invalidate();
    }
}
