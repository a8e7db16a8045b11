/*
 * Gives its view the system notice repository and the shared RxErrorHandler and starts no
 * requests. On destroy the base class tears down first, then the handler reference is released.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.SystemNoticeRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SystemNoticePresenter extends BasePresenter<SystemNoticeRepository> {

    private RxErrorHandler mErrorHandler;

    public SystemNoticePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SystemNoticeRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
