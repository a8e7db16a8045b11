/*
 * Connects a PublishDynamicsRepository and the app's RxErrorHandler to the base presenter; beyond
 * construction it only drops the handler when destroyed.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.PublishDynamicsRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PublishDynamicsPresenter extends BasePresenter<PublishDynamicsRepository> {
    private RxErrorHandler mErrorHandler;

    public PublishDynamicsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PublishDynamicsRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is nulled after base teardown so it is not kept past the presenter's
        // lifetime.
        this.mErrorHandler = null;
    }
}
