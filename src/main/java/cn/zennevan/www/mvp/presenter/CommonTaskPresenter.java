// Presenter of the single-task fragment; the fragment sends its requests itself.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CommonRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommonTaskPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public CommonTaskPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
