/*
 * Binds one goods entry in a management list: thumbnail, name, price, creation time, sale texts,
 * and a recommend button. The button's label, text color and background all follow the entry's
 * recommend flag, and taps on it reach the adapter's owner as child clicks. Below these, a
 * horizontal strip of the entry's extra images is rebuilt on each bind with a new
 * TaskChooseAdapter. A single overlap decoration is attached per RecyclerView and tracked through
 * the view tag.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.GoodsSettingIndexResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.StaffHome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;

public class GoodsSettingIndexAdapter extends BaseQuickAdapter<GoodsSettingIndexResponse.DataBean, BaseViewHolder> {


    public GoodsSettingIndexAdapter(int layoutResId, @Nullable List<GoodsSettingIndexResponse.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsSettingIndexResponse.DataBean item) {
        ImageView imageImg = helper.getView(R.id.imageImg);
        helper.addOnClickListener(R.id.RecommendBt);

        AppComponent appcomponent = ArtUtils.obtainAppComponentFromContext(mContext);
        // The thumbnail request sets only the URL and the target view, with no crop or
        // placeholder.
        appcomponent.imageLoader().loadImage(mContext, ImageConfigImpl
                .builder()
                .url(item.getGoods_thumb())
                .imageView(imageImg).build());
        // recommend == 1 picks the first label, "#26A51C" text and the outlined background. Any
        // other value, including 0, picks the second label, white text and the filled green
        // background.
        helper.setText(R.id.MainPoster_title, StringPrintUtilsKt.printNoNull(item.getGoods_name()))
                .setText(R.id.goods_number, "" + StringPrintUtilsKt.printNoNull(item.getShop_price()))
                .setText(R.id.time, "发布于：" + StringPrintUtilsKt.printNoNull(item.getCreate_time()))
                .setText(R.id.RecommendBt, item.getRecommend() == 1 ? "取消推荐" : "设为推荐")
                .setTextColor(R.id.RecommendBt, item.getRecommend() == 1 ? Color.parseColor("#26A51C") : Color.WHITE)
                .setBackgroundRes(R.id.RecommendBt, item.getRecommend() == 1 ? R.drawable.shape_line_green_write_3dp : R.drawable.button_green_3dp);
        helper.setText(R.id.textImgDes, StringPrintUtilsKt.printNoNull(item.getSale_des()));
        helper.setText(R.id.textAll, StringPrintUtilsKt.printNoNull(item.getImgs_des()));

        RecyclerView imageRecycler = helper.getView(R.id.rcContacts);
        imageRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<StaffHome.DataBean> beanList = new ArrayList<>();

        // A null or empty image list leaves beanList empty, so the strip's adapter simply has no
        // items.
        if (item.getImgs() != null && item.getImgs().size() != 0) {
            for (int i = 0; i < item.getImgs().size(); i++) {
                StaffHome.DataBean dataBean = new StaffHome.DataBean();
                dataBean.setImg(item.getImgs().get(i));
                beanList.add(dataBean);
            }
        }

        try {
            // the tag marks a recycled view that already has the overlap decoration
            Boolean isDecorated = false;
            try {
                // A non-Boolean tag makes the cast throw. The error is ignored, isDecorated stays
                // false, and the decoration is added.
                isDecorated = (Boolean) imageRecycler.getTag();
            } catch (Exception ignored) {
            }

            // RecyclerView sums the insets of every decoration it holds. Without this check, each
            // rebind of a recycled row would add another decoration and 20 px more overlap.
            if (isDecorated == null || !isDecorated) {
                imageRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int itemPosition = parent.getChildLayoutPosition(view);
                        int itemCount = state.getItemCount();
                        // Every image except the last gets a right inset of -20, so the next one
                        // slides over it. For 4 images, positions 0 to 2 get -20 and position 3
                        // gets 0.
                        if (itemPosition != itemCount - 1) {
                            outRect.right = -20;
                        }
                    }
                });
                imageRecycler.setTag(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageRecycler.setAdapter(new TaskChooseAdapter(R.layout.item_choose_header, beanList));


    }

}
