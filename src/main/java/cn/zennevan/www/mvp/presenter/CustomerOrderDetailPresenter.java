// Presenter of the customer order detail screen: loads one order (what 0, GodDetail).
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GodDetail;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Runs one request. The repository's godDetail call runs on the IO scheduler with delayed retries
 * and delivers on the main thread, where status 1 forwards the GodDetail to the message target.
 * Any other status shows the server info as a toast. The target's loading view is shown when the
 * subscription starts and hidden when the chain ends, and the Message is recycled at that same
 * point. Failures that remain after retrying are reported to the shared RxErrorHandler through
 * ErrorHandleSubscriber.
 */
public class CustomerOrderDetailPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public CustomerOrderDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * objs[0] is the order id (may be null). Status 1 sends the response as what 0; any other status only toasts the
     * server info.
     */
    public void godDetail(Message msg) {
        String id = (String) msg.objs[0];
        mModel.godDetail(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // Retrying happens upstream of this callback, so loading is shown once for all
                    // attempts.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // Recycling runs after onNext, so the target must take the response out of obj
                    // during its handling.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<GodDetail>(mErrorHandler) {
                    @Override
                    public void onNext(GodDetail response) {
                        if (response.getStatus() == 1) {
                            msg.what = 0;
                            msg.obj = response;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(response.getInfo());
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
