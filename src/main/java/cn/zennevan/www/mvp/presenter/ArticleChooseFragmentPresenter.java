/*
 * Loads pages of items for a chosen tab, category and sort. It keeps them in a list shared with
 * the caller and in the adapter, and drives the adapter's load-more state. The field p holds the
 * next page: a refresh resets it to 1 before the request, and each status-1 reply advances it by
 * one. A refresh reply replaces the list and sends the category name to the view as what 0, while
 * a load-more reply appends. The request retries with Constant's settings and runs on io, and
 * doFinally recycles its Message.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.ui.adapter.ArticleChooseAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ArticleChooseFragmentPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * Next page to request. It starts at 1 and is advanced only by a status-1 reply.
     */
    private int p = 1;
    private ArticleChooseAdapter articleAdapter;
    /**
     * Kept in step with the adapter: cleared and refilled on a refresh, appended to on a load
     * more, and filled in place so the caller's reference sees the changes.
     */
    private List<AdGet.DataBean> dataBeans;

    public ArticleChooseFragmentPresenter(AppComponent appComponent, List<AdGet.DataBean> dataBeans, ArticleChooseAdapter articleAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.dataBeans = dataBeans;
        this.articleAdapter = articleAdapter;
    }

    /**
     * objs holds tab_id (Integer), cate_id (Integer) and sort (String) in that order. p is read here,
     * when the request is built.
     */
    public void adGet(Message msg, boolean isRefresh) {
        if (isRefresh) {
            p = 1;
        }
        int tab_id = (int) msg.objs[0];
        int cate_id = (int) msg.objs[1];
        String sort = (String) msg.objs[2];

        mModel.adGet(p, tab_id, cate_id, sort, "1")
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .subscribeOn(Schedulers.io())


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
                        if (adfbGet.getStatus() == 1) {
                            if (isRefresh) {
                                // Clearing before addAll keeps earlier pages out of the shared
                                // list after a refresh.
                                dataBeans.clear();
                                dataBeans.addAll(adfbGet.getData());
                                articleAdapter.setNewData(adfbGet.getData());
                                msg.what = 0;
                                // Only the category name from the reply goes to the view as obj,
                                // not the whole reply.
                                msg.obj = adfbGet.getCate_name();
                                msg.handleMessageToTargetUnrecycle();
                            } else {
                                dataBeans.addAll(adfbGet.getData());
                                articleAdapter.addData(adfbGet.getData());
                            }

                            // A page shorter than the page size means there are no more items.
                            // With a page size of 10, a reply of 7 items calls loadMoreEnd, and a
                            // reply of 10 calls loadMoreComplete.
                            if (adfbGet.getData().size() < adfbGet.getPage().getPageSize()) {
                                /*到底*/
                                articleAdapter.loadMoreEnd(isRefresh);
                            } else {
                                /*还有*/
                                articleAdapter.loadMoreComplete();
                            }

                            // p advances only here, so after a failure or a non-1 status the next
                            // call asks for the same page again.
                            p++;
                        } else {
                            // A non-1 status on a refresh has no visible effect here; on a load
                            // more it calls loadMoreFail on the adapter.
                            if (!isRefresh) {
                                articleAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure that is still there after the retries reaches the view as what
                        // 3.
                        msg.what = 3;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.dataBeans = null;
        this.articleAdapter = null;
    }
}
