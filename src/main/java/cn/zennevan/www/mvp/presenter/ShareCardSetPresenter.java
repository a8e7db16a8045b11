/*
 * Wires the share card set repository and the shared RxErrorHandler to its view, and makes no
 * network calls itself. onDestroy runs the base teardown and then clears the handler field.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.ShareCardSetRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ShareCardSetPresenter extends BasePresenter<ShareCardSetRepository> {

    private RxErrorHandler mErrorHandler;

    public ShareCardSetPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ShareCardSetRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
