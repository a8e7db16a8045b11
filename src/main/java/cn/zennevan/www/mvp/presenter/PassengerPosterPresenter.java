/*
 * Loads passenger poster lists through CommonRepository into a PassengerPosterAdapter. poster
 * fetches page 1 with an empty category and sends the response's category value to the view.
 * posterPull pages through one category, replacing the adapter data on refresh and appending on
 * load-more, and keeps the next page number in pageIndex between calls. Requests run on an IO
 * thread with retries, loading is shown and hidden on the main thread, and the message is recycled
 * once the stream ends.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.PosterAdget;
import cn.zennevan.www.mvp.ui.adapter.PassengerPosterAdapter;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PassengerPosterPresenter extends BasePresenter<CommonRepository> {

    private RxErrorHandler mErrorHandler;
    private PassengerPosterAdapter posterAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only when a status 1 page is
     * applied, so a failed load-more retries the same page.
     */
    private int pageIndex = 1;

    public PassengerPosterPresenter(AppComponent appComponent, PassengerPosterAdapter posterAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
        this.posterAdapter = posterAdapter;
    }

    public void poster(Message msg) {
        // On status 1 the category value goes to the view in msg.obj with what 0. Otherwise the
        // info text is toasted and what 1 is sent.
        mModel.posterAdget(1, "")
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Because subscribeOn(mainThread) follows, this callback and showLoading run
                    // on the UI thread while the request runs on IO.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<PosterAdget>(mErrorHandler) {
                    @Override
                    public void onNext(PosterAdget posterAdget) {
                        if (posterAdget.getStatus() == 1){
                            msg.what = 0;
                            msg.obj = posterAdget.getCate();
                            msg.handleMessageToTargetUnrecycle();
                        }else {
                            ToastUtils.showShort(posterAdget.getInfo());
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    public void posterPull(Message msg, boolean pullToRefresh) {
        // The category must be a String in msg.objs[0]. The cast runs before pageIndex is reset,
        // so a wrong type throws without touching the paging state.
        String cate = (String) msg.objs[0];
        if (pullToRefresh) {
            pageIndex = 1;
        }
        mModel.posterAdget(pageIndex, cate)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<PosterAdget>(mErrorHandler) {
                    @Override
                    public void onNext(PosterAdget posterAdget) {
                        try {
                            if (posterAdget.getStatus() == 1) {
                                if (pullToRefresh) {
                                    posterAdapter.setNewData(posterAdget.getData());
                                    msg.what = 0;
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    posterAdapter.addData(posterAdget.getData());
                                }
                                // With a page size of 15, a page of 15 items calls
                                // loadMoreComplete and paging continues. A page of 9 items is the
                                // last one and calls loadMoreEnd with the refresh flag.
                                if (posterAdget.getData().size() < posterAdget.getPage().getPageSize()) {
                                    posterAdapter.loadMoreEnd(pullToRefresh);
                                } else {
                                    posterAdapter.loadMoreComplete();
                                }
                                pageIndex++;
                            } else {
                                ToastUtils.showShort(posterAdget.getInfo());
                                if (!pullToRefresh) {
                                    posterAdapter.loadMoreFail();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!pullToRefresh) {
                                posterAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!pullToRefresh) {
                            posterAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        posterAdapter = null;
    }
}
