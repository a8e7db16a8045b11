// Presenter of the my-dynamics list.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.MyDynamicsRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyDynamicsPresenter extends BasePresenter<MyDynamicsRepository> {
    private RxErrorHandler mErrorHandler;

    public MyDynamicsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyDynamicsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
