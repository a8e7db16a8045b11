/*
 * Sends two requests for the current user, whose uid is read from the default SPUtils store on
 * each call: fetching the user's job and submitting a scanned code. Both run on the IO scheduler
 * with retry, toggle the view's loading indicator on the main thread, and recycle the message in
 * doFinally. Results reach the view as message codes: 0 carries a Job, 1 marks a failed job
 * lookup, and 2 carries a ScanCodeModel.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.ScanCodeModel;
import cn.zennevan.www.mvp.model.entity.Job;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class WorkPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public WorkPresenter(AppComponent appComponent) {
        super((CommonRepository) appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * The flag is controls only whether the loading indicator is shown at subscribe time;
     * hideLoading still runs in doFinally either way, so a silent refresh gives no visible
     * progress.
     */
    public void getJob(Message msg, boolean is) {
        String uid = SPUtils.getInstance().getString("uid");
        mModel.getJob(uid).subscribeOn(Schedulers.io()).retryWhen(
                new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (is)
                        msg.getTarget().showLoading();

                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();

                })
                .subscribe(new ErrorHandleSubscriber<Job>(mErrorHandler) {
                    @Override
                    public void onNext(Job obj) {
                        // Status 1 is treated as success; any other status shows the server's info
                        // text as a toast and sends what=1 without an object, leaving msg.obj
                        // unset.
                        if (obj.getStatus() == 1) {
                            msg.what = 0;
                            msg.obj =obj;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(obj.getInfo());
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * s is the scanned code string, sent to the server together with the stored uid.
     */
    public void scanCode(Message msg, String s) {
        String uid = SPUtils.getInstance().getString("uid");
        mModel.scanCode(s, uid).subscribeOn(Schedulers.io()).retryWhen(
                new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();

                })//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();

                })
                .subscribe(new ErrorHandleSubscriber<ScanCodeModel>(mErrorHandler) {
                    @Override
                    public void onNext(ScanCodeModel obj) {
                        // Unlike getJob, a non-success status here only shows a toast and sends no
                        // message to the view, so the view receives nothing when a scan is
                        // rejected.
                        if (obj.getStatus() == 1) {
                            msg.what = 2;
                            msg.obj =obj;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(obj.getInfo());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
