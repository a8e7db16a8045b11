/*
 * Sends two requests to the shared repository, one with text content and one with an id, and
 * reports each reply to the view that sent the Message. Both chains run the call on the io
 * scheduler and retry it with the delay settings from Constant. On subscribe they register the
 * disposable and show loading; when the stream ends they hide loading and recycle the Message. A
 * status-1 reply goes back to the target with a what code and the reply as obj, and any other
 * status only shows its info text as a toast.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GodAi;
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

public class AIAnalysisPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public AIAnalysisPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void godAi(Message msg) {
        // objs[0] must be the String content, or the cast throws ClassCastException before any
        // request is made.
        String content = ((String) msg.objs[0]);
        mModel.godAi(content)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))


                .doOnSubscribe(disposable -> {
                    // This block runs on the main thread because of the subscribeOn that follows
                    // it, so showLoading touches the view on the UI thread while the request
                    // itself stays on io.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())


                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // The Message is recycled here whatever the outcome, so the callbacks below
                    // send with the unrecycle variant and leave recycling to this step.
                    msg.recycle();
                })


                .subscribe(new ErrorHandleSubscriber<GodAi>(mErrorHandler) {
                    @Override
                    public void onNext(GodAi response) {
                        if (response.getStatus() == 1) {
                            // what 10, with the GodAi reply as obj, tells the view the request
                            // succeeded.
                            msg.what = 10;
                            msg.obj = response;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(response.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure that is still there after the retries reaches the view as what
                        // 1, and obj is not set here.
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    public void radarInfo(Message msg) {
        String id = ((String) msg.objs[0]);
        // The first argument is always the fixed value 1; only the id comes from the Message.
        mModel.radarInfo(1, id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))


                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())


                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })


                .subscribe(new ErrorHandleSubscriber<RadarInfo>(mErrorHandler) {
                    @Override
                    public void onNext(RadarInfo response) {
                        // Status 1 sends what 0 with the RadarInfo as obj; a network failure is
                        // left to the ErrorHandleSubscriber's own handling because onError is not
                        // overridden.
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
