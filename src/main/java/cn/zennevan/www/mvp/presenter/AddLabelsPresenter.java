/*
 * Fetches label suggestions for an id, gives each one colours from fixed palettes and puts the
 * list into the adapter it was given. It also sends a chosen label back to the repository. Both
 * requests run on io with retries from Constant, register their disposables, and hide loading and
 * recycle the Message when the stream ends. onDestroy clears the error handler and the adapter
 * reference after the base teardown.
 */
package cn.zennevan.www.mvp.presenter;

import android.graphics.Color;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GodTagBefore;
import cn.zennevan.www.mvp.ui.adapter.AddLabelsAdapter;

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
 * Loads label suggestions for an id, fills the injected adapter directly and reports label clicks
 * to the view.
 */
public class AddLabelsPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;
    private AddLabelsAdapter addLabelsAdapter;
    /**
     * The four colour arrays are parallel and have six entries each. Item i takes entry i % 6 from
     * every array, so item 7 gets the second entry (7 % 6 = 1), and the palette repeats every six
     * labels.
     */
    int[] titleColor = new int[]{Color.parseColor("#90DED7"), Color.parseColor("#EAB4B6"), Color.parseColor("#F7CDAB"), Color.parseColor("#8DCAE8"), Color.parseColor("#CCCEEE"), Color.parseColor("#ECCAE8")};
    int[] selectBgColor = new int[]{Color.parseColor("#ff53cdc0"), Color.parseColor("#ffe57d8d"), Color.parseColor("#fff8b936"), Color.parseColor("#ff39aedb"), Color.parseColor("#ff8e96ed"), Color.parseColor("#ffd87dcd")};
    int[] unselectBgColor = new int[]{Color.parseColor("#E5F9F7"), Color.parseColor("#FEF0F2"), Color.parseColor("#FFF5E0"), Color.parseColor("#E7F5FC"), Color.parseColor("#F1F2FF"), Color.parseColor("#FDF1FB")};
    int[] unselectTvColor = new int[]{Color.parseColor("#42B4AB"), Color.parseColor("#D17377"), Color.parseColor("#E1A574"), Color.parseColor("#6FA8C4"), Color.parseColor("#8D91D6"), Color.parseColor("#D87DCD")};

    public AddLabelsPresenter(AppComponent appComponent, AddLabelsAdapter addLabelsAdapter) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.addLabelsAdapter = addLabelsAdapter;
    }

    public void godTagBefore(Message msg) {
        // objs[0] must be a String id, or the cast throws ClassCastException.
        String id = (String) msg.objs[0];
        // Unlike godTagClick, this chain does not call showLoading, but it still calls hideLoading
        // when the stream ends.
        mModel.godTagBefore(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })


                .subscribe(new ErrorHandleSubscriber<GodTagBefore>(mErrorHandler) {
                    @Override
                    public void onNext(GodTagBefore response) {
                        if (response.getStatus() == 1) {
                            // Success reaches the view as what 0 with no obj, before the adapter
                            // is filled.
                            msg.what = 0;
                            msg.handleMessageToTargetUnrecycle();
                            addLabelsAdapter.setNewData(response.getData());


                            // getData() is read again on each pass; an empty list skips the loop
                            // and the adapter receives an empty list.
                            for (int i = 0; i < response.getData().size(); i++) {
                                GodTagBefore.DataBean dataBean = response.getData().get(i);
                                /*给列表一个默认的颜色背景和不同的颜色字体*/
                                dataBean.setTitleColor(titleColor[i % titleColor.length]);
                                dataBean.setSelectBgColor(selectBgColor[i % selectBgColor.length]);
                                dataBean.setUnselectBgColor(unselectBgColor[i % unselectBgColor.length]);
                                dataBean.setUnselectTvColor(unselectTvColor[i % unselectTvColor.length]);
                            }
                            // This call gives the adapter the list after every item has its
                            // colours assigned.
                            addLabelsAdapter.setNewData(response.getData());
                        } else {
                            ToastUtils.showShort(response.getInfo());
                        }
                    }
                });
    }

    /**
     * objs[0] is the id and objs[1] the tag, both Strings. Success sends what 1 with no obj; any
     * other status only shows the info text.
     */
    public void godTagClick(Message msg) {
        String id = (String) msg.objs[0];
        String tag = (String) msg.objs[1];
        mModel.godTagClick(id, tag)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))


                .doOnSubscribe(disposable -> {
                    // showLoading runs on the main thread because of the subscribeOn that comes
                    // right after this block.
                    addDispose(disposable);
                    msg.getTarget().showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())


                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    msg.getTarget().hideLoading();
                    msg.recycle();
                })


                .subscribe(new ErrorHandleSubscriber<GodTagBefore>(mErrorHandler) {
                    @Override
                    public void onNext(GodTagBefore response) {
                        if (response.getStatus() == 1) {
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            ToastUtils.showShort(response.getInfo());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        // The adapter reference is dropped after super.onDestroy(), so the base teardown runs
        // first.
        this.addLabelsAdapter = null;
    }
}
