/*
 * Displays a fixed layout with a title taken from resources. It builds a presenter from the app
 * component but sends it no requests. handleMessage ignores every message, and the loading hooks
 * do nothing. Other screens open it with startNewBusinessOpportunitiesActivity.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.NewBusinessOpportunitiesPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class NewBusinessOpportunitiesActivity extends BaseActivity<NewBusinessOpportunitiesPresenter> implements IView {


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource id for this screen; nothing here reads views from it.
        return R.layout.activity_new_business_opportunities;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.NewBusinessOpportunitiesTitle);
    }

    @Override
    public NewBusinessOpportunitiesPresenter obtainPresenter() {
        // The presenter receives only the app component; no view-side request ever reaches it from
        // this class.
        return new NewBusinessOpportunitiesPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects null at runtime as well, since the annotation alone does not stop a null caller.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Only a default branch, so any message code is dropped.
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
     * Explicit intent with no extras, so the screen needs no input to open.
     */
    public static void startNewBusinessOpportunitiesActivity(Context mcontext) {
        Intent intent = new Intent(mcontext, NewBusinessOpportunitiesActivity.class);
        mcontext.startActivity(intent);
    }
}
