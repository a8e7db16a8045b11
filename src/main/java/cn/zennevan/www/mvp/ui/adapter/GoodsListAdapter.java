/*
 * Binds one goods entry per row: title, price, description and sale texts, a center-cropped cover
 * image, and a horizontal strip of the entry's extra images. Taps on item_starts and btnTask reach
 * the adapter's owner as child clicks, and a stored "isBoss" value decides whether the task button
 * shows. On every bind the strip gets a fresh layout manager and a new TaskChooseAdapter, but its
 * overlap decoration is added only once per RecyclerView, remembered through the view tag.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.GoodsIndex;
import cn.zennevan.www.mvp.model.entity.StaffHome;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsIndex.DataBean, BaseViewHolder> {


    public GoodsListAdapter(int layoutResId, @Nullable List<GoodsIndex.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsIndex.DataBean item) {

        helper.addOnClickListener(R.id.item_starts, R.id.btnTask);
        // Every text field is passed through printNoNull before it reaches its TextView.
        helper.setText(R.id.textTitle, StringPrintUtilsKt.printNoNull(item.getTitle()));
        helper.setText(R.id.textPrice, StringPrintUtilsKt.printNoNull(item.getPrice()));
        helper.setText(R.id.create_time, StringPrintUtilsKt.printNoNull(item.getDes()));
        helper.setText(R.id.textImgDes, StringPrintUtilsKt.printNoNull(item.getSale_des()));
        helper.setText(R.id.textAll,StringPrintUtilsKt.printNoNull(item.getImgs_des()));
        ImageView imageView = helper.getView(R.id.imageGoods);
        AppComponent appcomponent = ArtUtils.obtainAppComponentFromContext(mContext);
        appcomponent.imageLoader().loadImage(mContext,
                ImageConfigImpl.builder().
                        url(item.getImg()).
                        isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00).
                        imageView(imageView).
                        build());

        helper.addOnClickListener(R.id.item_starts, R.id.btnTask);
        // SPUtils returns the default 0 when "isBoss" was never stored, so a missing value also
        // takes this branch. Here setGone with false hides btnTask, and item_starts gets the
        // outlined background.
        if (SPUtils.getInstance().getInt("isBoss", 0) != 1) {
            helper.setGone(R.id.btnTask, false);
            Button button = helper.getView(R.id.item_starts);
            button.setBackgroundResource(R.drawable.shape_line_green_write_3dp);
        }

        RecyclerView imageRecycler = helper.getView(R.id.rcContacts);
        imageRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Each image URL is wrapped in a StaffHome.DataBean that has only its image set, the
        // element type TaskChooseAdapter takes. The order of getImgs() is kept.
        List<StaffHome.DataBean> beanList = new ArrayList<>();
        for (int i = 0; i < item.getImgs().size(); i++) {
            StaffHome.DataBean dataBean = new StaffHome.DataBean();
            dataBean.setImg(item.getImgs().get(i));
            beanList.add(dataBean);
        }

        try {
            // the tag marks a recycled view that already has the overlap decoration
            Boolean isDecorated = false;
            try {
                // If the tag holds a non-Boolean, the cast throws and the error is swallowed.
                // isDecorated then stays false, so the decoration is added and the tag is set to
                // true.
                isDecorated = (Boolean) imageRecycler.getTag();
            } catch (Exception ignored) {
            }

            // RecyclerView adds up the offsets of all its decorations. Adding one on each rebind
            // of a recycled row would deepen the overlap by 20 px every time.
            if (isDecorated == null || !isDecorated) {
                imageRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int itemPosition = parent.getChildLayoutPosition(view);
                        int itemCount = state.getItemCount();
                        // A negative right inset pulls the next image 20 px over this one. With 3
                        // images, positions 0 and 1 get -20 and position 2 keeps 0.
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
