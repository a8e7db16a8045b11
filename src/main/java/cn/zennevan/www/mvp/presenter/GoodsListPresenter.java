/*
 * Searches goods by sort order and keywords and pages the results into a GoodsListAdapter, keeping
 * the next page number in p. A refresh resets p, replaces the list, logs the refresh and sends the
 * view what 0 with the response; a load-more appends. After a status-1 page the adapter is told
 * whether paging has ended and p moves on. Request failures send what 3 and mark any load-more as
 * failed.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GoodsIndex;
import cn.zennevan.www.mvp.ui.adapter.GoodsListAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class GoodsListPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    private GoodsListAdapter goodsListAdapter;

    public GoodsListPresenter(AppComponent appComponent, GoodsListAdapter dd) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.goodsListAdapter = dd;
    }

    /**
     * Shared by every goodsIndex call, so a refresh and a load-more racing each other both read
     * and bump the same counter.
     */
    private int p = 1;

    public void goodsIndex(Message msg, boolean pullToRefresh) {
        if (pullToRefresh) p = 1;
        // msg.objs[0] is unboxed to int for the sort, so it must be a non-null Integer;
        // msg.objs[1] holds the keywords String.
        int sort = (int) msg.objs[0];
        String keywords = (String) msg.objs[1];
        mModel.goodsindex(p, sort, keywords)
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);//添加至管理器统一管理
                    msg.getTarget().showLoading();//显示进度条
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();//隐藏进度条
                    msg.recycle();//回收消息
                }).subscribe(new ErrorHandleSubscriber<GoodsIndex>(mErrorHandler) {
            @Override
            public void onNext(GoodsIndex o) {
                if (o.getStatus() == 1) {
                    if (pullToRefresh) {
                        LogUtils.e("刷新数据");
                        goodsListAdapter.setNewData(o.getData());
                        msg.what = 0;
                        msg.obj = o;
                        msg.handleMessageToTargetUnrecycle();
                    } else
                        goodsListAdapter.addData(o.getData());
                    // Page end is judged by size: a page size of 10 with 10 items keeps paging,
                    // and 9 items or fewer ends it.
                    if (o.getData().size() < o.getPage().getPageSize())
                        goodsListAdapter.loadMoreEnd(pullToRefresh);
                    else goodsListAdapter.loadMoreComplete();
                    // Advanced only on success, so after a failure the next load-more repeats the
                    // same page.
                    p++;
                } else {
                    ToastUtils.showShort(o.getInfo());
                    if (!pullToRefresh) goodsListAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!pullToRefresh) goodsListAdapter.loadMoreFail();
                msg.what = 3;
                msg.handleMessageToTargetUnrecycle();

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.goodsListAdapter = null;
    }
}
