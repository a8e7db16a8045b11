// Presenter shared by the dynamic (moments) screens, which request their data themselves.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.DynamicRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class DynamicPresenter extends BasePresenter<DynamicRepository> {
    private RxErrorHandler mErrorHandler;

    public DynamicPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(DynamicRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
