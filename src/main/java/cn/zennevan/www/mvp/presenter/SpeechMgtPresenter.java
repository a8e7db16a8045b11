/*
 * Connects the speech management repository and the app's RxErrorHandler to its view, with no
 * requests of its own. onDestroy tears down through the base class and then nulls the handler.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.SpeechMgtRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SpeechMgtPresenter extends BasePresenter<SpeechMgtRepository> {

    private RxErrorHandler mErrorHandler;

    public SpeechMgtPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SpeechMgtRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
