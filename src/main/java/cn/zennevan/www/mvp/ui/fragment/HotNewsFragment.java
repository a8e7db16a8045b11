/*
 * Shows one ArticleFragment page per category, with a scrollable MagicIndicator title strip above
 * the pager. initData sends the presenter a request, and the presenter is built with the cateBeans
 * list that this fragment also reads. When a message with what 0 arrives, initViewPager rebuilds
 * the child pages, the adapter and the title navigator from that list. The more button opens a
 * category-edit dialog, and its chooseEnd sends the same request again. The root view is inflated
 * once and reused each time the view is recreated.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import cn.zennevan.www.app.dialogs.ShowArticleCateEditDialog;
import cn.zennevan.www.app.view.SimplePagerTitleView2;
import cn.zennevan.www.app.view.WrapPagerIndicator2;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.presenter.HotNewsPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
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

/**
 * 热点新闻Fragment
 */
public class HotNewsFragment extends BaseFragment<HotNewsPresenter> implements IView {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    /**
     * Entry i here matches cateBeans entry i, because initViewPager fills both in a single loop;
     * MyViewPagerAdapter reads pages from this list by position.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Assigned in obtainPresenter, so it is null until the presenter exists; both adapters'
     * getCount read its size.
     */
    private List<AdGet.CateBean> cateBeans;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.more_bt)
    ImageView more_bt;
    /**
     * Never reset before the search in initViewPager, so if no category id equals cate_id, the
     * page from the last match (or 0) is selected.
     */
    private int index = 0;
    /**
     * The pager and indicator live in the reused root view, so they are bound to each other once.
     */
    private boolean mIndicatorBound;

    /**
     * tab_id goes into the request and into every ArticleFragment, cate_id picks the page shown
     * first, and isChoose is passed on to each ArticleFragment.
     */
    public static HotNewsFragment newInstance(int tab_id, boolean isChoose, int cate_id) {
        HotNewsFragment fragment = new HotNewsFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tab_id);
        args.putInt("cate_id", cate_id);
        args.putBoolean("IS_CHOOSE", isChoose);
        fragment.setArguments(args);
        return fragment;
    }

    private View mInflate;
    private int cate_id;
    private int tab_id;
    boolean isChoose;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep 0, 0 and false.
        if (getArguments() != null) {
            this.tab_id = getArguments().getInt("tab_id", 0);
            this.cate_id = getArguments().getInt("cate_id", 0);
            this.isChoose = getArguments().getBoolean("IS_CHOOSE", false);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only once lets later calls return the same root with its pager and indicator
        // intact.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_hot_news, container, false);
        }
        // A reused root may still be attached to its previous container, and Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        // Binding runs again each time because onDestroyView unbinds, which nulls the bound
        // fields.
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.adGet(Message.obtain(this, new Object[]{1, tab_id, 0, ""}));
        more_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowArticleCateEditDialog.showDialog(getActivity(), HotNewsFragment.this, new ShowArticleCateEditDialog.Listener() {
                    @Override
                    public void chooseEnd() {
                        mPresenter.adGet(Message.obtain(HotNewsFragment.this, new Object[]{1, tab_id, 0, ""}));
                    }
                });
            }
        });
    }

    @Override
    public HotNewsPresenter obtainPresenter() {
        // The list must exist before the presenter is built, because the presenter receives this
        // exact instance.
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
        // Only what 0 is handled, and other codes are ignored.
        switch (message.what) {
            case 0:
                initViewPager();
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 初始化ViewPager
     */

    private void initViewPager() {
        // FragmentPagerAdapter looks up pages it already added by a tag made from the pager id and
        // the position, so old pages left in the child manager would be reused instead of the new
        // ones. commitNowAllowingStateLoss removes them at once, before the new adapter is set,
        // and any exception is only printed.
        try {
            FragmentTransaction mCurTransaction = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < fragmentList.size(); i++) {
                mCurTransaction.remove(fragmentList.get(i));
            }
            mCurTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragmentList.clear();
        // For example, with category ids [3, 7, 9] and cate_id 7, index becomes 1 and the pager
        // opens on the second page.
        for (int i = 0; i < cateBeans.size(); i++) {
            ArticleFragment articleFragment = ArticleFragment.newInstance(tab_id, cateBeans.get(i).getId(), true, false, isChoose);
            fragmentList.add(articleFragment);
            if (cate_id == cateBeans.get(i).getId()) {
                index = i;
            }
        }
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        magicIndicator.setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Keeps the selected title near 40% of the strip's width while the strip scrolls.
        commonNavigator.setScrollPivotX(0.4f);
        int padding5 = (int) getContext().getResources().getDimension(R.dimen.dp_5);
        int padding = (int) getContext().getResources().getDimension(R.dimen.dp_9);
        commonNavigator.setMarginLeft(padding5);
        commonNavigator.setMarginTop(padding);
        // With adjust mode off, titles keep their own widths and the strip scrolls instead of
        // sharing the width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return cateBeans == null ? 0 : cateBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView2 simplePagerTitleView2 = new SimplePagerTitleView2(context);
                simplePagerTitleView2.setText(cateBeans.get(index).getName());
                simplePagerTitleView2.setTextSize(14);
                simplePagerTitleView2.setNormalColor(Color.parseColor("#949396"));
                simplePagerTitleView2.setSelectedColor(Color.parseColor("#2C9821"));
                int padding = (int) context.getResources().getDimension(R.dimen.dp_3);
                int padding10 = (int) context.getResources().getDimension(R.dimen.dp_10);
                simplePagerTitleView2.setPadding(padding10, padding, padding10, padding);
                simplePagerTitleView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator2 indicator = new WrapPagerIndicator2(context);
                indicator.setFillColor(Color.parseColor("#F7F6F9"));
                return indicator;
            }
        });
        // Each rebuild replaces the previous navigator on the same indicator.
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind adds a page-change listener to mViewPager, so binding on every
        // rebuild would stack duplicate listeners on the reused pager.
        if (!mIndicatorBound) {
            ViewPagerHelper.bind(magicIndicator, mViewPager);
            mIndicatorBound = true;
        }
        // Selecting the page after the adapter and the binding are in place lets the indicator
        // follow the selection.
        mViewPager.setCurrentItem(index);
    }

    /**
     * Counts come from cateBeans while pages come from fragmentList, and the two match only as
     * long as initViewPager has filled both from the same list.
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
            return cateBeans.size();
        }
    }
}
