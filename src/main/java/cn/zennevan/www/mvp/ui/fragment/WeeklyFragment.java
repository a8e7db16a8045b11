/*
 * Lets the user pick a weekly start slot and end slot, each a weekday with an hour, and optionally
 * a reminder date and time, and writes each choice as text into the layout. initData fills the
 * weekday and hour lists, builds both pickers once and ties the reminder switch to the visibility
 * of the reminder time text. A click sets mView to choose whether the shared weekday picker writes
 * the start or the end text, then shows the picker; tapping the time text opens the date-time
 * picker. The Unbinder made in initView is released in onDestroyView.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.presenter.UrgentTaskPresenter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class WeeklyFragment extends BaseFragment<UrgentTaskPresenter> implements IView {

    private View mInflate;
    @BindView(R.id.textStartTime)
    TextView textStartTime;
    @BindView(R.id.veiwStartTime)
    RelativeLayout veiwStartTime;
    @BindView(R.id.textEndTime)
    TextView textEndTime;
    @BindView(R.id.switchRemind)
    Switch switchRemind;
    @BindView(R.id.textTime)
    TextView textTime;
    /**
     * Set on every initView and released in onDestroyView, so each created view gets its own
     * binding.
     */
    Unbinder unbinder;
    /**
     * Seven weekday labels, Monday first, filled in initData; indexes 0 to 6 map straight to the
     * first wheel.
     */
    private List<String> weekTimes = new ArrayList<>();
    /**
     * Twenty-four two-digit hour labels, "00" to "23", shown on the third wheel.
     */
    private List<String> hourTimes = new ArrayList<>();
    /**
     * Built once in initData and reused for both the start and the end selection.
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * 0 sends the weekday picker's result to the start text and any other value sends it to the
     * end text; onViewClicked sets it just before the picker is shown.
     */
    private int mView = 0;

    public static WeeklyFragment newInstance() {
        WeeklyFragment fragment = new WeeklyFragment();

        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_single_task, container, false);
        }
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        // Binding again on the reused view is needed because onDestroyView unbinds and nulls the
        // view fields.
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clearing first keeps the lists at 7 and 24 entries when initData runs again.
        weekTimes.clear();
        weekTimes.add("周一");
        weekTimes.add("周二");
        weekTimes.add("周三");
        weekTimes.add("周四");
        weekTimes.add("周五");
        weekTimes.add("周六");
        weekTimes.add("周天");
        hourTimes.clear();
        // Pads single digits, so i = 7 gives "07" and i = 15 gives "15".
        for (int  i = 0;i<24;i++){
            if (i<10) {
                hourTimes.add("0" + i);
            }else {
                hourTimes.add("" + i);
            }
        }

        // Both pickers read the lists just filled, so they have to be built after them.
        initNoLinkOptionsPicker();
        initCustomTimePicker();

        // The reminder time text can be seen, and so clicked, only while the switch is on.
        switchRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    textTime.setVisibility(View.VISIBLE);
                }else {
                    textTime.setVisibility(View.GONE);
                }
            }
        });

    }



    @Override
    public void setData(Object data) {

    }

    @Override
    public UrgentTaskPresenter obtainPresenter() {
        return new UrgentTaskPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
            default:
                break;
        }
    }



    private void initNoLinkOptionsPicker() {// 不联动的多级选项
        pvNoLinkOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options2 is ignored because the middle wheel has no items; for example, options1
                // = 2 and options3 = 9 writes "周三 09点".
                if (mView == 0) {
                    textStartTime.setText(weekTimes.get(options1) + " " + hourTimes.get(options3)+"点");
                }else {
                    textEndTime.setText(weekTimes.get(options1) + " " + hourTimes.get(options3) +"点");
                }

            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("选择时间")

                .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))//标题文字颜色
                .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond))//滚轮后面的线的颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst))//中间显示的字体颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))//标题栏背景颜色
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))//滚轮布局背景颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))//确认按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))
                .build();

        //三级不联动的数据时：

        pvNoLinkOptions.setNPicker(weekTimes, new ArrayList<>(), hourTimes);
        // Opens on the first weekday and hour "00".
        pvNoLinkOptions.setSelectOptions(0, 0, 0);
    }

    /**
     * Does nothing if the picker is not built yet. The bottom-anchored layout, slide animation and
     * light dim apply only when the picker supplies a dialog that has a window.
     */
    private void showWeeklyPicker() {
        if (pvNoLinkOptions != null) {
            pvNoLinkOptions.show();
            Dialog mDialog = pvNoLinkOptions.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvNoLinkOptions.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initView; the cached root view survives, so initView binds
        // again the next time.
        unbinder.unbind();
    }

    /**
     * Start and end share one picker and differ only in mView; the time text opens the date-time
     * picker instead.
     */
    @OnClick({R.id.veiwStartTime, R.id.viewEndTime, R.id.textTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.veiwStartTime:
                mView = 0;
                showWeeklyPicker();
                break;
            case R.id.viewEndTime:
                mView = 1;
                showWeeklyPicker();
                break;
            case R.id.textTime:
                showTimePicker();
                break;
        }
    }
    /**
     * Built by initCustomTimePicker during initData; showTimePicker does nothing while it is still
     * null.
     */
    private TimePickerView pvCustomTime;
    private void showTimePicker() {
        //时间选择器
        if (pvCustomTime != null) {
            pvCustomTime.show();
            Dialog mDialog = pvCustomTime.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvCustomTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);
                }
            }
        }
    }
    /**
     * The range bounds come from Calendar.set with zero-based months and keep the current time of
     * day. The wheels open on the current time and show year, month, day, hour and minute but no
     * seconds.
     */
    private void initCustomTimePicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTime formats the chosen date before it goes into the reminder time text.
                textTime.setText(getTime(date));
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))//标题文字颜色
                .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond))//滚轮后面的线的颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst))//中间显示的字体颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))//标题栏背景颜色
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))//滚轮布局背景颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))//确认按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setLineSpacingMultiplier(1.2f)//设置两横线之间的间隔倍数
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(true)//是否显示为对话框样式
                .build();

    }

    /**
     * Formats with the default locale and time zone as year-month-day followed by 24-hour
     * hour:minute, so 9:05 in the morning ends in "09:05". A new formatter per call avoids sharing
     * SimpleDateFormat, which is not thread-safe.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}
