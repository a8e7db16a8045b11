/*
 * Lists staff for the de_id passed to newInstance and lets the user pick one person or several,
 * depending on the boolean type argument. obtainPresenter creates dataBeans and shares that list
 * and the adapter with TaskReceiverPresenter, so the choose flags set on the beans here are what
 * the adapter draws. In single mode a tap posts a SINGLE_CHOOSE event, which receiveBaseEvent
 * answers by clearing every flag. The tapped bean is then flagged and stored on the host
 * TaskReceiverActivity. The confirm button posts a receiverBeans event with the single bean or the
 * list of flagged beans and finishes the activity, while isAll keeps the select-all icon and
 * chooseAll in step with the flags.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.model.entity.StaffHome;
import cn.zennevan.www.mvp.presenter.TaskReceiverPresenter;
import cn.zennevan.www.mvp.ui.activity.TaskReceiverActivity;
import cn.zennevan.www.mvp.ui.adapter.TaskReceiverAdapter;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskReceiverFragment extends BaseFragment<TaskReceiverPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.imageChooseAll)
    ImageView imageChooseAll;
    Unbinder unbinder;
    @BindView(R.id.allLL)
    LinearLayout allLL;

    /**
     * Defaults to an empty string when the arguments lack the key, and is passed as the second
     * argument of the staffHomeFresh request.
     */
    private String de_id;
    private TaskReceiverAdapter taskReceiverAdapter;

    private View mInflate;
    /**
     * Null until obtainPresenter runs; the same list object is held by the adapter and the
     * presenter, so replacing it here would leave them reading a different list.
     */
    private List<StaffHome.DataBean> dataBeans;
    /**
     * Set by the cast in onAttach; its singleDataBean field carries the single-mode choice to the
     * confirm button.
     */
    TaskReceiverActivity taskReceiverActivity;

    /**
     * A type of true selects single-choice mode and hides the select-all row.
     */
    public static TaskReceiverFragment newInstance(String de_id, boolean type) {
        TaskReceiverFragment fragment = new TaskReceiverFragment();
        Bundle args = new Bundle();
        args.putString("de_id", de_id);
        args.putBoolean("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            de_id = getArguments().getString("de_id", "");
            isSingleChoose = getArguments().getBoolean("type", false);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            //载入布局id
            mInflate = inflater.inflate(R.layout.fragment_task_receiver, container, false);
        }
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity is of another type.
        taskReceiverActivity = (TaskReceiverActivity) activity;
        if (!(taskReceiverActivity instanceof TaskReceiverActivity)) {
            LogUtils.e("错误");
        }
    }

    boolean isSingleChoose = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(taskReceiverAdapter);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.textSeven));
        swipeLayout.setRefreshing(true);
        onRefresh();

        // In single mode the select-all row is hidden, so only item taps change the selection.
        if (isSingleChoose) {
            allLL.setVisibility(View.GONE);
        }
        taskReceiverAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isSingleChoose) {
                // 单选时先清空其他选中项
                EventBus.getDefault().post(new BaseEvent("SINGLE_CHOOSE", null));
                dataBeans.get(position).setIsChoose(true);
                taskReceiverActivity.singleDataBean = dataBeans.get(position);
                taskReceiverAdapter.notifyDataSetChanged();
            } else {
                // Toggles the tapped bean, then isAll recounts so the select-all icon follows; for
                // example, unchecking one of three checked beans turns the icon off.
                if (dataBeans.get(position).getIsChoose()) {
                    dataBeans.get(position).setIsChoose(false);
                } else {
                    dataBeans.get(position).setIsChoose(true);
                }
                taskReceiverAdapter.notifyDataSetChanged();
                isAll();
            }
        });
    }

    /**
     * Clears every choose flag on SINGLE_CHOOSE and ignores other actions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBaseEvent(BaseEvent baseEvent) {
        try {
            if ("SINGLE_CHOOSE".equals(baseEvent.getAction())) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    dataBeans.get(i).setIsChoose(false);
                }
                taskReceiverAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() { //显示加载

    }

    @Override
    public void hideLoading() { //隐藏加载
        //隐藏下拉刷新的进度条
        try {
            // swipeLayout is null after onDestroyView unbinds, so a late call is caught and
            // printed instead of crashing.
            swipeLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(@NonNull String message) { //显示提示信息
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) { //处理消息
        Preconditions.checkNotNull(message);
        switch (message.what) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null; initView binds them again on the reused layout.
        unbinder.unbind();
    }

    /**
     * Select-all writes the negation of chooseAll to every bean. With two of three chosen,
     * chooseAll is false, so all three become chosen and isAll then counts 3 of 3 and sets
     * chooseAll to true; a second tap clears them all.
     */
    @OnClick({R.id.imageChooseAll, R.id.btnSure})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.imageChooseAll:
                for (StaffHome.DataBean bean : dataBeans) {
                    bean.setIsChoose(!chooseAll);
                }
                taskReceiverAdapter.notifyDataSetChanged();
                isAll();
                break;
            case R.id.btnSure:
                if (isSingleChoose) {
                    EventBus.getDefault().post(new BaseEvent("receiverBeans", taskReceiverActivity.singleDataBean));
                    Objects.requireNonNull(getActivity()).finish();
                } else {
                    // Collects the flagged beans in list order into a new list, which is empty
                    // when nothing is chosen and is still posted.
                    List<StaffHome.DataBean> choose = new ArrayList<>();
                    for (StaffHome.DataBean bean : dataBeans) {
                        if (bean.getIsChoose()) {
                            choose.add(bean);
                        }
                    }
                    EventBus.getDefault().post(new BaseEvent("receiverBeans", choose));
                    Objects.requireNonNull(getActivity()).finish();
                }

                break;
        }
    }

    /**
     * Mirrors the select-all icon; only isAll and onRefresh change it.
     */
    private boolean chooseAll = false;

    /**
     * Counts the flagged beans and compares the count with the list size; with an empty list 0
     * equals 0, so the icon shows checked and chooseAll becomes true.
     */
    private void isAll() {
        int i = 0;
        for (StaffHome.DataBean bean : dataBeans) {
            if (bean.getIsChoose()) {
                i++;
            }
        }
        if (i == dataBeans.size()) {
            imageChooseAll.setImageResource(R.drawable.publish_tasks_image01);
            chooseAll = true;
        } else {
            imageChooseAll.setImageResource(R.drawable.article_image00);
            chooseAll = false;
        }
    }

    @Override
    public void onRefresh() {
        // The icon and chooseAll both reset to unchecked here until isAll() runs again.
        imageChooseAll.setImageResource(R.drawable.article_image00);
        chooseAll = false;
        mPresenter.staffHomeFresh(Message.obtain(this, new Object[]{1, de_id, ""}), true);
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * dataBeans is created here rather than at its declaration, so anything that reads it before
     * this runs sees null.
     */
    @Override
    public TaskReceiverPresenter obtainPresenter() { //必须实现的方法，绑定P层
        dataBeans = new ArrayList<>();
        taskReceiverAdapter = new TaskReceiverAdapter(R.layout.item_task_receiver, dataBeans);
        return new TaskReceiverPresenter(ArtUtils.obtainAppComponentFromContext(mContext), dataBeans, taskReceiverAdapter);
    }
}
