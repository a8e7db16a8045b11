/*
 * Plays the recorded replay of a live room with TXVodPlayer in a full-screen activity, taking its
 * data (play URL, anchor info, like count, goods and form lists) from a sticky EventBus event that
 * arrives when onCreate registers. onCreate copies that data into string fields and builds the
 * like-heart bitmaps. It then creates the player, wires every view in initView, starts playback
 * and registers a call-state listener that mutes the player during phone calls. Player callbacks
 * drive the seek bar, time label, cover image, render rotation, error exit and event reports,
 * while taps on the video or play button pause, resume or restart playback. The like and share
 * buttons call repository endpoints through RxJava, and onDestroy undoes the registrations and
 * reports the watch time in seconds.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.dialogs.LiveAudienceGoodsListDialog;
import cn.zennevan.www.app.dialogs.ShareDialog;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.LiveRoom_roomInfoResponse;
import cn.zennevan.www.app.net.response.Live_zanResponse;
import cn.zennevan.www.app.net.response.live_shareUrlResponse;
import cn.zennevan.www.app.utils.ShareUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.CommonRepository;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.qcloud.xiaozhibo.audience.TCAudienceActivity;
import com.tencent.qcloud.xiaozhibo.audience.TCFrequeControl;
import com.tencent.qcloud.xiaozhibo.common.msg.TCChatEntity;
import com.tencent.qcloud.xiaozhibo.common.msg.TCChatMsgListAdapter;
import com.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import com.tencent.qcloud.xiaozhibo.common.report.TCELKReportMgr;
import com.tencent.qcloud.xiaozhibo.common.ui.ErrorDialogFragment;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.TCUserAvatarListAdapter;
import com.tencent.qcloud.xiaozhibo.common.widget.like.DivergeView;
import com.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout;
import com.tencent.qcloud.xiaozhibo.login.TCUserMgr;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTCPlaybackActivity extends AppCompatActivity implements View.OnClickListener, ITXVodPlayListener {
    /**
     * The tag is taken from TCAudienceActivity's simple name, so this class logs under that
     * class's name.
     */
    private static final String TAG = TCAudienceActivity.class.getSimpleName();
    TextView cartnumberIv;
    FrameLayout bottomTypeLL;
    private TXVodPlayer mTXVodPlayer;
    /**
     * One config object is reused across restarts: each startPlay call sets its cache folder and
     * cache limit again before handing it to the player.
     */
    private TXVodPlayConfig mTXConfig = new TXVodPlayConfig();
    private String mPlayUrl = "";

    /**
     * True only after startPlay got a 0 result from the player, and false again after stopPlay, so
     * taps use it to choose between pause/resume and a full restart.
     */
    private boolean mPlaying;
    /**
     * Records a user-requested pause; it only matters while mPlaying is true, and onResume reads
     * it so it does not resume a video the user paused.
     */
    private boolean mVideoPause;
    /**
     * Wall-clock milliseconds taken at the start of onCreate; onDestroy subtracts it to get the
     * watch duration.
     */
    private long mStartPlayPts;
    private boolean mShowLog;  // 是否显示log
    private String live_id = "";
    private String mFileId = "";    // 文件ID
    private String mTimeStamp = "";    //时间戳

    private TXCloudVideoView mTXCloudVideoView;   // 视频显示View
    private ImageView mIvPlay;     // 开始播放按钮
    private ImageView mIvCover;    // 封面
    private SeekBar mSbProgress;   // 进度条
    private TextView mTvProgress;  // 进度条
    /**
     * True while the user drags the seek bar, so progress events from the player do not move the
     * thumb under the finger.
     */
    private boolean mStartSeek;
    /**
     * Time of the last seek release or the last applied progress update; onPlayEvent drops
     * progress events that come within 500 ms of it.
     */
    private long mTrackingTouchTS;

    private TextView likeTv;
    private ImageView mIvAvatar, moreBt;
    private TextView mTvViewed;
    private TextView mTvPusherName, btn_back;
    private TCUserAvatarListAdapter mAvatarListAdapter;
    private RecyclerView mRvAvatarList;
    private ListView mListViewMsg;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<TCChatEntity>();
    Handler mHandler;
    private String mCoverUrl = "";   //封面地址
    ImageView curGoodsIv;
    private String mPusherId, mTitle = ""; //主播Id
    private String mHostCount = "";  //主播人数
    private String zanNumber = "";
    private String mPusherNickname; //推流者的昵称
    private String mPusherAvatar;  //主播的头像
    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();
    long dianZanTime = 0;
    long dianZanSpend = 3 * 1000;
    /**
     * Created lazily on the first like tap; only taps for which canTrigger() returns true send a
     * like request, while the heart animation runs on every tap.
     */
    private TCFrequeControl mLikeFrequeControl;
    /**
     * The four like bitmaps filled by initDianzanList, looked up by index through Provider.
     */
    private ArrayList<Bitmap> mList;
    private TCHeartLayout mHeartLayout;
    ConstraintLayout curGoodsLL;
    TextView curGoodsPriceTv, liveIdTv;
    TextView netGoodsTv, netGoodsPriceTv;
    ImageView netGoodsIv;
    ImageView formIv;
    TextView formTv;
    ConstraintLayout netGoodsLL, formLL;

    RecyclerView showGoodsRecyclerView;

    /**
     * Each call resets a fresh Configuration to defaults (fontScale 1 among them) and applies it
     * to the shared Resources, so text size does not follow the system font-size setting. This
     * runs on every getResources call, including the four calls in initDianzanList.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }



    /**
     * Supplies DivergeView with bitmaps: the object it gets is used as an index into mList.
     */
    class Provider implements DivergeView.DivergeViewProvider {
        @Override
        public Bitmap getBitmap(Object obj) {
            // Returns null before initDianzanList has built the list; otherwise obj must be an
            // Integer from 0 to 3, or the cast or the list lookup throws.
            return mList == null ? null : mList.get((Integer) obj);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartPlayPts = System.currentTimeMillis();
        mHandler = new Handler();
        // Kept for the popup and dialog listeners in initView, which need a Context from inside
        // anonymous classes.
        activity = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_my_vod_play);
        // Registering delivers the last sticky LiveRoom_roomInfoResponse through
        // receiveLiveRoom_roomInfoResponse, replacing the empty default object. The reads below
        // must come after this call, or they would see the default.
        EventBus.getDefault().register(this);
        // Prefixing with "" turns a null getter result into the text "null", so zanNumber can be
        // "null" and then fails to parse in initView.
        mPlayUrl = mLiveRoom_roomInfoResponse.getLive_play_url();
        zanNumber = "" + mLiveRoom_roomInfoResponse.getZan_num();
        live_id = "" + mLiveRoom_roomInfoResponse.getLive_id();
        mCoverUrl = "" + mLiveRoom_roomInfoResponse.getCover_image();
        // Without anchor info, mPusherId, mPusherNickname, mHostCount and mPusherAvatar keep their
        // initial values, and the views in initView show those instead.
        if (mLiveRoom_roomInfoResponse.getAnchor_info() != null) {
            mPusherId = "" + mLiveRoom_roomInfoResponse.getAnchor_info().getId();
            mPusherNickname = "" + mLiveRoom_roomInfoResponse.getAnchor_info().getName();
            mHostCount = "" + mLiveRoom_roomInfoResponse.getAnchor_info().getHot_num();
            mPusherAvatar = "" + mLiveRoom_roomInfoResponse.getAnchor_info().getAvatar();
        }

        mHeartLayout = this.findViewById(R.id.heart_layout);
        initDianzanList();
        // The player must exist before initPhoneListener, which captures it. startPlay in turn
        // needs mIvCover and mTXCloudVideoView, which initView looks up, so these three calls must
        // stay in this order.
        mTXVodPlayer = new TXVodPlayer(this);
        initView();
        startPlay();
        initPhoneListener();
        findViewById(R.id.likeBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heart animation plays on every tap. The server call below is throttled
                // separately by the frequency control.
                mHeartLayout.addFavor();
                if (mLikeFrequeControl == null) {
                    mLikeFrequeControl = new TCFrequeControl();
                    mLikeFrequeControl.init(1, 1);
                }
                if (mLikeFrequeControl.canTrigger()) {
                    Liveplayer_clickzan(live_id);
                }
            }
        });

    }

    /**
     * Each drawable is cast to BitmapDrawable, so these resources must be bitmap images; a vector
     * or other drawable type would throw ClassCastException here.
     */
    void initDianzanList() {
        mList = new ArrayList<>();
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_zan_1, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_zan_2, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_zan_3, null)).getBitmap());
        mList.add(((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_zan_4, null)).getBitmap());
    }

    /**
     * 处理收到的文本消息：在界面上显示出来
     */
    public void handleTextMsg(TCSimpleUserInfo userInfo, String msg) {
        // Builds a chat entry that takes its sender name from userInfo, so userInfo must not be
        // null, and hands it to notifyMsg for display.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setUserInfo(userInfo);
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);
    }

    /**
     * Posts to mHandler, created in onCreate on the main thread, so the list and its adapter are
     * only changed on the UI thread. Once the list grows past 1000 entries, the oldest are removed
     * down to 900. For example, at 1001 entries, 101 are dropped and the new one makes 901.
     */
    private void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900)
                        mArrayListChatEntity.remove(0);
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    Activity activity;

    private void initView() {

        bottomTypeLL = findViewById(R.id.bottomTypeLL);
        netGoodsLL = findViewById(R.id.netGoodsLL);
        netGoodsIv = findViewById(R.id.netGoodsIv);
        netGoodsTv = findViewById(R.id.netGoodsTv);
        netGoodsPriceTv = findViewById(R.id.netGoodsPriceTv);
        formLL = findViewById(R.id.formLL);
        formIv = findViewById(R.id.formIv);
        formTv = findViewById(R.id.formTv);


        //消息列表相关
        mListViewMsg = findViewById(R.id.im_msg_listview);
        mListViewMsg.setVisibility(View.VISIBLE);
        // The adapter is built over mArrayListChatEntity itself, which is why notifyMsg can edit
        // the list and then just call notifyDataSetChanged.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        mTvPusherName = findViewById(R.id.anchor_tv_broadcasting_time);
        mTvPusherName.setText(TCUtils.getLimitString(mPusherNickname, 10));
        findViewById(R.id.anchor_iv_record_ball).setVisibility(View.GONE);
        mIvAvatar = findViewById(R.id.anchor_iv_head_icon);
        TCUtils.showPicWithUrl(this, mIvAvatar, mPusherAvatar, R.drawable.face);
        mTvViewed = findViewById(R.id.anchor_tv_member_counts);

        //点赞
        likeTv = findViewById(R.id.likeTv);
        mTvViewed.setText(StringPrintUtilsKt.printNoNull(mHostCount));
        // The like count stays hidden unless zanNumber parses to a positive integer; "null" or
        // other non-numeric text throws NumberFormatException, which is caught, so the label
        // simply stays invisible.
        likeTv.setVisibility(View.INVISIBLE);
        try {
            if (Integer.parseInt(zanNumber) > 0) {
                likeTv.setVisibility(View.VISIBLE);
                likeTv.setText(StringPrintUtilsKt.printNoNull(zanNumber));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        mRvAvatarList = findViewById(R.id.anchor_rv_avatar);
        mRvAvatarList.setVisibility(View.VISIBLE);
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, mPusherId);
        mRvAvatarList.setAdapter(mAvatarListAdapter);

        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(this);
        // The avatar row scrolls horizontally even though the variable is called
        // linearLayoutManagerVertical.
        linearLayoutManagerVertical.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAvatarList.setLayoutManager(linearLayoutManagerVertical);

        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);

        mTvProgress = findViewById(R.id.progress_time);

        mIvPlay = findViewById(R.id.play_btn);
        mSbProgress = findViewById(R.id.seekbar);
        liveIdTv = findViewById(R.id.liveIdTv);
        curGoodsIv = findViewById(R.id.curGoodsIv);
        curGoodsPriceTv = findViewById(R.id.curGoodsPriceTv);
        curGoodsLL = findViewById(R.id.curGoodsLL);
        // The current-goods card starts hidden and is shown only when the room data has a current
        // goods entry with a non-empty goods_id. Any exception while filling it is printed and
        // leaves the card as it was.
        curGoodsLL.setVisibility(View.GONE);
        try {
            if (mLiveRoom_roomInfoResponse.getAnchor_current_goods() != null) {
                LogUtils.e("getAnchor_current_goods:" + mLiveRoom_roomInfoResponse.getAnchor_current_goods());
                if (!StringUtils.isEmpty(mLiveRoom_roomInfoResponse.getAnchor_current_goods().getGoods_id())) {
                    curGoodsLL.setVisibility(View.VISIBLE);
                    ArtUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this
                            , ImageConfigImpl
                                    .builder()
                                    .url(mLiveRoom_roomInfoResponse.getAnchor_current_goods().getImg())
                                    .isCenterCrop(true)
                                    .placeholder(R.drawable.image_empty00)
                                    .imageView(curGoodsIv)
                                    .build());
                    curGoodsPriceTv.setText(StringPrintUtilsKt.printNoNull(mLiveRoom_roomInfoResponse.getAnchor_current_goods().getTitle()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        moreBt = findViewById(R.id.moreBt);
        liveIdTv.setText("ID:" + mLiveRoom_roomInfoResponse.getLive_no());

        // Tapping the video works like the play button in onClick. While playing, it flips between
        // resume (hiding the button) and pause (showing the start icon). When nothing is playing,
        // for example after PLAY_EVT_PLAY_END, it restarts through startPlay.
        mTXCloudVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlaying) {
                    if (mVideoPause) {
                        mIvPlay.setVisibility(View.GONE);
                        mTXVodPlayer.resume();
                        if (mIvPlay != null)
                            mIvPlay.setBackgroundResource(R.drawable.play_pause);
                    } else {
                        mTXVodPlayer.pause();
                        if (mIvPlay != null)
                            mIvPlay.setBackgroundResource(R.drawable.play_start);
                        mIvPlay.setVisibility(View.VISIBLE);
                    }
                    mVideoPause = !mVideoPause;
                } else {
                    if (mIvPlay != null)
                        mIvPlay.setBackgroundResource(R.drawable.play_pause);
                    startPlay();
                    mIvPlay.setVisibility(View.GONE);
                }
            }
        });

        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mTvProgress != null) {
                    // Progress and max are seconds, because onPlayEvent sets them from the
                    // player's progress and duration. For example, progress 3725 gives 01:02:05,
                    // since 3725/3600=1, (3725%3600)/60=2 and 3725%60=5. The max's seconds part,
                    // (max%3600)%60, equals max%60.
                    mTvProgress.setText(
                            String.format(Locale.CHINA, "%02d:%02d:%02d/%02d:%02d:%02d",
                                    progress / 3600, (progress % 3600) / 60, (progress % 60),
                                    seekBar.getMax() / 3600, (seekBar.getMax() % 3600) / 60, (seekBar.getMax() % 3600) % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this flag is set, onPlayEvent returns early on progress events, so the
                // thumb stays where the user drags it.
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the thumb position in seconds. It then stamps the release time, so
                // progress events from the next 500 ms, which may still carry the old position, do
                // not snap the thumb back.
                mTXVodPlayer.seek(seekBar.getProgress());
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });

        mIvCover = findViewById(R.id.background);
        TCUtils.blurBgPic(this, mIvCover, mCoverUrl, R.drawable.bg);

        findViewById(R.id.activity_vod_play_gouwuLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In replay, the shopping button only shows a notice that shopping is not
                // supported; the dialog's single button needs no action of its own.
                new MaterialDialog(MyTCPlaybackActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR())
                        .title(null, "回放暂不支持购物哦！")
                        .negativeButton(null, "确定", new Function1<MaterialDialog, Unit>() {
                            @Override
                            public Unit invoke(MaterialDialog materialDialog) {

                                return null;
                            }
                        })
                        .show();
            }
        });

        cartnumberIv = findViewById(R.id.cartnumberIv);
        cartnumberIv.setText(StringPrintUtilsKt.printNoNull(("" + mLiveRoom_roomInfoResponse.getGoods_count())));

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.imageKeFu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // insert_type 1 opens the audience goods list for this live_id, and type 2
                    // does nothing here; any other value shows a short "no goods" toast.
                    if (mLiveRoom_roomInfoResponse.getInsert_type() == 1) {
                        LiveAudienceGoodsListDialog mLiveAnchorGoodsListDialog = new LiveAudienceGoodsListDialog();
                        mLiveAnchorGoodsListDialog.setLive_id(live_id);
                        mLiveAnchorGoodsListDialog.show(getSupportFragmentManager(), "dialog");
                    } else if (mLiveRoom_roomInfoResponse.getInsert_type() != 2) {
                        ToastUtils.showShort("暂无商品");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //更多
        moreBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new layout and PopupWindow are built on every tap of the more button, so each
                // popup's listeners capture only that popup.
                View mPopWindow = LayoutInflater.from(activity).inflate(R.layout.popwindow_live_audience, null);
                final PopupWindow mPopupWindow = new PopupWindow(mPopWindow);
                mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                mPopWindow.findViewById(R.id.jubaoTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveTipOffActivity.Companion.startLiveTipOffActivity(activity, live_id);
                        mPopupWindow.dismiss();
                    }
                });
                // The clarity entry is hidden, so the quality bottom sheet wired below cannot be
                // opened from this popup.
                mPopWindow.findViewById(R.id.qingxiduTv).setVisibility(View.GONE);
                mPopWindow.findViewById(R.id.qingxiduTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        BottomSheetDialog alertDialog = new BottomSheetDialog(activity);
                        View qualityView = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_qingxidu, null);
                        FrameLayout.LayoutParams qualityParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                        qualityParams.leftMargin = (0);
                        qualityParams.rightMargin = (0);
                        qualityView.setLayoutParams(qualityParams);


                        qualityView.findViewById(R.id.biaoqingBt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                        qualityView.findViewById(R.id.gaoqingBt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                        qualityView.findViewById(R.id.chaoqingBt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });


                        alertDialog.setContentView(qualityView);
                        alertDialog.show();
                    }
                });

                mPopupWindow.setFocusable(true);// 取得焦点
                mPopupWindow.setTouchable(true);
                //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                //点击外部消失
                mPopupWindow.setOutsideTouchable(true);

                int[] location = new int[2];
                // 获取控件在屏幕的坐标
                moreBt.getLocationOnScreen(location);
                // Places the popup with Gravity.TOP at the more button's own screen coordinates,
                // read just above.
                mPopupWindow.showAtLocation(moreBt, Gravity.TOP, location[0], location[1]);
            }
        });


        // insert_type picks what the bottom bar shows: 0 means a plain live (no changes), 1 means
        // goods, and 2 means a form. For types 1 and 2, only the first list entry is shown, and a
        // null or empty list hides the bar. Any other value leaves the bar as the layout set it.
        if (mLiveRoom_roomInfoResponse.getInsert_type() == 0) {
            //普通直播模式

        } else if (mLiveRoom_roomInfoResponse.getInsert_type() == 1) {
            cartnumberIv.setText(StringPrintUtilsKt.printNoNull(mLiveRoom_roomInfoResponse.getGoods_count()));
            //商品模式
            if (mLiveRoom_roomInfoResponse.getAnchor_current_goods() != null) {
                // In goods mode, a missing current goods entry shows the add-goods icon instead of
                // loading an image.
                ArtUtils.obtainAppComponentFromContext(activity).imageLoader().loadImage(activity
                        , ImageConfigImpl
                                .builder()
                                .url(mLiveRoom_roomInfoResponse.getAnchor_current_goods().getImg())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.ic_live_add_goods)
                                .imageView(curGoodsIv)
                                .build());
            } else {
                curGoodsIv.setImageResource(R.drawable.ic_live_add_goods);
            }

            if (mLiveRoom_roomInfoResponse.getAudience_goods_list() != null && mLiveRoom_roomInfoResponse.getAudience_goods_list().size() > 0) {
                bottomTypeLL.setVisibility(View.VISIBLE);
                netGoodsLL.setVisibility(View.VISIBLE);
                formLL.setVisibility(View.GONE);
                LiveRoom_roomInfoResponse.AudienceGoodsListBean listBean = mLiveRoom_roomInfoResponse.getAudience_goods_list().get(0);
                ArtUtils.obtainAppComponentFromContext(activity).imageLoader().loadImage(activity
                        , ImageConfigImpl
                                .builder()
                                .url(listBean.getImg())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.ic_live_add_goods)
                                .imageView(netGoodsIv)
                                .build());
                netGoodsTv.setText(StringPrintUtilsKt.printNoNull(listBean.getTitle()));
                netGoodsPriceTv.setText(StringPrintUtilsKt.printNoNull(listBean.getPrice()));
            } else {
                bottomTypeLL.setVisibility(View.GONE);
            }

        } else if (mLiveRoom_roomInfoResponse.getInsert_type() == 2) {
            //表单模式
            if (mLiveRoom_roomInfoResponse.getAudience_form_list()!=null&&mLiveRoom_roomInfoResponse.getAudience_form_list().size()>0){
                bottomTypeLL.setVisibility(View.VISIBLE);
                netGoodsLL.setVisibility(View.GONE);
                formLL.setVisibility(View.VISIBLE);
                LiveRoom_roomInfoResponse.AudienceFormListBean audienceFormListBean = mLiveRoom_roomInfoResponse.getAudience_form_list().get(0);
                ArtUtils.obtainAppComponentFromContext(activity).imageLoader().loadImage(activity
                        , ImageConfigImpl
                                .builder()
                                .url(audienceFormListBean.getBack_img())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.ic_live_add_goods)
                                .imageView(formIv)
                                .build());
                formTv.setText(StringPrintUtilsKt.printNoNull(audienceFormListBean.getTitle()));
            }else {
                bottomTypeLL.setVisibility(View.GONE);
            }
        }
    }

    private void startPlay() {
        // The cache goes under the app's external files directory when there is one; if not, no
        // cache path is set and only the three-item cache limit is applied.
        File sdcardDir = this.getExternalFilesDir(null);
        if (sdcardDir != null) {
            String sdcardPath = sdcardDir.getAbsolutePath();
            mTXConfig.setCacheFolderPath(sdcardPath + "/xzbcache"); //缓存文件路径
        }
        mTXConfig.setMaxCacheItems(3); // 最多缓存的点播文件数

        // The cover is shown until PLAY_EVT_RCV_FIRST_I_FRAME or PLAY_EVT_PLAY_END hides it in
        // onPlayEvent.
        mIvCover.setVisibility(View.VISIBLE);
        mTXVodPlayer.setPlayerView(mTXCloudVideoView);
        mTXVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mTXVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        // The listener has to be set again on every start, because stopPlay removes it.
        mTXVodPlayer.setVodListener(this);

        mTXVodPlayer.setConfig(mTXConfig);
        mTXVodPlayer.setAutoPlay(true);
        // With autoplay on, a 0 result means playback has started. A non-zero result stops the
        // player and ends the activity with result code 100 and the message in "activity_result";
        // -1 gets its own message about the URL not being a Tencent Cloud link.
        int result = mTXVodPlayer.startPlay(mPlayUrl);
        if (result != 0) {
            Intent intent = new Intent();
            if (-1 == result) {
                Log.e(TAG, "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.e(TAG, "视频流播放失败，Error:" + result);
                intent.putExtra("activity_result", "视频流播放失败，Error:" + result);
            }
            stopPlay(true);
            setResult(100, intent);
            finish();
        } else {
            mPlaying = true;
        }
    }

    /**
     * 停止播放
     *
     * @param clearLastFrame true 清除最后的画面 false 保留最后的画面
     */
    private void stopPlay(boolean clearLastFrame) {
        // The listener is detached before stopping, so no more player events reach this activity.
        // The null check covers calls after onDestroy has cleared mTXVodPlayer.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setVodListener(null);
            mTXVodPlayer.stopPlay(clearLastFrame);
            mPlaying = false;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        // Keys missing from the bundle read as 0, and 0 > 0 is false, so rotation falls back to
        // portrait when the size is unknown.
        int width = status.getInt("VIDEO_WIDTH");
        int height = status.getInt("VIDEO_HEIGHT");

        if (width > height)
            mTXVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_LANDSCAPE);
        else
            mTXVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Every event is passed to report before handling, so failures are reported even when this
        // method ignores them.
        report(event);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS); // seconds
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION); // seconds

            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            mTrackingTouchTS = curTS;

            if (mSbProgress != null) {
                mSbProgress.setProgress(progress);
            }
            if (mTvProgress != null) {
                mTvProgress.setText(String.format(Locale.CHINA, "%02d:%02d:%02d/%02d:%02d:%02d",
                        progress / 3600, (progress % 3600) / 60, (progress % 60),
                        duration / 3600, (duration % 3600) / 60, (duration % 60)));
            }
            if (mSbProgress != null) {
                mSbProgress.setMax(duration);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            // A lost network connection ends playback and shows the error dialog through
            // showErrorAndQuit.
            showErrorAndQuit("网络异常，请检查网络");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // On the end of playback, the player stops but keeps the last frame, and the label,
            // bar and play button are reset. Since mPlaying becomes false, the next tap restarts
            // from the beginning through startPlay.
            stopPlay(false);
            mVideoPause = false;
            if (mTvProgress != null) {
                mTvProgress.setText(String.format(Locale.CHINA, "%s", "00:00:00/00:00:00"));
            }
            if (mSbProgress != null) {
                mSbProgress.setProgress(0);
            }
            if (mIvPlay != null) {
                mIvPlay.setBackgroundResource(R.drawable.play_start);
                mIvPlay.setVisibility(View.VISIBLE);
            }
            // The cover is hidden so the kept last frame stays visible behind the start button.
            mIvCover.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            mIvCover.setVisibility(View.GONE);
        }
    }

    private void showErrorAndQuit(String errorMsg) {

        stopPlay(true);
        Intent intent = new Intent();
        intent.putExtra("activity_result", errorMsg);
        setResult(100, intent);

        // The isAdded check stops a second error from adding the same fragment twice.
        // commitAllowingStateLoss lets the dialog be added even when the error comes after the
        // activity's state has been saved.
        if (!mErrDlgFragment.isAdded() && !this.isFinishing()) {
            Bundle args = new Bundle();
            args.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(args);
            mErrDlgFragment.setCancelable(false);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(mErrDlgFragment, "loading");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    // 处理点击事件
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The play_btn branch repeats the video-tap toggle from initView,
        // and the last condition reduces to id == R.id.btn_vod_log, because btn_vod_log is not
        // btn_vod_share.
        final int id = v.getId();
        if (id == R.id.btn_vod_back) {
            finish();
        } else if (id == R.id.shareBt) {
            Liveshare(live_id);
        } else if (id == R.id.play_btn) {
            if (mPlaying) {
                if (mVideoPause) {
                    mIvPlay.setVisibility(View.GONE);
                    mTXVodPlayer.resume();
                    if (mIvPlay != null)
                        mIvPlay.setBackgroundResource(R.drawable.play_pause);
                } else {
                    mTXVodPlayer.pause();
                    if (mIvPlay != null) {
                        mIvPlay.setBackgroundResource(R.drawable.play_start);
                        mIvPlay.setVisibility(View.VISIBLE);
                    }
                }
                mVideoPause = !mVideoPause;
            } else {
                if (mIvPlay != null)
                    mIvPlay.setBackgroundResource(R.drawable.play_pause);
                startPlay();
                mIvPlay.setVisibility(View.GONE);
            }
        } else if (id != R.id.btn_vod_share && id == R.id.btn_vod_log) {
            showLog();
        }
    }

    private void showLog() {
        // Each call flips the overlay flag and then syncs both the video view's log display and
        // the button icon to the new value.
        mShowLog = !mShowLog;
        if (mTXCloudVideoView != null)
            mTXCloudVideoView.showLog(mShowLog);

        int resId = mShowLog ? R.drawable.icon_log_on : R.drawable.icon_log_off;
        ImageView btnLog = findViewById(R.id.btn_vod_log);
        if (btnLog != null) {
            btnLog.setBackgroundResource(resId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if the user had not paused, while onPause always pauses. This keeps a user
        // pause through a trip to the background, and onResume also runs right after onCreate on
        // the already started player.
        if (!mVideoPause)
            mTXVodPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTXVodPlayer.pause();
    }

    /**
     * Starts as an empty response, so the getters in onCreate and initView have an object to read
     * even if no sticky event was posted before registration.
     */
    LiveRoom_roomInfoResponse mLiveRoom_roomInfoResponse = new LiveRoom_roomInfoResponse();

    @Subscribe(sticky = true)
    public void receiveLiveRoom_roomInfoResponse(LiveRoom_roomInfoResponse data) {
        mLiveRoom_roomInfoResponse = data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first, then stops the player and clears it; stopPlay's null check covers any
        // later call. The duration is reported in whole seconds, so for example 125,400 ms since
        // onCreate reports 125.
        EventBus.getDefault().unregister(this);
        stopPlay(true);
        mTXVodPlayer = null;
        unInitPhoneListener();
        long watchDuration = System.currentTimeMillis() - mStartPlayPts;
        watchDuration = watchDuration / 1000;
        TCELKReportMgr.getInstance().reportELK("vod_play_duration", TCUserMgr.getInstance().getUserId(), watchDuration, "点播播放时长", null);
    }

    //----------------------------------------------------------------
    //
    //   来电处理
    //
    //----------------------------------------------------------------

    private PhoneStateListener mPhoneListener = null;

    /**
     * Static, and holds the player only weakly, so the listener registered with the system
     * telephony service does not keep the player or activity alive. It mutes the player while the
     * phone rings or a call is active, and unmutes it once the phone is idle.
     */
    private static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> mPlayer;

        public TXPhoneStateListener(TXVodPlayer player) {
            mPlayer = new WeakReference<TXVodPlayer>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // The player may already be collected or cleared by the time a call event arrives,
            // hence the null checks in each case.
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initPhoneListener() {
        // Captures the player that exists now, so this must run after mTXVodPlayer is created in
        // onCreate.
        mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void unInitPhoneListener() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        // Registering the same listener with LISTEN_NONE removes it from the telephony service;
        // both methods use the application context to get the service.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        mPhoneListener = null;
    }


    private void report(int event) {
        // Only the listed events are reported, each as a "vod_play" entry with its own code (0 for
        // success and -1 to -6 for the errors) and message. All other events are ignored.
        switch (event) {
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME: // 视频播放成功
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(), 0, "视频播放成功", null);
                break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT: // 网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(), -1, "网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放", null);
                break;
            case -2302: // 获取加速拉流地址失败
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(), -2, "获取加速拉流地址失败", null);
                break;
            case -2303: // 播放文件不存在
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(), -3, "播放文件不存在", null);
                break;
            case -2305:  // HLS解码Key获取失败
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(), -5, "HLS解码Key获取失败", null);
                break;
            case -2306:  // 获取点播文件信息失败
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(), -6, "获取点播文件信息失败", null);
                break;
            case -2304: // H265解码失败
                TCELKReportMgr.getInstance().reportELK("vod_play", TCUserMgr.getInstance().getUserId(), -4, "H265解码失败", null);
                break;
        }
    }

    void Liveplayer_clickzan(String live_id) {
        //点赞
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository.class).live_zan(live_id)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Live_zanResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(Live_zanResponse data) {
                    }
                });


    }

    void Liveshare(String live_id) {
        //分享
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository.class).live_shareUrl(live_id)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<live_shareUrlResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(live_shareUrlResponse data) {
                        if (data.getStatus() != 1) {
                            ToastUtils.showShort(data.getInfo());
                            return;
                        }
                        ShareUtils.ShareBean shareBean = new ShareUtils.ShareBean();
                        shareBean.setType(ShareUtils.ShareUtils_Share_type_WEB);
                        shareBean.setImage(data.getData().getShareImg());
                        shareBean.setUrl(data.getData().getShareUrl());
                        shareBean.setTitle(data.getData().getShareTitle());
                        shareBean.setContent(data.getData().getShareDes());

                        ShareDialog.share(MyTCPlaybackActivity.this, shareBean, null, new boolean[]{true, true, false, false, false, false}, null);

                    }
                });


    }
}
