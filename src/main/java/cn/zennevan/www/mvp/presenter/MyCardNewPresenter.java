// Presenter of the card management screen and the card preview fragment: loads the card
// (what 0, Card_showStyleResponse), the preview mini-program target (what 1) and the card's voice file.
package cn.zennevan.www.mvp.presenter;

import android.text.TextUtils;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.net.DownloadListener;
import cn.zennevan.www.app.net.response.AdgetposterResponse;
import cn.zennevan.www.app.net.response.Card_showStyleResponse;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.ui.activity.DownFileCallback;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MyCardNewPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public MyCardNewPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Loads the signed-in user's card (uid from SPUtils). Status 1 sends it as what 0; any other
     * status only toasts the server info.
     */
    public void card_showStyle(Message msg) {
        String uid = SPUtils.getInstance().getString("uid");
        mModel.card_showStyle(uid)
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
                .subscribe(new ErrorHandleSubscriber<Card_showStyleResponse>(mErrorHandler) {
                    @Override
                    public void onNext(Card_showStyleResponse response) {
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

    /**
     * Loads the mini-program user name and path for the card preview. Status 1 sends it as what 1;
     * any other status only toasts the server info.
     */
    public void adgetposter(Message msg) {
        String uid = SPUtils.getInstance().getString("uid");
        mModel.Adgetposter(uid)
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
                .subscribe(new ErrorHandleSubscriber<AdgetposterResponse>(mErrorHandler) {
                    @Override
                    public void onNext(AdgetposterResponse response) {
                        if (response.getStatus() == 1) {
                            msg.what = 1;
                            msg.obj = response;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(response.getInfo());
                        }
                    }
                });
    }

    /**
     * Downloads url to path and reports to the listener on the main thread; a blank url does
     * nothing. Static because the card adapters receive the presenter before the screen has
     * assigned it (a null reference), so it builds its own repository from the application.
     */
    public static void downFile(String url, String path, DownloadListener downloadListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CommonRepository repository = ArtUtils.obtainAppComponentFromContext(Utils.getApp())
                .repositoryManager().createRepository(CommonRepository.class);
        repository.downloadFile(url).enqueue(new DownFileCallback(downloadListener, path));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
