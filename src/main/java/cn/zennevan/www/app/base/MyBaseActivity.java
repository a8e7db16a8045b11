/*
 * Provides a base activity for screens without data binding. It keeps references to itself and a
 * main-thread Handler, sends loading calls to the LoadingDialog and messages to a snackbar, and
 * supplies no presenter.
 */
package cn.zennevan.www.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.LogUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public abstract class MyBaseActivity extends BaseActivity<IPresenter> implements IView {
    public Context mContext;
    public Activity mActivity;
    public Handler mHandler;

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().setDialog(this, "");
    }

    public void showLoading(String s) {
        // Concatenating with an empty string turns a null argument into the text "null" rather
        // than passing null on.
        LoadingDialog.getInstance().setDialog(this, "" + s);
    }

    public void showLoadingText(String s) {
        try {
            // 设置等待框的文本
            LoadingDialog.getInstance().setText(StringPrintUtilsKt.printNoNull(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismissDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so any code the superclass runs during it
        // already sees them set; the Handler binds to the main thread's Looper because onCreate
        // runs there.
        mContext = this;
        mActivity = this;
        mHandler = new Handler();
        super.onCreate(savedInstanceState);
        LogE("onCreate");
    }

    public void LogE(String S) {
        LogUtils.LogE(TAG, "" + S);
    }

    @Override
    public IPresenter obtainPresenter() {
        // Returning null means the activity runs without a presenter.
        return null;
    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }
}
