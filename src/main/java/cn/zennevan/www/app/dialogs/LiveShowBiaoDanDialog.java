/*
 * Shows a bottom-anchored, full-width dialog with two tabs on a ViewPager. Each tab is a nested
 * fragment that lists forms for one live id and lets the user move a form to the other list. The
 * caller sets the live id with setLive_id before the dialog resumes. onResume then rebuilds the
 * tab titles and a new pager adapter that passes that id to each page. Each page loads its list
 * through CommonRepository.live_formList. A tap on a row's button calls live_upDownForm, and on
 * success an event with action REFRESH_LIVE_DIALOG is posted so every page that receives it
 * reloads.
 */
package cn.zennevan.www.app.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.base.BaseLazyLoadFragment2;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.live_formListResponse;
import cn.zennevan.www.app.net.response.live_upDownFormResponse;
import cn.zennevan.www.app.utils.DataStatusViewUtils;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.CommonRepository;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveShowBiaoDanDialog extends DialogFragment {
    TabLayout tablayout;
    ViewPager vp;
    /**
     * Read only in onResume when the pager adapter is built, so it must be set before the dialog
     * resumes; a null id is passed on unchanged to both pages.
     */
    String live_id;

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * Runs each time the dialog starts, so bottom gravity, full width and dismiss on outside touch
     * are applied again after every restart; getDialog() and its window must be non-null at this
     * point.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params =  win.getAttributes();
        params.gravity = Gravity.BOTTOM;    //此处可以设置dialog显示的位置
        params.width = WindowManager.LayoutParams.MATCH_PARENT;    //设置dialog的宽度为当前手机屏幕的宽度
        win.setAttributes(params);
        // The transparent background lets only the layout's own background show. With
        // MATCH_PARENT width and BOTTOM gravity the dialog spans the bottom edge of the screen.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against a
        // container; the tab strip and pager are kept in fields because onResume needs them.
        Context mContext = getContext();
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View mInflate = mLayoutInflater.inflate(R.layout.dialog_layout_live_show_dianpu, null);
        tablayout = mInflate.findViewById(R.id.tablayout);
        vp = mInflate.findViewById(R.id.vp);
        return mInflate;
    }

    /**
     * Fills the title list and sets a new adapter on every resume, so returning to the dialog
     * rebuilds both pages with the current live_id. The list must be filled before setAdapter
     * because getCount reads its size. setupWithViewPager then creates one tab per page with
     * titles from getPageTitle.
     */
    @Override public void onResume() {
        super.onResume();
        tableList = new ArrayList<>();
        tableList.add("上架表单");
        tableList.add("未上架表单");
        MyViewPagerAdapter mMyViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(),live_id);
        vp.setAdapter(mMyViewPagerAdapter);
        tablayout.setupWithViewPager(vp);
    }

    /**
     * Tab titles, indexed by page position; its size is the page count. It starts empty and holds
     * two entries once onResume has run.
     */
    ArrayList<String> tableList = new ArrayList<>();

    public void doclick(View view) {

    }

    /**
     * Keeps the live id given at construction and hands it to every page it creates.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        String liveID;

        public MyViewPagerAdapter(FragmentManager fm, String liveID) {
            super(fm);
            this.liveID = liveID;
        }

        /**
         * The page index becomes the tab id string: position 0 gives newInstance("0", liveID) and
         * position 1 gives newInstance("1", liveID). The page compares that string with "0" to
         * choose its request type and button icon.
         */
        @Override
        public Fragment getItem(int position) {
            return LiveShowDianPuDialogFragment.newInstance(position + "", liveID);
        }

        @Override
        public int getCount() {
            return tableList.size();
        }

        //复写这个方法来显示TabLayout的标题
        @Override
        public CharSequence getPageTitle(int position) {
            // position indexes tableList directly, so it must be below getCount().
            return StringPrintUtilsKt.printNoNull(tableList.get(position));
        }
    }

    /**
     * Page fragment for one tab. tab_id from the arguments selects which list it shows, and liveID
     * selects the live session. Its list loads on every resume and again when an event with action
     * REFRESH_LIVE_DIALOG arrives.
     */
    public static class LiveShowDianPuDialogFragment extends BaseLazyLoadFragment2 {
        private static final String ARG_PARAM1 = "param1";
        private static final String ARG_PARAM2 = "param2";
        private String tab_id;
        private String liveID;

        private View mInflate;
        RecyclerView recyclerView;
        public LiveShowDianPuDialogFragment() {
            // Required empty public constructor
        }

        /**
         * Arguments go in a Bundle so that a fragment recreated by the framework gets them back;
         * onCreate reads them under the same two keys.
         */
        public static LiveShowDianPuDialogFragment newInstance(String tabId, String liveId) {
            LiveShowDianPuDialogFragment fragment = new LiveShowDianPuDialogFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, tabId);
            args.putString(ARG_PARAM2, liveId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments both fields stay null, and a null tab_id never equals "0", so the
            // page then acts like the second tab in net, in convert and in the click handler.
            if (getArguments() != null) {
                tab_id = getArguments().getString(ARG_PARAM1);
                liveID = getArguments().getString(ARG_PARAM2);
            }
        }

        /**
         * Reloads on every resume, so coming back to the dialog shows data fetched again from the
         * server.
         */
        @Override public void onResume() {
            super.onResume();
            net();
        }
        /**
         * Any event whose action is REFRESH_LIVE_DIALOG triggers a reload of this page; because a
         * toggle on either page posts this action, both pages can refresh after one tap. An
         * exception from the reload is printed and not rethrown.
         */
        @Subscribe
        public void receiveEvent(BaseEvent baseEvent) {
            try {
                if ("REFRESH_LIVE_DIALOG".equals(baseEvent.getAction())) {
                    newData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void newData() {
            page = 1;
            net();
        }

        int page = 1;

        /**
         * Maps tab_id "0" to datatype "1", and anything else, including null, to "2". The request
         * runs on the io scheduler with the shared retry policy, and results come back on the main
         * thread. requireNonNull throws if the fragment has no activity when this runs.
         */
        public void net() {
            final String datatype = "0".equals(tab_id) ? "1" : "2";
            ArtUtils.obtainAppComponentFromContext(Objects.requireNonNull(getActivity()))
                    .repositoryManager()
                    .createRepository(CommonRepository.class)
                    .live_formList(liveID,datatype)
                    .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                            Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe(
                            disposable -> {//
                            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {//
                    }).subscribe(new ErrorHandleSubscriber<live_formListResponse>(
                    ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()
                    ) {
                @Override
                public void onNext(live_formListResponse response) {
                    // A status other than 1 shows the server's info as a toast and leaves the
                    // current rows in place.
                    if (response.getStatus()!=1) {
                        ToastUtils.showShort(response.getInfo());
                        return;
                    }
                    try {
                        // Replaces the whole data set, so the adapter made in initView must
                        // already exist; any exception here is printed and swallowed.
                        adapter.setNewData(response.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        private void netLogE(String s) {
            LogUtils.e("" + s);
        }

        /**
         * The inflated view is cached in mInflate. If it still has a parent from an earlier call,
         * it is removed from it before being returned, because a view can have only one parent.
         * The adapter and its listeners are created anew on each call.
         */
        @Nullable @Override public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (mInflate == null) {
                mInflate = inflater.inflate(R.layout.fragment_page_live_show_form, container, false);
            }
            ViewGroup parent = (ViewGroup) mInflate.getParent();
            if (parent!=null)
            {
                parent.removeView(mInflate);
            }
            recyclerView = mInflate.findViewById(R.id.recyclerView);
            noDataView = DataStatusViewUtils.getView(getActivity(),DataStatusViewUtils.DATA_EMPTY,"暂无结果",null);
            adapter = new MyAdapter(R.layout.item_form_list_choose,new ArrayList<>());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override public void onItemClick(final BaseQuickAdapter adapter, final View view, final
                int position) {
                }
            });
            // Only taps on imageChoose do anything. The row's DataBean gives the form id, and the
            // tab gives the datatype: "1" on tab "0" and "2" otherwise, the same mapping net uses.
            // Prefixing "" turns a null tab_id into "null", which takes the "2" branch.
            adapter.setOnItemChildClickListener(new
                                                        BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                    final live_formListResponse.DataBean dataBean = (live_formListResponse.DataBean) adapter1
                            .getData().get(position);
                    if (view.getId() == R.id.imageChoose) {
                        if ("0".equals("" + tab_id)) {
                            Livelog_dellg(liveID, dataBean.getId() + "", "1");
                        } else {
                            Livelog_dellg(liveID, dataBean.getId() + "", "2");
                        }
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            return mInflate;
        }
        MyAdapter adapter;
        View noDataView;
        /**
         * Binds one form row: the cover image loads center-cropped with a placeholder, then title
         * and description are set, and des is passed through ProjectTextSpanUtils.spanNumberStr
         * with the colour #26A51C.
         */
        class MyAdapter extends BaseQuickAdapter<live_formListResponse.DataBean,BaseViewHolder> {

            public MyAdapter(int layoutResId, @Nullable List<live_formListResponse.DataBean> data) {
                super(layoutResId, data);
            }

            @Override protected void convert(@NonNull BaseViewHolder holder, live_formListResponse.DataBean item) {
                ImageView image = holder.getView(R.id.image);
                ArtUtils.obtainAppComponentFromContext(mContext)
                        .imageLoader()
                        .loadImage(mContext, ImageConfigImpl
                                .builder()
                                .url(item.getBack_img())
                                .isCenterCrop(true)
                                .placeholder(R.drawable.fill_info_header)
                                .imageView(image)
                                .build());
                holder.setText(R.id.title,item.getTitle());
                holder.setText(R.id.desc,item.getDescribe());
                holder.setText(butterknife.R.id.time,ProjectTextSpanUtils.spanNumberStr(item.getDes(), Color.parseColor("#26A51C")));
                // The choose button is always shown and registered as a child click, which is what
                // makes the OnItemChildClickListener set in initView fire. Its icon follows the
                // tab: ic_sigle_xiajia on tab "0", ic_shangjia otherwise.
                holder.setVisible(R.id.imageChoose,true);
                holder.addOnClickListener(R.id.imageChoose);
                if ("0".equals(tab_id)) {
                    holder.setImageResource(R.id.imageChoose,R.drawable.ic_sigle_xiajia);
                } else {
                    holder.setImageResource(R.id.imageChoose,R.drawable.ic_shangjia);
                }
            }
        }

        /**
         * Passes the live id and the form id in the argument order live_upDownForm expects.
         */
        public void Livelog_dellg(String liveId, final String formId, final String datatype) {
            // Uses the same retry and threading setup as net. It does not reload the list
            // directly: on status 1 it posts a REFRESH_LIVE_DIALOG event, and each page that
            // receives it reloads. Any other status shows the server info as a toast.
            ArtUtils.obtainAppComponentFromContext(getActivity())
                    .repositoryManager()
                    .createRepository(CommonRepository.class)
                    .live_upDownForm(liveId,formId,datatype)
                    .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                            Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe(
                            disposable -> {//
                            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {//
                    })
                    .subscribe(new ErrorHandleSubscriber<live_upDownFormResponse>(
                            ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()
                    ) {
                        @Override
                        public void onNext(live_upDownFormResponse response) {
                            if (response.getStatus()== 1) {
                                EventBus.getDefault().post(new BaseEvent("REFRESH_LIVE_DIALOG", null));
                            } else {
                                ToastUtils.showShort(StringPrintUtilsKt.printNoNull(response.getInfo()));
                            }
                        }
                    });
        }
    }
}
