/*
 * Lets the user turn push delivery on or off as a whole and per notification type, keeping the
 * per-type switches in step with the server. initData wires the views, the master switch and the
 * per-type list, then loads the list through getMessageList. Toggling a row writes the new act
 * value into the adapter's data and calls setSetting with every row's act value; whatever the
 * outcome, setSetting reloads the list through getMessageList, so the adapter ends up holding the
 * server's copy. The master switch calls the push SDK directly and saves its state in
 * ProjectSPUtils only on success.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.net.response.SettingpushSettingsListResponse;
import cn.zennevan.www.app.net.response.settingspushSettingsResponse;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.presenter.MessageSetPresenter;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MessageSetActivity extends BaseActivity<MessageSetPresenter> implements IView {


    /**
     * Created in initData; the row click listeners read its data to gather every row's act value.
     */
    MessageSetAdapter messageSetAdapter;
    RecyclerView mRecyclerView;

    /**
     * Master push switch; it starts from the value in ProjectSPUtils and is set back by hand when
     * the SDK call fails.
     */
    Switch aSwitch;
    View viewBar;

    @Override
    public void showLoading() {
        // Both requests call this when subscribed and hideLoading when they end, so the dialog
        // covers each network round trip.
        LoadingDialog.getInstance().setDialog(this,"");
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

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.MessageSetTitle);
        viewBar = findViewById(R.id.viewBar);
        // These views come from findViewById, so they can be used only after the initView layout
        // is set and this method has run.
        mRecyclerView = findViewById(R.id.mRecyclerView);
        ImmersionBar.with(this).statusBarView(viewBar).init();
        // 声明一个LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);
        messageSetAdapter = new MessageSetAdapter(R.layout.item_activity_message_set, new ArrayList<>());
        mRecyclerView.setAdapter(messageSetAdapter);
        // Rows appear only once a response with a non-zero status arrives.
        getMessageList();
        aSwitch = findViewById(R.id.switch4);
        boolean isPush = ProjectSPUtils.getIsPush();
        aSwitch.setChecked(isPush);
        aSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
                // isChecked already holds the state after the tap, so a checked switch means the
                // user asked to turn push on.
                if (aSwitch.isChecked()) {//开启关闭推送
                    cloudPushService.turnOnPushChannel(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.showShort("开启成功：" + s);
                            // The stored flag changes only on success, so after a failure the next
                            // visit still shows the last confirmed state.
                            ProjectSPUtils.setIsPush(true);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            // Undoes the visual toggle so the switch matches the channel, which
                            // stayed off.
                            aSwitch.setChecked(false);
                            ToastUtils.showShort("开启失败： s:" + errorCode + " s1:" + errorMessage);
                        }
                    });
                } else {
                    cloudPushService.turnOffPushChannel(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.showShort("关闭成功：" + s);
                            ProjectSPUtils.setIsPush(false);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            ToastUtils.showShort("关闭失败： s:" + errorCode + " s1:" + errorMessage);
                            aSwitch.setChecked(true);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_set;
    }

    @Override
    public MessageSetPresenter obtainPresenter() {
        return new MessageSetPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
    public static void startMessageSetActivity(Context context) {
        Intent intent = new Intent(context, MessageSetActivity.class);
        context.startActivity(intent);
    }


    /**
     * Inner, non-static adapter, so its listeners can reach messageSetAdapter and setSetting. Each
     * row shows the name and intro text and a switch that is on only when act equals 1.
     */
    class MessageSetAdapter extends BaseQuickAdapter<SettingpushSettingsListResponse.TypeBean, BaseViewHolder> {

        public MessageSetAdapter(int layoutResId, @Nullable List<SettingpushSettingsListResponse.TypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SettingpushSettingsListResponse.TypeBean item) {
            helper.setText(R.id.title, item.getN());
            helper.setText(R.id.content, item.getIntro());

            Switch switchView = helper.getView(R.id.switch5);
            if (item.getAct() == 1) {
                switchView.setChecked(true);
            } else {
                switchView.setChecked(false);
            }
            // The listener runs after the switch has toggled, so isChecked is the new value; it
            // maps to 1 for on and 0 for off.
            helper.setOnClickListener(R.id.switch5, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int otherNub = switchView.isChecked() ? 1 : 0;
                    // One slot per row in adapter order; for example, three rows with acts 1, 0, 1
                    // and the second switch turned on give b = {1, 1, 1}.
                    int[] b = new int[messageSetAdapter.getData().size()];
                    // The new value goes into the data first so the loop below picks it up;
                    // getAdapterPosition can index getData directly because this adapter has no
                    // header.
                    messageSetAdapter.getData().get(helper.getAdapterPosition()).setAct(otherNub);

                    for (int i = 0; i < messageSetAdapter.getData().size(); i++) {
                        b[i] = messageSetAdapter.getData().get(i).getAct();
                    }

                    // Sends the whole array, not only the changed row; the reply then triggers a
                    // reload.
                    setSetting(b);

                }
            });


        }
    }

    /**
     * Posts the full act array. Afterwards (success, rejection or error) it reloads the list, so the
     * switches show the server's state.
     */
    void setSetting(int[] b) {
        // doOnSubscribe sits below retryWhen, so the loading dialog opens once, not on each retry;
        // a failed request is retried with the configured count and delay before onError runs.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository(CommonRepository.class)
                .settingspushSettings(b)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the dialog is always
                    // closed.
                    hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<settingspushSettingsResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {

                    @Override
                    public void onNext(settingspushSettingsResponse response) {
                        // Status 0 means the change was rejected. The server's message is shown
                        // and the list is reloaded, so the switches show the server's state.
                        if (response.getStatus() == 0) {
                            ToastUtils.showShort(response.getMessage());
                        }
                        getMessageList();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the error to the app's RxErrorHandler; the reload
                        // afterwards resets the switches to the server's state.
                        super.onError(t);
                        getMessageList();
                    }
                });
    }

    void getMessageList() {
        // The list is requested for the uid stored in SPUtils under the key "uid".
        String uid = SPUtils.getInstance().getString("uid");
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository(CommonRepository.class)
                .settingpushSettingsList(uid + "").subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<SettingpushSettingsListResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(SettingpushSettingsListResponse response) {
                        // Status 0 shows the server's info text and leaves the current rows as
                        // they are.
                        if (response.getStatus() == 0) {
                            ToastUtils.showShort(response.getInfo());
                            return;
                        }
                        // Replaces all rows; this order is the order in which setSetting later
                        // sends the act values.
                        messageSetAdapter.setNewData(response.getType());
                    }
                });
    }

}
