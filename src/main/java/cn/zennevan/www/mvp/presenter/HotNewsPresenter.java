/*
 * Fetches category data for a tab and writes it into a List owned by the caller, then tells the
 * view through the Message. The list is cleared and refilled in place, so whoever passed it to the
 * constructor sees the new categories without receiving them. Status 1 sends what 0; any other
 * status shows the info text in a toast and sends what 1. Request errors go to the
 * ErrorHandleSubscriber's own handling, as onError is not overridden.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.AdGet;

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

public class HotNewsPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * Shared with the caller by reference; only its contents are replaced, never the list itself.
     */
    private List<AdGet.CateBean> cateBeans;

    public HotNewsPresenter(AppComponent appComponent, List<AdGet.CateBean> cateBeans) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.cateBeans = cateBeans;
    }

    public void adGet(Message msg) {
        // msg.objs holds page, tab_id and cate_id as ints (unboxed, so a null throws), then
        // the sort String.
        int page = (int) msg.objs[0];
        int tab_id = (int) msg.objs[1];
        int cate_id = (int) msg.objs[2];
        String sort = (String) msg.objs[3];
        // The page comes from the Message rather than a counter kept here, so the caller tracks
        // paging itself.
        mModel.adGet(page, tab_id, cate_id, sort, "1")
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
                .subscribe(new ErrorHandleSubscriber<AdGet>(mErrorHandler) {
                    @Override
                    public void onNext(AdGet o) {
                        if (o.getStatus() == 1) {
                            // Clearing before addAll means a response with an empty category list
                            // leaves the list empty.
                            cateBeans.clear();
                            cateBeans.addAll(o.getCate());
                            msg.what = 0;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(o.getInfo());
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
    }
}
