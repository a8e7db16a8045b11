/*
 * Presenter backed by a MyWebViewRepository from the app's repository manager; it keeps the shared
 * RxErrorHandler and defines no requests of its own.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.MyWebViewRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyWebViewPresenter extends BasePresenter<MyWebViewRepository> {
    private RxErrorHandler mErrorHandler;

    public MyWebViewPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyWebViewRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the error handler reference after the base class has torn down its subscriptions.
        this.mErrorHandler = null;
    }
}
