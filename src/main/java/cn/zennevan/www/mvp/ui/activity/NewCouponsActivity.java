/*
 * Displays a static coupons layout with a title from resources. A presenter is created from the
 * app component, but this class sends it no calls. Incoming messages fall through an empty switch,
 * and the loading callbacks are empty. It is opened with startNewCouponsActivity.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.NewCouponsPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class NewCouponsActivity extends BaseActivity<NewCouponsPresenter> implements IView {


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource id returned to the base activity for this screen.
        return R.layout.activity_new_coupons;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.NewCouponsTitle);
    }

    @Override
    public NewCouponsPresenter obtainPresenter() {
        // Built from the application component obtained through this context.
        return new NewCouponsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on null before anything is shown in the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // No case matches, so every message code is ignored.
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
     * Carries no extras; the screen loads nothing from the intent.
     */
    public static void startNewCouponsActivity(Context mcontext) {
        Intent intent = new Intent(mcontext, NewCouponsActivity.class);
        mcontext.startActivity(intent);
    }
}
