/*
 * Shows a tabbed pager of task receivers whose tabs come from the presenter. initData reads the
 * "type" extra into isSingleChoose and asks the presenter for staff-home data. The presenter
 * replies through handleMessage with what 0 and a list of tab beans. That list is appended to
 * tabBeans, and then the pager and the MagicIndicator title strip are built over it. The title
 * adapter and the page adapter both read the same tabBeans list, so their counts always match.
 * Each page is a TaskReceiverFragment made from its tab's id and the single-choose flag.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.view.MyOrderTabTextView;
import cn.zennevan.www.mvp.model.entity.StaffHome;
import cn.zennevan.www.mvp.presenter.TaskReceiverPresenter;
import cn.zennevan.www.mvp.ui.fragment.TaskReceiverFragment;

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

public class TaskReceiverActivity extends BaseActivity<TaskReceiverPresenter> implements IView {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.image_right)
    ImageView imageRight;

    /**
     * Shared by the title-strip adapter and the page adapter. It is allocated in obtainPresenter
     * and filled in handleMessage.
     */
    private List<StaffHome.TabBean> tabBeans;


    /**
     * True when the screen is opened through the titled or Single starter, which put "type" true.
     * It is false from the plain starter. The flag is passed to every page fragment.
     */
    boolean isSingleChoose = false;


    /**
     * Cleared to null each time initData runs.
     */
    public StaffHome.DataBean singleDataBean = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.TaskReceiverTitle);
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar))
                .init();

        // getBooleanExtra returns false when "type" is absent. The catch keeps any failure while
        // reading the intent from stopping setup, and the flag stays false.
        try {
            isSingleChoose = getIntent().getBooleanExtra("type",false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        singleDataBean = null;
        // The arguments 1, "0" and "" travel in the message's obj array. The answer comes back
        // through handleMessage as what 0.
        mPresenter.staffHome(Message.obtain(this, new Object[]{1,"0",""}));
    }

    String titleStr = "";
    public static void startTaskReceiverActivity(Context context){
        Intent in = new Intent(context,TaskReceiverActivity.class);
        context.startActivity(in);
    }
    /**
     * Also marks the screen as single-choose by putting "type" true.
     */
    public static void startTaskReceiverActivity(Context context,String titleStr){
        Intent in = new Intent(context,TaskReceiverActivity.class);
        in.putExtra("title",titleStr);
        in.putExtra("type",true);
        context.startActivity(in);
    }
    /**
     * Same as the titled starter, but without the "title" extra.
     */
    public static void startTaskReceiverActivitySingle(Context context){
        Intent in = new Intent(context,TaskReceiverActivity.class);
        in.putExtra("type",true);
        context.startActivity(in);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_task_receiver;
    }

    @Override
    public TaskReceiverPresenter obtainPresenter() {
        // The list must exist before handleMessage calls addAll on it.
        tabBeans = new ArrayList<>();
        return new TaskReceiverPresenter(ArtUtils.obtainAppComponentFromContext(this), new ArrayList<>(),null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // Raw cast of message.obj. A non-list payload would throw ClassCastException here.
                List<StaffHome.TabBean> tabBeans = (List)message.obj;

                // A null payload leaves the tabs and pager untouched. Otherwise the new tabs are
                // appended and the pager is rebuilt over the combined list, so replies of 3 and
                // then 2 tabs give 5 pages.
                if (tabBeans!=null){
                    this.tabBeans.addAll(tabBeans);
                    initViewPager();
                }

                break;
            default:
                break;
        }
    }

    /**
     * The pager adapter is set first and the navigator second. ViewPagerHelper.bind then forwards
     * page scroll and selection events to the indicator, so swiping and tab taps stay in step.
     */
    private void initViewPager() {
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, each title keeps its own width and the strip scrolls, instead of
        // the titles sharing the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MyOrderTabTextView view = new MyOrderTabTextView(context);
                view.setNormalColor(ContextCompat.getColor(context, R.color.textFour));
                view.setSelectedColor(ContextCompat.getColor(context, R.color.textSeven));
                view.setText(tabBeans.get(index).getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the position this title was built for, so a tap jumps the pager
                        // to the matching page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The indicator line is transparent, so the selected tab shows only through its
                // selected text colour.
                indicator.setColors(ContextCompat.getColor(context, R.color.transparent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    @OnClick(R.id.image_right)
    public void onViewClicked() {

    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The tab id is turned into a String with "" +. FragmentPagerAdapter calls this only
            // when it has no fragment for that position yet.
            return TaskReceiverFragment.newInstance("" + tabBeans.get(position).getId(),isSingleChoose);
        }

        @Override
        public int getCount() {
            return tabBeans.size();
        }
    }
}
