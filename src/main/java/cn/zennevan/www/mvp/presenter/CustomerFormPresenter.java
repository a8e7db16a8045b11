// Presenter of the customer form screen.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CustomerFormRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CustomerFormPresenter extends BasePresenter<CustomerFormRepository> {
    private RxErrorHandler mErrorHandler;

    public CustomerFormPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CustomerFormRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
