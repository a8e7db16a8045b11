/*
 * Shows a customer profile form that either starts empty for a new customer or is filled from a
 * fetched record, then sends the edited values back. initData reads the id and flag from the
 * launching Intent and, when an id is present, asks the presenter for the record; replies come
 * back through handleMessage, which fills the views or, after a submit, posts a refresh event and
 * closes the screen. Picking a photo starts a second path: onActivityResult uploads the cropped
 * image, and on success godRead sends the returned path for recognition and copies matched labels
 * into the form. The sex field is shared state written by the radio listener and the fetched
 * record and read at submit.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.dialogs.ShowCityChooseDialog;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.GodEditBefore;
import cn.zennevan.www.mvp.model.entity.GodRead;
import cn.zennevan.www.mvp.model.entity.UploadImageFile;
import cn.zennevan.www.mvp.presenter.EditorialMaterialsPresenter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

/**
 *  @描述：客户资料编辑
 */
public class EditorialMaterialsActivity extends BaseActivity<EditorialMaterialsPresenter> implements IView {
    /**
     * Fields marked BindView are assigned by EditorialMaterialsActivity_ViewBinding and cleared by
     * its unbind; they stay non-private because that class writes them directly.
     */
    @BindView(R.id.imageHeader)
    ImageView imageHeader;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.editMemoName)
    EditText editMemoName;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.editMemoPhone)
    EditText editMemoPhone;
    @BindView(R.id.editAuthorizedPhone)
    EditText editAuthorizedPhone;
    @BindView(R.id.editCompany)
    EditText editCompany;
    @BindView(R.id.textBirthday)
    TextView textBirthday;
    @BindView(R.id.editWeChat)
    EditText editWeChat;
    @BindView(R.id.editPosition)
    EditText editPosition;
    @BindView(R.id.editMailbox)
    EditText editMailbox;
    @BindView(R.id.textRegion)
    TextView textRegion;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.editInfo)
    EditText editInfo;
    @BindView(R.id.radioMan)
    RadioButton radioMan;
    @BindView(R.id.radioWoman)
    RadioButton radioWoman;
    @BindView(R.id.viewBar)
    View viewBar;

    @BindView(R.id.btnSure)
    Button btnSure;
    /**
     * Created in initData and handed to the city dialog, so it is null until initData has run.
     */
    Handler handler;
    Context mContext;
    boolean isNeedShowBottomBt = false;//是否展示底部按钮
    /**
     * Customer id from the "id" extra; null or empty means create mode, and it is sent unchanged
     * as the first submit argument.
     */
    private String id;

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        handler = new Handler();
        // Two separate ImmersionBar chains: the first turns on keyboard handling, the second ties
        // the status bar spacing to viewBar.
        ImmersionBar.with(this).keyboardEnable(true).init();
        ImmersionBar.with(this).statusBarView(viewBar).init();
        setTitle(R.string.EditorialMaterialsTitle);
        id = getIntent().getStringExtra("id");
        isNeedShowBottomBt = getIntent().getBooleanExtra("type", false);
        // Keeps sex in step with the radio buttons: 1 for radioMan and 2 for radioWoman; any other
        // checked id leaves the last value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioMan) {
                    sex = 1;
                } else if (checkedId == R.id.radioWoman) {
                    sex = 2;
                }
            }
        });
        // StringUtils.isEmpty treats null and "" alike, so a launch with no id extra also opens in
        // create mode with the replacement title; otherwise the record is requested and arrives
        // later through handleMessage.
        if (StringUtils.isEmpty(id))
            setTitle("创建新客户");//添加新客户
        else
            mPresenter.godEditBefore(Message.obtain(this, new Object[]{id}));//客户信息拉取
    }

    /**
     * Launch helper: id chooses edit or create mode as in initData, and isShowBottomBt is stored
     * under the "type" extra that fills isNeedShowBottomBt.
     */
    public static void startEditorialMaterialsActivity(Context context, String id, boolean isShowBottomBt) {
        Intent intent = new Intent(context, EditorialMaterialsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", isShowBottomBt);
        context.startActivity(intent);
    }

    /**
     * Formats as year-month-day with zero padding, e.g. the seventh of May 1990 becomes
     * 1990-05-07; a new formatter is made on each call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_editorial_materials;
    }

    /**
     * Handles taps on the birthday and region text views; each branch only rewrites the tapped
     * view's text.
     */
    @OnClick({R.id.textBirthday, R.id.textRegion})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.textRegion:
                // The city dialog receives the activity Handler and reports the chosen levels as a
                // list of names.
                new ShowCityChooseDialog().show(this, handler, new ShowCityChooseDialog.CallBack() {
                    @Override
                    public void chooseData(List<String> data) {
                        try {
                            // Joins the levels with "-" and then drops the trailing separator: [A,
                            // B, C] builds "A-B-C-" and ends as "A-B-C". An empty list makes
                            // deleteCharAt(-1) throw, and the catch leaves textRegion unchanged.
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < data.size(); i++) {
                                sb.append(data.get(i));
                                sb.append("-");
                            }
                            sb.deleteCharAt(sb.length() - 1);
                            textRegion.setText("" + sb.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.textBirthday:
                //时间选择器
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                // Calendar months count from zero, so this lower bound is 23 February 1960; the
                // upper bound is the current moment, so no future date can be picked.
                startDate.set(1960, 1, 23);
                //结束时间
                Calendar endDate = Calendar.getInstance();
                endDate.setTime(new Date(System.currentTimeMillis()));
                // The chosen date goes to textBirthday through getTime, and that text is what the
                // submit sends as the birthday.
                TimePickerView pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        textBirthday.setText(getTime(date));
                    }
                })
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentTextSize(18)
                        .setTitleSize(20)
                        .setTitleText("选择时间")
                        .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))
                        .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond))
                        .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst))
                        .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                        .setBgColor(ContextCompat.getColor(mContext, R.color.white))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                pvCustomTime.show();
                break;
        }
    }

    @Override
    public EditorialMaterialsPresenter obtainPresenter() {
        // The presenter is built from the app-wide component reached through this context.
        return new EditorialMaterialsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        // Shared LoadingDialog instance with empty text; both network chains below call this on
        // subscribe and hideLoading when they end.
        LoadingDialog.getInstance().setDialog(this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws before anything is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Dispatches replies by message.what: 0 fills the form from a fetched record, 2 confirms a
        // submit; other codes are ignored.
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0://客户信息拉取
                GodEditBefore obj = (GodEditBefore) message.obj;
                // A null record leaves the form as it was.
                if (obj != null) {
                    // The avatar is loaded as a centre-cropped circle into imageHeader, with the
                    // placeholder drawable used while it loads.
                    ImageConfigImpl build1 = ImageConfigImpl.builder()
                            .url(obj.getAvatar())
                            .isCenterCrop(true)
                            .isCircle(true)
                            .placeholder(R.drawable.fill_info_header)
                            .imageView(imageHeader)
                            .build();
                    ArtUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, build1);
                    editMemoName.setText(obj.getName());
                    textName.setText(obj.getNickName());
                    // sex is copied before the buttons are checked; a value other than 1 or 2 is
                    // kept but checks neither button, and checking one fires the listener, which
                    // writes the same number again.
                    sex = obj.getSex();
                    if (obj.getSex() == 1) {
                        radioMan.setChecked(true);
                    } else if (obj.getSex() == 2) {
                        radioWoman.setChecked(true);
                    }
                    editMemoPhone.setText(obj.getMobile());
                    editAuthorizedPhone.setText(obj.getWe_phone());
                    editCompany.setText(obj.getCompany());
                    textBirthday.setText(obj.getBirthday());
                    editWeChat.setText(obj.getWx());
                    textRegion.setText(obj.getArea());
                    editAddress.setText(obj.getAddress());
                    editInfo.setText(obj.getRemark());
                    editPosition.setText(obj.getPostiion());
                    editMailbox.setText(obj.getEmail());
                }
                break;
            case 2://客户信息编辑提交
                ToastUtils.showShort("编辑成功");
                // After a successful submit, a BaseEvent tagged PHONE_REFRESH with an empty
                // payload is posted on the default EventBus before the screen closes.
                EventBus.getDefault().post(new BaseEvent("PHONE_REFRESH", ""));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the picture selector request code are handled; the picker
        // runs in single mode with cropping, so the first item's cropped path is uploaded.
        if (resultCode == RESULT_OK) {//选择照片
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    upImageFile(selectList.get(0).getCutPath());
                    break;
            }

        }
    }
    /**
     * Selected sex code: 0 until a radio button or fetched record sets it, then 1 or 2; sent as
     * the third submit argument.
     */
    private int sex = 0;
    /**
     * btnSure submits the form and personSetActivityRecordingLL opens the image picker.
     */
    @OnClick({R.id.viewBirthday, R.id.viewRegion, R.id.btnSure, R.id.personSetActivityRecordingLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSure://确认提交
                // Arguments are read by position, so this order must match what godEditSubmit
                // reads: id, name, sex, phone, company, birthday, WeChat, position, email, region,
                // address and description.
                mPresenter.godEditSubmit(Message.obtain(this, new Object[]{id,
                        editMemoName.getText().toString(),//备注姓名
                        sex,//性别
                        editMemoPhone.getText().toString(),//客户电话
                        editCompany.getText().toString(),//单位
                        textBirthday.getText().toString(),//客户生日
                        editWeChat.getText().toString(),//微信
                        editPosition.getText().toString(),//职位
                        editMailbox.getText().toString(),//电子邮箱
                        textRegion.getText().toString(),//客户地区
                        editAddress.getText().toString(),//详细地址
                        editInfo.getText().toString()}));//客户描述
                break;
            case R.id.personSetActivityRecordingLL://选择图片
                // Opens the gallery for one image, with a camera option and a 1:1 crop; the result
                // returns to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(EditorialMaterialsActivity.this)
                        .openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).previewImage(true).isCamera(true).enableCrop(true).withAspectRatio(1, 1).forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }

    /**
     * Sends an uploaded image path for recognition and copies matched label values into the form;
     * it is called from upImageFile once the upload succeeds.
     */
    void godRead(String img) {
        // The first subscribeOn keeps the request on the io scheduler, while the later
        // subscribeOn(mainThread) makes doOnSubscribe show the loading dialog on the main thread;
        // doFinally hides it after completion, error or disposal.
        ArtUtils.obtainAppComponentFromContext(this)
                .repositoryManager().createRepository(CommonRepository.class)
                .Godread(img)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//发生异常根据约定(全局统一配置)重试
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<GodRead>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(GodRead data) {
                        // A status other than 1 shows the server info text and leaves the form
                        // untouched.
                        if (data.getStatus() != 1) {
                            ToastUtils.showShort(data.getInfo());
                            return;
                        }
                        try {
                            // isSuccessful turns true when any entry's name matches one of the
                            // handled labels, and unmatched names are skipped. A matched field is
                            // overwritten, and a value that isEmptyStr reports as empty clears it
                            // to "".
                            boolean isSuccessful=false;
                            for (int i = 0; i < data.getBusinessCardInfos().size(); i++) {
                                GodRead.BusinessCardInfosBean readBean = data.getBusinessCardInfos().get(i);
                                String key = readBean.getName();
                                String val = readBean.getValue();
                                if (StringPrintUtilsKt.isEmptyStr(val)) {
                                    val = "";
                                }
                                switch (key) {
                                    case "姓名"://客户姓名
                                        isSuccessful=true;
                                        editMemoName.setText(val);
                                        break;
                                    case "电话"://客户电话
                                        isSuccessful=true;
                                        editMemoPhone.setText(val);
                                        break;
                                    case "地址":
                                        isSuccessful=true;
                                        editAddress.setText(val);
                                        break;
                                    case "公司":
                                        isSuccessful=true;
                                        editCompany.setText(val);
                                        break;
                                    case "职位":
                                        isSuccessful=true;
                                        editPosition.setText(val);
                                        break;
                                    case "邮箱":
                                        isSuccessful=true;
                                        editMailbox.setText(val);
                                        break;
                                    case "微信":
                                        isSuccessful=true;
                                        editWeChat.setText(val);
                                        break;
                                }
                            }
                            // The completion toast shows whenever the loop finishes, followed by a
                            // second one when nothing matched; an exception in the loop is
                            // printed, and any fields already filled keep their new text.
                            ToastUtils.showShort("解析完成");
                            if(!isSuccessful) ToastUtils.showShort("解析图片结束没有获取到匹配项");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // super hands the error to the shared handler.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Uploads the file at path. Status 1 with code 0 passes the returned server path to godRead,
     * status 1 with another code shows a fixed failure text, and any other status shows the server
     * info.
     */
    public void upImageFile(String path) {
        CommonRepository repository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRepository(CommonRepository.class);
        File file = new File(path);
        LogUtils.e("上传图片：" + path);
        repository.upImageFile(file)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//发生异常根据约定(全局统一配置)重试
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<UploadImageFile>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onNext(UploadImageFile data) {
                        if (data.getStatus() == 1) {
                            if (data.getCode() == 0) {
                                ArtUtils.snackbarText("上传成功");
                                godRead(data.getPath());
                            } else
                                ArtUtils.snackbarText("上传失败");
                        } else
                            ArtUtils.snackbarText(data.getInfo());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the shared handler runs, a fixed failure message is also shown
                        // through showMessage.
                        showMessage("图片上传失败");
                    }
                });
    }
}
