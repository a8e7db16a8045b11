// Tab "我收到的" / "我的任务" of PublishTasksActivity: the tasks I received (Task/my), one tab and one TaskFragment
// page per task type; loading the types also refreshes the received-count badge (RECEIVE_NUM_REFRESH).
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.TaskMy;
import cn.zennevan.www.mvp.presenter.TaskPresenter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Requests the task types once and, on the reply, builds one tab and one TaskFragment page per
 * type from the same list; handleMessage with what 0 is the only path that fills the pager.
 */
public class MyTaskFragment extends BaseFragment<TaskPresenter> implements IView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;

    /**
     * Backs the adapter's count, its pages and the tab labels; it is refilled in place, so an
     * adapter already set reads the new contents.
     */
    private final List<TaskMy.TypeBean> typeBeans = new ArrayList<>();
    private View mInflate;
    /**
     * Turns true only when a non-null type list arrives, so until then each initData sends the
     * request again.
     */
    private boolean isLoad = false;

    public static MyTaskFragment newInstance() {
        return new MyTaskFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused whenever the fragment's view is rebuilt.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_my_task, container, false);
        }
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        // A view can have only one parent, so the cached view is detached from its old one before
        // it is returned again.
        if (parent != null) {
            parent.removeView(mInflate);
        }
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cached view keeps its tabs and pages once the types have arrived.
        if (!isLoad) {
            mPresenter.taskMy(Message.obtain(this));
        }
    }

    @Override
    public TaskPresenter obtainPresenter() {
        // Only the type list is loaded here; each TaskFragment page has its own adapter and presenter.
        return new TaskPresenter(ArtUtils.obtainAppComponentFromContext(mContext), null);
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
    @SuppressWarnings("unchecked")
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // message.obj is read as the type list; a null list leaves isLoad false, so the
                // next initData retries.
                List<TaskMy.TypeBean> types = (List<TaskMy.TypeBean>) message.obj;
                if (types != null) {
                    isLoad = true;
                    // Clearing first keeps a second reply from doubling the tabs and pages.
                    typeBeans.clear();
                    typeBeans.addAll(types);
                    initViewPager();
                }
                break;
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager builds tabs from the adapter, which gives no page titles, so those
        // tabs carry no text.
        tabLayout.setupWithViewPager(viewPager);
        // The default tabs are replaced by the custom tab view of the task screen, in page order.
        tabLayout.removeAllTabs();
        for (int i = 0; i < typeBeans.size(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.tab_layout, null);
            TextView tabText = tabView.findViewById(R.id.tab_text);
            tabText.setText(typeBeans.get(i).getN());
            // Only the first tab is added selected, matching the pager's starting page 0.
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView), i == 0);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; a new unbinder comes from the next initView.
        unbinder.unbind();
    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The type's value is passed as a string, so a value of 3 becomes "3".
            return TaskFragment.newInstance("" + typeBeans.get(position).getV());
        }

        @Override
        public int getCount() {
            // An empty type list gives no pages, and the loop in initViewPager then adds no tabs.
            return typeBeans.size();
        }
    }
}
