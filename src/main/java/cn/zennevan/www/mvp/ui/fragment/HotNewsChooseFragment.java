// Hot-news tab of the article picker (ArticleChooseActivity): one tab and one ArticleChooseFragment page per
// hot-news category of the given tab.
package cn.zennevan.www.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.presenter.HotNewsPresenter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Loads the categories through HotNewsPresenter in initData, then builds the pages and tabs when
 * the presenter answers with what 0.
 */
public class HotNewsChooseFragment extends BaseFragment<HotNewsPresenter> implements IView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    Unbinder unbinder;

    /**
     * These are the pages for the current categories, in the same order as cateBeans and the tabs.
     * The pager adapter reads this list directly.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Shared with the presenter, which refills it in place before sending what 0.
     */
    private List<AdGet.CateBean> cateBeans;
    /**
     * Inflated once and reused when the view is recreated.
     */
    private View mInflate;
    /**
     * The tab passed to newInstance. It stays 0 if the fragment has no arguments.
     */
    private int tab_id;

    public static HotNewsChooseFragment newInstance(int tab_id) {
        HotNewsChooseFragment fragment = new HotNewsChooseFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tab_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tab_id = getArguments().getInt("tab_id", 0);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_hot_news_choose, container, false);
        }
        // A reused view may still be attached to the old container, and adding a view that already
        // has a parent throws.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The four request values are passed positionally in message.objs. tab_id is the only one
        // taken from this fragment.
        mPresenter.adGet(Message.obtain(this, new Object[]{1, tab_id, 0, ""}));
    }

    @Override
    public HotNewsPresenter obtainPresenter() {
        // Created before the presenter because the presenter receives this same list and fills it.
        // Replacing cateBeans later would break that link.
        cateBeans = new ArrayList<>();
        return new HotNewsPresenter(ArtUtils.obtainAppComponentFromContext(mContext), cateBeans);
    }

    @Override
    public void showLoading() {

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
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Only what 0 is handled; other codes are ignored.
        switch (message.what) {
            case 0:
                initViewPager();
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bindings are released here. The cached view survives, and initView binds it
        // again.
        unbinder.unbind();
    }

    private void initViewPager() {
        // Pages of an earlier load are removed so the pager adapter builds the new categories.
        try {
            // Old pages are removed from the child manager first. Otherwise FragmentPagerAdapter
            // finds them again by their position-based tag and shows the previous category's page.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                transaction.remove(fragment);
            }
            // Committed synchronously, so the removal is finished before the new adapter asks for
            // pages. A failure here is only logged.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilt from cateBeans in order. An empty category list leaves no pages and no tabs.
        fragmentList.clear();
        for (AdGet.CateBean cateBean : cateBeans) {
            fragmentList.add(ArticleChooseFragment.newInstance(tab_id, cateBean.getId(), true));
        }
        mViewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        // Links tab selection and page swipes in both directions.
        tabLayout.setupWithViewPager(mViewPager);
        // The default tabs are replaced by the custom tab view the article picker uses.
        tabLayout.removeAllTabs();
        for (int i = 0; i < cateBeans.size(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.publish_tasks_tabs, null);
            TextView textView = tabView.findViewById(R.id.tvName);
            textView.setText(cateBeans.get(i).getName());
            // Tab i matches fragmentList index i because both follow cateBeans. Only the first tab
            // is selected when added, matching page 0.
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView), i == 0);
        }
    }

    /**
     * An inner class, so getItem and getCount read the fragment's current fragmentList. A fresh
     * adapter is set on each load.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
