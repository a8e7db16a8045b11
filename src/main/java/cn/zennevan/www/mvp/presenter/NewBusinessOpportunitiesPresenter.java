/*
 * Creates a NewBusinessOpportunitiesRepository through the app's repository manager and keeps the
 * app's RxErrorHandler; the only behaviour beyond construction is releasing that handler.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.NewBusinessOpportunitiesRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class NewBusinessOpportunitiesPresenter extends BasePresenter<NewBusinessOpportunitiesRepository> {
    private RxErrorHandler mErrorHandler;

    public NewBusinessOpportunitiesPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NewBusinessOpportunitiesRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the presenter no longer holds the error handler once
        // destroyed.
        this.mErrorHandler = null;
    }
}
