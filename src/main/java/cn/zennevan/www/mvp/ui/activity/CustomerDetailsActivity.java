/*
 * Shows one customer's detail screen: a header with avatar, name, description, handover note and
 * call and message actions, above a seven-tab pager of per-customer fragments. The customer id
 * arrives as the "id" intent extra, is read in initData, and is passed to every tab fragment and
 * to each presenter request. Each onResume asks the presenter for the customer record, and a
 * message with what 0 carries the GodInfo that handleMessage stores and paints into the header.
 * The call, message and copy actions do nothing until that record has arrived.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.dialogs.ShowBottomSendMessageDialog;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.ClipboardUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.app.view.ScaleTransitionPagerTitleView;
import cn.zennevan.www.mvp.model.entity.GodInfo;
import cn.zennevan.www.mvp.presenter.CustomerDetailsPresenter;
import cn.zennevan.www.mvp.ui.fragment.AIAnalysisFragment;
import cn.zennevan.www.mvp.ui.fragment.AppointmentFragment;
import cn.zennevan.www.mvp.ui.fragment.InteractionFragment;
import cn.zennevan.www.mvp.ui.fragment.LabelFragment2;
import cn.zennevan.www.mvp.ui.fragment.OrderFragment;
import cn.zennevan.www.mvp.ui.fragment.ShelfFormFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 客户详情
 */
public class CustomerDetailsActivity extends BaseActivity<CustomerDetailsPresenter> implements IView {
    /**
     * Bottom action button; its click is routed by posTab to the add-follow-up or add-label
     * screen.
     */
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.imageHeader)
    ImageView imageHeader;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textPhone)
    TextView textPhone;
    /**
     * Shows the handover note, and is set to GONE when the note is empty so it takes no space.
     */
    @BindView(R.id.des_handoverIv)
    TextView des_handoverIv;
    @BindView(R.id.callIv)
    ImageView callIv;
    @BindView(R.id.callTv)
    TextView callTv;
    @BindView(R.id.messageIv)
    ImageView messageIv;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.viewPhone)
    LinearLayout viewPhone;

    /**
     * Tinted with textcolorAccent in initData; shown only when the record's look value is not 1,
     * and tapping it asks whether to lift the block on this customer.
     */
    @BindView(R.id.eyesBt)
    ImageView eyesBt;

    /**
     * Last record received with what 0; null until the first load, which the click handlers check
     * before use.
     */
    private GodInfo godInfo;
    /**
     * Tab titles in page order; their count is the page count for both the pager adapter and the
     * tab strip, and any index without its own branch in getItem gets AIAnalysisFragment.
     */
    private List<String> tabString = new ArrayList<>();
    /**
     * Customer id from the intent; read by getItem each time a page is built, and sent with every
     * presenter request.
     */
    private String id;
    /**
     * Selected page index, set in onPageSelected; it starts at 0 because setCurrentItem(0) runs
     * before the listener is registered, so no callback reports that first page.
     */
    private int posTab = 0;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_customer_details;
    }

    @Override
    public void initData(Bundle bundle) {
        // barColor colours both the status and navigation bars green, with dark status-bar text.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .barColor("#26A51C")
                .init();
        // The adapter set up here does not capture id; getItem reads the field when it builds each
        // page.
        initTab();
        eyesBt.setColorFilter(getResources().getColor(R.color.textcolorAccent),
                PorterDuff.Mode.SRC_IN);
        // Null when the extra is missing; the value then flows unchanged into the fragments and
        // requests.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public CustomerDetailsPresenter obtainPresenter() {
        return new CustomerDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on every return, so edits made on another screen reappear;
        // the request carries only the id.
        mPresenter.godInfo(Message.obtain(this, new Object[]{id}));
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Code 0 delivers the customer record; code 3 hides the eye button.
        switch (message.what) {
            case 0:
                // An empty reply keeps the previous record and header unchanged.
                if (message.obj == null) return;
                godInfo = (GodInfo) message.obj;
                // The avatar is loaded through the app's image loader, centre-cropped into a
                // circle, with fill_info_header as the placeholder.
                ArtUtils.obtainAppComponentFromContext(this).imageLoader()
                        .loadImage(this,
                                ImageConfigImpl.builder()
                                        .url(godInfo.getHeadImg())
                                        .isCenterCrop(true)
                                        .isCircle(true)
                                        .placeholder(R.drawable.fill_info_header)
                                        .imageView(imageHeader)
                                        .build()
                        );
                textName.setText(godInfo.getNickName());
                textPhone.setText(godInfo.getDes());
                if (StringUtils.isEmpty(godInfo.getDes_handover())) {
                    des_handoverIv.setVisibility(View.GONE);
                } else {
                    des_handoverIv.setVisibility(View.VISIBLE);
                    des_handoverIv.setText("" + godInfo.getDes_handover());
                }

                // Without a phone number the icon and label are only greyed; the click still runs
                // and shows a toast instead of dialling.
                if (StringUtils.isEmpty(godInfo.getMobile())) {
                    callIv.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
                    callTv.setTextColor(Color.parseColor("#C8C8C8"));
                } else {
                    callIv.clearColorFilter();
                    callTv.setTextColor(Color.parseColor("#333333"));
                }

                // Same greying rule for a missing IM id, which the message click also checks.
                if (StringUtils.isEmpty(godInfo.getIm_id())) {
                    messageIv.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_ATOP);
                    messageTv.setTextColor(Color.parseColor("#C8C8C8"));
                } else {
                    messageIv.clearColorFilter();
                    messageTv.setTextColor(Color.parseColor("#333333"));
                }
                // A look value of 1 hides the eye button; any other value shows it.
                if (godInfo.getLook() == 1) {
                    eyesBt.setVisibility(View.GONE);
                } else {
                    eyesBt.setVisibility(View.VISIBLE);
                }
                // Replaces any listener from an earlier load; the handler reads the godInfo field
                // at click time, so it uses the latest record.
                imageHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new XPopup.Builder(CustomerDetailsActivity.this)
                                .asImageViewer(imageHeader, godInfo.getHeadImg(), new XPopupImageLoader() {
                                    @Override
                                    public void loadImage(int i, Object o, ImageView imageView) {
                                        // Ignores the index and object it is given and always
                                        // loads the current head image, since the viewer holds one
                                        // picture.
                                        Glide.with(imageView).load(godInfo.getHeadImg())
                                                .into(imageView);
                                    }

                                    @Override
                                    public File getImageFile(Context context, Object o) {
                                        File file = null;
                                        try {
                                            // Blocks until Glide has fetched the file; any failure
                                            // is printed and null is returned.
                                            file = Glide.with(context).downloadOnly().load(o).submit().get();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return file;
                                    }
                                }).show();
                    }
                });

                break;
            // Only hides the button; godInfo keeps its old look value until the next onResume
            // load.
            case 3:
                eyesBt.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the tab titles, the pager adapter, the page listener and the tab strip, then binds
     * strip and pager. Clearing tabString first keeps exactly seven titles if this runs again.
     */
    private void initTab() {
        tabString.clear();
        tabString.add("轨迹");
        tabString.add("跟进");
        tabString.add("标签");
        tabString.add("AI分析");
        tabString.add("订单");
        tabString.add("表单");
        tabString.add("预约");
        //viewPager
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        btnSure.setVisibility(View.GONE);
        // Starting label matches the page-0 branch of onPageSelected.
        btnSure.setText("拨打电话");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before the switch so a later btnSure click dispatches on the page now
                // shown.
                posTab = position;
                switch (position) {
                    case 0:
                        btnSure.setVisibility(View.GONE);
                        btnSure.setText("拨打电话");
                        break;
                    case 1:
                        btnSure.setVisibility(View.VISIBLE);
                        btnSure.setText("添加跟进");
                        break;
                    case 2:
                        btnSure.setVisibility(View.VISIBLE);
                        btnSure.setText("标签管理");
                        break;
                    case 3:
                        btnSure.setVisibility(View.GONE);
                        break;
                    case 4:
                        btnSure.setVisibility(View.GONE);
                        break;
                    case 5:
                        btnSure.setVisibility(View.GONE);
                        break;
                    default:
                        btnSure.setVisibility(View.GONE);
                        break;
                }
                // The follow-up and label tabs carry their own add buttons, so this one stays hidden.
                btnSure.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //tab
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles evenly across the strip's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabString.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal titles are grey and the selected one is dark.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabString.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the strip then follows through the
                        // ViewPagerHelper binding.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Line height and offset come from dimens; both gradient ends share one green, so
                // the line is a single solid colour.
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setYOffset(getResources().getDimension(R.dimen.dp_2));
                linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.dp_4));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setPadding(0, 0, 0, 0);
                linePagerIndicator.setGradientColor(Color.parseColor("#4DC643"), Color.parseColor("#4DC643"));
                return linePagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the strip in step with swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
     * once per page and later visits reuse that fragment.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages 0 and 1 both use InteractionFragment, with modes 0 and 1; index 3 reaches the
            // final else, which matches the "AI分析" title.
            if (position == 0) {
                return InteractionFragment.Companion.newInstance(id, 0);
            } else if (position == 1) {
                return InteractionFragment.Companion.newInstance(id, 1);
            } else if (position == 2) {
                return LabelFragment2.newInstance(id);
            } else if (position == 4) {
                return OrderFragment.newInstance(id);
            } else if (position == 5) {
                // ""+id turns a null id into the text "null" here, while the other tabs receive
                // null itself.
                return ShelfFormFragment.Companion.newInstance("" + id, "");
            } else if (position == 6) {
                return AppointmentFragment.Companion.newInstance("" + id, "");
            } else {
                return AIAnalysisFragment.newInstance(id, "1");
            }
        }

        @Override
        public int getCount() {
            // Seven, the size of tabString.
            return tabString.size();
        }
    }

    /**
     * Opens the screen for the customer with the given id from an Activity context.
     */
    public static void startCustomerDetailsActivity(Context context, String id) {
        Intent intent = new Intent(context, CustomerDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as a service or receiver start this
     * screen; Android rejects that call without the flag.
     */
    public static void startCustomerDetailsActivityNewTask(Context context, String id) {
        Intent intent = new Intent(context, CustomerDetailsActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick({R.id.back, R.id.viewPhone, R.id.viewMessage,
            R.id.viewCopeName, R.id.btnSure, R.id.viewEdit,
            R.id.eyesBt, R.id.textName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.eyesBt:
                // The title asks whether to unblock this customer. The confirm label sits on the
                // negative button and sends doneLook with the id and current look value; the
                // cancel label on the positive button just dismisses.
                new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                        .title(null, "是否要取消屏蔽该客户？")
                        .negativeButton(null, "确定", new Function1<MaterialDialog, Unit>() {
                            @Override
                            public Unit invoke(MaterialDialog materialDialog) {
                                mPresenter.doneLook(Message.obtain(CustomerDetailsActivity.this,
                                        new Object[]{id,godInfo.getLook()}));
                                return null;
                            }
                        })
                        .positiveButton(null, "取消", null)
                        .show();
                break;
            case R.id.viewPhone:
                // A tap before the record loads does nothing.
                if (godInfo != null) {
                    if (!TextUtils.isEmpty(godInfo.getMobile())) {
                        PhoneUtils.dial(godInfo.getMobile());
                    } else {
                        ToastUtils.showShort("该用户未授权电话，无法联系");
                    }
                }
                break;
            case R.id.viewMessage:
                if (godInfo == null) {
                    break;
                }
                // Returning here has the same effect as break, since nothing follows the switch.
                if (StringUtils.isEmpty(godInfo.getIm_id())) {
                    ToastUtils.showShort(ProjectUtils.NO_IM_ID_TIPS);
                    return;
                }
                // The send-message sheet receives the id, phone, IM id and nickname.
                ShowBottomSendMessageDialog.show(this, id, godInfo.getMobile(),
                        godInfo.getIm_id(), godInfo.getNickName());
                break;
            case R.id.viewCopeName:
                if(godInfo!=null){
                    ClipboardUtils.copyText(godInfo.getNickName());
                    ToastUtils.showShort("复制成功");
                }
                break;
            case R.id.viewEdit:
                // When the edit screen closes, onResume reloads the record and the header updates.
                EditorialMaterialsActivity.startEditorialMaterialsActivity(this,id,false);
                break;
            case R.id.btnSure:
                // Only pages 1 and 2 have an action; on any other page the click does nothing.
                switch (posTab) {
                    case 1:
                        AddFollowUpActivity.startAddFollowUpActivity(this, id);
                        break;
                    case 2:
                        AddLabelsActivity.startAddLabelsActivity(this, id);
                        break;
                }
                break;
        }
    }

}
