/*
 * Lets the user set a task's start time, an optional end time and an optional reminder, and passes
 * each choice to the host activity as key/value pairs through OnFragmentInteractionListener. The
 * task type given to newInstance picks the picker that both fields use: weekday plus hour for type
 * 3, day of month plus hour for type 4, and a full date-time picker for any other type. Each field
 * click sets mView before a picker opens, and the shared picker callbacks read it to decide which
 * field to fill and which keys to send. startTime stays 0 until a start is picked, and the end
 * field is blocked until then. A wheel built from the reminder beans sends is_tips and tips_time
 * while the switch is on, and hiding the fragment resets most of the keys sent to the host.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.interfaces.OnFragmentInteractionListener;
import cn.zennevan.www.event.noticeevent.PublishTaskScrollViewBottomEvent;
import cn.zennevan.www.mvp.model.entity.TaskAddBefore;
import cn.zennevan.www.mvp.presenter.CommonTaskPresenter;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.io.Serializable;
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

import org.greenrobot.eventbus.EventBus;

//任务时间设置 子页面

public class SingleTaskFragment extends BaseFragment<CommonTaskPresenter> implements IView {

    /**
     * Root view kept across view re-creations so the same inflated layout is reused; see initView.
     */
    private View mInflate;

    /**
     * Host activity, set in onAttach and cleared in onDetach; every picker, wheel and switch
     * callback calls it without a null check, so they rely on the fragment being attached.
     */
    private OnFragmentInteractionListener mListener;


    @BindView(R.id.textStartTime)
    TextView textStartTime;
    @BindView(R.id.textEndTime)
    TextView textEndTime;
    @BindView(R.id.switchRemind)
    Switch switchRemind;
    @BindView(R.id.tipwheelview)
    WheelView tipwheelview;


    /**
     * Released in onDestroyView and replaced on each initView.
     */
    Unbinder unbinder;
    private TimePickerView pvCustomTime;
    /**
     * 0 while the start field is being picked, 1 for the end field; set in onViewClicked before a
     * picker opens and read by every picker callback.
     */
    private int mView = 0;
    /**
     * 0 means no start has been picked yet, which blocks the end field. The date-time and monthly
     * pickers store epoch milliseconds here, while the weekly picker stores a small day/hour code;
     * the only comparison against it is the date-time picker's end check.
     */
    private long startTime;
    /**
     * Value of the selected reminder option, sent as tips_time; stays empty when initTipPicker
     * finds no beans.
     */
    private String tTime = "";

    /**
     * Reminder options shown in the wheel, in display order; an empty list when the fragment has
     * no arguments.
     */
    private List<TaskAddBefore.TipsTimeBean> tipsTimeBeanList;

    /**
     * 3 selects the weekly picker, 4 the monthly picker, and any other value the date-time picker;
     * stays 0 when no arguments were set.
     */
    int taskType = 0;

    /**
     * @param tipsTimeBeans  提示时间列表数据
     * @param type 任务类型
     * @return
     */
    public static SingleTaskFragment newInstance(List<TaskAddBefore.TipsTimeBean> tipsTimeBeans, int type) {
        SingleTaskFragment fragment = new SingleTaskFragment();
        Bundle args = new Bundle();
        // The list goes through putSerializable, so it must be a Serializable implementation such
        // as ArrayList, or this cast throws ClassCastException.
        args.putSerializable("UrgentDesBean", (Serializable) tipsTimeBeans);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initView on the main thread and used only to defer the scroll-to-bottom event.
     */
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list stored by newInstance.
            tipsTimeBeanList = (List<TaskAddBefore.TipsTimeBean>) getArguments().getSerializable("UrgentDesBean");
            taskType = getArguments().getInt("type");
        } else {
            // Without arguments the wheel stays empty and taskType keeps its default of 0.
            tipsTimeBeanList = new ArrayList<>();
        }

    }


    /**
     * Replaces the reminder list, but the wheel is filled from it only in initTipPicker, so a call
     * after initData does not change what is shown.
     */
    public void setTipsTimeBeanList(List<TaskAddBefore.TipsTimeBean> tipsTimeBeanList) {
        this.tipsTimeBeanList = tipsTimeBeanList;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once; later calls return the same view.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_single_task, container, false);
        }
        // A reused view can still be attached to its previous container, and Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        // Binding is redone on every initView because onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, mInflate);
        handler = new Handler();
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All pickers are built here whatever taskType is, so onViewClicked can show whichever one
        // the type needs.
        initCustomTimePicker();


        initTipPicker();

        initWeeklyOptionsPicker();

        initCustomMonthPicker();
        // Turning the switch on shows the wheel and reports the current tTime. Turning it off
        // hides the wheel and only sets is_tips to 0, so tips_time keeps the last value sent.
        switchRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tipwheelview.setVisibility(View.VISIBLE);
                    mListener.onFragmentInteraction("is_tips", "1");
                    mListener.onFragmentInteraction("tips_time", tTime);
                    // Posted instead of sent at once, so the event is handled after this callback
                    // returns and the wheel has already been made visible.
                    handler.post(new Runnable() {
                        public void run() {
                            // 将滚动视图移动到底部
                            EventBus.getDefault().post(new PublishTaskScrollViewBottomEvent());
                        }
                    });
                } else {
                    tipwheelview.setVisibility(View.GONE);
                    mListener.onFragmentInteraction("is_tips", "0");
                }
            }
        });

    }


    private void initTipPicker() {
        // Non-cyclic, so the first and last options do not wrap around; nested scrolling is
        // switched off only on API 21 and later, where that View method exists.
        tipwheelview.setCyclic(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tipwheelview.setNestedScrollingEnabled(false);
        }
        List<String> timeStrings = new ArrayList<>();
        // Labels come from each bean's getPickerViewText in list order, so wheel index i maps to
        // tipsTimeBeanList index i in the selection callback.
        for (int i = 0; i < tipsTimeBeanList.size(); i++) {
            timeStrings.add(tipsTimeBeanList.get(i).getPickerViewText());
        }
        tipwheelview.setAdapter(new ArrayWheelAdapter<>(timeStrings));
        // Pre-selects the first option's value, so turning the switch on without scrolling still
        // sends a tips_time; with an empty list tTime stays empty.
        if (tipsTimeBeanList.size() > 0) {
            tTime = "" + tipsTimeBeanList.get(0).getV();
        }
        // Every selection updates tTime and reports is_tips as 1, even though the wheel is visible
        // only while the switch is on.
        tipwheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                tTime = "" + tipsTimeBeanList.get(index).getV();
                mListener.onFragmentInteraction("is_tips", "1");
                mListener.onFragmentInteraction("tips_time", tTime);
            }
        });
    }


    @Override
    public CommonTaskPresenter obtainPresenter() {
        // Presenter is built from the app component obtained through mContext.
        return new CommonTaskPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Shows the text in a snackbar; a null message fails the Preconditions check first.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // No message types are handled, so any message is ignored after the null check.
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; mInflate itself is kept for reuse.
        unbinder.unbind();
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Both fields open the same picker for the task type, and mView tells the shared callback
     * which field to fill.
     */
    @OnClick({R.id.veiwStartTime, R.id.viewEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.veiwStartTime:
                mView = 0;

                if (taskType == 3) {
                    //周期性
                    showWeeklyPicker();
                } else  if(taskType ==4){
                    //每月
                    showMonthPicker();
                } else {
                    //具体某个时间
                    showTimePicker();
                }
                break;
            case R.id.viewEndTime:
                // The end field cannot open until a start has been picked, because only the picker
                // callbacks make startTime nonzero.
                if (startTime == 0) {
                    ToastUtils.showShort("请先选择开始时间！");
                    return;
                }
                mView = 1;
                if (taskType == 3) {
                    //周期性
                    showWeeklyPicker();
                } else  if(taskType ==4){
                    //每月
                    showMonthPicker();
                } else {
                    //具体某个时间
                    showTimePicker();
                }
                break;
        }
    }




    private OptionsPickerView<TaskAddBefore.TipsTimeBean> optionsPickerView = null;
    /**
     * Last picked day and hour labels, shared by the weekly and monthly callbacks; each callback
     * sets them before it uses them.
     */
    private String days = "";
    private String hour = "";


    /**
     * Monthly picker, built in initCustomMonthPicker.
     */
    private TimePickerView pvCustomMonth;
    /**
     * Seven weekday labels, Monday first, in wheel order; the callback sends index + 1 as the day.
     */
    private List<String> weekTimes = new ArrayList<>();
    /**
     * Hours 0 to 23 padded to two digits, so each index equals its hour.
     */
    private List<String> hourTimes = new ArrayList<>();
    /**
     * Three-column picker with unlinked columns, used for the weekly type.
     */
    private OptionsPickerView pvNoLinkOptions;

    private void initWeeklyOptionsPicker() {


        // Both lists are cleared first, so running initData again after a view re-creation does
        // not add duplicate entries.
        weekTimes.clear();
        weekTimes.add("周一");
        weekTimes.add("周二");
        weekTimes.add("周三");
        weekTimes.add("周四");
        weekTimes.add("周五");
        weekTimes.add("周六");
        weekTimes.add("周天");

        hourTimes.clear();
        // For example, i = 7 gives "07" and i = 15 gives "15".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourTimes.add("0" + i);
            } else {
                hourTimes.add(i + "");
            }
        }


        //选项选择器
        pvNoLinkOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                days = weekTimes.get(options1);
                // The hour comes from the third column because the middle column is empty.
                hour = hourTimes.get(options3);
                if (mView == 0) {
                    // Nonzero code that unlocks the end field, not a timestamp: Tuesday (options1
                    // 1) at 05 (options3 5) gives 2 * 10 + 6 = 26.
                    startTime = (options1 + 1) * 10 + (options3 + 1);
                    String tx = days + " " + hour + ":" + "00";

                    textStartTime.setText(tx);
                    // Weekday is sent as 1 for Monday through 7 for Sunday, and the hour as its
                    // unpadded index, so "5" is sent while the text reads 05:00.
                    mListener.onFragmentInteraction("days", (options1 + 1) + "");
                    mListener.onFragmentInteraction("hour", options3 + "");
                } else {
                    // The end side sends days2 and hour2 and makes no comparison with the start.
                    String tx = days + " " + hour + ":" + "00";

                    textEndTime.setText(tx);
                    mListener.onFragmentInteraction("days2", (options1 + 1) + "");
                    mListener.onFragmentInteraction("hour2", options3 + "");

                }

            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))//标题文字颜色
                .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst))//设置选中项文字颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))//标题背景颜色
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))//滚轮背景颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))//取消按钮文字颜色

                .build();

        //不联动的三级选择器，中间一级为空
        pvNoLinkOptions.setNPicker(weekTimes, new ArrayList<>(), hourTimes);
        // Opens at Monday, hour 00.
        pvNoLinkOptions.setSelectOptions(0, 0, 0);

    }

    private void showWeeklyPicker() {

        // The null check covers a click before initData has built the picker.
        if (pvNoLinkOptions != null) {
            pvNoLinkOptions.show();

            Dialog mDialog = pvNoLinkOptions.getDialog();
            if (mDialog != null) {

                // A full-width container anchored to the bottom with zero side margins, so the
                // picker spans the screen.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pvNoLinkOptions.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);//设置灰度
                }
            }
        }
    }

    private void showMonthPicker() {


        if (pvCustomMonth != null) {
            pvCustomMonth.show();
            Dialog mDialog = pvCustomMonth.getDialog();
            if (mDialog != null) {

                // Same full-width bottom layout as in showWeeklyPicker.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pvCustomMonth.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);//设置灰度
                }
            }
        }
    }

    private void initCustomMonthPicker() {

        // Flags follow the setLabel order (year, month, day, hour, minute, second), so only the
        // day and hour wheels are shown.
        boolean[] type = new boolean[]{false, false, true, true, false, false};
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so each month argument is one less than the month it
        // means.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        pvCustomMonth = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Day and hour are not padded: day 5 at 9 o'clock gives the text 每月5日9:00 and
                // sends days "5" and hour "9".
                days = String.valueOf(calendar.get(Calendar.DATE));
                hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                String tx = "每月" + days + "日" + hour + ":" + "00";
                if (mView == 0) {
                    // Stored as epoch milliseconds, which makes startTime nonzero and unlocks the
                    // end field.
                    startTime = date.getTime();
                    textStartTime.setText(tx);
                    mListener.onFragmentInteraction("days", days + "");
                    mListener.onFragmentInteraction("hour", hour + "");
                } else {

                    textEndTime.setText(tx);
                    // Unlike the start side, the end side also sends the full timestamp in
                    // milliseconds as e_time.
                    mListener.onFragmentInteraction("e_time", String.valueOf(date.getTime()));
                    mListener.onFragmentInteraction("days2", days + "");
                    mListener.onFragmentInteraction("hour2", hour + "");
                }

            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))//标题文字颜色
                .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst))//设置选中项文字颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))//标题背景颜色
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))//滚轮背景颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))//取消按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(type)
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                .isDialog(true)//是否显示为对话框样式
                .build();

    }


    private void initCustomTimePicker() {

        // Year, month, day, hour and minute wheels are shown, and no seconds.
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);

        pvCustomTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both sides send the "MM-dd HH:mm" text, not the timestamp.
                if (mView == 0) {
                    startTime = date.getTime();
                    textStartTime.setText(getTimeForTaskTime(date));

                    mListener.onFragmentInteraction("s_time", getTimeForTaskTime(date));

                } else if (mView == 1) {
                    // An end before the start shows a toast and leaves both the text and e_time
                    // unchanged; an end equal to the start is accepted.
                    if (date.getTime() < startTime) {
                        ToastUtils.showShort("结束时间必须大于开始时间！");
                        return;
                    }
                    textEndTime.setText(getTimeForTaskTime(date));
                    mListener.onFragmentInteraction("e_time", getTimeForTaskTime(date));
                }

            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))//标题文字颜色
                .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst))//设置选中项文字颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))//标题背景颜色
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))//滚轮背景颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))//取消按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(type)
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                .isDialog(true)//是否显示为对话框样式
                .build();

    }

    private void showTimePicker() {

        if (pvCustomTime != null) {
            pvCustomTime.show();
            Dialog mDialog = pvCustomTime.getDialog();
            if (mDialog != null) {

                // Same full-width bottom layout as in showWeeklyPicker.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);//设置灰度
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding resets days, s_time, hour, e_time and tips_time to empty and is_tips to 0; days2
        // and hour2 keep the last values sent.
        if (hidden) {
            mListener.onFragmentInteraction("days", "");
            mListener.onFragmentInteraction("s_time", "");
            mListener.onFragmentInteraction("hour", "");
            mListener.onFragmentInteraction("e_time", "");
            mListener.onFragmentInteraction("is_tips", "0");
            mListener.onFragmentInteraction("tips_time", "");
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive when no view is bound, so switchRemind may still be null; otherwise
        // the reminder state is sent again when the page becomes visible.
        if (isVisibleToUser && switchRemind != null) {
            if (switchRemind.isChecked()) {
                mListener.onFragmentInteraction("is_tips", "1");
                mListener.onFragmentInteraction("tips_time", tTime);

            } else {
                mListener.onFragmentInteraction("is_tips", "0");
            }
        }
    }

    private String getTimeForTaskTime(Date date) { //可根据需要自行截取数据显示
        // A new formatter on each call, using the default locale; the year is dropped, so day 5 of
        // month 3 at 14:30 gives "03-05 14:30".
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a RuntimeException that
        // names the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach, so the fragment no longer refers to the host.
        mListener = null;
    }

}
