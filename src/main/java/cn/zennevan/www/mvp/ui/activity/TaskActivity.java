/*
 * Loads the user's task categories once, then builds one tab and one TaskFragment page for each
 * category. netData requests the categories from CommonRepository on an IO thread. On a status of
 * 1, onNext stores them in typeBeans, attaches MyViewPagerAdapter and replaces the tabs with
 * custom views from tab_layout. MyViewPagerAdapter reads typeBeans for its page count and for the
 * value each fragment gets, so it is set only after typeBeans is known to be non-null. The
 * request's disposable is kept in mTaskDisposable and disposed in onDestroy.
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

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.TaskMy;
import cn.zennevan.www.mvp.presenter.TaskPresenter;
import cn.zennevan.www.mvp.ui.fragment.TaskFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskActivity extends BaseActivity<TaskPresenter> implements IView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Categories from the last successful response; null until then, and shared by onNext and
     * MyViewPagerAdapter.
     */
    List<TaskMy.TypeBean> typeBeans;
    private Disposable mTaskDisposable;

    @Override
    protected void onDestroy() {
        // Null when the activity is destroyed before the request was subscribed.
        if (mTaskDisposable != null) {
            mTaskDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_task;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.TaskTitle);
        ImmersionBar.with(this).statusBarView(findViewById(R.id.top_view)).init();
        initTabLayout();
        netData();
    }

    @Override
    public TaskPresenter obtainPresenter() {
        return new TaskPresenter(ArtUtils.obtainAppComponentFromContext(this), null);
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
        switch (message.what) {

        }
    }
    public static void startTaskActivity(Context context) {
        context.startActivity(new Intent(context, TaskActivity.class));
    }

    /**
     * Runs once from initData with no refresh path, retries on failure under the Constant limits
     * and delivers on the main thread. showLoading and hideLoading are empty, so no progress is
     * shown.
     */
    void netData() {
        //获取仓库并创建Repository
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository.class)
                .taskMy(1,"")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<TaskMy>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps the disposable so onDestroy can cancel the request.
                        mTaskDisposable = d;
                    }

                    @Override
                    public void onNext(TaskMy taskMy) {
                        try {
                            // A status other than 1 shows the server's info as a toast and builds
                            // no tabs.
                            if (taskMy.getStatus() != 1) {
                                ToastUtils.showShort("" + taskMy.getInfo());
                                return;
                            }
                            typeBeans = taskMy.getType();
                            if(typeBeans!=null){
                                // Linking before the adapter is set lets the TabLayout fill tabs
                                // from the adapter; removeAllTabs then clears them so only the
                                // custom views remain.
                                tabLayout.setupWithViewPager(viewPager);
                                viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
                                tabLayout.removeAllTabs();
                                for (int i = 0; i < typeBeans.size(); i++) {
                                    View tabView = LayoutInflater.from(TaskActivity.this).inflate(R.layout.tab_layout, null);
                                    TextView tabText = tabView.findViewById(R.id.tab_text);
                                    tabText.setText(typeBeans.get(i).getN());
                                    // The first tab is added selected and the rest unselected; for
                                    // example, three categories give tabs 0 to 2 with tab 0
                                    // selected.
                                    if (i == 0) {
                                        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView),true);
                                    } else {
                                        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView),false);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while building tabs is printed and reported with a
                            // no-data toast.
                            ToastUtils.showShort("暂无数据");
                        }

                    }
                });
    }

    private void initTabLayout() {
    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Relies on typeBeans being non-null, which onNext checks before it sets this adapter.
            return typeBeans.size();
        }

        @Override
        public Fragment getItem(int position) {
            String v = "";
            try {
                // A failing lookup leaves v as an empty string, and the "" prefix below turns a
                // null value into the text "null".
                v = typeBeans.get(position).getV();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return TaskFragment.newInstance("" + v);
        }

    }
}
