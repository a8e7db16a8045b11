/*
 * Loads the user's releases through CommonRepository and feeds them into a MyReleaseAdapter.
 * myRelease asks for page 1 with an empty type and forwards the response's type value to the view.
 * myReleasePull pages through releases of one type, replacing the adapter data on refresh and
 * appending on load-more. Both calls run the request on an IO thread with retries, show and hide
 * loading on the main thread, and report back by setting msg.what before handing the message to
 * its target. pageIndex is shared by all pull calls, so refreshes and load-mores change each
 * other's next page.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.MyRelease;
import cn.zennevan.www.mvp.ui.adapter.MyReleaseAdapter;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MyReleasePresenter extends BasePresenter<CommonRepository> {

    private RxErrorHandler mErrorHandler;
    private MyReleaseAdapter myReleaseAdapter;
    /**
     * Next page to request. It starts at 1, a refresh resets it to 1, and it advances only after a
     * page is applied without an exception, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;

    public MyReleasePresenter(AppComponent appComponent, MyReleaseAdapter myReleaseAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
        this.myReleaseAdapter = myReleaseAdapter;
    }

    public void myRelease(Message msg) {
        // On status 1 the response's type value reaches the view in msg.obj with what 0. Any other
        // status only shows the server's info text as a toast and does not message the view.
        mModel.myRelease(1, "")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription so the base presenter disposes it on destroy. The
                    // subscribeOn(mainThread) that follows makes this callback, and so
                    // showLoading, run on the UI thread while the request runs on IO.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // The message is recycled here once the stream ends, which is why onNext
                    // delivers it with handleMessageToTargetUnrecycle instead of the recycling
                    // variant.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<MyRelease>(mErrorHandler) {
                    @Override
                    public void onNext(MyRelease myRelease) {
                        if (myRelease.getStatus() == 1){
                            msg.what = 0;
                            msg.obj = myRelease.getType();
                            msg.handleMessageToTargetUnrecycle();
                        }else {
                            ToastUtils.showShort(myRelease.getInfo());
                        }
                    }
                });
    }

    public void myReleasePull(Message msg, boolean pullToRefresh) {
        if (pullToRefresh) {
            pageIndex = 1;
        }
        // The type filter must be a String in msg.objs[0], or the cast throws before any request
        // is made.
        String type = (String) msg.objs[0];
        mModel.myRelease(pageIndex, type)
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
                .subscribe(new ErrorHandleSubscriber<MyRelease>(mErrorHandler) {
                    @Override
                    public void onNext(MyRelease myRelease) {
                        try {
                            List<MyRelease.DataBean> dataBeans = myRelease.getData();
                            // A null list is treated as empty so the adapter calls and the size
                            // check below still work. An empty page is smaller than any positive
                            // page size, so it ends loading.
                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            }
                            if (pullToRefresh) {
                                myReleaseAdapter.setNewData(dataBeans);
                                // Only a refresh notifies the view; a load-more updates the
                                // adapter without messaging it.
                                msg.what = 0;
                                msg.handleMessageToTargetUnrecycle();
                            } else {
                                myReleaseAdapter.addData(dataBeans);
                            }
                            // With a page size of 10, a page of 7 items calls loadMoreEnd because
                            // no further page is expected. A full page of 10 calls
                            // loadMoreComplete, so the next load-more requests the incremented
                            // pageIndex.
                            if (dataBeans.size() < myRelease.getPage().getPageSize()) {
                                myReleaseAdapter.loadMoreEnd();
                            } else {
                                myReleaseAdapter.loadMoreComplete();
                            }
                            pageIndex++;
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.myReleaseAdapter = null;
    }
}
