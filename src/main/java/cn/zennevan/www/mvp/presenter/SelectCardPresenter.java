/*
 * Loads the card list for a phone number and pushes it into both a caller-owned list and a
 * SelectCardAdapter. It then tells the view what 0 on success or what 1 on a non-success status.
 * Both list and adapter come in through the constructor, so the view and this presenter share
 * them. Loading shows for the request, and the Message is recycled when it ends.
 */
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.LoginCard;
import cn.zennevan.www.mvp.ui.adapter.SelectCardAdapter;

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

public class SelectCardPresenter extends BasePresenter<CommonRepository> {


    private RxErrorHandler mErrorHandler;
    /**
     * Owned by the caller. getCard clears and refills it in place, so the caller's reference sees
     * the new cards.
     */
    private List<LoginCard.DataBean> dataBeans;

    private SelectCardAdapter selectCardAdapter;

    public SelectCardPresenter(AppComponent appComponent, SelectCardAdapter selectCardAdapter, List<LoginCard.DataBean> dataBeans) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.selectCardAdapter = selectCardAdapter;
        this.dataBeans = dataBeans;
    }

    public void getCard(Message msg) {
        String phone = (String) msg.objs[0];

        // Up to 2 retries, 2 seconds apart, fixed here rather than taken from Constant as the
        // other requests do.
        mModel.getCard(phone)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                }).subscribe(new ErrorHandleSubscriber<LoginCard>(mErrorHandler) {
            @Override
            public void onNext(LoginCard cards) {
                if (cards.getStatus() == 1) {
                    dataBeans.clear();
                    dataBeans.addAll(cards.getData());
                    // The adapter gets the response's own list, not dataBeans, so the two are
                    // separate list objects holding the same entries.
                    selectCardAdapter.setNewData(cards.getData());
                    msg.what = 0;
                    msg.handleMessageToTargetUnrecycle();
                } else {
                    ToastUtils.showShort(cards.getInfo());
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
        // Only the list reference is dropped; the adapter field stays set.
        this.dataBeans=null;
    }
}
