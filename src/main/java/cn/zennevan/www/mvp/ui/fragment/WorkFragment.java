/*
 * Shows the work home screen and keeps it in step with a Job object loaded through WorkPresenter.
 * A pull-to-refresh, each onResume and two EventBus events call onRefresh, which asks the
 * presenter for the job. handleMessage then passes the Job to initHeader. initHeader fills the
 * statistics and article banners, the poster and video rows, the nine top tabs and the task grid.
 * It also posts a sticky WorkFragmentNotificEvent, which receiveWorkFragmentNotificEvent turns
 * into the six badge labels. Taps route through topTabJump or the grid listener to other
 * activities, some of them gated by ProjectSPUtils.getIsV().
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tencent.qcloud.xiaoshipin.mainui.list.TCVideoInfo;
import cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity;
import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.dialogs.PopwindowWork;
import cn.zennevan.www.app.dialogs.PosterShowDialog;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.VideodetailsResponse;
import cn.zennevan.www.app.utils.DropIndicator;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.app.utils.StartSnapHelper;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.app.view.GridView4ScrollView;
import cn.zennevan.www.app.view.WorkArticleBannerView;
import cn.zennevan.www.app.view.WorkStatisticsBannerView;
import cn.zennevan.www.event.noticeevent.WorkFragmentNotificEvent;
import cn.zennevan.www.event.noticeevent.WorkFragmentRefreshEvent;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.ScanCodeModel;
import cn.zennevan.www.mvp.model.entity.GoodsGet;
import cn.zennevan.www.mvp.model.entity.Job;
import cn.zennevan.www.mvp.presenter.WorkPresenter;
import cn.zennevan.www.mvp.ui.activity.ArticleActivity;
import cn.zennevan.www.mvp.ui.activity.BrochureIndexListActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicMaterialActivity;
import cn.zennevan.www.mvp.ui.activity.EditPosterActivity;
import cn.zennevan.www.mvp.ui.activity.FormMainActivity;
import cn.zennevan.www.mvp.ui.activity.GoodsListActivity;
import cn.zennevan.www.mvp.ui.activity.LiveIndexActivity;
import cn.zennevan.www.mvp.ui.activity.MainPosterActivity;
import cn.zennevan.www.mvp.ui.activity.MemoActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity;
import cn.zennevan.www.mvp.ui.activity.TaskActivity;
import cn.zennevan.www.mvp.ui.activity.TokerEventActivity;
import cn.zennevan.www.mvp.ui.activity.TuokeVerificationActivity;
import cn.zennevan.www.mvp.ui.activity.VideoIndexActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkFragment extends BaseFragment<WorkPresenter> implements IView, SimpleImmersionOwner, SwipeRefreshLayout.OnRefreshListener {

    public int CAMERA = 10001;
    /**
     * Request code that onActivityResult matches before it hands a scan result to the presenter.
     */
    public int EWM = 10003;
    /**
     * Backing list of the task grid adapter. initHeader clears and refills it on each load, and
     * the grid click listener reads it by row position, so row index and list index always match.
     */
    private List<Job.BossTabBean> bossTabBeans = new ArrayList<>();

    /**
     * These six badge labels are bound by ButterKnife. Only receiveWorkFragmentNotificEvent shows,
     * hides or sets them.
     */
    @BindView(R.id.shipingtips)
    public TextView shiping_tip;
    @BindView(R.id.shucaitips)
    public TextView shucai_tip;
    @BindView(R.id.shangpintips)
    public TextView shangpin_tip;
    @BindView(R.id.haibaotips)
    public TextView haibao_tip;
    @BindView(R.id.tuoketips)
    public TextView tuoke_tip;
    @BindView(R.id.wenzhangtitletips)
    public TextView wenzhang_tip;

    private TextView renwu_tip;

    /**
     * Root view is kept across initView calls so the same layout and its listeners are reused when
     * the fragment's view is rebuilt.
     */
    private View mInflate;
    /**
     * Replaced on each initView bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.viewBar)
    public View viewBar;

    private TextView textTitle,textDes;
    GridView4ScrollView gridTask;
    FlexboxLayout gridTool;
    @BindView(R.id.swipe_layout)
    public SwipeRefreshLayout swipeLayout;
    private int scrollY = 0;
    /**
     * Copied from Job.getIs_boss() in initHeader. The value 1 selects the boss icon, boss task
     * list and boss URL; any other value selects the non-boss variants.
     */
    private int isBoss = 0;
    ImageView imageEdit;
    /**
     * banner shows the two StatisticsBannerBean pages; banner_article shows the job's article
     * list.
     */
    ConvenientBanner banner, banner_article;
    boolean isVideoRvAttach = false;
    /**
     * Passed as the second argument of mPresenter.getJob. It is true after onResume and the sticky
     * refresh event, and false after a JOB_REFRESH event.
     */
    boolean isShow = true;
    /**
     * Slot i shows the image and name of getGetTab().get(i), so the slot order must follow the
     * server's tab order.
     */
    ImageView[] tabImageViews = new ImageView[9];
    TextView[] tabTextViews = new TextView[9];
    RecyclerView poster_rv;
    RecyclerView recyVideo;
    /**
     * Created in initView and handed to PosterShowDialog when initHeader shows an alert.
     */
    Handler handler;

    /**
     * 数据统计
     */
    List<StatisticsBannerBean> bannerBeans = new ArrayList<>();

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Handler() binds to the looper of the calling thread, which here is the thread creating
        // the view.
        handler = new Handler();
        // Inflate only on the first call; later calls return the cached layout.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_work, container, false);
        }
        // The cached view may still sit in the previous container. Adding a view that already has
        // a parent throws IllegalStateException, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initImmersionBar() {

        ImmersionBar
                .with(this)
                .statusBarView(viewBar)
                .statusBarDarkFont(true, 0.2f)
                .init();

        viewBar.setBackgroundColor(Color.parseColor("#F6F7FB"));

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Listeners and view lookups must be in place before any Job arrives, because initHeader
        // writes into these fields.
        initHeadView();
        // Setting refreshing from code does not call onRefresh, so this only shows the spinner.
        // The data request comes from onResume, and hideLoading stops the spinner.
        swipeLayout.setRefreshing(true);
    }


    //首页的下拉刷新
    private void initHeadView() {
        //添加下拉刷新的监听
        swipeLayout.setOnRefreshListener(this);
        //下拉刷新的小圆圈的颜色
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.textSeven));
        //设置动画距离顶部的位置
        swipeLayout.setProgressViewOffset(true, 30, 220);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        // Slot 1 uses the "_10" ids while slots 2 to 8 use matching numbers, so the array index
        // lines up with the tab list index rather than with the id suffix.
        tabImageViews[0] = mInflate.findViewById(R.id.workTopLL_iv_1);
        tabImageViews[1] = mInflate.findViewById(R.id.workTopLL_iv_10);
        tabImageViews[2] = mInflate.findViewById(R.id.workTopLL_iv_2);
        tabImageViews[3] = mInflate.findViewById(R.id.workTopLL_iv_3);
        tabImageViews[4] = mInflate.findViewById(R.id.workTopLL_iv_4);
        tabImageViews[5] = mInflate.findViewById(R.id.workTopLL_iv_5);
        tabImageViews[6] = mInflate.findViewById(R.id.workTopLL_iv_6);
        tabImageViews[7] = mInflate.findViewById(R.id.workTopLL_iv_7);
        tabImageViews[8] = mInflate.findViewById(R.id.workTopLL_iv_8);

        tabTextViews[0] = mInflate.findViewById(R.id.workTopLL_tv_1);
        tabTextViews[1] = mInflate.findViewById(R.id.workTopLL_tv_10);
        tabTextViews[2] = mInflate.findViewById(R.id.workTopLL_tv_2);
        tabTextViews[3] = mInflate.findViewById(R.id.workTopLL_tv_3);
        tabTextViews[4] = mInflate.findViewById(R.id.workTopLL_tv_4);
        tabTextViews[5] = mInflate.findViewById(R.id.workTopLL_tv_5);
        tabTextViews[6] = mInflate.findViewById(R.id.workTopLL_tv_6);
        tabTextViews[7] = mInflate.findViewById(R.id.workTopLL_tv_7);
        tabTextViews[8] = mInflate.findViewById(R.id.workTopLL_tv_8);

        banner = mInflate.findViewById(R.id.banner);
        banner_article = mInflate.findViewById(R.id.banner_article);
        poster_rv = mInflate.findViewById(R.id.poster_rv);
        recyVideo = mInflate.findViewById(R.id.recyVideo);
        StartSnapHelper startSnapHelper = new StartSnapHelper();
        // The cached layout keeps its RecyclerView across view rebuilds, so the indicator
        // decoration is added only when none is present; otherwise each rebuild would stack
        // another one.
        if (recyVideo.getItemDecorationCount() == 0) {
            recyVideo.addItemDecoration(new DropIndicator());
        }


        // Attach failures are printed and skipped so the lookups and click listeners below are
        // still set up.
        try {
            startSnapHelper.attachToRecyclerView(recyVideo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageEdit = mInflate.findViewById(R.id.imageEdit);
        gridTask = mInflate.findViewById(R.id.gridTask);
        gridTool = mInflate.findViewById(R.id.gridTool);
        textTitle = mInflate.findViewById(R.id.textTitle);
        textDes = mInflate.findViewById(R.id.textDes);


        // Slot 0 and slots 2 to 8 defer to topTabJump, which decides the target from the server's
        // jump code for that index.
        mInflate.findViewById(R.id.workTopLL_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topTabJump(0);
            }
        });

        // Slot 1 always opens TokerEventActivity, whatever jump code the server sends for tab
        // index 1.
        mInflate.findViewById(R.id.workTopLL_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TokerEventActivity.class);
                startActivity(intent);
            }
        });

        mInflate.findViewById(R.id.workTopLL_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topTabJump(2);
            }
        });

        mInflate.findViewById(R.id.workTopLL_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topTabJump(3);
            }
        });

        mInflate.findViewById(R.id.workTopLL_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topTabJump(4);
            }
        });

        mInflate.findViewById(R.id.workTopLL_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topTabJump(5);
            }
        });

        mInflate.findViewById(R.id.workTopLL_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topTabJump(6);
            }
        });

        mInflate.findViewById(R.id.workTopLL_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topTabJump(7);
            }
        });


        mInflate.findViewById(R.id.workTopLL_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topTabJump(8);
            }
        });

        // The three "more" links open the full article picker, video index and poster lists.
        mInflate.findViewById(R.id.more_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleActivity.startChooseArticleActivity(mContext, 1);
            }
        });

        mInflate.findViewById(R.id.more_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), VideoIndexActivity.class));
            }
        });

        mInflate.findViewById(R.id.more_poster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainPosterActivity.startMainPosterActivity(mContext);
            }
        });

        // Opens PopwindowWork as a shadowed popup anchored to the edit icon, shifted up by 10.
        imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopwindowWork popwindowWork = new PopwindowWork(WorkFragment.this);
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .offsetY(-10)
                        // 设置弹窗动画
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .atView(imageEdit)
                        .asCustom(popwindowWork)
                        .show();
            }
        });
    }

    /**
     * Maps a top tab to a screen in two steps: the tab's jump string picks an int, and the int
     * picks the activity. For example, index 3 with jump "sp" gives 3 and opens
     * VideoIndexActivity. Any failure is printed and the tap does nothing.
     */
    void topTabJump(int index) {
        try {
            // Before the first load curjob is null, and a tab list shorter than index+1 throws
            // IndexOutOfBounds; both land in the catch below, so the tap is silently ignored.
            Job.GetTabBean getTabBean = curjob.getGetTab().get(index);
            // -1 stays when the jump code matches no case, and the second switch then shows the
            // "no jump" toast.
            int jump = -1/*不跳转*/;
            LogUtils.e("getTabBean.getJump():" + getTabBean.getJump());
            // A null jump string makes the String switch throw NullPointerException, which the
            // outer catch swallows without any toast.
            switch (getTabBean.getJump()) {
                case "hkwk": {
                    //jump: hkhb 华刻海报
                    //jump: sp 视频
                    //jump: hkwk 文稿
                    //jump: dtsc 动态素材
                    //jump: bwtx 备忘提醒
                    //jump: xcc 产品手册
                    //jump: zptg 商品推广
                    //jump: bd 表单
                    //jump: zb 直播
                    jump = 0;
                    break;
                }
                case "hkhb": {
                    jump = 1;
                    break;
                }
                case "zptg": {
                    jump = 2;
                    break;
                }
                case "sp": {
                    jump = 3;
                    break;
                }
                case "dtsc": {
                    jump = 4;
                    break;
                }
                case "bwtx": {
                    jump = 5;
                    break;
                }
                case "xcc": {
                    jump = 6;
                    break;
                }
                case "bd": {
                    jump = 7;
                    break;
                }
                case "zb": {
                    jump = 8;
                    break;
                }
            }
            switch (jump) {
                case 0: {
                    //华刻文稿
                    ArticleActivity.startArticleActivity(mContext);
                    break;
                }
                case 1: {
                    // 华刻海报
                    MainPosterActivity.startMainPosterActivity(mContext);
                    break;
                }
                case 2: {
                    //商品推广
                    if (!ProjectSPUtils.getIsV()) {
                        ProjectUtils.showRenZhengDialg(getActivity());
                        return;
                    }
                    GoodsListActivity.startGoodsListActivity(mContext);
                    break;
                }
                case 3: {
                    //视频推广
                    startActivity(new Intent(getActivity(), VideoIndexActivity.class));
                    break;
                }
                case 4: {
                    //动态素材
                    if (!ProjectSPUtils.getIsV()) {
                        ProjectUtils.showRenZhengDialg(getActivity());
                        return;
                    }
                    DynamicMaterialActivity.startDynamicActivity(mContext, false, "");
                    break;
                }
                case 5: {
                    //备忘提醒
                    MemoActivity.Companion.startMemoActivity(getContext());
                    break;
                }
                case 6: {
                    //产品手册
                    if (!ProjectSPUtils.getIsV()) {
                        ProjectUtils.showRenZhengDialg(getActivity());
                        return;
                    }
                    BrochureIndexListActivity.Companion.starBrochureIndexListActivity(mContext);
                    break;
                }
                case 7: {
                    //表单获客
                    FormMainActivity.Companion.startFormMainActivity(getActivity());
                    break;
                }
                case 8: {
                    //直播素材
                    if (!ProjectSPUtils.getIsV()) {
                        ProjectUtils.showRenZhengDialg(getActivity());
                        return;
                    }
                    LiveIndexActivity.Companion.startLiveIndexActivity(mContext);
                    break;
                }
                // Reached for -1, so unknown jump codes give a toast instead of doing nothing.
                default: {
                    ToastUtils.showShort("暂无跳转");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last Job passed to initHeader. It is null until the first successful load and is read by
     * topTabJump on each tap.
     */
    Job curjob;

    /**
     * Rebuilds every section of the screen from one Job, replacing adapters and pages rather than
     * updating them. Sections fed by lists guard against null lists only for articles and videos.
     * Failures in tab slots and badge counts are caught per item, so one bad entry does not stop
     * the rest.
     */
    private void initHeader(Job item) {
        // A null Job leaves the previous content and curjob untouched.
        if (item == null) return;
        curjob = item;
        isBoss = item.getIs_boss();
        // Stored under the key "isBoss" in the default SPUtils store.
        SPUtils.getInstance().put("isBoss", isBoss);
        textTitle.setText(item.getTitle());
        textDes.setText(item.getDes());
        if (isBoss == 1) {
            imageEdit.setImageResource(R.drawable.work_image12);
        } else {
            imageEdit.setImageResource(R.drawable.work_image00);
        }
        imageEdit.setBackgroundColor(Color.WHITE);
        // A fresh list each load keeps the banner from showing pages from the previous job. Page 0
        // carries the card tab list with type 0, and page 1 carries the count tab list with type
        // 1.
        bannerBeans = new ArrayList<>();
        bannerBeans.add(new StatisticsBannerBean(item.getSmall_url(), item.getSmall_url_title(), 0, item.getCardTab()));
        bannerBeans.add(new StatisticsBannerBean(item.getAi_url(), item.getAi_url_title(), 1, item.getCountTab(), ""));

        // Pages slide over 1000 ms and turn automatically every 5000 ms.
        banner.setScrollDuration(1000);
        banner.startTurning(5000);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new WorkStatisticsBannerView();
            }
        }, bannerBeans);
        banner.setPageIndicator(new int[]{R.drawable.shape_indicator_normal, R.drawable.shape_indicator_selected});
        // A horizontal poster row gets a new adapter on each load. A click passes the tapped
        // poster's id to EditPosterActivity.
        poster_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<Job.PosterBean, BaseViewHolder> pat = new BaseQuickAdapter<Job.PosterBean, BaseViewHolder>(R.layout.work_main_item_poster) {
            @Override
            protected void convert(BaseViewHolder helper, Job.PosterBean posterBean) {
                helper.setText(R.id.item_tv_ji, StringPrintUtilsKt.printNoNull(posterBean.getUse_num()));
                helper.setText(R.id.item_tv_tag, StringPrintUtilsKt.printNoNull(posterBean.getUse_des()));
                ImageView imageView = helper.getView(R.id.imageImg);
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                        .builder()
                        .url(posterBean.getImg())
                        .isCenterCrop(true).placeholder(R.drawable.image_empty00)
                        .imageView(imageView)
                        .build());
            }
        };
        poster_rv.setAdapter(pat);
        pat.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                EditPosterActivity.startEditPosterActivity(mContext, pat.getData().get(position).getId());
            }
        });

        pat.setNewData(item.getPoster());


        banner_article.setScrollDuration(1000);
        banner_article.startTurning(5000);
        List<Job.ArticleBean> articles = item.getArticle();
        // A null article list becomes an empty one so the banner always receives a list.
        if (articles == null) {
            articles = new ArrayList<>();
        }
        banner_article.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new WorkArticleBannerView();
            }
        }, articles);
        banner_article.setPageIndicator(new int[]{R.drawable.shape_indicator_normal, R.drawable.shape_indicator_selected});

        recyVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<Job.VideoBean> videoBeanList = item.getVideo();
        if (videoBeanList == null) {
            videoBeanList = new ArrayList<>();
        }
        // Video cards show title, view count and share count. "" + value turns a null title into
        // the text "null" rather than throwing.
        BaseQuickAdapter<Job.VideoBean, BaseViewHolder> btatsAdapter = new BaseQuickAdapter<Job.VideoBean, BaseViewHolder>(R.layout.item_video_lib2, videoBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, Job.VideoBean bean) {
                ImageView imageImg = helper.getView(R.id.item_video_lib_image);
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                        .builder()
                        .url(bean.getImg())
                        .isCenterCrop(true).placeholder(R.drawable.fill_info_header)
                        .imageView(imageImg)
                        .build());
                helper.setText(R.id.item_video_lib_tv, "" + bean.getTitle());
                helper.setText(R.id.item_video_lib_time, "" + bean.getViews_num());
                helper.setText(R.id.textShareNum, "" + bean.getShare_num());

                ImageView iv = helper.getView(R.id.ic_video_share_Iv);
            }
        };
        // Converts every video in the adapter, not just the tapped one, into TCVideoInfo. The
        // player receives the whole row with the tapped position as its start index. For example,
        // tapping the third of five cards sends five entries and position 2.
        btatsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    ArrayList<TCVideoInfo> mVideoList = new ArrayList<>();
                    for (int i = 0; i < btatsAdapter.getData().size(); i++) {
                        Job.VideoBean videoData = btatsAdapter.getData().get(i);
                        TCVideoInfo info = new TCVideoInfo();
                        // Fields that VideoBean does not carry are filled with empty strings or 0,
                        // and review_status is fixed at 1.
                        info.review_status = 1;
                        info.userid = "";
                        info.groupid = "";
                        info.viewerCount = videoData.views_num;
                        info.likeCount = 0;
                        info.share_num = videoData.share_num;
                        info.str = "";
                        info.title = "" + videoData.title;
                        info.playurl = "" + videoData.video;
                        info.fileid = "";
                        info.nickname = "" + videoData.user_name;
                        info.user_company_name = "" + videoData.user_company_name;
                        info.headpic = "" + videoData.user_pic;
                        info.frontcover = "" + videoData.img;
                        info.location = "";
                        info.avatar = "";
                        info.createTime = "";
                        info.startTime = "";
                        info.can_delete = videoData.can_delete;
                        info.is_boss = videoData.is_boss;
                        info.id = videoData.id + "";
                        mVideoList.add(info);
                    }

                    if (mVideoList.size() > 0) {
                        //“视频号”播放界面
                        Intent intent = new Intent(getActivity(), TCVodPlayerActivity.class);
                        // Extra keys are read by TCVodPlayerActivity; the list goes across as a
                        // Serializable or Parcelable ArrayList.
                        intent.putExtra("txlive_info_list", mVideoList);
                        intent.putExtra("txlive_info_position", position);
                        intent.putExtra("TCLIVE_INFO_cate", "");
                        intent.putExtra("TCLIVE_INFO_sub_cate", "");
                        intent.putExtra("TCLIVE_INFO_sort", "");
                        intent.putExtra("TCLIVE_AUTO_GET_LIST", false);
                        startActivityForResult(intent, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyVideo.setAdapter(btatsAdapter);

        // Each slot has its own try, so a tab list shorter than nine leaves the extra slots
        // unchanged. For example, with seven tabs, slots 7 and 8 keep whatever image they had
        // before.
        for (int i = 0; i < tabImageViews.length; i++) {
            try {
                setTabImageView(item.getGetTab().get(i), tabImageViews[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Names are filled the same way; "" + name shows "null" when a name is missing.
        for (int i = 0; i < tabTextViews.length; i++) {
            try {
                tabTextViews[i].setText("" + item.getGetTab().get(i).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Icon resources for the task grid, indexed by row position. Boss users get four icons and
        // non-boss users two.
        List<Integer> tools = new ArrayList<>();
        // Cleared in place so repeated loads do not append duplicates to the list the grid reads.
        bossTabBeans.clear();//先清空一下

        // Boss users take getBossTab() as is. Non-boss entries are copied into BossTabBean
        // objects, with V turned into a string, so one adapter type and one click handler serve
        // both cases.
        if (isBoss == 1) {
            bossTabBeans.addAll(item.getBossTab());
            tools.add(R.drawable.work_image16);
            tools.add(R.drawable.work_image15);
            tools.add(R.drawable.work_image14);
            tools.add(R.drawable.work_image21);
        } else {
            //将获客的的展示改成老板的
            for (int i = 0; i < item.getNobossTab().size(); i++) {
                Job.BossTabBean bossTabBean = new Job.BossTabBean();
                Job.NobossTabBean nobossTabBean = item.getNobossTab().get(i);
                bossTabBean.setV(String.valueOf(nobossTabBean.getV()));
                bossTabBean.setName(nobossTabBean.getName());
                bossTabBean.setDes(nobossTabBean.getDes());
                bossTabBean.setJump(nobossTabBean.getJump());
                bossTabBean.setCount(nobossTabBean.getCount());
                bossTabBeans.add(bossTabBean);
            }

            tools.add(R.drawable.work_image16);
            tools.add(R.drawable.work_image21);
        }


        // Row 0 shows a badge from getNobossTab().get(0).getCount(): above 99 it reads "99+", 1 to
        // 99 shows the number, and 0 or less hides it. For example, 120 shows "99+" and 5 shows
        // "5". Other rows never show a badge.
        gridTask.setAdapter(new CommonAdapter<Job.BossTabBean>(mContext, R.layout.item_work_tab, bossTabBeans) {
            @Override
            protected void convert(ViewHolder holder, Job.BossTabBean bossTabBean, int position) {
                holder.setImageResource(R.id.imageImg, tools.get(position));
                holder.setText(R.id.textTitle, bossTabBean.getName());
                holder.setText(R.id.textDes, bossTabBean.getDes());
                TextView tv_tips = holder.getView(R.id.tv_tips);
                if (position == 0) {
                    tv_tips.setVisibility(item.getNobossTab().get(position).getCount() > 0 ? View.VISIBLE : View.GONE);
                    if (item.getNobossTab().get(position).getCount() > 99) {
                        tv_tips.setText("99+");
                    } else {
                        tv_tips.setText(item.getNobossTab().get(position).getCount() + "");
                    }
                } else {
                    tv_tips.setVisibility(View.GONE);
                }

            }
        });

        // The row's jump code decides the action. Memo, task factory and task center codes open
        // their activities and return. Data, team and marketing codes pick a title and URL for
        // MyWebViewActivity, and any other code opens it with empty title and URL.
        gridTask.setOnItemClickListener((parent, view, position, id) -> {


            Intent mIntent = new Intent(getActivity(), MyWebViewActivity.class);
            String jump = bossTabBeans.get(position).getJump();
            String title;
            String url;
            switch (jump) {
                case "bwtx":
                    //备忘提醒
                    MemoActivity.Companion.startMemoActivity(getContext());
                    return;

                case "rwgc":
                    //任务工厂
                    PublishTasksActivity.startPublishTasksActivity(getActivity());
                    return;

                case "rwzx":
                    //任务中心
                    TaskActivity.startTaskActivity(getContext());
                    return;

                // Both data analysis and team codes return early with the verification dialog when
                // ProjectSPUtils.getIsV() is false.
                case "sjzt":
                    //数据分析
                    if (!ProjectSPUtils.getIsV()) {
                        ProjectUtils.showRenZhengDialg(Objects.requireNonNull(getActivity()));
                        return;
                    }
                    title = item.getData_url_title();
                    url = item.getData_url();
                    break;

                case "tdgc":
                    if (!ProjectSPUtils.getIsV()) {
                        ProjectUtils.showRenZhengDialg(Objects.requireNonNull(getActivity()));
                        return;
                    }
                    title = item.getTeam_url_title();
                    url = item.getTeam_url();
                    break;

                case "yxsj":
                    //营销视界
                    title = item.getTuoke_url_title();
                    // The marketing view URL is chosen by isBoss, while its title is the same for
                    // both roles.
                    url = isBoss == 1 ? item.getTuoke_boos_url() : item.getTuoke_noboss_url();
                    break;

                default:
                    url = "";
                    title = "";
                    break;
            }
            // "" + title turns a null title or URL into the string "null".
            mIntent.putExtra("title", "" + title);
            mIntent.putExtra("url", "" + url);
            mIntent.putExtra("type", "");
            startActivity(mIntent);

        });
        // Fills one badge field per top tab index: 0 wenzhang, 1 tuoke, 2 haibao, 3 shangpin, 4
        // shiping, 5 shucai. A field is set only when that tab's count parses to a positive int.
        // "0" leaves it unset, and a non-numeric count or missing index is caught and also leaves
        // it unset.
        WorkFragmentNotificEvent workFragmentNotificEvent = new WorkFragmentNotificEvent();
        try {
            int count = Integer.parseInt(item.getGetTab().get(0).getCount());
            if (count > 0) {
                // The original count string is stored, not the parsed int, so "007" passes the
                // check as 7 but the badge shows "007".
                workFragmentNotificEvent.wenzhang_tip = item.getGetTab().get(0).getCount() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int count = Integer.parseInt(item.getGetTab().get(1).getCount());
            if (count > 0) {
                workFragmentNotificEvent.tuoke_tip = item.getGetTab().get(1).getCount() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int count = Integer.parseInt(item.getGetTab().get(2).getCount());
            if (count > 0) {
                workFragmentNotificEvent.haibao_tip = item.getGetTab().get(2).getCount() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int count = Integer.parseInt(item.getGetTab().get(3).getCount());
            if (count > 0) {
                workFragmentNotificEvent.shangpin_tip = item.getGetTab().get(3).getCount() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int count = Integer.parseInt(item.getGetTab().get(4).getCount());
            if (count > 0) {
                workFragmentNotificEvent.shiping_tip = item.getGetTab().get(4).getCount() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int count = Integer.parseInt(item.getGetTab().get(5).getCount());
            if (count > 0) {
                workFragmentNotificEvent.shucai_tip = item.getGetTab().get(5).getCount() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sticky, so EventBus keeps this latest event and hands it to
        // receiveWorkFragmentNotificEvent on registration as well as on delivery now.
        EventBus.getDefault().postSticky(workFragmentNotificEvent);

        // The alert dialog appears only when is_alert is 1 and the alert type is "2". A null alert
        // throws inside the try and is skipped.
        if (item.getIs_alert() == 1) {
            try {
                if ("2".equals(item.getAlert().getType())) {
                    PosterShowDialog posterShowDialog = new PosterShowDialog();
                    posterShowDialog.show(mContext, this, handler, item.getAlert());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A null tab bean throws here, which the caller's per-slot try catches.
     */
    private void setTabImageView(Job.GetTabBean getTabBean, ImageView iv) {
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                .builder()
                .url(getTabBean.getImg())
                .isCenterCrop(true).placeholder(R.drawable.image_empty00)
                .imageView(iv)
                .build());
    }

    @Override
    public WorkPresenter obtainPresenter() {
        return new WorkPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void hideLoading() {
        // After onDestroyView, ButterKnife's unbind nulls swipeLayout, so a late call throws and
        // is caught here instead of crashing.
        try {
            LoadingDialog.getInstance().dismissDialog();
            swipeLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws when the message is null, before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // what 0 expects a Job and what 2 a ScanCodeModel; other codes are ignored. Exceptions
        // from initHeader are caught, so a malformed Job leaves the sections filled so far in
        // place.
        switch (message.what) {
            case 0:
                Job item = (Job) message.obj;
                try {
                    initHeader(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                ScanCodeModel scanCodeModel = (ScanCodeModel) message.obj;
                // Passes the scan model's data under "detail" to TuokeVerificationActivity.
                Intent intent = new Intent(mContext, TuokeVerificationActivity.class);
                intent.putExtra("detail", scanCodeModel.getData());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why hideLoading and the badge handler wrap
        // their view access in try blocks.
        unbinder.unbind();
        isVideoRvAttach = false;
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }


    @Override
    public void onRefresh() {
        cn.zennevan.www.app.utils.LogUtils.LogE(getClass().getName(), "刷新数据");
        // Each call builds a new Message targeting this view, and the presenter's result is
        // expected back through handleMessage.
        mPresenter.getJob(Message.obtain(this), isShow);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This and the next lifecycle overrides forward to mSimpleImmersionProxy so it can decide
        // when initImmersionBar runs.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen resets isShow and reloads the job, so initHeader runs again
        // each time.
        isShow = true;
        onRefresh();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * Initialised at construction, so it exists before any of the lifecycle methods above forward
     * to it.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    /**
     * Fetches details for each video in order and builds a TCVideoInfo list from them. It opens
     * the player at the given position only when every response reported status 1 and no error
     * occurred.
     */
    private void videoInfo(String cate, String sub_cate, int position, List<Job.VideoBean> videoList1) {

        // Single-element arrays let the anonymous observer change these values. concat subscribes
        // to one request at a time in list order, so the counter points at the source entry used
        // for the cover image and id.
        final int[] position2 = {0};

        CommonRepository repositoryManager = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager().createRepository(CommonRepository.class);
        List<Observable<VideodetailsResponse>> observables = new ArrayList<>();
        ArrayList<TCVideoInfo> mVideoList = new ArrayList<>();
        for (int i = 0; i < videoList1.size(); i++) {
            observables.add(repositoryManager.Videodetails(videoList1.get(i).getId()));
        }
        // Cleared by a non-1 status in onNext or by onError, and checked in onComplete.
        boolean[] isScuuess = {true};
        Observable.concat(observables).subscribe(new Observer<VideodetailsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(VideodetailsResponse dataBean) {
                // A bad status skips this item but lets the chain run on; the failure toast then
                // appears in onComplete.
                if (dataBean.status != 1) {
                    isScuuess[0] = false;
                    return;
                }
                VideodetailsResponse.DataBean data = dataBean.getData();
                TCVideoInfo info = new TCVideoInfo();
                info.review_status = 1;
                info.userid = "";
                info.groupid = "";
                info.viewerCount = data.views_num;
                info.likeCount = data.like_num;
                info.share_num = data.share_num;
                info.str = data.str;
                info.title = "" + data.title;
                info.playurl = "" + data.video;
                info.fileid = "";
                info.nickname = "" + data.user_name;
                info.user_company_name = "" + data.user_company_name;
                info.headpic = "" + data.user_pic;
                info.frontcover = "" + videoList1.get(position2[0]).getImg();
                info.location = "";
                info.avatar = "";
                info.createTime = "";
                info.startTime = "";
                info.can_delete = data.can_delete;
                info.is_boss = data.is_boss;
                info.id = videoList1.get(position2[0]).id + "";
                info.goods_list = new ArrayList<>();
                try {
                    // A null goods list throws inside the try, so the video keeps an empty goods
                    // list.
                    for (int i = 0; i < data.goods_list.size(); i++) {
                        VideodetailsResponse.DataBean.GoodsListBean bean = data.goods_list.get(i);
                        GoodsGet.DataBean dataBean1 = new GoodsGet.DataBean();
                        dataBean1.id = bean.id + "";
                        dataBean1.img = bean.img;
                        dataBean1.title = bean.title;
                        dataBean1.price = bean.price;
                        dataBean1.img_des = bean.reference;
                        info.goods_list.add(dataBean1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mVideoList.add(info);
                position2[0]++;
            }

            @Override
            public void onError(Throwable e) {
                isScuuess[0] = false;
            }

            @Override
            public void onComplete() {
                // Runs after all requests finish normally and either opens the player with the
                // collected list or shows the failure toast.
                hideLoading();
                if (isScuuess[0]) {
                    //“视频号”播放界面
                    Intent intent = new Intent(getActivity(), TCVodPlayerActivity.class);
                    intent.putExtra("txlive_info_list", mVideoList);
                    intent.putExtra("txlive_info_position", position);
                    intent.putExtra("TCLIVE_INFO_cate", "");
                    intent.putExtra("TCLIVE_INFO_sub_cate", "");
                    intent.putExtra("TCLIVE_INFO_sort", "");
                    intent.putExtra("TCLIVE_AUTO_GET_LIST", false);
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.showShort("数据获取失败");
                }
            }
        });
    }

    /**
     * Runs on the main thread and reloads with isShow false for any BaseEvent whose action is
     * "JOB_REFRESH".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTaskNoticeEvent(BaseEvent event) {
        if ("JOB_REFRESH".equals(event.getAction())) {
            isShow = false;
            onRefresh();
        }
    }

    /**
     * Sticky subscriber: a WorkFragmentRefreshEvent posted before registration is still delivered
     * once on registration, and it reloads with isShow true.
     */
    @Subscribe(sticky = true)
    public void receiveWorkFragmentRefreshEvent(WorkFragmentRefreshEvent event) {
        try {
            isShow = true;
            onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tip string sets one badge: null or empty hides it, and any other text is shown as is.
     * Being sticky, the last event posted by initHeader is replayed on registration, which
     * restores the badges on a rebuilt view.
     */
    @Subscribe(sticky = true)
    public void receiveWorkFragmentNotificEvent(WorkFragmentNotificEvent event) {
        try {
            LogUtils.e("WorkFragmentNotificEvent:" + event.toString());

            if (StringUtils.isEmpty(event.wenzhang_tip)) {
                wenzhang_tip.setVisibility(View.GONE);
            } else {
                wenzhang_tip.setVisibility(View.VISIBLE);
                wenzhang_tip.setText(event.wenzhang_tip);
            }

            if (StringUtils.isEmpty(event.tuoke_tip)) {
                tuoke_tip.setVisibility(View.GONE);
            } else {
                tuoke_tip.setVisibility(View.VISIBLE);
                tuoke_tip.setText(event.tuoke_tip);
            }
            if (StringUtils.isEmpty(event.haibao_tip)) {
                haibao_tip.setVisibility(View.GONE);
            } else {
                haibao_tip.setVisibility(View.VISIBLE);
                haibao_tip.setText(event.haibao_tip);
            }
            if (StringUtils.isEmpty(event.shangpin_tip)) {
                shangpin_tip.setVisibility(View.GONE);
            } else {
                shangpin_tip.setVisibility(View.VISIBLE);
                shangpin_tip.setText(event.shangpin_tip);
            }
            if (StringUtils.isEmpty(event.shiping_tip)) {
                shiping_tip.setVisibility(View.GONE);
            } else {
                shiping_tip.setVisibility(View.VISIBLE);
                shiping_tip.setText(event.shiping_tip);
            }
            if (StringUtils.isEmpty(event.shucai_tip)) {
                shucai_tip.setVisibility(View.GONE);
            } else {
                shucai_tip.setVisibility(View.VISIBLE);
                shucai_tip.setText(event.shucai_tip);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the EWM request is handled. result_type 1 sends result_string to
        // mPresenter.scanCode, result_type 2 shows a parse-failure toast, and other types and a
        // null intent are ignored.
        if (requestCode == EWM) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle.getInt("result_type") == 1) {
                    String res = bundle.getString("result_string");
                    mPresenter.scanCode(Message.obtain(this), res);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * 数据统计
     */
    public class StatisticsBannerBean {

        /**
         * One page of the statistics banner: type 0 pages carry the card list and type 1 pages the
         * count list, and the other list stays an empty ArrayList.
         */
        int type = 0;//0是名片，1是统计
        List<Job.CardTabBean> cardTabBeans = new ArrayList<>();
        List<Job.CountTabBean> countTabBeans = new ArrayList<>();

        public StatisticsBannerBean(String webUrl, String webTitle, int type, List<Job.CardTabBean> cardTabBeans) {
            this.webUrl = webUrl;
            this.webTitle = webTitle;
            this.type = type;
            this.cardTabBeans = cardTabBeans;
        }

        /**
         * The unused String parameter keeps this overload distinct, since List<CardTabBean> and
         * List<CountTabBean> erase to the same type and two four-argument constructors would
         * clash.
         */
        public StatisticsBannerBean(String webUrl, String webTitle, int type, List<Job.CountTabBean> countTabBeans, String v) {
            this.webUrl = webUrl;
            this.webTitle = webTitle;
            this.type = type;
            this.countTabBeans = countTabBeans;
        }

        String webUrl, webTitle;

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getWebTitle() {
            return webTitle;
        }

        public void setWebTitle(String webTitle) {
            this.webTitle = webTitle;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Replaces a null list, such as a null getCardTab() passed to the constructor, with an
         * empty one so callers can iterate without a null check.
         */
        public List<Job.CardTabBean> getCardTabBeans() {
            if (cardTabBeans == null) {
                cardTabBeans = new ArrayList<>();
            }
            return cardTabBeans;
        }

        public void setCardTabBeans(List<Job.CardTabBean> cardTabBeans) {
            this.cardTabBeans = cardTabBeans;
        }

        public List<Job.CountTabBean> getCountTabBeans() {
            if (countTabBeans == null) {
                countTabBeans = new ArrayList<>();
            }
            return countTabBeans;
        }

        public void setCountTabBeans(List<Job.CountTabBean> countTabBeans) {
            this.countTabBeans = countTabBeans;
        }

    }
}
