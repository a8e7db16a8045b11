/*
 * Reports app start-up to the server with device and app details and relays the outcome to the
 * view. On success it saves the returned did with SPUtils and sends the response as msg.obj with
 * what 4. A non-success status toasts the info and sends what 5, as does any error left after
 * retries, so the view gets a what code either way. It also carries three timing values that a
 * debug APK sets to 1.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.base.MyApplication;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.PubStart;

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

public class StartPagePresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    /**
     * Defaults are 200, 200 and 400. The constructor sets all three to 1 when MyApplication
     * reports a debug APK.
     */
    int playTime = 200;
    int play1Time = 200;
    int play2Time = 400;

    public StartPagePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        if (MyApplication.Companion.instance().isDebugApk()) {
            playTime = 1;
            play1Time = 1;
            play2Time = 1;
        }

    }

    /**
     * Expects seven String objs in this order: deviceId, appClient, appVersion, ssid, model,
     * isFirst, company. A non-String entry fails its cast here.
     */
    public void getPubStart(Message msg) {
        String deviceId = (String) msg.objs[0];
        String appClient = (String) msg.objs[1];
        String appVersion = (String) msg.objs[2];
        String ssid = (String) msg.objs[3];
        String model = (String) msg.objs[4];
        String isFirst = (String) msg.objs[5];
        String company = (String) msg.objs[6];
        mModel.pubStart(deviceId, appClient, appVersion, ssid, model, isFirst, company)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // Runs after onNext or onError, so the message is recycled only after its what
                    // code has been delivered.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<PubStart>(mErrorHandler) {
                    @Override
                    public void onNext(PubStart obj) {
                        if (obj.getStatus() == 1) {
                            // Saved under the key did as text, since concatenation turns whatever
                            // getDid returns into a String. This happens before the view sees what
                            // 4.
                            SPUtils.getInstance().put("did", "" + obj.getDid());
                            msg.what = 4;
                            msg.obj = obj;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(obj.getInfo());
                            msg.what = 5;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError still routes the error to RxErrorHandler. Sending what 5
                        // afterwards lets the view handle a failed request the same way as a
                        // non-success status.
                        super.onError(e);
                        msg.what = 5;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
