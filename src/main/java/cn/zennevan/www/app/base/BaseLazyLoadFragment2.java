/*
 * Fills the presenter-less parts of the framework's fragment contract with no-ops, so a lazy pager
 * page needs only its view. obtainPresenter returns null, loading uses the shared LoadingDialog
 * instance, and messages go to a snackbar.
 */
package cn.zennevan.www.app.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.LogUtils;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Lazy-loading pager fragment without a presenter: subclasses give only initView (and initData or
 * onFragmentFirstVisible when they need them); loading and messages work as in MyBaseActivity.
 */
public abstract class BaseLazyLoadFragment2 extends BaseLazyLoadFragment<IPresenter> implements IView {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {
        // Shows the shared dialog for the host activity with an empty message; hideLoading
        // dismisses that same instance.
        LoadingDialog.getInstance().setDialog(getActivity(), "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismissDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here, before reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
    }

    /**
     * Prefixing with an empty string logs null as text rather than passing null to the logger,
     * under the base fragment's TAG.
     */
    public void LogE(String s) {
        LogUtils.LogE(TAG, "" + s);
    }
}
