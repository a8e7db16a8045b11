/*
 * Shows a pull-to-refresh list of hot entries loaded for the stored user id. obtainPresenter
 * builds the adapter and its row-click handler, and initData attaches that adapter to the
 * RecyclerView and starts a first load. Each refresh calls jobHot, which fetches through
 * CommonRepository. jobHot replaces the list only when the response status is 1. Progress is shown
 * by a loading dialog for the length of the request, not by the swipe spinner. Tapping a row opens
 * ReadlogActivity with that row's id, image and url.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.decoration.DividerDecoration;
import cn.zennevan.www.app.utils.DpUtils;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.JobHotResponse;
import cn.zennevan.www.mvp.presenter.ThermalPlazaPresenter;
import cn.zennevan.www.mvp.ui.adapter.ThermalPlazaAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ThermalPlazaActivity extends BaseActivity<ThermalPlazaPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;


    /**
     * Created in obtainPresenter and handed to the RecyclerView in initData. Every load replaces
     * its data.
     */
    private ThermalPlazaAdapter thermalPlazaAdapter;

    /**
     * Kept in a field so initRecycle adds the divider only once, even if it is called again.
     */
    private DividerDecoration itemDecoration;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.ThermalPlazaTitle);

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar))
                .init();

        initRecycle(mRecyclerView);
        mRecyclerView.setAdapter(thermalPlazaAdapter);
        // onRefresh switches the spinner off straight away, so the first load is shown only by the
        // loading dialog from jobHot.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_thermal_plaza;
    }

    @Override
    public ThermalPlazaPresenter obtainPresenter() {
        thermalPlazaAdapter = new ThermalPlazaAdapter(R.layout.item_thermal_plaza, new ArrayList<>());
        thermalPlazaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which the last successful load set.
                JobHotResponse.DataBean listBean = thermalPlazaAdapter.getData().get(position);

                ReadlogActivity.Companion.startReadlogActivity(ThermalPlazaActivity.this,listBean.getId(),listBean.getImg(),"文章详情",listBean.getUrl());
            }
        });
        return new ThermalPlazaPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            default:
                break;
        }
    }

    private void initRecycle(RecyclerView recycleView) {
        swipeLayout.setOnRefreshListener(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        if (itemDecoration == null) {
            // The divider takes the lineSecond colour plus values of 1 dp, 14 dp and 14 dp, each
            // converted to whole pixels for this screen's density.
            itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.lineSecond), (int) DpUtils.convertDpToPixel(1f, this), (int) DpUtils.convertDpToPixel(14f, this), (int) DpUtils.convertDpToPixel(14f, this));
            itemDecoration.setDrawHeaderFooter(true);
            itemDecoration.setDrawFirstItem(true);
            itemDecoration.setDrawLastItem(false);
            recycleView.addItemDecoration(itemDecoration);
        }
    }
    @Override
    public void onRefresh() {
        // The spinner is cleared before the request starts, and the loading dialog takes its
        // place.
        swipeLayout.setRefreshing(false);
        jobHot();
    }

    public static void startThermalPlazaActivity(Context context) {
        Intent intent = new Intent(context, ThermalPlazaActivity.class);
        context.startActivity(intent);
    }

    void jobHot(){
        // The first subscribeOn runs the request on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe show the dialog on the main thread.
        // retryWhen resubscribes after a failure, up to the configured count and with the
        // configured delay. doFinally hides the dialog after completion, error or disposal.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository.class).jobHot(""+SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<JobHotResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(JobHotResponse model) {
                        // Any status other than 1 shows the server's info text as a toast and
                        // keeps the current rows.
                        if (model.getStatus()!=1){
                            ToastUtils.showShort(model.getInfo());
                            return;
                        }
                        // setNewData replaces the rows rather than appending, so each refresh
                        // shows only the latest response.
                        thermalPlazaAdapter.setNewData(model.getData());

                    }

                    // Errors are passed on to rxErrorHandler, and a failed load leaves the list
                    // as it was.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }
}
