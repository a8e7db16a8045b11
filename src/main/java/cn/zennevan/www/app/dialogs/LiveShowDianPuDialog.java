/*
 * Shows a bottom dialog with a ViewPager of two tabs, and each tab is a nested fragment listing
 * goods for one live id. Tab "0" loads live_goodsUpList, and every other tab loads
 * live_goodsDownList. On tab "0" a row button or the header "all" button calls live_downGoods, and
 * on any other tab they call live_upGoods. Either call sends one goods id or all listed ids joined
 * by commas. A successful call posts a REFRESH_LIVE_DIALOG BaseEvent, and receiveEvent answers it
 * by reloading through newData. setLive_id must run before the dialog's onResume, because that is
 * when the pager adapter copies live_id into each page's arguments.
 */
package cn.zennevan.www.app.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
import cn.zennevan.www.app.net.response.live_downGoodsResponse;
import cn.zennevan.www.app.net.response.live_goodsDownListResponse;
import cn.zennevan.www.app.net.response.live_goodsUpListResponse;
import cn.zennevan.www.app.net.response.live_upGoodsResponse;
import cn.zennevan.www.app.utils.DataStatusViewUtils;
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

public class LiveShowDianPuDialog extends DialogFragment {
    /**
     * Read only in onResume, when it is handed to MyViewPagerAdapter. If setLive_id was not called
     * first, every page requests with a null id.
     */
    String live_id;
    /**
     * One page of the pager. tab_id decides which list it loads, which icon each row shows and
     * whether rows go up or down.
     */
    public static class LiveShowDianPuDialogFragment extends BaseLazyLoadFragment2 {

        private static final String ARG_PARAM1 = "param1";
        private static final String ARG_PARAM2 = "param2";

        /**
         * Compared as text. "0" selects the up list and the down action. Any other value,
         * including null (which ""+tab_id turns into "null"), selects the down list and the up
         * action. Only "1" also changes the header title and icon.
         */
        private String tab_id;
        private String liveID;

        /**
         * Kept across initView calls, so the layout is inflated once per fragment instance and
         * then reused.
         */
        private View mInflate;

        public LiveShowDianPuDialogFragment() {
            // Required empty public constructor
        }

        /**
         * Arguments go into the Bundle so they survive when the FragmentManager re-creates the
         * fragment. tabId is the tab position as text ("0" or "1").
         */
        public static LiveShowDianPuDialogFragment newInstance(String tabId, String liveId) {
            LiveShowDianPuDialogFragment fragment = new LiveShowDianPuDialogFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, tabId);
            args.putString(ARG_PARAM2, liveId);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Arguments are read here rather than in newInstance, so the values come back when the
         * FragmentManager re-creates the page from its Bundle.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                tab_id = getArguments().getString(ARG_PARAM1);
                liveID = getArguments().getString(ARG_PARAM2);
            }
        }

        //===================RecyclerView定义=======================
        RecyclerView recyclerView;
        /**
         * Created in initView. net(), Livelog_addlg and Livelog_dellg all read it, so they need
         * initView to have run first or they fail on a null adapter.
         */
        WodeShiYiDingAdapter adapter;
        CheckBox allCheckBox;
        ImageView allXiajiaIv;
        View noDataView;
        TextView titleTv;


        /**
         * The list is fetched again on every resume, so coming back to a page always shows fresh
         * server data.
         */
        @Override
        public void onResume() {
            super.onResume();
            net();
        }

        /**
         * Any BaseEvent whose action is exactly "REFRESH_LIVE_DIALOG" triggers a reload, and other
         * actions are ignored. Each page instance that receives the event reloads, so goods moved
         * from one list to the other can show up in both.
         */
        @Subscribe
        public void receiveEvent(BaseEvent baseEvent) {
            try {
                String message = baseEvent.getAction();
                if ("REFRESH_LIVE_DIALOG".equals(message)) {
                    newData();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //=====================分页声明========================
        int page = 1;
        //===========新数据================
        void newData() {
            page = 1;
            net();
        }

        /**
         * 网络请求
         */
        public void net() {
            // getActivity() is wrapped in requireNonNull, so calling net() while the page is
            // detached throws at once instead of starting a request.
            if ("0".equals(tab_id)){
                // The request retries with a delay using the Constant settings and runs on the io
                // scheduler. Results are observed on the main thread so the adapter is touched
                // only on the UI thread. Errors that reach the subscriber go to the app's
                // rxErrorHandler.
                ArtUtils.obtainAppComponentFromContext(Objects.requireNonNull(getActivity())).
                        repositoryManager().createRepository(CommonRepository.class).
                        live_goodsUpList(liveID).
                        retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)).
                        doOnSubscribe(disposable -> {
                        }).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        doFinally(() -> {
                        }).
                        subscribe(new ErrorHandleSubscriber<live_goodsUpListResponse>(ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()) {

                            public void onNext(live_goodsUpListResponse response) {
                                //刷新页面
                                if (response.getStatus() == 1) {
                                    try {
                                        // Each DataBean is copied into the shared
                                        // LiveShowDianPuInfoBean, so both list endpoints feed the
                                        // same adapter and row layout.
                                        List<LiveShowDianPuInfoBean> bean = new ArrayList<>();
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            LiveShowDianPuInfoBean infoBean = new LiveShowDianPuInfoBean();
                                            live_goodsUpListResponse.DataBean originBean = response.getData().get(i);
                                            infoBean.setGoods_id(originBean.goods_id);
                                            infoBean.setTitle(originBean.title);
                                            infoBean.setImg(originBean.img);
                                            infoBean.setPrice(originBean.price);
                                            infoBean.setSelected(originBean.selected);
                                            bean.add(infoBean);
                                        }
                                        // Replaces the whole list rather than appending. If
                                        // getData() is null, the loop throws before this line, the
                                        // catch logs it, and the old rows stay.
                                        adapter.setNewData(bean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.showShort(response.getInfo());
                                }
                            }
                        });
            }else {
                // Same chain as the up-list branch, but it reads live_goodsDownList and its own
                // response type.
                ArtUtils.obtainAppComponentFromContext(Objects.requireNonNull(getActivity())).
                        repositoryManager().createRepository(CommonRepository.class).
                        live_goodsDownList(liveID).
                        retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)).
                        doOnSubscribe(disposable -> {
                        }).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        doFinally(() -> {
                        }).
                        subscribe(new ErrorHandleSubscriber<live_goodsDownListResponse>(ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()) {

                            public void onNext(live_goodsDownListResponse response) {
                                //刷新页面
                                if (response.getStatus() == 1) {
                                    try {
                                        List<LiveShowDianPuInfoBean> bean = new ArrayList<>();
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            LiveShowDianPuInfoBean infoBean = new LiveShowDianPuInfoBean();
                                            live_goodsDownListResponse.DataBean originBean = response.getData().get(i);
                                            infoBean.setGoods_id(originBean.goods_id);
                                            infoBean.setTitle(originBean.title);
                                            infoBean.setImg(originBean.img);
                                            infoBean.setPrice(originBean.price);
                                            infoBean.setSelected(originBean.selected);
                                            bean.add(infoBean);
                                        }
                                        // An empty data list gives an empty adapter, and the old
                                        // rows are cleared.
                                        adapter.setNewData(bean);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.showShort(response.getInfo());
                                }
                            }

                        });
            }

        }

        private void netLogE(String msg) {
            LogUtils.e("" + msg);
        }


        /**
         * The cached view is detached from any old parent before it is returned again. A view can
         * have only one parent, and re-adding an attached view throws IllegalStateException.
         */
        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (null == mInflate)
                mInflate = inflater.inflate(R.layout.fragment_page_live_show_dian_pu, container, false);
            ViewGroup parent = (ViewGroup) mInflate.getParent();
            if (parent != null)
                parent.removeView(mInflate);
            recyclerView = mInflate.findViewById(R.id.recyclerView);
            allCheckBox = mInflate.findViewById(R.id.allCheckBox);
            allXiajiaIv = mInflate.findViewById(R.id.allXiajiaIv);
            titleTv = mInflate.findViewById(R.id.titleTv);

            //没有内容时占位
            noDataView = DataStatusViewUtils.getView(getActivity(), DataStatusViewUtils.DATA_EMPTY, "暂无结果", null);
            adapter = new WodeShiYiDingAdapter(R.layout.item_fragment_page_live_show_dian_pu, new ArrayList<LiveShowDianPuInfoBean>());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            // The header button acts on every row currently in the adapter (allTag "1"). On tab
            // "0" it takes them all down, and on any other tab it puts them all up.
            allXiajiaIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals("" + tab_id)) {
                        Livelog_dellg("1",liveID, "");
                    } else {
                        Livelog_addlg("1",liveID,"");
                    }
                }
            });
            // Only xiajiaBt is registered as a child click in convert, so this handler fires just
            // for that button. The row's goods_id is sent on its own with an empty allTag.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    LiveShowDianPuInfoBean item = (LiveShowDianPuInfoBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.xiajiaBt:
                            if ("0".equals("" + tab_id)) {
                                // item.goods_id + "" turns a null id into the text "null" rather
                                // than throwing.
                                Livelog_dellg("",liveID,item.goods_id + "");
                            } else {
                                Livelog_addlg("",liveID,item.goods_id + "");
                            }
                            break;
                        default:break;
                    }
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));//这里用线性显示 类似于listview
            recyclerView.setAdapter(adapter);
            // Only tab "1" swaps the header title and icon. Tab "0", and any other value, keeps
            // the defaults from the layout.
            if ("1".equals(tab_id)) {
                titleTv.setText("全选商品，一键上架");
                allXiajiaIv.setImageResource(R.drawable.ic_allshangjia);
            }

            return mInflate;
        }

        //点击上架
        public void Livelog_addlg(String allTag,String live_id,String goodsId) {
            StringBuffer idFinalBuf = new StringBuffer();
            if ("1".equals(allTag)){
                for (int i=0;i<adapter.getData().size();i++){
                    LiveShowDianPuInfoBean bean = adapter.getData().get(i);
                    idFinalBuf.append(bean.goods_id).append(",");
                }
                // Drops the trailing comma that the loop leaves after the last id. The length
                // check keeps an empty list from calling deleteCharAt(-1).
                if (idFinalBuf.length() >0){
                    idFinalBuf.deleteCharAt(idFinalBuf.length()-1);
                }
            }else {
                idFinalBuf.append(goodsId);
            }
            ArtUtils.obtainAppComponentFromContext(getActivity()).
                    repositoryManager().createRepository(CommonRepository.class).
                    live_upGoods(live_id,idFinalBuf.toString()).
                    retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)).
                    doOnSubscribe(disposable -> {
                    }).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    doFinally(() -> {
                    }).
                    subscribe(new ErrorHandleSubscriber<live_upGoodsResponse>(ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()) {
                        public void onNext(live_upGoodsResponse resp) {
                            //刷新布局
                            if (resp.getStatus() == 1) {
                                // The page does not reload directly. It broadcasts the refresh
                                // event, and every listening page reloads through receiveEvent.
                                EventBus.getDefault().post(new BaseEvent("REFRESH_LIVE_DIALOG",null));
                            } else {
                                ToastUtils.showShort(StringPrintUtilsKt.printNoNull(resp.getInfo()));
                            }
                        }
                    });
        }

        //点击下架
        public void Livelog_dellg(String allTag,String live_id,String goodsId) {
            StringBuffer idFinalBuf = new StringBuffer();
            if ("1".equals(allTag)){
                for (int i=0;i<adapter.getData().size();i++){
                    LiveShowDianPuInfoBean bean = adapter.getData().get(i);
                    idFinalBuf.append(bean.goods_id).append(",");
                }
                // Same trailing-comma trim, guarded against an empty buffer.
                if (idFinalBuf.length() >0){
                    idFinalBuf.deleteCharAt(idFinalBuf.length()-1);
                }
            }else {
                idFinalBuf.append(goodsId);
            }
            ArtUtils.obtainAppComponentFromContext(getActivity()).
                    repositoryManager().createRepository(CommonRepository.class).
                    live_downGoods(live_id,idFinalBuf.toString()).
                    retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)).
                    doOnSubscribe(disposable -> {
                    }).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    doFinally(() -> {
                    }).
                    subscribe(new ErrorHandleSubscriber<live_downGoodsResponse>(ArtUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler()) {
                        public void onNext(live_downGoodsResponse resp) {
                            //刷新布局
                            if (resp.getStatus() == 1) {
                                // On success it posts the same refresh event, so the moved goods
                                // reload wherever the event is received.
                                EventBus.getDefault().post(new BaseEvent("REFRESH_LIVE_DIALOG",null));
                            } else {
                                ToastUtils.showShort(StringPrintUtilsKt.printNoNull(resp.getInfo()));
                            }
                        }
                    });
        }


        //====================RecyclerView-Adapter对应的数据模型===================
        class LiveShowDianPuInfoBean {

            /**
             * This is the value that the row and header actions send to the server as the goods
             * id.
             */
            private String goods_id;
            private String title;
            private String img;
            private String price;
            private int selected;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }
        }


        //=====================RecyclerView-Adapter=======================
        class WodeShiYiDingAdapter extends BaseQuickAdapter<LiveShowDianPuInfoBean, BaseViewHolder> {


            public WodeShiYiDingAdapter(int layoutResId, List<LiveShowDianPuInfoBean> data) {
                super(layoutResId, data);
            }

            /**
             * Called for each visible row. The icon depends on tab_id, so every row on a page
             * shows the same action icon.
             */
            @Override
            protected void convert(BaseViewHolder helper, LiveShowDianPuInfoBean info) {
                ImageView imageIv = helper.getView(R.id.imageIv);
                ImageView xiajiaBt = helper.getView(R.id.xiajiaBt);
                TextView priceTv = helper.getView(R.id.priceTv);
                TextView titleTv = helper.getView(R.id.titleTv);
                TextView indexTV = helper.getView(R.id.indexTv);
                // Registering the child id here is what routes taps on xiajiaBt to the page's
                // onItemChildClick handler.
                helper.addOnClickListener(R.id.xiajiaBt);
                if ("0".equals("" + tab_id)) {
                    xiajiaBt.setImageResource(R.drawable.ic_sigle_xiajia);
                } else {
                    xiajiaBt.setImageResource(R.drawable.ic_shangjia);
                }
                // If any step below throws, the catch logs it and the row's remaining fields keep
                // whatever the recycled view last showed.
                try {
                    ArtUtils.obtainAppComponentFromContext(getContext()).
                            imageLoader().loadImage(getContext(), ImageConfigImpl.builder()
                            .url(info.getImg())
                            .isCenterCrop(true)
                            .placeholder(R.drawable.ic_live_add_goods)
                            .imageView(imageIv)
                            .build());
                    titleTv.setText(StringPrintUtilsKt.printNoNull(info.getTitle()));
                    priceTv.setText(StringPrintUtilsKt.printNoNull(info.getPrice()));
                    // The shown index counts from 1, so adapter position 0 shows 1.
                    indexTV.setText(StringPrintUtilsKt.printNoNull(helper.getAdapterPosition()+1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A non-static inner class, so it reads the dialog's current tableList for its count and
     * titles.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        String liveID;
        public MyViewPagerAdapter(FragmentManager fm, String liveID) {
            super(fm);
            this.liveID = liveID;
        }

        @Override
        public Fragment getItem(int position) {
            // The page position becomes the tab id text, so position 0 builds the up-list page "0"
            // and position 1 builds the down-list page "1".
            return LiveShowDianPuDialogFragment.newInstance(""+position,liveID);
        }

        @Override
        public int getCount() {
            // Follows tableList, which onResume fills with two titles, so the pager has two pages.
            return tableList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return StringPrintUtilsKt.printNoNull(tableList.get(position));
        }
    }
    ViewPager viewPager;
    TabLayout tablayout;

    /**
     * Rebuilt on each onResume before a new adapter is set, so it holds two entries rather than
     * piling up duplicates.
     */
    ArrayList<String> tableList = new ArrayList<>();

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * Runs after the dialog exists. It anchors the window to the bottom at full width and clears
     * the window background so only the layout's own background shows. A tap outside cancels the
     * dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout_ sizes, so the window size comes
        // from onStart instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_live_show_dianpu, null);
        tablayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.vp);
        return view;
    }

    /**
     * Each resume builds a fresh title list and a new pager adapter, and reads live_id at that
     * moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        tableList =new ArrayList<>();
        tableList.add("上架商品");
        tableList.add("未上架商品");
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(),live_id);
        viewPager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewPager);
    }

    public void doclick(View view) {

    }
}
