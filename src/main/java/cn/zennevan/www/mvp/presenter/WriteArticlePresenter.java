/*
 * Presenter wired to the common repository and the shared error handler but defining no requests
 * of its own; onDestroy drops the handler reference after the base class tears down.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CommonRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WriteArticlePresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public WriteArticlePresenter(AppComponent appComponent) {
        super((CommonRepository) appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
