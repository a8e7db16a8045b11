// Presenter of one poster category list: pages the posters into the screen's adapter. A refresh
// also sends the whole response as what 0; a failed request sends what 1.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.PosterCate;
import cn.zennevan.www.mvp.ui.adapter.MainPosterListAdapter;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Keeps a page counter and the screen's adapter, and requests one category page at a time.
 * Status-1 pages are written directly into the adapter: a refresh replaces the data and also
 * forwards the response, while a load-more appends. The page length against the page size decides
 * between ending and completing the load-more. The counter then advances. A non-1 status toasts.
 * An error, after the retries and the RxErrorHandler, marks a load-more as failed and notifies the
 * view. The adapter and handler are released on destroy.
 */
public class MainPosterListPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * Supplied by the screen through the constructor. It is nulled in onDestroy.
     */
    private MainPosterListAdapter posterAdapter;
    /**
     * Next page to request. Reset by a refresh, advanced only after a status-1 page.
     */
    private int p = 1;

    public MainPosterListPresenter(AppComponent appComponent, MainPosterListAdapter posterAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.posterAdapter = posterAdapter;
    }

    /**
     * objs[0] is the category id. A refresh replaces the list, a load-more appends the next page.
     */
    public void posterCate(Message msg, boolean pullToRefresh) {
        // A refresh always restarts at page 1. A load-more continues from the last successful
        // page.
        if (pullToRefresh) p = 1;
        String cateId = (String) msg.objs[0];
        // p is read once here, so all retries of this subscription request the same page.
        mModel.posterCate(p, cateId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<PosterCate>(mErrorHandler) {
                    @Override
                    public void onNext(PosterCate posterCate) {
                        if (posterCate.getStatus() == 1) {
                            if (pullToRefresh) {
                                posterAdapter.setNewData(posterCate.getData());
                                msg.what = 0;
                                msg.obj = posterCate;
                                msg.handleMessageToTargetUnrecycle();
                            } else {
                                posterAdapter.addData(posterCate.getData());
                            }
                            // Example with page size 10: a refresh returning 10 posters calls
                            // loadMoreComplete and p goes from 1 to 2. A later load-more returning
                            // 3 calls loadMoreEnd(false) and p becomes 3. On a refresh the
                            // argument is true, which hides the end footer.
                            if (posterCate.getData().size() < posterCate.getPage().getPageSize()) {
                                posterAdapter.loadMoreEnd(pullToRefresh);
                            } else {
                                posterAdapter.loadMoreComplete();
                            }
                            // The only place p advances, so a page that failed or was rejected is
                            // requested again.
                            p++;
                        } else {
                            ToastUtils.showShort(posterCate.getInfo());
                            // Only a load-more is marked failed. A rejected refresh just shows the
                            // toast.
                            if (!pullToRefresh) {
                                posterAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Reached only once RetryWithDelay stops retrying. super passes the error
                        // to the RxErrorHandler.
                        super.onError(t);
                        if (!pullToRefresh) {
                            posterAdapter.loadMoreFail();
                        }
                        // what 1 carries no obj and is sent whether the failed request was a
                        // refresh or a load-more.
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.posterAdapter = null;
    }
}
