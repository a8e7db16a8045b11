// Presenter shared by the commission record, after-sale, goods setting and colleague lists, which request their data themselves.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CommissionRecordRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommissionRecordPresenter extends BasePresenter<CommissionRecordRepository> {
    private RxErrorHandler mErrorHandler;

    public CommissionRecordPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommissionRecordRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
