/*
 * Presenter bound to a RecommendedGoodsRepository. It only keeps the app's error handler from the
 * component, defines no requests, and clears the handler reference when destroyed.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.RecommendedGoodsRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class RecommendedGoodsPresenter extends BasePresenter<RecommendedGoodsRepository> {

    private RxErrorHandler mErrorHandler;

    public RecommendedGoodsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager()
                .createRepository(RecommendedGoodsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
