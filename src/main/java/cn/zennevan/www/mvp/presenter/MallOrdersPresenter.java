// Presenter of the mall orders list; the screen loads its list itself.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.MallOrdersRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MallOrdersPresenter extends BasePresenter<MallOrdersRepository> {
    private RxErrorHandler mErrorHandler;

    public MallOrdersPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MallOrdersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
