/*
 * Banner page holder for the ConvenientBanner library. createView inflates a card layout and keeps
 * its child views in fields, and UpdateUI fills those views from one card result. All text goes
 * through printNoNull, the original price is struck through, and the cover image is loaded
 * centre-cropped with a placeholder. The price row is shown only for a non-empty price other than
 * "0.00". UpdateUI relies on the fields, so it must run after createView on the same instance.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.IntroductionCardResponse;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ruffian.library.widget.RImageView;

import me.jessyan.art.utils.ArtUtils;

public class IntroductionCardBannerView implements Holder<IntroductionCardResponse.Result> {
    RImageView cardBg;
    TextView name;
    TextView packageName;
    TextView price;
    TextView originalPrice;
    TextView expireTimeText;
    LinearLayout linearPrice;

    @Override
    public View createView(Context context) {
        // With a null parent, the layout_ attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_introduction_card, null);
        name=view.findViewById(R.id.name);
        packageName=view.findViewById(R.id.packageName);
        price=view.findViewById(R.id.price);
        originalPrice=view.findViewById(R.id.originalPrice);
        expireTimeText=view.findViewById(R.id.expireTimeText);
        cardBg=view.findViewById(R.id.cardBg);
        linearPrice=view.findViewById(R.id.linearPrice);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, IntroductionCardResponse.Result data) {
        name.setText(StringPrintUtilsKt.printNoNull(data.getName()));
        packageName.setText(StringPrintUtilsKt.printNoNull(data.getPackageName()));
        price.setText(StringPrintUtilsKt.printNoNull(data.getPrice()));
        originalPrice.setText(StringPrintUtilsKt.printNoNull(data.getOriginalPrice()));
        expireTimeText.setText(StringPrintUtilsKt.printNoNull(data.getExpireTimeText()));
        // setFlags replaces all paint flags, which is why anti-aliasing is set again next to the
        // strike-through.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ArtUtils.obtainAppComponentFromContext(context)
                .imageLoader()
                .loadImage(context, ImageConfigImpl
                        .builder()
                        .url(StringPrintUtilsKt.printNoNull(data.getCoverImg()))
                        .isCenterCrop(true)
                        .placeholder(R.drawable.bg_car_green)
                        .imageView(cardBg)
                        .build());
        // This is an exact string match, so "0.00" hides the row while "0" shows it; INVISIBLE
        // rather than GONE keeps the row's space so the card does not shift.
        if (!TextUtils.isEmpty(data.getPrice()) && !data.getPrice().equals("0.00")){
            linearPrice.setVisibility(View.VISIBLE);
        }else{
            linearPrice.setVisibility(View.INVISIBLE);
        }
    }
}
