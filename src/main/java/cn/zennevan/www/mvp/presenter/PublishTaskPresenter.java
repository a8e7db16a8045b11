/*
 * Presenter for the publish-task screen. It loads the data the form needs before publishing, and
 * it submits a new task after checking the form fields locally. Both requests run on an IO thread
 * with retries. The view's loading indicator is shown when subscription starts and hidden when the
 * stream ends, and the result goes back to the message's target under its own what code: 0 for the
 * preload, 1 for a successful submit. The Message is recycled only once the stream finishes,
 * because the success callbacks still read it and send it.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.CurJson;
import cn.zennevan.www.mvp.model.entity.TaskAddBefore;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PublishTaskPresenter extends BasePresenter<CommonRepository> {

    /**
     * App-wide error handler from the component. Each ErrorHandleSubscriber hands failures to it,
     * and it is cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public PublishTaskPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager()
                .createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 发布任务之前的预加载
     */
    public void addBefore(Message msg){
        // The first subscribeOn keeps the network call on IO. The second moves the doOnSubscribe
        // work (registering the disposable and showLoading) onto the main thread, and observeOn
        // delivers results on the main thread.
        mModel.addBefore()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // Hands the subscription to BasePresenter through addDispose, so the request
                    // is tracked by the presenter rather than left detached.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // Runs after both success and error. This is why the success path sends with
                    // handleMessageToTargetUnrecycle: the message must stay valid until this
                    // point.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<TaskAddBefore>(mErrorHandler) {
                    @Override
                    public void onNext(TaskAddBefore taskAddBefore) {
                        int status=taskAddBefore.getStatus();//返回状态

                        // Status 1 is success, and the whole TaskAddBefore goes to the view as
                        // msg.obj. Any other status only shows the server's info text.
                        if(status == 1) {
                            msg.what = 0;
                            msg.obj=taskAddBefore;
                            msg.handleMessageToTargetUnrecycle();
                        }else{
                            ToastUtils.showShort(taskAddBefore.getInfo());
                        }
                    }
                });
    }

    /**
     * 发布任务
     */
    public void taskAddSubmit(Message msg){
        // The view packs sixteen values into msg.objs in a fixed order. Indices 0–5 and 7–15 are
        // Strings, and index 6 is the task type as an Integer, which is unboxed and so must not be
        // null. A reordered or shorter array fails here with a cast or index exception before any
        // request.
        String rec=(String)msg.objs[0],content=(String)msg.objs[1]
                ,content_type=(String)msg.objs[2],content_id=(String)msg.objs[3]
                ,aims_type=(String)msg.objs[4],aims_num=(String)msg.objs[5];
        int type=(Integer)msg.objs[6];
        String one_time_starts=(String)msg.objs[7],one_time_ends=(String)msg.objs[8];
        String sday=(String)msg.objs[9],sweek=(String) msg.objs[10]
                ,day_time_starts=(String)msg.objs[11],repeat=(String)msg.objs[12]
                ,day_time_ends=(String)msg.objs[13],remind=(String)msg.objs[14]
                ,urgent_time=(String)msg.objs[15];

        // Checks run in order and stop at the first failure with a toast and no request: receiver,
        // content, then the fields the chosen type needs.
        if(StringUtils.isEmpty(rec)){
            ToastUtils.showShort("请选择接收人");
            return;
        }
        if(StringUtils.isEmpty(content)){
            ToastUtils.showShort("请输入任务详情");
            return;
        }
        // Type 0 means no type was chosen. Type 1 needs urgent_time, type 2 needs the one-time
        // start and end, and types 3 and 4 both need day_time start and end (the toasts call them
        // weekly and monthly). Any other type value passes with no extra check.
        if(type == 0){
            ToastUtils.showShort("请选择任务类型");
            return;
        }else if(type == 1){
            if(StringUtils.isEmpty(urgent_time)){
                ToastUtils.showShort("请选择紧急时间");
                return;
            }
        }else if(type == 2){
            if(StringUtils.isEmpty(one_time_starts)){
                ToastUtils.showShort("请选择单次任务开始时间");
                return;
            }
            if(StringUtils.isEmpty(one_time_ends)){
                ToastUtils.showShort("请选择单次任务结束时间");
                return;
            }
        }else if(type == 3){
            if(StringUtils.isEmpty(day_time_starts)){
                ToastUtils.showShort("请选择每周任务开始时间");
                return;
            }
            if(StringUtils.isEmpty(day_time_ends)){
                ToastUtils.showShort("请选择每周任务结束时间");
                return;
            }
        }else if(type == 4){
            if(StringUtils.isEmpty(day_time_starts)){
                ToastUtils.showShort("请选择每月任务开始时间");
                return;
            }
            if(StringUtils.isEmpty(day_time_ends)){
                ToastUtils.showShort("请选择每月任务结束时间");
                return;
            }
        }
        // This check applies whatever the type. When sweek is the string "1", sday must be filled,
        // so sweek "1" with an empty sday stops here.
        if("1".equals(sweek) && StringUtils.isEmpty(sday)){
            ToastUtils.showShort("请选择提醒时间");
            return;
        }

        // All sixteen values reach the repository unchanged, including fields that do not belong
        // to the chosen type.
        mModel.taskAddSubmit(rec,content,content_type,content_id,aims_type,aims_num,type,
                one_time_starts,one_time_ends,sday,sweek,day_time_starts,
                repeat,day_time_ends,remind,urgent_time)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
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
                .subscribe(new ErrorHandleSubscriber<CurJson>(mErrorHandler) {
                    @Override
                    public void onNext(CurJson curJson) {
                        // Success sends only what 1, with no payload. A non-1 status shows the
                        // server's info, and the view is not notified.
                        if(curJson.getStatus() == 1) {
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        }else{
                            ToastUtils.showShort(curJson.getInfo());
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
