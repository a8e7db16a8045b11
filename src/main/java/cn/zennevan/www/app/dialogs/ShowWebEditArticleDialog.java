/*
 * Shows a bottom menu for an article, with edit, delete and cancel actions. Edit fetches the
 * article's draft data and opens DraftSaveActivity in edit mode. Delete asks the server to remove
 * the article, posts a sticky event and finishes the current activity. Both requests show loading
 * through the supplied IView and close the menu when they end, whatever the outcome. showView is
 * the entry point, and the two private methods are called only from its click listeners.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.event.noticeevent.ArtocleActivityChooseMySendEvent;
import cn.zennevan.www.mvp.model.ArticlegetDraftResponse;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.ArticledelResponse;
import cn.zennevan.www.mvp.ui.activity.DraftSaveActivity;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

/**
 * 底部弹出
 */

public class ShowWebEditArticleDialog {

    /**
     * Loads the draft for id and forwards the response's url, title, picture and source to
     * DraftSaveActivity, while url2 is passed through unchanged from the caller.
     */
    private static void ArticlegetDraft(BottomDialog mBottomDialog, Activity activity, IView iView, String id, String url2) {
        ArtUtils.obtainAppComponentFromContext(activity).repositoryManager().createRepository(CommonRepository.class)
                .ArticlegetDraft(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // This runs on the main thread because of the later subscribeOn(mainThread),
                    // so IView can safely show its loading state; the request itself runs on io.
                    iView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The menu is closed here, so it disappears after success, a non-1 status or
                    // an error alike.
                    iView.hideLoading();
                    mBottomDialog.disDialog();

                })
                .subscribe(new ErrorHandleSubscriber<ArticlegetDraftResponse>(ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {

                    @Override
                    public void onNext(ArticlegetDraftResponse response) {
                        // Any status other than 1 opens nothing; apart from closing the menu there
                        // is no visible feedback.
                        if (response.getStatus() == 1) {
                            Intent intent = new Intent(activity, DraftSaveActivity.class);
                            intent.putExtra("type", DraftSaveActivity.Companion.getBIANJI());
                            intent.putExtra("id", id);
                            intent.putExtra("url", response.getUrl());
                            intent.putExtra("url2", url2);
                            intent.putExtra("title", response.getTitle());
                            intent.putExtra("IMAGE_URL", response.getPic());
                            intent.putExtra("Source", response.getSource());
                            intent.putExtra("编辑文章", true);
                            activity.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Deletes the article for id. Failed attempts are retried with the same delay and count as the
     * draft request.
     */
    private static void Articledel(BottomDialog mBottomDialog, Activity activity, IView iView, String id) {
        ArtUtils.obtainAppComponentFromContext(activity).repositoryManager().createRepository(CommonRepository.class)
                .Articledel(id, "1")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    iView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    iView.hideLoading();
                    mBottomDialog.disDialog();

                })
                .subscribe(new ErrorHandleSubscriber<ArticledelResponse>(ArtUtils.obtainAppComponentFromContext(activity).rxErrorHandler()) {

                    @Override
                    public void onNext(ArticledelResponse response) {
                        if (response.getStatus() == 1) {
                            ToastUtils.showShort("删除文章成功");
                            // A sticky post is kept by EventBus and delivered even to subscribers
                            // that register later, such as a screen that resumes after this
                            // activity finishes.
                            EventBus.getDefault().postSticky(new ArtocleActivityChooseMySendEvent());
                            // The activity showing the deleted article is closed.
                            activity.finish();
                        } else {
                            // For other statuses the server's info message is shown, with
                            // printNoNull guarding against a null text.
                            ToastUtils.showShort(StringPrintUtilsKt.printNoNull(response.getInfo()));
                        }
                    }
                });
    }


    /**
     * @param iView    用于控制dialog显示和取消
     * @param id 需要操作的id
     */

    public static void showView(Activity activity, IView iView, String id, String url2) {
        // All child views are looked up from contentView before the dialog exists, so the
        // listeners can capture them.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dianlog_webview_article_edit, null);
        LinearLayout editArticleLayout = contentView.findViewById(R.id.editArticleLL);
        LinearLayout delArticleLayout = contentView.findViewById(R.id.delArticleLL);
        TextView cancelTv = contentView.findViewById(R.id.cancelTv);

        // buildView returns the view inflated above, and the listeners below close this same
        // instance.
        BottomDialog mBottomDialog = new BottomDialog(activity, 0) {
            @Override
            public View buildView() {
                return contentView;
            }
        };

        // emptyView covers the area outside the menu, so tapping it closes the dialog like cancel.
        contentView.findViewById(R.id.emptyView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.disDialog();
            }
        });
        editArticleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticlegetDraft(mBottomDialog, activity, iView, id, url2);
            }
        });
        delArticleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Articledel(mBottomDialog, activity, iView, id);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.disDialog();
            }
        });

        // Listeners are attached before the dialog is shown, so every action works from the first
        // frame.
        mBottomDialog.bottomDialogShow();

    }

}
