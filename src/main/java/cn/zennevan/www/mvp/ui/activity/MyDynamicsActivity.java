/*
 * Shows a pull-to-refresh list with a header view and a right-hand label. The adapter is built in
 * obtainPresenter. initData then configures the RecyclerView, attaches the header and the adapter,
 * turns the spinner on and calls onRefresh directly. onRefresh serves both that first load and
 * each later swipe: it refills the shared integers list with placeholder entries and stops the
 * spinner. This class makes no calls on the presenter, and handleMessage acts on no message.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.mvp.presenter.MyDynamicsPresenter;
import cn.zennevan.www.mvp.ui.adapter.MyDynamicsAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MyDynamicsActivity extends BaseActivity<MyDynamicsPresenter> implements IView, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.textRight)
    TextView textRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Assigned in obtainPresenter, not in initData. initData reads it at once, so obtainPresenter
     * must have run first or addHeaderView fails on a null reference.
     */
    private MyDynamicsAdapter myDynamicsAdapter;
    /**
     * The one list instance handed to the adapter by setNewData; each refresh clears and refills
     * this same object.
     */
    private List<Integer> integers = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_dynamics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.MyDynamicsTitle);
        textRight.setTextColor(ContextCompat.getColor(this,R.color.textSeven));
        // Fixed label text; nothing in this class updates it from data.
        textRight.setText("4条未读");
        RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        swipeLayout.setOnRefreshListener(this);
        // Inflated against the RecyclerView with attachToRoot false, so it gets list layout params
        // without being added to the list; the adapter places it as the header.
        View view = getLayoutInflater().inflate(R.layout.view_header_my_dynamics, mRecyclerView, false);
        myDynamicsAdapter.addHeaderView(view);
        mRecyclerView.setAdapter(myDynamicsAdapter);
        // A direct onRefresh call does not show the spinner the way a swipe does, so it is
        // switched on by hand before the first load.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public MyDynamicsPresenter obtainPresenter() {
        // Starts with an empty list; rows appear only after onRefresh passes data in.
        myDynamicsAdapter = new MyDynamicsAdapter(R.layout.item_my_dynamics,new ArrayList<>());
        return new MyDynamicsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            default:
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    public static void startMyDynamicsActivity(Context mcontext) {
        Intent intent = new Intent(mcontext, MyDynamicsActivity.class);
        mcontext.startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // Fills the list with six placeholder entries
        integers.clear();
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        integers.add(1);
        // The list was cleared first, so it holds exactly six entries after every refresh and
        // repeated swipes never add more.
        myDynamicsAdapter.setNewData(integers);
        // The data is filled in place with no background work, so the spinner can be stopped right
        // away.
        swipeLayout.setRefreshing(false);

    }


    /**
     * Reached through the click listener the binder puts on textRight.
     */
    @OnClick({R.id.textRight})
    public void onViewClicked() {

    }
}
