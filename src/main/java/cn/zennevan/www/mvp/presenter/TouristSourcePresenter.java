/*
 * Holds a CommonRepository model and the app's RxErrorHandler but defines no requests of its own;
 * onDestroy releases the handler after the base presenter is destroyed.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CommonRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TouristSourcePresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public TouristSourcePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
