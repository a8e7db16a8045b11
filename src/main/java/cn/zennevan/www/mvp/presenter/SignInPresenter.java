/*
 * Signs a user in either with account and password or with phone and SMS code, both through
 * CommonRepository. Each method reads its inputs from the Message's objs and shows loading. On a
 * success status it hands the whole response to the view as msg.obj with what 2. Other statuses
 * show the server's info in a snackbar and send what 3, while errors go only to the
 * RxErrorHandler. The Message is recycled once the request ends.
 */
package cn.zennevan.www.mvp.presenter;

import cn.basemodule.constants.NetConstants;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.net.response.LoginResponse;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.LoginSms;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SignInPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public SignInPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    public void login(Message msg) {
        String account = (String) msg.objs[0];
        String password = (String) msg.objs[1];

        mModel.login(account, password)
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
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<LoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(LoginResponse obj) {
                        // Success is judged here against the NetConstants success code, but
                        // against a literal 1 in getLogin.
                        if (obj.getStatus() == NetConstants.INSTANCE.getNET_DATA_SUCCESS_CODE()) {
                            msg.what = 2;
                            // The response rides along in msg.obj so the view can read its data.
                            // On failure obj is left as it was.
                            msg.obj = obj;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // Concatenating with an empty string always passes a String; a null
                            // info would show as the text null.
                            ArtUtils.snackbarText("" + obj.getInfo());
                            msg.what = 3;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void getLogin(Message msg) {
        String phone = (String) msg.objs[0];
        // objs[1] is the SMS code here, not a password.
        String code = (String) msg.objs[1];
        // Same pipeline as login. Retries resubscribe only the repository call, and the second
        // subscribeOn runs doOnSubscribe, and with it showLoading, on the main thread.
        mModel.getLogin(phone, code).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // recycle comes after hideLoading. The Unrecycle sends in onNext keep the
                    // message usable until this point.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<LoginSms>(mErrorHandler) {
                    @Override
                    public void onNext(LoginSms obj) {
                        if (obj.getStatus() == 1) {
                            msg.what = 2;
                            msg.obj = obj;
                            msg.handleMessageToTargetUnrecycle();
                        } else {

                            ArtUtils.snackbarText(obj.getInfo());
                            msg.what = 3;
                            msg.handleMessageToTargetUnrecycle();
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
