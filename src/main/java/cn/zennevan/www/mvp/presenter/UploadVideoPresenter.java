/*
 * Holds an UploadVideoRepository model and the app's RxErrorHandler but defines no requests of its
 * own; onDestroy releases the handler after the base presenter is destroyed.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.UploadVideoRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class UploadVideoPresenter extends BasePresenter<UploadVideoRepository> {
    private RxErrorHandler mErrorHandler;

    public UploadVideoPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(UploadVideoRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
