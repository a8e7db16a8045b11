/*
 * Binds brochure index entries: a circular cover, the title, the introduction, the share text and
 * a horizontal strip of overlapping sharer avatars. The avatar RecyclerView is kept in each
 * recycled row. Its tag records whether the overlap decoration was already added, so rebinding
 * does not stack a second negative offset. Each avatar URL is wrapped in a StaffHome.DataBean and
 * shown through a TaskChooseAdapter.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.Brochure_indexListResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.StaffHome;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

/**
 * 目录列表的adapter
 */
public class BrochureIndexListAdapter extends BaseQuickAdapter<Brochure_indexListResponse.DataBean, BaseViewHolder> {

    public BrochureIndexListAdapter(int layoutResId, @Nullable List<Brochure_indexListResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Brochure_indexListResponse.DataBean item) {
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                ImageConfigImpl
                        .builder()
                        .url(item.getCover())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView((ImageView) helper.getView(R.id.picIv))
                        .build());
        helper.setText(com.tencent.qcloud.xiaozhibo.R.id.titleTv, StringPrintUtilsKt.printNoNull(item.getTitle()));
        helper.setText(R.id.introductionTv, StringPrintUtilsKt.printNoNull(item.getIntroduction()));
        helper.setText(R.id.share_textTv, StringPrintUtilsKt.printNoNull("...." + item.getShare_text()));
        RecyclerView personRv = helper.getView(R.id.personRv);
        // A new horizontal LinearLayoutManager is set on every bind.
        personRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
        // On the first bind the tag is null. Casting null to Boolean succeeds, but booleanValue()
        // throws, and the catch leaves alreadyHas false, so the decoration gets added.
        Boolean alreadyHas = false;
        try {
            alreadyHas = ((Boolean) personRv.getTag()).booleanValue();
        } catch (Exception e) {

        }
        if ((alreadyHas == null || !alreadyHas.booleanValue())) {//控制重复添加
            // Gives every avatar except the last a right offset of -20 px, so the avatars overlap.
            // The last-index check uses the item count of the RecyclerView's current layout state.
            personRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildLayoutPosition(view) != state.getItemCount() - 1) {
                        outRect.right = -20;
                    }
                }
            });
            // Setting the tag after adding the decoration makes later binds of the same recycled
            // view skip the block above.
            personRv.setTag(new Boolean(true));
        }
        // With a null or empty avatar list no adapter is set, so a recycled row keeps whatever
        // avatar adapter it had before.
        if (item.getShare_avatar() != null && item.getShare_avatar().size() > 0) {
            List<StaffHome.DataBean> tmep = new ArrayList<>();
            for (int i = 0; i < item.getShare_avatar().size(); i++) {
                StaffHome.DataBean bean = new StaffHome.DataBean();
                bean.setImg(item.getShare_avatar().get(i));
                tmep.add(bean);
            }
            personRv.setAdapter(new TaskChooseAdapter(R.layout.item_choose_header, tmep));
        }
    }
}
