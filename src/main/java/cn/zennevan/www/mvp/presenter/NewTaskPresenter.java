/*
 * Presenter tied to a NewTaskRepository from the repository manager; it holds the app's
 * RxErrorHandler and only clears it when destroyed.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.NewTaskRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class NewTaskPresenter extends BasePresenter<NewTaskRepository> {

    private RxErrorHandler mErrorHandler;

    public NewTaskPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NewTaskRepository.class));
        // Taken from the AppComponent passed in, alongside the repository created above.
        mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
