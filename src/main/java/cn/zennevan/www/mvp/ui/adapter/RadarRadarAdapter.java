/*
 * Binds each radar entry in a RecyclerView list. Each row shows the visitor's name, avatar, time,
 * description, sex icon, node tag and customer status, and the call and message actions are dimmed
 * when the mobile number or IM id is empty. Each row also builds a nested vertical list of
 * DesInfoData timeline rows from the entry's getData(). Each timeline row is drawn as a day
 * header, a content row or a boundary row according to its style, and is coloured by is_before.
 * Row-level buttons are registered as child clicks for the hosting screen. Taps in the nested list
 * are handled here: the last nested row opens visitor or customer details, and the other rows
 * follow their jump_type to a video player, a web page or an article log. Expand and collapse
 * state lives only in view visibilities, which each bind sets again from the data.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tencent.qcloud.xiaoshipin.mainui.list.TCVideoInfo;
import cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity;
import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.VideoshareDetailsResponse;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.DesInfoData;
import cn.zennevan.www.mvp.model.entity.GoodsGet;
import cn.zennevan.www.mvp.model.entity.Radar;
import cn.zennevan.www.mvp.ui.activity.CustomerDetailsActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.ReadlogActivity;
import cn.zennevan.www.mvp.ui.activity.VisitorDetailsActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The class declares no fields, so per-row state is captured in the listeners built during each
 * bind.
 */
public class RadarRadarAdapter extends BaseQuickAdapter<Radar.DataBean, BaseViewHolder> {
    /**
     * The layout resource is inflated for each outer row, and data is the list that getItem later
     * reads from in the nested click handler.
     */
    public RadarRadarAdapter(int layoutResId, List<Radar.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Radar.DataBean item) {
        // One less than the holder's adapter position, fixed when the row binds and read later by
        // the nested click handler through getItem. For example, a holder at adapter position 3
        // resolves to getItem(2), and a negative value makes those clicks show a toast instead of
        // navigating.
        final int adapterPosition = helper.getAdapterPosition() - 1;
        // These ids get no handler here; BaseQuickAdapter forwards their clicks to the item-child
        // click listener set on this adapter.
        helper.addOnClickListener(
                R.id.textDes, R.id.viewGenJ,
                R.id.viewSendMsg, R.id.viewCall, R.id.viewFZ,
                R.id.item_radar_radar_radar_card_iv,
                R.id.textGod);
        ImageView imageIcon = helper.getView(R.id.imageIcon);
        // listDes and line_stroke are captured as final because the retract listener toggles them
        // after the bind has finished.
        final RecyclerView listDes = helper.getView(R.id.listDes);
        final View line_stroke = helper.getView(R.id.line_stroke);
        // The nickname is shortened by subStrAddEnd with a limit of 10 before display.
        helper.setText(R.id.textName, ProjectTextSpanUtils.subStrAddEnd(item.getNickName(), 10));
        helper.setText(R.id.textAddCompany, item.getCreate_time());
        helper.setText(R.id.textDes, item.getDes());

        // The more section is shown only when the node text is non-empty, which matches the
        // textNodes rule further down.
        helper.setGone(R.id.moreLL, !TextUtils.isEmpty(item.getNodes()));

        ImageView callIv = helper.getView(R.id.callIv);
        TextView callTv = helper.getView(R.id.callTv);
        // An empty mobile number greys the call icon with a #999999 SRC_ATOP filter and a lighter
        // label. The else branch must clear the filter, because a recycled view keeps the previous
        // row's tint.
        if (StringUtils.isEmpty(item.getMobile())) {
            callIv.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
            callTv.setTextColor(Color.parseColor("#C8C8C8"));
        } else {
            callIv.clearColorFilter();
            callTv.setTextColor(Color.parseColor("#333333"));
        }

        ImageView messageIv = helper.getView(R.id.messageIv);
        TextView messageTv = helper.getView(R.id.messageTv);
        // The same greying rule is used for the message action, keyed on the IM id instead of the
        // mobile number.
        if (StringUtils.isEmpty(item.getIm_id())) {
            messageIv.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
            messageTv.setTextColor(Color.parseColor("#C8C8C8"));
        } else {
            messageIv.clearColorFilter();
            messageTv.setTextColor(Color.parseColor("#333333"));
        }

        ImageView imageSex = helper.getView(R.id.imageSex);
        TextView textNodes = helper.getView(R.id.textNodes);
        LinearLayout topnameLL = helper.getView(R.id.topnameLL);
        imageSex.getWidth();
        textNodes.getWidth();
        topnameLL.getWidth();
        // BaseViewHolder.setVisible switches between VISIBLE and INVISIBLE, so an empty node tag
        // still keeps its space in the layout.
        if (!TextUtils.isEmpty(item.getNodes())) {
            helper.setText(R.id.textNodes, StringPrintUtilsKt.printNoNull(item.getNodes()));
            helper.setVisible(R.id.textNodes, true);
        } else {
            helper.setVisible(R.id.textNodes, false);
        }
        // Sex values 1 and 2 pick the two icons; any other value, 0 included, makes the icon
        // invisible while keeping its space.
        if (item.getSex() == 1) {
            helper.setVisible(R.id.imageSex, true);
            helper.setImageResource(R.id.imageSex, R.drawable.radar_radar_image07);
        } else if (item.getSex() == 2) {
            helper.setVisible(R.id.imageSex, true);
            helper.setImageResource(R.id.imageSex, R.drawable.radar_sex_woman);
        } else {
            helper.setVisible(R.id.imageSex, false);
        }


        // The avatar is loaded centre-cropped and circular through the app component's image
        // loader, with fill_info_header shown until it arrives.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder()
                .url(item.getImg())
                .isCenterCrop(true)
                .isCircle(true)
                .placeholder(R.drawable.fill_info_header)
                .imageView(imageIcon)
                .build());
        // Tapping this button hides it and reveals linearLayoutCompat in its place.
        helper.setOnClickListener(R.id.item_radar_radar_call_it, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.setVisible(R.id.item_radar_radar_call_it, false);
                helper.setVisible(R.id.linearLayoutCompat, true);
            }
        });
        // is_god 0 gets the image06 background, the textNineteen colour and the first label; any
        // other value gets image05, textSixteen and the second label. The same flag later decides
        // between visitor and customer details in the nested click handler.
        if (item.getIs_god() == 0) {
            helper.setBackgroundRes(R.id.textGod, R.drawable.radar_radar_image06);
            helper.setTextColor(R.id.textGod, ContextCompat.getColor(mContext, R.color.textNineteen));
            helper.setText(R.id.textGod,"转为客户");
        } else {
            helper.setBackgroundRes(R.id.textGod, R.drawable.radar_radar_image05);
            helper.setTextColor(R.id.textGod, ContextCompat.getColor(mContext, R.color.textSixteen));
            helper.setText(R.id.textGod,"客户");
        }


        // Tapping the retract row when the list is visible collapses the nested list and the
        // dashed line and also hides the retract row itself. The expand branch restores the list
        // and the line but leaves the retract row's visibility unchanged.
        helper.setOnClickListener(R.id.item_radar_radar_retract_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the interaction list and its dashed line
                if (listDes.getVisibility() == View.VISIBLE) {
                    listDes.setVisibility(View.GONE);
                    line_stroke.setVisibility(View.GONE);
                    helper.setGone(R.id.item_radar_radar_retract_ll, false);
                } else {
                    listDes.setVisibility(View.VISIBLE);
                    line_stroke.setVisibility(View.VISIBLE);
                    LogUtils.e("显示虚线");
                }


            }
        });


        // Each bind builds a new layout manager and adapter for the nested list from
        // item.getData(). An empty list instead hides the list, the line and the retract row, so a
        // recycled view shows no stale rows.
        boolean hasData = item.getData().size() > 0;
        if (hasData) {
            line_stroke.setVisibility(View.VISIBLE);
            listDes.setVisibility(View.VISIBLE);

            LogUtils.e("显示虚线");
            helper.setGone(R.id.item_radar_radar_retract_ll, true);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            listDes.setLayoutManager(manager);
            // Anonymous adapter for timeline rows; it reads the outer item through the closure to
            // recognise the last row.
            BaseQuickAdapter<DesInfoData, BaseViewHolder> quickAdapter = new BaseQuickAdapter<DesInfoData, BaseViewHolder>(R.layout.item_interaction, item.getData()) {

                @Override
                protected void convert(BaseViewHolder helper, DesInfoData data) {
                    // All three sections start gone so a recycled row shows only the one chosen by
                    // style below. A style other than 1, 2 or 3 leaves the row blank.
                    helper.setGone(R.id.viewDay, false);
                    helper.setGone(R.id.viewInfo, false);
                    helper.setGone(R.id.jiaojieLL, false);

                    TextView textDay = helper.getView(R.id.textDay);
                    ImageView textDayIconIv = helper.getView(R.id.textDayIconIv);
                    ImageView day_line00Iv = helper.getView(R.id.day_line00);

                    //交界
                    ImageView jiaojieIv = helper.getView(R.id.jiaojieIv);
                    ImageView jiaojie_line000 = helper.getView(R.id.jiaojie_line000);
                    ImageView jiaojie_center_iv = helper.getView(R.id.jiaojie_center_iv);
                    TextView jiaojie_textTitle = helper.getView(R.id.jiaojie_textTitle);
                    TextView jiaojie_moreTitle = helper.getView(R.id.jiaojie_moreTitle);
                    ImageView jiaojie_line01 = helper.getView(R.id.jiaojie_line01);

                    //内容
                    TextView content_textTime = helper.getView(R.id.content_textTime);
                    ImageView content_line000 = helper.getView(R.id.content_line000);
                    ImageView content_center_iv = helper.getView(R.id.content_center_iv);
                    TextView content_textTitle = helper.getView(R.id.content_textTitle);
                    ImageView content_line01Iv = helper.getView(R.id.content_line01);
                    LinearLayout moreLL = helper.getView(R.id.moreLL);

                    // colorStr4 is the highlight colour used for the bold keyword. Color values 1,
                    // 2 and 3 map to #000000, #26A51C and #F2F2F2, and any other value keeps
                    // #000000.
                    String colorStr = "#000000";
                    String colorStr4 = "#000000";
                    if (data.getColor() == 1) {
                        colorStr = "#000000";
                        colorStr4 = colorStr;
                    } else if (data.getColor() == 2) {
                        colorStr = "#26A51C";
                        colorStr4 = colorStr;
                    } else if (data.getColor() == 3) {
                        colorStr = "#F2F2F2";
                        colorStr4 = colorStr;
                    }
                    helper.setGone(R.id.viewDay, false);
                    helper.setGone(R.id.viewInfo, false);
                    helper.setGone(R.id.jiaojieLL, false);
                    // Style 1 shows the day header with the title, style 2 shows the content row
                    // with time and title, and style 3 shows the boundary row with only its title.
                    if (data.getStyle() == 1) {
                        helper.setGone(R.id.viewDay, true);
                        helper.setGone(R.id.viewInfo, false);
                        helper.setGone(R.id.jiaojieLL, false);
                        helper.setText(R.id.textDay, data.getTitle());
                    } else if (data.getStyle() == 2) {
                        helper.setGone(R.id.viewDay, false);
                        helper.setGone(R.id.viewInfo, true);
                        helper.setGone(R.id.jiaojieLL, false);
                        content_textTime.setText("" + data.getCreate_time());
                        content_textTitle.setText(data.getTitle());
                        // The last "查看更多" entry is shown as the "more" row instead of a title
                        if ("查看更多".equals(data.getTitle()) && helper.getAdapterPosition() == item.getData().size() - 1) {
                            content_textTitle.setVisibility(View.GONE);
                            moreLL.setVisibility(View.VISIBLE);
                        } else {
                            moreLL.setVisibility(View.GONE);
                            content_textTitle.setVisibility(View.VISIBLE);
                        }
                    } else if (data.getStyle() == 3) {
                        helper.setGone(R.id.viewDay, false);
                        helper.setGone(R.id.viewInfo, false);
                        helper.setGone(R.id.jiaojieLL, true);
                        jiaojie_textTitle.setText("" + data.getTitle());
                    }
                    //颜色
                    content_textTitle.setTextColor(Color.parseColor("#999999"));
                    // When getText() is non-empty, each occurrence of it in the title is wrapped
                    // in bold font tags of colorStr4 and rendered with Html.fromHtml. For example,
                    // the title "Viewed card" with text "card" and color 2 becomes Viewed <b><font
                    // color=#26A51C>card</font></b>. A null title throws inside the try, and the
                    // plain title set earlier stays.
                    if (!StringUtils.isEmpty(data.getText())) {
                        String title = data.getTitle();
                        try {
                            content_textTitle.setText(Html.fromHtml(title.replace(data.getText(), "<b><font color=" + colorStr4 + ">" + data.getText() + "</font></b>")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }



                    // is_before 1 greys each line, dot and label with #aaaaaa, and it also resets
                    // the title to plain text, which drops the highlight applied above. Otherwise
                    // the green styling is applied, which a recycled row needs after showing a
                    // grey one.
                    if (data.getIs_before() == 1) {
                        textDay.setBackgroundResource(R.drawable.shape_gray_f2f2_19dp);
                        textDayIconIv.setColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
                        day_line00Iv.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        jiaojie_line000.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        jiaojie_line01.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        content_textTime.setTextColor(Color.parseColor("#aaaaaa"));
                        content_line000.setBackgroundColor(Color.parseColor("#aaaaaa"));
                        content_center_iv.setBackgroundResource(R.drawable.shape_gray_dot);
                        content_textTitle.setText(data.getTitle());
                        content_textTitle.setTextColor(Color.parseColor("#aaaaaa"));
                        content_line01Iv.setBackgroundColor(Color.parseColor("#aaaaaa"));
                    } else {
                        textDay.setBackgroundResource(R.drawable.button_green_13dp);
                        textDayIconIv.clearColorFilter();
                        day_line00Iv.setBackgroundColor(Color.parseColor("#D6E7D3"));
                        jiaojie_line000.setBackgroundColor(Color.parseColor("#D6E7D3"));
                        jiaojie_line01.setBackgroundColor(Color.parseColor("#D6E7D3"));
                        content_textTime.setTextColor(Color.parseColor("#999999"));
                        content_line000.setBackgroundColor(Color.parseColor("#D6E7D3"));
                        content_center_iv.setBackgroundResource(R.drawable.shape_green_dot);
                        content_line01Iv.setBackgroundColor(Color.parseColor("#D6E7D3"));
                    }

                }
            };
            // position is the index within item.getData() and is compared with the nested
            // adapter's data size.
            quickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // adapterPosition comes from the outer bind; a negative value only shows the
                    // data error toast.
                    if (adapterPosition >= 0) {
                        // The last nested row opens the outer entry's details before any jump_type
                        // is read: visitor details when is_god is 0, customer details otherwise.
                        // For example, with 5 rows, position 4 navigates here and positions 0 to 3
                        // fall through to the switch.
                        if (position == adapter.getData().size() - 1) {
                            if (getItem(adapterPosition).getIs_god() == 0) {
                                VisitorDetailsActivity.startVisitorDetailsActivity(mContext, getItem(adapterPosition).getId());
                            } else {
                                CustomerDetailsActivity.startCustomerDetailsActivity(mContext, getItem(adapterPosition).getId());
                            }
                            return;
                        }
                        // This local shadows the outer Radar item, so from here on item is the
                        // clicked timeline row.
                        DesInfoData item = (DesInfoData) quickAdapter.getData().get(position);
                        // Jump types 2 and 4 both open the web view with the row's URL and title,
                        // and type 3 opens the read log with getOther() as its id. Type 1 fetches
                        // video details first, and any other value does nothing.
                        switch (item.getJump_type() ) {
                            case 1:
                                // The request runs on the io scheduler, because the first
                                // subscribeOn decides the source's thread. The later main-thread
                                // subscribeOn makes doOnSubscribe show the loading dialog on the
                                // UI thread. Failures are retried through RetryWithDelay with the
                                // Constant limits, doFinally dismisses the dialog after success,
                                // error or disposal, and remaining errors go to the app's
                                // RxErrorHandler.
                                ArtUtils.obtainAppComponentFromContext(mContext)
                                        .repositoryManager()
                                        .createRepository(CommonRepository.class)
                                        .VideoshareDetails(""+item.getOther())
                                        .subscribeOn(Schedulers.io())
                                        .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                                        .doOnSubscribe(disposable -> LoadingDialog.getInstance().setDialog(mContext, ""))
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doFinally(
                                                () -> LoadingDialog.getInstance().dismissDialog()
                                        )
                                        .subscribe(new ErrorHandleSubscriber<VideoshareDetailsResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                                            @Override
                                            public void onNext(VideoshareDetailsResponse response) {
                                                try {
                                                    // Builds a one-element video list from the response
                                                    // so the player opens on this video alone. Fields
                                                    // the response does not supply are set to empty
                                                    // strings.
                                                    ArrayList<TCVideoInfo> teacherHeaderList_mClassInfoList = new ArrayList<>();
                                                    VideoshareDetailsResponse.DataBean bean = response.getData();
                                                    TCVideoInfo teacherHeaderList_mClassInfo = new TCVideoInfo();
                                                    teacherHeaderList_mClassInfo.review_status = 1;
                                                    teacherHeaderList_mClassInfo.userid = "";
                                                    teacherHeaderList_mClassInfo.groupid = "";
                                                    teacherHeaderList_mClassInfo.viewerCount = bean.views_num;
                                                    teacherHeaderList_mClassInfo.likeCount = bean.like_num;
                                                    teacherHeaderList_mClassInfo.share_num = bean.share_num;
                                                    teacherHeaderList_mClassInfo.str = bean.str;
                                                    teacherHeaderList_mClassInfo.title = "" + bean.title;
                                                    teacherHeaderList_mClassInfo.playurl = "" + bean.video;
                                                    teacherHeaderList_mClassInfo.fileid = "";
                                                    teacherHeaderList_mClassInfo.nickname = "" + bean.user_name;
                                                    teacherHeaderList_mClassInfo.user_company_name = "" + bean.user_company_name;
                                                    teacherHeaderList_mClassInfo.headpic = "" + bean.user_pic;
                                                    teacherHeaderList_mClassInfo.frontcover = "";
                                                    teacherHeaderList_mClassInfo.location = "";
                                                    teacherHeaderList_mClassInfo.avatar = "";
                                                    teacherHeaderList_mClassInfo.createTime = "";
                                                    teacherHeaderList_mClassInfo.startTime = "";
                                                    teacherHeaderList_mClassInfo.can_delete = bean.can_delete;
                                                    teacherHeaderList_mClassInfo.is_boss = bean.is_boss;
                                                    // The video id comes from the clicked row's item_id
                                                    // rather than from the response.
                                                    teacherHeaderList_mClassInfo.id = "" + item.getItem_id();
                                                    teacherHeaderList_mClassInfo.goods_list = new ArrayList<>();
                                                    // The inner try stops a failing goods conversion
                                                    // from aborting the launch; goods added before the
                                                    // failure stay, and if none were added the video
                                                    // opens with an empty goods_list.
                                                    try {


                                                        for (int i = 0; i < bean.goods_list.size(); i++) {
                                                            VideoshareDetailsResponse.DataBean.GoodsListBean goodsList = bean.goods_list.get(i);
                                                            GoodsGet.DataBean iiddddd = new GoodsGet.DataBean();
                                                            iiddddd.id = "" + goodsList.id;
                                                            iiddddd.img = goodsList.img;
                                                            iiddddd.title = goodsList.title;
                                                            iiddddd.price = goodsList.price;
                                                            // The goods entry's reference field is carried over
                                                            // as img_des.
                                                            iiddddd.img_des = goodsList.reference;
                                                            teacherHeaderList_mClassInfo.goods_list.add(iiddddd);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    teacherHeaderList_mClassInfoList.add(teacherHeaderList_mClassInfo);
                                                    // Position 0 points at the single entry. The
                                                    // category, sub-category and sort extras are empty,
                                                    // and automatic list fetching is passed as false.
                                                    Intent intent = new Intent(mContext, TCVodPlayerActivity.class);
                                                    intent.putExtra("txlive_info_list", teacherHeaderList_mClassInfoList);
                                                    intent.putExtra("txlive_info_position", 0);
                                                    intent.putExtra("TCLIVE_INFO_cate", "");
                                                    intent.putExtra("TCLIVE_INFO_sub_cate", "");
                                                    intent.putExtra("TCLIVE_INFO_sort", "");
                                                    intent.putExtra("TCLIVE_AUTO_GET_LIST", false);
                                                    mContext.startActivity(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                break;
                            case 2:
                                MyWebViewActivity.startMyWebViewActivity(mContext, item.getUrl_title(), item.getUrl());
                                break;
                            case 3:
                                ReadlogActivity.Companion.startReadlogActivity(mContext, "" + item.getOther(), "", "文章详情", item.getUrl());
                                break;
                            case 4:
                                MyWebViewActivity.startMyWebViewActivity(mContext, item.getUrl_title(), item.getUrl());
                                break;
                        }
                    } else {
                        ToastUtils.showShort("数据错误");
                    }
                }
            });
            // Each bind attaches a new adapter, which replaces whatever adapter this recycled view
            // held for a previous row.
            listDes.setAdapter(quickAdapter);
        } else {
            line_stroke.setVisibility(View.GONE);
            listDes.setVisibility(View.GONE);
            helper.setGone(R.id.item_radar_radar_retract_ll, false);
        }

    }
}
