/*
 * Displays the publishing layout, pads its viewBar under the status bar through ImmersionBar and
 * sets a title from resources. A presenter is built from the app component but receives no calls
 * from this class. handleMessage ignores all codes, and the loading hooks are empty. It is opened
 * with startPublishDynamicsActivity.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.PublishDynamicsPresenter;

import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class PublishDynamicsActivity extends BaseActivity<PublishDynamicsPresenter> implements IView {


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource id for this screen; it must contain viewBar for initData.
        return R.layout.activity_publish_dynamics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // findViewById depends on the layout already being in place; ImmersionBar uses viewBar as
        // the status bar spacer.
        ImmersionBar.with(this).statusBarView(findViewById(R.id.viewBar)).init();
        setTitle(R.string.PublishDynamicsTitle);
    }

    @Override
    public PublishDynamicsPresenter obtainPresenter() {
        // Presenter built from the application component only.
        return new PublishDynamicsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on null before showing the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // No case matches, so any message is ignored.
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



    /**
     * Explicit intent without extras; the screen reads no input from it.
     */
    public static void startPublishDynamicsActivity(Context mcontext) {
        Intent intent = new Intent(mcontext, PublishDynamicsActivity.class);
        mcontext.startActivity(intent);
    }
}
