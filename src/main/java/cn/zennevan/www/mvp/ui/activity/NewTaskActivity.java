/*
 * Displays a static layout titled from a string resource. A presenter is built from the app
 * component and is not called here. handleMessage discards every code, and the loading hooks are
 * no-ops. Callers open it through startNewTaskActivity.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.NewTaskPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class NewTaskActivity extends BaseActivity<NewTaskPresenter> implements IView {

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id for this screen; no views are looked up from it in this class.
        return R.layout.activity_new_task;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.NewTaskTitle);
    }

    @Override
    public NewTaskPresenter obtainPresenter() {
        // Presenter created from the application component and held by the base activity.
        return new NewTaskPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The null check throws before the snackbar, despite the NonNull annotation.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * Plain explicit intent with no extras.
     */
    public static void startNewTaskActivity(Context mcontext) {
        Intent intent = new Intent(mcontext, NewTaskActivity.class);
        mcontext.startActivity(intent);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Only a default branch exists, so any message is dropped.
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
