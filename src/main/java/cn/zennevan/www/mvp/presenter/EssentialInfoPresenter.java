/*
 * Holds an EssentialInfoRepository and the app's RxErrorHandler for its view but offers no request
 * methods; onDestroy runs the base cleanup and then drops the handler.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.EssentialInfoRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class EssentialInfoPresenter extends BasePresenter<EssentialInfoRepository> {
    private RxErrorHandler mErrorHandler;

    public EssentialInfoPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(EssentialInfoRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
