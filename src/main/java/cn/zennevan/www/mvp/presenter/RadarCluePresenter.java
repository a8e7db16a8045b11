/*
 * Drives a paged list of radar clues and two per-user actions. radarCluePull fetches one page
 * using the view's search and filter strings and writes it straight into the injected adapter. It
 * then advances the page counter p, which persists between calls, so load-more continues where the
 * last page ended. doneLook toggles blocking of a user, and doneGod posts an action on one item;
 * each reports back through the message's what code. Every request runs on IO, shows loading
 * around the stream, delivers on the main thread and recycles the Message when the stream ends.
 */
package cn.zennevan.www.mvp.presenter;

import android.text.TextUtils;

import cn.zennevan.www.app.Constant;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.CurJson;
import cn.zennevan.www.mvp.model.entity.DoneGodResponse;
import cn.zennevan.www.mvp.model.entity.RadarClue;
import cn.zennevan.www.mvp.ui.adapter.RadarClueAdapter;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class RadarCluePresenter extends BasePresenter<CommonRepository> {

    private RxErrorHandler mErrorHandler;

    /**
     * Next page to request, starting at 1. It is reset on refresh and incremented only after a
     * page is applied, so a failed load-more asks for the same page again on the next call.
     */
    private int p=1;

    /**
     * Adapter supplied by the view. The presenter fills it directly, drives its load-more footer,
     * and drops it in onDestroy.
     */
    private RadarClueAdapter radarClueAdapter;

    public RadarCluePresenter(AppComponent appComponent, RadarClueAdapter radarClueAdapter) {
        super(appComponent.repositoryManager()
                .createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.radarClueAdapter=radarClueAdapter;
    }

    /**
     * 雷达线索列表
     */
    public void radarCluePull(Message msg,boolean pullToRefresh) {

        // Example: a refresh requests page 1 and leaves p at 2, so the next load-more asks for
        // page 2.
        if(pullToRefresh) {
            p = 1;
        }

        // objs[0] is the search text and objs[1] the filter. Both go to the repository unchecked.
        String search=(String)msg.objs[0],filter=(String)msg.objs[1];

        // Retries are fixed here at two, two seconds apart, instead of using the Constant values.
        mModel.radarClue(p,search,filter)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2,
                        2))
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
                .subscribe(new ErrorHandleSubscriber<RadarClue>(mErrorHandler) {
                    @Override
                    public void onNext(RadarClue radarClue) {
                        try{
                            // A refresh replaces the adapter's data and also sends the whole
                            // RadarClue to the view with what 0. A load-more only appends and
                            // sends nothing.
                            if(pullToRefresh){
                                //第一页的时候
                                radarClueAdapter.setNewData(radarClue.getData());

                                msg.what = 0;
                                msg.obj=radarClue;
                                msg.handleMessageToTargetUnrecycle();
                            }else{
                                radarClueAdapter.addData(radarClue.getData());
                            }
                            //不足一页说明没有更多数据了
                            if(radarClue.getData().size() < radarClue.getPage().getPageSize()) {
                                // A page shorter than pageSize is treated as the last one. With
                                // pageSize 10, 7 items end loading, while exactly 10 keep it open,
                                // so a final full page is followed by one more request that
                                // returns fewer.
                                radarClueAdapter.loadMoreEnd(pullToRefresh);//刷新时不显示"没有更多数据了"
                            }else{
                                radarClueAdapter.loadMoreComplete();
                            }

                            p++;
                        }catch (Exception e){
                            // Any exception while applying the page lands here, such as a null
                            // data list or null page info. p is left unchanged, a load-more marks
                            // the footer failed, and the view gets what 11, a different code from
                            // the network failure code 1.
                            e.printStackTrace();

                            if (!pullToRefresh) radarClueAdapter.loadMoreFail();
                            msg.what = 11;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError without calling super keeps this failure away from
                        // the shared error handler. The view gets what 1 instead, and on a
                        // load-more the footer shows failure.
                        if (!pullToRefresh) radarClueAdapter.loadMoreFail();
                        msg.what = 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    /**
     * 屏蔽用户/取消屏蔽用户
     * uid 用户id
     * look 0 取消屏蔽 1:屏蔽用户
     */
    public void doneLook(Message msg) {
        // objs[0] is the user id and objs[1] an Integer look value: 1 blocks and 0 unblocks. The
        // value also picks the toast shown on success.
        String uid=(String)msg.objs[0];
        int look=(Integer) msg.objs[1];
        mModel.doneLook(uid,look)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2,
                        2))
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
                        if(curJson.getStatus() == 1) {
                            // The view is told what 2 before the toast for the chosen look value
                            // appears.
                            msg.what = 2;
                            msg.handleMessageToTargetUnrecycle();

                            if(look == 1){
                                ToastUtils.showShort("该用户已经屏蔽");
                            }else{
                                ToastUtils.showShort("该用户已经取消屏蔽，可在雷达上收到互动消息");
                            }
                        }else{
                            ToastUtils.showShort(curJson.getInfo());
                        }
                    }
                });
    }

    /**
     * Posts an action on the item whose id is in objs[0]. On status 1, the reply's tips text
     * decides which code the view receives.
     */
    public void doneGod(Message msg) {
        String id=(String)msg.objs[0];
        mModel.doneGod(id)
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
                .subscribe(new ErrorHandleSubscriber<DoneGodResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DoneGodResponse tipsResponse) {
                        if(tipsResponse.getStatus() == 1) {
                            if (!TextUtils.isEmpty(tipsResponse.getTips())) {
                                // With tips, the view gets what 33 and msg.objs is replaced by
                                // {id, tips}, so the receiver reads the id at index 0 and the tips
                                // at index 1. The same tips are also shown as a toast.
                                msg.what = 33;
                                msg.objs=new Object[]{id,tipsResponse.getTips()};
                                msg.handleMessageToTargetUnrecycle();
                                ToastUtils.showShort(tipsResponse.getTips());
                            } else {
                                // Without tips, the reply reports what 2, the same code doneLook
                                // sends on success.
                                msg.what = 2;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }else{
                            ToastUtils.showShort(tipsResponse.getInfo());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        // Drops the adapter along with the handler, so no callback in this presenter can refer to
        // it after destroy.
        this.radarClueAdapter=null;
    }
}
