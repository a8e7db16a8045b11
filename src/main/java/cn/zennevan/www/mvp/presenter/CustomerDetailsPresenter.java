// Presenter of the customer details screen: loads the customer header (what 0, GodInfo) and lifts
// a block on the customer (what 3).
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.CurJson;
import cn.zennevan.www.mvp.model.entity.GodInfo;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Both requests run the same pipeline. The repository call is subscribed on the IO scheduler and
 * retried with a delay. The result is observed on the main thread, where status 1 goes to the
 * message target and any other status becomes a toast. The Message travels through the whole
 * chain: its target shows loading when the subscription starts and hides it when the chain ends,
 * and only then is the Message recycled. Each subscription is registered with the presenter. The
 * error handler taken from the AppComponent backs every ErrorHandleSubscriber and is released in
 * onDestroy.
 */
public class CustomerDetailsPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public CustomerDetailsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * objs[0] is the customer id. Always page 1; status 1 sends the GodInfo as what 0, any other
     * status only toasts the server info.
     */
    public void godInfo(Message msg) {
        String id = (String) msg.objs[0];
        mModel.godInfo(1, id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // retryWhen sits upstream of doOnSubscribe, so a retry does not register
                    // another disposable or call showLoading again.
                    addDispose(disposable);
                    // The later subscribeOn(mainThread) decides where this callback runs, so
                    // showLoading is on the main thread. The first subscribeOn still keeps the
                    // network call on IO.
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    // The Message is recycled only here, after onNext or onError has run. That is
                    // why the branches below deliver with handleMessageToTargetUnrecycle, and why
                    // the view must read what it needs before this point.
                    msg.recycle();
                })
                .subscribe(new ErrorHandleSubscriber<GodInfo>(mErrorHandler) {
                    @Override
                    public void onNext(GodInfo godInfo) {
                        if (godInfo.getStatus() == 1) {
                            msg.what = 0;
                            msg.obj = godInfo;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(godInfo.getInfo());
                        }
                    }
                });
    }

    /**
     * objs are the customer id and the look value to send (0 lifts the block, 1 blocks). Status 1
     * sends what 3 and toasts the new state; any other status toasts the server info.
     */
    public void doneLook(Message msg) {
        String id = (String) msg.objs[0];
        // objs[1] must be a boxed Integer. The value is captured here so the success branch can
        // choose its toast from what was sent.
        int look = (Integer) msg.objs[1];
        mModel.doneLook(id, look)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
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
                        if (curJson.getStatus() == 1) {
                            msg.what = 3;
                            // what 3 carries no obj, so the view learns only that the change
                            // succeeded. The toast text depends on the look value that was sent,
                            // not on the response.
                            msg.handleMessageToTargetUnrecycle();
                            if (look == 1) {
                                ToastUtils.showShort("该用户已经屏蔽");
                            } else {
                                ToastUtils.showShort("该用户已经取消屏蔽，可在雷达上收到互动消息");
                            }
                        } else {
                            ToastUtils.showShort(curJson.getInfo());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler reference after the base class has torn down.
        this.mErrorHandler = null;
    }
}
