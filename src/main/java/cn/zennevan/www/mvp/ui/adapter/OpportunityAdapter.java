/*
 * Binds opportunity entries into tinted cards with the title, creation time and stage text, plus a
 * horizontal strip of circular customer avatars. Each bind builds a new inner adapter for the
 * strip and a new tag drawable, so nothing is carried from one bound row to the next. The stage
 * number decides both the tag colour and the card's background tint.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.OpportunityindexResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class OpportunityAdapter extends BaseQuickAdapter<OpportunityindexResponse.DataBean, BaseViewHolder> {

    public OpportunityAdapter(int layoutResId, @Nullable List<OpportunityindexResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpportunityindexResponse.DataBean item) {
        helper.setText(R.id.title, StringPrintUtilsKt.printNoNull(item.getTitle()));
        helper.setText(R.id.time, StringPrintUtilsKt.printNoNull(item.getCreate_time()));
        helper.setText(R.id.time, StringPrintUtilsKt.printNoNull(item.getCreate_time()));
        helper.setText(R.id.type, StringPrintUtilsKt.printNoNull(item.getStageStr()));
        // The nested RecyclerView gets a fresh horizontal LinearLayoutManager and adapter on every
        // bind; the avatar adapter is created with no data and filled afterwards by setNewData.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_memo_page_header_iv_fragment) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView = helper.getView(R.id.iv);
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                        .loadImage(mContext,
                                ImageConfigImpl
                                        .builder()
                                        .url(item)
                                        .isCenterCrop(true)
                                        .isCircle(true)
                                        .placeholder(R.drawable.image_empty00)
                                        .imageView(imageView)
                                        .build());

            }
        };
        recyclerView.setAdapter(adapter);
        // A null customer list is replaced on the bean itself with an empty list, so setNewData
        // receives a list and later binds of the same bean skip this branch.
        if (item.getCustomer() == null) {
            item.setCustomer(new ArrayList<>());
        }
        adapter.setNewData(item.getCustomer());
        // Starts at the stage-1 tint, so a stage outside 1 to 4 still gets that card background.
        int colorMain = Color.parseColor("#EBF7FF");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float cornerRadius = mContext.getResources().getDimension(R.dimen.dp_8);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two left corners are rounded, by the dp_8 dimension.
        float[] cornerRadii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
        gradientDrawable.setCornerRadii(cornerRadii);
        // Stages 1 to 4 each set a stronger tag fill and a paler card tint; any other stage leaves
        // the new tag drawable without a fill colour.
        if (item.getStage() == 1) {
            gradientDrawable.setColor(Color.parseColor("#39AFDB"));
            colorMain = Color.parseColor("#EBF7FF");
        } else if (item.getStage() == 2) {
            gradientDrawable.setColor(Color.parseColor("#F6BA35"));
            colorMain = Color.parseColor("#FEF7EA");
        } else if (item.getStage() == 3) {
            gradientDrawable.setColor(Color.parseColor("#E67D90"));
            colorMain = Color.parseColor("#FFF3F7");
        } else if (item.getStage() == 4) {
            gradientDrawable.setColor(Color.parseColor("#53CEC0"));
            colorMain = Color.parseColor("#EBFEFC");
        }
        TextView type = helper.getView(R.id.type);
        View root = helper.getView(R.id.rootView);
        type.setBackground(gradientDrawable);
        root.setBackgroundColor(colorMain);
    }
}
