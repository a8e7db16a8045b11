/*
 * Fetches page 1 of radar data for the user id in msg.objs[0] from CommonRepository and sends the
 * whole RadarInfo response to the view with what 0 when its status is 1. Other statuses show the
 * server's info text as a toast and send nothing. Stream errors go to the handler given to
 * ErrorHandleSubscriber. Loading is shown on subscribe, then hidden with the Message recycled when
 * the stream ends.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.RadarInfo;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VisitorDetailsPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public VisitorDetailsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void radarInfo(Message msg) {
        String uid = (String) msg.objs[0];
        // The page is fixed at 1, so repeated calls return the same first page.
        mModel.radarInfo(1, uid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because subscribeOn(mainThread) follows
                    // doOnSubscribe, while the request runs on io.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // Recycled only after onNext has delivered, which is why delivery uses the
                    // unrecycle variant.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<RadarInfo>(mErrorHandler) {
                    @Override
                    public void onNext(RadarInfo radarInfos) {
                        if (radarInfos.getStatus() == 1) {
                            msg.what = 0;
                            msg.obj = radarInfos;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(radarInfos.getInfo());
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
