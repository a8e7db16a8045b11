/*
 * Lists followed records or one record's detail entries, page by page, into an InteractionAdapter.
 * Both godFollow and godInfo share the single page counter p, so calling one after the other
 * without a refresh continues from the other's page. Neither checks a response status: each
 * response is treated as a page, a refresh replaces the data and sends what 0 with the response,
 * and a load-more appends. Errors send what 1 and mark a load-more as failed.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GodInfo;
import cn.zennevan.www.mvp.ui.adapter.InteractionAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class InteractionPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * Set only by the two-argument constructor. The paging methods call it directly, so a
     * presenter built with the one-argument form must not run them.
     */
    private InteractionAdapter interactionAdapter;
    /**
     * Creates the repository and error handler; the other constructor adds the adapter on top of
     * this.
     */
    public InteractionPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }
    public InteractionPresenter(AppComponent appComponent, InteractionAdapter interactionAdapter) {
        this(appComponent);
        this.interactionAdapter = interactionAdapter;
    }
    /**
     * Page counter shared by godFollow and godInfo, set to 1 on each refresh and incremented after
     * each page.
     */
    private int p = 1;

    /**
     * msg.objs[0] is the keywords String. It is sent with the current page, and on a refresh that
     * page is 1.
     */
    public void godFollow(Message msg, boolean pullToRefresh) {
        if (pullToRefresh) p = 1;
        String keywords = (String) msg.objs[0];
        mModel.godFollow(p, keywords)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);//添加至管理器统一管理
                    msg.getTarget().showLoading();//显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();//隐藏进度条
                    msg.recycle();//回收消息
                })
                .subscribe(new ErrorHandleSubscriber<GodInfo>(mErrorHandler) {
                    @Override
                    public void onNext(GodInfo o) {
                        // Unlike the other list presenters, there is no status check here, so a
                        // response with a failing status is still shown as a page.
                        if (pullToRefresh) {
                            interactionAdapter.setNewData(o.getData());
                            msg.what = 0;
                            msg.obj = o;
                            msg.handleMessageToTargetUnrecycle();
                        } else
                            interactionAdapter.addData(o.getData());
                        // With a page size of 15, a 15-item page calls loadMoreComplete and p
                        // advances; a 4-item page calls loadMoreEnd. Either way p is incremented.
                        if (o.getData().size() < o.getPage().getPageSize())
                            interactionAdapter.loadMoreEnd(pullToRefresh);
                        else interactionAdapter.loadMoreComplete();
                        p++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a load-more is flagged as failed. A refresh error just sends what
                        // 1, and p stays put because only onNext increments it.
                        if (!pullToRefresh) interactionAdapter.loadMoreFail();
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });

    }

    /**
     * msg.objs[0] is the id String. Paging uses the same counter as godFollow, so a refresh is
     * needed when switching between them.
     */
    public void godInfo(Message msg, boolean pullToRefresh) {
        if (pullToRefresh) p = 1;
        String god_id = (String) msg.objs[0];
        mModel.godInfo(p, god_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);//添加至管理器统一管理
                    msg.getTarget().showLoading();//显示进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();//隐藏进度条
                    msg.recycle();//回收消息
                })
                .subscribe(new ErrorHandleSubscriber<GodInfo>(mErrorHandler) {
                    @Override
                    public void onNext(GodInfo o) {
                        if (pullToRefresh) {
                            interactionAdapter.setNewData(o.getData());
                            msg.what = 0;
                            msg.obj = o;
                            msg.handleMessageToTargetUnrecycle();
                        } else
                            interactionAdapter.addData(o.getData());
                        if (o.getData().size() < o.getPage().getPageSize())
                            interactionAdapter.loadMoreEnd(pullToRefresh);
                        else interactionAdapter.loadMoreComplete();
                        // Runs after every delivered page, including a short final one, so a
                        // further load-more would ask for the page after the end.
                        p++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!pullToRefresh) interactionAdapter.loadMoreFail();
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        // The adapter reference is dropped after the base cleanup; any later paging call on this
        // presenter would fail.
        this.interactionAdapter = null;
    }
}
