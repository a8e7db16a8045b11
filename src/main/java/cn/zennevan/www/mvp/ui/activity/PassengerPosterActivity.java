/*
 * Loads poster categories through the presenter and shows one pager page per category, each with a
 * matching tab. initData sends presenter.poster a Message that points back at this view. The reply
 * arrives in handleMessage with code 0 and a List of CateBean in obj, which is copied into
 * cateBeans. The inner MyViewPagerAdapter sizes the pager from that list and builds each page as a
 * PassengerPosterFragment for the category's id, so cateBeans must be filled before the adapter is
 * set.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.PosterAdget;
import cn.zennevan.www.mvp.presenter.PassengerPosterPresenter;
import cn.zennevan.www.mvp.ui.fragment.PassengerPosterFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class PassengerPosterActivity extends BaseActivity<PassengerPosterPresenter> implements IView {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Shared with MyViewPagerAdapter; the pager's page count and each tab's position index into
     * this list.
     */
    private List<PosterAdget.CateBean> cateBeans = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_passenger_poster;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("获客海报");
        // Message.obtain with this as target lets the presenter reply through handleMessage; the
        // empty array carries no parameters.
        mPresenter.poster(Message.obtain(this, new Object[0]));
    }

    @Override
    public PassengerPosterPresenter obtainPresenter() {
        // The second constructor argument is passed as null.
        return new PassengerPosterPresenter(ArtUtils.obtainAppComponentFromContext(this), null);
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
                // Unchecked cast: for code 0, obj must be a List of CateBean, or a
                // ClassCastException follows.
                List<PosterAdget.CateBean> data = (List<PosterAdget.CateBean>) message.obj;
                // On null the earlier tabs and pages stay as they were.
                if (data == null) return;
                cateBeans.clear();
                cateBeans.addAll(data);
                // A fresh adapter is set on every reply, so the pager picks up the new list size
                // without a separate change notification.
                mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
                // Links the pager and tabs so that swiping and tapping stay in sync; the default
                // tabs it creates are replaced just below.
                tabLayout.setupWithViewPager(mViewPager);
                // Replace the default tabs with custom views, selecting the first one
                tabLayout.removeAllTabs();
                for (int i = 0; i < cateBeans.size(); i++) {
                    // Inflated with a null parent, so the root layout params in tab_layout are
                    // dropped and TabLayout applies its own.
                    View v = LayoutInflater.from(this).
                            inflate(R.layout.tab_layout, null);
                    ((TextView) v.findViewById(R.id.textTitle))
                            .setText(cateBeans.get(i).getName().replace("\n", "").replace("\r", ""));
                    // Tabs are added in list order, matching pager positions, and only index 0 is
                    // added as selected.
                    if (i == 0)
                        tabLayout.addTab(tabLayout.newTab().setCustomView(v), true);
                    else
                        tabLayout.addTab(tabLayout.newTab().setCustomView(v), false);
                }
                break;
        }
    }

    public static void startPassengerPosterActivity(Context mcontext) {
        Intent intent = new Intent(mcontext, PassengerPosterActivity.class);
        mcontext.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * An inner class, so it reads the activity's cateBeans directly rather than holding its own
     * copy.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes cateBeans; only the category id is passed to the fragment.
            return PassengerPosterFragment.newInstance(cateBeans.get(position).getId());
        }

        @Override
        public int getCount() {
            // Zero for an empty list, which leaves the pager with no pages.
            return cateBeans.size();
        }
    }

}
