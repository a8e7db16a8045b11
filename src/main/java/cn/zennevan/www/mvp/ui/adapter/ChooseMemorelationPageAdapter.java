/*
 * Binds contacts that can be picked for a memo, showing a circular image, the name, a description,
 * and a checked or unchecked icon taken from the bean's isChoose flag.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.ui.fragment.ChooseRelationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

/**
 * 备忘录添加联系人的
 */

public class ChooseMemorelationPageAdapter extends BaseQuickAdapter<ChooseRelationBean, BaseViewHolder> {
    public ChooseMemorelationPageAdapter(int layoutResId, @Nullable List<ChooseRelationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ChooseRelationBean item) {
        final ImageView imageView = helper.getView(R.id.iv);
        final ImageView isChoose = helper.getView(R.id.isChoose);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getImage())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(imageView)
                        .build());
        helper.setText(R.id.name, StringPrintUtilsKt.printNoNull(item.getName()));
        helper.setText(R.id.desc, StringPrintUtilsKt.printNoNull(item.getDesc()));
        // Only the icon follows the flag here. Changing the selection and refreshing the row is
        // left to the code that owns the adapter.
        if (item.isChoose()) {
            isChoose.setImageResource(R.drawable.publish_tasks_image01);
        } else {
            isChoose.setImageResource(R.drawable.article_image00);
        }
    }

}
