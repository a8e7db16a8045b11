/*
 * Pages two lists from CommonRepository, godFollow and godInfo, into one InteractionAdapter for
 * the id String in msg.objs[0]. Both methods use the same currentPage field, so a refresh through
 * either one resets it, and each applied page advances it for the next call of either. A refresh
 * replaces the adapter rows and sends what 0 with the whole GodInfo response, while a load-more
 * appends. Failures send what 1 and, for load-more, put the adapter in its fail state.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GodInfo;
import cn.zennevan.www.mvp.ui.adapter.InteractionAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TrailPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    private InteractionAdapter interactionAdapter;
    /**
     * Starts at 1, is reset to 1 on refresh, and is raised by one after each applied response. A
     * failed request leaves it unchanged, so load-more retries the same page.
     */
    private int currentPage = 1;

    public TrailPresenter(AppComponent appComponent, InteractionAdapter interactionAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.interactionAdapter = interactionAdapter;
    }

    /**
     * 关注
     */
    public void godFollow(Message msg, boolean pullToRefresh) {
        if (pullToRefresh) {
            currentPage = 1;
        }
        // The page is read after any reset, so a refresh always asks for page 1.
        String godid = (String) msg.objs[0];
        mModel.godFollow(currentPage, godid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Runs on the main thread because subscribeOn(mainThread) follows
                    // doOnSubscribe, while the request runs on io.
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // The Message is recycled only after onNext or onError has delivered, hence
                    // the unrecycle sends in those callbacks.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<GodInfo>(mErrorHandler) {
                    @Override
                    public void onNext(GodInfo godInfo) {
                        // No status check is made; whatever data the response carries goes into
                        // the adapter.
                        if (pullToRefresh) {
                            interactionAdapter.setNewData(godInfo.getData());
                            msg.what = 0;
                            msg.obj = godInfo;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            interactionAdapter.addData(godInfo.getData());
                        }
                        // A page shorter than the page size ends loading. For example, with page
                        // size 20, 5 rows calls loadMoreEnd with the refresh flag, while 20 rows
                        // keeps load-more open and the next call asks for the following page.
                        if (godInfo.getData().size() < godInfo.getPage().getPageSize()) {
                            interactionAdapter.loadMoreEnd(pullToRefresh);
                        } else {
                            interactionAdapter.loadMoreComplete();
                        }
                        currentPage = currentPage + 1;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError keeps these failures from the shared error handler.
                        // The view gets what 1 either way.
                        if (!pullToRefresh) interactionAdapter.loadMoreFail();
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }


    /**
     * 列表
     */
    public void godInfo(Message msg, boolean pullToRefresh) {
        if (pullToRefresh) {
            currentPage = 1;
        }
        String id = (String) msg.objs[0];
        // Uses the same currentPage as godFollow, so pages from the two requests count on one
        // shared number.
        mModel.godInfo(currentPage, id)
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
                .subscribe(new ErrorHandleSubscriber<GodInfo>(mErrorHandler) {
                    @Override
                    public void onNext(GodInfo godInfo) {
                        if (pullToRefresh) {
                            interactionAdapter.setNewData(godInfo.getData());
                            msg.what = 0;
                            msg.obj = godInfo;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            interactionAdapter.addData(godInfo.getData());
                        }
                        // Example: page size 10 with 10 rows calls loadMoreComplete and moves
                        // currentPage from 1 to 2, while 3 rows ends loading.
                        if (godInfo.getData().size() < godInfo.getPage().getPageSize()) {
                            interactionAdapter.loadMoreEnd(pullToRefresh);
                        } else {
                            interactionAdapter.loadMoreComplete();
                        }
                        currentPage = currentPage + 1;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only a load-more failure changes the adapter's footer state. A refresh
                        // failure just reports what 1.
                        if (!pullToRefresh) interactionAdapter.loadMoreFail();
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.interactionAdapter = null;
    }
}
