// Presenter of the my-business-card screen.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.MyBusinessCardRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyBusinessCardPresenter extends BasePresenter<MyBusinessCardRepository> {
    private RxErrorHandler mErrorHandler;

    public MyBusinessCardPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MyBusinessCardRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
