/*
 * Fills a task's attachment area from an ObjBean, choosing one of six panels by the type code in
 * pid. updateTaskObjUi first hides every panel, then shows the one that matches. It loads that
 * panel's image through the app's image loader, sets its title text and attaches a click listener
 * that opens the matching screen. Article, goods and activity panels open MyWebViewActivity,
 * posters open EditPosterActivity and dynamics open DynamicDetailTaskinfoActivity. The video panel
 * instead fetches video details from CommonRepository when clicked and starts TCVodPlayerActivity
 * with a one-item list built from the response.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tencent.qcloud.xiaoshipin.mainui.list.TCVideoInfo;
import cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity;
import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.VideodetailsResponse;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GoodsGet;
import cn.zennevan.www.mvp.ui.activity.DynamicDetailTaskinfoActivity;
import cn.zennevan.www.mvp.ui.activity.EditPosterActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 描述 : 任务里面各类obj属性的处理
 */
public class TaskObjUtils {
    /**
     * Type codes compared with the pid argument of updateTaskObjUi. A pid that equals none of
     * these six codes leaves every panel hidden.
     */
    public static String WENZHANG_TYPE = "1";//1文章
    public static String HAIBAO_TYPE = "2";//2海报
    public static String GOODS_TYPE = "3";//3商品
    public static String SUCAI_TYPE = "4";//4动态
    public static String VIDEO_TYPE = "5";//5视频
    public static String TK_TYPE = "8";//8活动

    /**
     * initView must contain all six panel views plus the image and text views of each branch,
     * because findViewById results are used without null checks. mContext and objBean are captured
     * by the click listeners and read again when a click happens.
     */
    public static void updateTaskObjUi(final Context mContext, View initView, String pid, final ObjBean objBean) {
        final RelativeLayout viewArticle = initView.findViewById(R.id.viewArticle);
        final ImageView viewHaibao = initView.findViewById(R.id.viewHaibao);
        RelativeLayout viewGood = initView.findViewById(R.id.viewGood);
        LinearLayout viewDynamic = initView.findViewById(R.id.viewDynamic);
        LinearLayout viewVideo = initView.findViewById(R.id.viewVideo);
        LinearLayout viewTk = initView.findViewById(R.id.viewTk);

        // Every panel is hidden first, so a view filled earlier for another type does not keep its
        // old panel showing next to the new one.
        viewArticle.setVisibility(View.GONE);
        viewHaibao.setVisibility(View.GONE);
        viewGood.setVisibility(View.GONE);
        viewDynamic.setVisibility(View.GONE);
        viewVideo.setVisibility(View.GONE);
        viewTk.setVisibility(View.GONE);

        // equals is called on the constant, so a null pid simply matches nothing instead of
        // throwing.
        if (WENZHANG_TYPE.equals(pid)) {//文章
            viewArticle.setVisibility(View.VISIBLE);
            viewArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, MyWebViewActivity.class);
                    // The int id is turned into a string extra; item_id 42 is sent as "42", and an
                    // unset id as "0".
                    mIntent.putExtra("Web_aid", "" + objBean.getItem_id());
                    mIntent.putExtra("title", "文章详情");
                    mIntent.putExtra("url", objBean.getUrl());
                    mIntent.putExtra("IMAGE_URL", objBean.getImg());
                    mContext.startActivity(mIntent);
                }
            });
            ImageView imageArticle = initView.findViewById(R.id.imageArticle);
            // The cover is loaded center-cropped through the image loader in the app component
            // found from mContext.
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(objBean.getImg()).isCenterCrop(true).imageView(imageArticle).build());
            TextView textArticleTitle = initView.findViewById(R.id.textArticleTitle);
            textArticleTitle.setText(StringPrintUtilsKt.printNoNull(objBean.getTitle()));

        } else if (HAIBAO_TYPE.equals(pid)) {//海报
            // For posters the image itself is both the panel and the clickable view.
            viewHaibao.setVisibility(View.VISIBLE);
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(objBean.getImg()).isCenterCrop(true).imageView(viewHaibao).build());
            viewHaibao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPosterActivity.startEditPosterActivity(mContext, "" + objBean.getItem_id());
                }
            });

        } else if (GOODS_TYPE.equals(pid)) { //商品
            viewGood.setVisibility(View.VISIBLE);

            ImageView imageGood = initView.findViewById(R.id.imageGood);
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(objBean.getImg()).isCenterCrop(true).imageView(imageGood).build());

            TextView textGoodTitle = initView.findViewById(R.id.textGoodTitle);
            textGoodTitle.setText(StringPrintUtilsKt.printNoNull(objBean.getTitle()));

            TextView textGoodPrice = initView.findViewById(R.id.textGoodPrice);
            // The des field is what appears in the price text view of the goods panel.
            textGoodPrice.setText(StringPrintUtilsKt.printNoNull(objBean.getDes()));

            viewGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, MyWebViewActivity.class);
                    mIntent.putExtra("Web_aid", "" + objBean.getItem_id());
                    mIntent.putExtra("title", "商品详情");
                    mIntent.putExtra("url", objBean.getUrl());
                    mIntent.putExtra("IMAGE_URL", objBean.getImg());
                    mContext.startActivity(mIntent);
                }
            });

        } else if (TK_TYPE.equals(pid)) { // 活动
            viewTk.setVisibility(View.VISIBLE);

            ImageView imageTk = initView.findViewById(R.id.imageTk);
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(objBean.getImg()).isCenterCrop(true).imageView(imageTk).build());
            TextView textTk = initView.findViewById(R.id.textTk);
            textTk.setText(StringPrintUtilsKt.printNoNull(objBean.getTitle()));

            // Same extras as the article and goods branches; only the title string differs.
            viewTk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, MyWebViewActivity.class);
                    mIntent.putExtra("Web_aid", "" + objBean.getItem_id());
                    mIntent.putExtra("title", "活动详情");
                    mIntent.putExtra("url", objBean.getUrl());
                    mIntent.putExtra("IMAGE_URL", objBean.getImg());

                    mContext.startActivity(mIntent);
                }
            });

        } else if (SUCAI_TYPE.equals(pid)) {//动态
            viewDynamic.setVisibility(View.VISIBLE);

            ImageView imageDynamic = initView.findViewById(R.id.imageDynamic);
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(objBean.getImg()).isCenterCrop(true).imageView(imageDynamic).build());
            TextView textDynamicTitle = initView.findViewById(R.id.textDynamicTitle);
            textDynamicTitle.setText(StringPrintUtilsKt.printNoNull(objBean.getTitle()));

            viewDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dynamics open a native detail screen by item id rather than a web page.
                    DynamicDetailTaskinfoActivity.Companion.startDynamicDetailActivity(mContext, "" + objBean.getItem_id());

                }
            });

        } else if (VIDEO_TYPE.equals(pid)) {//视频
            viewVideo.setVisibility(View.VISIBLE);

            ImageView imageVideo = initView.findViewById(R.id.imageVideo);
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(objBean.getImg()).isCenterCrop(true).imageView(imageVideo).build());
            TextView textVideoTitle = initView.findViewById(R.id.textVideoTitle);
            textVideoTitle.setText(StringPrintUtilsKt.printNoNull(objBean.getTitle()));

            viewVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // On each click the video details are requested again. The network call
                    // subscribes on the io scheduler and is retried as RetryWithDelay with the
                    // Constant values allows. The later subscribeOn(mainThread) makes
                    // doOnSubscribe run on the main thread, so the dialog can be shown there.
                    // observeOn(mainThread) delivers the result on the main thread, and doFinally
                    // closes the dialog after success, error or disposal.
                    ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
                            .createRepository(CommonRepository.class)
                            .Videodetails("" + objBean.getItem_id())
                            .subscribeOn(Schedulers.io())
                            .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                            .doOnSubscribe(disposable -> {
                                // An empty hint makes the shared LoadingDialog use its default
                                // loading text.
                                LoadingDialog.getInstance().setDialog(mContext, "");
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> LoadingDialog.getInstance().dismissDialog())
                            .subscribe(new ErrorHandleSubscriber<VideodetailsResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                                @Override
                                public void onNext(VideodetailsResponse videodetailsResponse) {
                                    // Any failure while mapping the response, such as a null data
                                    // object, is printed and the player is not started.
                                    try {
                                        ArrayList<TCVideoInfo> arrayList = new ArrayList<>();
                                        VideodetailsResponse.DataBean newData = videodetailsResponse.getData();

                                        TCVideoInfo tcVideoInfo = new TCVideoInfo();
                                        tcVideoInfo.review_status = 1;
                                        tcVideoInfo.userid = "";
                                        tcVideoInfo.groupid = "";
                                        tcVideoInfo.viewerCount = newData.views_num;
                                        tcVideoInfo.likeCount = newData.like_num;
                                        tcVideoInfo.share_num = newData.share_num;
                                        tcVideoInfo.str = newData.str;
                                        // Concatenating with "" turns a null response field into
                                        // the text "null" instead of a null reference.
                                        tcVideoInfo.title = "" + newData.title;
                                        tcVideoInfo.playurl = "" + newData.video;
                                        tcVideoInfo.fileid = "";
                                        tcVideoInfo.nickname = "" + newData.user_name;
                                        tcVideoInfo.user_company_name = "" + newData.user_company_name;
                                        tcVideoInfo.headpic = "" + newData.user_pic;
                                        // The cover and id come from objBean, not from the
                                        // response, so the player shows the same image as the
                                        // panel.
                                        tcVideoInfo.frontcover = "" + objBean.getImg();
                                        tcVideoInfo.location = "";
                                        tcVideoInfo.avatar = "";
                                        tcVideoInfo.createTime = "";
                                        tcVideoInfo.startTime = "";
                                        tcVideoInfo.can_delete = newData.can_delete;
                                        tcVideoInfo.is_boss = newData.is_boss;
                                        tcVideoInfo.id = "" + objBean.getItem_id();

                                        tcVideoInfo.goods_list = new ArrayList<>();
                                        // A null goods_list throws here and is caught on its own,
                                        // so the video still opens with an empty goods list.
                                        try {
                                            for (int i = 0; i < newData.goods_list.size(); i++) {
                                                VideodetailsResponse.DataBean.GoodsListBean childBean = newData.goods_list.get(i);
                                                GoodsGet.DataBean childBean2 = new GoodsGet.DataBean();
                                                childBean2.id = "" + childBean.id;
                                                childBean2.img = childBean.img;
                                                childBean2.title = childBean.title;
                                                childBean2.price = childBean.price;
                                                // The reference value of each goods item is stored
                                                // in img_des.
                                                childBean2.img_des = childBean.reference;
                                                tcVideoInfo.goods_list.add(childBean2);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The player receives a list with this one video, and
                                        // position 0 selects it.
                                        arrayList.add(tcVideoInfo);

                                        Intent mIntent = new Intent(mContext, TCVodPlayerActivity.class);
                                        mIntent.putExtra("txlive_info_list", arrayList);
                                        mIntent.putExtra("txlive_info_position", 0);
                                        mIntent.putExtra("TCLIVE_INFO_cate", "");
                                        mIntent.putExtra("TCLIVE_INFO_sub_cate", "");
                                        mIntent.putExtra("TCLIVE_INFO_sort", "");
                                        mIntent.putExtra("TCLIVE_AUTO_GET_LIST", false);

                                        mContext.startActivity(mIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            });

                }
            });
        }
    }

    /**
     * Holds the fields of a task's attached object. updateTaskObjUi reads title, des, img, url and
     * item_id. jump and url_title are only set and returned here.
     */
    public static class ObjBean {

        private String title;
        private String des;
        private String img;
        private String jump;
        private String url;
        private String url_title;
        /**
         * A primitive int, so an object whose id was never set reports 0.
         */
        private int item_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }
    }
}
