/*
 * Shows the instant-messaging conversation list with a text box whose text is handed to the list,
 * and a placeholder panel shown while the list is empty. onCreate starts an IM login. initView
 * inflates and binds the layout once and reuses it, and initData configures the ConversationLayout
 * and wires the text box. Each time the list is initialised, watchStateView hooks the list adapter
 * so updateStateView toggles the placeholder on data changes. onResume and onHiddenChanged re-run
 * that toggle and the list settings, and lifecycle and visibility callbacks are forwarded to a
 * SimpleImmersionProxy that styles the status bar through this owner's initImmersionBar.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.IMUtils;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.mvp.presenter.MessagePresenter;
import cn.zennevan.www.mvp.ui.activity.ChatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MessageFragment extends BaseFragment<MessagePresenter> implements IView, SimpleImmersionOwner {
    Unbinder unbinder;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @BindView(R.id.viewBar)
    View viewBar;

    @BindView(R.id.inputTv)
    EditText inputTv;
    @BindView(R.id.searchBt)
    TextView searchBt;
    @BindView(R.id.stateViewLL)
    FrameLayout stateViewLL;
    @BindView(R.id.dataDescTv)
    TextView dataDescTv;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login result is ignored because the callback is empty, so the rest of the setup runs
        // whether or not login succeeds.
        IMUtils.LoginIM(getActivity().getApplicationContext(), new IMUtils.IMUtilsCallBack() {
            @Override
            public void back(int code, String msg) {
            }
        });
    }

    /**
     * Inflated root kept across view recreation, so the same view tree and the ConversationLayout
     * inside it are reused instead of inflated again.
     */
    private View mInflate;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_message, container, false);
        }

        // A cached root can still be attached to the container from an earlier view creation, and
        // Android throws IllegalStateException when a child that has a parent is added again, so
        // it is detached first.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }

        // Binding is redone on every initView because onDestroyView unbinds, which leaves the
        // bound fields null until this call.
        unbinder = ButterKnife.bind(this, mInflate);
        // mConversationLayout is looked up directly rather than bound, so unbinding does not clear
        // it.
        mConversationLayout = mInflate.findViewById(R.id.conversation_layout);
        return mInflate;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(viewBar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    /**
     * Built at field initialisation with this fragment as its owner; the lifecycle overrides below
     * forward to it so it can decide when to apply initImmersionBar.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
        // Only becoming visible again re-evaluates the placeholder and reapplies the list
        // settings; hiding does nothing more.
        if (!hidden) {
            changeStatusView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        changeStatusView();
        // The key is the integer stored under TUIKitAppid turned into a string, so a stored 5
        // gives the key "5"; the count under that key is set to 0 each time this screen resumes.
        String userInfo = SPUtils.getInstance().getInt("TUIKitAppid") + "";
        ProjectSPUtils.setChatNumber(userInfo, 0);
    }
    /**
     * 切换状态页
     */
    private void changeStatusView() {
        // The placeholder is hidden first and then recomputed from the adapter, and an exception
        // from updateStateView is only printed, so the list settings below are still applied.
        stateViewLL.setVisibility(View.GONE);
        try {
            updateStateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reapplies the round icons, hidden unread dots and click-to-chat listener that initData
        // sets, so the conversation list shows these settings each time this screen is shown
        // again.
        ConversationLayout layout = mConversationLayout;
        layout.getConversationList().enableItemRoundIcon(true);
        layout.getConversationList().disableItemUnreadDot(true);
        layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversation) {
                ChatActivity.startChatActivity(getActivity(), conversation);
            }
        });
    }

    /**
     * The last adapter an observer was registered on, compared by reference in watchStateView.
     */
    private RecyclerView.Adapter mWatchedAdapter;

    private void watchStateView() {
        // initDefault can keep the same adapter, so each adapter is watched once.
        RecyclerView.Adapter adapter = mConversationLayout.getConversationList().getAdapter();
        if (adapter != mWatchedAdapter) {
            mWatchedAdapter = adapter;
            // The observer reacts only to whole-list changes, insertions and removals; item
            // updates and moves do not re-check the empty state.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateStateView();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    updateStateView();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    updateStateView();
                }
            });
        }
        // Runs even when the adapter was already watched, so the placeholder matches the list
        // right after a reload.
        updateStateView();
    }

    private void updateStateView() {
        // stateViewLL is null while the view is unbound, so an observer that fires after
        // onDestroyView returns here instead of touching views.
        if (stateViewLL == null) {
            return;
        }
        int itemCount = mConversationLayout.getConversationList().getAdapter().getItemCount();
        // A count of zero or less shows the placeholder with the empty-data text: a search that
        // leaves 0 conversations shows it, and a later insert of 1 hides it again.
        if (itemCount <= 0) {
            stateViewLL.setVisibility(View.VISIBLE);
            dataDescTv.setText("暂无数据");
        } else {
            stateViewLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }



    ConversationLayout mConversationLayout;
    @Override
    public void initData(Bundle savedInstanceState) {
        // The title bar is hidden. watchStateView must follow initDefault so that it reads the
        // adapter the list holds after initialisation.
        mConversationLayout.getTitleBar().setVisibility(View.GONE);
        mConversationLayout.initDefault();
        watchStateView();

        ConversationLayout layout = mConversationLayout;
        layout.getConversationList().enableItemRoundIcon(true);
        layout.getConversationList().disableItemUnreadDot(true);
        layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversation) {
                ChatActivity.startChatActivity(getActivity(), conversation);
            }
        });



        // Every edit, including clearing the box, reruns the whole list setup with the new text.
        inputTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored on the layout before initDefault runs, so the reload sees the
                // new value.
                mConversationLayout.keyWorld =s.toString();

                LogUtils.e("itemCount   keyWorld:"+mConversationLayout.keyWorld);

                mConversationLayout.initDefault();
                // Re-run after each reload because initDefault may give the list a new adapter;
                // the listeners below are set again for the same reason.
                watchStateView();

                ConversationLayout layout = mConversationLayout;
                layout.getConversationList().enableItemRoundIcon(true);
                layout.getConversationList().disableItemUnreadDot(true);
                layout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ConversationInfo conversation) {
                        ChatActivity.startChatActivity(getActivity(), conversation);
                    }
                });

            }
        });

    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public MessagePresenter obtainPresenter() {
        return new MessagePresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * A null message is rejected before the text is shown in a snackbar.
     */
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields; the cached mInflate and mConversationLayout stay for the
        // next initView.
        unbinder.unbind();
    }

    @OnClick({R.id.viewSearch})
    public void onViewClicked() {
    }
}
