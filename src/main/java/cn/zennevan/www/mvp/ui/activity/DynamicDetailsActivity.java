/*
 * Shows the dynamic-details screen: it inflates activity_dynamic_details and sets the title from
 * DynamicDetailsTitle. It loads no data, handles no presenter messages and shows no loading
 * indicator.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.os.Bundle;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.DynamicDetailsPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 动态详情
 */
public class DynamicDetailsActivity extends BaseActivity<DynamicDetailsPresenter> implements IView {
    
    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_dynamic_details;
    }
    
    @Override
    public void initData(Bundle bundle) {
        setTitle(R.string.DynamicDetailsTitle);
    }
    
    @Override
    public DynamicDetailsPresenter obtainPresenter() {
        return new DynamicDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    
    @Override
    public void showLoading() {

    }
    
    @Override
    public void hideLoading() {

    }
}
