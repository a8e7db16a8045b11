/*
 * Hosts a tabbed task screen whose pages depend on the stored "isBoss" preference: a value of 1
 * gives three pages, anything else gives one. initData reads that flag and the optional
 * serializable "TuoKeModel" extra, builds the page-0 fragment from the extra and picks the tab
 * titles. It then wires the ViewPager adapter and the MagicIndicator tab strip to the same
 * tabsItem array. Main-thread EventBus handlers switch pages and set the third tab's badge through
 * the TextViews that getTitleView collects into tips. Fragments call back through
 * onFragmentInteraction, which forwards a key/message pair to the page-0 fragment.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.interfaces.OnFragmentInteractionListener;
import cn.zennevan.www.app.view.ScaleTransitionPagerTitleView;
import cn.zennevan.www.event.PublistTaskActivityChoosePublishTaskEvent;
import cn.zennevan.www.mvp.model.entity.TuoKeModel;
import cn.zennevan.www.mvp.presenter.PublishTasksPresenter;
import cn.zennevan.www.mvp.ui.fragment.MyReleaseFragment;
import cn.zennevan.www.mvp.ui.fragment.MyTaskFragment;
import cn.zennevan.www.mvp.ui.fragment.PublishTaskFragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishTasksActivity extends BaseActivity<PublishTasksPresenter> implements IView, OnFragmentInteractionListener {
    @BindView(R.id.viewBar)
    View viewBar;
    @BindView(R.id.magic_indicator5)
    MagicIndicator magic_indicator5;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.noBoosTitle)
    TextView noBoosTitle;

    /**
     * Starting page given to setCurrentItem at the end of initData. It stays 0 unless the
     * BaseEvent handler sets it to 1 or 2.
     */
    int chooseIndex = 0;
    /**
     * Tab titles. Its length is the page count for both the pager adapter and the indicator
     * adapter, so initData replaces it before either adapter is set. The initial three-slot array
     * holds only nulls.
     */
    private String[] tabsItem = new String[3];

    /**
     * Badge TextViews in the order getTitleView creates them. The RECEIVE_NUM_REFRESH branch reads
     * index 2, which is the third tab's badge. initData clears the list before the indicator is
     * built.
     */
    private List<TextView> tips = new ArrayList<>();


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarView(viewBar)
                .barColor("#F5F7FB")
                .init();
        // Only a stored value of exactly 1 selects the three-page layout. A missing key reads as
        // 0.
        isBoos = SPUtils.getInstance().getInt("isBoss", 0) == 1;

        // Null when the screen was started through the no-argument starter, since that starter
        // puts no extra. The fragment below is created with whatever value arrives.
        listBean = (TuoKeModel.Result.ListBean) getIntent().getSerializableExtra("TuoKeModel");
        // Created before the adapter exists because getItem returns this instance for position 0.
        publishTaskFragment = PublishTaskFragment.newInstance(listBean);
        tips.clear();

        if (isBoos) {
            //是老板
            magic_indicator5.setVisibility(View.VISIBLE);
            noBoosTitle.setVisibility(View.GONE);
            tabsItem = new String[]{"建任务", "我发布的", "我收到的"};
        } else {
            magic_indicator5.setVisibility(View.GONE);
            noBoosTitle.setVisibility(View.VISIBLE);
            tabsItem = new String[]{"我的任务"};
        }
        // The adapter reads tabsItem and isBoos, so both must be set before this line.
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // With three boss pages, a limit of 2 keeps every page alive once created, so moving
        // between tabs does not destroy the page-0 fragment.
        mViewPager.setOffscreenPageLimit(2);
        // Built after the adapter is set, so ViewPagerHelper.bind attaches to a pager that already
        // has its pages.
        initMagicIndicator5();
        LogUtils.e("当前切换的：" + chooseIndex);
        mViewPager.setCurrentItem(chooseIndex);
    }


    /**
     * Any event of this type returns the pager to page 0; nothing inside the event is read.
     * Exceptions are caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseIndex(PublistTaskActivityChoosePublishTaskEvent event) {
        try {
            mViewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sticky handler keyed on the event's action string. The two CHOOSE actions record the index
     * in chooseIndex and move the pager. RECEIVE_NUM_REFRESH updates the third tab's badge. Any
     * exception, such as data that is not an Integer or a tips list without a third entry, is
     * caught and printed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void chooseIndex(BaseEvent event) {
        try {

            if ("PublishTasksActivity_CHOOSE_MY_TASK".equals(event.getAction())) {
                chooseIndex = 1;
                mViewPager.setCurrentItem(1);
            }

            if ("PublishTasksActivity_CHOOSE_MY_ReceiveTASK".equals(event.getAction())) {
                chooseIndex = 2;
                mViewPager.setCurrentItem(2);
            }

            if ("RECEIVE_NUM_REFRESH".equals(event.getAction())) {

                // Data of 0 or less hides the badge, 1 to 99 shows the number and anything above
                // 99 shows "99+". For example, 42 shows "42" and 150 shows "99+".
                if ((int) event.getData() > 0) {
                    if ((int) event.getData() > 99) {
                        tips.get(2).setText("99+");
                    } else {
                        tips.get(2).setText(event.getData() + "");
                    }

                    tips.get(2).setVisibility(View.VISIBLE);
                } else {
                    tips.get(2).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        LogUtils.e("chooseIndex：" + chooseIndex);
    }


    /**
     * Builds the tab strip from tabsItem and binds it to mViewPager, so swipes move the indicator
     * and tab taps move the pager. Each title is a badge wrapper around a scaling text view, and
     * each badge TextView is appended to tips.
     */
    private void initMagicIndicator5() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator5);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            /**
             * 返回导航线的样式
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(PublishTasksActivity.this.getResources().getDimension(R.dimen.dp_2));
                indicator.setLineHeight(PublishTasksActivity.this.getResources().getDimension(R.dimen.dp_8));
                indicator.setColors(Color.parseColor("#4DC643"));
                return indicator;
            }

            /**
             * 返回导航栏每一项item的数量
             */
            @Override
            public int getCount() {
                return tabsItem == null ? 0 : tabsItem.length;
            }

            /**
             * 返回导航栏每一项的样式
             */
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabsItem[index]);
                simplePagerTitleView.setTextSize(20);
                // The dp_2 dimension becomes the side padding, truncated to whole pixels.
                int pad = (int) PublishTasksActivity.this.getResources().getDimension(R.dimen.dp_2);
                simplePagerTitleView.setPadding(pad, 0, pad, 0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#9C9C9C"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1A1A1A"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                // Auto-cancel off keeps the badge shown after its tab is selected. Its visibility
                // is left to the lines below and to the RECEIVE_NUM_REFRESH branch.
                badgePagerTitleView.setAutoCancelBadge(false);
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                badgePagerTitleView.setBadgeView(badgeTextView);
                // The badge is anchored to the right edge of the title text, shifted by -12 dp,
                // and to the top of the text with no offset.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 12)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Only the third tab starts with its badge visible. It shows the layout's own text
                // until an event sets a count.
                if (index == 2) {
                    badgeTextView.setVisibility(View.VISIBLE);
                } else {
                    badgeTextView.setVisibility(View.GONE);
                }
                // Because tips is cleared in initData and filled in creation order, the third
                // tab's badge lands at index 2.
                tips.add(badgeTextView);
                return badgePagerTitleView;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publish_tasks;
    }

    @Override
    public PublishTasksPresenter obtainPresenter() {
        return new PublishTasksPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message, then shows the text in a snackbar through ArtUtils.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // No message type is handled; every what value falls through to the empty default.
        switch (message.what) {
            default:
                break;
        }
    }

    /**
     * Page-0 fragment. It starts as the instance made in initData and is replaced by whatever
     * instantiateItem yields for position 0, so onFragmentInteraction reaches the attached
     * fragment.
     */
    private PublishTaskFragment publishTaskFragment;

    /**
     * Chooses pages from isBoos. Boss users get PublishTaskFragment, MyReleaseFragment and
     * MyTaskFragment; others get a single MyTaskFragment.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Position 0 returns the stored fragment, while positions 1 and 2 build a new fragment
            // on each getItem call.
            if (isBoos) {
                if (i == 0) {
                    return publishTaskFragment;
                } else if (i == 1) {
                    return MyReleaseFragment.newInstance();
                } else {
                    return MyTaskFragment.newInstance();
                }
            } else {
                return MyTaskFragment.newInstance();
            }

        }

        /**
         * FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
         * example after recreation, without calling getItem. The field is repointed here so
         * callbacks go to that live instance.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (isBoos && position == 0 && item instanceof PublishTaskFragment) {
                publishTaskFragment = (PublishTaskFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Reads the same array as the indicator's getCount, so pages and tabs stay equal in
            // number.
            return tabsItem.length;
        }
    }

    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }
    /**
     * Set in initData and read by the pager adapter's page choice and its instantiateItem.
     */
    boolean isBoos;

    @Override
    public void onFragmentInteraction(String keyId, String msg) {
        // Capacity 1 holds the single entry. This sends the key and message to the create-task
        // fragment shown on page 0.
        HashMap<String, String> data = new HashMap<>(1);
        data.put(keyId, msg);
        // Each call builds a fresh one-entry map, so setData receives only the latest pair.
        publishTaskFragment.setData(data);
    }

    private TuoKeModel.Result.ListBean listBean;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the screen. No extra is put, so
     * listBean will be null.
     */
    public static void startPublishTasksActivity(Context context) {
        Intent intent = new Intent(context, PublishTasksActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    /**
     * Puts the bean under the "TuoKeModel" key that initData reads with getSerializableExtra.
     */
    public static void startPublishTasksActivity(Context context, TuoKeModel.Result.ListBean listBean) {
        Intent intent = new Intent(context, PublishTasksActivity.class);
        intent.putExtra("TuoKeModel", listBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
