/*
 * Hosts the cash-withdrawal screen in the base MVP activity. The base class gets the layout from
 * initView, a presenter tied to the application component from obtainPresenter, and the title from
 * initData. Text messages appear as snackbars, while the loading hooks and handleMessage do
 * nothing for any message code.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.CashWithdrawalPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 提现
 *
 */
public class CashWithdrawalActivity extends BaseActivity<CashWithdrawalPresenter> implements IView {

    @Override
    public void initData(Bundle bundle) {
        setTitle(R.string.CashWithdrawalTitle);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    public CashWithdrawalPresenter obtainPresenter() {
        return new CashWithdrawalPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here, before anything reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            default:
                break;
        }
    }

    /**
     * Starts the screen with no extras, so a caller needs only a Context.
     */
    public static void startCashWithdrawalActivity(Context context) {
        Intent intent = new Intent(context, CashWithdrawalActivity.class);
        context.startActivity(intent);
    }
}
