/*
 * Keeps the set-up repository and the app's RxErrorHandler for its view without sending any
 * requests. On destroy the base class tears down first, then the handler reference is cleared.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.SetUpRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SetUpPresenter extends BasePresenter<SetUpRepository> {

    private RxErrorHandler mErrorHandler;

    public SetUpPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SetUpRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
