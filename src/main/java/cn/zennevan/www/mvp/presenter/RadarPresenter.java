/*
 * Presenter that fetches an ad poster for the stored user id and hands a successful response to
 * the view as msg.obj with what 1. The request runs on IO with two retries two seconds apart.
 * Loading is shown on subscription and hidden when the stream ends, at which point the Message is
 * recycled.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.net.response.AdgetposterResponse;
import cn.zennevan.www.mvp.model.RadarRepository;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class RadarPresenter extends BasePresenter<RadarRepository> {

    private RxErrorHandler mErrorHandler;

    public RadarPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager()
                .createRepository(RadarRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /*
     * 广告
     * */
    public void adgetposter(Message msg) {
        // The uid is read from the default SPUtils store rather than from the message, so the
        // message carries no arguments.
        String uid = SPUtils.getInstance().getString("uid");
        mModel.Adgetposter(uid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 2))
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
                .subscribe(new ErrorHandleSubscriber<AdgetposterResponse>(mErrorHandler) {
                    @Override
                    public void onNext(AdgetposterResponse obj) {
                        // Status 1 is success. Otherwise only the server's info is shown as a
                        // toast, and the view is not notified.
                        if (obj.getStatus() == 1) {
                            msg.what = 1;
                            msg.obj = obj;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(obj.getInfo());
                        }
                    }
                });
    }
}
