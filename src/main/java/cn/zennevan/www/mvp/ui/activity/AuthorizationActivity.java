/*
 * Presents a consent screen with four tappable views. Cancel exits through AppManager. Agree
 * records IS_AGREE = 1 in SPUtils, returns result code 274 and closes after half a second. The two
 * links each fetch a text from CommonRepository and open MyHtmlStrActivity with its title and
 * content. Both fetches share one Rx chain: the network runs on the io scheduler and is retried
 * via RetryWithDelay. A loading dialog is shown at subscription and dismissed in doFinally, and
 * results arrive on the main thread. Errors go to the app's rxErrorHandler.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.net.response.SettingsPolicyResponse;
import cn.zennevan.www.app.net.response.SettingsagreementResponse;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.mvp.model.CommonRepository;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AuthorizationActivity extends Activity implements View.OnClickListener {

    /**
     * Bound to the main looper so the delayed finish runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);

        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.agree).setOnClickListener(this);
        findViewById(R.id.textXieYi).setOnClickListener(this);
        findViewById(R.id.textXieYi2).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Exits through AppManager rather than only finishing this screen.
                AppManager.getAppManager().appExit();
                break;
            case R.id.agree:
                // Code 274 with an empty Intent reaches a caller only if it started this screen
                // for a result.
                setResult(274, new Intent());
                SPUtils.getInstance().put("IS_AGREE",1);
                // The finish is delayed by 500 ms after the flag is saved.
                mHandler.postDelayed(() -> finish(), 500);
                break;
            case R.id.textXieYi:
                settingsagreement();
                break;
            case R.id.textXieYi2:
                settingspolicy();
                break;
            default:
                break;
        }
    }

    private void settingsagreement() {
        // The stored uid is sent as the request argument; on success the agreement text is shown.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository.class)
                .settingsagreement("" + SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    // Because doOnSubscribe sits below subscribeOn, it runs on the subscribing
                    // thread, here the main thread, before the io work starts.
                    LoadingDialog.getInstance().setDialog(AuthorizationActivity.this, "");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally sits below retryWhen, so the dialog stays up across retries and
                    // closes once on success, final error or disposal.
                    LoadingDialog.getInstance().dismissDialog();
                })
                .subscribe(new ErrorHandleSubscriber<SettingsagreementResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(SettingsagreementResponse response) {
                        // MyHtmlStrActivity receives the fetched text through the "title" and
                        // "WEBCONTENT" extras.
                        Intent intent = new Intent(AuthorizationActivity.this, MyHtmlStrActivity.class);
                        intent.putExtra("title", response.getTitle());
                        intent.putExtra("WEBCONTENT", response.getContent());
                        AuthorizationActivity.this.startActivity(intent);
                    }
                });
    }

    private void settingspolicy() {
        // Same chain as settingsagreement; only the endpoint and response type differ.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository.class)
                .settingspolicy("" + SPUtils.getInstance().getString("uid"))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    LoadingDialog.getInstance().setDialog(AuthorizationActivity.this, "");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    LoadingDialog.getInstance().dismissDialog();
                })
                .subscribe(new ErrorHandleSubscriber<SettingsPolicyResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(SettingsPolicyResponse response) {
                        Intent intent = new Intent(AuthorizationActivity.this, MyHtmlStrActivity.class);
                        intent.putExtra("title", response.getTitle());
                        intent.putExtra("WEBCONTENT", response.getContent());
                        AuthorizationActivity.this.startActivity(intent);
                    }
                });
    }
}
