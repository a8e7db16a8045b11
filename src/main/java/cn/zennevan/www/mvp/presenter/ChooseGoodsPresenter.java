// Presenter of the goods chooser; the screen loads its list itself.
// It holds the repository and the shared error handler, starts no requests, and releases the handler on destroy.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.ChooseGoodsRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ChooseGoodsPresenter extends BasePresenter<ChooseGoodsRepository> {
    private RxErrorHandler mErrorHandler;

    public ChooseGoodsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ChooseGoodsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
