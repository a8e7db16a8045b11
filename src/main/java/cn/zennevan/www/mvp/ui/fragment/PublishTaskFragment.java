/*
 * Collects what a new task needs: the chosen receivers, optional promotion content, a target count
 * for each aim, and a schedule type picked from four tabs. It then submits them through the
 * presenter. initData asks the presenter for setup data. handleMessage with what 0 stores that
 * data and fills the content picker, the tab pager and the aim list; what 1 reports a successful
 * submit and resets the form. Choices made in other screens come back as sticky BaseEvents, which
 * updateEvent applies only after setup data exists. Every submit sends the same sixteen values in
 * one fixed order.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.ActivityFormindexResponse;
import cn.zennevan.www.app.net.response.Brochure_indexListResponse;
import cn.zennevan.www.app.net.response.VideoIndexResponse;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.app.view.NoScrollViewPager;
import cn.zennevan.www.event.noticeevent.PublishTaskScrollViewBottomEvent;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.model.entity.DynamicmaterialResponse;
import cn.zennevan.www.mvp.model.entity.GoodsGet;
import cn.zennevan.www.mvp.model.entity.GoodsIndex;
import cn.zennevan.www.mvp.model.entity.PosterAdget;
import cn.zennevan.www.mvp.model.entity.StaffHome;
import cn.zennevan.www.mvp.model.entity.TaskAddBefore;
import cn.zennevan.www.mvp.model.entity.TuoKeModel;
import cn.zennevan.www.mvp.presenter.PublishTaskPresenter;
import cn.zennevan.www.mvp.ui.activity.ArticleActivity;
import cn.zennevan.www.mvp.ui.activity.BrochureIndexListActivity;
import cn.zennevan.www.mvp.ui.activity.ChooseFormActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicMaterialActivity;
import cn.zennevan.www.mvp.ui.activity.GoodsListChooseActivity;
import cn.zennevan.www.mvp.ui.activity.PassengerPosterActivity;
import cn.zennevan.www.mvp.ui.activity.TaskReceiverActivity;
import cn.zennevan.www.mvp.ui.activity.TokerEventActivity;
import cn.zennevan.www.mvp.ui.activity.VideoIndexActivity;
import cn.zennevan.www.mvp.ui.adapter.TaskChooseAdapter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布任务
 */
public class PublishTaskFragment extends BaseFragment<PublishTaskPresenter> implements IView {

    /**
     * ButterKnife fills these view fields in initView. They can be used until onDestroyView
     * unbinds them, so code that runs later, such as EventBus callbacks, relies on the view still
     * being bound.
     */
    @BindView(R.id.imagePoster)
    ImageView imagePoster;
    @BindView(R.id.imageDynamic)
    ImageView imageDynamic;
    @BindView(R.id.imageVideo)
    ImageView imageVideo;
    @BindView(R.id.imageForm)
    ImageView imageForm;
    @BindView(R.id.imageTk)
    ImageView imageTk;
    @BindView(R.id.textTk)
    TextView textTk;
    @BindView(R.id.viewTk)
    View viewTk;
    @BindView(R.id.viewFormLL)
    LinearLayout viewFormLL;
    @BindView(R.id.imageArticle)
    ImageView imageArticle;
    @BindView(R.id.textArticleTitle)
    TextView textArticleTitle;
    @BindView(R.id.viewArticle)
    RelativeLayout viewArticle;
    @BindView(R.id.fragment_publish_task_scrollview)
    ScrollView fragment_publish_task_scrollview;
    @BindView(R.id.listTask)
    RecyclerView listTask;
    @BindView(R.id.imageIsContents)
    ImageView imageIsContents;
    @BindView(R.id.viewIsContents)
    RelativeLayout viewIsContents;
    @BindView(R.id.viewPublishContent)
    View viewPublishContent;
    @BindView(R.id.textPromotionContent)
    TextView textPromotionContent;
    @BindView(R.id.viewPromotionContent)
    LinearLayout viewPromotionContent;
    @BindView(R.id.textMoreTask)
    TextView textMoreTask;
    @BindView(R.id.viewVideo)
    LinearLayout viewVideo;
    @BindView(R.id.viewDynamic)
    LinearLayout viewDynamic;
    @BindView(R.id.editDetails)
    EditText editDetails;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imageGood)
    ImageView imageGood;
    @BindView(R.id.textGoodTitle)
    TextView textGoodTitle;
    @BindView(R.id.textGoodPrice)
    TextView textGoodPrice;
    @BindView(R.id.viewGood)
    RelativeLayout viewGood;
    @BindView(R.id.viewHeader)
    LinearLayout viewHeader;
    @BindView(R.id.viewReceiver)
    LinearLayout viewReceiver;

    /**
     * Row of schedule-type tabs and the pager that holds one child fragment per tab. Both are set
     * up only in initViewPager, after the setup data arrives.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.textAll)
    TextView textAll;
    @BindView(R.id.textDynamicTitle)
    TextView textDynamicTitle;
    @BindView(R.id.textVideoTitle)
    TextView textVideoTitle;
    @BindView(R.id.textFormTitle)
    TextView textFormTitle;


    /**
     * Handle returned by each ButterKnife.bind call in initView. onDestroyView releases it.
     */
    Unbinder unbinder;

    /**
     * Root view inflated once and reused when the fragment's view is rebuilt, so typed text and
     * visibility states carry over between rebuilds.
     */
    private View mInflate;
    /**
     * Latest BaseEvent delivered by EventBus. It is kept so that a selection arriving before the
     * setup data can still be applied when handleMessage receives that data.
     */
    BaseEvent receiveEvent;
    /**
     * Titles of the four schedule tabs. Its length also sets the pager's page count.
     */
    private String[] tabsItem = new String[4];
    /**
     * Picker for the kind of promotion content. It stays null until setup data has been received,
     * so clicking the content row does nothing before then.
     */
    private OptionsPickerView<String> optionsPickerView;
    /**
     * Date picker for the monthly schedule, built in initCustomMonthPicker.
     */
    private TimePickerView pvCustomMonth;
    /**
     * Receivers shown as avatars, at most five of them. The complete selection survives only as
     * the joined ids string. The adapter holds this same list, so it is changed in place and never
     * replaced.
     */
    private List<StaffHome.DataBean> receiverBeans = new ArrayList<>();
    /**
     * State of the "designate content" toggle. While it is true, a submit is refused until
     * content_id is non-empty.
     */
    private boolean isAppoint = false;
    private TaskChooseAdapter taskChooseAdapter;
    /**
     * Adapter for the aim rows. It shares aimsDesBeans and writes edited counts straight into its
     * beans.
     */
    private TaskTargetAdapter taskTargetAdapter;
    /**
     * Kind code of the promotion content. updateEvent takes it from the v value of an
     * adContentDesBeans entry and falls back to a literal code when that lookup throws.
     */
    private String content_type = "";
    /**
     * Id of the chosen promotion content, sent as is. An empty value means nothing was chosen.
     */
    private String content_id = "";
    /**
     * Schedule fields start as empty strings and are sent unchanged unless setData or a picker
     * fills them. is_tips alone starts at "0".
     */
    private String s_time = "";
    private String e_time = "";
    private String tips_time = "";
    private String is_tips = "0";
    /**
     * Value stored under the "urgent" key by setData.
     */
    private String urgent = "";
    /**
     * Both the weekly and the monthly picker overwrite days and hour before they submit.
     */
    private String days = "";
    private String hour = "";
    private String days2 = "";
    private String hour2 = "";
    /**
     * Comma-joined v values and counts of the shown aims. Both are rebuilt on every submit from
     * aimsDesBeans.
     */
    private String aims_type = "";
    private String aims_num = "";
    /**
     * One-based index of the selected schedule tab. Page 0 gives 1, matching the first tab being
     * selected when the tabs are built; page 2 gives 3.
     */
    private int task_type = 1;
    /**
     * Comma-joined ids of every chosen receiver. It stays null until receivers arrive, and
     * clearTask sets it to an empty string.
     */
    private String ids;
    /**
     * Task description, read from editDetails when the submit button is pressed.
     */
    private String content = "";
    /**
     * Setup data from the presenter. MyViewPagerAdapter.getItem reads it, so the pager must be
     * built only after this field is set.
     */
    private TaskAddBefore taskAddBefore;
    /**
     * Aims currently shown and submitted, backing taskTargetAdapter. allAims keeps the full list
     * so the hidden ones can be restored by "more".
     */
    private List<TaskAddBefore.AimsDesBean> aimsDesBeans = new ArrayList<>();
    private List<TaskAddBefore.AimsDesBean> allAims = new ArrayList<>();
    /**
     * Content kinds, in the order of the picker rows. updateEvent looks up fixed indexes 0 to 6 in
     * this list to find each kind's code.
     */
    private List<TaskAddBefore.AdContentDesBean> adContentDesBeans = new ArrayList<>();
    /**
     * Index into adContentDesBeans of the content kind last chosen, either by the picker or by an
     * updateEvent branch.
     */
    private int options = 0;
    /**
     * Tuoke activity passed in through the arguments. When it is non-null, initData fills it in as
     * the promotion content.
     */
    private TuoKeModel.Result.ListBean listBean;
    /**
     * The receiver-row decoration currently attached. It is kept so it can be removed before a new
     * one is added; otherwise offsets would stack with each receiver update.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * 创建实例，可带入拓客活动作为推广内容
     */
    public static PublishTaskFragment newInstance(TuoKeModel.Result.ListBean listBean) {
        // listBean may be null. It is stored as a Serializable under "TuoKeModel", the same key
        // onCreate reads.
        PublishTaskFragment fragment = new PublishTaskFragment();
        Bundle args = new Bundle();
        args.putSerializable("TuoKeModel", listBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with a constructor instead of
        // newInstance. listBean then stays null and no content is preset.
        if (null != getArguments()) {
            listBean = (TuoKeModel.Result.ListBean) getArguments().getSerializable("TuoKeModel");
        }
    }

    /**
     * The layout is inflated only the first time and the cached view is returned afterwards.
     * Binding is repeated on every call, because onDestroyView released the previous binding.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mInflate)
            mInflate = inflater.inflate(R.layout.fragment_publish_task, container, false);
        // A reused view can still be attached to its old container. Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (null != parent) {
            parent.removeView(mInflate);
        }
        unbinder = ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    /**
     * Setup data is requested first; its reply comes back through handleMessage with what 0. Both
     * lists and both time pickers are built right away, and the content picker and pager wait for
     * that reply.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.addBefore(Message.obtain(this, new Object[]{}));
        // Receivers are shown as a single horizontal row of avatars.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerViewUtils.configRecyclerView(mRecyclerView, mLinearLayoutManager);
        // The adapter keeps a reference to receiverBeans, so changes to that list show only after
        // notifyDataSetChanged.
        taskChooseAdapter = new TaskChooseAdapter(R.layout.item_choose_header, receiverBeans);
        mRecyclerView.setAdapter(taskChooseAdapter);
        taskTargetAdapter = new TaskTargetAdapter(R.layout.item_task_target, aimsDesBeans);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        listTask.setLayoutManager(manager);
        listTask.setAdapter(taskTargetAdapter);
        // The time pickers depend only on mContext, so they can be built before any server data
        // exists.
        initWeeklyOptionsPicker();
        initCustomMonthPicker();

        //带入拓客活动时，预先填充推广内容
        if (null != listBean) {
            // Preset from the arguments. A literal code is used because adContentDesBeans is still
            // empty at this point. isAppoint stays false, so the toggle's first tap turns it on
            // and keeps these content views visible.
            viewPublishContent.setVisibility(View.VISIBLE);
            textPromotionContent.setText("拓客活动");
            viewPromotionContent.setVisibility(View.VISIBLE);
            viewTk.setVisibility(View.VISIBLE);
            imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
            textMoreTask.setVisibility(View.GONE);
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(listBean.getImg()).isCenterCrop(true)
                    .placeholder(R.drawable.image_empty00)
                    .imageView(imageTk).build());
            textTk.setText(listBean.getTitle());
            content_type = "8";
            content_id = listBean.getId();
        }
    }

    /**
     * 初始化 task presenter
     */
    @Override
    public PublishTaskPresenter obtainPresenter() {
        // Presenter built from the app component taken from mContext. The base fragment stores the
        // result in mPresenter.
        return new PublishTaskPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    /**
     * 接收传递过来的时间参数
     */
    @Override
    public void setData(Object map) {
        // The map must be a HashMap with String keys and String values; any other value type fails
        // the casts with ClassCastException. A null map changes nothing, unknown keys are ignored,
        // and keys that are missing keep their earlier values, so partial maps merge into the
        // current schedule.
        HashMap hashMap = (HashMap) map;
        if (null != hashMap) {
            for (String key : (Set<String>) hashMap.keySet()) {
                if ("s_time".equals(key)) {
                    s_time = (String) hashMap.get(key);
                } else if ("e_time".equals(key)) {
                    e_time = (String) hashMap.get(key);
                } else if ("tips_time".equals(key)) {
                    tips_time = (String) hashMap.get(key);
                } else if ("is_tips".equals(key)) {
                    is_tips = (String) hashMap.get(key);
                } else if ("urgent".equals(key)) {
                    urgent = (String) hashMap.get(key);
                    // Logs the incoming urgent value.
                    LogUtils.e(hashMap.get(key));
                } else if ("days".equals(key)) {
                    days = (String) hashMap.get(key);
                } else if ("hour".equals(key)) {
                    hour = (String) hashMap.get(key);
                } else if ("days2".equals(key)) {
                    days2 = (String) hashMap.get(key);
                } else if ("hour2".equals(key)) {
                    hour2 = (String) hashMap.get(key);
                }
            }
        }

    }

    /**
     * 这个是开启。加载条
     */
    @Override
    public void showLoading() {
        // Shows the shared loading dialog with an empty message.
        LoadingDialog.getInstance().setDialog(mContext, "");
    }

    /**
     * 这个是取消加载条
     */
    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismissDialog();

    }

    /**
     * 这个是提示
     */
    @Override
    public void showMessage(@NonNull String message) {
        // Preconditions.checkNotNull throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * 这个是接受信息
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(@NonNull Message message) {
        // what 0 carries the setup data for a new task. what 1 signals that the task was
        // submitted; any other code is ignored.
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // A null payload leaves all earlier lists, pickers and pages untouched.
                taskAddBefore = (TaskAddBefore) message.obj;
                if (taskAddBefore == null) {
                    return;
                }
                // The content list must be filled before initCustomOptionPicker, because the
                // picker rows are built from it.
                adContentDesBeans.clear();
                adContentDesBeans.addAll(taskAddBefore.getAdContentDes());
                initCustomOptionPicker();
                // This runs after taskAddBefore is assigned, since each page is created from its
                // fields.
                initViewPager();
                // Only aims with is_show equal to 1 are listed at first. The rest stay in allAims
                // until "more" is tapped.
                aimsDesBeans.clear();
                allAims.clear();
                allAims.addAll(taskAddBefore.getAimsDes());
                for (TaskAddBefore.AimsDesBean bean :
                        allAims) {
                    if (bean.getIs_show() == 1) {
                        aimsDesBeans.add(bean);
                    }
                }
                taskTargetAdapter.notifyDataSetChanged();
                // Applies a selection that arrived before the setup data. updateEvent needs
                // adContentDesBeans filled to map a content kind to its code.
                if (receiveEvent != null) {
                    updateEvent(receiveEvent);
                }
                break;
            case 1:
                //发布成功
                ToastUtils.showShort("发布成功");
                //发布任务成功后清空该页面的数据
                clearTask();
                // Other screens react to these action strings: one to switch to the user's own
                // tasks, one to refresh that list.
                EventBus.getDefault().post(new BaseEvent("PublishTasksActivity_CHOOSE_MY_TASK", null));
                EventBus.getDefault().post(new BaseEvent("MyReleaseFragment_CHOOSE_MY_TASK_refresh", null));
                break;
            default:
                break;
        }
    }

    /**
     * 发布任务成功后清空该页面的数据
     */
    void clearTask() {
        //发布成功后初始化数据
        content_id = "";
        // Receivers, text, the toggle and the content previews are reset here. content_type, the
        // schedule fields, task_type and the aim counts keep their values, so the next submit
        // reuses them unless they are changed.
        isAppoint = false;
        editDetails.setText("");
        ids = "";
        receiverBeans.clear();
        // Needed because receiverBeans was cleared in place while the adapter still refers to it.
        taskChooseAdapter.notifyDataSetChanged();
        textAll.setVisibility(View.GONE);
        viewHeader.setVisibility(View.GONE);
        viewReceiver.setVisibility(View.VISIBLE);
        viewPublishContent.setVisibility(View.GONE);
        viewPromotionContent.setVisibility(View.GONE);
        // article_image00 is the toggle-off icon and publish_tasks_image01 the toggle-on icon
        // throughout this file.
        imageIsContents.setImageResource(R.drawable.article_image00);
        textMoreTask.setVisibility(View.VISIBLE);
        imagePoster.setVisibility(View.GONE);
        viewDynamic.setVisibility(View.GONE);
        viewVideo.setVisibility(View.GONE);
        viewGood.setVisibility(View.GONE);
        viewFormLL.setVisibility(View.GONE);
        viewArticle.setVisibility(View.GONE);
        textPromotionContent.setText("选择推广内容");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to BaseFragment, which in turn calls initView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is released; mInflate is kept so initView can reuse it.
        unbinder.unbind();
    }

    @OnClick({R.id.imageReceiver, R.id.textMoreTask, R.id.viewIsContents, R.id.viewPublishContent, R.id.replay, R.id.viewArticle,
            R.id.imageGood, R.id.viewGood, R.id.viewDynamic})
    public void onViewClicked(View view) {
        // The keyboard is hidden before every action, including the ones that open other screens.
        KeyboardUtils.hideSoftInput(view);
        switch (view.getId()) {
            case R.id.imageReceiver:
                //接收人员
                TaskReceiverActivity.startTaskReceiverActivity(mContext);
                // The chosen receivers come back later through onMessageEvent with the action
                // "receiverBeans".
                break;
            case R.id.viewIsContents:
                // Turning the toggle on also resets the shown aims to the is_show subset. Turning
                // it off only hides the content views; content_id and content_type keep their
                // values and are still sent.
                isAppoint = !isAppoint;
                if (isAppoint) {
                    viewPublishContent.setVisibility(View.VISIBLE);
                    viewPromotionContent.setVisibility(View.VISIBLE);
                    imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
                    textMoreTask.setVisibility(View.GONE);
                    aimsDesBeans.clear();
                    for (TaskAddBefore.AimsDesBean bean :
                            allAims) {
                        if (bean.getIs_show() == 1) {
                            aimsDesBeans.add(bean);
                        }
                    }
                    taskTargetAdapter.notifyDataSetChanged();
                } else {
                    viewPublishContent.setVisibility(View.GONE);
                    viewPromotionContent.setVisibility(View.GONE);
                    imageIsContents.setImageResource(R.drawable.article_image00);
                    textMoreTask.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.viewPublishContent:
                //指定内容和选择推广内容
                if (optionsPickerView != null) {
                    // The picker is null until the setup data has arrived.
                    optionsPickerView.show();
                }
                break;
            case R.id.textMoreTask:
                // Shows every aim, including those with is_show other than 1, and hides the "more"
                // link.
                aimsDesBeans.clear();
                aimsDesBeans.addAll(allAims);
                taskTargetAdapter.notifyDataSetChanged();
                textMoreTask.setVisibility(View.GONE);
                break;
            case R.id.replay:
                //提交任务
                content = editDetails.getText().toString();
                // Joins the shown aims in list order. For example, two aims with v values x and y
                // and counts 3 and 0 give aims_type "x,y" and aims_num "3,0"; an empty list gives
                // two empty strings.
                StringBuilder aimTypes = new StringBuilder();
                StringBuilder aimNums = new StringBuilder();
                for (int i = 0; i < aimsDesBeans.size(); i++) {
                    if (i == aimsDesBeans.size() - 1) {
                        aimTypes.append(aimsDesBeans.get(i).getV());
                        aimNums.append(aimsDesBeans.get(i).getNum());
                    } else {
                        aimTypes.append(aimsDesBeans.get(i).getV());
                        aimTypes.append(",");
                        aimNums.append(aimsDesBeans.get(i).getNum());
                        aimNums.append(",");
                    }
                }

                aims_type = aimTypes.toString();
                aims_num = aimNums.toString();

                // The content check applies only while the toggle is on. With the toggle off, the
                // submit goes ahead with whatever content_id holds.
                if (isAppoint) {
                    if (StringUtils.isEmpty(content_id)) {
                        ToastUtils.showShort("请先指定内容再发布");
                        return;
                    }
                }
                // Sixteen values in a fixed order. Both picker callbacks send the same array, so
                // any change to the order or length has to be made in all three places.
                mPresenter.taskAddSubmit(Message.obtain(this, new Object[]{ids, content, content_type, content_id, aims_type, aims_num,
                        task_type, s_time, e_time, tips_time, is_tips, days, hour, days2, hour2, urgent}));

                break;
            default:
                break;
        }
    }

    /**
     * 初始化配置ViewPager
     */
    private void initViewPager() {
        // These four titles map in order to pages 0 to 3 and so to task_type values 1 to 4.
        tabsItem[0] = "紧急";
        tabsItem[1] = "单次";
        tabsItem[2] = "每周";
        tabsItem[3] = "每月";
        // The child fragment manager ties the pages to this fragment's lifecycle.
        mViewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager adds default tabs, which are then removed and replaced with
        // custom-view tabs. The listeners it installed remain and link tabs to pages by position.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabsItem.length; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.publish_tasks_type_tabs, null);
            TextView titleView = view.findViewById(R.id.titleView);
            titleView.setText(tabsItem[i]);
            if (i == 0) {
                // Only the first tab is added as selected, matching page 0 and the starting
                // task_type of 1.
                tabLayout.addTab(tabLayout.newTab().setCustomView(view), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setCustomView(view), false);
            }
        }
        // A new listener is added every time the setup data arrives. Each of them sets the same
        // task_type from the position.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                task_type = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rows of aims, each with an editable count and minus and plus buttons. Every edit is written
     * into the row's bean, and the submit reads those counts.
     */
    class TaskTargetAdapter extends BaseQuickAdapter<TaskAddBefore.AimsDesBean, BaseViewHolder> {

        public TaskTargetAdapter(int layoutResId, @Nullable List<TaskAddBefore.AimsDesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TaskAddBefore.AimsDesBean item) {
            // The row position is captured at bind time, and the click handlers use it to index
            // aimsDesBeans.
            int adapterPosition = helper.getAdapterPosition();
            EditText editText = helper.getView(R.id.editText);
            // A recycled EditText still carries the watcher of its previous row in its tag.
            // Removing that watcher stops it from writing into the wrong bean.
            Object oldWatcher = editText.getTag(R.id.editText);
            if (oldWatcher instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) oldWatcher);
            }

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    CharSequence text = s;
                    // An empty field is stored as "0", so a cleared box counts as zero rather than
                    // an empty string.
                    if (TextUtils.isEmpty(s)) {
                        text = "0";
                    }
                    try {
                        item.setNum(text.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        item.setNum("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // The watcher is attached before setText at the next steps, so setting the text runs
            // it once and writes the bean's own count back to it unchanged.
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.editText, watcher);
            helper.setText(R.id.titleView, item.getN());
            helper.setText(R.id.editText, String.valueOf(item.getNum()));
            // Integer.parseInt needs num to hold integer text. The count never goes below zero:
            // "2" becomes "1", while "0" stays "0" and only triggers a rebind.
            helper.setOnClickListener(R.id.imageReduce, v -> {
                int num = Integer.parseInt(item.getNum());
                if (num > 0) {
                    num = num - 1;
                    item.setNum("" + num);
                    aimsDesBeans.get(adapterPosition).setNum("" + num);
                }
                // Rebinding every row redraws each EditText, and the watcher swap above runs each
                // time.
                notifyDataSetChanged();
            });
            // There is no upper bound here: "2" becomes "3".
            helper.setOnClickListener(R.id.imageAdd, v -> {
                int num = Integer.parseInt(item.getNum());
                num = num + 1;
                item.setNum("" + num);
                aimsDesBeans.get(adapterPosition).setNum("" + num);
                notifyDataSetChanged();
            });
        }
    }

    /**
     * The rows come from the n values of adContentDesBeans. Choosing a row opens the matching
     * chooser screen by its jump key, and that screen's result returns as a BaseEvent handled by
     * updateEvent. Failures while building are caught, which can leave optionsPickerView null or
     * without rows.
     */
    private void initCustomOptionPicker() {
        try {
            OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
                // 返回的分别是三个级别的选中位置
                options = options1;
                // The index chosen in the first wheel selects an entry, and its jump string
                // decides which screen opens. A jump string not listed here does nothing.
                switch (adContentDesBeans.get(options).getJump()) {
                    case "item_adget":
                        // Opens the dynamic-material list in choose mode.
                        DynamicMaterialActivity.startDynamicActivity(mContext, true, "");
                        break;
                    case "poster_adget":
                        PassengerPosterActivity.startPassengerPosterActivity(mContext);
                        break;
                    case "form_adget":
                        Intent intentForm = new Intent(getActivity(), ChooseFormActivity.class);
                        mContext.startActivity(intentForm);
                        break;
                    case "video_adget":
                        Intent intent = new Intent(getActivity(), VideoIndexActivity.class);
                        // Extras tell the video list to open in choose mode.
                        intent.putExtra("VideoIndexActivity_KEY_ISCHOOSE", true);
                        intent.putExtra("VideoIndexActivity_KEY_item_id", "1");
                        startActivity(intent);
                        break;
                    case "activity_adget":
                        Intent intent2 = new Intent(getActivity(), TokerEventActivity.class);
                        // Opens the tuoke event list in choose mode.
                        intent2.putExtra("IS_CHOOSE", true);
                        mContext.startActivity(intent2);
                        break;
                    case "aritcle_adget":
                        ArticleActivity.startChooseArticleActivity(mContext, true);
                        break;
                    case "goods_adget":
                        GoodsListChooseActivity.startGoodsListActivity(mContext, false);
                        break;
                    case "brochure_adget":
                        // Opens the brochure list with mode value 1.
                        BrochureIndexListActivity.Companion.starBrochureIndexListActivity(mContext, 1);
                        break;
                    default:
                        break;
                }
            }).setTitleText("选择推广内容").setContentTextSize(20).setTitleSize(15)
                    .setSubCalSize(13).setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond));
            // setSelectOptions(0, 0, 0) starts the picker on the first content kind each time it
            // is built.
            optionsPickerView = optionsPickerBuilder.setSelectOptions(0, 0, 0).setBgColor(Color.WHITE)
                    .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white)).setTitleColor(ContextCompat.getColor(mContext, R.color.textFour)).setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven)).setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))
                    .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst)).setTextColorOut(ContextCompat.getColor(mContext, R.color.textFour)).isRestoreItem(true).isCenterLabel(false).setOutSideColor(0x66000000).build();
            List<String> optionsItems = new ArrayList<>();
            for (int i = 0; i < adContentDesBeans.size(); i++) {
                optionsItems.add(adContentDesBeans.get(i).getN());
            }
            // A single-level picker: only the first wheel gets items.
            optionsPickerView.setPicker(optionsItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚动到底部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(PublishTaskScrollViewBottomEvent receiveEvent) {
        // Scrolls the form to its bottom; any exception is caught and only printed.
        try {
            fragment_publish_task_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BaseEvent receiveEvent) {
        // Removes the sticky event by type and then by instance, so later subscribers do not
        // receive the same selection again.
        try {
            BaseEvent model = EventBus.getDefault().removeStickyEvent(BaseEvent.class);// 根据传递的 Class 类型移除对应类型的 sticky event
            if (model != null)
                EventBus.getDefault().removeStickyEvent(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the latest event is kept. If several arrive before the setup data, only the last
        // one is applied.
        this.receiveEvent = receiveEvent;
        // Without setup data, the event waits for handleMessage with what 0.
        if (taskAddBefore != null) {
            LogUtils.e("接收任务");
            updateEvent(this.receiveEvent);
        }
    }

    /**
     * Checks the action against each known string in turn. The receivers branch fills ids and the
     * avatar row; every other branch sets content_type and content_id and shows a single preview
     * card. Actions that match no branch change nothing.
     */
    public void updateEvent(BaseEvent receiveEvent) {
        if ("receiverBeans".equals(receiveEvent.getAction())) {
            LogUtils.e("接收到数据RECEIVERBEANS");
            // A null list leaves the receivers unchanged. An empty list sets ids to an empty
            // string and shows the receiver prompt again.
            List<StaffHome.DataBean> receiverBeanList = (List<StaffHome.DataBean>) receiveEvent.getData();
            if (null != receiverBeanList) {
                receiverBeans.clear();
                StringBuilder stringBuilder = new StringBuilder();
                // Ids are joined in list order: three receivers with ids 4, 9 and 12 give
                // "4,9,12".
                for (int i = 0; i < receiverBeanList.size(); i++) {
                    if (i == receiverBeanList.size() - 1) {
                        stringBuilder.append(receiverBeanList.get(i).getId());
                    } else {
                        stringBuilder.append(receiverBeanList.get(i).getId());
                        stringBuilder.append(",");
                    }
                }
                ids = stringBuilder.toString().trim();
                if (receiverBeanList.size() > 0) {
                    //多于5个时，只显示5个
                    if (receiverBeanList.size() > 5) {
                        // With seven receivers, the first five are shown and textAll reads " ...
                        // 共7人", while ids still holds all seven.
                        for (int j = 0; j < 5; j++) {
                            receiverBeans.add(receiverBeanList.get(j));
                        }
                        textAll.setVisibility(View.VISIBLE);
                        textAll.setText(" ... 共" + receiverBeanList.size() + "人");
                    } else {
                        receiverBeans.addAll(receiverBeanList);
                        textAll.setVisibility(View.GONE);
                    }
                    if (itemDecoration != null) {
                        mRecyclerView.removeItemDecoration(itemDecoration);
                    }
                    // Every avatar except the last gets a right offset of -20 pixels, so
                    // neighbouring avatars overlap by that amount.
                    itemDecoration = new RecyclerView.ItemDecoration() {

                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            if (parent.getChildLayoutPosition(view) != receiverBeans.size() - 1) {
                                outRect.right = -20;
                            }
                        }
                    };
                    mRecyclerView.addItemDecoration(itemDecoration);
                    // Redraws the avatars and swaps the prompt for the avatar row.
                    taskChooseAdapter.notifyDataSetChanged();
                    viewReceiver.setVisibility(View.GONE);
                    viewHeader.setVisibility(View.VISIBLE);
                } else {
                    viewReceiver.setVisibility(View.VISIBLE);
                    viewHeader.setVisibility(View.GONE);
                }
            }
        }
        if ("POST_TK_TASK".equals(receiveEvent.getAction())) {
            // Payloads for this action are cast to TuoKeModel.Result.ListBean; a payload of
            // another type throws ClassCastException.
            TuoKeModel.Result.ListBean channelHome = (TuoKeModel.Result.ListBean) receiveEvent.getData();
            if (channelHome != null) {
                LogUtils.e("ARTICLEDATA");
                viewPublishContent.setVisibility(View.VISIBLE);
                viewPromotionContent.setVisibility(View.VISIBLE);
                imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
                textMoreTask.setVisibility(View.GONE);
                // Picking content resets the aim list to the is_show subset, as turning the toggle
                // on does.
                aimsDesBeans.clear();
                for (TaskAddBefore.AimsDesBean bean :
                        allAims) {
                    if (bean.getIs_show() == 1) {
                        aimsDesBeans.add(bean);
                    }
                }
                taskTargetAdapter.notifyDataSetChanged();
                try {
                    // Tuoke content is expected at index 6. If the list is shorter, the exception
                    // is caught and content_type keeps its previous value.
                    options = 6;
                    content_type = adContentDesBeans.get(options).getV();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textPromotionContent.setText("拓客活动");
                content_id = channelHome.getId();
                viewPromotionContent.setVisibility(View.VISIBLE);
                textMoreTask.setVisibility(View.GONE);
                imagePoster.setVisibility(View.GONE);
                viewDynamic.setVisibility(View.GONE);
                viewVideo.setVisibility(View.GONE);
                viewGood.setVisibility(View.GONE);
                viewFormLL.setVisibility(View.GONE);
                viewTk.setVisibility(View.VISIBLE);
                viewArticle.setVisibility(View.GONE);
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(channelHome.getImg()).isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00).imageView(imageTk).build());
                textTk.setText(channelHome.getTitle());
            }
        }
        if ("ArticleData".equals(receiveEvent.getAction())) {
            AdGet.DataBean channelHome = (AdGet.DataBean) receiveEvent.getData();
            if (channelHome != null) {
                LogUtils.e("ARTICLEDATA");
                viewPublishContent.setVisibility(View.VISIBLE);
                viewPromotionContent.setVisibility(View.VISIBLE);
                imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
                textMoreTask.setVisibility(View.GONE);
                aimsDesBeans.clear();
                for (TaskAddBefore.AimsDesBean bean :
                        allAims) {
                    if (bean.getIs_show() == 1) {
                        aimsDesBeans.add(bean);
                    }
                }
                taskTargetAdapter.notifyDataSetChanged();
                try {
                    // The literal code stays only if the list lookup throws; otherwise the v value
                    // of entry 0 replaces it.
                    options = 0;
                    content_type = "1";
                    content_type = adContentDesBeans.get(options).getV();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textPromotionContent.setText("获客文章");
                content_id = channelHome.getId();
                viewPromotionContent.setVisibility(View.VISIBLE);
                textMoreTask.setVisibility(View.GONE);
                imagePoster.setVisibility(View.GONE);
                viewDynamic.setVisibility(View.GONE);
                viewVideo.setVisibility(View.GONE);
                viewGood.setVisibility(View.GONE);
                viewFormLL.setVisibility(View.GONE);
                viewTk.setVisibility(View.GONE);
                viewArticle.setVisibility(View.VISIBLE);
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(channelHome.getImg()).isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00).imageView(imageArticle).build());
                textArticleTitle.setText(channelHome.getTitle());
            }
        }
        if ("GoodsGet".equals(receiveEvent.getAction())) {
            // Accepts two goods payload types. A GoodsGet.DataBean is copied into a
            // GoodsIndex.DataBean, with its id turned into text. Any other payload leaves an empty
            // bean, and because channelHome is never null, the rest of the branch always runs.
            GoodsIndex.DataBean channelHome = new GoodsIndex.DataBean();
            if (receiveEvent.getData() instanceof GoodsIndex.DataBean) {
                channelHome = (GoodsIndex.DataBean) receiveEvent.getData();
            } else if (receiveEvent.getData() instanceof GoodsGet.DataBean) {
                GoodsGet.DataBean dataBean = (GoodsGet.DataBean) receiveEvent.getData();
                channelHome.setId(dataBean.getId() + "");
                channelHome.setImg(dataBean.getImg());
                channelHome.setTitle(dataBean.getTitle());
                channelHome.setPrice(dataBean.getPrice());
            }
            if (channelHome != null) {
                viewPublishContent.setVisibility(View.VISIBLE);
                imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
                try {
                    // Goods are expected at index 2 of adContentDesBeans.
                    options = 2;
                    content_type = "3";
                    content_type = adContentDesBeans.get(options).getV();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                content_id = channelHome.getId() + "";
                textPromotionContent.setText("商品");
                viewPromotionContent.setVisibility(View.VISIBLE);
                textMoreTask.setVisibility(View.GONE);
                viewArticle.setVisibility(View.GONE);
                imagePoster.setVisibility(View.GONE);
                viewDynamic.setVisibility(View.GONE);
                viewVideo.setVisibility(View.GONE);
                viewFormLL.setVisibility(View.GONE);
                viewTk.setVisibility(View.GONE);
                viewGood.setVisibility(View.VISIBLE);
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(channelHome.getImg()).isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00).imageView(imageGood).build());
                textGoodTitle.setText(channelHome.getTitle());
                textGoodPrice.setText(channelHome.getPrice());
            }
        }
        if ("PosterAdget".equals(receiveEvent.getAction())) {
            // The content row and the toggle-on icon are set even when the payload is null.
            viewPublishContent.setVisibility(View.VISIBLE);
            imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
            PosterAdget.DataBean channelHome = (PosterAdget.DataBean) receiveEvent.getData();
            if (channelHome != null) {
                try {
                    // Posters are expected at index 1 of adContentDesBeans.
                    options = 1;
                    content_type = "2";
                    content_type = adContentDesBeans.get(options).getV();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                content_id = channelHome.getId();
                textPromotionContent.setText("获客海报");
                viewPromotionContent.setVisibility(View.VISIBLE);
                textMoreTask.setVisibility(View.GONE);
                viewArticle.setVisibility(View.GONE);
                viewGood.setVisibility(View.GONE);
                viewDynamic.setVisibility(View.GONE);
                viewVideo.setVisibility(View.GONE);
                viewFormLL.setVisibility(View.GONE);
                viewTk.setVisibility(View.GONE);
                imagePoster.setVisibility(View.VISIBLE);
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(channelHome.getImg()).isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00).imageView(imagePoster).build());
            }
        }
        if ("POST_DYNAMIC_TASK".equals(receiveEvent.getAction())) {
            viewPublishContent.setVisibility(View.VISIBLE);
            imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
            DynamicmaterialResponse.DataBean.ListsBean channelHome = (DynamicmaterialResponse.DataBean.ListsBean) receiveEvent.getData();
            if (channelHome != null) {
                try {
                    // Dynamic material is expected at index 3 of adContentDesBeans.
                    options = 3;
                    content_type = "4";
                    content_type = adContentDesBeans.get(options).getV();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                content_id = channelHome.getId() + "";
                textPromotionContent.setText("动态素材");
                viewPromotionContent.setVisibility(View.VISIBLE);
                textMoreTask.setVisibility(View.GONE);
                viewArticle.setVisibility(View.GONE);
                viewGood.setVisibility(View.GONE);
                viewVideo.setVisibility(View.GONE);
                viewFormLL.setVisibility(View.GONE);
                viewDynamic.setVisibility(View.VISIBLE);
                imageDynamic.setVisibility(View.VISIBLE);
                viewTk.setVisibility(View.GONE);
                imagePoster.setVisibility(View.GONE);
                // printNoNull keeps a null title from reaching the TextView.
                textDynamicTitle.setText(StringPrintUtilsKt.printNoNull(channelHome.getTitle()));
                // The placeholder is set first, so it remains if the first picture cannot be
                // loaded. For example, an empty pic list throws, and the exception is caught.
                imageDynamic.setImageResource(R.drawable.image_empty00);
                try {
                    ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url((String) channelHome.getPic().get(0)).isCenterCrop(true)
                            .placeholder(R.drawable.image_empty00).imageView(imageDynamic).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if ("POST_VIDEO_TASK".equals(receiveEvent.getAction())) {
            viewPublishContent.setVisibility(View.VISIBLE);
            imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
            VideoIndexResponse.DataBean.ListBean channelHome = (VideoIndexResponse.DataBean.ListBean) receiveEvent.getData();
            if (channelHome != null) {
                try {
                    // Videos are expected at index 4 of adContentDesBeans.
                    options = 4;
                    content_type = "5";
                    content_type = adContentDesBeans.get(options).getV();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                content_id = channelHome.getId() + "";
                textPromotionContent.setText("视频");
                viewPromotionContent.setVisibility(View.VISIBLE);
                textMoreTask.setVisibility(View.GONE);
                viewArticle.setVisibility(View.GONE);
                viewGood.setVisibility(View.GONE);
                viewVideo.setVisibility(View.VISIBLE);
                viewFormLL.setVisibility(View.GONE);
                viewDynamic.setVisibility(View.GONE);
                imageDynamic.setVisibility(View.GONE);
                imagePoster.setVisibility(View.GONE);
                viewTk.setVisibility(View.GONE);
                textVideoTitle.setText(StringPrintUtilsKt.printNoNull(channelHome.getTitle()));
                imageDynamic.setImageResource(R.drawable.image_empty00);
                try {
                    // The cover comes from getPic().getUrl(); a null pic throws, which is caught,
                    // leaving the placeholder in imageVideo.
                    ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(channelHome.getPic().getUrl()).isCenterCrop(true)
                            .placeholder(R.drawable.image_empty00).imageView(imageVideo).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if ("POST_FORM_TASK".equals(receiveEvent.getAction())) {
            viewPublishContent.setVisibility(View.VISIBLE);
            imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
            ActivityFormindexResponse.DataBean channelHome = (ActivityFormindexResponse.DataBean) receiveEvent.getData();
            if (channelHome != null) {
                try {
                    // Forms are expected at index 5 of adContentDesBeans.
                    options = 5;
                    content_type = "6";
                    content_type = adContentDesBeans.get(options).getV();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                content_id = channelHome.getId() + "";
                textPromotionContent.setText("表单");
                viewPromotionContent.setVisibility(View.VISIBLE);
                textMoreTask.setVisibility(View.GONE);
                viewArticle.setVisibility(View.GONE);
                viewGood.setVisibility(View.GONE);
                viewVideo.setVisibility(View.GONE);
                viewFormLL.setVisibility(View.VISIBLE);
                viewDynamic.setVisibility(View.GONE);
                imageDynamic.setVisibility(View.GONE);
                imagePoster.setVisibility(View.GONE);
                viewTk.setVisibility(View.GONE);
                textVideoTitle.setText(StringPrintUtilsKt.printNoNull(channelHome.getTitle()));
                imageDynamic.setImageResource(R.drawable.image_empty00);
                try {
                    // The form card shows the form's back_img and its title.
                    ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(channelHome.getBack_img()).isCenterCrop(true)
                            .placeholder(R.drawable.image_empty00).imageView(imageForm).build());
                    textFormTitle.setText(StringPrintUtilsKt.printNoNull(channelHome.getTitle()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if ("brochure".equals(receiveEvent.getAction())) {
            viewPublishContent.setVisibility(View.VISIBLE);
            imageIsContents.setImageResource(R.drawable.publish_tasks_image01);
            Brochure_indexListResponse.DataBean channelHome = (Brochure_indexListResponse.DataBean) receiveEvent.getData();
            if (channelHome != null) {
                try {
                    content_type = "7";
                    content_type = adContentDesBeans.get(options).getV();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The id comes from brochure_id instead of getId.
                content_id = channelHome.getBrochure_id();
                textPromotionContent.setText("宣传册");
                // The brochure preview reuses the video card: viewVideo, textVideoTitle and
                // imageVideo.
                viewVideo.setVisibility(View.VISIBLE);
                viewPromotionContent.setVisibility(View.VISIBLE);
                textMoreTask.setVisibility(View.GONE);
                viewArticle.setVisibility(View.GONE);
                viewGood.setVisibility(View.GONE);
                viewDynamic.setVisibility(View.GONE);
                viewFormLL.setVisibility(View.GONE);
                imagePoster.setVisibility(View.GONE);
                viewTk.setVisibility(View.GONE);
                textVideoTitle.setText(StringPrintUtilsKt.printNoNull(channelHome.getTitle()));
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl.builder().url(channelHome.getCover()).isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00).imageView(imageVideo).build());
            }
        }
    }

    /**
     * Wheel data for the weekly picker: seven day names and twenty-four hour labels.
     */
    private List<String> weekTimes = new ArrayList<>();
    private List<String> hourTimes = new ArrayList<>();

    /**
     * Weekly picker built in initWeeklyOptionsPicker; its selection submits the task directly.
     */
    private OptionsPickerView pvNoLinkOptions;

    /**
     * 选择时间
     */
    private void initWeeklyOptionsPicker() {// 不联动的多级选项
        // Both lists are cleared first so that building the picker again does not duplicate
        // entries.
        weekTimes.clear();
        weekTimes.add("周一");
        weekTimes.add("周二");
        weekTimes.add("周三");
        weekTimes.add("周四");
        weekTimes.add("周五");
        weekTimes.add("周六");
        weekTimes.add("周天");
        hourTimes.clear();
        // Hours are padded to two digits, giving "00" to "23".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourTimes.add("0" + i);
            } else {
                hourTimes.add(i + "");
            }
        }
        pvNoLinkOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                days = (options1 + 1) + "";
                //最后一位小时数从0开始
                hour = options3 + "";
                // days is the weekday index plus one, so the third entry gives "3". hour is the
                // raw index of the third wheel, so "08" gives "8" with no padding. The task is
                // then submitted at once with the fixed sixteen-value order.
                mPresenter.taskAddSubmit(Message.obtain(PublishTaskFragment.this, new Object[]{ids, content, content_type, content_id, aims_type, aims_num,
                        task_type, s_time, e_time, tips_time, is_tips, days, hour, days2, hour2, urgent}));
            }
        }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))//标题文字颜色
                .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond))//设置分割线的颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst))//设置选中项文字颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))//标题背景颜色
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))//滚轮背景颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))//取消按钮文字颜色
                .build();
        // Three independent wheels, the middle one empty, so options2 carries no choice.
        pvNoLinkOptions.setNPicker(weekTimes, new ArrayList<>(), hourTimes);
        pvNoLinkOptions.setSelectOptions(0, 0, 0);
    }

    /**
     * Page 0 is the urgent page, built from the urgent data. Pages 1 to 3 get the tips time and
     * position + 1, the same value task_type takes for that tab. getItem dereferences
     * taskAddBefore, so the adapter must not be attached before the setup data arrives.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return UrgentTaskFragment.newInstance(taskAddBefore.getUrgentDes());
            } else {
                return SingleTaskFragment.newInstance(taskAddBefore.getTips_time(), position + 1);
            }
        }

        @Override
        public int getCount() {
            return tabsItem.length;
        }
    }

    /**
     * 显示每周选中的时间
     */
    private void showWeeklyPicker() {
        // Shows the weekly picker. When it has a dialog, the dialog spans the full width, sits at
        // the bottom, slides in and dims the screen only slightly (0.1).
        if (pvNoLinkOptions != null) {
            pvNoLinkOptions.show();
            Dialog mDialog = pvNoLinkOptions.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvNoLinkOptions.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);
                }
            }
        }


    }

    /**
     * 每月选中时间
     */
    private void showMonthPicker() {
        // Same layout as the weekly picker, applied to the month picker's dialog, which exists
        // because that picker is built with isDialog(true).
        if (pvCustomMonth != null) {
            pvCustomMonth.show();
            Dialog mDialog = pvCustomMonth.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvCustomMonth.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f);
                }
            }
        }
    }

    /**
     * 初始化每月开始时间
     */
    private void initCustomMonthPicker() {
        // Only the month and day wheels are shown, per the setType flags. Calendar.MONTH is
        // zero-based, so picking the third month gives days "3". hour comes from HOUR_OF_DAY of
        // the returned date, because the hour wheel is hidden.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar.set takes a zero-based month, so each range bound falls one month later than
        // the number written. setRangDate limits the wheels to this range.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // Confirming a date submits the task straight away, with the same sixteen-value order as
        // the submit button.
        pvCustomMonth = new TimePickerBuilder(mContext, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            days = calendar.get(Calendar.MONTH) + 1 + "";
            hour = calendar.get(Calendar.HOUR_OF_DAY) + "";
            mPresenter.taskAddSubmit(Message.obtain(PublishTaskFragment.this, new Object[]{ids, content, content_type, content_id, aims_type, aims_num,
                    task_type, s_time, e_time, tips_time, is_tips, days, hour, days2, hour2, urgent}));
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("选择时间")
                .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))
                .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond))//设置分割线的颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.textFirst))//设置选中项的颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{false, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }
}
