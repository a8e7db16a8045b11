// Presenter of the message tab.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.MessageRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MessagePresenter extends BasePresenter<MessageRepository> {
    private RxErrorHandler mErrorHandler;

    public MessagePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MessageRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
