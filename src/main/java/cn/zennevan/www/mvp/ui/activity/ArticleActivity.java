/*
 * Shows article categories as swipeable pages with a tab strip, and can also act as an article
 * picker. The tab list `tabBeans` is created in obtainPresenter and handed to ArticlePresenter.
 * initData then requests the tabs, and handleMessage case 0 builds the pager and the indicator
 * from that same list and jumps to `index`. In choose mode a confirm button appears. A sticky
 * "CHOOSE_ARTICLE" event stores the picked DataBean, and pressing the button posts it as
 * "ArticleData" and closes the screen. Two other sticky actions switch to page 2 or 3. The static
 * launchers set the "index", "isChoose" and "cate_id" extras that initData and the pager adapter
 * read.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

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
import cn.zennevan.www.app.view.ScaleTransitionPagerTitleView;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.presenter.ArticlePresenter;
import cn.zennevan.www.mvp.ui.fragment.ArticleFragment;
import cn.zennevan.www.mvp.ui.fragment.HotNewsFragment;
import cn.zennevan.www.mvp.ui.fragment.MyArticleFragment;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleActivity extends BaseActivity<ArticlePresenter>  implements IView {

    @BindView(R.id.viewBar)
    View viewBar;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.btnSure)
    Button btnSure;

    /**
     * Shared with the presenter; both the pager adapter and the indicator adapter look items up by
     * position here, so its size fixes the number of pages and titles.
     */
    private List<AdGet.TabBean> tabBeans ;

    /**
     * Read from the "isChoose" extra (false when absent); it decides whether btnSure is shown and
     * is passed to every page fragment.
     */
    boolean isChoose ;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    /**
     * Page to open once tabs exist: starts at 0, can be replaced by the "index" extra, and is set
     * to 2 or 3 by the tab-switch events.
     */
    int index ;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarView(viewBar).barColor("#F5F7FB").init();
        // mPresenter is already set here because obtainPresenter ran first; the pager is built
        // only later, in handleMessage case 0, from tabBeans.
        mPresenter.adGet(Message.obtain(this, new Object[]{1 ,0,0,""}));

        try {
            isChoose = getIntent().getBooleanExtra("isChoose",false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LogUtils.e("1发布文章完成的调整 传递的index："+index);
            // Falls back to the current value (0 here), so launchers without the extra open the
            // first page; startHotArticleActivityNewTask passes 1 and opens the hot-news page.
            index = getIntent().getIntExtra("index",index);
            LogUtils.e("2发布文章完成的调整 传递的index："+index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isChoose){
            btnSure.setVisibility(View.VISIBLE);
        }else {
            btnSure.setVisibility(View.GONE);
        }

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a CHOOSE_ARTICLE event supplies an article, a press does nothing and the
                // screen stays open.
                if (dataBean == null)return;

                EventBus.getDefault().post(new BaseEvent("ArticleData",dataBean));
                finish();
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_article;
    }

    @Override
    public ArticlePresenter obtainPresenter() {
        tabBeans = new ArrayList<>();
        return new ArticlePresenter(ArtUtils.obtainAppComponentFromContext(this),tabBeans);
    }

    /**
     * Being sticky, an event posted before this subscriber registers is still delivered;
     * main-thread mode is needed because the handler touches views.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void receiveChooseEvent(BaseEvent event){
        // A null payload disables the button and shows the prompt text; a non-null one enables it
        // with the confirmation text.
        if ("CHOOSE_ARTICLE".equals(event.getAction())){
            dataBean = (AdGet.DataBean) event.getData();
            try {
                if (dataBean == null){
                    btnSure.setText("请选择一篇文章");
                    btnSure.setEnabled(false);
                }else {
                    btnSure.setText("选好了");
                    btnSure.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                btnSure.setText("请选择一篇文章");
                btnSure.setEnabled(false);
            }
        }else if ("ARTOCLE_ACTIVITY_CHOOSE_MY_SEND".equals(event.getAction())){ //选择我发送的
            // Sticky events stay stored until removed, so without this a later subscriber
            // registration would jump to this page again.
            EventBus.getDefault().removeStickyEvent(event);

            try {
                // Storing index as well matters when tabs have not arrived yet: ViewPager ignores
                // setCurrentItem without an adapter, and handleMessage applies index after
                // building it.
                index = 2;
                LogUtils.e("发布文章完成的调整 index："+index);
                mViewPager.setCurrentItem(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if ("ARTOCLE_ACTIVITY_CHOOSE_MY_CHAOGAOXING".equals(event.getAction())){
            EventBus.getDefault().removeStickyEvent(event);

            try {
                index = 3;
                LogUtils.e("发布文章完成的调整 index："+index);
                mViewPager.setCurrentItem(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Last article picked via CHOOSE_ARTICLE; null until then or when the event carried null,
     * which keeps btnSure's click a no-op.
     */
    private AdGet.DataBean dataBean ;


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Only what == 0 is acted on; any other message is ignored.
        switch (message.what) {
            case 0:

                // The adapter is set only now because its getCount and getItem read tabBeans,
                // which the presenter was given.
                mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
                // Keeps pages within two positions of the current one alive, so with four tabs,
                // moving from page 0 to 2 leaves page 0's fragment in place.
                mViewPager.setOffscreenPageLimit(2);

                initMagicIndicator5();
                LogUtils.e("发布文章完成的调整:"+"获取数据之后:"+index);
                // Applies the page from the extra or an earlier event; for example index 2 lands
                // on the MyArticleFragment page.
                mViewPager.setCurrentItem(index);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Maps position to fragment: 2 gives MyArticleFragment, 1 gives HotNewsFragment, and any other
     * position gives ArticleFragment. Each gets the id of the tab at the same position plus
     * isChoose.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 2){
                return MyArticleFragment.newInstance(tabBeans.get(position).getId(),0,false,true,isChoose);
            }else if (position ==1){
                // cate_id is read from the launching intent each time this page is created; only
                // startHotArticleActivityNewTask sets it, otherwise 0 is passed.
                return HotNewsFragment.newInstance(tabBeans.get(position).getId(),isChoose,getIntent().getIntExtra("cate_id",0));
            }else {
                return ArticleFragment.newInstance(tabBeans.get(position).getId(),0,false,false,isChoose);
            }
        }

        @Override
        public int getCount() {
            return tabBeans.size();
        }
    }

    /**
     * Builds the title strip: one ScaleTransitionPagerTitleView per tab plus a green line
     * indicator. ViewPagerHelper.bind keeps the strip's selection following swipes.
     */
    private void initMagicIndicator5() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator4);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, giving an empty strip.
                return tabBeans == null?0:tabBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(tabBeans.get(index).getName());
                scaleTransitionPagerTitleView.setTextSize(20);
                int padding = (int) getResources().getDimension(R.dimen.dp_2);
                scaleTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#9C9C9C"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#1A1A1A"));
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This index is the title's own position, which shadows the field, so a
                        // tap changes the page but not the stored `index` field.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(getResources().getDimension(R.dimen.dp_2));
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_8));
                indicator.setColors(Color.parseColor("#4DC643"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }
    /**
     * Opens on the given page with choose mode off.
     */
    public static void startChooseArticleActivity(Context context,int index) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("index",index);
        context.startActivity(intent);
    }

    /**
     * Opens in choose mode on page 0, since no "index" extra is set.
     */
    public static void startChooseArticleActivity(Context context,boolean isChoose) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("isChoose",isChoose);
        context.startActivity(intent);
    }

    public static void startArticleActivity(Context context) {
        context.startActivity(new Intent(context, ArticleActivity.class));
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a Context that is not an Activity.
     */
    public static void startArticleActivityNewTask(Context context) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens on page 1 and passes cate_id through to HotNewsFragment.
     */
    public static void startHotArticleActivityNewTask(Context context,int cate_id) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index",1);
        intent.putExtra("cate_id",cate_id);
        context.startActivity(intent);
    }
}
