/*
 * Obtains its own repository type through the AppComponent's repository manager and keeps the
 * app's RxErrorHandler. It has no request methods, and onDestroy drops the handler after the base
 * teardown.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.AppointmentFormRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppointmentFormPresenter extends BasePresenter<AppointmentFormRepository> {
    private RxErrorHandler mErrorHandler;

    public AppointmentFormPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AppointmentFormRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
