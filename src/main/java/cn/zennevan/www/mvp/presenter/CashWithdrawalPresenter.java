/*
 * Builds its own repository type through the AppComponent's repository manager and holds the app's
 * RxErrorHandler. It has no request methods, and onDestroy drops the handler after the base
 * teardown.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CashWithdrawalRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CashWithdrawalPresenter extends BasePresenter<CashWithdrawalRepository> {
    private RxErrorHandler mErrorHandler;

    public CashWithdrawalPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CashWithdrawalRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
