/*
 * Presenter that only obtains its repository and the shared error handler from the app component
 * and defines no requests; onDestroy clears the handler reference after the base class tears down.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.WelcomeLanguageSetRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WelcomeLanguageSetPresenter extends BasePresenter<WelcomeLanguageSetRepository> {
    private RxErrorHandler mErrorHandler;

    public WelcomeLanguageSetPresenter(AppComponent appComponent) {
        super((WelcomeLanguageSetRepository) appComponent.repositoryManager().createRepository(WelcomeLanguageSetRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
