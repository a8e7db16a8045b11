/*
 * Runs the anchor's camera broadcast screen. It previews the camera, opens a live session through
 * the backend and the live-room SDK, and reacts to audience, co-anchor and custom IM events while
 * live. The start button drives a fixed chain: IM login, the openLive request, loginMLVB with the
 * returned push URL and group, createRoom, and then a five-frame timed sequence that ends in
 * createRoomStartLive. A two-slot array, curShowGoodsList, holds the current goods in slot 0 and
 * the next goods in slot 1. Room info, EventBus picks and the replace request write that array,
 * and addGoodAction or nextGoodAction redraw both thumbnails from it. A forced-exit IM command
 * ends in finishCallBack, which reports the close to the backend and finishes the screen.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.dialogs.AudienceUserDialog;
import cn.zennevan.www.app.dialogs.LiveShowBiaoDanDialog;
import cn.zennevan.www.app.dialogs.LiveShowChooseGoodDialog;
import cn.zennevan.www.app.dialogs.LiveShowDianPuDialog;
import cn.zennevan.www.app.dialogs.ShareDialog;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.LiveRoom_closeLiveResponse;
import cn.zennevan.www.app.net.response.LiveRoom_openLiveResponse;
import cn.zennevan.www.app.net.response.LiveRoom_roomInfoResponse;
import cn.zennevan.www.app.net.response.live_goodsUpListResponse;
import cn.zennevan.www.app.net.response.live_introduceResponse;
import cn.zennevan.www.app.net.response.live_nextReplaceCurrentResponse;
import cn.zennevan.www.app.net.response.live_shareUrlResponse;
import cn.zennevan.www.app.utils.GSONUtil;
import cn.zennevan.www.app.utils.IMUtils;
import cn.zennevan.www.app.utils.LoadingDialogUtils2;
import cn.zennevan.www.app.utils.ShareUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.CommonRepository;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.liteav.demo.beauty.BeautyParams;
import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.im.IMMessageMgr;
import com.tencent.qcloud.xiaozhibo.anchor.TCBaseAnchorActivity;
import com.tencent.qcloud.xiaozhibo.anchor.music.TCAudioControl;
import com.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import com.tencent.qcloud.xiaozhibo.common.report.TCELKReportMgr;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.AudienceInfo;
import com.tencent.qcloud.xiaozhibo.common.widget.TCAudienceAvatarListAdapter;
import com.tencent.qcloud.xiaozhibo.common.widget.TCUserAvatarListAdapter;
import com.tencent.qcloud.xiaozhibo.common.widget.beauty.LiveRoomBeautyKit;
import com.tencent.qcloud.xiaozhibo.common.widget.video.TCVideoView;
import com.tencent.qcloud.xiaozhibo.common.widget.video.TCVideoViewMgr;
import com.tencent.qcloud.xiaozhibo.login.TCUserMgr;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends the base anchor activity and overrides its hooks (initView, startPublish, stopPublish,
 * member and co-anchor callbacks, custom commands). The base supplies mLiveRoom, mMainHandler,
 * liveID and hasStartLive, which are used throughout.
 */
public class MyTCCameraAnchorActivity extends TCBaseAnchorActivity {
    private final static String TAG = MyTCCameraAnchorActivity.class.getSimpleName();
    /**
     * Target view for the local camera preview. startPublish makes it visible and hands it to
     * startLocalPreview, and showLog toggles its log overlay.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private LinearLayout flashLL;
    private Button mFlashView;
    /**
     * Hands out and recycles one video view per remote co-anchor, keyed by user id. onDestroy
     * recycles all of its views and then sets this field to null.
     */
    private TCVideoViewMgr mPlayerVideoViewList;
    private boolean mShowLog;
    private TCUserAvatarListAdapter mAvatarListAdapter;
    private RecyclerView mUserAvatarList;
    /**
     * Remote co-anchors that currently have a view. Entries are matched by userID ignoring case,
     * duplicates are skipped on entry, and onRequestJoinAnchor refuses new requests once the list
     * holds three entries.
     */
    private List<AnchorInfo> mPusherList;
    private BeautyPanel mBeautyControl;
    private TCAudioControl mAudioCtrl;
    private LinearLayout mAudioPluginLayout;
    /**
     * Torch state as this screen believes it to be. It flips only after enableTorch reports
     * success, so a failed toggle leaves it unchanged.
     */
    private boolean mFlashOn;
    /**
     * Set to true when a join-request dialog is shown. Either button or the 10-second timeout
     * clears it, and while it is true every new request is refused automatically without a dialog.
     */
    private boolean mPendingRequest;//是否有等待处理的连麦请求
    private ImageView mRecordBall;
    private ImageView mHeadIcon;
    private TextView mBroadcastTime;
    private TextView mMemberCount;

    /**
     * Request code passed to startActivityForResult by startTcCameraAnchorActivity, so the
     * launching screen can recognise the result of this one.
     */
    public final static int REQUEST_CODE = 99;
    /**
     * Self reference assigned in onCreate before super.onCreate. The repository, image-loader and
     * dialog calls use it as their context, including those that run from within initView.
     */
    Activity activity;
    TextView startLiveBt;
    TextView openGoodListTv;
    ConstraintLayout goodsRootLL;
    TextView closeGoodsLLTv;
    ImageView curGoodsIv;
    ImageView nextGoodsIv;
    TextView chooseGoodsIv;
    TextView curGoodsTv;
    TextView nextGoodsTv;
    FrameLayout daojishiLL;
    ImageView daojishiIv;
    /**
     * Permission request code checked in onRequestPermissionsResult. A result for this code either
     * starts publishing or quits with an error.
     */
    public final static int REQUEST_CODE_NOSTART = 100;
    LinearLayout tipLL;
    ImageView tipIv;
    TextView tipTv;
    TextView liveIdTv;
    FrameLayout activity_camera_anchor_gouwuLL;
    ImageView shopTypeIv;
    TextView shopTypeTv;
    /**
     * Main-looper handler kept apart from the base mMainHandler and used only by tipShowRun.
     * onDestroy clears it so that no tip callback outlives the screen.
     */
    private Handler mCustomHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts the screen for a result. The live id and the introduce object go under the upper-case
     * keys LIVE_ID and LIVE_OBJECT, and the introduce response must be Serializable because
     * onCreate reads it back with getSerializableExtra.
     */
    public static void startTcCameraAnchorActivity(Activity activity, String user_id, String room_title, String cover_pic,
                                                   String user_headpic, String user_nick, String user_location, String live_id,
                                                   live_introduceResponse mlive_introduceResponse) {
        Intent intent = new Intent(activity, MyTCCameraAnchorActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("room_title", room_title);
        intent.putExtra("cover_pic", cover_pic);
        intent.putExtra("user_headpic", user_headpic);
        intent.putExtra("user_nick", user_nick);
        intent.putExtra("user_location", user_location);
        intent.putExtra("LIVE_ID", live_id);
        intent.putExtra("LIVE_OBJECT", mlive_introduceResponse);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Anchor introduction passed in by the launcher. If it is null or has no anchor_info, the
     * start button only shows a toast. LiveRoom_roomInfo also reads its anchor name for the
     * broadcast-time label.
     */
    live_introduceResponse mlive_introduceResponse;

    /**
     * The theme is applied and the EventBus subscription is made before super.onCreate. The theme
     * must be set before any view is inflated, and the subscription must be live before a goods
     * picker can post a DataBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.BeautyTheme);
        EventBus.getDefault().register(this);
        this.activity = this;
        super.onCreate(savedInstanceState);
        // Restores the introduce object from the intent. It is not read until the start button is
        // pressed or room info arrives.
        mlive_introduceResponse = (live_introduceResponse) getIntent().getSerializableExtra("LIVE_OBJECT");
        TCELKReportMgr.getInstance().reportELK("camera_push",
                TCUserMgr.getInstance().getUserId(), 0L, "摄像头推流", null);
        // The kick handler and onAnchorEnter read this list only when they run, so creating it
        // after super.onCreate is enough as long as no co-anchor callback fires earlier.
        this.mPusherList = new ArrayList<>();

        // Routes the beauty panel's settings to the live room. mBeautyControl is only assigned in
        // initView, so initView must already have run when this line executes.
        LiveRoomBeautyKit customBeautyKit = new LiveRoomBeautyKit(mLiveRoom);
        mBeautyControl.setProxy(customBeautyKit);
    }

    /**
     * The layout is set before super.initView, so every view lookup made from here on resolves
     * against activity_my_camera_anchor.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_camera_anchor);
        super.initView();

        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        // Insets the SDK's debug-log overlay on the preview so that it clears the screen edges.
        // showLog shows or hides that overlay.
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);

        mUserAvatarList = findViewById(R.id.anchor_rv_avatar);
        // The adapter receives the current user id, presumably so it can treat the anchor's own
        // entry apart from the others. Members are added and removed through handleMemberJoinMsg
        // and handleMemberQuitMsg.
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, TCUserMgr.getInstance().getUserId());
        mUserAvatarList.setAdapter(mAvatarListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Lays the member avatars out in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(linearLayoutManager);

        mFlashView = findViewById(R.id.anchor_btn_flash);
        flashLL = findViewById(R.id.flashLL);
        mBroadcastTime = findViewById(R.id.anchor_tv_broadcasting_time);
        mRecordBall = findViewById(R.id.anchor_iv_record_ball);
        mHeadIcon = findViewById(R.id.anchor_iv_head_icon);
        showHeadIcon(mHeadIcon, TCUserMgr.getInstance().getAvatar());
        mMemberCount = findViewById(R.id.anchor_tv_member_counts);
        startLiveBt = findViewById(R.id.startLiveBt);
        openGoodListTv = findViewById(R.id.openGoodListTv);
        closeGoodsLLTv = findViewById(R.id.closeGoodsLLTv);
        goodsRootLL = findViewById(R.id.goodsRootLL);
        curGoodsIv = findViewById(R.id.curGoodsIv);
        nextGoodsIv = findViewById(R.id.nextGoodsIv);
        chooseGoodsIv = findViewById(R.id.chooseGoodsIv);
        curGoodsTv = findViewById(R.id.curGoodsTv);
        nextGoodsTv = findViewById(R.id.nextGoodsTv);
        tipLL = findViewById(R.id.tipLL);
        tipIv = findViewById(R.id.tipIv);
        tipTv = findViewById(R.id.tipTv);
        liveIdTv = findViewById(R.id.liveIdTv);
        daojishiLL = findViewById(R.id.daojishiLL);
        daojishiIv = findViewById(R.id.daojishiIv);
        // Starts the heat label at zero. LiveRoom_roomInfo later replaces it with hot_num, and
        // each zan or refresh command replaces it with the watch count.
        mMemberCount.setText(StringPrintUtilsKt.printNoNull("热度0"));

        mAudioCtrl = findViewById(R.id.anchor_audio_control);
        mAudioPluginLayout = findViewById(R.id.anchor_ll_audio_plugin);
        mBeautyControl = findViewById(R.id.beauty_panel);

        shopTypeIv = findViewById(R.id.shopTypeIv);
        shopTypeTv = findViewById(R.id.shopTypeTv);
        activity_camera_anchor_gouwuLL = findViewById(R.id.activity_camera_anchor_gouwuLL);

        // Audience strip fed by getAudienceUserList. Only the new_in entries of each response are
        // shown here, and tapping any of them opens the full audience dialog.
        mRvAudienceUser = findViewById(R.id.rv_audience_user);
        mAudienceAvatarListAdapter = new TCAudienceAvatarListAdapter(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAudienceUser.setLayoutManager(linearLayoutManager1);
        mRvAudienceUser.setAdapter(mAudienceAvatarListAdapter);
        tvNum = findViewById(R.id.tvNum);
        // When a co-anchor is kicked from its view, the first list entry whose id matches
        // (ignoring case) goes through onAnchorExit, which drops it, stops its stream and recycles
        // its view. kickoutJoinAnchor is then sent whether or not a matching entry was found.
        mPlayerVideoViewList = new TCVideoViewMgr(this, new TCVideoView.OnRoomViewListener() {
            @Override
            public void onKickUser(String userId) {
                if (userId != null) {
                    for (final AnchorInfo item : mPusherList) {
                        if (userId.equalsIgnoreCase(item.userID)) {
                            onAnchorExit(item);
                            break;
                        }
                    }

                    mLiveRoom.kickoutJoinAnchor(userId);
                }
            }
        });
        // Chooses a dialog by the insert_type of the last room-info response, compared by its
        // string form. Type 1 opens LiveShowDianPuDialog, type 2 opens LiveShowBiaoDanDialog, and
        // type 0 or any other value opens nothing. Before room info arrives, the
        // default-constructed response is consulted.
        findViewById(R.id.activity_camera_anchor_gouwuLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if ("0".equals(mLiveRoom_roomInfoResponse.getInsert_type() + "")) {

                    } else if ("1".equals(mLiveRoom_roomInfoResponse.getInsert_type() + "")) {
                        LiveShowDianPuDialog liveShowDianPuDialog = new LiveShowDianPuDialog();
                        liveShowDianPuDialog.setLive_id(liveID);
                        liveShowDianPuDialog.show(getSupportFragmentManager(), "dialog");
                    } else if ("2".equals(mLiveRoom_roomInfoResponse.getInsert_type() + "")) {
                        LiveShowBiaoDanDialog liveShowBiaoDanDialog = new LiveShowBiaoDanDialog();
                        liveShowBiaoDanDialog.setLive_id(liveID);
                        liveShowBiaoDanDialog.show(getSupportFragmentManager(), "dialog");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Toggles the mirror state of the pushed video. Failures are only logged, so a failed flip
        // leaves the state as it was.
        findViewById(R.id.flip_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mLiveRoom.flipVideo();
                    Log.e(TAG, "镜像翻转");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "镜像翻转:" + e.getMessage());
                }
            }
        });

        // Starts the chain that takes the room live. Each step runs only inside the success
        // callback of the step before it, so a failure at any point stops the chain with a toast.
        startLiveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMUtils.LoginIM(getApplicationContext(), new IMUtils.IMUtilsCallBack() {
                    @Override
                    public void back(int code, String msg) {
                        // A non-zero code from the IM login ends the chain here, before the
                        // backend is contacted.
                        if (code != 0) {
                            ToastUtils.showShort("登录IM失败");
                            return;
                        }
                        if (mlive_introduceResponse != null && mlive_introduceResponse.getAnchor_info() != null) {
                            LogUtils.e("tag", "1");
                            // Overwrites the shared user manager with the anchor identity: the IM
                            // id stored under TUIKitImId, plus the name and avatar from the
                            // introduce object, with usertype "0". This happens before loginMLVB
                            // runs.
                            TCUserMgr.getInstance().setmUserId(SPUtils.getInstance().getString("TUIKitImId"));
                            TCUserMgr.getInstance().mNickName = mlive_introduceResponse.getAnchor_info().getName();
                            TCUserMgr.getInstance().mUserAvatar = mlive_introduceResponse.getAnchor_info().getAvatar();
                            TCUserMgr.getInstance().usertype = "0";
                            // The loading dialog is dismissed on a request error, a refused open or a
                            // missing push_url, on an MLVB or createRoom error, and on createRoom success.
                            LoadingDialogUtils2.showLoading(mContext);
                            // Asks the backend to open this live id. retryWhen retries a failed
                            // request with the configured count and delay, so onError fires only
                            // once the retries are used up. Work runs on the io scheduler and the
                            // callbacks run on the main thread, where the views are touched.
                            ArtUtils.obtainAppComponentFromContext(activity)
                                    .repositoryManager()
                                    .createRepository(CommonRepository.class).LiveRoom_openLive(liveID)
                                    .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                                            Constant.RetryWithDelay_retryDelaySecond))
                                    .doOnSubscribe(disposable -> {
                                    }).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doFinally(() -> {
                                    })
                                    .subscribe(new ErrorHandleSubscriber<LiveRoom_openLiveResponse>(ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
                                        @Override
                                        public void onError(Throwable t) {
                                            super.onError(t);
                                            ToastUtils.showShort("获取直播信息失败");
                                            LoadingDialogUtils2.dismissLoadDialog();
                                        }

                                        @Override
                                        public void onNext(LiveRoom_openLiveResponse mLiveRoom_openLiveResponse) {
                                            LogUtils.e("tag", "2");
                                            // A status other than 1 means the backend refused. Its
                                            // info text is shown and the chain stops.
                                            if (mLiveRoom_openLiveResponse.getStatus() != 1) {
                                                ToastUtils.showShort(mLiveRoom_openLiveResponse.getInfo());
                                                LoadingDialogUtils2.dismissLoadDialog();
                                                return;
                                            }
                                            // Without a push URL, loginMLVB would have nothing to
                                            // push to, so the chain stops.
                                            if (mLiveRoom_openLiveResponse.getData() == null || StringUtils.isEmpty(mLiveRoom_openLiveResponse.getData().getPush_url())) {
                                                ToastUtils.showShort("开启直播失败");
                                                LoadingDialogUtils2.dismissLoadDialog();
                                                return;
                                            }
                                            // Logs the live-room SDK in with the push URL and the
                                            // IM group returned by openLive.
                                            TCUserMgr.getInstance().loginMLVB(mLiveRoom_openLiveResponse.getData().getPush_url(), mLiveRoom_openLiveResponse.getData().getIm_group(), new IMLVBLiveRoomListener.LoginCallback() {

                                                @Override
                                                public void onError(int errorCode, String errorInfo) {
                                                    LoadingDialogUtils2.dismissLoadDialog();
                                                    LogUtils.e("loginMLVB失败：" + errorCode + "  s:" + errorInfo);
                                                    ToastUtils.showShort("loginMLVB失败：" + errorCode + "  s:" + errorInfo);
                                                }

                                                @Override
                                                public void onSuccess() {
                                                    LogUtils.e("tag", "3");
                                                    LogUtils.e("loginMLVB onSuccess ");
                                                    // Creates the room under the returned IM group id
                                                    // with an empty info string.
                                                    mLiveRoom.createRoom(mLiveRoom_openLiveResponse.getData().getIm_group(), "", new IMLVBLiveRoomListener.CreateRoomCallback() {
                                                        @Override
                                                        public void onError(int errorCode, String errorInfo) {
                                                            LoadingDialogUtils2.dismissLoadDialog();
                                                            LogUtils.e("加入房间失败：" + errorCode + "  s:" + errorInfo);
                                                            ToastUtils.showShort("加入房间失败：" + errorCode + "  s:" + errorInfo);
                                                        }

                                                        @Override
                                                        public void onSuccess(String s) {
                                                            LogUtils.e("tag", "4");
                                                            LogUtils.e("加入房间成功");
                                                            LoadingDialogUtils2.dismissLoadDialog();
                                                            LogUtils.e("createRoom onSuccess :" + s);
                                                            // The timed sequence begins only after createRoom
                                                            // succeeds, so hasStartLive and the hidden start
                                                            // button always mean that the room exists.
                                                            startDaojiShi();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                        } else {
                            ToastUtils.showShort("IM信息获取失败");
                        }
                    }
                });
            }
        });
        findViewById(R.id.likeBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasStartLive becomes true in startDaojiShi, so this button only works once the
                // chain has reached that point.
                if (!hasStartLive) {
                    ToastUtils.showShort("还未开始直播");
                    return;
                }
                // Shows a dialog with the locally held curZanNumber. No request is made here.
                Livelog_zan_num(liveID);
            }
        });
        openGoodListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the opener and shows the goods panel. closeGoodsLLTv below does the
                // reverse.
                openGoodListTv.setVisibility(View.GONE);
                goodsRootLL.setVisibility(View.VISIBLE);
            }
        });
        closeGoodsLLTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodListTv.setVisibility(View.VISIBLE);
                goodsRootLL.setVisibility(View.GONE);
            }
        });
        curGoodsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 0 is targeted before the picker opens, so the DataBean it later posts
                // through EventBus lands in the current-goods slot (see receiveChooseGoodsBean).
                curChooseIndex = 0;
                LiveShowChooseGoodDialog dialog = new LiveShowChooseGoodDialog();
                dialog.setLive_id(liveID);
                dialog.setTab_id("0");
                // Joins the ids of the filled slots with commas. If slot 0 has id 12 and slot 1 is
                // null, the null slot's getter throws and is skipped, giving "12,", and the
                // trailing comma is then deleted to give "12". With both slots empty, the delete
                // throws on index -1 and the ids stay "".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < curShowGoodsList.length; i++) {
                    try {
                        buffer.append(curShowGoodsList[i].getGoods_id());
                        buffer.append(",");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    buffer.deleteCharAt(buffer.length() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.setIds(buffer.toString());
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        nextGoodsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the current-goods tap, except that it targets slot 1 and passes tab "1"
                // to the picker.
                curChooseIndex = 1;
                LiveShowChooseGoodDialog dialog = new LiveShowChooseGoodDialog();
                dialog.setLive_id(liveID);
                dialog.setTab_id("1");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < curShowGoodsList.length; i++) {
                    try {
                        buffer.append(curShowGoodsList[i].getGoods_id());
                        buffer.append(",");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    buffer.deleteCharAt(buffer.length() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.setIds(buffer.toString());
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        });

        chooseGoodsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflates a two-button action dialog. Each button dismisses the dialog itself.
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_live_choose_goods_type, null);
                final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialog).setView(view)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        }).create();
                TextView xiajiaBt = view.findViewById(R.id.xiajiaBt);
                TextView genghuandangqianBt = view.findViewById(R.id.genghuandangqianBt);
                xiajiaBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first button needs at least one filled slot (see isHaveGoodAction).
                        // It then asks the backend to move the next goods into the current slot,
                        // and push_cg_next shifts the local slots only if that succeeds.
                        if (!isHaveGoodAction()) {
                            ToastUtils.showShort("无商品可以下架，请前往添加");
                            return;
                        }
                        push_cg_next();
                        dialog.dismiss();
                    }
                });
                genghuandangqianBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At this point dialog still refers to the outer action dialog. The picker
                        // declared on the next line shadows that name from there on.
                        dialog.dismiss();
                        // Repeats the current-goods tap: it targets slot 0, sends tab "0" and
                        // passes the comma-joined ids of the filled slots.
                        curChooseIndex = 0;
                        LiveShowChooseGoodDialog dialog = new LiveShowChooseGoodDialog();
                        dialog.setLive_id(liveID);
                        dialog.setTab_id("0");
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < curShowGoodsList.length; i++) {
                            try {
                                buffer.append(curShowGoodsList[i].getGoods_id());
                                buffer.append(",");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            buffer.deleteCharAt(buffer.length() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.setIds(buffer.toString());
                        dialog.show(getSupportFragmentManager(), "dialog");
                    }
                });
                dialog.show();
            }
        });
        cartnumberIv = findViewById(R.id.cartnumberIv);
        curZanNumberTv = findViewById(R.id.curZanNumber);
        tvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty audience strip the tap does nothing. Otherwise a single
                // AudienceUserDialog is created on first use and reused afterwards.
                if (mAudienceAvatarListAdapter.getItemCount() == 0) {
                    return;
                }
                if (audienceUserDialog == null) {
                    audienceUserDialog = new AudienceUserDialog();
                }
                audienceUserDialog.setLive_id(liveID, "0");
                audienceUserDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        mAudienceAvatarListAdapter.setOnItemClickListener(new TCAudienceAvatarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any avatar opens the same full audience dialog. The tapped position does not
                // select a user.
                if (audienceUserDialog == null) {
                    audienceUserDialog = new AudienceUserDialog();
                }
                audienceUserDialog.setLive_id(liveID, "0");
                audienceUserDialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        // Both requests start as soon as the views are bound, before the anchor presses start. The
        // goods thumbnails, shop type, heat and live number therefore appear while the preview is
        // still idle.
        getAudienceUserList(liveID);
        LiveRoom_roomInfo(liveID);
    }

    /**
     * 获取观众列表
     *
     * @param liveId
     */
    private void getAudienceUserList(String liveId) {
        // Fetches page 1 of the audience for this live id. Errors go only to the app's
        // rxErrorHandler, and the strip is left unchanged.
        ArtUtils.obtainAppComponentFromContext(activity)
                .repositoryManager()
                .createRepository(CommonRepository.class).live_getUserList(liveId, 1)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<AudienceInfo>(ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
                    @Override
                    public void onNext(AudienceInfo info) {
                        // On status 1 the counter shows the size of the full list, while the strip
                        // shows only new_in. For example, a list of 8 with 2 in new_in shows "8"
                        // and two avatars. An empty new_in hides the strip.
                        if (info.getStatus() == 1) {
                            tvNum.setText(info.getList().size() + "");
                            mAudienceAvatarListAdapter.setUserData(info.getNew_in());
                            if (info.getNew_in().size() > 0) {
                                mRvAudienceUser.setVisibility(View.VISIBLE);
                            } else {
                                mRvAudienceUser.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onTextSend(String msg, boolean isCustomMsg) {
        // Shows the anchor's own message locally, tagged with the id, name and avatar from room
        // info and type "0". This needs LiveRoom_roomInfo to have returned an anchor_info.
        super.onTextSend(msg, isCustomMsg);
        handleTextMsg(new TCSimpleUserInfo(mLiveRoom_roomInfoResponse.getAnchor_info().getId() + "", mLiveRoom_roomInfoResponse.getAnchor_info().getName(), mLiveRoom_roomInfoResponse.getAnchor_info().getAvatar(), "0"), msg);
    }

    public void startDaojiShi() {
        // Sets IS_NOTICE to true. onDestroy sets it back to false, so the flag is true only while
        // this screen is live.
        SPUtils.getInstance().put("IS_NOTICE", true);
        hasStartLive = true;
        startLiveBt.setVisibility(View.GONE);
        // Frames in display order, from the drawable numbered 5 down to the one numbered 1.
        final int[] countIv = {R.drawable.ic_live_daojishi_5, R.drawable.ic_live_daojishi_4, R.drawable.ic_live_daojishi_3, R.drawable.ic_live_daojishi_2, R.drawable.ic_live_daojishi_1};
        // A one-element array lets the anonymous runnable advance a counter that the enclosing
        // method declares final.
        final int[] count = {0};
        // Runs at 0, 1, 2, 3 and 4 seconds, showing frame count[0] and then incrementing it. On
        // the run at 5 seconds count[0] is 5, so the check below hides the overlay, calls
        // createRoomStartLive and stops reposting.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                daojishiLL.setVisibility(View.VISIBLE);

                // Scales each frame from nothing to full size about its centre. The 800 ms
                // duration fits inside the 1000 ms repost interval, so each frame settles before
                // the next one appears.
                ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(800);
                sa.setFillAfter(false);
                sa.setRepeatCount(0);

                daojishiIv.startAnimation(sa);
                try {
                    daojishiIv.setImageResource(countIv[count[0]]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The return is what ends the loop. Without it the runnable would keep reposting
                // itself every second.
                if (count[0] >= countIv.length) {
                    daojishiLL.setVisibility(View.GONE);
                    createRoomStartLive();
                    return;
                }
                count[0]++;
                mMainHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * Slot that the next EventBus DataBean fills: 0 for the current goods, 1 for the next goods.
     * Each tap handler sets it just before opening the picker.
     */
    int curChooseIndex = 0;
    /**
     * Fixed two-slot goods state: index 0 is the current goods and index 1 is the next goods, and
     * a null slot is empty. Room info, receiveChooseGoodsBean and nextGoodAction write it, and the
     * picker taps read its ids.
     */
    live_goodsUpListResponse.DataBean curShowGoodsList[] = new live_goodsUpListResponse.DataBean[2];

    @Override
    public void receiveCustomInfoCmd(String cmd, String userId) {
        try {
            LogUtils.e("receiveCustomInfoCmd: cmd: " + cmd + "data:" + userId);
            IMMessageMgr.ZanBean mZanBean = null;
            String memberText = "";
            String curIdText = "";
            IMMessageMgr.TopBean mTopBean = null;
            IMMessageMgr.ForbidBean mForbidBean = null;

            switch (cmd) {
                case "zan":
                    //点赞
                    mZanBean = GSONUtil.parseJSON(userId, IMMessageMgr.ZanBean.class);
                    memberText = StringPrintUtilsKt.printNoNull("热度" + mZanBean.getUserMsg().getWatch_num());
                    curIdText = curZanNumber = "" + mZanBean.getUserMsg().getZan_num();
                    try {
                        // A zan_num of 0 hides the label with INVISIBLE, so it keeps its space,
                        // and plays nothing. A zan_num of 7 plays the praise effect and shows "7".
                        // A value that does not parse skips the label, but the heat text below is
                        // still set.
                        int curCount = Integer.parseInt(curIdText);
                        curZanNumberTv.setVisibility(View.INVISIBLE);
                        if (curCount > 0) {
                            handlePraiseMsg(null);
                            curZanNumberTv.setText("" + curZanNumber);
                            curZanNumberTv.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mMemberCount.setText(memberText);

                    return;
                case "refresh":
                    //点赞刷新列表
                    mZanBean = GSONUtil.parseJSON(userId, IMMessageMgr.ZanBean.class);
                    memberText = StringPrintUtilsKt.printNoNull("热度" + mZanBean.getUserMsg().getWatch_num());
                    curIdText = curZanNumber = "" + mZanBean.getUserMsg().getZan_num();
                    try {
                        int curCount = Integer.parseInt(curIdText);
                        curZanNumberTv.setVisibility(View.INVISIBLE);
                        if (curCount > 0) {
                            handlePraiseMsg(null);
                            curZanNumberTv.setText("" + curZanNumber);
                            curZanNumberTv.setVisibility(View.VISIBLE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mMemberCount.setText(memberText);
                    //刷新观众列表
                    getAudienceUserList(liveID);
                    return;
                case "top":
                    //置顶提示
                    mTopBean = GSONUtil.parseJSON(userId, IMMessageMgr.TopBean.class);
                    tipTv.setText(StringPrintUtilsKt.printNoNull(mTopBean.getUserMsg().getContent()));
                    if ("1".equals(mTopBean.getUserMsg().getType() + "")) {
                        tipIv.setImageResource(R.drawable.ic_gouwuche);
                    }
                    // Removing the pending run before posting restarts the three-second window
                    // when tips arrive close together, rather than leaving two loops running on
                    // one counter.
                    tipShowCount = 3;
                    mCustomHandler.removeCallbacks(tipShowRun);
                    mCustomHandler.post(tipShowRun);

                    return;
                case "forbid":
                    //踢人
                    mForbidBean = GSONUtil.parseJSON(userId, IMMessageMgr.ForbidBean.class);
                    String msg = "您已被下线";
                    try {
                        msg = mForbidBean.getUserMsg().content;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(null, "" + msg)
                            .negativeButton(null, "确定", new Function1<MaterialDialog, Unit>() {
                                @Override
                                public Unit invoke(MaterialDialog materialDialog) {
                                    return null;
                                }
                            });
                    final String finalMsg = msg;
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Stops pushing and then reports the close with type "0". The activity
                            // finishes inside finishCallBack once the close request ends.
                            appendErrMessage("没有错误，直接退出，直接停止推流 showExitInfoDialog：" + finalMsg);
                            stopPublish();
                            finishCallBack("0");
                        }
                    });
                    dialog.show();

                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remaining one-second ticks for which the tip stays visible. receiveCustomInfoCmd sets it to
     * 3 for each top command.
     */
    int tipShowCount = 0;
    /**
     * With a count of 3, it shows the tip at 0, 1 and 2 seconds, counting down to 0, and hides it
     * at 3 seconds, where it stops reposting.
     */
    Runnable tipShowRun = new Runnable() {
        @Override
        public void run() {
            try {
                if (tipShowCount > 0) {
                    tipShowCount--;
                    tipLL.setVisibility(View.VISIBLE);
                    mCustomHandler.postDelayed(this, 1000);
                } else {
                    tipLL.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Subscribe
    public void receiveChooseGoodsBean(live_goodsUpListResponse.DataBean bean) {
        try {
            LogUtils.e(curChooseIndex + "  选择了  " + bean.toString());
            curShowGoodsList[curChooseIndex] = bean;
            addGoodAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the avatar URL into the view, falling back to the face drawable.
     */
    private void showHeadIcon(final ImageView image, String headPic) {
        Log.e(TAG, "加载主播头像:" + headPic);
        TCUtils.showPicWithUrl(this, image, headPic, R.drawable.face);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set by startDaojiShi, even if the screen never went live.
        SPUtils.getInstance().put("IS_NOTICE", false);
        try {
            // Drops any pending tip ticks so that tipShowRun cannot touch views after destroy.
            mCustomHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unregisters from EventBus, recycles every co-anchor view and clears the base
            // handler, so no queued sequence or join-request timeout runs after destroy. A failure
            // in one step skips the steps after it.
            EventBus.getDefault().unregister(this);
            stopRecordAnimation();
            mPlayerVideoViewList.recycleVideoView();
            mPlayerVideoViewList = null;
            if (mMainHandler != null)
                mMainHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed, so the anchor cannot leave by pressing back. Leaving goes
        // through the close button's confirmation.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void startPublish() {
        // Links the music control to the pusher before the preview starts. stopPublish unlinks it
        // and nulls it.
        mAudioCtrl.setPusher(mLiveRoom);
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        mLiveRoom.startLocalPreview(true, mTXCloudVideoView);
        //默认开启美颜
        BeautyParams beautyParams = new BeautyParams();
        mLiveRoom.getBeautyManager().setBeautyStyle(beautyParams.mBeautyStyle);
        mLiveRoom.getBeautyManager().setBeautyLevel(beautyParams.mBeautyLevel);
        mLiveRoom.getBeautyManager().setWhitenessLevel(beautyParams.mWhiteLevel);
        mLiveRoom.getBeautyManager().setRuddyLevel(beautyParams.mRuddyLevel);
        mLiveRoom.getBeautyManager().setFaceSlimLevel(beautyParams.mFaceSlimLevel);
        mLiveRoom.getBeautyManager().setEyeScaleLevel(beautyParams.mBigEyeLevel);

        // Publishing starts only if the record permission check passes. Otherwise only a toast
        // appears, and the preview keeps running without a push.
        if (TCUtils.checkRecordPermission(MyTCCameraAnchorActivity.this)) {
            super.startPublish();
        } else {
            ToastUtils.showShort("权限请求失败");
        }
    }

    @Override
    protected void stopPublish() {
        // After the base stops the push, the music control is released and nulled. Later clicks,
        // touch handling and activity results all check it for null.
        super.stopPublish();
        if (mAudioCtrl != null) {
            mAudioCtrl.unInit();
            mAudioCtrl.setPusher(null);
            mAudioCtrl = null;
        }
    }

    @Override
    protected void onCreateRoomSuccess() {
        super.onCreateRoomSuccess();
        startRecordAnimation();
    }

    @Override
    public void onAnchorEnter(final AnchorInfo pusherInfo) {
        // Ignores callbacks that carry no user id. A null view from the manager also ends the call
        // before the anchor is added to mPusherList.
        if (pusherInfo == null || pusherInfo.userID == null) return;
        final TCVideoView videoView = mPlayerVideoViewList.applyVideoView(pusherInfo.userID);
        if (videoView == null) {
            return;
        }

        // Adds the anchor only if no entry has the same id ignoring case, so a repeated enter
        // callback does not count twice toward the limit of three.
        if (mPusherList != null) {
            boolean isExist = false;
            for (final AnchorInfo item : mPusherList) {
                if (pusherInfo.userID.equalsIgnoreCase(item.userID)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                mPusherList.add(pusherInfo);
            }
        }

        // Shows loading until the remote stream begins. An error stops loading with false and
        // removes the anchor again through onDoAnchorExit.
        videoView.startLoading();
        mLiveRoom.startRemoteView(pusherInfo, videoView.videoView, new IMLVBLiveRoomListener.PlayCallback() {
            @Override
            public void onBegin() {
                videoView.stopLoading(true);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                videoView.stopLoading(false);
                onDoAnchorExit(pusherInfo);
            }

            @Override
            public void onEvent(int event, Bundle param) {

            }
        });
    }

    @Override
    public void onAnchorExit(AnchorInfo pusherInfo) {
        onDoAnchorExit(pusherInfo);
    }

    /**
     * Removes the first matching entry, then always stops the remote view and recycles the user's
     * video view, even if no entry matched.
     */
    private void onDoAnchorExit(AnchorInfo pusherInfo) {
        if (mPusherList != null) {
            for (Iterator<AnchorInfo> iterator = mPusherList.iterator(); iterator.hasNext(); ) {
                AnchorInfo item = iterator.next();
                if (pusherInfo.userID.equalsIgnoreCase(item.userID)) {
                    iterator.remove();
                    break;
                }
            }
        }
        mLiveRoom.stopRemoteView(pusherInfo);
        mPlayerVideoViewList.recycleVideoView(pusherInfo.userID);
    }

    @Override
    public void onRequestJoinAnchor(final AnchorInfo pusherInfo, String reason) {
        // Builds the dialog up front, while the accept and refuse decision runs later on the main
        // handler. Both buttons send a response and clear mPendingRequest.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("提示")
                .setMessage(pusherInfo.userName + "向您发起连麦请求")
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, true, "");
                        dialog.dismiss();
                        mPendingRequest = false;
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播拒绝了您的连麦请求");
                        dialog.dismiss();
                        mPendingRequest = false;
                    }
                });

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only one request is handled at a time. Another request that arrives while a
                // dialog is open is refused at once with a waiting message.
                if (mPendingRequest) {
                    mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "请稍后，主播正在处理其它人的连麦请求");
                    return;
                }

                // With three co-anchors already in the list, the request is refused. With two, the
                // dialog is shown.
                if (mPusherList.size() >= 3) {
                    mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播端连麦人数超过最大限制");
                    return;
                }

                // The dialog cannot be cancelled by back or an outside tap, so the anchor has to
                // press a button or wait for the timeout.
                final AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                mPendingRequest = true;
                // After 10 seconds an unanswered dialog is dismissed and mPendingRequest is
                // cleared. No response is sent to the requester in that case.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            mPendingRequest = false;
                        }
                    }
                }, 10 * 1000);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the music control is visible, a touch whose raw Y is above the control's top hides
        // it. The event is still passed on as usual.
        if (mAudioCtrl != null && mAudioCtrl.getVisibility() != View.GONE) {
            if (ev.getRawY() < mAudioCtrl.getTop()) {
                mAudioCtrl.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only result code OK for request code 1. The returned URI is forwarded to the
        // music control, if it still exists.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (null == data) {
                Log.e(TAG, "null data");
                return;
            }
            final Uri uri = data.getData();
            if (mAudioCtrl != null) {
                mAudioCtrl.processActivityResult(uri);
            } else {
                Log.e(TAG, "NULL Pointer! Get Music Failed");
            }
        }
    }

    /**
     * 推流时间发生变化
     *
     * @param timeS
     */
    @Override
    protected void onBroadcasterTimeUpdate(long timeS) {
        super.onBroadcasterTimeUpdate(timeS);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each switch toggles isFontCamera. The front camera gets mirroring switched on and the
        // flash row hidden, and the back camera gets mirroring switched off and the flash row
        // shown. Starting from the front camera, one tap gives the back camera, unflipped, with
        // the flash row visible.
        if (id == R.id.switch_cam) {
            if (mLiveRoom != null) {
                isFontCamera = !isFontCamera;
                mLiveRoom.switchCamera();
            }
            if (!isFontCamera) {
                flashLL.setVisibility(View.VISIBLE);
                if (mLiveRoom.isFlip) {
                    try {
                        mLiveRoom.flipVideo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                flashLL.setVisibility(View.GONE);
                if (!mLiveRoom.isFlip) {
                    try {
                        mLiveRoom.flipVideo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (id == R.id.shareBt) {
            Liveshare(liveID);


        } else if (id == R.id.anchor_btn_flash) {
            // Requests the opposite of the current state. The state and the icon change only when
            // enableTorch returns true. A null room also ends in the failure toast.
            if (mLiveRoom == null || !mLiveRoom.enableTorch(!mFlashOn)) {
                Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();
            } else {
                mFlashOn = !mFlashOn;
                mFlashView.setBackgroundDrawable(mFlashOn ? getResources().getDrawable(R.drawable.flash_on) : getResources().getDrawable(R.drawable.flash_off));
            }

        } else if (id == R.id.beauty_btn) {
            // Shows the beauty panel if it is not on screen and hides it if it is.
            if (mBeautyControl.isShown()) {
                mBeautyControl.setVisibility(View.GONE);
            } else {
                mBeautyControl.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.btn_close) {
            // 关闭直播
            appendErrMessage("R.id.btn_close");
            // Closing asks for confirmation through the base exit dialog rather than ending the
            // broadcast at once.
            showExitInfoDialog("当前正在直播，是否退出直播？", false);

        } else if (id == R.id.btn_audio_ctrl) {
            // This button and btn_audio_effect below both toggle the same music control.
            if (null != mAudioCtrl) {
                mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        } else if (id == R.id.btn_audio_effect) {
            if (null != mAudioCtrl) {
                mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        } else if (id == R.id.btn_audio_close) {
            // Stops the background music and hides both the control and the plugin row. The row is
            // hidden even when the control has been released.
            if (null != mAudioCtrl) {
                mAudioCtrl.stopBGM();
                mAudioCtrl.setVisibility(View.GONE);
            }
            mAudioPluginLayout.setVisibility(View.GONE);
        } else if (id == R.id.btn_log) {
            showLog();
        } else {
            // Any other view id is left to the base class.
            super.onClick(v);
        }
    }

    @Override
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        // The local record animation hook runs first, then the base shows the error and quits.
        stopRecordAnimation();
        super.showErrorAndQuit(errorCode, errorMsg);
    }

    private void startRecordAnimation() {
    }

    private void stopRecordAnimation() {
    }

    private void showLog() {
        // A single flag drives the preview overlay, the log button icon and every co-anchor view,
        // so all three always agree.
        mShowLog = !mShowLog;
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.showLog(mShowLog);
        }

        ImageView ivLog = findViewById(R.id.btn_log);
        if (mShowLog) {
            if (ivLog != null) {
                ivLog.setBackgroundResource(R.drawable.icon_log_on);
            }
        } else {
            if (ivLog != null) {
                ivLog.setBackgroundResource(R.drawable.icon_log_off);
            }
        }
        mPlayerVideoViewList.showLog(mShowLog);
    }

    /**
     * 处理成员进入消息
     *
     * @param userInfo
     */
    @Override
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        // The base handling runs only when the avatar adapter reports that it added the member.
        if (mAvatarListAdapter.addItem(userInfo)) {
            super.handleMemberJoinMsg(userInfo);
        }
    }

    /**
     * 处理成员退出消息
     *
     * @param userInfo
     */
    @Override
    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // Unlike join handling, the base handling always runs, whether or not the adapter held
        // this user.
        mAvatarListAdapter.removeItem(userInfo.userid);
        super.handleMemberQuitMsg(userInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission quits with code -1314 and stops the loop. If all are granted, or
        // the result array is empty, publishing starts.
        if (requestCode == REQUEST_CODE_NOSTART) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    showErrorAndQuit(-1314, "获取权限失败");
                    return;
                }
            }
            startPublish();
        }
    }

    public void clearGoodAction(ImageView iv, TextView tv) {
        // Resets a slot's view to the add placeholder and hides its price.
        iv.setImageResource(R.drawable.ic_live_add_goods);
        tv.setVisibility(View.GONE);
    }

    public void setGoodAction(ImageView iv, TextView tv, live_goodsUpListResponse.DataBean bean) {
        // A null bean throws inside this try and is only logged, but the price check after it then
        // throws to the caller. addGoodAction relies on that to detect an empty slot.
        try {
            ArtUtils.obtainAppComponentFromContext(activity).imageLoader()
                    .loadImage(activity, ImageConfigImpl.builder()
                            .url(bean.getImg())
                            .isCenterCrop(true)
                            .placeholder(R.drawable.ic_live_add_goods)
                            .imageView(iv)
                            .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty price hides the label, so a goods item without a price shows its image alone.
        if (StringUtils.isEmpty(bean.getPrice())) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(bean.getPrice());
        }
    }

    public void addGoodAction() {
        // Each slot is cleared before it is set, so a slot that failed to load keeps the
        // placeholder. The two slots are handled independently, and a failure in slot 0 still lets
        // slot 1 draw.
        try {
            clearGoodAction(curGoodsIv, curGoodsTv);
            live_goodsUpListResponse.DataBean bean = curShowGoodsList[0];
            setGoodAction(curGoodsIv, curGoodsTv, bean);
        } catch (Exception e) {
            try {
                e.printStackTrace();
                // For an empty slot the clear is also posted to the main handler, which redoes the
                // reset on the main thread after the current work.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        clearGoodAction(curGoodsIv, curGoodsTv);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        try {
            clearGoodAction(nextGoodsIv, nextGoodsTv);
            live_goodsUpListResponse.DataBean bean = curShowGoodsList[1];
            setGoodAction(nextGoodsIv, nextGoodsTv, bean);
        } catch (Exception e) {
            try {
                e.printStackTrace();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        clearGoodAction(nextGoodsIv, nextGoodsTv);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns true at the first slot with an image. "" + turns a null image into "null", which
     * counts as present. A null slot is skipped.
     */
    public boolean isHaveGoodAction() {
        try {
            for (int i = 0; i < curShowGoodsList.length; i++) {
                if (curShowGoodsList[i] != null && !StringUtils.isEmpty("" + curShowGoodsList[i].getImg())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Moves the next goods into the current slot and empties the next slot, then redraws both. For
     * example [A, B] becomes [B, null]: current shows B, and next falls back to the placeholder
     * with no price.
     */
    public void nextGoodAction() {
        try {
            curShowGoodsList[0] = curShowGoodsList[1];
            curShowGoodsList[1] = null;
            try {
                clearGoodAction(curGoodsIv, curGoodsTv);
                live_goodsUpListResponse.DataBean bean = curShowGoodsList[0];
                setGoodAction(curGoodsIv, curGoodsTv, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                clearGoodAction(nextGoodsIv, nextGoodsTv);
                live_goodsUpListResponse.DataBean bean = curShowGoodsList[1];
                setGoodAction(nextGoodsIv, nextGoodsTv, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void push_cg_next() {
        // Asks the backend to replace the current goods with the next goods. The local slots shift
        // only when the status is "1"; otherwise the server's info text is shown and nothing
        // moves.
        ArtUtils.obtainAppComponentFromContext(activity)
                .repositoryManager()
                .createRepository(CommonRepository.class)
                .live_nextReplaceCurrent(liveID)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<live_nextReplaceCurrentResponse>(ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
                    @Override
                    public void onNext(live_nextReplaceCurrentResponse response) {
                        if (!"1".equals(response.getStatus() + "")) {
                            ToastUtils.showShort(response.getInfo());
                            return;
                        }
                        nextGoodAction();
                    }
                });
    }

    /**
     * Like count as text, starting at "0" and updated by each zan or refresh command.
     * Livelog_zan_num displays it.
     */
    String curZanNumber = "0";

    void Livelog_zan_num(String live_id) {
        // Displays the stored count in a plain dialog without contacting the backend.
        new AlertDialog.Builder(activity)
                .setTitle("提示").setMessage("当前点赞数量:" + curZanNumber)
                .show();
    }

    void Liveshare(String live_id) {
        // Fetches the share data for the live id. On status 1 it opens the share dialog with the
        // returned image, URL, title and description, and on any other status it only shows the
        // info text.
        ArtUtils.obtainAppComponentFromContext(activity)
                .repositoryManager()
                .createRepository(CommonRepository.class)
                .live_shareUrl(live_id)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).subscribe(new ErrorHandleSubscriber<live_shareUrlResponse>(ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
            @Override
            public void onNext(live_shareUrlResponse response) {
                if (response.getStatus() != 1) {
                    ToastUtils.showShort(response.getInfo());
                    return;
                }
                ShareUtils.ShareBean bean = new ShareUtils.ShareBean();
                // The WEB type and the boolean array pick the share type and which targets are offered.
                // Only the first two entries are on.
                bean.setType(ShareUtils.ShareUtils_Share_type_WEB);
                bean.setImage(response.getData().getShareImg());
                bean.setUrl(response.getData().getShareUrl());
                bean.setTitle(response.getData().getShareTitle());
                bean.setContent(response.getData().getShareDes());
                ShareDialog.share(activity, bean, null, new boolean[]{true, true, false, false, false, false}, null);
            }
        });
    }


    /**
     * Assumes the front camera at start. The switch_cam branch toggles it and bases mirroring and
     * the flash row on it.
     */
    boolean isFontCamera = true;
    TextView curZanNumberTv;
    TextView cartnumberIv;
    /**
     * Non-null from the start, so the insert-type click can be evaluated before room info returns.
     * Each response replaces it, even one whose status is not 1.
     */
    LiveRoom_roomInfoResponse mLiveRoom_roomInfoResponse = new LiveRoom_roomInfoResponse();

    @Override
    public void finishCallBack(String type) {
        // After the base handling, reports the close with the given type. doFinally finishes the
        // screen and posts REFRESH_CUSTOMER whether the request succeeds or fails, and it runs
        // after the response handler.
        super.finishCallBack(type);
        ArtUtils.obtainAppComponentFromContext(activity)
                .repositoryManager()
                .createRepository(CommonRepository.class)
                .LiveRoom_closeLive(liveID, type)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    finish();
                    EventBus.getDefault().post(new BaseEvent("REFRESH_CUSTOMER", null));
                })
                .subscribe(new ErrorHandleSubscriber<LiveRoom_closeLiveResponse>(ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
                    @Override
                    public void onNext(LiveRoom_closeLiveResponse response) {
                        try {
                            if (response.getStatus() != 1) {
                                ToastUtils.showShort(response.getInfo());
                                return;
                            }
                            // The response is posted sticky so the end screen started next can
                            // still receive it after it registers. A status other than 1 skips the
                            // end screen, but the screen still finishes.
                            EventBus.getDefault().postSticky(response);
                            LiveZhuBoEndActivity.Companion.startLiveZhuBoEndActivity(mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 直播详情
     */
    void LiveRoom_roomInfo(String live_id) {
        ArtUtils.obtainAppComponentFromContext(activity)
                .repositoryManager()
                .createRepository(CommonRepository.class)
                .LiveRoom_roomInfo(live_id)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<LiveRoom_roomInfoResponse>(ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {
                    @Override
                    public void onNext(LiveRoom_roomInfoResponse response) {
                        // The response is kept before the status check, so later reads see the
                        // newest reply even when it reports failure.
                        mLiveRoom_roomInfoResponse = response;
                        if (response.getStatus() != 1) {
                            ToastUtils.showShort(response.getInfo());
                            return;
                        }
                        try {
                            // If current goods exist, shows the image and price, stores a DataBean
                            // copy in slot 0 and redraws through addGoodAction. If not, the
                            // placeholder goes in and the price is hidden, and slot 0 keeps
                            // whatever it held before.
                            if (!(response.getAnchor_current_goods() == null)) {
                                ArtUtils.obtainAppComponentFromContext(activity).imageLoader()
                                        .loadImage(activity, ImageConfigImpl.builder()
                                                .url(response.getAnchor_current_goods().getImg())
                                                .isCenterCrop(true)
                                                .placeholder(R.drawable.ic_live_add_goods)
                                                .imageView(curGoodsIv)
                                                .build());
                                curGoodsTv.setVisibility(View.VISIBLE);
                                curGoodsTv.setText(response.getAnchor_current_goods().getPrice());
                                live_goodsUpListResponse.DataBean bean = new live_goodsUpListResponse.DataBean();
                                bean.setGoods_id(response.getAnchor_current_goods().getGoods_id());
                                bean.setImg(response.getAnchor_current_goods().getImg());
                                bean.setPrice(response.getAnchor_current_goods().getPrice());
                                bean.setTitle(response.getAnchor_current_goods().getTitle());
                                curShowGoodsList[0] = bean;
                                addGoodAction();
                            } else {
                                Glide.with(activity).asBitmap().load(R.drawable.ic_live_add_goods).into(curGoodsIv);
                                curGoodsTv.setVisibility(View.GONE);
                            }
                            // Does the same as the current goods for the next goods, in slot 1. An
                            // exception in either part skips the rest of this goods block but not
                            // the sections below.
                            if (!(response.getAnchor_next_goods() == null)) {
                                ArtUtils.obtainAppComponentFromContext(activity).imageLoader()
                                        .loadImage(activity, ImageConfigImpl.builder()
                                                .url(response.getAnchor_next_goods().getImg())
                                                .isCenterCrop(true)
                                                .placeholder(R.drawable.ic_live_add_goods)
                                                .imageView(nextGoodsIv)
                                                .build());
                                nextGoodsTv.setVisibility(View.VISIBLE);
                                nextGoodsTv.setText(response.getAnchor_next_goods().getPrice());
                                live_goodsUpListResponse.DataBean bean = new live_goodsUpListResponse.DataBean();
                                bean.setGoods_id(response.getAnchor_next_goods().getGoods_id());
                                bean.setImg(response.getAnchor_next_goods().getImg());
                                bean.setPrice(response.getAnchor_next_goods().getPrice());
                                bean.setTitle(response.getAnchor_next_goods().getTitle());
                                curShowGoodsList[1] = bean;
                                addGoodAction();
                            } else {
                                Glide.with(activity).asBitmap().load(R.drawable.ic_live_add_goods).into(nextGoodsIv);
                                nextGoodsTv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Makes the shop entry visible. Insert type 1 shows the goods panel,
                            // while types 0 and 2 hide it, and the icon and label follow the type.
                            // Other values change only the visibility.
                            activity_camera_anchor_gouwuLL.setVisibility(View.VISIBLE);
                            if ("0".equals(response.getInsert_type() + "")) {
                                shopTypeIv.setImageResource(R.drawable.ic_no_shop);
                                goodsRootLL.setVisibility(View.GONE);
                                shopTypeTv.setText("商品");
                            } else if ("1".equals(response.getInsert_type() + "")) {
                                shopTypeIv.setImageResource(R.drawable.ic_zhibo_shap);
                                shopTypeTv.setText("商品");
                                goodsRootLL.setVisibility(View.VISIBLE);
                            } else if ("2".equals(response.getInsert_type() + "")) {
                                shopTypeIv.setImageResource(R.drawable.ic_live_from);
                                shopTypeTv.setText("表单");
                                goodsRootLL.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The avatar and heat come from the response, but the broadcast-time
                            // view is given the anchor name from the introduce object passed in by
                            // the launcher.
                            showHeadIcon(mHeadIcon, response.getAnchor_info().getAvatar());
                            mMemberCount.setText(response.getAnchor_info().getHot_num() + "");
                            mBroadcastTime.setText(mlive_introduceResponse.getAnchor_info().getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Shows the live number prefixed with "ID:", in its own try so a
                            // failure here does not affect the blocks above.
                            liveIdTv.setText("ID:" + response.getLive_no());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Counter of viewers, set from the size of the full audience list and tappable to open the
     * audience dialog.
     */
    private TextView tvNum;
    private RecyclerView mRvAudienceUser;
    private TCAudienceAvatarListAdapter mAudienceAvatarListAdapter;
    /**
     * Created on first use and reused for later taps, so one instance serves both the counter and
     * the avatar strip.
     */
    private AudienceUserDialog audienceUserDialog;

    /**
     * Plain bean pairing a command name with a DataBean of nickname, type, title and user_type
     * strings.
     */
    public static class CustomInfoCmd {
        private String cmd;
        private DataBean data;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            private String nickname;
            private String type;
            private String title;
            private String user_type;

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }


            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }


            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Plain bean of login token fields with a nested room-service signature and a nested
     * CosInfoBean, populated only through its setters.
     */
    static class IMLoginBean {
        private String token;

        private String refresh_token;

        private String expires;

        private RoomserviceSignBean roomservice_sign;

        private CosInfoBean cos_info;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public String getExpires() {
            return expires;
        }

        public void setExpires(String expires) {
            this.expires = expires;
        }

        public RoomserviceSignBean getRoomservice_sign() {
            return roomservice_sign;
        }

        public void setRoomservice_sign(RoomserviceSignBean roomservice_sign) {
            this.roomservice_sign = roomservice_sign;
        }

        public CosInfoBean getCos_info() {
            return cos_info;
        }

        public void setCos_info(CosInfoBean cos_info) {
            this.cos_info = cos_info;
        }

        public static class RoomserviceSignBean {
            private String sdkAppID;
            private String userID;
            private String userSig;

            public String getSdkAppID() {
                return sdkAppID;
            }

            public void setSdkAppID(String sdkAppID) {
                this.sdkAppID = sdkAppID;
            }

            public String getUserID() {
                return userID;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public String getUserSig() {
                return userSig;
            }

            public void setUserSig(String userSig) {
                this.userSig = userSig;
            }
        }

        public static class CosInfoBean {
            private String Appid;
            private String Bucket;
            private String Region;
            private String SecretId;

            public String getBucket() {
                return Bucket;
            }

            public void setBucket(String Bucket) {
                this.Bucket = Bucket;
            }

            public String getRegion() {
                return Region;
            }

            public void setRegion(String region) {
                this.Region = region;
            }

            public String getAppid() {
                return Appid;
            }

            public void setAppid(String Appid) {
                this.Appid = Appid;
            }

            public String getSecretId() {
                return SecretId;
            }

            public void setSecretId(String SecretId) {
                this.SecretId = SecretId;
            }

        }
    }
}
