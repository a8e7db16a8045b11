/*
 * Fetches poster data through CommonRepository for a category id, page and keyword read from the
 * message, and hands the whole response to the view. The request runs on an IO thread with
 * retries, loading is shown and hidden on the main thread, and the message is recycled once when
 * the stream ends. Success is sent as what 0 with the response in msg.obj. A non-1 status or a
 * stream error is sent as what 1.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.NewPoster;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class NewPosterPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public NewPosterPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Reads cate_id and page as ints and keyword as a string from msg.objs[0..2]. The casts throw if
     * the caller passes other types.
     */
    public void newPoster(Message msg) {
        int cate_id = (int) msg.objs[0];
        int page = (int) msg.objs[1];
        String keyword = (String) msg.objs[2];
        mModel.newPoster(cate_id, page, keyword)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                }).subscribe(new ErrorHandleSubscriber<NewPoster>(mErrorHandler) {
            @Override
            public void onNext(NewPoster newPoster) {
                if (newPoster.getStatus() == 1) {
                    msg.what = 0;
                    msg.obj = newPoster;
                    msg.handleMessageToTargetUnrecycle();
                } else {
                    // The server's info text is toasted before the failure code is sent.
                    ToastUtils.showShort(newPoster.getInfo());
                    msg.what = 1;
                    msg.handleMessageToTargetUnrecycle();
                }
            }

            @Override
            public void onError(Throwable t) {
                // Calls super first so the RxErrorHandler still handles the error before the view
                // receives what 1.
                super.onError(t);
                msg.what = 1;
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
