// Customer profile tab "标签" (CustomerDetailsActivity): the customer's manually added and smart tags as chips,
// reloaded on every resume, with "标签管理" opening AddLabelsActivity.
package cn.zennevan.www.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.GodTags;
import cn.zennevan.www.mvp.model.entity.GodTagsBean;
import cn.zennevan.www.mvp.presenter.LabelPresenter;
import cn.zennevan.www.mvp.ui.activity.AddLabelsActivity;
import cn.zennevan.www.mvp.ui.adapter.LabelAdapter2;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * godTags requests the customer's tags, and the presenter's what 0 reply fills two chip lists,
 * each with its own empty hint.
 */
public class LabelFragment2 extends BaseFragment<LabelPresenter> implements IView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recomRecyclerView)
    RecyclerView recomRecyclerView;
    @BindView(R.id.textNoData)
    TextView textNoData;
    @BindView(R.id.textNoRecom)
    TextView textNoRecom;
    @BindView(R.id.add_bt)
    TextView add_bt;
    Unbinder unbinder;

    /**
     * Both adapters are created in obtainPresenter, so they already exist when initData attaches
     * them.
     */
    private LabelAdapter2 labelAdapter;
    private LabelAdapter2 recomAdapter;
    /**
     * Inflated once per fragment and reused when the view is recreated.
     */
    private View mInflate;
    /**
     * The customer id from newInstance. It is null without arguments and is passed unchanged to
     * godTags and AddLabelsActivity.
     */
    private String id;

    public static LabelFragment2 newInstance(String id) {
        LabelFragment2 fragment = new LabelFragment2();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
    }

    @Override
    public void onResume() {
        // Reloaded on every resume, so tags set in AddLabelsActivity show on return.
        super.onResume();
        // The customer id is the only request argument. The reply arrives in handleMessage as what
        // 0.
        mPresenter.godTags(Message.obtain(this, new Object[]{id}));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_label2, container, false);
        }
        // A reused view may still sit in its old container, and adding a view that already has a
        // parent throws.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout's button is relabelled in code. A tap opens tag management for this customer.
        add_bt.setText("标签管理");
        // Each list gets its own layout manager, because a RecyclerView rejects a LayoutManager
        // already attached to another one.
        mRecyclerView.setLayoutManager(flexLayoutManager());
        mRecyclerView.setAdapter(labelAdapter);
        recomRecyclerView.setLayoutManager(flexLayoutManager());
        recomRecyclerView.setAdapter(recomAdapter);
    }

    /**
     * Chips flow left to right from the start edge and wrap onto new lines.
     */
    private FlexboxLayoutManager flexLayoutManager() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        return layoutManager;
    }

    @Override
    public LabelPresenter obtainPresenter() {
        // Both adapters start empty and keep the same instance; each reply only swaps their data.
        labelAdapter = new LabelAdapter2(R.layout.item_label, new ArrayList<>());
        recomAdapter = new LabelAdapter2(R.layout.item_label, new ArrayList<>());
        return new LabelPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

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
            case 0:
                // A null reply leaves both lists and their hints unchanged.
                GodTags data = (GodTags) message.obj;
                if (data != null) {
                    // Null lists become empty ones so setNewData and the hints always get a list.
                    // For example, a null recom empties the recommended chips and shows
                    // textNoRecom.
                    List<GodTagsBean> hand = data.getData() == null ? new ArrayList<>() : data.getData();
                    List<GodTagsBean> recom = data.getRecom() == null ? new ArrayList<>() : data.getRecom();
                    labelAdapter.setNewData(hand);
                    recomAdapter.setNewData(recom);
                    // Each hint shows only when its own list is empty.
                    textNoData.setVisibility(hand.isEmpty() ? View.VISIBLE : View.GONE);
                    textNoRecom.setVisibility(recom.isEmpty() ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are cleared with the view. initView binds the cached view again when the
        // fragment returns.
        unbinder.unbind();
    }

    @OnClick(R.id.add_bt)
    public void onViewClicked() {
        // Passes the same customer id, so the tags edited there are the ones reloaded here.
        AddLabelsActivity.startAddLabelsActivity(getContext(), id);
    }
}
