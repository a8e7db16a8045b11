/*
 * Presenter bound to a PublishTasksRepository that holds only the app's error handler and releases
 * it on destroy. It defines no requests of its own.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.PublishTasksRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PublishTasksPresenter extends BasePresenter<PublishTasksRepository> {

    private RxErrorHandler mErrorHandler;

    public PublishTasksPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager()
                .createRepository(PublishTasksRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
