/*
 * Renders each of the user's released posts as a card with text fields, up to three preview images
 * with an overflow marker, a state-specific background and badge, and a nested grid of name/value
 * tabs. All of this happens in convert, which rebuilds the whole card from the bean each time a
 * recycled row is bound, so every view it touches has to be reset explicitly.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.view.GridView4ScrollView;
import cn.zennevan.www.mvp.model.entity.MyRelease;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class MyReleaseAdapter extends BaseQuickAdapter<MyRelease.DataBean, BaseViewHolder> {


    public MyReleaseAdapter(int layoutResId, @Nullable List<MyRelease.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyRelease.DataBean item) {
        helper.setText(R.id.goods_name, item.getTitle());
        helper.setText(R.id.textPostTime, item.getTime_des());
        helper.setText(R.id.orderState, item.getState_des());
        helper.setText(R.id.textNum, item.getImgs_num());
        // The overflow marker shows only when there are four or more images; setVisible hides it
        // without collapsing its space, while the urgent tag below uses setGone and drops out of
        // the layout unless is_urgent is 1.
        boolean textMore = item.getImgs().size() > 3;
        helper.setVisible(R.id.textMore, textMore);
        boolean askingPrice = item.getIs_urgent() == 1;
        helper.setGone(R.id.textAskingPrice, askingPrice);
        GridView4ScrollView gridView = helper.getView(R.id.gridView);
        View stateBackground = helper.getView(R.id.numBackground);
        ImageView imageHeader01 = helper.getView(R.id.imageHeader01);
        ImageView imageHeader02 = helper.getView(R.id.imageHeader02);
        ImageView imageHeader03 = helper.getView(R.id.imageHeader03);
        ImageView stateImage = helper.getView(R.id.textState);
        List<ImageView> viewList = new ArrayList<>();
        viewList.add(imageHeader01);
        viewList.add(imageHeader02);
        viewList.add(imageHeader03);
        // Caps the count at three: 5 images gives num 3, while 2 images gives num 2 and leaves the
        // third header hidden.
        int num = item.getImgs().size() > 3 ? 3 : item.getImgs().size();
        // All three headers are hidden first because the row may be recycled from a card that had
        // more images; the loop then shows only the first num, indexed the same as the image list.
        imageHeader01.setVisibility(View.GONE);
        imageHeader02.setVisibility(View.GONE);
        imageHeader03.setVisibility(View.GONE);
        for (int i = 0; i < num; i++) {
            viewList.get(i).setVisibility(View.VISIBLE);
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                    .loadImage(mContext,
                            ImageConfigImpl
                                    .builder()
                                    .url(item.getImgs().get(i))
                                    .isCenterCrop(true)
                                    .placeholder(R.drawable.image_empty00)
                                    .imageView(viewList.get(i))
                                    .build());
        }
        // Each known state picks a background and badge pair, and 30 and 40 share a background and
        // differ only in the badge. Any other state value leaves the drawables the view already
        // had.
        if (item.getState() == 10) {
            stateBackground.setBackgroundResource(R.drawable.my_release_image03);
            stateImage.setImageResource(R.drawable.my_release_image02);
        } else if (item.getState() == 20) {
            stateBackground.setBackgroundResource(R.drawable.my_release_image01);
            stateImage.setImageResource(R.drawable.my_release_image00);
        } else if (item.getState() == 30) {
            stateBackground.setBackgroundResource(R.drawable.my_release_image06);
            stateImage.setImageResource(R.drawable.my_release_image05);
        } else if (item.getState() == 40) {
            stateBackground.setBackgroundResource(R.drawable.my_release_image06);
            stateImage.setImageResource(R.drawable.my_release_image09);
        }
        // One column per tab keeps all tabs on a single row, and a fresh CommonAdapter over this
        // bean's num_tab list is built on every bind.
        gridView.setNumColumns(item.getNum_tab().size());
        gridView.setAdapter(new CommonAdapter<MyRelease.DataBean.NumTabBean>(mContext, R.layout.item_my_release_state, item.getNum_tab()) {
            @Override
            protected void convert(ViewHolder helper, MyRelease.DataBean.NumTabBean item, int position) {
                helper.setText(R.id.textN, item.getN());
                helper.setText(R.id.textV, item.getV());
            }
        });
    }
}
