/*
 * Creates its repository from the AppComponent's repository manager and keeps the app's
 * RxErrorHandler. It makes no requests, and onDestroy nulls the handler after the base teardown.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CommonRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AdgetposterPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public AdgetposterPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
