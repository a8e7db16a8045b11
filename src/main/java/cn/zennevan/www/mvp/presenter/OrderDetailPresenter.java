/*
 * Wires an OrderDetailRepository and the app's RxErrorHandler into the base presenter, releasing
 * the handler on destroy and declaring no requests.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.OrderDetailRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class OrderDetailPresenter extends BasePresenter<OrderDetailRepository> {

    private RxErrorHandler mErrorHandler;

    public OrderDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(OrderDetailRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the error handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
