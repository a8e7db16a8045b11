/*
 * Backs a ViewPager of poster banners, building one CustomExpandingFragment per banner from a list
 * that addAll replaces completely.
 */
package cn.zennevan.www.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.zennevan.www.app.fragmentviewpage.ExpandingViewPagerAdapter;
import cn.zennevan.www.mvp.model.entity.MainPoster;
import cn.zennevan.www.mvp.ui.fragment.CustomExpandingFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPagerAdapter extends ExpandingViewPagerAdapter {

    List<MainPoster.BannerBean> bannerBeans = new ArrayList<>();

    public CustomViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the banners rather than appending them, then notifies the pager so the count and
     * pages are read again.
     */
    public void addAll(List<MainPoster.BannerBean> data) {
        bannerBeans.clear();
        bannerBeans.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment from the banner at this position on each call.
        return CustomExpandingFragment.newInstance(bannerBeans.get(position));
    }

    @Override
    public int getCount() {
        return bannerBeans.size();
    }
}
