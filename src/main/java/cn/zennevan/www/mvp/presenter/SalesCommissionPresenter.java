/*
 * Holds the sales commission repository and the app's RxErrorHandler for its view, but starts no
 * requests itself. onDestroy lets the base class tear down, then drops the handler.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.SalesCommissionRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SalesCommissionPresenter extends BasePresenter<SalesCommissionRepository> {

    private RxErrorHandler mErrorHandler;

    public SalesCommissionPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SalesCommissionRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
