/*
 * Shows a screen for writing an article. The base class inflates the layout returned by initView,
 * then initData sets the title, and obtainPresenter supplies a presenter built from the
 * application component; messages are shown as snackbars.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.os.Bundle;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.WriteArticlePresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class WriteArticleActivity extends BaseActivity<WriteArticlePresenter> implements IView {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.WriteArticle);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_write_article;
    }


    @Override
    public WriteArticlePresenter obtainPresenter() {
        return new WriteArticlePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message is rejected here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
        }
    }

}
