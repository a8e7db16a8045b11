/*
 * Pages radar visit records for one id from CommonRepository into a VisitorTrailAdapter, keeping
 * the next page number in currentPage between calls. The view refreshes or loads more through
 * radarInfo, which resets or advances the page, fills the adapter and reports outcomes through the
 * Message. Loading is shown on subscribe, then hidden with the Message recycled once the stream
 * ends.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.RadarInfo;
import cn.zennevan.www.mvp.ui.adapter.VisitorTrailAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class VistorInteractionPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    private VisitorTrailAdapter visitorTrailAdapter;
    /**
     * Reset to 1 on refresh and raised by one only after a response is applied, so a failed
     * load-more repeats the same page.
     */
    private int currentPage = 1;

    public VistorInteractionPresenter(AppComponent appComponent, VisitorTrailAdapter visitorTrailAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.visitorTrailAdapter = visitorTrailAdapter;
    }

    /**
     * Loads one page for the id in msg.objs[0]. pullToRefresh replaces the list and sends what 0
     * with the whole response; otherwise the page is appended.
     */
    public void radarInfo(Message msg, boolean pullToRefresh) {
        if (pullToRefresh) {
            currentPage = 1;
        }
        // The id must be a String in objs[0]. The page is read after any reset, so a refresh
        // requests page 1.
        String id = (String) msg.objs[0];
        mModel.radarInfo(currentPage, id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // Runs on the main thread because subscribeOn(mainThread) follows
                    // doOnSubscribe, while the request runs on io.
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // Recycled only after onNext or onError has delivered, hence the unrecycle
                    // sends in those callbacks.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<RadarInfo>(mErrorHandler) {
                    @Override
                    public void onNext(RadarInfo radarInfos) {
                        // No status check is made; the response data goes straight to the adapter.
                        if (pullToRefresh) {
                            visitorTrailAdapter.setNewData(radarInfos.getData());
                            msg.what = 0;
                            msg.obj = radarInfos;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            visitorTrailAdapter.addData(radarInfos.getData());
                        }
                        // Example: with page size 15, 15 rows keeps load-more open and moves
                        // currentPage from 2 to 3, while 9 rows calls loadMoreEnd with the refresh
                        // flag.
                        if (radarInfos.getData().size() < radarInfos.getPage().getPageSize()) {
                            visitorTrailAdapter.loadMoreEnd(pullToRefresh);
                        } else {
                            visitorTrailAdapter.loadMoreComplete();
                        }
                        currentPage = currentPage + 1;
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError bypasses the shared error handler. Only load-more
                        // puts the adapter into its fail state, and the view gets what 1 either
                        // way.
                        if (!pullToRefresh) visitorTrailAdapter.loadMoreFail();
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.visitorTrailAdapter = null;
    }
}
