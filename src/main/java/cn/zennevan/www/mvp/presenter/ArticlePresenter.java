/*
 * Requests one page for a given tab, category and sort, and uses only the tab list from the reply.
 * It replaces that tab list in a list it shares with its caller. The page number comes in the
 * Message, so the presenter keeps no paging state. Status 1 refreshes the tabs and sends what 0,
 * and any other status shows the info text and sends what 1; neither carries an obj.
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

public class ArticlePresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    /**
     * Filled in place, so the caller's own reference sees the new tabs once what 0 arrives.
     */
    private List<AdGet.TabBean> tabBeans;

    public ArticlePresenter(AppComponent appComponent, List<AdGet.TabBean> tabBeans) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.tabBeans = tabBeans;
    }

    /**
     * objs holds page, tab_id and cate_id (Integers) and sort (String) in that order.
     */
    public void adGet(Message msg) {
        // Each of the first three objs entries must be an Integer and the fourth a String, or the
        // casts throw before any request is made.
        int page = (int) msg.objs[0];
        int tab_id = (int) msg.objs[1];
        int cate_id = (int) msg.objs[2];
        String sort = (String) msg.objs[3];


        mModel.adGet(page, tab_id, cate_id, sort, "1")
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


                .subscribe(new ErrorHandleSubscriber<AdGet>(mErrorHandler) {
                    // A failure that is still there after the retries goes only to the
                    // ErrorHandleSubscriber's own handling, and no what code is sent for it.
                    @Override
                    public void onNext(AdGet adfbGet) {
                        if (adfbGet.getStatus() == 1) {
                            // Clearing before addAll leaves only the latest reply's tabs, with no
                            // repeats from earlier calls.
                            tabBeans.clear();
                            tabBeans.addAll(adfbGet.getTab());
                            msg.what = 0;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(adfbGet.getInfo());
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
        this.tabBeans = null;
    }
}
