/*
 * Supplies both faces of an expanding page for one banner: newInstance packs the banner into
 * arguments, onCreate restores it, and getFragmentTop and getFragmentBottom each build a fresh
 * BannerPosterFragment for that same banner, so top and bottom show identical content.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.zennevan.www.app.fragmentviewpage.ExpandingFragment;
import cn.zennevan.www.mvp.model.entity.MainPoster;

public class CustomExpandingFragment extends ExpandingFragment {
    private MainPoster.BannerBean bannerBean;
    /**
     * The public no-argument constructor lets the system recreate the fragment; data arrives
     * through arguments instead.
     */
    public CustomExpandingFragment() { }

    public static CustomExpandingFragment newInstance(MainPoster.BannerBean bannerBean) {
        CustomExpandingFragment fragment = new CustomExpandingFragment();
        Bundle args = new Bundle();
        args.putSerializable("bannerBean", bannerBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bannerBean = (MainPoster.BannerBean) getArguments().getSerializable("bannerBean");
        }
    }

    @Override
    public Fragment getFragmentTop() {
        // Each call returns a new instance rather than a cached one.
        return BannerPosterFragment.newInstance(bannerBean);


    }

    @Override
    public Fragment getFragmentBottom() {
        return BannerPosterFragment.newInstance(bannerBean);

    }

}
