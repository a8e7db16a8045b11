/*
 * Shows the same category tabs as ArticleActivity, but builds pages from ArticleChooseFragment and
 * HotNewsChooseFragment and uses a TabLayout for the titles. initData requests the tabs.
 * handleMessage case 0 then sets the adapter and rebuilds the tabs with custom views, reading the
 * tabBeans list that obtainPresenter handed to ArticlePresenter.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.presenter.ArticlePresenter;
import cn.zennevan.www.mvp.ui.fragment.ArticleChooseFragment;
import cn.zennevan.www.mvp.ui.fragment.HotNewsChooseFragment;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ArticleChooseActivity extends BaseActivity<ArticlePresenter>  implements IView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewBar)
    View viewBar;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Shared with the presenter; pages and tabs are indexed by position into this list.
     */
    private List<AdGet.TabBean> tabBeans ;
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarView(viewBar).init();
        mPresenter.adGet(Message.obtain(this, new Object[]{1 ,0,0,""}));

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Reuses activity_article, so that layout must contain tabLayout along with viewBar,
        // mViewPager and ivBack, or the view binding throws.
        return R.layout.activity_article;
    }

    @Override
    public ArticlePresenter obtainPresenter() {
        tabBeans = new ArrayList<>();
        return new ArticlePresenter(ArtUtils.obtainAppComponentFromContext(this),tabBeans);
    }



    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:

                mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));

                //关联tabLayout与viewPager
                tabLayout.setupWithViewPager(mViewPager);

                // setupWithViewPager fills tabs from the adapter's page titles, which this adapter
                // does not supply. They are cleared and rebuilt with custom views. Tabs still map
                // to pages by position.
                tabLayout.removeAllTabs();

                for (int i=0;i < tabBeans.size();i++){
                    View tabView = LayoutInflater.from(this).inflate(R.layout.publish_tasks_tabs, null);
                    TextView textView = tabView.findViewById(R.id.tvName);
                    textView.setText(tabBeans.get(i).getName());
                    // Only the first tab is added selected, matching the pager's initial page 0.
                    if (i == 0){
                        // 添加TabLayout的tab
                        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView),true);
                    }else {
                        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView),false);
                    }
                }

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
     * Position 1 gives HotNewsChooseFragment; every other position gives ArticleChooseFragment.
     * Each gets the id of the tab at the same position.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1){
                return HotNewsChooseFragment.newInstance(tabBeans.get(position).getId());
            }else {
                return ArticleChooseFragment.newInstance(tabBeans.get(position).getId(),0,false);
            }
        }

        @Override
        public int getCount() {
            // Page count follows tabBeans' size.
            return tabBeans.size();
        }
    }


    public static void startArticleActivity(Context context) {
        context.startActivity(new Intent(context, ArticleChooseActivity.class));
    }
}
