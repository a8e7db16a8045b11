/*
 * Shows one visitor's details: it reads an id from the launching intent, asks the presenter for
 * that visitor's data, and when handleMessage receives what 0 with a RadarInfo it fills the header
 * image, name, description, handover note and the call and message buttons. A four-tab ViewPager,
 * tied to a MagicIndicator, hosts fragments that each get the same id. The radarInfo field is
 * shared state, and the call, message and convert actions all stop with a toast until it is set.
 * Converting the visitor to a customer calls the repository directly and keeps the subscription in
 * a CompositeDisposable that onDestroy clears. On plain success the screen finishes and posts a
 * RADAR_REFRESH event, and a PHONE_REFRESH event reloads the data.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.dialogs.ShowBottomSendMessageDialog;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.ClipboardUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.app.view.ScaleTransitionPagerTitleView;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.DoneGodResponse;
import cn.zennevan.www.mvp.model.entity.RadarInfo;
import cn.zennevan.www.mvp.presenter.VisitorDetailsPresenter;
import cn.zennevan.www.mvp.ui.fragment.AIAnalysisFragment;
import cn.zennevan.www.mvp.ui.fragment.AppointmentFragment;
import cn.zennevan.www.mvp.ui.fragment.ShelfFormFragment;
import cn.zennevan.www.mvp.ui.fragment.VistorInteractionFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 访客信息
 */
public class VisitorDetailsActivity extends BaseActivity<VisitorDetailsPresenter> implements IView {
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.imageHeader)
    ImageView imageHeader;
    @BindView(R.id.textPhone)
    TextView textPhone;
    @BindView(R.id.view01)
    LinearLayoutCompat view01;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.callIv)
    ImageView callIv;
    @BindView(R.id.callTv)
    TextView callTv;
    @BindView(R.id.viewPhone)
    LinearLayout viewPhone;
    @BindView(R.id.messageIv)
    ImageView messageIv;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.des_handoverIv)
    TextView des_handoverIv;
    /**
     * Visitor id read from the "id" intent extra in initData, and startVisitorDetailsActivity sets
     * that extra. It is passed to the presenter, the tab fragments, the edit screen and doneGod,
     * and stays null if the extra is absent.
     */
    private String id;
    /**
     * Latest RadarInfo from handleMessage. It is null before the first load, and it is set back to
     * null if a what 0 message carries no object; the call, message and convert actions then show
     * the retry toast.
     */
    RadarInfo radarInfo;
    /**
     * Tab titles in page order. The pager adapter and the navigator adapter both take their counts
     * from this list, so a new title here also needs a matching branch in
     * MyViewPagerAdapter.getItem.
     */
    private List<String> tabString = new ArrayList<>();
    /**
     * Holds the doneGod subscription so that onDestroy can dispose it and no result callback runs
     * after the activity is torn down.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).barColor("#26A51C").init();
        // The tabs are built before id is read. MyViewPagerAdapter.getItem reads the id field at
        // the moment the pager asks for a page; it does not copy the value when the adapter is
        // created.
        initTab();
        id = getIntent().getStringExtra("id");
        // The id goes in as a one-element Object array. handleMessage case 0 expects a RadarInfo
        // in message.obj.
        mPresenter.radarInfo(Message.obtain(this, new Object[]{id}));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message is rejected here before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);

        // Only what 0 is handled. Any other code matches no case and changes nothing.
        switch (message.what) {
            case 0:
                // The field is assigned before the null check, so a null payload clears the
                // earlier radarInfo while the views keep showing the old values.
                radarInfo = (RadarInfo) message.obj;
                if (radarInfo != null) {
                    // The call icon and label are greyed out when there is no mobile. For example,
                    // mobile "" gives an icon filtered to #999999 and text #C8C8C8, while a
                    // non-empty mobile removes the filter and restores #333333. The IM id block
                    // below follows the same pattern for the message button.
                    if (StringUtils.isEmpty(radarInfo.getMobile())) {
                        callIv.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
                        callTv.setTextColor(Color.parseColor("#C8C8C8"));
                    } else {
                        callIv.clearColorFilter();
                        callTv.setTextColor(Color.parseColor("#333333"));
                    }
                    if (StringUtils.isEmpty(radarInfo.getIm_id())) {
                        messageIv.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
                        messageTv.setTextColor(Color.parseColor("#C8C8C8"));
                    } else {
                        messageIv.clearColorFilter();
                        messageTv.setTextColor(Color.parseColor("#333333"));
                    }
                    // Loads the head image cropped into a circle, with fill_info_header as the
                    // placeholder while loading.
                    ArtUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfigImpl
                            .builder()
                            .url(radarInfo.getHeadImg())
                            .isCenterCrop(true)
                            .isCircle(true)
                            .placeholder(R.drawable.fill_info_header)
                            .imageView(imageHeader)
                            .build());

                    // setOnClickListener replaces any earlier listener, so repeated loads don't
                    // stack viewers. The listener uses the image address taken when it is set.
                    final String headImg = radarInfo.getHeadImg();
                    imageHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a viewer that starts its animation from imageHeader. The
                            // loader ignores its position and url arguments and always loads
                            // headImg, the only image shown.
                            new XPopup.Builder(VisitorDetailsActivity.this).asImageViewer(imageHeader, headImg, new XPopupImageLoader() {
                                @Override
                                public void loadImage(int position, @NonNull Object url, @NonNull ImageView imageView) {
                                    Glide.with(imageView).load(headImg).into(imageView);
                                }

                                @Override
                                public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                                    try {
                                        // Blocks until Glide has downloaded the image to a file.
                                        // On any failure the stack trace is printed and null is
                                        // returned.
                                        return Glide.with(context).downloadOnly().load(uri).submit().get();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }
                            }).show();
                        }
                    });
                    textName.setText(radarInfo.getNickName());
                    textPhone.setText(radarInfo.getDes());
                    // The handover label is set to GONE when there is no handover text, so it
                    // takes no space in the layout.
                    if (StringUtils.isEmpty(radarInfo.getDes_handover())) {
                        des_handoverIv.setVisibility(View.GONE);
                    } else {
                        des_handoverIv.setVisibility(View.VISIBLE);
                        des_handoverIv.setText("" + radarInfo.getDes_handover());
                    }
                }
                break;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_visitor_details;
    }

    @Override
    public VisitorDetailsPresenter obtainPresenter() {
        return new VisitorDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Builds the four tabs, their pages and the indicator. setCurrentItem(0) comes after
     * setAdapter because ViewPager ignores the call while it has no adapter.
     */
    private void initTab() {
        // The list is cleared first so that a second call does not duplicate the titles.
        tabString.clear();
        tabString.add("轨迹");
        tabString.add("AI分析");
        tabString.add("表单");
        tabString.add("预约");

        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        btnSure.setVisibility(View.VISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every case shows btnSure, so the convert button stays visible whichever tab is
                // selected.
                switch (tabString.get(position)) {
                    case "AI分析":
                        btnSure.setVisibility(View.VISIBLE);
                        break;
                    case "表单":
                        btnSure.setVisibility(View.VISIBLE);
                        break;
                    case "预约":
                        btnSure.setVisibility(View.VISIBLE);
                        break;
                    default:
                        btnSure.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode lays the titles out evenly across the indicator's width instead of in a
        // scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // Uses the same list as the pager's getCount, so titles and pages stay one to one.
                return tabString.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabString.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each title opens its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The offset and line height come from dimension resources rather than raw pixels.
                indicator.setYOffset(getResources().getDimension(R.dimen.dp_2));
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_4));
                indicator.setMode(1);
                indicator.setPadding(0, 0, 0, 0);
                // Both ends of the gradient use the same colour, so the line is drawn in one solid
                // colour.
                indicator.setGradientColor(Color.parseColor("#4DC643"), Color.parseColor("#4DC643"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * One handler covers back, edit, copy, message, phone and convert. The message, phone and
     * convert branches first require radarInfo and then the field they need.
     */
    @OnClick({R.id.imageBack, R.id.viewEdit, R.id.viewCopeName, R.id.viewMessage, R.id.btn_sure, R.id.viewPhone, R.id.VisitorDetailsActivityEditInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.VisitorDetailsActivityEditInfo:
                // Both edit entries open the edit screen with true. The convert paths below open
                // it with false.
                EditorialMaterialsActivity.startEditorialMaterialsActivity(this, id, true);
                break;
            case R.id.imageBack:
                finish();
                break;
            case R.id.viewCopeName:
                // Copies whatever textName currently shows, which is empty text before the first
                // load.
                ClipboardUtils.copyText(textName.getText());
                ToastUtils.showShort("复制成功");
                break;
            case R.id.viewEdit:
                EditorialMaterialsActivity.startEditorialMaterialsActivity(this, id, true);
                break;
            case R.id.viewMessage: {
                // radarInfo stays null until a what 0 message carries data, so the action stops
                // here with a retry toast.
                if (radarInfo == null) {
                    ToastUtil.toastShortMessage("获取信息失败请重试");
                    return;
                }
                //点击im发起交谈功能
                if (StringUtils.isEmpty(radarInfo.getIm_id())) {
                    ToastUtils.showShort(ProjectUtils.NO_IM_ID_TIPS);
                    return;
                }
                // Passes the id, mobile, IM id and nickname. Only the IM id was checked, so the
                // mobile may be empty here.
                ShowBottomSendMessageDialog.show(this, id, radarInfo.getMobile(), radarInfo.getIm_id(), radarInfo.getNickName());
            }
            break;
            case R.id.viewPhone: {
                if (radarInfo == null) {
                    ToastUtil.toastShortMessage("获取信息失败请重试");
                    return;
                }
                if (StringUtils.isEmpty(radarInfo.getMobile())) {
                    ToastUtils.showShort("该用户未授权电话，无法联系");
                    return;
                }
                // Reached only with a non-empty mobile, which was checked just above.
                PhoneUtils.dial(radarInfo.getMobile());
            }
            break;
            case R.id.btn_sure: {
                if (radarInfo == null) {
                    ToastUtil.toastShortMessage("获取信息失败请重试");
                    return;
                }
                // A visitor without a mobile cannot be converted. The dialog's 确定 button opens the
                // edit screen with false so a number can be added, and doneGod is not called.
                if (TextUtils.isEmpty(radarInfo.getMobile())) {
                    new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(null, "提示")
                            .message(null, "该线索未获得手机号，不可转为客户，请先填写手机号", null)
                            .negativeButton(null, "取消", null)
                            .positiveButton(null, "确定", new Function1<MaterialDialog, Unit>() {
                                @Override
                                public Unit invoke(MaterialDialog materialDialog) {
                                    //跳转编辑页面
                                    EditorialMaterialsActivity.startEditorialMaterialsActivity(VisitorDetailsActivity.this, id, false);
                                    return null;
                                }
                            })
                            .show();
                    return;
                }
                // Asks for confirmation with the nickname in the text. doneGod runs only from the
                // 确定 button of this dialog.
                new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                        .title(null, "提示")
                        .message(null, "确定把" + radarInfo.getNickName() + "转为客户？", null)
                        .positiveButton(null, "确定", new Function1<MaterialDialog, Unit>() {
                            @Override
                            public Unit invoke(MaterialDialog materialDialog) {
                                //执行转为客户
                                try {
                                    // Gets CommonRepository from the app component and calls
                                    // doneGod with this visitor's id. Failed attempts are retried
                                    // with the delay and count from Constant. The io subscribeOn
                                    // nearest the source decides where the request runs. The later
                                    // mainThread subscribeOn only affects subscription of the
                                    // operators above it, such as the empty doOnSubscribe, and
                                    // observeOn delivers the results on the main thread.
                                    ArtUtils.obtainAppComponentFromContext(VisitorDetailsActivity.this)
                                            .repositoryManager()
                                            .createRepository(CommonRepository.class)
                                            .doneGod(id)
                                            .subscribeOn(Schedulers.io())
                                            .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                                            .doOnSubscribe(new Consumer<Disposable>() {
                                                @Override
                                                public void accept(Disposable disposable) throws Exception {
                                                }
                                            })
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .observeOn(AndroidSchedulers.mainThread())//在主线程中执行
                                            .doFinally(new Action() {
                                                @Override
                                                public void run() throws Exception {
                                                    // Runs after success, error or disposal. hideLoading
                                                    // is empty in this activity, so nothing visible
                                                    // happens.
                                                    hideLoading();
                                                }
                                            })
                                            .subscribe(new ErrorHandleSubscriber<DoneGodResponse>(ArtUtils.obtainAppComponentFromContext(VisitorDetailsActivity.this).rxErrorHandler()) {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    super.onSubscribe(d);
                                                    // Storing the Disposable lets onDestroy cancel a
                                                    // request that is still pending.
                                                    disposables.add(d);
                                                }

                                                @Override
                                                public void onNext(DoneGodResponse doneGodResponse) {
                                                    // Status 1 counts as accepted. Any other status
                                                    // shows the response's info text as a toast and
                                                    // leaves the screen open.
                                                    if (doneGodResponse.getStatus() == 1) {
                                                        // A null or empty tips counts as plain success, which
                                                        // shows the toast, finishes and posts the refresh
                                                        // event. A non-empty tips opens a dialog whose 确定
                                                        // button leads to the edit screen instead.
                                                        if (TextUtils.isEmpty(doneGodResponse.getTips())) {
                                                            ToastUtils.showShort("转为客户成功");
                                                            // finish only schedules the activity's end, so the
                                                            // event below is still posted.
                                                            finish();
                                                            // This activity reacts only to PHONE_REFRESH in
                                                            // onMessageEvent, so RADAR_REFRESH is for
                                                            // subscribers elsewhere.
                                                            EventBus.getDefault().post(new BaseEvent("RADAR_REFRESH", ""));
                                                        } else {
                                                            // In this dialog 确定 is the negative button and 取消
                                                            // the positive one. 确定 opens the edit screen with
                                                            // false, and neither button finishes this activity.
                                                            new MaterialDialog(VisitorDetailsActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR())
                                                                    .message(null, doneGodResponse.getTips() + "", null)
                                                                    .negativeButton(null, "确定", new Function1<MaterialDialog, Unit>() {
                                                                        @Override
                                                                        public Unit invoke(MaterialDialog materialDialog) {
                                                                            //跳转编辑页面
                                                                            EditorialMaterialsActivity.startEditorialMaterialsActivity(VisitorDetailsActivity.this, id, false);
                                                                            return null;
                                                                        }
                                                                    })
                                                                    .positiveButton(null, "取消", null)
                                                                    .show();
                                                        }

                                                    } else {
                                                        // Shows the server's info text as given.
                                                        ToastUtils.showShort(doneGodResponse.getInfo());
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    // Only exceptions thrown while the chain is built or
                                    // subscribed land here and are printed. Request errors go to
                                    // the rxErrorHandler passed to the subscriber.
                                    e.printStackTrace();
                                }

                                return null;
                            }
                        })
                        .negativeButton(null, "取消", null)
                        .show();


            }
            break;
        }
    }

    /**
     * 刷新信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Only PHONE_REFRESH reloads. It repeats the presenter call from initData with the stored
        // id, so handleMessage repaints every field.
        if ("PHONE_REFRESH".equals(event.getAction())) {
            mPresenter.radarInfo(Message.obtain(this, new Object[]{id}));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes a doneGod request that is still pending before the base class tears the
        // activity down.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Puts the id under the "id" key that initData reads.
     */
    public static void startVisitorDetailsActivity(Context context, String radarDetailId) {
        Intent intent = new Intent(context, VisitorDetailsActivity.class);
        intent.putExtra("id", radarDetailId);
        context.startActivity(intent);
    }

    /**
     * Inner class so that getItem can read the activity's id and tabString when a page is created.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Maps positions to pages: 0 is interaction, 2 is the form, 3 is appointments, and any
            // other position, which is 1 with four tabs, is AI analysis with "0". The expression
            // id + "" turns a null id into the string "null" for the form and appointment
            // fragments.
            if (position == 0) {
                return VistorInteractionFragment.newInstance(id);
            } else if (position == 2) {
                return ShelfFormFragment.Companion.newInstance(id + "", "");
            } else if (position == 3) {
                return AppointmentFragment.Companion.newInstance(id + "", "");
            } else {

                return AIAnalysisFragment.newInstance(id, "0");
            }

        }

        @Override
        public int getCount() {
            // Follows tabString, which initTab fills with four titles before it sets this adapter.
            return tabString.size();
        }
    }
}
