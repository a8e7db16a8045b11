/*
 * Fetches task lists from CommonRepository.taskMy and routes the results to the view through
 * Message and to a TaskAdapter. taskMy makes a one-shot page-1 request with an empty type and
 * hands back the response's type. taskMyPull pages through results for the type in msg.objs[0],
 * and currentPage is the only state carried between calls. On status 1, both post a
 * RECEIVE_NUM_REFRESH event with the doing count. Loading is shown on subscribe, then hidden with
 * the Message recycled when the stream ends.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.TaskMy;
import cn.zennevan.www.mvp.ui.adapter.TaskAdapter;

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

import org.greenrobot.eventbus.EventBus;

public class TaskPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    private TaskAdapter taskAdapter;
    /**
     * The page that taskMyPull requests next. It is reset to 1 by a refresh and raised by one only
     * after a response is applied, so a failed load-more asks for the same page again.
     */
    private int currentPage = 1;

    public TaskPresenter(AppComponent appComponent, TaskAdapter taskAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.taskAdapter = taskAdapter;
    }

    public void taskMy(Message msg) {
        mModel.taskMy(1, "")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // Because subscribeOn(mainThread) follows doOnSubscribe, this block and
                    // showLoading run on the main thread while the request runs on io. The
                    // presenter's onDestroy can cancel the registered disposable.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // Recycling happens here, after onNext or onError has run, which is why the
                    // callbacks deliver with handleMessageToTargetUnrecycle.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<TaskMy>(mErrorHandler) {
                    @Override
                    public void onNext(TaskMy taskMy) {
                        // Any status other than 1 only toasts the server's info text and sends no
                        // message. Stream errors go to the handler given to ErrorHandleSubscriber.
                        if (taskMy.getStatus() == 1) {
                            msg.what = 0;
                            msg.obj = taskMy.getType();
                            msg.handleMessageToTargetUnrecycle();
                            EventBus.getDefault().post(new BaseEvent("RECEIVE_NUM_REFRESH", taskMy.getDoing_count()));
                        } else {
                            ToastUtils.showShort(taskMy.getInfo());
                        }
                    }
                });

    }

    public void taskMyPull(Message msg, boolean pullToRefresh) {
        if (pullToRefresh) {
            currentPage = 1;
        }
        // The type String must be in objs[0]. The page is read after any reset, so a refresh asks
        // for page 1.
        String type = (String) msg.objs[0];
        mModel.taskMy(currentPage, type)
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
                .subscribe(new ErrorHandleSubscriber<TaskMy>(mErrorHandler) {
                    @Override
                    public void onNext(TaskMy taskMy) {
                        try {
                            List<TaskMy.DataBean> dataBeans = taskMy.getData();
                            // Missing data becomes an empty page, and 0 rows is below any positive
                            // page size, so loading ends.
                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            }
                            if (taskMy.getStatus() == 1) {
                                EventBus.getDefault().post(new BaseEvent("RECEIVE_NUM_REFRESH", taskMy.getDoing_count()));
                            }
                            if (pullToRefresh) {
                                taskAdapter.setNewData(dataBeans);
                                msg.what = 0;
                                msg.handleMessageToTargetUnrecycle();
                            } else {
                                taskAdapter.addData(dataBeans);
                            }
                            // With page size 10, 7 rows calls loadMoreEnd. With 10 rows it calls
                            // loadMoreComplete, and the next call asks for currentPage, now one
                            // higher.
                            if (dataBeans.size() < taskMy.getPage().getPageSize()) {
                                taskAdapter.loadMoreEnd();
                            } else {
                                taskAdapter.loadMoreComplete();
                            }
                            currentPage = currentPage + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!pullToRefresh) taskAdapter.loadMoreFail();
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError keeps these failures away from the shared error
                        // handler.
                        if (!pullToRefresh) taskAdapter.loadMoreFail();
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.taskAdapter = null;
    }
}
