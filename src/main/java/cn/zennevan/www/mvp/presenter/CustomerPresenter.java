// Presenter of the customer tab: pages the customer list into the fragment's adapter. A refresh
// also sends the whole response as what 0; a failed request sends what 1.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.God;
import cn.zennevan.www.mvp.ui.adapter.CustomerAdapter;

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
 * Keeps a page counter and the fragment's adapter, and writes each status-1 page straight into
 * that adapter. A refresh resets the counter and replaces the data; a load-more appends. Either
 * way the page length is compared with the page size to end or complete loading, and the counter
 * then advances. A non-1 status toasts the server info. A request error reaches the shared
 * RxErrorHandler first and then the view. The adapter and handler references are dropped on
 * destroy.
 */
public class CustomerPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * Owned by the fragment and passed in through the constructor. It is nulled in onDestroy.
     */
    private CustomerAdapter customerAdapter;
    /**
     * Next page to request. Reset by a refresh, advanced only after a status-1 page.
     */
    private int p = 1;

    public CustomerPresenter(AppComponent appComponent, CustomerAdapter customerAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.customerAdapter = customerAdapter;
    }

    /**
     * objs are sort, filter ids and keywords (Strings). A refresh replaces the list, a load-more
     * appends the next page.
     */
    public void god(Message msg, boolean pullToRefresh) {
        // Resetting before the request is built means a refresh always asks for page 1. A
        // load-more uses whatever p the last successful page left.
        if (pullToRefresh) p = 1;
        String sort = (String) msg.objs[0];
        String fillter = (String) msg.objs[1];
        String keywords = (String) msg.objs[2];
        // p is read here, once, so every retry of this subscription asks for the same page.
        mModel.god(p, sort, fillter, keywords)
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
                .subscribe(new ErrorHandleSubscriber<God>(mErrorHandler) {
                    @Override
                    public void onNext(God god) {
                        if (god.getStatus() == 1) {
                            if (pullToRefresh) {
                                customerAdapter.setNewData(god.getData());
                                msg.what = 0;
                                msg.obj = god;
                                msg.handleMessageToTargetUnrecycle();
                            } else {
                                customerAdapter.addData(god.getData());
                            }
                            // A page shorter than the page size means there is nothing more.
                            // Example with page size 20: a refresh returning 20 items calls
                            // loadMoreComplete and p goes from 1 to 2. A load-more returning 7
                            // then calls loadMoreEnd(false) and p becomes 3.
                            if (god.getData().size() < god.getPage().getPageSize()) {
                                customerAdapter.loadMoreEnd(pullToRefresh);
                            } else {
                                customerAdapter.loadMoreComplete();
                            }
                            // Advanced only on status 1, so a rejected or failed page is asked for
                            // again on the next load-more.
                            p++;
                        } else {
                            ToastUtils.showShort(god.getInfo());
                            // A refresh with a non-1 status only toasts. The adapter's load-more
                            // state is left alone and no what code is sent.
                            if (!pullToRefresh) {
                                customerAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This runs only after RetryWithDelay has given up. super keeps the
                        // RxErrorHandler reporting.
                        super.onError(t);
                        if (!pullToRefresh) {
                            customerAdapter.loadMoreFail();
                        }
                        // what 1 is sent for refresh and load-more alike, but only on an error,
                        // never on a non-1 status.
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.customerAdapter = null;
    }
}
