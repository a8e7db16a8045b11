/*
 * Holds the sales list repository and the shared RxErrorHandler for its view and issues no
 * requests. Teardown runs the base class first and then clears the handler.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.SalesListRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SalesListPresenter extends BasePresenter<SalesListRepository> {

    private RxErrorHandler mErrorHandler;

    public SalesListPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SalesListRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
