/*
 * Screen that lists tags for the item named by the "id" intent extra and lets the user change
 * them. The adapter is created in obtainPresenter and handed to the presenter, so the presenter
 * and the RecyclerView share one adapter and backing list. The first load calls godTagBefore. A
 * BaseEvent with action "Tid" triggers godTagClick with the item id and the tag data, and a what=1
 * reply shows a success toast and reloads the list.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.mvp.model.entity.GodTagBefore;
import cn.zennevan.www.mvp.presenter.AddLabelsPresenter;
import cn.zennevan.www.mvp.ui.adapter.AddLabelsAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：添加标签页
 */
public class AddLabelsActivity extends BaseActivity<AddLabelsPresenter> implements IView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.textRight)
    TextView textRight;
    private AddLabelsAdapter addLabelsAdapter;
    /**
     * Backing list passed to the adapter when it is constructed; it starts empty.
     */
    private List<GodTagBefore.DataBean> dataBeans = new ArrayList<>();
    private String id;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_add_labels;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.AddLabelsTitle);
        ImmersionBar.with(this).statusBarView(this.findViewById(R.id.statusBarView)).init();
        // Null when the activity was started without the extra, and it is then passed on as-is to
        // every presenter request.
        id = getIntent().getStringExtra("id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(addLabelsAdapter);
        mPresenter.godTagBefore(Message.obtain(this, new Object[]{id}));

        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public AddLabelsPresenter obtainPresenter() {
        // Building the adapter here lets the same instance go to the presenter and, in initData,
        // to the RecyclerView.
        addLabelsAdapter = new AddLabelsAdapter(R.layout.item_add_labels, dataBeans);
        return new AddLabelsPresenter(ArtUtils.obtainAppComponentFromContext(this), addLabelsAdapter);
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
        // Only what=1 is handled: after a tag change succeeds, the list is fetched again so it
        // shows the new state.
        switch (message.what) {
            case 1:
                ToastUtils.showShort("设置成功！");
                mPresenter.godTagBefore(Message.obtain(this, new Object[]{id}));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Tid events carry the tapped tag's data as a String, which is sent along with this
        // screen's id.
        if ("Tid".equals(event.getAction())) {
            String data = (String) event.getData();
            mPresenter.godTagClick(Message.obtain(this, new Object[]{id, data}));
        }
    }
    /**
     * Puts the id under the "id" key that initData reads; starting the activity any other way
     * leaves id null.
     */
    public static void startAddLabelsActivity(Context context,String id){
        Intent mIntent = new Intent(context, AddLabelsActivity.class);
        mIntent.putExtra("id",id);
        context.startActivity(mIntent);
    }
}
