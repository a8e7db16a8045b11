// Presenter shared by the order, form, memo, poster and video list fragments, which request their data themselves.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.MyOrderRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyOrderPresenter extends BasePresenter<MyOrderRepository> {
    private RxErrorHandler mErrorHandler;

    public MyOrderPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyOrderRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
