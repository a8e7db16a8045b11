/*
 * Presenter over a NewCouponsRepository that only wires up the repository and the app's
 * RxErrorHandler and releases the handler on destroy.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.NewCouponsRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class NewCouponsPresenter extends BasePresenter<NewCouponsRepository> {
    private RxErrorHandler mErrorHandler;

    public NewCouponsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NewCouponsRepository.class));
        // The error handler comes from the same AppComponent that builds the repository.
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
