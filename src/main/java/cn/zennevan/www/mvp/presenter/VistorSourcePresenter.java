/*
 * Loads pages of source data for the source id passed in a message and pushes them into a shared
 * list adapter, supporting both pull-to-refresh and load-more. The page counter is state shared
 * across calls: a refresh resets it to 1, a load-more advances it, and a failed load-more rolls it
 * back. Each request runs on the IO scheduler, shows and hides the view's loading indicator on the
 * main thread, and recycles the message when the stream ends.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.SourceInfo;
import cn.zennevan.www.mvp.ui.adapter.VistorSourceAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VistorSourcePresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    private VistorSourceAdapter vistorSourceAdapter;

    /**
     * Page index of the latest request; it starts at 1 and is changed only by source() and its
     * error path.
     */
    private int page = 1;

    public VistorSourcePresenter(AppComponent appComponent, VistorSourceAdapter s) {
        super((CommonRepository) appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        vistorSourceAdapter = s;
    }

    /**
     * Expects msg.objs[0] to be the source id as a String; pullToRefresh true replaces the list
     * with page 1, false appends the next page.
     */
    public void source(Message msg, boolean pullToRefresh) {
        if (pullToRefresh)
            page = 1;
        else
            page++;
        String sourceId = (String) msg.objs[0];
        mModel.source(page, sourceId).subscribeOn(Schedulers.io()).retryWhen(
                new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();

                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                        msg.getTarget().hideLoading();
                        msg.recycle();

                })
                .subscribe(new ErrorHandleSubscriber<SourceInfo>(mErrorHandler) {
                    @Override
                    public void onNext(SourceInfo info) {
                        if (pullToRefresh) {
                            vistorSourceAdapter.setNewData(info.getData());
                        } else {
                            vistorSourceAdapter.addData(info.getData());
                        }

                        // A page shorter than the page size means no more data, e.g. page size 10
                        // with 7 items ends load-more, while exactly 10 items keeps it enabled.
                        if (info.getData().size() < info.getPage().getPageSize()) {
                            vistorSourceAdapter.loadMoreEnd(pullToRefresh);
                        } else {
                            vistorSourceAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoing the increment makes the next load-more ask for the same page
                        // again; a failed refresh leaves page at 1. what=1 tells the view the load
                        // failed.
                        if (!pullToRefresh)
                            page--;
                        msg.what=1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.vistorSourceAdapter = null;
    }
}
