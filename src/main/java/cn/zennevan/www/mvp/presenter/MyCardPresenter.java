// Presenter shared by the card style screens, which request their data themselves.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.MyCardRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyCardPresenter extends BasePresenter<MyCardRepository> {
    private RxErrorHandler mErrorHandler;

    public MyCardPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyCardRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
