/*
 * Renders the card-editing screen as one list of six row kinds, chosen by each MyCardMultiItem's
 * item type. The kinds are: 0 a section title with an action button, 1 an add button, 2 a video
 * thumbnail, 3 an introduction with voice and tags, 4 the first photo, and 5 a goods or colleague
 * list. Title rows read the TitleTypeBean, while content rows read the
 * Card_showStyleResponse.DataBean. Button taps are registered as item-child clicks, so whoever
 * sets the adapter's child click listener handles them. The presenter is used only to download the
 * voice file to a fixed path.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class MyCardAdapter extends BaseMultiItemQuickAdapter<MyCardMultiItem, BaseViewHolder> {

    /**
     * Only used by the introduction row to download the voice recording.
     */
    private MyCardNewPresenter presenter;

    public MyCardAdapter(List<MyCardMultiItem> data, MyCardNewPresenter presenter) {
        super(data);
        this.presenter = presenter;
        // The integers must match the values MyCardMultiItem.getItemType returns; an unregistered
        // type has no layout to inflate.
        addItemType(0, R.layout.item_my_card_one);
        addItemType(1, R.layout.item_my_card_two);
        addItemType(2, R.layout.item_my_card_three);
        addItemType(3, R.layout.item_my_card_four);
        addItemType(4, R.layout.item_my_card_five);
        addItemType(5, R.layout.item_my_card_six);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCardMultiItem multiItem) {
        TitleTypeBean mTitle = multiItem.getTitleTypeBean();
        Card_showStyleResponse.DataBean mContent = multiItem.getDataBean();
        // Within each case only one of mTitle or mContent is read: title kinds 0 and 1 use mTitle,
        // content kinds 2 to 5 use mContent.
        switch (multiItem.getItemType()) {
            //标题
            case 0:
                helper.setText(R.id.name, mTitle.getTitle());
                // Both buttons are hidden first, so a recycled title row never keeps the button of
                // the title it showed before; the checks below only ever turn btn2 back on.
                helper.setVisible(R.id.btn1, false);
                helper.setVisible(R.id.btn2, false);
                // btn2 appears only when the section already has content, and its label depends on
                // the section type. Types 0 and 4 read 编辑, 1 reads 重新设置, 2 reads 重新选择 and 3 reads
                // 重新上传. Other types, or any type without content, leave both buttons hidden.
                if (mTitle.getType() == 0 && mTitle.isHasContent()) {
                    helper.setVisible(R.id.btn2, true);
                    helper.setText(R.id.btn2, "编辑");
                }
                if (mTitle.getType() == 1 && mTitle.isHasContent()) {
                    helper.setVisible(R.id.btn2, true);
                    helper.setText(R.id.btn2, "重新设置");
                }
                if (mTitle.getType() == 2 && mTitle.isHasContent()) {
                    helper.setVisible(R.id.btn2, true);
                    helper.setText(R.id.btn2, "重新选择");
                }
                if (mTitle.getType() == 3 && mTitle.isHasContent()) {
                    helper.setVisible(R.id.btn2, true);
                    helper.setText(R.id.btn2, "重新上传");
                    helper.setVisible(R.id.btn1, false);
                    helper.setText(R.id.btn1, "删除");
                }
                if (mTitle.getType() == 4 && mTitle.isHasContent()) {
                    helper.setVisible(R.id.btn2, true);
                    helper.setText(R.id.btn2, "编辑");
                }
                // Both buttons are registered even when hidden, so a tap is reported to the
                // adapter's item-child click listener with the button's id.
                helper.addOnClickListener(R.id.btn1, R.id.btn2);
                break;
            //添加
            case 1:
                helper.setText(R.id.tvTitle, mTitle.getTitle());
                helper.addOnClickListener(R.id.btnAdd);
                break;
            //视频
            case 2:
                ImageView mImageView = helper.getView(R.id.ivVideo);

                // Glide applies CenterCrop before the rounded corners, so the 6dp radius,
                // converted to pixels for the current screen density, is cut from the
                // already-cropped frame.
                Glide.with(mContext)
                        .load(mContent.getVideo_pic())
                        .apply(new RequestOptions()
                                .transforms(new CenterCrop(), new RoundedCornersTransformation((int) DpUtils.convertDpToPixel(6f, mContext), 0, RoundedCornersTransformation.CornerType.ALL))
                                .placeholder(R.drawable.image_empty00))
                        .into(mImageView);
                helper.addOnClickListener(R.id.rlVideoContent);
                break;
            //个人简介
            case 3:
                // In BaseViewHolder, setGone's flag means visible, so the introduction and voice
                // views show only when their strings are non-empty.
                helper.setGone(R.id.tvMyDecs, !TextUtils.isEmpty(mContent.getIntroduction()));
                helper.setText(R.id.tvMyDecs, mContent.getIntroduction());
                helper.setGone(R.id.llVoice, !TextUtils.isEmpty(mContent.getVoice()));
                if (!TextUtils.isEmpty(mContent.getVoice())) {
                    View mProgressLl = helper.getView(R.id.llRecordeProgress);
                    ImageView mImageView1 = helper.getView(R.id.ivMyImage);
                    ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                            .loadImage(mContext, ImageConfigImpl
                                    .builder()
                                    .url(mContent.getPic())
                                    .isCenterCrop(true)
                                    .isCircle(true)
                                    .placeholder(R.drawable.image_empty00)
                                    .imageView(mImageView1)
                                    .build());
                    // Each bind of this row with a voice URL starts a new download to the same
                    // voice.wav path returned by getVoicePath.
                    presenter.downFile(mContent.getVoice(), getVoicePath(), new DownloadListener() {
                        @Override
                        public void onStart() {
                            // Each callback posts through the view with a 100 ms delay, which runs
                            // the visibility change on the UI thread whatever thread the presenter
                            // calls back on.
                            mProgressLl.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressLl.setVisibility(View.VISIBLE);
                                }
                            }, 100);
                        }

                        @Override
                        public void onProgress(int totalProgress) {

                        }

                        @Override
                        public void onFinish(String path) {
                            mProgressLl.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressLl.setVisibility(View.GONE);
                                }
                            }, 100);

                        }

                        @Override
                        public void onFail(String msg) {
                            mProgressLl.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("音频下载失败");
                                    mProgressLl.setVisibility(View.GONE);
                                }
                            }, 100);
                        }
                    });
                }
                // The tag area is shown only when there is at least one tag, and its children are
                // cleared before refilling so a recycled row does not stack old tags.
                helper.setGone(R.id.flowLabels, mContent.getTags().size() > 0);
                FlowLayout mFlLlayout = helper.getView(R.id.flowLabels);
                mFlLlayout.removeAllViews();
                if (mContent.getTags().size() > 0) {
                    for (String item : mContent.getTags()) {
                        // Each tag is inflated from the deletable-label layout with its delete
                        // icon hidden, making it read-only here.
                        View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_label_can_del, null);
                        TextView textView = tagView.findViewById(R.id.name);
                        View deleteIv = tagView.findViewById(R.id.iv_del);
                        deleteIv.setVisibility(View.GONE);
                        textView.setText(item);
                        // Colors are fetched per tag, with index 0 used as the background and
                        // index 1 as the text color.
                        int[] colors = ProjectUtils.getTagLableColor();
                        textView.setBackgroundColor(colors[0]);
                        textView.setTextColor(colors[1]);
                        ViewGroup.LayoutParams vparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tagView.setLayoutParams(vparams);
                        mFlLlayout.addView(tagView);
                    }
                }
                break;
            //图片
            case 4:
                ImageView imageView = helper.getView(R.id.image);
                // Only the first entry of getPhotos() is loaded, as a bitmap that the target
                // places into the ImageView itself; image_empty00 covers both loading and error.
                Glide.with(mContext)
                        .setDefaultRequestOptions(new RequestOptions()
                                .error(R.drawable.image_empty00)
                                .placeholder(R.drawable.image_empty00))
                        .asBitmap()
                        .load(mContent.getPhotos().get(0))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                            }
                        });
                break;
            //商品/同事推荐
            case 5:
                RecyclerView recyclerView = helper.getView(R.id.rvColleague);
                // The goods list wins when present and the colleague list is used only when goods
                // is null. If both are null, no adapter is set and the RecyclerView keeps whatever
                // adapter it already had.
                if (mContent.getGoods_list() != null) {
                    recyclerView.setAdapter(new BaseQuickAdapter<Card_showStyleResponse.DataBean.GoodsListBean, BaseViewHolder>(R.layout.item_goods_tj, mContent.getGoods_list()) {
                        @Override
                        protected void convert(BaseViewHolder helper, Card_showStyleResponse.DataBean.GoodsListBean item) {
                            helper.setText(R.id.name, item.getGoods_name());
                            ImageView goodsIg = helper.getView(R.id.imageGoods);
                            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                                    .loadImage(mContext, ImageConfigImpl
                                            .builder()
                                            .url(item.getGoods_thumb())
                                            .isCenterCrop(true)
                                            .placeholder(R.drawable.image_empty00)
                                            .imageView(goodsIg)
                                            .build());
                        }
                    });
                } else if (mContent.getColleague_list() != null) {
                    recyclerView.setAdapter(new BaseQuickAdapter<Card_showStyleResponse.DataBean.ColleagueListBean, BaseViewHolder>(R.layout.item_colleague, mContent.getColleague_list()) {
                        @Override
                        protected void convert(BaseViewHolder helper, Card_showStyleResponse.DataBean.ColleagueListBean item) {
                            helper.setText(R.id.tvNmae, item.getName());
                            helper.setText(R.id.tvTitle, item.getPosition());
                            ImageView mImageView = helper.getView(R.id.ivAvatar);
                            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                                    .loadImage(mContext, ImageConfigImpl
                                            .builder()
                                            .url(item.getPic())
                                            .isCenterCrop(true)
                                            .placeholder(R.drawable.image_empty00)
                                            .imageView(mImageView)
                                            .build());
                        }
                    });
                }
                break;
        }
    }

    /**
     * Makes sure ROOT_PATH exists before returning the target file. The name voice.wav is appended
     * directly to ROOT_PATH, so the result depends on ROOT_PATH ending with its own separator.
     */
    private String getVoicePath() {
        File mFileTemp = new File(Constant.FilePath.ROOT_PATH);
        if (!mFileTemp.exists()) {
            mFileTemp.mkdirs();
        }
        return Constant.FilePath.ROOT_PATH + "voice.wav";
    }
}
