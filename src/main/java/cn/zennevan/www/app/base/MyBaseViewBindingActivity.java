/*
 * Provides a data-bound base activity with the same loading, message and logging helpers as the
 * base activity without data binding. During initData the layout id returned by initView is
 * inflated into viewDataBinding, and the view model's UI codes are observed. The subclass's
 * myBaseActivityInitData runs next, and a status bar view in the layout, if present, is styled
 * last. Subclasses supply the view model and their own setup, and no presenter is used.
 */
package cn.zennevan.www.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.LogUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;

import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public abstract class MyBaseViewBindingActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<IPresenter> implements IView {
    /**
     * Called from initData after the binding and the view model observer are set up, so
     * implementations can already use viewDataBinding.
     */
    public abstract void myBaseActivityInitData(@Nullable Bundle savedInstanceState);

    public  Context mContext;
    public Activity mActivity;
    public B viewDataBinding;
    public Handler mHandler;

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().setDialog(this, "");
    }

    public void showLoading(String s) {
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
        mContext = this;
        mActivity = this;
        mHandler = new Handler();
        super.onCreate(savedInstanceState);
        LogE("onCreate");
    }

    /**
     * May return null, in which case initData skips observing UI codes.
     */
    public abstract VM getViewModel();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must return a layout resource id, and the binding it yields is stored before
        // any subclass setup runs.
        viewDataBinding = DataBindingUtil.setContentView(this, initView(savedInstanceState));
        if (getViewModel() != null)
            getViewModel().getUiData().observeForever(new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // 1: show loading, 2: hide loading, 3: close the page
                    switch (integer) {
                        case 1:
                            showLoading();
                            break;
                        case 2:
                            hideLoading();
                            break;
                        case 3:
                            finish();
                            break;
                    }
                }
            });
        myBaseActivityInitData(savedInstanceState);
        try {
            // Styling applies only when the layout contains a view with the status_bar_view id,
            // which gets the white bar colour. Exceptions are printed so that initialisation still
            // completes.
            if (findViewById(cn.zennevan.www.app.R.id.status_bar_view) != null) {
                ImmersionBar.with(this)
                        .statusBarView(findViewById(cn.zennevan.www.app.R.id.status_bar_view))
                        .barColor("#ffffff")
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void LogE(String S) {
        LogUtils.LogE(TAG, "" + S);
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }
}
