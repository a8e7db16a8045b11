/*
 * Collects a new company's owner name, avatar, company name and location, then submits them to
 * create the company. The avatar is picked and cropped through PictureSelector, shown locally at
 * once and uploaded, and `imgUrl` holds the server path only after a successful upload. The
 * location comes back from `LoactionActivity` through `onActivityResult` with request code 100.
 * The submit button validates the fields in a fixed order before `getCard` calls `createCompany`.
 * On success `getCard` stores the returned uid, opens the main screen and finishes, and
 * `handleMessage` offers a second success path that also posts a `Creating_Sud` event.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.CreateCompany;
import cn.zennevan.www.mvp.model.entity.UploadImageFile;
import cn.zennevan.www.mvp.presenter.FillInfoPresenter;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

public class FillInfoActivity extends BaseActivity<FillInfoPresenter> implements IView {
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.imageHeader)
    ImageView imageHeader;
    @BindView(R.id.editCompany)
    EditText editCompany;
    @BindView(R.id.textLocation)
    TextView textLocation;

    @BindView(R.id.viewBar)
    View viewBar;
    private String imgUrl;
    /**
     * Replaced by the object returned from the location picker; only its address text is later
     * sent, read back from `textLocation`.
     */
    LocationActivityRetBean mLocationActivityRetBean = new LocationActivityRetBean();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_fill_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pads the status bar through `viewBar` so the layout does not sit under it.
        ImmersionBar.with(this)
                .statusBarView(viewBar)
                .init();
        // Hide the loading dialog once the avatar upload has finished or failed
        ProgressManager.getInstance().addRequestListener("https://api.company.example/api/upload/uploadFile", new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                int percent = progressInfo.getPercent();
                LogUtils.e(percent);
                // Progress is reported as a whole percent, so the dialog closes only when the
                // upload reports exactly 100; the upload chain's own `doFinally` also hides it.
                if (percent == 100) {
                    hideLoading();
                }
            }

            @Override
            public void onError(long id, Exception e) {
                e.printStackTrace();
                hideLoading();
            }
        });
    }

    @Override
    public FillInfoPresenter obtainPresenter() {
        return new FillInfoPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().setDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismissDialog();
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
            case 0://创建企业成功
                KeyboardUtils.hideSoftInput(editCompany);
                // Mirrors the success branch of `getCard` but also broadcasts a `Creating_Sud`
                // event, and it does not store a uid.
                MainActivity.startMainActivity(this);
                EventBus.getDefault().post(new BaseEvent("Creating_Sud", null));
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.back, R.id.imageHeader, R.id.btnLogin,R.id.viewChooseAddress})
    public void onViewClicked(View view) {
        // Closes the keyboard before any of the four actions so it does not cover a dialog or the
        // next screen.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.viewChooseAddress:
                // Request code 100 is the one matched in `onActivityResult` to read the chosen
                // location.
                startActivityForResult(new Intent(FillInfoActivity.this,LoactionActivity.class),100);
                break;
            case R.id.imageHeader: //头像
                // The request code is matched in onActivityResult. Single selection with a 1:1
                // crop means one square image comes back with a cut path.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btnLogin:
                // Checks run in this order and stop at the first failure, so with both name and
                // avatar empty only the name prompt appears; submission needs all four values
                // present.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    ToastUtils.showShort("请填写姓名！");
                } else if (TextUtils.isEmpty(imgUrl)) {
                    ToastUtils.showShort("请上传头像！");
                } else if (TextUtils.isEmpty(editCompany.getText().toString())) {
                    ArtUtils.snackbarText("请输入企业名称");
                } else if (TextUtils.isEmpty(textLocation.getText().toString())) {
                    ArtUtils.snackbarText("请选择企业所在地");
                } else {
                    getCard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and change nothing.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 100: //选择地址
                    try {
                        // If the extra is missing or of another type, the exception is caught and
                        // printed and the location label keeps its old text.
                        mLocationActivityRetBean = (LocationActivityRetBean) data.getSerializableExtra("chooseLocation");
                        textLocation.setText(mLocationActivityRetBean.getAdress());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST: //选择头像
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The first item is taken because the picker runs in single-selection mode.
                    final String cutPath = selectList.get(0).getCutPath();
                    if (!TextUtils.isEmpty(cutPath)) {
                        // Clears the previous server path so a stale avatar cannot be submitted
                        // while the new file uploads.
                        imgUrl = null;
                        upImageFile(new File(cutPath));
                        // Shows the cropped local file as a circular preview immediately, without
                        // waiting for the upload.
                        ArtUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this,
                                ImageConfigImpl.builder()
                                        .url(cutPath)
                                        .isCenterCrop(true)
                                        .isCircle(true)
                                        .placeholder(R.drawable.image_empty00)
                                        .imageView(imageHeader)
                                        .build());
                    } else {
                        ToastUtils.showShort("选取头像失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void upImageFile(File file) {
        // The first `subscribeOn` runs the upload on the IO scheduler, and the later
        // `subscribeOn(mainThread)` makes `showLoading` in `doOnSubscribe` run on the UI thread. A
        // failed call is retried up to the configured count with the configured delay between
        // attempts.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository.class).upImageFile(file)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<UploadImageFile>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(UploadImageFile uploadFile) {
                        // The request succeeds only when `status` is 1 and `code` is 0. If
                        // `status` is not 1, the server's `info` text is shown, and a status of 1
                        // with any other code shows a generic failure.
                        if (uploadFile.getStatus() == 1) {
                            if (uploadFile.getCode() == 0) {
                                imgUrl = uploadFile.getPath();
                                ArtUtils.snackbarText("上传成功");
                            } else {
                                ArtUtils.snackbarText("上传失败");
                            }
                        } else {
                            ArtUtils.snackbarText(uploadFile.getInfo());
                        }
                    }
                });
    }

    public static void startFillInfoActivity(Context context) {
        context.startActivity(new Intent(context, FillInfoActivity.class));
    }

    public void getCard() {
        // Reads the current field values; `imgUrl` was already confirmed non-empty by the click
        // validation.
        String commany = editCompany.getText().toString();
        String address = textLocation.getText().toString();
        String name = editName.getText().toString();
        String companybg = imgUrl;
        // Uses the same thread, retry and loading-dialog chain as `upImageFile`.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository.class).createCompany(commany, address, name, companybg)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<CreateCompany>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(CreateCompany CreateCompany) {
                        // Success requires `status == 1`. The uid is saved under the key `uid`
                        // before navigating, so later screens can read it.
                        if (CreateCompany.getStatus() == 1) {
                            ToastUtils.showShort("创建企业完成");
                            KeyboardUtils.hideSoftInput(editCompany);
                            String uid = CreateCompany.getUid();
                            SPUtils.getInstance().put("uid", uid);
                            MainActivity.startMainActivity(FillInfoActivity.this);
                            finish();
                        } else {
                            // Any other status shows the server's `info` message and leaves the
                            // form open for another attempt.
                            ToastUtils.showShort(CreateCompany.getInfo());
                        }
                    }
                });

    }
}
