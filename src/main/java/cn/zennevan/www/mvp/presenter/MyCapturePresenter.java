// Presenter of the QR scan screen.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.MyCaptureRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyCapturePresenter extends BasePresenter<MyCaptureRepository> {
    private RxErrorHandler mErrorHandler;

    public MyCapturePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyCaptureRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
