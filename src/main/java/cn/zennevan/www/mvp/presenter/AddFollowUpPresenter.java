/*
 * Builds its repository through the AppComponent's repository manager and keeps the app's
 * RxErrorHandler. It has no request methods, and onDestroy drops the handler reference after the
 * base class teardown.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.AddFollowUpRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AddFollowUpPresenter extends BasePresenter<AddFollowUpRepository> {
    private RxErrorHandler mErrorHandler;

    public AddFollowUpPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AddFollowUpRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
