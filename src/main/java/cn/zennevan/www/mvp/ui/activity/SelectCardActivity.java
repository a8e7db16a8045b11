/*
 * Shows the login cards fetched with the stored token in a pull-to-refresh list. When a card is
 * tapped, it saves that card's uid and company id and moves on to MainActivity. obtainPresenter
 * builds the list and the adapter and hands the same instances to the presenter, so the presenter
 * fills the list and this activity reads those entries on click. initData wires the list, starts
 * the spinner and calls onRefresh to ask the presenter for cards; hideLoading ends the spinner.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.decoration.DividerDecoration;
import cn.zennevan.www.app.utils.DeviceUtils;
import cn.zennevan.www.app.utils.DpUtils;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.mvp.model.entity.LoginCard;
import cn.zennevan.www.mvp.presenter.SelectCardPresenter;
import cn.zennevan.www.mvp.ui.adapter.SelectCardAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class SelectCardActivity extends BaseActivity<SelectCardPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private SelectCardAdapter selectCardAdapter;
    private List<LoginCard.DataBean> dataBeans;
    private DividerDecoration itemDecoration;
    /**
     * Local handler: a message with what 100 logs, opens MainActivity and closes this screen.
     */
    Handler handler;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_card;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        handler = new Handler(){

            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if(msg.what==100){
                    LogUtils.e("登录成功");
                    MainActivity.startMainActivity(SelectCardActivity.this);
                    finish();
                }
            }
        };
        setTitle("");
        // Calls the handler directly with a fresh Message, whose what is 0, so the branch for 100
        // is not taken.
        handler.handleMessage(new Message());
        initRecycle(mRecyclerView);
        // Relies on obtainPresenter having created selectCardAdapter; no other method in this
        // class builds it.
        mRecyclerView.setAdapter(selectCardAdapter);
        swipeLayout.setRefreshing(true);
        onRefresh();

        selectCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index dataBeans directly; the footer sits after the cards and has its
                // own click listener.
                String uid = dataBeans.get(position).getUid();
                // The uid saved under "uid" is the one SystemNoticeActivity later sends with its
                // notice request.
                SPUtils.getInstance().put("uid",uid);
                ProjectSPUtils.setCompany(dataBeans.get(position).getCompany_id());
                MainActivity.startMainActivity(SelectCardActivity.this);
                // Finishing removes this screen, so going back from MainActivity does not return
                // here.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any exception from hiding the keyboard is only printed, so the screen still resumes.
            DeviceUtils.hideSoftKeyboard(this,swipeLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        String ustoken = SPUtils.getInstance().getString("ustoken");
        // Wraps this view and the saved token in a framework Message for the presenter's card
        // request.
        mPresenter.getCard(me.jessyan.art.mvp.Message.obtain(this, new Object[]{ustoken}));

    }

    @Override
    public SelectCardPresenter obtainPresenter() {
        // Because the presenter gets these same instances, its updates appear in this activity's
        // RecyclerView and click handler.
        dataBeans = new ArrayList<>();
        selectCardAdapter = new SelectCardAdapter(R.layout.item_select_card, dataBeans);
        return new SelectCardPresenter(ArtUtils.obtainAppComponentFromContext(this),selectCardAdapter,dataBeans);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what){

        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycle(RecyclerView mRecy) {
        swipeLayout.setOnRefreshListener(this);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // The null check means the divider and the footer are added at most once, even if this
        // method runs again.
        if (itemDecoration==null) {
            // A transparent divider 10 dp tall, converted to pixels, so it acts only as spacing
            // between cards.
            mRecy.addItemDecoration(itemDecoration=new DividerDecoration(ContextCompat.getColor(this, R.color.transparent), (int) DpUtils.convertDpToPixel(10,this),0,0));
            // Inflated against the RecyclerView for its layout params but not attached; the
            // adapter adds it as a footer.
            View footerView = getLayoutInflater().inflate(R.layout.view_footer_select_card, mRecyclerView, false);
            footerView.setOnClickListener(view -> startActivity(new Intent(this, ChooseCompanyStateActivity.class)));
            selectCardAdapter.addFooterView(footerView);
        }
    }

    public static void startSelectCardActivity(Context context) {
        context.startActivity(new Intent(context, SelectCardActivity.class));
    }
}
