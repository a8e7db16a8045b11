/*
 * Creates its own repository type from the AppComponent's repository manager and keeps the app's
 * RxErrorHandler. It makes no requests, and onDestroy nulls the handler after the base teardown.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.BusinessOpportunityRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BusinessOpportunityPresenter extends BasePresenter<BusinessOpportunityRepository> {
    private RxErrorHandler mErrorHandler;

    public BusinessOpportunityPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(BusinessOpportunityRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
