/*
 * Hosts the app's five-tab home screen and starts the instant-messaging session behind it.
 * initData builds the tabs and calls my(); my() checks the account's verification status, and when
 * a uid is stored its finish step calls Imgen(). Imgen() saves the chat credentials, registers a
 * listener that turns incoming one-to-one messages into system notifications, and its finish step
 * runs initTUIKit() to pick the starting tab and log in again. Sticky EventBus events switch tabs,
 * set the numeric badge on each tab and open web pages. onResume refreshes the radar badge through
 * mytipnum.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.base.MyApplication;
import cn.zennevan.www.app.dialogs.ClipTvDialog;
import cn.zennevan.www.app.dialogs.VideoClipTvDialog;
import cn.zennevan.www.app.net.response.AuthenticationstatusResponse;
import cn.zennevan.www.app.net.response.ImgenResponse;
import cn.zennevan.www.app.net.response.MytipnumResponse;
import cn.zennevan.www.app.utils.ClipboardUtils;
import cn.zennevan.www.app.utils.IMUtils;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.app.view.TabFragmentHost;
import cn.zennevan.www.event.noticeevent.MainActivityStartWebEvent;
import cn.zennevan.www.event.noticeevent.NoticeMainActivityIndexEvent;
import cn.zennevan.www.event.noticeevent.NoticeMainActivityIndexTipsEvent;
import cn.zennevan.www.event.noticeevent.RadarRadarNotificEvent;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.TaskMy;
import cn.zennevan.www.mvp.presenter.MainPresenter;
import cn.zennevan.www.mvp.ui.fragment.CustomerFragment;
import cn.zennevan.www.mvp.ui.fragment.MessageFragment;
import cn.zennevan.www.mvp.ui.fragment.MyFragment;
import cn.zennevan.www.mvp.ui.fragment.RadarFragment;
import cn.zennevan.www.mvp.ui.fragment.WorkFragment;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IView so the presenter can drive the loading dialog and messages; handleMessage
 * reacts to no message codes.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements IView {

    @BindView(R.id.tabHost)
    TabFragmentHost tabHost;
    @BindView(R.id.realtab)
    FrameLayout realtab;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.footer)
    CardView footer;

    private ColorStateList colors;

    /**
     * Set in onCreate and used by showNoti to reach the notification service and to build the tap
     * intent.
     */
    Context mContext;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Resets the stored "isBoss" flag to 0 each time the screen is created.
        SPUtils.getInstance().put("isBoss",0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is registered with TUIKit in Imgen; removing it here stops callbacks into a
        // destroyed activity.
        if (imEventListener != null) {
            TUIKit.removeIMEventListener(imEventListener);
            imEventListener = null;
        }
        LogUtils.e("------退出登录------");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Turns on the clipboard check that my() consults before showing a share dialog.
        MyApplication.Companion.instance().setNeedCheckClip(true);

        // Tab names double as tab tags: changeTab passes tabsItem[address] to onTabChanged, and
        // receiveEvent treats an empty name as "tabs not built yet".
        tabsItem[0] = "雷达";
        tabsItem[1] = "客户";
        tabsItem[2] = "工作台";
        tabsItem[3] = "消息";
        tabsItem[4] = "我的";
        try {
            //先清空
            tabHost.clearAllTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtab);
        try {
            //设置颜色
            XmlResourceParser tabText = null;
            // Builds the selected/unselected text colours from the tab_text colour resource; the
            // result is shared by all five labels.
            tabText = getResources().getXml(R.color.tab_text);
            colors = ColorStateList.createFromXml(getResources(), tabText);
        } catch (Exception e) {
        }


        //设置tab的样式
        for (int i = 0; i < tabsItem.length; i++) {
            LayoutInflater tab = getLayoutInflater();
            View view = tab.inflate(R.layout.tabs_item, null);
            TextView text = view.findViewById(R.id.tabs_text);
            TextView tips = view.findViewById(R.id.tips);
            ImageView pic = view.findViewById(R.id.tabs_img);
            text.setTextColor(colors);
            text.setText(tabsItem[i]);
            pic.setImageResource(imgRes[i]);

            //根据个数，设置数组
            tipTvs[i] = tips;
            TabSpec tabSpec1 = tabHost.newTabSpec(tabsItem[i]).setIndicator(view);
            // The host receives the fragment class, not an instance, for each tab.
            tabHost.addTab(tabSpec1, fragment[i], null);
        }

        //查询认证状态
        my();

        try{
            LogUtils.e("MainActivity intent:" + getIntent().toString());
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Filled in initData; until then every entry is null.
     */
    private String tabsItem[] = new String[5];
    private TextView[] tipTvs = new TextView[5];//底部tab数字，key是tab的位置
    /**
     * Only the classes of these instances are kept; the order must match tabsItem and imgRes.
     */
    private Class[] fragment = {
            RadarFragment.newInstance().getClass(),
            CustomerFragment.newInstance().getClass(),
            WorkFragment.newInstance().getClass(),
            MessageFragment.newInstance().getClass(),
            MyFragment.newInstance().getClass()};
    /**
     * Icon selectors in tab order: radar, customers, workbench, messages, mine.
     */
    private int imgRes[] = {
            R.drawable.selector_radar,
            R.drawable.selector_address_book,
            R.drawable.selector_work,
            R.drawable.selector_message,
            R.drawable.selector_my};


    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.dismissLoadDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws at once on a null message instead of passing it to the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {

        }
    }

    @Override
    public MainPresenter obtainPresenter() {
        return new MainPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 启动页面
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK removes every
        // activity already in the task so this becomes the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Time in milliseconds of the last Back release; 0 at start, so the first press always shows
     * the toast.
     */
    long backTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: Back at t=10000 ms, then again at 11500 ms gives 1500 < 2000, so the screen
            // closes; a second press at 13000 ms instead gives 3000, shows the toast and starts a
            // new window.
            long time = System.currentTimeMillis() - backTime;
            backTime = System.currentTimeMillis();// 更新time
            if (time < 2000)// 2秒内再按一次则退出
            {
                finish();
            } else {
                ToastUtils.showShort("再按一次关闭程序");
            }
            // Returning true consumes Back, so the default handling never closes the screen on the
            // first press.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void Imgen(){
        CommonRepository repository = ArtUtils.obtainAppComponentFromContext(MainActivity.this).repositoryManager().createRepository(CommonRepository.class);
        //获取IM登录信息
        String uid = SPUtils.getInstance().getString("uid");
        repository.Imgen(uid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 2))
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    //隐藏进度
                    LogUtils.e("Imgen   doFinally");
                    hideLoading();
                    //初始化IM
                    initTUIKit();
                    //显示新消息数量
                    String id = "" + SPUtils.getInstance().getInt("TUIKitAppid");
                    // Reads the stored unread count for the current app id and writes it back,
                    // which refreshes whatever shows that count.
                    ProjectSPUtils.ChatNumberBean number = ProjectSPUtils.getChatNumber(id);
                    ProjectSPUtils.setChatNumber(number.getId(), number.getNumber());
                })
                .subscribe(new ErrorHandleSubscriber<ImgenResponse>(ArtUtils.obtainAppComponentFromContext(MainActivity.this).rxErrorHandler()) {
                    @Override
                    public void onNext(ImgenResponse baseResponse) {
                        LogUtils.e("Imgen   onNext");
                        // Only status 1 means usable credentials; any other status only shows the
                        // server's info text.
                        if (baseResponse.getStatus() == 1) {
                            SPUtils.getInstance().put("uid", uid);
                            SPUtils.getInstance().put("im_id", baseResponse.getIm_id());
                            tUIKitAppid = baseResponse.getAppid();
                            tUIKitImId = baseResponse.getIm_id();
                            tUIKitSig = baseResponse.getSig();

                            // Stored under the TUIKit* keys so later steps, such as the unread
                            // count in doFinally and onResume, can read them without this
                            // response.
                            SPUtils.getInstance().put("TUIKitAppid", tUIKitAppid);
                            SPUtils.getInstance().put("TUIKitImId", tUIKitImId);
                            SPUtils.getInstance().put("TUIKitSig", tUIKitSig);
                            //添加扩展消息监听器
                            if (imEventListener != null) {
                                TUIKit.removeIMEventListener(imEventListener);
                            }
                            imEventListener = new IMEventListener() {
                                @Override
                                public void onNewMessages(List<TIMMessage> msgs) {
                                    super.onNewMessages(msgs);
                                    LogUtils.e("接收到新消息：" + msgs.toString());
                                    //有新消息到达，回调该接口，msgs 为消息列表
                                    for (int i = 0; i < msgs.size(); i++) {
                                        // Only one-to-one conversations produce notifications and
                                        // unread counts.
                                        if (msgs.get(i).getConversation().getType() == TIMConversationType.Group || msgs.get(i).getConversation().getType() == TIMConversationType.System) {
                                            //群组和系统消息
                                            continue;
                                        }
                                        // A message can hold several elements; each element that
                                        // passes the filter gets its own notification and adds one
                                        // to the unread count.
                                        for (int j = 0; j < msgs.get(i).getElementCount(); j++) {
                                            try {
                                                TIMElem myNewElem = msgs.get(i).getElement(j);
                                                // Null elements, group system elements and
                                                // profile-change tips are skipped and not counted.
                                                if (myNewElem == null || myNewElem.getType() == TIMElemType.GroupSystem || myNewElem.getType() == TIMElemType.ProfileTips) {
                                                    //空消息、群系统消息和资料变更提示不处理
                                                    continue;
                                                }
                                                if (myNewElem.getType() == TIMElemType.Text) {
                                                    //处理文本消息
                                                    TIMTextElem textElem = (TIMTextElem) myNewElem;
                                                    showNoti("消息", textElem.getText());
                                                } else {
                                                    StringBuffer stringBuffer = new StringBuffer();
                                                    stringBuffer.append("消息");
                                                    showNoti("消息", stringBuffer.toString());
                                                }
                                                // The count is kept under the app id, where the
                                                // badge and the message tab read it.
                                                ProjectSPUtils.addChatNumber("" + tUIKitAppid);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            };
                            TUIKit.addIMEventListener(imEventListener);
                        } else {
                            ToastUtils.showShort(baseResponse.getInfo());
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestCode:" + requestCode + "   resultCode:" + resultCode);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets getIntent in initTUIKit see the extras of the newest
        // launch, not the first one.
        setIntent(intent);
        try {
            int address = getIntent().getIntExtra("address", -1);
            LogUtils.e("MainActivity  onNewIntent() :" + address);
            // -1 is the default when no "address" extra exists, meaning the launch asks for no
            // particular tab.
            if (address == -1) {
                return;
            }
            // Saved so a later initTUIKit call selects the same tab.
            noticeMainIndex = address;
            changeTab(address);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Incremented for every notification and used as the PendingIntent request code, giving each
     * one a separate pending intent.
     */
    int messageCount = 0;

    void showNoti(String title, String content) {
        LogUtils.e("发送消息：" + content);
        //创建一个Notification
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(mContext, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, tapping the notification brings back the running screen
        // and passes the intent to onNewIntent.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 3 is the message tab, so tapping a message notification opens the message list.
        notificationIntent.putExtra("address", 3);
        try {
            TaskMy.DataBean data = GsonUtils.fromJson(content, TaskMy.DataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // FLAG_UPDATE_CURRENT makes any matching pending intent take this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), messageCount++, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        // From Android 8.0 a notification must belong to a channel, so channel "1" is created
        // before building it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //进行8.0适配
            String NOTIFICATION_CHANNEL_ID = "1";
            String NOTIFICATION_CHANNEL_NAME = "示例应用";
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(mContext)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.logo)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true)
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .build();
            // With the flag set, a notification that replaces an earlier one does not sound or
            // vibrate again.
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        } else {
            notification = new NotificationCompat.Builder(mContext)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.logo)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .build();
        }
        NotificationManager mNotifyMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is always 1, so each new message replaces the previous notification
        // instead of adding another.
        mNotifyMgr.notify(1, notification);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks the server for tab badge numbers each time the screen comes back to the front; type
        // "0" is the argument used here.
        mytipnum(this, "0");


        //显示新消息数量
        String id = "" + SPUtils.getInstance().getInt("TUIKitAppid");
        ProjectSPUtils.ChatNumberBean number = ProjectSPUtils.getChatNumber(id);
        ProjectSPUtils.setChatNumber(number.getId(), number.getNumber());
    }


    /**
     * Copied from a status-1 Imgen response; tUIKitAppid is also the key for the unread count that
     * the message listener adds to.
     */
    int tUIKitAppid = 0;
    String tUIKitImId = "";
    String tUIKitSig = "";
    IMEventListener imEventListener;
    /**
     * Chosen tab index, set by a notification intent or by NoticeMainActivityIndexEvent and
     * applied in initTUIKit.
     */
    int noticeMainIndex = 0;//跳转主界面的哪个tab 0雷达 1客户 2工作台 3消息 4我的

    void initTUIKit() {
        //如果intent参数是通知推送设置的，当前底部导航位置
        int address = getIntent().getIntExtra("address", -1);
        if (address != -1) {
            LogUtils.e("接收到address：" + address);
            noticeMainIndex = address;
        }
        //根据位置设置底部按钮
        changeTab(noticeMainIndex);

        try {
            // TUIKit is shut down and the user logged out before logging in again, so each run
            // starts the IM session from a logged-out state; failures at either step are only
            // logged.
            TUIKit.unInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared before login so other code reading this flag does not take the old session as
        // logged in.
        IMUtils.loginSuccess = false;
        try {
            TIMManager.getInstance().logout(null);// 离线状态
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Login uses what IMUtils reads itself; the callback ignores its code and info.
        IMUtils.LoginIM(getApplicationContext(), new IMUtils.IMUtilsCallBack() {
            @Override
            public void back(int code, String info) {
            }
        });

    }

    /**
     * 首次进入首页填写名片信息
     */
    public static String apply_tips = "提交企业认证信息才能更好的使用名片";

    public void my() {

        String uid = SPUtils.getInstance().getString("uid");

        CommonRepository repository = ArtUtils.obtainAppComponentFromContext(MainActivity.this).repositoryManager().createRepository(CommonRepository.class);
        repository.Authenticationstatus(uid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 2))
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();

                    // The uid is read again here; only a stored uid leads on to the IM step.
                    String uid2 = SPUtils.getInstance().getString("uid");
                    if (StringUtils.isEmpty(uid2)) {

                    } else {
                        Imgen();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<AuthenticationstatusResponse>(ArtUtils.obtainAppComponentFromContext(MainActivity.this).rxErrorHandler()) {
                    @Override
                    public void onNext(AuthenticationstatusResponse baseResponse) {
                        //弹出名片网址
                        if (baseResponse.getGoApply() != 2) {
                            ProjectSPUtils.setIsV(false);
                        } else {
                            ProjectSPUtils.setIsV(true);

                            //检查剪切板是否是名片网址
                            try {
                                // Each clipboard check has its own try, so an exception in one
                                // still lets the other check run.
                                String str = ClipboardUtils.getText().toString();
                                // The card-share dialog needs three things: checking enabled, the
                                // verified mark, and the clipboard text containing the card share
                                // address.
                                if (MyApplication.Companion.instance().isNeedCheckClip() && ProjectSPUtils.getIsV() && str.contains("https://mp.weixin.qq.com")) {
                                    //发现名片分享网址，是否分享此名片
                                    ClipTvDialog.INSTANCE.show(MainActivity.this, str);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //检查剪切板是否是快手等视频网址
                            try {
                                String str = ClipboardUtils.getText().toString();
                                // Either of the two video-share addresses in the clipboard opens
                                // the video dialog, under the same checking and verified
                                // conditions.
                                if (MyApplication.Companion.instance().isNeedCheckClip() && ProjectSPUtils.getIsV() && (str.contains("https://v.kuaishou.com") || str.contains("https://v.douyin.com"))) {
                                    //发现视频分享网址
                                    VideoClipTvDialog.INSTANCE.show(MainActivity.this, str);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        apply_tips = baseResponse.getApplyMsg();
                    }
                });
    }

    /**
     * 切换tab
     */
    public void changeTab(int address) {
        try {
            // Selects the tab by position, then calls onTabChanged with that tab's name used as
            // its tag.
            tabHost.setCurrentTab(address);
            tabHost.onTabChanged(tabsItem[address]);
            LogUtils.e("noticeMainIndex   changeTab:" + noticeMainIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收更改当前tab的位置
     */
    @Subscribe(sticky = true)
    public void receiveEvent(NoticeMainActivityIndexEvent event) {

        // The index is saved even when tabs are not built, so initTUIKit can still apply it later.
        noticeMainIndex = event.getIndex();
        try {
            // Before initData fills tabsItem the name is null, so a sticky event delivered early
            // only saves the index and does not switch.
            if (tabHost != null && !StringUtils.isEmpty(tabsItem[event.getIndex()])) {
                LogUtils.e("noticeMainIndex:" + noticeMainIndex);
                changeTab(event.getIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知修改底部按钮上显示数量
     */
    @Subscribe(sticky = true)
    public void receiveNoticeMainActivityIndexTipsEventEvent(NoticeMainActivityIndexTipsEvent event) {

        try {
            // Sets the badge on the tab at the event's index; an index outside 0 to 4 throws and
            // is caught below.
            TextView textView = tipTvs[event.getIndex()];
            textView.setText("" + event.getTips());
            // An empty tip hides the badge; any other text, such as "3", shows it.
            if (StringUtils.isEmpty("" + event.getTips())) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 启动WebView
     */
    @Subscribe(sticky = true)
    public void receiveMainActivityStartWebEvent(MainActivityStartWebEvent event) {
        try {
            LogUtils.e("receiveMainActivityStartWebEvent：" + event.toString());
            MyWebViewActivity.startMyWebViewActivity(MainActivity.this, event.getTitle(), event.getUrl());
            // Removing the sticky event keeps the same page from opening again when sticky events
            // are delivered once more.
            EventBus.getDefault().removeStickyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Static so it can be called with any context; only the radar count and radar tips in the
     * response are used.
     */
    public static void mytipnum(Context context, String type) {

        ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRepository(CommonRepository.class)
                .mytipnum(type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<MytipnumResponse>(ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    @Override
                    public void onNext(MytipnumResponse baseResponse) {
                        //0雷达 1客户 2工作台 3消息 4我的
                        try {
                            MytipnumResponse.DataBean dataBean = baseResponse.getData();

                            // Example: radarNum 3 gives the tip "3"; radarNum 0 or less gives "",
                            // which hides the radar badge.
                            String tip = "";
                            tip += dataBean.getRadarNum();
                            if (dataBean.getRadarNum() > 0) {
                                tip += "";
                            } else {
                                tip = "";
                            }

                            // Posted sticky so a screen that receives it later still gets the
                            // latest count for tab 0.
                            EventBus.getDefault().postSticky(new NoticeMainActivityIndexTipsEvent(0, tip));//雷达

                            // Passes the radar tips text on to whichever subscriber handles
                            // RadarRadarNotificEvent.
                            EventBus.getDefault().postSticky(new RadarRadarNotificEvent(dataBean.getRadarTips()));//通知雷达提示信息
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
