/*
 * Collects a company name and a location, then creates the company through CommonRepository, using
 * the user name and avatar passed in the launching Intent. LoactionActivity returns the location
 * in onActivityResult as a LocationActivityRetBean, and its address fills the location text. On
 * status 1, the returned uid is saved with SPUtils, MainActivity starts and this screen closes.
 * Any other status toasts the response's info text. A Creating_Sud event on the bus also closes
 * the screen.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.CreateCompany;
import cn.zennevan.www.mvp.model.entity.JsonBean;
import cn.zennevan.www.mvp.presenter.CreatingCardsPresenter;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建企业
 */
public class CreatingCardsActivity extends BaseActivity<CreatingCardsPresenter> implements IView {
    @BindView(R.id.editCompany)
    EditText editCompany;
    @BindView(R.id.textLocation)
    TextView textLocation;

    @BindView(R.id.viewBar)
    View viewBar;

    /**
     * Three nested option lists, created empty in obtainPresenter and passed to the presenter.
     * Nothing in this class reads them.
     */
    private List<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;


    /**
     * handleMessage sets it to true on code 0 and false on code 1. No code here reads it.
     */
    private boolean isSudJson = false;

    /**
     * Intent extra keys: startCreatingCardsActivity writes them and initData reads them.
     */
    static final String userNameKey = "userNameKey";
    static final String userImageKey = "userImageKey";

    @Override
    public void initData(Bundle bundle) {
        // ImmersionBar sizes viewBar to the status bar, so the content below it is not drawn under
        // the status bar.
        ImmersionBar.with(this)
                .statusBarView(viewBar)
                .init();
        // Either value is null if the starter left it out. getCard sends them unchanged.
        userName = getIntent().getStringExtra(userNameKey);
        userImage = getIntent().getStringExtra(userImageKey);
    }

    String userName;
    String userImage;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_creating_cards;
    }

    @Override
    public CreatingCardsPresenter obtainPresenter() {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        return new CreatingCardsPresenter(ArtUtils.obtainAppComponentFromContext(this), options1Items, options2Items, options3Items);
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.dismissLoadDialog();
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                isSudJson = true;
                break;

            case 1:
                isSudJson = false;
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.btnBack, R.id.btnNext, R.id.viewChooseAddress})
    public void onViewClicked(View view) {
        // Hides the soft keyboard for every bound button before branching.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.viewChooseAddress:
                Intent intent = new Intent(this, LoactionActivity.class);
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(intent, 100);
                break;

            case R.id.btnBack:
                finish();
                break;

            case R.id.btnNext:
                // Validation checks the name first, then the location. The first empty field shows
                // a snackbar and stops the submit.
                if (TextUtils.isEmpty(editCompany.getText().toString())) {
                    ArtUtils.snackbarText("请输入企业名称");
                    return;
                }
                if (TextUtils.isEmpty(textLocation.getText().toString())) {
                    ArtUtils.snackbarText("请选择企业所在地");
                    return;
                }
                getCard();
                break;

            default:
                break;
        }
    }

    /**
     * Starts as an empty bean and holds the last location the picker returned. Only its address is
     * displayed.
     */
    LocationActivityRetBean mLocationActivityRetBean = new LocationActivityRetBean();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker returns without an Intent, the dereference throws, the catch logs it, and
        // the previous location text stays.
        if (requestCode == 100) {
            try {
                mLocationActivityRetBean = (LocationActivityRetBean) data.getSerializableExtra("chooseLocation");
                textLocation.setText(mLocationActivityRetBean.getAdress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startCreatingCardsActivity(Context context, String userName, String userImage) {
        Intent intent = new Intent(context, CreatingCardsActivity.class);
        intent.putExtra(userNameKey, userName);
        intent.putExtra(userImageKey, userImage);
        context.startActivity(intent);
    }

    /**
     * 创建企业
     */
    public void getCard() {
        // Sends the visible texts, so the location sent is the address string shown, not the bean.
        String companyName = editCompany.getText().toString();
        String companyLocation = textLocation.getText().toString();

        String username = userName;
        String icon = userImage;

        // The request runs on an io thread and is retried on error with the count and delay from
        // Constant. The second subscribeOn makes showLoading run on the main thread at
        // subscription. Results arrive on the main thread, and doFinally closes the dialog after
        // success, error or disposal.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
                .createRepository(CommonRepository.class)
                .createCompany(companyName, companyLocation, username, icon)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<CreateCompany>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(CreateCompany createCompany) {
                        // Status 1 counts as success. The uid is stored under the key uid before
                        // MainActivity starts and this screen finishes.
                        if (createCompany.getStatus() == 1) {
                            ToastUtils.showShort("创建企业完成");
                            String uid = createCompany.getUid();
                            SPUtils.getInstance().put("uid", uid);
                            KeyboardUtils.hideSoftInput(editCompany);
                            MainActivity.startMainActivity(CreatingCardsActivity.this);
                            finish();
                        } else {
                            // Any other status shows the response's info text and leaves the form
                            // open for another try.
                            ToastUtils.showShort(createCompany.getInfo());
                        }
                    }
                });
    }


    /**
     * Runs on the main thread for every BaseEvent, but finishes the screen only for action
     * Creating_Sud.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if ("Creating_Sud".equals(event.getAction())) {
            finish();
        }
    }
}
