/*
 * Base for fragments that need only a layout id. initView inflates getViewLayout() without
 * attaching it, and obtainPresenter returns null, so no presenter is made. The IView methods send
 * loading to the shared LoadingDialog and messages to a snackbar.
 */
package cn.zennevan.www.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zennevan.www.app.utils.LoadingDialog;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Base for fragments without a presenter: the view comes from getViewLayout, and loading and
 * messages are shown the same way as in MyBaseActivity.
 */
public abstract class MyBaseFragment extends BaseFragment<IPresenter> implements IView {

    /**
     * Layout resource that initView inflates for each instance.
     */
    public abstract int getViewLayout();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(getViewLayout(), container, false);
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().setDialog(getActivity(), "");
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

    /**
     * Messages are ignored here; subclasses override this to react to them.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
    }
}
