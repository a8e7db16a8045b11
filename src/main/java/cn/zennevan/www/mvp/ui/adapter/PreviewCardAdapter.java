/*
 * Renders a card preview as a list of rows, choosing one of six layouts by each MyCardMultiItem's
 * type (0–5) and filling it in convert. Types 0 and 1 read only the item's TitleTypeBean; types 2
 * to 5 read only its DataBean. Type 3 also asks the presenter to download the voice file to one
 * fixed path from getVoicePath and shows or hides a progress view from the download callbacks.
 * Type 5 builds a child adapter for an inner RecyclerView. Clicks on ids passed to
 * addOnClickListener reach whatever child-click listener the owner sets on this adapter.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.DownloadListener;
import cn.zennevan.www.app.net.response.Card_showStyleResponse;
import cn.zennevan.www.app.utils.DpUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.app.utils.RoundedCornersTransformation;
import cn.zennevan.www.mvp.model.MyCardMultiItem;
import cn.zennevan.www.mvp.model.entity.TitleTypeBean;
import cn.zennevan.www.mvp.presenter.MyCardNewPresenter;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.internal.FlowLayout;

import java.io.File;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class PreviewCardAdapter extends BaseMultiItemQuickAdapter<MyCardMultiItem, BaseViewHolder> {
    /**
     * Supplied by the caller and used only to start the voice download when a type 3 row is bound.
     */
    private MyCardNewPresenter presenter;

    public PreviewCardAdapter(List<MyCardMultiItem> data, MyCardNewPresenter presenter) {
        super(data);
        this.presenter = presenter;
        // Each registration ties an item type to the layout that convert fills for it, so
        // getItemType must return one of these six values.
        addItemType(0, R.layout.item_my_card_one);
        addItemType(1, R.layout.item_my_card_two);
        addItemType(2, R.layout.item_my_card_three);
        addItemType(3, R.layout.item_my_card_four);
        addItemType(4, R.layout.item_my_card_five);
        addItemType(5, R.layout.item_my_card_six);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCardMultiItem item) {
        // Both beans are read for every row, but each case below uses only one of them.
        TitleTypeBean titleTypeBean = item.getTitleTypeBean();
        Card_showStyleResponse.DataBean dataBean = item.getDataBean();
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.textTitle, titleTypeBean.getTitle());
                // Both buttons are hidden for a type 0 row.
                helper.setVisible(R.id.btn1, false);
                helper.setVisible(R.id.btn2, false);
                break;
            case 1:
                helper.setText(R.id.tvType, titleTypeBean.getTitle());
                // A tap on btnAdd is not handled here; it is reported through the adapter's
                // child-click listener.
                helper.addOnClickListener(R.id.btnAdd);
                break;
            case 2:
                ImageView image2 = helper.getView(R.id.ivVideo);
                // CenterCrop runs before the corner transformation, so the cropped image gets all
                // four corners rounded by 6 dp converted to pixels.
                Glide.with(mContext).load(dataBean.getVideo_pic())
                        .apply(new RequestOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation((int) DpUtils.convertDpToPixel(6f, mContext), 0, RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(R.drawable.image_empty00)).into(image2);
                helper.addOnClickListener(R.id.rlVideoContent);
                break;
            case 3:
                // BaseViewHolder.setGone shows the view when the flag is true, so the description
                // appears only for a non-empty introduction.
                helper.setGone(R.id.tvMyDecs, !TextUtils.isEmpty(dataBean.getIntroduction()));
                helper.setText(R.id.tvMyDecs, dataBean.getIntroduction());

                // The voice row, the avatar load and the download all depend on a non-empty voice
                // URL.
                helper.setGone(R.id.llVoice, !TextUtils.isEmpty(dataBean.getVoice()));
                if (!TextUtils.isEmpty(dataBean.getVoice())) {
                    View progress = helper.getView(R.id.voiceProgress);
                    ImageView ivMyImage = helper.getView(R.id.ivMyImage);
                    ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                            ImageConfigImpl.builder()
                                    .url(dataBean.getPic())
                                    .isCenterCrop(true)
                                    .isCircle(true)
                                    .placeholder(R.drawable.image_empty00)
                                    .imageView(ivMyImage)
                                    .build());

                    // Each bind of a type 3 row starts a download to the same path returned by
                    // getVoicePath.
                    presenter.downFile(dataBean.getVoice(), getVoicePath(), new DownloadListener() {
                        @Override
                        public void onStart() {
                            // Posting through the view runs the visibility change on the main
                            // thread, whatever thread calls the listener, after a 100 ms delay.
                            progress.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progress.setVisibility(View.VISIBLE);
                                }
                            }, 100);
                        }

                        // Download progress is not shown; the indicator only appears on start and
                        // disappears on finish or failure.
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onFinish(String path) {
                            // The finished file path is not used here; only the indicator is
                            // hidden.
                            progress.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progress.setVisibility(View.GONE);
                                }
                            }, 100);
                        }

                        @Override
                        public void onFail(String errorInfo) {
                            progress.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure a short toast is shown and the indicator is
                                    // hidden.
                                    ToastUtils.showShort("音频下载失败");
                                    progress.setVisibility(View.GONE);
                                }
                            }, 100);
                        }

                    });
                }

                // The tag area is shown only when the tag list is non-empty.
                helper.setGone(R.id.flowLabel, dataBean.getTags().size() > 0);
                FlowLayout llLabelContent = helper.getView(R.id.flowLabel);
                // Holders are recycled, so tags left from an earlier bound item must be removed
                // before adding this item's tags.
                llLabelContent.removeAllViews();
                if (dataBean.getTags().size() > 0) {
                    for (String s : dataBean.getTags()) {
                        //动态加载预设的布局
                        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_label_can_del, null);
                        TextView textviewNew = layout.findViewById(R.id.tvLabel);
                        ImageView viewById = layout.findViewById(R.id.iv_del);
                        // The delete icon is hidden because the preview shows tags read-only.
                        viewById.setVisibility(View.GONE);
                        textviewNew.setText(s);
                        // Colors are fetched for each tag; index 0 becomes the background and
                        // index 1 the text color.
                        int[] tagLableColor = ProjectUtils.getTagLableColor();
                        textviewNew.setBackgroundColor(tagLableColor[0]);
                        textviewNew.setTextColor(tagLableColor[1]);
                        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        llLabelContent.addView(layout);
                    }
                }
                break;
            case 4:
                ImageView imageView = helper.getView(R.id.image);
                // Only the first photo is shown; it is loaded as a bitmap into a SimpleTarget and
                // set on the ImageView by hand, with the empty image as placeholder and error
                // image.
                Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().error(R.drawable.image_empty00).placeholder(R.drawable.image_empty00)).asBitmap().load(dataBean.getPhotos().get(0)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
                break;
            case 5:
                // A new child adapter is set on each bind of a type 5 row.
                RecyclerView rvMyRecommend = helper.getView(R.id.rvMyRecommend);
                // The goods list takes priority; the colleague list is used only when the goods
                // list is null, and when both are null the inner list keeps whatever adapter it
                // already had.
                if (dataBean.getGoods_list() != null) {
                    rvMyRecommend.setAdapter(new BaseQuickAdapter<Card_showStyleResponse.DataBean.GoodsListBean, BaseViewHolder>(R.layout.item_goods_tj, dataBean.getGoods_list()) {
                        @Override
                        protected void convert(BaseViewHolder helper, Card_showStyleResponse.DataBean.GoodsListBean item) {
                            helper.setText(R.id.tt28, item.getGoods_name());
                            ImageView imageView = helper.getView(R.id.imageGoods);
                            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                                    ImageConfigImpl.builder()
                                            .url(item.getGoods_thumb())
                                            .isCenterCrop(true)
                                            .placeholder(R.drawable.image_empty00)
                                            .imageView(imageView)
                                            .build());
                        }
                    });

                } else if (dataBean.getColleague_list() != null) {
                    rvMyRecommend.setAdapter(new BaseQuickAdapter<Card_showStyleResponse.DataBean.ColleagueListBean, BaseViewHolder>(R.layout.item_colleague, dataBean.getColleague_list()) {

                        @Override
                        protected void convert(BaseViewHolder helper, Card_showStyleResponse.DataBean.ColleagueListBean item) {
                            helper.setText(R.id.tvColleagueName, item.getName());
                            helper.setText(R.id.tvRole, item.getPosition());
                            ImageView imageView = helper.getView(R.id.ivColleagueImage);
                            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                                    ImageConfigImpl.builder()
                                            .url(item.getPic())
                                            .isCenterCrop(true)
                                            .placeholder(R.drawable.image_empty00)
                                            .imageView(imageView)
                                            .build());

                        }
                    });
                }
                break;
        }
    }

    /**
     * Creates ROOT_PATH and any missing parents, then returns ROOT_PATH followed directly by
     * "voice.wav", so ROOT_PATH must end with a separator for the file to sit inside it.
     */
    private String getVoicePath() {
        String ROOT_PATH = Constant.FilePath.ROOT_PATH;
        if (!new File(ROOT_PATH).exists()) {
            new File(ROOT_PATH).mkdirs();
        }
        return ROOT_PATH + "voice" + ".wav";
    }

}
