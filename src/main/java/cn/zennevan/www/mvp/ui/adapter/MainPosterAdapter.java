/*
 * Shows poster categories as rows, each with a title, a count badge, a child click on textMore,
 * and a horizontal list of the category's sub entries. The inner list uses an anonymous adapter
 * created on every bind and filled with the row's sub_data. Tapping a sub entry opens
 * EditPosterActivity with that entry's id.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.MainPoster;
import cn.zennevan.www.mvp.ui.activity.EditPosterActivity;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;

public class MainPosterAdapter extends BaseQuickAdapter<MainPoster.DataBean, BaseViewHolder> {


    public MainPosterAdapter(int layoutResId, @Nullable List<MainPoster.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MainPoster.DataBean item) {
        helper.setText(R.id.title_poster, item.getName());
        RecyclerView rcImage = helper.getView(R.id.gridPoster);
        helper.addOnClickListener(R.id.textMore);
        helper.setText(R.id.tips, StringPrintUtilsKt.printNoNull(item.getCount()));
        // Visibility is decided in two steps: first by emptiness, then, if count parses as an
        // integer, by whether it is above zero. "5" shows the badge and "0" hides it. A
        // non-numeric value fails the parse, is logged, and keeps the first step's result.
        // setVisible hides with INVISIBLE, so the badge keeps its space.
        helper.setVisible(R.id.tips, !StringUtils.isEmpty(item.getCount()));
        try {
            helper.setVisible(R.id.tips, Integer.parseInt(item.getCount()) > 0);

        } catch (Exception e) {
            e.printStackTrace();
        }


        rcImage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The inner adapter is built anew on each bind, so rows never share sub-entry data. Each
        // sub entry shows its usage count, description and a center-cropped image with a
        // placeholder.
        BaseQuickAdapter posterAdapter = new BaseQuickAdapter<MainPoster.DataBean.SubDataBean, BaseViewHolder>(R.layout.item_main_poster) {
            @Override
            protected void convert(BaseViewHolder helper, MainPoster.DataBean.SubDataBean item) {
                helper.setText(R.id.textName, StringPrintUtilsKt.printNoNull(item.getUse_num()));
                helper.setText(R.id.textDes, StringPrintUtilsKt.printNoNull(item.getUse_des()));
                ImageView imageImg = helper.getView(R.id.imageImg);
                AppComponent appcomponent = ArtUtils.obtainAppComponentFromContext(mContext);
                appcomponent.imageLoader().loadImage(mContext, ImageConfigImpl.builder().
                        url(item.getImg())
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(imageImg)
                        .build());
            }
        };

        rcImage.setAdapter(posterAdapter);
        posterAdapter.setNewData(item.getSub_data());
        // The listener captures this row's item, so position indexes this row's sub_data in the
        // order it was handed to setNewData.
        posterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                EditPosterActivity.startEditPosterActivity(mContext,item.getSub_data().get(position).getId());

            }
        });
    }

}
