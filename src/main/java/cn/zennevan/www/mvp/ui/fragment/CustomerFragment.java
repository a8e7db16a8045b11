/*
 * Shows a searchable, sortable and filterable customer list with pull-to-refresh and paging, and
 * also turns a photographed image into a pre-filled edit form. onRefresh and the load-more
 * listener send the current sort, fillter and keywords to CustomerPresenter.god, passing true for
 * a refresh and false for a next page. The presenter reports back through handleMessage, where
 * what 0 stores the God response and what 1 shows a retry view. The sort and filter dialogs only
 * change the sort and fillter fields and then call onRefresh. The image path runs picker,
 * upImageFile, then godRead, and both network subscriptions are kept in mDisposables until
 * onDestroyView clears them.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.dialogs.ShowBottomSendMessageDialog;
import cn.zennevan.www.app.dialogs.ShowFilterGodDialog;
import cn.zennevan.www.app.dialogs.ShowListItemDialog;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.utils.ClipboardUtils;
import cn.zennevan.www.app.utils.DataStatusViewUtils;
import cn.zennevan.www.app.utils.DeviceUtils;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.FillterBean;
import cn.zennevan.www.mvp.model.entity.God;
import cn.zennevan.www.mvp.model.entity.GodRead;
import cn.zennevan.www.mvp.model.entity.UploadImageFile;
import cn.zennevan.www.mvp.presenter.CustomerPresenter;
import cn.zennevan.www.mvp.ui.activity.AddFollowUpActivity;
import cn.zennevan.www.mvp.ui.activity.CustomerDetailsActivity;
import cn.zennevan.www.mvp.ui.activity.GodReadInfoEditActivity;
import cn.zennevan.www.mvp.ui.activity.GodReadInfoEditBean;
import cn.zennevan.www.mvp.ui.adapter.CustomerAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IView so the presenter can deliver results through handleMessage,
 * SimpleImmersionOwner so the immersion proxy can ask immersionBarEnabled and call
 * initImmersionBar, and OnRefreshListener so the swipe gesture calls onRefresh.
 */
public class CustomerFragment extends BaseFragment<CustomerPresenter> implements IView, SimpleImmersionOwner, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in obtainPresenter and handed to the CustomerPresenter constructor, so the fragment
     * and the presenter hold the same adapter instance; initData only wires its views and
     * listeners.
     */
    private CustomerAdapter customerAdapter;

    public static CustomerFragment newInstance() {
        return new CustomerFragment();
    }

    /**
     * Cached root view: initView inflates it once and returns the same view on every later call.
     */
    private View mInflate;

    @BindView(R.id.inputTv)
    EditText inputTv;

    @BindView(R.id.searchBt)
    TextView searchBt;
    /**
     * Reassigned on each initView call and released in onDestroyView.
     */
    Unbinder unbinder;


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    @BindView(R.id.textSort)
    TextView textSort;
    @BindView(R.id.textTips)
    TextView textTips;
    /**
     * Not bound by ButterKnife because it lives in the footer view that initData inflates
     * separately; handleMessage writes the server's bottom text into it.
     */
    private TextView textBottomDes;

    @BindView(R.id.showDialogChangeLL)
    FrameLayout showDialogChangeLL;

    @BindView(R.id.viewScreen)
    LinearLayout viewScreen;

    @BindView(R.id.viewBar)
    View viewBar;

    @BindView(R.id.fragment_customer_top_ll)
    RelativeLayout fragment_customer_top_ll;

    @BindView(R.id.viewTime)
    View viewTime;

    /**
     * sort, fillter and keywords are the three request parameters, sent to the presenter in
     * exactly this order inside the Object array; each starts empty, so the first request carries
     * no sort, filter or search text.
     */
    private String sort = "";
    private String fillter = "";
    private God god;
    private String keywords = "";


    /**
     * Rebuilt on every successful response from each filter value whose act equals 1.
     */
    private List<String> fillterIds = new ArrayList<>();
    /**
     * Copy of the server's sort options: the sort dialog builds its labels from it, and its
     * callback maps the chosen label back to the value stored in sort.
     */
    private List<God.SortBean> sortBeans = new ArrayList<>();

    /**
     * Receives the forwarded visibility, creation, hide, configuration and destroy callbacks
     * below, so it can decide when to call initImmersionBar.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    /**
     * Holds the upload and recognition subscriptions; onDestroyView clears it, so their callbacks
     * stop once the views are unbound.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mInflate == null) {
            mInflate = inflater.inflate(R.layout.fragment_customer, container, false);

        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        // The cached view may still be attached to the previous container, and returning it
        // without removing it would fail when it is added again.
        if (parent != null) {
            parent.removeView(mInflate);
        }
        // Binds again on every call, because the cached root view is reused while the fragment's
        // view is recreated.
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // customerAdapter must already exist here; it is created in obtainPresenter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(customerAdapter);

        // Passing the RecyclerView's parent with attach false only supplies layout params; the
        // adapter attaches the footer through addFooterView.
        View footerView = getLayoutInflater().inflate(R.layout.view_customer_footer, (ViewGroup) mRecyclerView.getParent(), false);
        textBottomDes = footerView.findViewById(R.id.textBottomDes);
        customerAdapter.addFooterView(footerView);
        customerAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The plain empty view shown before any data arrives; handleMessage replaces it with an
        // error view on failure and restores it on success.
        customerAdapter.setEmptyView(DataStatusViewUtils.getView(getActivity(), DataStatusViewUtils.DATA_EMPTY, "", null));
        customerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomerDetailsActivity.startCustomerDetailsActivity(mContext, customerAdapter.getItem(position).getId());
            }
        });
        customerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position comes from the adapter, so it indexes the adapter's current data
                // list; each case below handles one clickable child view of a row.
                God.DataBean dataBean = customerAdapter.getData().get(position);
                switch (view.getId()) {

                    case R.id.item_customer_weixin:
                        // Without an IM id only a toast is shown; otherwise the bottom
                        // send-message dialog opens with id, mobile, IM id and nickname.
                        if (StringUtils.isEmpty(dataBean.getIm_id())) {
                            ToastUtils.showShort(ProjectUtils.NO_IM_ID_TIPS);
                        } else {
                            ShowBottomSendMessageDialog.show(getActivity(), dataBean.getId(), dataBean.getMobile(), dataBean.getIm_id(),dataBean.getNickName());
                        }
                        break;
                    case R.id.item_customer_call_tel:
                        // An empty mobile number shows a toast instead of opening the dialer.
                        if (StringUtils.isEmpty(dataBean.getMobile())) {
                            ToastUtils.showShort("该用户未授权电话，无法联系");
                        } else {
                            DeviceUtils.openDial(mContext, dataBean.getMobile());
                        }
                        break;
                    case R.id.addFloolowUpBt:
                        AddFollowUpActivity.startAddFollowUpActivity(mContext, dataBean.getId());
                        break;
                    case R.id.item_customer_weixin_nicename:
                        // Copies the nickname and confirms with a toast.
                        ClipboardUtils.copyText(dataBean.getNickName());
                        ToastUtils.showShort("复制成功");
                        break;
                }
            }
        });
        // Re-reads the search box and reuses the current sort and fillter, so the next page
        // matches the list already shown; the false flag is what tells the presenter this is
        // paging rather than onRefresh's true.
        customerAdapter.setOnLoadMoreListener(() -> {
            keywords = inputTv.getText().toString();
            mPresenter.god(Message.obtain(CustomerFragment.this, new Object[]{sort, fillter, keywords}), false);
        }, mRecyclerView);

        // Every edit to the search text calls onRefresh, so the list reloads on each keystroke
        // without waiting for the search button.
        inputTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onRefresh();
            }
        });

        // Initial load once the listeners are in place, using the empty starting parameters.
        onRefresh();

    }

    @Override
    public CustomerPresenter obtainPresenter() {
        // Creating the adapter here guarantees it exists before the presenter that receives it is
        // constructed.
        customerAdapter = new CustomerAdapter(new ArrayList<>());
        return new CustomerPresenter(ArtUtils.obtainAppComponentFromContext(mContext), customerAdapter);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void hideLoading() {
        // Ends both the modal loading dialog and the swipe spinner; it is reached from the
        // presenter and from doFinally in both image chains.
        LoadingDialogUtils.dismissLoadDialog();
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
        // what 0 carries a God response in obj, while what 1 means the request failed.
        switch (message.what) {
            case 0:
                // Kept in a field because the filter button reads god.getFillter when it builds
                // its dialog.
                god = (God) message.obj;
                if (god != null) {
                    // Resets the empty view so that a retry view left by an earlier failure is
                    // replaced.
                    customerAdapter.setEmptyView(DataStatusViewUtils.getView(getActivity(), DataStatusViewUtils.DATA_EMPTY, "", null));
                    sortBeans.clear();
                    sortBeans.addAll(god.getSort());
                    // Tip and footer text are only overwritten when the server sends a non-empty
                    // value, so a blank field keeps the previous text.
                    if (!TextUtils.isEmpty(god.getCount_des())) {
                        textTips.setText(god.getCount_des());
                    }
                    if (!TextUtils.isEmpty(god.getBottom_des())) {
                        textBottomDes.setText(god.getBottom_des());
                    }
                    fillterIds.clear();
                    // Walks every filter group and keeps the values marked active with act equal
                    // to 1.
                    for (FillterBean fillterBean : god.getFillter()) {
                        for (FillterBean.ValueBean valueBean : fillterBean.getValue()) {
                            if (valueBean.getAct() == 1) {
                                fillterIds.add(valueBean.getValue());
                            }
                        }
                    }
                }
                break;
            case 1:
                // The error view's click calls onRefresh again with the unchanged sort, fillter
                // and search text.
                customerAdapter.setEmptyView(DataStatusViewUtils.getView(getActivity(), DataStatusViewUtils.SERVER_ERR, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerFragment.this.onRefresh();
                    }
                }));
                break;


        }
    }


    /**
     * 使用代理模式,初始化沉浸式
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {

        // viewBar reserves the status bar height; dark status text is requested, and ImmersionBar
        // applies the 0.2 alpha on devices where dark text is not supported.
        ImmersionBar.with(this).statusBarView(viewBar).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose, so the same CompositeDisposable can accept new subscriptions
        // if the cached view is shown again.
        mDisposables.clear();
        unbinder.unbind();
    }


    /**
     * fragment_customer_top_ll is bound here but has no case in the switch, so a click on it does
     * nothing.
     */
    @OnClick({R.id.paiCardLL, R.id.viewTime, R.id.viewScreen, R.id.searchBt, R.id.fragment_customer_top_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.paiCardLL:
                // Picks one image, allows the camera, and crops it to a square. The request code
                // must match the case in onActivityResult.
                PictureSelector.create(CustomerFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.viewScreen:
                // The filter dialog needs the last server response, so it cannot open before a
                // successful load.
                if (god == null || god.getFillter() == null) {
                    ToastUtils.showShort("数据出错");
                    return;
                }
                ShowFilterGodDialog showDialog = new ShowFilterGodDialog(showDialogChangeLL, getActivity(), god.getFillter());
                showDialog.showFilterGodDialog(viewScreen, new ShowFilterGodDialog.ChooseEndCallBack() {
                    @Override
                    public void chooseEndCallBack(List<? extends FillterBean> dataBeans) {
                        // Joins each active value followed by a comma: active values a and b give
                        // "a,b," as the new fillter, and no active value gives an empty string.
                        StringBuffer stringBuffer = new StringBuffer();

                        for (int i = 0; i < dataBeans.size(); i++) {
                            for (int j = 0; j < dataBeans.get(i).getValue().size(); j++) {
                                FillterBean.ValueBean valueBean = dataBeans.get(i).getValue().get(j);
                                if (valueBean.getAct() == 1) {
                                    stringBuffer.append(valueBean.getValue());
                                    stringBuffer.append(",");
                                }
                            }
                        }
                        // Replaces the previous filter entirely rather than merging with it, then
                        // reloads from the first page.
                        fillter = stringBuffer.toString();
                        onRefresh();
                    }
                });

                break;
            case R.id.searchBt:
                onRefresh();

                break;
            case R.id.viewTime:
                // Builds one dialog row per sort option, pre-checking the one the server marked
                // active.
                List<ShowListItemDialog.ShowListItemBean> items = new ArrayList<>();
                for (int i = 0; i < sortBeans.size(); i++) {
                    ShowListItemDialog.ShowListItemBean showListItemBean = new ShowListItemDialog.ShowListItemBean(sortBeans.get(i).getN());
                    if (sortBeans.get(i).getAct() == 1) {
                        showListItemBean.setCheck(true);
                    }
                    items.add(showListItemBean);
                }
                ShowListItemDialog showListItemDialog = new ShowListItemDialog(showDialogChangeLL, getActivity(), items);
                showListItemDialog.showDialog(viewTime, new ShowListItemDialog.ChooseEndCallBack() {
                    @Override
                    public void chooseEndCallBack(String choose) {
                        // Maps the chosen label back to its V value; with duplicate labels the
                        // last match wins, and with no match lik stays empty, so sort, the label
                        // text and the list are left unchanged.
                        String lik = "";
                        for (int i = 0; i < sortBeans.size(); i++) {
                            try {
                                if (choose.equals(sortBeans.get(i).getN())) {
                                    lik = sortBeans.get(i).getV();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (!StringUtils.isEmpty(lik)) {
                            sort = lik;
                            textSort.setText(choose);
                            onRefresh();
                        }
                        // Dismisses the dialog whether or not a sort was applied.
                        showListItemDialog.disDialog();

                    }
                });

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // Selection mode is single and crop is enabled, so the first entry's crop path
                    // is the only image to upload.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // 图片选择结果回调
                    upImageFile(selectList.get(0).getCutPath());

                }
                break;

        }
    }

    /**
     * 接受EventBust事件
     */
    @Subscribe
    public void receiveEvent(BaseEvent event) {
        //根据tag接收特定事件
        if ("REFRESH_CUSTOMER".equals(event.getAction())) {
            // Exceptions from onRefresh are printed instead of being passed back to the event bus.
            try {
                onRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新刷新拉取数据
     */
    @Override
    public void onRefresh() {
        // Refresh path: re-reads the search text and sends true so the presenter loads from the
        // first page.
        keywords = inputTv.getText().toString();
        mPresenter.god(Message.obtain(this, new Object[]{sort, fillter, keywords}), true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each lifecycle override below calls super first and then forwards the same call to the
        // immersion proxy.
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
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * 上传图片
     *
     * @param path
     */
    public void upImageFile(String path) {
        // Obtains CommonRepository from the application component instead of from the presenter.
        CommonRepository commonRepository = ArtUtils
                .obtainAppComponentFromContext(getContext())
                .repositoryManager()
                .createRepository(CommonRepository.class);
        // The file is built from the crop path passed in from onActivityResult.
        File file = new File(path);
        LogUtils.e("上传图片：" + path);
        // The request runs on the IO scheduler and retries using the counts from Constant; the
        // later subscribeOn main thread makes doOnSubscribe show the loader on the UI thread, and
        // results arrive on the UI thread.
        commonRepository.upImageFile(file)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())//隐藏进度条
                .subscribe(new ErrorHandleSubscriber<UploadImageFile>(ArtUtils.obtainAppComponentFromContext(getContext()).rxErrorHandler()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Overrides the subscriber's own onSubscribe so the subscription joins
                        // mDisposables and is cleared with the view.
                        mDisposables.add(d);
                    }


                    @Override
                    public void onNext(UploadImageFile uploadImageFile) {


                        // Only status 1 together with code 0 counts as success and passes the
                        // returned server path to godRead; status 1 with any other code shows a
                        // generic failure, and any other status shows the server's info text.
                        if (uploadImageFile.getStatus() == 1) {
                            if (uploadImageFile.getCode() == 0) {
                                ArtUtils.snackbarText("上传成功");
                                godRead(uploadImageFile.getPath());
                            } else {
                                ArtUtils.snackbarText("上传失败");
                            }
                        } else {
                            ArtUtils.snackbarText(uploadImageFile.getInfo());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                        // The shared rxErrorHandler handles the error first, then a fixed
                        // upload-failed message is shown.
                        super.onError(t);
                        showMessage("图片上传失败");
                    }
                });


    }

    /**
     * Asks the server to read the uploaded image and opens GodReadInfoEditActivity pre-filled with
     * whatever fields it recognises.
     */
    void godRead(String url) {
        Context context = getContext();
        // Throws at once if the fragment has no context, before any request is built.
        Objects.requireNonNull(context);
        // Same thread, retry and loading pattern as upImageFile, with the subscription added to
        // mDisposables.
        ArtUtils
                .obtainAppComponentFromContext(context)
                .repositoryManager()
                .createRepository(CommonRepository.class)
                .Godread(url)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())//隐藏进度条
                .subscribe(new ErrorHandleSubscriber<GodRead>(ArtUtils.obtainAppComponentFromContext(Objects.requireNonNull(getContext())).rxErrorHandler()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }


                    @Override
                    public void onNext(GodRead read) {
                        // Any status other than 1 shows the server's info and stops without
                        // parsing.
                        if (read.getStatus() != 1) {

                            ToastUtils.showShort(read.getInfo());
                            return;
                        }
                        try {
                            GodReadInfoEditBean editBean = new GodReadInfoEditBean();
                            // Becomes true as soon as one label matches, even if that field's
                            // value is empty.
                            boolean isHaveData = false;
                            for (int i = 0; i < read.getBusinessCardInfos().size(); i++) {

                                GodRead.BusinessCardInfosBean businessCardInfosBean = read.getBusinessCardInfos().get(i);
                                String nameStr = businessCardInfosBean.getName();
                                String valueStr = businessCardInfosBean.getValue();
                                // Values that isEmptyStr reports as empty are normalised to an
                                // empty string before they reach the bean.
                                if (StringPrintUtilsKt.isEmptyStr(valueStr)) {
                                    valueStr = "";
                                }
                                // Labels that match no case are skipped; a null label makes the
                                // string switch throw, which the catch below turns into a
                                // parse-failure toast.
                                switch (nameStr) {

                                    // 按字段名把识别结果填入对应的输入项
                                    case "姓名":
                                        editBean.setEditMemoName(valueStr);
                                        isHaveData = true;
                                        break;
                                    case "电话":
                                        editBean.setEditMemoPhone(valueStr);
                                        isHaveData = true;
                                        break;
                                    case "公司":
                                        editBean.setEditCompany(valueStr);
                                        isHaveData = true;
                                        break;
                                    case "地址":
                                        editBean.setEditAddress(valueStr);
                                        isHaveData = true;
                                        break;
                                    case "职位":
                                        editBean.setEditPosition(valueStr);
                                        isHaveData = true;
                                        break;
                                    case "邮箱":
                                        editBean.setEditMailbox(valueStr);
                                        isHaveData = true;
                                        break;
                                }
                            }
                            // The completion toast is shown first, then either the edit screen
                            // opens or a second toast says nothing matched.
                            ToastUtils.showShort("解析完成");
                            if (isHaveData) {
                                GodReadInfoEditActivity.Companion.startGodReadInfoEditActivity(mContext, editBean);
                            } else {
                                ToastUtils.showShort("解析图片结束没有获取到匹配项");
                            }
                        } catch (Exception e) {
                            // Any exception while reading the card list, such as a null list or
                            // name, ends in a failure toast and no screen is opened.
                            e.printStackTrace();
                            ToastUtils.showShort("解析图片失败");
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                        // As in upImageFile, the error handler runs first and a fixed failure
                        // message follows.
                        super.onError(t);
                        showMessage("图片解析失败");
                    }
                });


    }


}
