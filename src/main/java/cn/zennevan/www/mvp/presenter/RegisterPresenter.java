/*
 * Runs the two network steps of registration: asking for an SMS code for a phone number, then
 * submitting phone, password and code. Each method reads its inputs from the Message's objs and
 * calls CommonRepository. It reports back to the Message's target as a what code, 0 or 1 for the
 * SMS request and 3 or 4 for registration. Loading shows while a request runs, and the Message is
 * recycled when it ends.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.net.response.LoginregSmsResponse;
import cn.zennevan.www.app.net.response.LoginregisterResonse;
import cn.zennevan.www.mvp.model.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class RegisterPresenter extends BasePresenter<CommonRepository> {
    /**
     * Handed to each ErrorHandleSubscriber when a request starts. Errors go to it, and on error
     * the view receives no what code, only hideLoading.
     */
    private RxErrorHandler mErrorHandler;

    public RegisterPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getPubStart(Message msg) {
        // objs[0] must be the phone String. A shorter array or another type throws here, before
        // any request starts.
        String phone =(String) msg.objs[0];
        // retryWhen sits upstream of doOnSubscribe, so a retry resubscribes only the repository
        // call, and loading is shown and the disposable registered just once. The second
        // subscribeOn makes doOnSubscribe, and so showLoading, run on the main thread.
        mModel.loginregSms(phone)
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
                    // Recycling here, after hideLoading, is why onNext uses the Unrecycle send:
                    // the message must still reach its target when doFinally runs.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<LoginregSmsResponse>(mErrorHandler) {
                    @Override
                    public void onNext(LoginregSmsResponse response) {
                        // Status 1 gives what 0. Any other status first shows the server's info
                        // text, then gives what 1.
                        if (response.getStatus() == 1) {
                            msg.what = 0;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ArtUtils.snackbarText(response.getInfo());
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }

                });
    }


    /**
     * Expects objs 0 to 2 to be phone, password and SMS code. The server info is shown either way.
     * What 3 means status 1 and what 4 means anything else.
     */
    public void loginregister(Message msg) {
        String phone = (String) msg.objs[0];
        String password = (String) msg.objs[1];
        String code = (String) msg.objs[2];
        mModel.loginregister(phone, password, code)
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
                    // doFinally follows onNext or onError, so the view has had its what code
                    // before the message goes back to the pool.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<LoginregisterResonse>(mErrorHandler) {
                    @Override
                    public void onNext(LoginregisterResonse obj) {
                        ArtUtils.snackbarText(obj.getInfo());

                        if (obj.getStatus() == 1) {
                            msg.what = 3;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.what = 4;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In-flight subscribers keep the handler they were built with, so clearing this field does
        // not affect them.
        this.mErrorHandler = null;
    }
}
