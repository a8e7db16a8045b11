/*
 * Serves the radar screen. radarPull loads a paged list into the injected adapter using the page
 * counter p, and radarDesinfo fetches one record's details by id. Both run the request on IO with
 * retries, show loading on subscription, deliver on the main thread and recycle the Message when
 * the stream ends. The application context taken from the app component is used only for the
 * MainActivity.mytipnum call made when a list page arrives.
 */
package cn.zennevan.www.mvp.presenter;

import android.content.Context;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.Radar;
import cn.zennevan.www.mvp.model.entity.RadarDesinfo;
import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.adapter.RadarRadarAdapter;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class RadarRadarPresenter extends BasePresenter<CommonRepository> {

    private RxErrorHandler mErrorHandler;

    /**
     * Next page to request, starting at 1. It is reset on refresh and advanced only after a page
     * is applied, so a failed load-more repeats the same page.
     */
    private int p=1;

    private RadarRadarAdapter radarRadarAdapter;

    /**
     * Application context from the component, passed to MainActivity.mytipnum.
     */
    Context context;

    public RadarRadarPresenter(AppComponent appComponent, RadarRadarAdapter radarRadarAdapter) {
        super(appComponent.repositoryManager()
                .createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.context=appComponent.application();
        this.radarRadarAdapter=radarRadarAdapter;
    }

    /**
     * 雷达详情
     */
    public void radarDesinfo(Message msg){
        // objs[0] is the record id. A status 1 reply goes to the view whole, as msg.obj with what
        // 2.
        String rid=(String) msg.objs[0];
        mModel.radarDesinfo(rid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<RadarDesinfo>(mErrorHandler) {
                    @Override
                    public void onNext(RadarDesinfo radar) {
                        if(radar.getStatus() == 1) {
                            msg.what = 2;
                            msg.obj=radar;
                            msg.handleMessageToTargetUnrecycle();
                        }else{
                            ToastUtils.showShort(radar.getInfo());
                        }
                    }
                });
    }

    /**
     * 雷达列表
     */
    public void radarPull(Message msg,boolean pullToRefresh) {
        // Example: a refresh asks for page 1 and leaves p at 2 once that page is applied.
        if(pullToRefresh) {
            p = 1;
        }

        mModel.radar(p)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<Radar>(mErrorHandler) {
                    @Override
                    public void onNext(Radar radar) {
                        // Called for every delivered page before the page is applied, so it still
                        // runs when applying fails below.
                        MainActivity.mytipnum(context,"1");

                        try{
                            // A refresh replaces the adapter data and sends the whole Radar with
                            // what 0. A load-more only appends.
                            if(pullToRefresh){
                                //第一页的时候
                                radarRadarAdapter.setNewData(radar.getData());

                                msg.what = 0;
                                msg.obj=radar;
                                msg.handleMessageToTargetUnrecycle();
                            }else{
                                radarRadarAdapter.addData(radar.getData());
                            }
                            //不足一页说明没有更多数据了
                            if(radar.getData().size() < radar.getPage().getPageSize()) {
                                // A short page ends loading: with pageSize 10, 7 items stop
                                // further loads, while a full page of 10 keeps them going.
                                radarRadarAdapter.loadMoreEnd(pullToRefresh);//刷新时不显示"没有更多数据了"
                            }else{
                                radarRadarAdapter.loadMoreComplete();
                            }

                            p++;
                        }catch (Exception e){
                            e.printStackTrace();

                            if (!pullToRefresh) radarRadarAdapter.loadMoreFail();
                            // Failures while applying a page report what 1 here, the same code a
                            // network error sends below, so the view receives both under one code.
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Does not call super, so the shared error handler does not see this
                        // error. The view gets what 1, and a load-more footer shows failure.
                        if (!pullToRefresh) radarRadarAdapter.loadMoreFail();
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        // Drops the adapter along with the handler, so no callback can use them after destroy.
        this.radarRadarAdapter=null;
    }
}
