/*
 * Lists forms in a pull-to-refresh list and lets the user pick either one form or several,
 * depending on a boolean in the launching Intent. The adapter and its backing list are created in
 * obtainPresenter and passed to the presenter. Refresh calls ActivityFormindex with true and
 * load-more calls it with false. Tapping a row opens its web page, and tapping its choose icon
 * toggles the isChoose flag kept on each DataBean and updates the confirm button. Confirming posts
 * the choice on the default EventBus as a BaseEvent and closes the screen.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.net.response.ActivityFormindexResponse;
import cn.zennevan.www.mvp.presenter.FormChoosePresenter;
import cn.zennevan.www.mvp.ui.adapter.FormChooseAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择表单
 */
public class ChooseFormActivity extends BaseActivity<FormChoosePresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnSure)
    Button btnSure;

    /**
     * Created in obtainPresenter and shared with the presenter. initData dereferences it at once,
     * so obtainPresenter has to run first.
     */
    private FormChooseAdapter formChooseAdapter;
    private List<ActivityFormindexResponse.DataBean> dataBeans = new ArrayList<>();
    /**
     * Intent extra key for the multi-select flag: startChooseFormActivity writes it and initData
     * reads it.
     */
    static final String ChooseFormActivityTYPE = "ChooseFormActivity";
    /**
     * True lets several forms be selected. False keeps exactly one selected, which is also tracked
     * in dataBean.
     */
    boolean isDoubleChoose;
    /**
     * The single-select result. It starts as an empty DataBean and is replaced by each tapped
     * item.
     */
    ActivityFormindexResponse.DataBean dataBean = new ActivityFormindexResponse.DataBean();

    @Override
    public void initData(Bundle bundle) {
        setTitle("选择表单");
        // An absent extra means single-select.
        isDoubleChoose = getIntent().getBooleanExtra(ChooseFormActivityTYPE, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(formChooseAdapter);
        swipeLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);

        //加载更多表单
        formChooseAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more issues the same request as onRefresh, but passes false instead of true.
        formChooseAdapter.setOnLoadMoreListener(() -> {
            mPresenter.ActivityFormindex(Message.obtain(this, new Object[0]), false);
        }, mRecyclerView);

        // setRefreshing does not call the listener, so the spinner is shown and onRefresh is
        // called directly for the first load.
        swipeLayout.setRefreshing(true);
        onRefresh();

        //点击每一项
        formChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and the cast relies on that list
                // holding DataBean items.
                ActivityFormindexResponse.DataBean response = (ActivityFormindexResponse.DataBean) formChooseAdapter.getData().get(position);
                MyWebViewActivity.startMyWebViewActivity(ChooseFormActivity.this, response.getTitle(),
                        response.getH5_url());
            }
        });

        //重要，点击选择表单
        formChooseAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // Only the choose icon changes selection. Clicks on other child views are ignored.
            if (view.getId() == R.id.imageChoose) {
                // Single-select clears every flag, marks the tapped item, remembers it and enables
                // the button. Tapping an already chosen icon keeps it chosen.
                if (!isDoubleChoose) {
                    for (ActivityFormindexResponse.DataBean chooseItem : formChooseAdapter.getData()) {
                        chooseItem.setIsChoose(false);
                    }
                    ((ActivityFormindexResponse.DataBean) formChooseAdapter.getData().get(i)).setIsChoose(true);
                    dataBean = ((ActivityFormindexResponse.DataBean) formChooseAdapter.getData().get(i));
                    btnSure.setEnabled(true);
                    btnSure.setText("选好了");
                } else {
                    ((ActivityFormindexResponse.DataBean) formChooseAdapter.getData().get(i)).setIsChoose(!((ActivityFormindexResponse.DataBean) formChooseAdapter.getData().get(i)).getIsChoose());

                    ArrayList<ActivityFormindexResponse.DataBean> activityFormindexResponses = new ArrayList<>();
                    for (int j = 0; j < formChooseAdapter.getData().size(); j++) {
                        if (((ActivityFormindexResponse.DataBean) formChooseAdapter.getData().get(j)).getIsChoose()) {
                            activityFormindexResponses.add(((ActivityFormindexResponse.DataBean) formChooseAdapter.getData().get(j)));
                        }
                    }
                    if (activityFormindexResponses.size() <= 0) {
                        btnSure.setEnabled(false);
                        btnSure.setText("请选择表单");
                    } else {
                        btnSure.setEnabled(true);
                        btnSure.setText("选好了");
                    }
                }
                // Redraws every row so the icons match the flags changed above.
                formChooseAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_choose_form;
    }

    @Override
    public FormChoosePresenter obtainPresenter() {
        formChooseAdapter = new FormChooseAdapter(R.layout.item_form_list_choose, dataBeans);
        return new FormChoosePresenter(ArtUtils.obtainAppComponentFromContext(this), formChooseAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the spinner for both the first load and pull-to-refresh.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Code 0 carries an ActivityFormindexResponse in obj. All other codes are ignored.
        switch (message.what) {
            case 0:
                ActivityFormindexResponse obj = (ActivityFormindexResponse) message.obj;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btnSure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                // Single-select posts one DataBean under POST_FORM_TASK. Multi-select posts an
                // ArrayList under POST_FORM_LIST_TASK, so subscribers must check the action before
                // casting the payload.
                if (!isDoubleChoose) {
                    if (dataBean == null) {
                        return;
                    }
                    EventBus.getDefault().post(new BaseEvent("POST_FORM_TASK", dataBean));
                    finish();
                } else {
                    ArrayList<ActivityFormindexResponse.DataBean> activityFormindexResponses = new ArrayList<>();
                    for (int i = 0; i < formChooseAdapter.getData().size(); i++) {
                        if (((ActivityFormindexResponse.DataBean) formChooseAdapter.getData().get(i)).getIsChoose()) {
                            activityFormindexResponses.add(((ActivityFormindexResponse.DataBean) formChooseAdapter.getData().get(i)));
                        }
                    }
                    // With nothing selected, the click is ignored and the screen stays open.
                    if (activityFormindexResponses.size() <= 0) {
                        return;
                    } else {
                        EventBus.getDefault().post(new BaseEvent("POST_FORM_LIST_TASK", activityFormindexResponses));
                        finish();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Message.obtain wraps this activity as the target, with an empty argument array.
        mPresenter.ActivityFormindex(Message.obtain(this, new Object[0]), true);
    }

    /**
     * isDoubleChoose chooses multi-select mode for the new screen.
     */
    public static void startChooseFormActivity(Context context, boolean isDoubleChoose) {
        Intent intent = new Intent(context, ChooseFormActivity.class);
        intent.putExtra(ChooseFormActivityTYPE, isDoubleChoose);
        context.startActivity(intent);
    }
}
