/*
 * Holds a PrivilegedCouponsRepository created by the app's repository manager plus the shared
 * RxErrorHandler; it has no request methods and frees the handler on destroy.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.PrivilegedCouponsRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PrivilegedCouponsPresenter extends BasePresenter<PrivilegedCouponsRepository> {
    private RxErrorHandler mErrorHandler;

    public PrivilegedCouponsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PrivilegedCouponsRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, once the base class has finished its own cleanup.
        this.mErrorHandler = null;
    }
}
