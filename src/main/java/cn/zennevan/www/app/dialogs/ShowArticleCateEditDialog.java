/*
 * Runs a callback-driven flow on static state. showDialog stores the listener and requests both
 * category lists for the stored uid. A successful response builds a draggable four-column grid in
 * a bottom sheet from the two lists. The confirm button joins the ids of the first list and posts
 * them, and a successful save closes the sheet and calls the stored listener. Both requests show
 * the IView loading state while subscribed and hide it when they end. A status other than 1 shows
 * the server's info text and stops the flow there.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.adapter.ChannelAdapter;
import cn.zennevan.www.app.commbean.ChannelEntity;
import cn.zennevan.www.app.utils.helper.ItemDragHelperCallback;
import cn.zennevan.www.mvp.model.ArticleSaveCateResponse;
import cn.zennevan.www.mvp.model.ArticlegetCateResponse;
import cn.zennevan.www.mvp.model.CommonRepository;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Loads the user's article categories, lets them be rearranged in a bottom sheet, and saves the
 * chosen list. The flow runs ArticlegetCate, then showView, then ArticleSaveCate.
 */
public class ShowArticleCateEditDialog {

    public interface Listener {
        void chooseEnd();
    }

    /**
     * The listener is static, so a later showDialog call replaces the listener that an earlier,
     * still-open sheet would notify on save.
     */
    private static Listener listener;

    public static void showDialog(Activity activity, IView iVIew, Listener listener1) {
        listener = listener1;
        // Nothing is shown until this request succeeds; an error status only produces a toast.
        ArticlegetCate(activity, iVIew);
    }


    /**
     * cateIds is the comma-joined string built in showView. On status 1 the sheet closes and the
     * listener, if set, is notified; otherwise the sheet stays open and a toast is shown.
     */
    private static void ArticleSaveCate(BottomDialog bottomDialog, Activity activity, IView iVIew, String cateIds) {
        // doOnSubscribe sits below retryWhen, so retries resubscribe only the request and
        // showLoading runs once per call. The second subscribeOn moves that subscription, and with
        // it showLoading, onto the main thread, while the request itself runs on io.
        ArtUtils.obtainAppComponentFromContext(activity).repositoryManager().createRepository(CommonRepository.class)
                .ArticleSaveCate(cateIds)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    iVIew.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs on completion, error or disposal, so the loading state is
                    // cleared in each of those cases.
                    iVIew.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ArticleSaveCateResponse>(ArtUtils.obtainAppComponentFromContext(
                        activity).rxErrorHandler()) {
                    @Override
                    public void onNext(ArticleSaveCateResponse bean) {
                        if (bean.getStatus() == 1) {
                            bottomDialog.disDialog();
                            if (listener != null)
                                listener.chooseEnd();
                        } else {
                            ToastUtils.showShort(bean.getInfo());
                        }
                    }
                });
    }

    private static void ArticlegetCate(Activity activity, IView iVIew) {
        ArtUtils.obtainAppComponentFromContext(activity).repositoryManager().createRepository(CommonRepository.class)
                .ArticlegetCate(SPUtils.getInstance().getString("uid", ""))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    iVIew.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    iVIew.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<ArticlegetCateResponse>(ArtUtils.obtainAppComponentFromContext(
                        activity).rxErrorHandler()) {
                    @Override
                    public void onNext(ArticlegetCateResponse bean) {
                        if (bean.getStatus() == 1) {
                            showView(activity, iVIew, bean);
                        } else {
                            ToastUtils.showShort(bean.getInfo());
                        }
                    }
                });
    }

    private static void showView(Activity activity, IView iVIew, ArticlegetCateResponse bean) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dianlog_article_cate_edit, null);
        RecyclerView mRecyclerView = dialogView.findViewById(R.id.recy);
        BottomDialog mBottomDialog = new BottomDialog(activity, 0) {
            @Override
            public View buildView() {
                return dialogView;
            }
        };

        // Tapping emptyView closes the sheet without saving, the same as closeBt.
        dialogView.findViewById(R.id.emptyView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.disDialog();
            }
        });

        // The confirm button reads this same list object later, so whatever order and contents it
        // holds at tap time are what gets saved.
        final List<ChannelEntity> mMyChannelList = new ArrayList<>();
        List<ChannelEntity> mOtherChannelList = new ArrayList<>();

        // Each loop has its own try, so a failure in list2 leaves list1 intact, and an exception
        // partway keeps the entries already added. A missing data object leaves both lists empty.
        try {
            for (int i = 0; i < bean.getData().getList1().size(); i++) {
                ChannelEntity channel = new ChannelEntity();
                // getN supplies the entity name and getV its id.
                channel.setName(bean.getData().getList1().get(i).getN());
                channel.setId(bean.getData().getList1().get(i).getV());
                mMyChannelList.add(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            for (int i = 0; i < bean.getData().getList2().size(); i++) {
                ChannelEntity channel = new ChannelEntity();
                channel.setName(bean.getData().getList2().get(i).getN());
                channel.setId(bean.getData().getList2().get(i).getV());
                mOtherChannelList.add(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: eight items of view type 1 fill two rows of four cells, while a row of any
        // other type occupies a whole row by itself.
        final GridLayoutManager mManager = new GridLayoutManager(activity, 4);
        mRecyclerView.setLayoutManager(mManager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
        final ChannelAdapter mMyChannelAdapter = new ChannelAdapter(activity, helper, mMyChannelList, mOtherChannelList);
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // channel items take one cell, all other rows span the full width
                int viewType = mMyChannelAdapter.getItemViewType(position);
                return (viewType == 1
                        || viewType == 3)
                        ? 1 : mManager.getSpanCount();
            }
        });
        mRecyclerView.setAdapter(mMyChannelAdapter);


        mMyChannelAdapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onClickEnd() {

            }
        });

        // The sheet is shown before the close and confirm listeners are set, but they are attached
        // in this same call, before any tap can be handled.
        mBottomDialog.bottomDialogShow();

        dialogView.findViewById(R.id.closeBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.disDialog();
            }
        });

        dialogView.findViewById(R.id.dianlog_article_cate_edit_success).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids with commas and no trailing comma, so ids 3, 7, 9 give "3,7,9"; an
                // empty list gives an empty string, which is still sent.
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < mMyChannelList.size(); i++) {
                    if (i == mMyChannelList.size() - 1) {
                        s.append(mMyChannelList.get(i).getId());
                    } else {
                        s.append(mMyChannelList.get(i).getId()).append(",");
                    }
                }
                // trim only strips surrounding whitespace; the sheet stays open until the save
                // response arrives.
                ArticleSaveCate(mBottomDialog, activity, iVIew, s.toString().trim());
            }
        });

    }
}
