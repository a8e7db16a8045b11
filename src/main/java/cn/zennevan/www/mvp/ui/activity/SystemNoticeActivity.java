/*
 * Lists system notices for the stored uid and opens the tapped notice's url in MyWebViewActivity.
 * initData builds the adapter, then onRefresh shows an empty list and calls Mynotice. Mynotice
 * fetches the notices from CommonRepository on an IO thread and hands them to the adapter on the
 * main thread. Each request's disposable goes into mDisposables, and onDestroy disposes them so no
 * response is delivered to a destroyed screen.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.net.response.MynoticeResponse;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.presenter.SystemNoticePresenter;
import cn.zennevan.www.mvp.ui.adapter.SystemNoticeAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SystemNoticeActivity extends BaseActivity<SystemNoticePresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private SystemNoticeAdapter systemNoticeAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Starts empty and no method in this class adds to it, so setting it on refresh clears the
     * shown notices until the response arrives.
     */
    private List<cn.zennevan.www.app.net.response.MynoticeResponse.DataBean> integers = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_system_notice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarView(findViewById(R.id.top_view)).init();
        setTitle(R.string.SystemNoticeTitle);
        RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        systemNoticeAdapter = new SystemNoticeAdapter(R.layout.item_system_notice, new ArrayList<>());
        systemNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Title and url come from the adapter's current data, so the position matches what
                // is on screen.
                MyWebViewActivity.startMyWebViewActivity(SystemNoticeActivity.this, systemNoticeAdapter.getData().get(position).getUrl_title(), systemNoticeAdapter.getData().get(position).getUrl());
            }
        });
        mRecyclerView.setAdapter(systemNoticeAdapter);
        swipeLayout.setOnRefreshListener(this);
        // The swipe spinner is shown here, but onRefresh turns it off at once; the loading dialog
        // covers the request instead.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public SystemNoticePresenter obtainPresenter() {
        return new SystemNoticePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.dismissLoadDialog();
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

    @Override
    public void onRefresh() {
        systemNoticeAdapter.setNewData(integers);
        // Ends the pull gesture right away; Mynotice then shows progress through showLoading's
        // dialog.
        swipeLayout.setRefreshing(false);
        Mynotice();
    }

    @Override
    protected void onDestroy() {
        // Disposes every request added in Mynotice, so none delivers results after the activity is
        // gone.
        mDisposables.dispose();
        super.onDestroy();
    }

    public static void startSystemNoticeActivity(Context context) {
        context.startActivity(new Intent(context, SystemNoticeActivity.class));
    }

    /**
     * The request runs on Schedulers.io() and is retried with RetryWithDelay under the Constant
     * limits. The later subscribeOn(mainThread) sits below the first doOnSubscribe, so showLoading
     * runs on the main thread. Results arrive on the main thread, and doFinally hides the dialog
     * on success, error or disposal. The second doOnSubscribe registers the disposable with
     * mDisposables. Each call starts a new request, so with repeated pulls the last one to answer
     * sets the list.
     */
    void Mynotice() {
        //获取仓库并创建Repository
        ArtUtils.obtainAppComponentFromContext(SystemNoticeActivity.this).repositoryManager().createRepository(CommonRepository.class)
                .Mynotice(""+SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new ErrorHandleSubscriber<MynoticeResponse>(ArtUtils.obtainAppComponentFromContext(SystemNoticeActivity.this).rxErrorHandler()) {

                    // Only onNext is overridden; errors left after the retries go to the app's
                    // rxErrorHandler through ErrorHandleSubscriber.
                    @Override
                    public void onNext(MynoticeResponse mynoticeResponse) {
                        // Any status other than 1 shows the server's info text as a toast and
                        // leaves the list unchanged.
                        if(mynoticeResponse.getStatus()!=1){
                            ToastUtils.showShort(""+mynoticeResponse.getInfo());
                            return;
                        }
                        systemNoticeAdapter.setNewData(mynoticeResponse.getData());

                    }
                });
    }
}
