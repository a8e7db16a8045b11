// Presenter of the dynamic details screen.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.DynamicDetailsRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class DynamicDetailsPresenter extends BasePresenter<DynamicDetailsRepository> {
    private RxErrorHandler mErrorHandler;

    public DynamicDetailsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(DynamicDetailsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
