/*
 * Pulls one record's current details for editing and submits edited details. Each call goes
 * through one repository request with retry, a loading indicator and disposal tracking. Results go
 * back to the view in the incoming Message under a what code: 0 with the loaded GodEditBefore, 1
 * for a failed load, 2 for an accepted submit and 3 for a failed submit. A response whose status
 * is not 1 only shows its info text in a toast and sends nothing to the view.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.CurJson;
import cn.zennevan.www.mvp.model.entity.GodEditBefore;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class EditorialMaterialsPresenter extends BasePresenter<CommonRepository> {
    /**
     * Taken from the AppComponent, passed to every subscriber built here and dropped in onDestroy.
     */
    private RxErrorHandler mErrorHandler;

    public EditorialMaterialsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Expects msg.objs[0] to be the id String. The Message is recycled in doFinally once the
     * stream ends, so the handlers send it with the unrecycling variant, which leaves it usable
     * until then.
     */
    public void godEditBefore(Message msg) {
        String god_id = (String) msg.objs[0];
        mModel.godEditBefore(god_id)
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
                }).subscribe(new ErrorHandleSubscriber<GodEditBefore>(mErrorHandler) {
            @Override
            public void onNext(GodEditBefore o) {
                // Only here is the loaded object attached as msg.obj, for the view to fill its
                // form.
                if (o.getStatus() == 1) {
                    msg.what = 0;
                    msg.obj = o;
                    msg.handleMessageToTargetUnrecycle();
                } else
                    ToastUtils.showShort(o.getInfo());
            }

            @Override
            public void onError(Throwable e) {
                msg.what = 1;
                msg.handleMessageToTargetUnrecycle();

            }
        });
    }

    /**
     * Reads twelve fields from msg.objs at fixed positions 0 to 11 and passes them in that order.
     * Position 2 is cast to int, so a null or a non-Integer there throws before any request is
     * made.
     */
    public void godEditSubmit(Message msg) {
        String god_id = (String) msg.objs[0];
        String name = (String) msg.objs[1];
        int sex = (int) msg.objs[2];
        String mobile = (String) msg.objs[3];
        String company = (String) msg.objs[4];
        String birthday = (String) msg.objs[5];
        String wx = (String) msg.objs[6];
        String position = (String) msg.objs[7];
        String email = (String) msg.objs[8];
        String area = (String) msg.objs[9];
        String address = (String) msg.objs[10];
        String remark = (String) msg.objs[11];
        mModel.godEditSubmit(god_id, name, sex, mobile, company, birthday, wx, position, email, area, address, remark)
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
                }).subscribe(new ErrorHandleSubscriber<CurJson>(mErrorHandler) {
            @Override
            public void onNext(CurJson o) {
                // A successful submit carries no payload back; what 2 alone tells the view it went
                // through.
                if (o.getStatus() == 1) {
                    msg.what = 2;
                    msg.handleMessageToTargetUnrecycle();
                } else
                    ToastUtils.showShort(o.getInfo());
            }

            @Override
            public void onError(Throwable e) {
                msg.what = 3;
                msg.handleMessageToTargetUnrecycle();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
