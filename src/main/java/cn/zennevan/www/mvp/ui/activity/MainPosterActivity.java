/*
 * Shows poster categories as swipeable pages with a tab strip above them. initData asks the
 * presenter for the category tree, and the reply arrives in handleMessage as a NewPoster. Its
 * categories fill cateList, which both the page adapter and the tab adapter read for their count
 * and content. When the activity is started with an "id" extra, the reply is searched for a
 * sub-category with that id, and position and itemPosition record where it was found. The pager
 * then opens on that page and its fragment gets the sub-category id. Header controls open the DIY
 * poster screen and the search screen.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.fragmentviewpage.ExpandingFragment;
import cn.zennevan.www.app.view.ScaleTransitionPagerTitleView;
import cn.zennevan.www.mvp.model.entity.NewPoster;
import cn.zennevan.www.mvp.presenter.NewPosterPresenter;
import cn.zennevan.www.mvp.ui.fragment.NewPosterFragment;

import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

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

public class MainPosterActivity extends BaseActivity<NewPosterPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener, ExpandingFragment.OnExpandingClickListener {


    @BindView(R.id.textRight)
    TextView textRight;
    @BindView(R.id.magic_indicator5)
    MagicIndicator magic_indicator5;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.searchLL)
    LinearLayout searchLL;
    /**
     * Index into cateList of the page to open; stays 0 unless the id search finds a match.
     */
    private int position = 0;
    /**
     * Index of the matching sub-category inside cateList.get(position).getSubCateList(); 0 also
     * means no match, so getItem treats a match at index 0 like no match.
     */
    private int itemPosition = 0;//si二级栏目时用
    /**
     * Set once a match is found; it ends the outer search loop and is never reset, so replies
     * after the first skip the search.
     */
    private boolean isSearch = false;//判断是否为搜索逻辑,，从搜索页面进入或者其他
    /**
     * Top-level categories from the server reply; each reply appends to it with addAll, and its
     * size drives the page count, tab count and offscreen limit.
     */
    private List<NewPoster.CateBean> cateList = new ArrayList<>();

    private List<Fragment> frags = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main_poster; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Paired with removeFirstView at the start of handleMessage, which runs for every reply.
        addFirstView();

        // Colours the layout's status bar view and the system bars white.
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_BarView))
                .barColor("#ffffff")
                .init();//解决状态栏颜色问题

        // Looked up into a local that shadows the bound textRight field.
        TextView textRight = findViewById(R.id.textRight);
        textRight.setText("DIY海报");
        textRight.setTextColor(Color.WHITE);
        textRight.setBackgroundResource(R.drawable.shape_orange_90);
        // 18dp horizontal and 5dp vertical padding, converted to pixels for the screen density.
        textRight.setPadding(ScreenUtils.dip2px(this, 18), ScreenUtils.dip2px(this, 5), ScreenUtils.dip2px(this, 18), ScreenUtils.dip2px(this, 5));
        // A view holds one click listener, so this replaces any listener set on textRight earlier.
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DIYPosterMainActivity.Companion.startDIYPosterMainActivity(MainPosterActivity.this);
            }
        });


        // First load of the category tree; the three-element array is handed to the presenter as
        // is, and handleMessage acts only on replies whose what is 0.
        mPresenter.newPoster(Message.obtain(this, new Object[]{0, 0, ""}));
        searchLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                IndexIndexSearchActivity.Companion.startIndexIndexSearchActivity(MainPosterActivity.this);
            }
        });
    }


    @Override
    public void onExpandingClick(View v) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Preconditions.checkNotNull(msg);
        // Runs for every message, before the what check.
        removeFirstView();
        switch (msg.what) {
            case 0:
                // The cast expects a what-0 message to carry a NewPoster in obj; a null obj skips
                // all pager setup.
                NewPoster newPoster = (NewPoster) msg.obj;
                if (newPoster != null) {
                    // An empty or missing category list still sets up the pager, just with no
                    // pages.
                    if (newPoster.getCateList() != null && newPoster.getCateList().size() != 0) {
                        cateList.addAll(newPoster.getCateList());

                        // The search runs only with a non-empty "id" extra, as
                        // startMainPosterActivityNewTask supplies.
                        if (!StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
                            for (int index = 0; index < this.cateList.size(); index++) {
                                if (isSearch) break;
                                for (int si = 0; si < this.cateList.get(index).getSubCateList().size(); si++) {
                                    // The extra must be a decimal integer or parseInt throws.
                                    // Example: id "12" matching sub-category 3 of cateList[2] sets
                                    // position 2 and itemPosition 3, and the inner break together
                                    // with the isSearch check ends both loops.
                                    if (this.cateList.get(index).getSubCateList().get(si).getId()==Integer.parseInt(getIntent().getStringExtra("id"))){
                                        this.position = index;
                                        this.itemPosition = si;
                                        isSearch = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A fresh adapter on each reply; it reads cateList live for its count.
                    viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
                    // With the limit equal to the page count, every page stays alive once created,
                    // so switching tabs does not rebuild fragments.
                    viewPager.setOffscreenPageLimit(this.cateList.size());//加载到fragment 几个
                    // Selected once before the indicator exists and again after it is bound, so
                    // the second call runs with the indicator already attached to the pager.
                    viewPager.setCurrentItem(position);
                    initMagicIndicator5();
                    viewPager.setCurrentItem(position);
                }
                break;

        }
    }


    /**
     * Builds the tab strip: one title per category, a click on a title selects that page, and
     * ViewPagerHelper.bind keeps tabs and pages in step while swiping.
     */
    private void initMagicIndicator5() {

        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator5);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return cateList == null ? 0 : cateList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(cateList.get(index).getName());
                simplePagerTitleView.setTextSize(17);
                // The dp_2 dimension, in pixels, is used as side padding.
                int padding = (int) getResources().getDimension(R.dimen.dp_2);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                // Normal and selected colours are the same, so colour does not mark the selected
                // tab.
                simplePagerTitleView.setNormalColor(Color.parseColor("#111111"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#111111"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured for each title, so every title opens its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Line under the selected title; the same start and end gradient colour gives a
                // single solid colour.
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setYOffset(getResources().getDimension(R.dimen.dp_2));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.dp_6));
                linePagerIndicator.setPadding(0, 0, 0, 0);
                linePagerIndicator.setGradientColor(Color.parseColor("#4DC643"), Color.parseColor("#4DC643"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }


    @Override
    public NewPosterPresenter obtainPresenter() {
        return new NewPosterPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Creates one NewPosterFragment per top-level category, reading cateList at call time.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return cateList == null ? 0 : cateList.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Only the page found by the id search, with a non-zero itemPosition, gets the
            // sub-category's id; every other page gets its own category id. Every page receives
            // the same itemPosition as the third argument. With position 2 and itemPosition 3,
            // page 2 gets the id of sub-category 3 of category 2, while page 0 gets category 0's
            // id and 3.
            if (position == MainPosterActivity.this.position && MainPosterActivity.this.itemPosition != 0) {
                return NewPosterFragment.newInstance(cateList.get(position).getSubCateList().get(MainPosterActivity.this.itemPosition).getId(), position, MainPosterActivity.this.itemPosition);
            } else
                return NewPosterFragment.newInstance(cateList.get(position).getId(), position, MainPosterActivity.this.itemPosition);

        }

    }


    public static void startMainPosterActivity(Context context) {
        Intent intent = new Intent(context, MainPosterActivity.class);
        context.startActivity(intent);
    }

    /**
     * The string passed as position is stored under "id" and later matched against sub-category
     * ids. FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
     */
    public static void startMainPosterActivityNewTask(Context context, String position) {
        Intent intent = new Intent(context, MainPosterActivity.class);
        intent.putExtra("id",position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Repeats the first request; handleMessage appends the reply to cateList.
        mPresenter.newPoster(Message.obtain(this, new Object[]{0, 0, ""}));
    }

    @Override
    public void showLoading() {

    }


    @OnClick(R.id.textRight)
    public void onViewClicked() {
    }
}
