/*
 * Requests staff home data from CommonRepository.StaffHome with a page, department id and keyword
 * taken from msg.objs, and reports the result to the view. staffHome forwards the response's tab
 * data with what 0. staffHomeFresh rewrites the list passed to the constructor and notifies the
 * TaskReceiverAdapter. Neither keeps a page counter, so the caller chooses the page in each
 * Message. Loading is shown on subscribe, then hidden with the Message recycled when the stream
 * ends.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.StaffHome;
import cn.zennevan.www.mvp.ui.adapter.TaskReceiverAdapter;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class TaskReceiverPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    private TaskReceiverAdapter taskReceiverAdapter;
    /**
     * The caller's list. staffHomeFresh changes its contents in place rather than replacing it, so
     * the caller's reference keeps seeing the current rows.
     */
    private List<StaffHome.DataBean> dataBeans;

    public TaskReceiverPresenter(AppComponent appComponent, List<StaffHome.DataBean> dataBeans, TaskReceiverAdapter taskReceiverAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.dataBeans = dataBeans;
        this.taskReceiverAdapter = taskReceiverAdapter;
    }

    /**
     * arg0：page  arg1:depart_id arg2:keyword
     */
    public void staffHome(Message msg) {
        // objs[0] must be a boxed Integer, since the cast unboxes it; a different type throws
        // ClassCastException. objs[1] and objs[2] must be Strings or null.
        int page = (int) msg.objs[0];
        String depart_id = (String) msg.objs[1];
        String keyword = (String) msg.objs[2];
        mModel.StaffHome(page, depart_id, keyword)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because subscribeOn(mainThread) follows
                    // doOnSubscribe, while the request itself runs on io.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // Recycled only after onNext or onError has delivered, which is why delivery
                    // uses the unrecycle variant.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<StaffHome>(mErrorHandler) {
                    @Override
                    public void onNext(StaffHome staffHome) {
                        // Status 1 sends what 0 with the tab data. Any other status toasts the
                        // server's info text and sends what 1. Stream errors go to the handler
                        // given to ErrorHandleSubscriber.
                        if (staffHome.getStatus() == 1) {
                            msg.what = 0;
                            msg.obj = staffHome.getTab();
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(staffHome.getInfo());
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * arg0：page  arg1:depart_id arg2:keyword
     */
    public void staffHomeFresh(Message msg,boolean headFresh) {
        int page = (int) msg.objs[0];
        String depart_id = (String) msg.objs[1];
        String keyword = (String) msg.objs[2];
        mModel.StaffHome(page, depart_id, keyword)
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
                .subscribe(new ErrorHandleSubscriber<StaffHome>(mErrorHandler) {
                    @Override
                    public void onNext(StaffHome staffHome) {
                        if (staffHome.getStatus() == 1) {
                            // Clearing and then adding all rows replaces the whole list with this
                            // page, whatever page number was requested, before the adapter
                            // redraws. The view then gets what 0 with no payload.
                            dataBeans.clear();
                            dataBeans.addAll(staffHome.getData());
                            taskReceiverAdapter.notifyDataSetChanged();
                            msg.what = 0;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(staffHome.getInfo());
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.taskReceiverAdapter = null;
        this.dataBeans = null;
    }
}
