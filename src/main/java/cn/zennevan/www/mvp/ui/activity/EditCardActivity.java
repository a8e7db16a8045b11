/*
 * Opens the card-editing layout with ImmersionBar's keyboard handling turned on, so the layout
 * adjusts when the soft keyboard appears. It loads no data, ignores presenter messages and has no
 * loading indicator.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.EditCardPresenter;

import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 编辑卡片
 */
public class EditCardActivity extends BaseActivity<EditCardPresenter> implements IView {
    
    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_edit_card;
    }
    
    @Override
    public void initData(Bundle bundle) {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }
    
    @Override
    public EditCardPresenter obtainPresenter() {
        return new EditCardPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // No message codes are handled; every message is ignored after the null check.
        switch (message.what) {
        }
    }

    /**
     * Passes no extras; a caller without an Activity context would need FLAG_ACTIVITY_NEW_TASK,
     * which this helper does not set.
     */
    public static void startEditCardActivity(Context context){
        context.startActivity(new Intent(context,EditCardActivity.class));
    }
    
    @Override
    public void showLoading() {

    }
    
    @Override
    public void hideLoading() {

    }
}
