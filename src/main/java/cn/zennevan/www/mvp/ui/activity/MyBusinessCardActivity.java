/*
 * Shows the user's business cards as a vertical list with a header, a footer holding an add button
 * that opens FillInfoActivity, and transparent 10dp gaps between items. obtainPresenter creates
 * the adapter, then initData sets up the list through initRecycle and loads two entries, both the
 * integer 1. ButterKnife binds viewBar, the list and the back button, which finishes the activity.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.decoration.DividerDecoration;
import cn.zennevan.www.app.utils.DpUtils;
import cn.zennevan.www.mvp.presenter.MyBusinessCardPresenter;
import cn.zennevan.www.mvp.ui.adapter.MyBusinessCardAdapter;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MyBusinessCardActivity extends BaseActivity<MyBusinessCardPresenter> implements IView {

    @BindView(R.id.viewBar)
    View viewBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Besides spacing the rows, a non-null value shows that the decoration, header and footer were
     * already added, so a repeated initRecycle call adds none of them twice.
     */
    private DividerDecoration itemDecoration;

    private MyBusinessCardAdapter myBusinessCardAdapter;
    /**
     * Adapter data; clearing it before adding keeps it at exactly two entries if initData runs
     * again.
     */
    private List<Integer> integers = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarView(viewBar).init();

        // initRecycle adds the header and footer to myBusinessCardAdapter, so the adapter must
        // already exist, which obtainPresenter ensures.
        initRecycle(mRecyclerView);
        mRecyclerView.setAdapter(myBusinessCardAdapter);

        integers.clear();
        integers.add(1);
        integers.add(1);
        myBusinessCardAdapter.setNewData(integers);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_business_card;
    }

    @Override
    public MyBusinessCardPresenter obtainPresenter() {
        myBusinessCardAdapter = new MyBusinessCardAdapter(R.layout.item_my_business_card, new ArrayList<>());
        return new MyBusinessCardPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void initRecycle(RecyclerView recyclerView) {
        // 声明一个LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);

        if (itemDecoration == null) {
            // A transparent gap of 10dp, converted to pixels for the screen's density; for
            // example, 30px at density 3.
            itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.transparent)
                    , (int) DpUtils.convertDpToPixel(10, this), 0, 0);
            recyclerView.addItemDecoration(itemDecoration);

            // Inflated against the list to get the right layout params but not attached, because
            // the adapter adds them itself.
            View headerView = getLayoutInflater().inflate(R.layout.header_my_business_card, mRecyclerView, false);
            View footerView = getLayoutInflater().inflate(R.layout.footer_my_business_card, mRecyclerView, false);
            //添加新名片 button
            footerView.findViewById(R.id.btnAdd).setOnClickListener(view -> {
                FillInfoActivity.startFillInfoActivity(this);
            });
            myBusinessCardAdapter.addHeaderView(headerView);
            myBusinessCardAdapter.addFooterView(footerView);
        }
    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }

    public static void startMyBusinessCardActivity(Context context) {
        Intent intent = new Intent(context, MyBusinessCardActivity.class);
        context.startActivity(intent);
    }
}
