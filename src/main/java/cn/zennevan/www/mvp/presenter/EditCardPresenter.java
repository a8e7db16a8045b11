// Presenter of the card editing screen.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.EditCardRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class EditCardPresenter extends BasePresenter<EditCardRepository> {
    private RxErrorHandler mErrorHandler;

    public EditCardPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(EditCardRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
