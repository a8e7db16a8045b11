/*
 * Pages through orders for one id via CommonRepository and pushes them into an OrderAdapter,
 * keeping the next page number in pageIndex across calls. Each request runs on an IO thread with
 * retries and shows loading on the main thread. Loading is hidden and the message recycled when
 * the stream ends. Refresh results reach the view as what 0 with the response in msg.obj, and
 * stream errors as what 1.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GodOrder;
import cn.zennevan.www.mvp.ui.adapter.OrderAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class OrderPresenter extends BasePresenter<CommonRepository> {

    private RxErrorHandler mErrorHandler;
    private OrderAdapter orderAdapter;
    /**
     * Next page to fetch. A refresh resets it to 1 and each delivered page advances it, so after
     * refreshing page 1 the next load-more asks for page 2.
     */
    private int pageIndex = 1;

    public OrderPresenter(AppComponent appComponent, OrderAdapter orderAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
        this.orderAdapter = orderAdapter;
    }

    /**
     * Loads one page of orders for the id in msg.objs[0]. A refresh resets to page 1 and
     * replaces the adapter data, while a load-more appends.
     */
    public void godOrder(Message msg, boolean pullToRefresh) {
        if (pullToRefresh) {
            pageIndex = 1;
        }
        String id = (String) msg.objs[0];
        mModel.godOrder(pageIndex, id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // The subscribeOn(mainThread) right after makes this run on the UI thread, so
                    // showLoading is called there while the request itself runs on IO.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<GodOrder>(mErrorHandler) {
                    @Override
                    public void onNext(GodOrder godOrder) {
                        if(pullToRefresh){
                            orderAdapter.setNewData(godOrder.getData());
                            msg.what = 0;
                            msg.obj = godOrder;
                            msg.handleMessageToTargetUnrecycle();
                        }else {
                            orderAdapter.addData(godOrder.getData());
                        }
                        // Fewer items than the page size marks the last page. For example, 4 items
                        // with a page size of 20 calls loadMoreEnd with the refresh flag, while 20
                        // items calls loadMoreComplete so another page can load.
                        if (godOrder.getData().size() < godOrder.getPage().getPageSize()){
                            orderAdapter.loadMoreEnd(pullToRefresh);
                        }else {
                            orderAdapter.loadMoreComplete();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onError(Throwable t) {
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.orderAdapter = null;
    }
}
