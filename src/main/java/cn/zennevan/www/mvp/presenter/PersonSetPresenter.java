/*
 * Presenter over a PersonSetRepository that only builds its repository, keeps the app's
 * RxErrorHandler and releases it on destroy.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.PersonSetRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PersonSetPresenter extends BasePresenter<PersonSetRepository> {

    private RxErrorHandler mErrorHandler;

    public PersonSetPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PersonSetRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base presenter's teardown so the destroyed presenter holds no error
        // handler.
        this.mErrorHandler = null;
    }
}
