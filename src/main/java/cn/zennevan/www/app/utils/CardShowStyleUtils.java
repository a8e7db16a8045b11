/*
 * Builds business-card views from a server style response and can turn such views into bitmaps.
 * buildCardShowStyle picks one of five layouts by the response type and loads the background and
 * portrait images through the app's image loader. It then fills five text fields from the response
 * data and applies the optional font and divider colors. convertViewToBitmap can render a detached
 * view like this into a bitmap, and getRoundBitmapByShader stretches a bitmap into a rounded
 * rectangle with an optional grey border. No state is kept between calls.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.Card_showStyleResponse;
import cn.zennevan.www.app.view.TextViewVertical;

import com.blankj.utilcode.util.StringUtils;

import me.jessyan.art.utils.ArtUtils;

public class CardShowStyleUtils {
    /**
     * 根据后台返回的名片模式返回view
     */
    public static View buildCardShowStyle(Context context, Card_showStyleResponse card_showStyleResponse) {
        // Any exception thrown while building is caught and printed, and control falls through to
        // return null, the same result as a type outside 1 to 5. Examples are a missing data
        // object, a view id absent from a layout, or a wrong view class. Callers must therefore
        // handle a null view.
        try {
            // Types 1 to 4 differ only in the layout they inflate and in how the portrait is
            // cropped. Type 5 adds a vertical position text, a fixed position style and a divider
            // color.
            if (card_showStyleResponse.getType() == 1) {

                // Inflating with a null parent returns a detached view whose root layout_
                // attributes are not applied, so the caller must attach it or measure it, for
                // example with convertViewToBitmap.
                View view = LayoutInflater.from(context).inflate(R.layout.card_style_1, null);

                ImageView image = view.findViewById(R.id.image);

                ImageView bg = view.findViewById(R.id.rootBg);


                // Every card layout must define these same ids. A missing id gives null and the
                // setText calls below throw, which ends in the outer catch.
                TextView name = view.findViewById(R.id.name);//姓名
                TextView position = view.findViewById(R.id.position);//职位
                TextView phone = view.findViewById(R.id.phone);//电话
                TextView companyName = view.findViewById(R.id.adress);//公司名字
                TextView address = view.findViewById(R.id.adress2);//公司地址


                // The background comes from the top-level bgimg value, not from the data object,
                // and is center-cropped into rootBg with the placeholder shown in the meantime.
                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getBgimg())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(bg)
                                .build());


                // Type 1 only center-crops the portrait; types 2 to 4 also ask for a circular
                // crop.
                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getData().getImg())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(image)
                                .build());


                name.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getName()));
                position.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPosition()));
                phone.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPhone()));
                companyName.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getCompany_name()));
                address.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getAddress()));


                // Font color arrives without a leading '#', so one is prepended: a value of 333333
                // becomes #333333. An empty or null value keeps the layout's own colors. A
                // malformed value makes parseColor throw IllegalArgumentException on the first
                // call, and because all five calls parse the same string, no color changes. This
                // inner catch keeps that failure from discarding the whole view.
                try {
                    //字体颜色
                    if (!StringUtils.isEmpty(card_showStyleResponse.getFont_color())) {
                        name.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        position.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        phone.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        companyName.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        address.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return view;
            } else if (card_showStyleResponse.getType() == 2) {
                // Same steps as type 1 with the card_style_2 layout; only the portrait loading
                // differs.
                View view = LayoutInflater.from(context).inflate(R.layout.card_style_2, null);

                ImageView image = view.findViewById(R.id.image);

                ImageView bg = view.findViewById(R.id.rootBg);


                TextView name = view.findViewById(R.id.name);//姓名
                TextView position = view.findViewById(R.id.position);//职位
                TextView phone = view.findViewById(R.id.phone);//电话
                TextView companyName = view.findViewById(R.id.adress);//公司名字
                TextView address = view.findViewById(R.id.adress2);//公司地址


                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getBgimg())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(bg)
                                .build());


                // isCircle adds a circular crop on top of the center crop, so the portrait appears
                // round in this style.
                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getData().getImg())
                                .isCenterCrop(true)
                                .isCircle(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(image)
                                .build());


                name.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getName()));
                position.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPosition()));
                phone.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPhone()));
                companyName.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getCompany_name()));
                address.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getAddress()));


                try {
                    //字体颜色
                    if (!StringUtils.isEmpty(card_showStyleResponse.getFont_color())) {
                        name.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        position.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        phone.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        companyName.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        address.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return view;
            } else if (card_showStyleResponse.getType() == 3) {
                // Same steps as type 2 with the card_style_3 layout and the same circular
                // portrait.
                View view = LayoutInflater.from(context).inflate(R.layout.card_style_3, null);

                ImageView image = view.findViewById(R.id.image);

                ImageView bg = view.findViewById(R.id.rootBg);


                TextView name = view.findViewById(R.id.name);//姓名
                TextView position = view.findViewById(R.id.position);//职位
                TextView phone = view.findViewById(R.id.phone);//电话
                TextView companyName = view.findViewById(R.id.adress);//公司名字
                TextView address = view.findViewById(R.id.adress2);//公司地址


                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getBgimg())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(bg)
                                .build());


                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getData().getImg())
                                .isCenterCrop(true)
                                .isCircle(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(image)
                                .build());

                name.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getName()));
                position.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPosition()));
                phone.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPhone()));
                companyName.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getCompany_name()));
                address.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getAddress()));


                try {
                    //字体颜色
                    if (!StringUtils.isEmpty(card_showStyleResponse.getFont_color())) {
                        name.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        position.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        phone.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        companyName.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        address.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



                return view;

            } else if (card_showStyleResponse.getType() == 4) {
                // Same steps as type 2 with the card_style_4 layout and the same circular
                // portrait.
                View view = LayoutInflater.from(context).inflate(R.layout.card_style_4, null);

                ImageView image = view.findViewById(R.id.image);

                ImageView bg = view.findViewById(R.id.rootBg);


                TextView name = view.findViewById(R.id.name);//姓名
                TextView position = view.findViewById(R.id.position);//职位
                TextView phone = view.findViewById(R.id.phone);//电话
                TextView companyName = view.findViewById(R.id.adress);//公司名字
                TextView address = view.findViewById(R.id.adress2);//公司地址


                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getBgimg())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(bg)
                                .build());


                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getData().getImg())
                                .isCenterCrop(true)
                                .isCircle(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(image)
                                .build());


                name.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getName()));
                position.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPosition()));
                phone.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPhone()));
                companyName.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getCompany_name()));
                address.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getAddress()));


                try {
                    //字体颜色
                    if (!StringUtils.isEmpty(card_showStyleResponse.getFont_color())) {
                        name.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        position.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        phone.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        companyName.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        address.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return view;
            } else if (card_showStyleResponse.getType() == 5) {

                // Type 5 follows the same flow but also styles the position text and colors a
                // divider view.
                View view = LayoutInflater.from(context).inflate(R.layout.card_style_5, null);

                ImageView image = view.findViewById(R.id.image);

                ImageView bg = view.findViewById(R.id.rootBg);


                TextView name = view.findViewById(R.id.name);//姓名
                // R.id.position must be a TextViewVertical in card_style_5, or this assignment
                // throws ClassCastException and the method returns null.
                TextViewVertical position = view.findViewById(R.id.position);//职位
                TextView phone = view.findViewById(R.id.phone);//电话
                TextView companyName = view.findViewById(R.id.adress);//公司名字
                TextView address = view.findViewById(R.id.adress2);//公司地址
                // bg1 is the divider whose background takes div_color below.
                final View bg1View = view.findViewById(R.id.bg1);


                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getBgimg())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(bg)
                                .build());


                // Unlike the other types, the portrait is loaded without the center-crop and
                // circle options.
                ArtUtils.obtainAppComponentFromContext(context).imageLoader().loadImage(context,
                        ImageConfigImpl.builder()
                                .url(card_showStyleResponse.getData().getImg())
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(image)
                                .build());


                name.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getName()));


                position.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPosition()));
                phone.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getPhone()));
                companyName.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getCompany_name()));
                address.setText(StringPrintUtilsKt.printNoNull(card_showStyleResponse.getData().getAddress()));

                // The grey and the size are set before the font-color block, so a non-empty
                // font_color still replaces this grey while the size of 12 stays.
                position.setTextColor(Color.parseColor("#A7A7A7"));
                position.setTextSize(12);


                try {
                    //字体颜色
                    if (!StringUtils.isEmpty(card_showStyleResponse.getFont_color())) {
                        name.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        position.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        phone.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        companyName.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                        address.setTextColor(Color.parseColor("#" + card_showStyleResponse.getFont_color()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The divider color follows the same '#' rule in its own try, so a bad div_color
                // leaves the font colors already applied in place.
                try {
                    //分割线
                    if (!StringUtils.isEmpty(card_showStyleResponse.getDiv_color())) {
                        bg1View.setBackgroundColor(Color.parseColor("#" + card_showStyleResponse.getDiv_color()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a type other than 1 to 5, or after an exception in any branch.
        return null;
    }


    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED on both axes lets the view take the size its content asks for, so
        // match_parent sizes have nothing to fill. Laying it out at (0,0) with that measured size
        // gives a never-attached view, such as one from buildCardShowStyle, real bounds to draw
        // into.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap returned is the view's own drawing cache, not a copy, so it stays tied to
        // that view.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * @param bitmap      原图
     * @param width       目标宽度
     * @param height      目标高度
     * @param cornerRidis 圆角半径
     * @param stroke      描边宽度
     * @return 带圆角的图片
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int width, int height, int cornerRidis, int stroke) {
        // A null source yields null rather than an exception.
        if (bitmap == null) {
            return null;
        }

        // Separate x and y scales stretch the source to exactly width by height without keeping
        // its aspect ratio: a 200x100 bitmap drawn into 100x100 gives scales 0.5 and 1.0.
        float widthScale = width * 1f / bitmap.getWidth();
        float heightScale = height * 1f / bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);
        // width and height must be positive or createBitmap throws IllegalArgumentException.
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded shape stays
        // transparent.
        Bitmap backgroundBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the scaled source in canvas coordinates, and CLAMP repeats the edge
        // pixels wherever the shape reaches past the image.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        // The shape is inset by stroke on every side. With 100x100 and stroke 2 it is (2,2,98,98),
        // so a 2-pixel band of the stretched image is cut from each edge.
        final RectF rect = new RectF(stroke, stroke, width - stroke, height - stroke);
        canvas.drawRoundRect(rect, cornerRidis, cornerRidis, paint);
        // The border uses the same rect, and a stroke is centred on its path: width 2 covers 1 to
        // 3 pixels in from the edge, half of it over the image. With stroke 0 no border is drawn
        // and the image fills the whole bitmap.
        if (stroke > 0) {
            Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(Color.parseColor("#ffd8d8d8"));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(stroke);
            canvas.drawRoundRect(rect, cornerRidis, cornerRidis, strokePaint);
        }
        return backgroundBmp;
    }

}
