/*
 * Shows the tags for one id in a wrapping flexbox RecyclerView, as two sections, 手动添加 and 智能添加,
 * each a header followed by its tags. Each onResume asks the presenter for the tags of id. A reply
 * with what 0 carrying a GodTags object refills the mySections list and passes it to the adapter.
 * The add button opens AddLabelsActivity for the same id, and because the request repeats on
 * resume, the list reloads when the user returns.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import cn.zennevan.www.mvp.model.entity.MySection;
import cn.zennevan.www.mvp.presenter.LabelPresenter;
import cn.zennevan.www.mvp.ui.activity.AddLabelsActivity;
import cn.zennevan.www.mvp.ui.adapter.LabelAdapter;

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

public class LabelFragment extends BaseFragment<LabelPresenter> implements IView {


    /**
     * The value is stored under the key id and later read back as id, which goes to the presenter
     * request and to AddLabelsActivity.
     */
    public static LabelFragment newInstance(String name) {
        LabelFragment fragment = new LabelFragment();
        Bundle args = new Bundle();

        args.putString("id", name);
        fragment.setArguments(args);
        return fragment;
    }

    private View mInflate;
    private String id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.id = getArguments().getString("id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking again on every resume is what brings labels added in AddLabelsActivity into view
        // after returning.
        mPresenter.godTags(Message.obtain(this, new Object[]{id}));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once and reused, so the RecyclerView and its settings survive the
        // view being recreated.
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_label, container, false);
        }
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    /**
     * Set to false after the first setup, so later initData calls, which see the same reused
     * RecyclerView, skip adding the layout manager and adapter again.
     */
    private boolean isFirst = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (isFirst) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);//对齐方式
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(labelAdapter);
            isFirst = false;
        }
    }

    @Override
    public LabelPresenter obtainPresenter() {
        // The adapter is created here, before initData attaches it, and wraps mySections, the same
        // list that handleMessage refills.
        labelAdapter = new LabelAdapter(R.layout.item_label, R.layout.item_header_label, mySections);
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

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private LabelAdapter labelAdapter;
    List<MySection> mySections = new ArrayList<>();

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // A null obj leaves the current list unchanged, while an obj of another type would
                // throw ClassCastException.
                GodTags data = (GodTags) message.obj;
                if (data != null) {
                    // For example, 2 own tags and 3 recommended ones give 7 entries: a header, 2
                    // tags, a header, 3 tags. Both headers are added even when a section has no
                    // tags.
                    mySections.clear();
                    mySections.add(new MySection(true, "手动添加"));
                    for (GodTagsBean datum : data.getData()) {
                        mySections.add(new MySection(datum));
                    }
                    mySections.add(new MySection(true, "智能添加"));
                    for (GodTagsBean datum : data.getRecom()) {
                        mySections.add(new MySection(datum));
                    }
                    // The list passed here is the same instance the adapter was built with.
                    labelAdapter.setNewData(mySections);
                }
                break;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The activity is opened with the current id.
     */
    @OnClick({R.id.add_bt})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.add_bt: {
                AddLabelsActivity.startAddLabelsActivity(getContext(),id);
                break;
            }
        }
    }
}
