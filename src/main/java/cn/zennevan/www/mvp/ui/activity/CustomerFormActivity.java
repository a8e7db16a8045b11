/*
 * Lists customer forms in a vertical RecyclerView. The adapter is created in obtainPresenter, and
 * initData attaches it and fills it with ten entries, so initData relies on obtainPresenter having
 * run first. The activity has no message handling or loading indicator.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.CustomerFormPresenter;
import cn.zennevan.www.mvp.ui.adapter.CustomerFormAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 客户表单
 */
public class CustomerFormActivity extends BaseActivity<CustomerFormPresenter> implements IView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private CustomerFormAdapter customerFormAdapter;
    /**
     * Row data for the adapter: ten entries of 1, rebuilt each time initData runs.
     */
    private List<Integer> integers = new ArrayList<>();
    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_customer_form;
    }

    @Override
    public void initData(Bundle bundle) {
        setTitle("客户表单");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(customerFormAdapter);
        // Clearing first keeps the list at exactly ten entries if initData runs again.
        integers.clear();
        integers.add(1);integers.add(1);integers.add(1);integers.add(1);integers.add(1);
        integers.add(1);integers.add(1);integers.add(1);integers.add(1);integers.add(1);
        customerFormAdapter.setNewData(integers);
    }

    @Override
    public CustomerFormPresenter obtainPresenter() {
        // Built here with an empty list and filled later in initData.
        customerFormAdapter = new CustomerFormAdapter(R.layout.item_customer_form,new ArrayList<>());
        return new CustomerFormPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // No message codes are handled.
        switch (message.what) {
        }
    }

    /**
     * No loading indicator is shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 启动
     * @param context
     */
    public static void startCustomerFormActivity(Context context){
        context.startActivity(new Intent(context,CustomerFormActivity.class));
    }
}
