/*
 * Lets the user pick an urgent-task duration from a list of options passed in at creation and
 * reports the choice to the host activity. newInstance stores the option list in the arguments,
 * onCreate reads it back, and initData builds an options picker whose rows are the options' picker
 * texts. Clicking the time row shows the picker. A selection writes its text into textTime and
 * sends "urgent" with the option's value through the OnFragmentInteractionListener that onAttach
 * requires of the host context.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.interfaces.OnFragmentInteractionListener;
import cn.zennevan.www.mvp.model.entity.TaskAddBefore;
import cn.zennevan.www.mvp.presenter.UrgentTaskPresenter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class UrgentTaskFragment extends BaseFragment<UrgentTaskPresenter> implements IView {
    Unbinder unbinder;

    /**
     * The options shown in the picker, in display order; this stays null when the fragment was
     * created without arguments.
     */
    private List<TaskAddBefore.UrgentDesBean> urgentDesBeans;

    public static UrgentTaskFragment newInstance(List<TaskAddBefore.UrgentDesBean> urgentDesBeans) {
        UrgentTaskFragment fragment = new UrgentTaskFragment();
        Bundle args = new Bundle();
        // The cast requires the passed list to be Serializable, such as an ArrayList; any other
        // list fails here with a ClassCastException.
        args.putSerializable("UrgentDesBean", (Serializable) urgentDesBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // An unchecked cast back to the list that newInstance stored under the same key.
            urgentDesBeans = (List<TaskAddBefore.UrgentDesBean>) getArguments().getSerializable("UrgentDesBean");
        }
    }

    private View mInflate;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_urgent_task, container, false);
        }

        // The cached root is detached from any earlier container before it is returned, because
        // Android rejects adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }

        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The picker is built on every view creation, after binding, because its listener writes
        // into the bound textTime.
        initCustomOptionPicker();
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
        }
    }


    @BindView(R.id.textTime)
    TextView textTime;
    private OptionsPickerView<String> optionsPickerView = null;

    /**
     * 选择器
     */
    private void initCustomOptionPicker() {
        // An exception anywhere in the setup is printed rather than thrown; onViewClicked shows
        // the picker only when optionsPickerView was assigned.
        try {
            OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mContext
                    , new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the index of the chosen row, so row 2 maps to
                    // urgentDesBeans.get(2). That same bean supplies both the text shown and the
                    // value sent to the host, which is getV passed through String.valueOf.
                    textTime.setText(urgentDesBeans.get(options1).getPickerViewText());
                    mListener.onFragmentInteraction("urgent", String.valueOf(urgentDesBeans.get(options1).getV()));
                }
            })
                    .setTitleText("紧急任务持续时间")
                    .setContentTextSize(20)
                    .setTitleSize(15)
                    .setSubCalSize(13)
                    .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond));


            // setSelectOptions(0, 0, 0) starts the picker on the first row; only one column is
            // filled, because setPicker receives a single list.
            optionsPickerView = (OptionsPickerView<String>) optionsPickerBuilder
                    .setSelectOptions(0, 0, 0)
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                    .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))
                    .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))
                    .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))
                    .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst))
                    .setTextColorOut(ContextCompat.getColor(mContext, R.color.textFour))
                    .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setOutSideColor(0x66000000)


                    .build();
            // Labels are added in list order, so a row's position equals its index in
            // urgentDesBeans, which the select listener relies on.
            List<String> options1Items = new ArrayList<>();

            for (int i = 0; i < urgentDesBeans.size(); i++) {
                options1Items.add(urgentDesBeans.get(i).getPickerViewText());
            }
            optionsPickerView.setPicker(options1Items);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.viewTime})
    public void onViewClicked() {
        if (optionsPickerView != null) {
            optionsPickerView.show();
        }
    }

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnFragmentInteractionListener; otherwise attaching fails
        // with a RuntimeException that names the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer refers to the host it has left.
        mListener = null;
    }
}
