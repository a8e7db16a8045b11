/*
 * Loads pages of items for a tab, category and sort into the adapter it was given and manages the
 * adapter's load-more state. p is the next page to ask for: a refresh sets it to 1 before the
 * request, and a status-1 reply then sets it to 2 after a refresh or adds one after a load more. A
 * refresh reply replaces the adapter data and sends the whole reply to the view as what 0. A non-1
 * status shows the info text and sends what 3. An exception while the reply is being applied calls
 * loadMoreFail on the adapter.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.ui.adapter.ArticleAdapter;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ArticleFragmentPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * Next page to request, shared by refresh and load-more calls.
     */
    private int p = 1;
    private ArticleAdapter articleAdapter;

    public ArticleFragmentPresenter(AppComponent appComponent, ArticleAdapter articleAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.articleAdapter = articleAdapter;
    }

    /**
     * objs holds tab_id (Integer), cate_id (Integer) and sort (String) in that order. A network
     * failure after the retries sends what 3, as a status other than 1 does.
     */
    public void adGet(Message msg, boolean isRefresh) {
        if (isRefresh) {
            p = 1;
        }
        int tab_id = (int) msg.objs[0];
        int cate_id = (int) msg.objs[1];
        String sort = (String) msg.objs[2];

        mModel.adGet(p, tab_id, cate_id, sort, "1")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))


                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())


                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })


                .subscribe(new ErrorHandleSubscriber<AdGet>(mErrorHandler) {
                    @Override
                    public void onNext(AdGet adfbGet) {
                        // Any exception thrown while the reply is applied is caught here and ends
                        // in loadMoreFail, so it does not reach onError.
                        try {
                            if (adfbGet.getStatus() == 1) {
                                if (isRefresh) {
                                    articleAdapter.setNewData(adfbGet.getData());

                                    msg.what = 0;
                                    // On a refresh the whole AdGet, not just its item list, goes
                                    // to the view as obj.
                                    msg.obj = adfbGet;
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    articleAdapter.addData(adfbGet.getData());
                                }

                                // After a refresh the next page is 2, however many refreshes
                                // were under way at once.
                                p = isRefresh ? 2 : p + 1;

                                // A reply shorter than the page size ends loading. With a page
                                // size of 20, a reply of 12 items calls loadMoreEnd and a reply of
                                // 20 calls loadMoreComplete.
                                if (adfbGet.getData().size() < adfbGet.getPage().getPageSize()) {
                                    /*到底*/
                                    articleAdapter.loadMoreEnd(isRefresh);
                                } else {
                                    /*还有*/
                                    articleAdapter.loadMoreComplete();
                                }
                            } else {
                                ToastUtils.showShort(adfbGet.getInfo());

                                // A non-1 status sends the same what 3 that onError sends, so the
                                // view handles both the same way.
                                msg.what = 3;
                                msg.handleMessageToTargetUnrecycle();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            articleAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError first lets the ErrorHandleSubscriber handle the failure,
                        // then the view gets what 3.
                        super.onError(t);
                        msg.what = 3;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.articleAdapter = null;
    }
}
