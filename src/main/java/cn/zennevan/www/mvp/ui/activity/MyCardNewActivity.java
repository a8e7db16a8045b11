/*
 * Shows the user's business-card management screen: a header with the card preview, a completeness
 * bar, contact details, visitor and like counts and liker avatars, followed by a sectioned list of
 * intro, products, colleagues, video and photos. Card data is requested from MyCardNewPresenter in
 * initData, in onResume once the adapter exists, and on a REFRESH_MYCARDINF event. The result
 * comes back through handleMessage with what 0, which stores it in the response field, fills the
 * header and rebuilds the list. The preview button requests poster data, returned with what 1,
 * which opens a WeChat mini program.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.dialogs.MyCardDialog;
import cn.zennevan.www.app.net.response.AdgetposterResponse;
import cn.zennevan.www.app.net.response.Card_showStyleResponse;
import cn.zennevan.www.app.utils.CardShowStyleUtils;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.mvp.model.MyCardMultiItem;
import cn.zennevan.www.mvp.model.entity.TitleTypeBean;
import cn.zennevan.www.mvp.presenter.MyCardNewPresenter;
import cn.zennevan.www.mvp.ui.adapter.MyCardAdapter;
import cn.zennevan.www.mvp.ui.adapter.ZanListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife binds viewBar, textRight, myRecyclerView and ll_bottom from the layout. The header
 * views are looked up by hand in initHead, because that header is inflated separately and added to
 * the adapter.
 */
public class MyCardNewActivity extends BaseActivity<MyCardNewPresenter> implements IView {

    /**
     * Each id maps to one fixed screen or request. Only textRight goes through the presenter, and
     * its result arrives later in handleMessage case 1.
     */
    @OnClick({R.id.textRight, R.id.textPersonData, R.id.textMyCardChoose, R.id.textWeCatScan, R.id.textShareSet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textRight:
                mPresenter.adgetposter(Message.obtain(this, new Object[0]));
                break;
            case R.id.textPersonData:
                EssentialInfoActivity.startEssentialInfoActivity(this);
                break;
            case R.id.textMyCardChoose:
                CardShowStyleEditActivity.startCardShowStyleEditActivity(this, 0);
                break;
            case R.id.textWeCatScan:
                startActivity(new Intent(this, EssentialWXCodeActivity.class));
                break;
            case R.id.textShareSet:
                ShareCardSetActivity.startShareCardSetActivity(this);
                break;
        }
    }

    @BindView(R.id.textRight)
    TextView textRight;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Reloads the card each time the screen comes back to the foreground, so edits made on screens
     * opened from here show up. The null check skips the call while the adapter has not been
     * created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (myCardAdapter != null) {
            mPresenter.card_showStyle(Message.obtain(this, new Object[0]));
        }
    }

    private TextView tvPercent, tvTip, textPhone, textWC, textEMail, textVisitor, textZanNum;
    private ProgressBar progress;
    private ImageView iv60, iv80, ivEnd;

    /**
     * Order matters here: initHead needs myCardAdapter to attach its header, and it must run
     * before any response arrives, because handleMessage writes into the header views that
     * initHead looks up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("名片管理");
        textRight.setText("名片预览");
        textRight.setVisibility(View.VISIBLE);

        ImmersionBar.with(this).statusBarView(viewBar).init();
        initHead();

        mRecyclerView.setAdapter(myCardAdapter);

        // The list stays empty until this request's result reaches handleMessage case 0.
        mPresenter.card_showStyle(Message.obtain(this, new Object[0]));

        // List rows exist only after handleMessage has built them. So by the time any child click
        // fires, the response field is already set, and the video case relies on that.
        myCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // btn2 sits on section title rows (item type 0). The title's type, 0 to 4,
                    // picks that section's editing screen; for example, type 1 (products) opens
                    // GoodsSettingIndexActivity.
                    case R.id.btn2:
                        // Section title types 0..4
                        switch (((MyCardMultiItem) (myCardAdapter.getData().get(position))).getTitleTypeBean().getType()) {
                            case 0:
                                startActivity(new Intent(MyCardNewActivity.this, PersonSetActivity.class));
                                break;
                            case 1:
                                startActivity(new Intent(MyCardNewActivity.this, GoodsSettingIndexActivity.class));
                                break;
                            case 2:
                                // Editing colleagues or video requires getIsV() to be true.
                                // Otherwise ProjectUtils.showRenZhengDialg shows its dialog
                                // instead of opening the screen.
                                if (ProjectSPUtils.getIsV()) {
                                    startActivity(new Intent(MyCardNewActivity.this, CardColleagueActivity.class));
                                } else {
                                    ProjectUtils.showRenZhengDialg(MyCardNewActivity.this);
                                }
                                break;
                            case 3:
                                if (ProjectSPUtils.getIsV()) {
                                    UploadVideoActivity.startUploadVideoActivity(MyCardNewActivity.this);
                                } else {
                                    ProjectUtils.showRenZhengDialg(MyCardNewActivity.this);
                                }
                                break;
                            case 4:
                                startActivity(new Intent(MyCardNewActivity.this, ShowDisplayActivity.class));
                                break;
                        }
                        break;
                    // btnAdd sits on placeholder rows (item type 1), which handleMessage adds when
                    // a section is empty. Their type is the section's title type plus 10, so each
                    // leads to the same screen as its title; for example, 11 and 1 both open
                    // GoodsSettingIndexActivity.
                    case R.id.btnAdd:
                        // Empty-section placeholder types 10..14
                        switch (((MyCardMultiItem) (myCardAdapter.getData().get(position))).getTitleTypeBean().getType()) {
                            case 10:
                                startActivity(new Intent(MyCardNewActivity.this, PersonSetActivity.class));
                                break;
                            case 11:
                                startActivity(new Intent(MyCardNewActivity.this, GoodsSettingIndexActivity.class));

                                break;
                            case 12:
                                if (ProjectSPUtils.getIsV()) {
                                    startActivity(new Intent(MyCardNewActivity.this, CardColleagueActivity.class));
                                } else {
                                    ProjectUtils.showRenZhengDialg(MyCardNewActivity.this);
                                }
                                break;
                            case 13:
                                if (ProjectSPUtils.getIsV()) {
                                    UploadVideoActivity.startUploadVideoActivity(MyCardNewActivity.this);
                                } else {
                                    ProjectUtils.showRenZhengDialg(MyCardNewActivity.this);
                                }
                                break;
                            case 14:
                                startActivity(new Intent(MyCardNewActivity.this, ShowDisplayActivity.class));
                                break;
                        }
                        break;
                    // Plays the video using the URL and cover picture from the last stored
                    // response, not from the clicked row's own data bean.
                    case R.id.rlVideoContent:
                        VideoPlayActivity.startVideoPlayActivity(MyCardNewActivity.this, response.getData().getVideo_pic(), response.getData().getVideo());
                        break;
                }
            }

        });


    }

    private CardView cardImage;
    private RecyclerView headRV;

    /**
     * Inflates the list header and keeps its views in fields, so handleMessage can update them on
     * every refresh.
     */
    private void initHead() {
        View viewHead = LayoutInflater.from(this).inflate(R.layout.header_my_card, null);
        tvPercent = viewHead.findViewById(R.id.tvPercent);
        tvTip = viewHead.findViewById(R.id.tvTip);
        progress = viewHead.findViewById(R.id.progress);
        iv60 = viewHead.findViewById(R.id.iv60);
        iv80 = viewHead.findViewById(R.id.iv80);
        textPhone = viewHead.findViewById(R.id.textPhone);
        textWC = viewHead.findViewById(R.id.textWC);
        textEMail = viewHead.findViewById(R.id.textEMail);
        textVisitor = viewHead.findViewById(R.id.textVisitor);
        textZanNum = viewHead.findViewById(R.id.textZanNum);
        ivEnd = viewHead.findViewById(R.id.ivEnd);
        cardImage = viewHead.findViewById(R.id.cardImage);
        headRV = viewHead.findViewById(R.id.headRV);

        // Tapping the card area opens MyCardDialog with the stored response. Before the first load
        // the tap does nothing.
        viewHead.findViewById(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response != null)
                    new MyCardDialog(MyCardNewActivity.this, response).showDialog();
            }
        });

        // The tag stops the overlap decoration from being added twice to the same RecyclerView. A
        // missing tag, or one that is not a Boolean, counts as not yet decorated.
        try {
            // The tag marks that the decoration has already been added
            Boolean tag;
            try {
                tag = (Boolean) headRV.getTag();
            } catch (Exception e) {
                tag = false;
            }
            if (tag == null || !tag) {
                headRV.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                               RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Overlap adjacent avatars, except the last one
                        if (parent.getChildLayoutPosition(view) != zanListBeans.size() - 1) {
                            outRect.right = -20;
                        }
                    }
                });
                headRV.setTag(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // handleMessage refills zanListBeans in place rather than replacing it, then calls
        // notifyDataSetChanged on this adapter.
        zanListAdapter = new ZanListAdapter(R.layout.item_choose_header, zanListBeans);
        headRV.setAdapter(zanListAdapter);

        myCardAdapter.addHeaderView(viewHead);

    }

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_my_card_new;
    }

    /**
     * initData and initHead use myCardAdapter without a null check, so it is created here. The
     * adapter receives whatever mPresenter holds at this moment.
     */
    @Override
    public MyCardNewPresenter obtainPresenter() {
        myCardAdapter = new MyCardAdapter(new ArrayList<>(), mPresenter);
        return new MyCardNewPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Messages from the presenter are dropped; nothing is shown to the user.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoading(this);

    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.dismissLoadDialog();
    }

    @BindView(R.id.myRecyclerView)
    RecyclerView mRecyclerView;

    private Card_showStyleResponse response;

    /**
     * A what of 0 carries a Card_showStyleResponse and rebuilds the whole screen. A what of 1
     * carries an AdgetposterResponse and opens a WeChat mini program. Other values are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Card_showStyleResponse response = (Card_showStyleResponse) msg.obj;
                // A null result leaves the screen and the stored response unchanged.
                if (response == null) {
                    return;
                }
                // The local variable shadows the field, so the field is set explicitly. The card
                // dialog and the video click read it later.
                MyCardNewActivity.this.response = response;
                View cardShowStyle = CardShowStyleUtils.buildCardShowStyle(this, response);
                if (cardShowStyle != null) {
                    // The card preview is replaced rather than appended, so repeated refreshes
                    // keep a single preview in cardImage. If the builder returns null, the
                    // previous preview stays.
                    cardImage.removeAllViews();
                    cardImage.addView(cardShowStyle);
                }
                // The percent is shown with a literal percent sign (75 becomes "75%") and also
                // drives the progress bar.
                tvPercent.setText(String.format("%s%%", response.getData().getPercent()));
                tvTip.setText(response.getData().getBetter_than_str());
                progress.setProgress(response.getData().getPercent());
                // The 60 and 80 milestone icons count as reached at or above those values, and the
                // end icon only at exactly 100. With a percent of 75, iv60 shows received while
                // iv80 and ivEnd do not.
                if (response.getData().getPercent() >= 60) {
                    iv60.setImageResource(R.drawable.icon_receive);
                } else {
                    iv60.setImageResource(R.drawable.icon_no_receive);
                }
                if (response.getData().getPercent() >= 80) {
                    iv80.setImageResource(R.drawable.icon_receive);
                } else {
                    iv80.setImageResource(R.drawable.icon_no_receive);
                }
                if (response.getData().getPercent() == 100) {
                    ivEnd.setImageResource(R.drawable.icon_receive);
                } else {
                    ivEnd.setImageResource(R.drawable.icon_no_receive);
                }
                textPhone.setText(response.getData().getPhone());
                textEMail.setText(response.getData().getEmail());
                textWC.setText(response.getData().getWx());
                // Clearing and refilling the same list keeps both the avatar adapter and the
                // decoration's size check in step with this response.
                zanListBeans.clear();
                zanListBeans.addAll(response.getData().getZan_list());
                zanListAdapter.notifyDataSetChanged();
                textVisitor.setText(String.format("%s人来访", response.getData().getInvistor_num()));
                textZanNum.setText(String.format("%s人点赞", response.getData().getZan_num()));

                // Builds the list section by section in a fixed order: intro, products,
                // colleagues, video, photos. Each section adds a title row (item type 0), then
                // either its content rows or one placeholder row (item type 1) whose title type is
                // the section type plus 10.
                List<MyCardMultiItem> dataList = new ArrayList<>();
                // The intro counts as empty only when voice, introduction and tags are all empty.
                // If any of them is set, one content row (item type 3) is added carrying just
                // those three fields. Unlike the other sections, the intro's title row passes true
                // in both branches.
                if (TextUtils.isEmpty(response.getData().getVoice())
                        && TextUtils.isEmpty(response.getData().getIntroduction())
                        && response.getData().getTags().size() <= 0) {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("我的简介", 0, true);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    titleTypeBean = new TitleTypeBean("添加你的简介，让潜在客户了解您", 10, false);
                    item = new MyCardMultiItem(titleTypeBean, null, 1);
                    dataList.add(item);
                } else {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("我的简介", 0, true);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    Card_showStyleResponse.DataBean dataBean = new Card_showStyleResponse.DataBean();
                    dataBean.setVoice(response.getData().getVoice());
                    dataBean.setIntroduction(response.getData().getIntroduction());
                    dataBean.setTags(response.getData().getTags());
                    item = new MyCardMultiItem(null, dataBean, 3);
                    dataList.add(item);
                }
                // Products and colleagues each become one content row of item type 5 that holds
                // only its own list. The two rows therefore share a type and differ only in which
                // list their data bean holds.
                if (response.getData().getGoods_list().size() > 0) {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("产品推荐", 1, true);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    Card_showStyleResponse.DataBean dataBean = new Card_showStyleResponse.DataBean();
                    dataBean.setGoods_list(response.getData().getGoods_list());
                    item = new MyCardMultiItem(null, dataBean, 5);
                    dataList.add(item);
                } else {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("产品推荐", 1, false);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    titleTypeBean = new TitleTypeBean("添加你的产品推荐，让潜在客户了解您", 11, false);
                    item = new MyCardMultiItem(titleTypeBean, null, 1);
                    dataList.add(item);
                }
                if (response.getData().getColleague_list().size() > 0) {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("推荐同事", 2, true);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    Card_showStyleResponse.DataBean dataBean = new Card_showStyleResponse.DataBean();
                    dataBean.setColleague_list(response.getData().getColleague_list());
                    item = new MyCardMultiItem(null, dataBean, 5);
                    dataList.add(item);
                } else {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("推荐同事", 2, false);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    titleTypeBean = new TitleTypeBean("添加你的推荐同事，让潜在客户了解您", 12, false);
                    item = new MyCardMultiItem(titleTypeBean, null, 1);
                    dataList.add(item);
                }
                // Video content is a single row of item type 2 carrying the video URL and its
                // cover picture.
                if (!TextUtils.isEmpty(response.getData().getVideo())) {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("宣传视频", 3, true);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    Card_showStyleResponse.DataBean dataBean = new Card_showStyleResponse.DataBean();
                    dataBean.setVideo(response.getData().getVideo());
                    dataBean.setVideo_pic(response.getData().getVideo_pic());
                    item = new MyCardMultiItem(null, dataBean, 2);
                    dataList.add(item);
                } else {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("宣传视频", 3, false);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    titleTypeBean = new TitleTypeBean("添加你的视频，让潜在客户了解您", 13, false);
                    item = new MyCardMultiItem(titleTypeBean, null, 1);
                    dataList.add(item);
                }
                // Photos get one content row per picture, and each bean holds a one-element list.
                // For example, three photos give a title row plus three type-4 rows.
                if (response.getData().getPhotos().size() > 0) {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("宣传展示", 4, true);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    for (String s : response.getData().getPhotos()) {
                        Card_showStyleResponse.DataBean dataBean = new Card_showStyleResponse.DataBean();
                        List<String> strings = new ArrayList<>();
                        strings.add(s);
                        dataBean.setPhotos(strings);
                        item = new MyCardMultiItem(null, dataBean, 4);
                        dataList.add(item);
                    }
                } else {
                    TitleTypeBean titleTypeBean = new TitleTypeBean("宣传展示", 4, false);
                    MyCardMultiItem item = new MyCardMultiItem(titleTypeBean, null, 0);
                    dataList.add(item);
                    titleTypeBean = new TitleTypeBean("添加你的产品，让潜在客户了解您", 14, false);
                    item = new MyCardMultiItem(titleTypeBean, null, 1);
                    dataList.add(item);
                }
                // Replaces all list rows at once with the freshly built sections. The header view
                // added in initHead is kept separately from this data.
                myCardAdapter.setNewData(dataList);
                break;
            // The poster response supplies the mini program's userName and path. A new WeChat API
            // instance is created for each request.
            case 1:
                AdgetposterResponse adgetposterResponse = (AdgetposterResponse) msg.obj;
                IWXAPI msgApi = WXAPIFactory.createWXAPI(MyCardNewActivity.this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = adgetposterResponse.getData().getUserName();
                req.path = adgetposterResponse.getData().getPath();
                // miniprogramType设置跳转的版本，0是正式版。
                req.miniprogramType = 0;
                msgApi.sendReq(req);
                break;
        }
    }

    /**
     * Package-private and created in obtainPresenter; its rows are the MyCardMultiItem lists built
     * in handleMessage.
     */
    MyCardAdapter myCardAdapter;
    private ZanListAdapter zanListAdapter;
    /**
     * Shared by the avatar adapter and the item decoration, and refilled in place on every card
     * refresh.
     */
    private List<Card_showStyleResponse.DataBean.ZanListBean> zanListBeans = new ArrayList<>();

    /**
     * EventBus delivers this on the main thread. Only the REFRESH_MYCARDINF action reloads the
     * card, and only once a presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(BaseEvent baseEvent) {
        if ("REFRESH_MYCARDINF".equals(baseEvent.getAction())) {
            if (mPresenter != null) {
                mPresenter.card_showStyle(Message.obtain(this, new Object[0]));
            }

        }
    }

    @BindView(R.id.viewBar)
    View viewBar;

    /**
     * Launcher for other screens. It adds no extras, so this screen loads all its data itself.
     */
    public static void startMyCardNewActivity(Context context) {
        context.startActivity(new Intent(context, MyCardNewActivity.class));
    }
}
