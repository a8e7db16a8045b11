// Presenter of the message settings screen.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.MessageSetRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MessageSetPresenter extends BasePresenter<MessageSetRepository> {
    private RxErrorHandler mErrorHandler;

    public MessageSetPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MessageSetRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
