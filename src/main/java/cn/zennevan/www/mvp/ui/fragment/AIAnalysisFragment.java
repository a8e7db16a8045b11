/*
 * Shows an analysis screen for one item identified by the id argument: three ring progress bars, a
 * bar chart, two icon grids and a paged list of visitor sources. initData asks AIAnalysisPresenter
 * for radar data and sets up the source list, which a second presenter, VistorSourcePresenter,
 * fills through the adapter it is handed. Replies reach handleMessage, which copies a RadarInfo
 * (what 0) or a GodAi (what 10) into the shared aiBean field and then calls setview. setview fills
 * the progress bars, the chart and the grids from aiBean, so aiBean must be set before setview,
 * initChart or initMyGridView runs.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.commbean.AIBean;
import cn.zennevan.www.app.loadmore.CustomLoadMoreView;
import cn.zennevan.www.app.utils.helper.RecyclerViewUtils;
import cn.zennevan.www.app.view.GridView4ScrollView;
import cn.zennevan.www.app.view.RoundnessProgressBar;
import cn.zennevan.www.mvp.model.entity.GodAi;
import cn.zennevan.www.mvp.model.entity.RadarInfo;
import cn.zennevan.www.mvp.model.entity.SourceInfo;
import cn.zennevan.www.mvp.presenter.AIAnalysisPresenter;
import cn.zennevan.www.mvp.presenter.VistorSourcePresenter;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.ReadlogActivity;
import cn.zennevan.www.mvp.ui.adapter.VistorSourceAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class AIAnalysisFragment extends BaseFragment<AIAnalysisPresenter> implements IView {
    @BindView(R.id.AIAnalysisFragmentGridViewHd)
    GridView4ScrollView AIAnalysisFragmentGridViewHd;
    @BindView(R.id.AIAnalysisFragmentGridViewMyHd)
    GridView4ScrollView AIAnalysisFragmentGridViewMyHd;
    @BindView(R.id.AIAnalysisFragment_ai_7dayBarChart)
    BarChart AIAnalysisFragment_ai_7dayBarChart;
    @BindView(R.id.AIAnalysisFragment_ai_interest_1)
    RoundnessProgressBar AIAnalysisFragment_ai_interest_1;
    @BindView(R.id.AIAnalysisFragment_ai_interest_2)
    RoundnessProgressBar AIAnalysisFragment_ai_interest_2;
    @BindView(R.id.AIAnalysisFragment_ai_interest_3)
    RoundnessProgressBar AIAnalysisFragment_ai_interest_3;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Root view cached across initView calls, so the same view tree and its state are reused when
     * the fragment's view is created again.
     */
    private View mInflate;
    /**
     * Null until the first radar reply; each reply replaces it with a new instance.
     */
    private AIBean aiBean;
    String id;
    String type;
    private VistorSourceAdapter vistorSourceAdapter;
    private cn.zennevan.www.mvp.presenter.VistorSourcePresenter mVistorSourcePresenter;


    public AIAnalysisFragment() {

    }

    /**
     * Both values go into the arguments bundle rather than fields, so onCreate can read them back
     * after the system recreates the fragment.
     */
    public static AIAnalysisFragment newInstance( String id,String type) {
        AIAnalysisFragment fragment = new AIAnalysisFragment();
        Bundle args = new Bundle();
        args.putSerializable("id",id);
        args.putSerializable("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, id and type stay null, and the requests in initData are sent with a
        // null id.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            type = getArguments().getString("type");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflate == null){
            mInflate = inflater.inflate(R.layout.fragment_aianalysis,container,false);
        }
        // A view that still has a parent cannot be added to another container (Android throws
        // IllegalStateException), so the cached view is detached before it is returned again.
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent!=null){
            parent.removeView(mInflate);
        }

        return mInflate;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void setData(Object data) {
    }

    // 实现接口的方法用来初始化数据
    @Override
    public void initData(Bundle savedInstanceState) {
        // The reply is handled in handleMessage, which accepts what 0 with a RadarInfo and what 10
        // with a GodAi.
        mPresenter.radarInfo(Message.obtain(this, new Object[]{id}));
        vistorSourceAdapter = new VistorSourceAdapter(R.layout.item_source,new ArrayList());
        RecyclerViewUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        View view = View.inflate(mContext, R.layout.view_header_18dp, null);
        // Adds a spacer row above the source items.
        vistorSourceAdapter.addHeaderView(view);
        mRecyclerView.setAdapter(vistorSourceAdapter);
        vistorSourceAdapter.setLoadMoreView(new CustomLoadMoreView());
        vistorSourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // jump_type picks the action: 1 does nothing, 2 opens url in the web view titled
                // url_title, 3 opens the article detail screen, and any other value does nothing.
                // In case 3 "" + getOther() turns the value into a String, so a null becomes
                // "null".
                SourceInfo.DataBean item = vistorSourceAdapter.getData().get(position);
                int jump_type = item.getJump_type();
                switch (jump_type) {
                    case 1:

                        break;
                    case 2:
                        //来源跳转
                        MyWebViewActivity.startMyWebViewActivity(getActivity(), item.getUrl_title(), item.getUrl());
                        break;
                    case 3:
                        //进入文章详情
                        ReadlogActivity.Companion.startReadlogActivity(mContext, "" + item.getOther(), "", "文章详情", item.getUrl());
                        break;
                    default:
                }
            }
        });
        // This presenter is built here rather than through obtainPresenter and is given the
        // adapter directly, so it can fill the list without going through handleMessage.
        mVistorSourcePresenter = new VistorSourcePresenter(ArtUtils.obtainAppComponentFromContext(mContext), vistorSourceAdapter);
        mVistorSourcePresenter.source(Message.obtain(this, new Object[]{id}),true);
    }


    /**
     * Both grids share one item layout showing the value, the title and an icon, and both read
     * their lists from aiBean, so this needs aiBean to be set.
     */
    private void initMyGridView() {
        AIAnalysisFragmentGridViewHd.setAdapter(new CommonAdapter<AIBean.AiHdBean>(getContext(),R.layout.item_aianalysis_fragment_gridview,aiBean.getAi_hd()) {
            // Icons cycle by position modulo 6, so item 6 reuses the first icon and item 7 the
            // second.
            private final int[] aihdImages = {R.drawable.ic_ai_temp_1,R.drawable.ic_ai_temp_2,R.drawable.ic_ai_temp_3,R.drawable.ic_ai_temp_4,R.drawable.ic_ai_temp_5,R.drawable.ic_ai_temp_6};

            @Override
            protected void convert(ViewHolder holder, AIBean.AiHdBean item, int position) {
                holder.setText(R.id.item_aianalysis_fragment_gridview_number,item.getV()+"");
                holder.setText(R.id.item_aianalysis_fragment_gridview_desc,item.getTitle()+"");
                try{
                    holder.setImageResource(R.id.iv, aihdImages[position%aihdImages.length]);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        AIAnalysisFragmentGridViewMyHd.setAdapter(new CommonAdapter<AIBean.AiMyhdBean>(getContext(),R.layout.item_aianalysis_fragment_gridview,aiBean.getAi_myhd()) {
            // Three icons cycle by position modulo 3, so the fourth item reuses the first icon.
            private final int[] AIBeans = {R.drawable.customer_phone,R.drawable.customer_message,R.drawable.customer_we_chat};

            @Override
            protected void convert(ViewHolder holder, AIBean.AiMyhdBean item, int position) {
                holder.setText(R.id.item_aianalysis_fragment_gridview_number,item.getV()+"");
                holder.setText(R.id.item_aianalysis_fragment_gridview_desc,item.getTitle()+"");
                holder.setImageResource(R.id.iv, AIBeans[position%AIBeans.length]);
            }
        });
    }


    /**
     * Builds one BarDataSet per day, each holding a single entry at x = i, so every bar can have
     * its own color. For a list of three days the entries sit at x 0, 1 and 2, and
     * IndexAxisValueFormatter shows labels[0], labels[1] and labels[2] under them.
     */
    private void initChart() {
        // Seven fixed bar colors; colors[i % 7] makes an eighth bar reuse the first color.
        int[] colors = new int[7];
        String[] labels = new String[aiBean.getAi_7day().size()];
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        colors[0] = Color.parseColor("#ECA32B");
        colors[1] = Color.parseColor("#26A51C");
        colors[2] = Color.parseColor("#29BFA4");
        colors[3] = Color.parseColor("#35A9D1");
        colors[4] = Color.parseColor("#5F77E3");
        colors[5] = Color.parseColor("#9172CE");
        colors[6] = Color.parseColor("#C971C6");

        // 隐藏图表边框
        AIAnalysisFragment_ai_7dayBarChart.setDrawGridBackground(false);
        AIAnalysisFragment_ai_7dayBarChart.setDrawBorders(false);

        // 构建数据区域Labels
        for (int i = 0; i < labels.length; i++) {
            labels[i] = aiBean.getAi_7day().get(i).getTitle();
        }
        // 构件单个数据项及数据集
        for (int i = 0; i < aiBean.getAi_7day().size(); i++) {
            ArrayList<BarEntry> item = new ArrayList<BarEntry>();
            AIBean.Ai7dayBean data = aiBean.getAi_7day().get(i);
            item.add(new BarEntry(i, data.getV()));
            // The data set label is the day title, but the legend is turned off below, so only the
            // axis labels show it.
            BarDataSet barDataSet = new BarDataSet(item, data.getTitle());
            barDataSet.setColor(colors[i%7]);
            barDataSet.setDrawValues(false);
            dataSets.add(barDataSet);
        }
        // All per-day data sets go into one BarData, which the chart draws side by side by their x
        // values.
        BarData barData = new BarData(dataSets);


        //隐藏 X 轴网格线
        AIAnalysisFragment_ai_7dayBarChart.getXAxis().setDrawGridLines(false);
        //X轴标签位置
        AIAnalysisFragment_ai_7dayBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //X轴数据格式化
        AIAnalysisFragment_ai_7dayBarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels) {
        });
        //隐藏 Y 轴坐标网格线
        AIAnalysisFragment_ai_7dayBarChart.getAxisLeft().setDrawGridLines(false);
        AIAnalysisFragment_ai_7dayBarChart.getAxisRight().setDrawGridLines(false);
        //设置图表不可以拖动和缩放
        AIAnalysisFragment_ai_7dayBarChart.setDragEnabled(false);
        AIAnalysisFragment_ai_7dayBarChart.setScaleEnabled(false);
        //设置图表描述文字
        AIAnalysisFragment_ai_7dayBarChart.getDescription().setText("");
        //隐藏右边坐标轴
        AIAnalysisFragment_ai_7dayBarChart.getAxisRight().setEnabled(false);
        //隐藏图表标签
        AIAnalysisFragment_ai_7dayBarChart.getLegend().setEnabled(false);
        //设置整个图表的数据源
        AIAnalysisFragment_ai_7dayBarChart.setData(barData);
        //图表数据刷新动画
        AIAnalysisFragment_ai_7dayBarChart.animateX(1500);
        //刷新图表
        AIAnalysisFragment_ai_7dayBarChart.invalidate();
    }

    @Override
    public AIAnalysisPresenter obtainPresenter() {
        // The framework calls this to create mPresenter, which initData uses for the radar
        // request.
        return new AIAnalysisPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message fails here before anything reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    // 接收服务器返回的数据
    @Override
    public void handleMessage(Message message) {
        // Any exception in either case, such as a wrong obj type or a missing list, is printed and
        // swallowed, so the screen keeps whatever it showed before. Because setview fills views
        // step by step, a failure part way through can leave the progress bars updated while the
        // chart and grids are not. Other what values are ignored.
        Preconditions.checkNotNull(message);
        try {
            switch (message.what) {
                case 0: {
                    RadarInfo radarInfo = (RadarInfo) message.obj;
                    // Items are appended to the lists of a fresh AIBean, so nothing from an
                    // earlier reply carries over.
                    aiBean = new AIBean();
                    aiBean.setAi_interest(radarInfo.getAi_interest());
                    for (int i = 0; i < radarInfo.getAi_7day().size(); i++) {
                        RadarInfo.Ai7dayBean dataBean = radarInfo.getAi_7day().get(i);
                        AIBean.Ai7dayBean dayBean = new AIBean.Ai7dayBean();
                        dayBean.setTitle(dataBean.getTitle());
                        dayBean.setV(dataBean.getV());
                        aiBean.getAi_7day().add(dayBean);
                    }
                    for (int i = 0; i < radarInfo.getAi_hd().size(); i++) {
                        RadarInfo.AiHdBean ai_hd = radarInfo.getAi_hd().get(i);
                        AIBean.AiHdBean hdBean = new AIBean.AiHdBean();
                        hdBean.setTitle(ai_hd.getTitle());
                        hdBean.setV(ai_hd.getV());
                        aiBean.getAi_hd().add(hdBean);
                    }
                    for (int i = 0; i < radarInfo.getAi_myhd().size(); i++) {
                        RadarInfo.AiMyhdBean ai_myhd = radarInfo.getAi_myhd().get(i);
                        AIBean.AiMyhdBean myhdBean = new AIBean.AiMyhdBean();
                        myhdBean.setTitle(ai_myhd.getTitle());
                        myhdBean.setV(ai_myhd.getV());
                        aiBean.getAi_myhd().add(myhdBean);
                    }
                    setview();
                    break;
                }
                case 10: {
                    // GodAi has the same shape as RadarInfo, and this case copies the same fields,
                    // so both replies render identically.
                    GodAi radarInfo = (GodAi) message.obj;
                    aiBean = new AIBean();
                    aiBean.setAi_interest(radarInfo.getAi_interest());
                    for (int i = 0; i < radarInfo.getAi_7day().size(); i++) {
                        GodAi.Ai7dayBean dataBean = radarInfo.getAi_7day().get(i);
                        AIBean.Ai7dayBean dayBean = new AIBean.Ai7dayBean();
                        dayBean.setTitle(dataBean.getTitle());
                        dayBean.setV(dataBean.getV());
                        aiBean.getAi_7day().add(dayBean);
                    }
                    for (int i = 0; i < radarInfo.getAi_hd().size(); i++) {
                        GodAi.AiHdBean ai_hd = radarInfo.getAi_hd().get(i);
                        AIBean.AiHdBean hdBean = new AIBean.AiHdBean();
                        hdBean.setTitle(ai_hd.getTitle());
                        hdBean.setV(ai_hd.getV());
                        aiBean.getAi_hd().add(hdBean);
                    }
                    for (int i = 0; i < radarInfo.getAi_myhd().size(); i++) {
                        GodAi.AiMyhdBean ai_myhd = radarInfo.getAi_myhd().get(i);
                        AIBean.AiMyhdBean myhdBean = new AIBean.AiMyhdBean();
                        myhdBean.setTitle(ai_myhd.getTitle());
                        myhdBean.setV(ai_myhd.getV());
                        aiBean.getAi_myhd().add(myhdBean);
                    }
                    setview();
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * ai_interest needs at least three entries; with fewer, get throws IndexOutOfBoundsException,
     * which handleMessage catches, and the chart and grids are then not drawn.
     */
    private void setview() {
        AIAnalysisFragment_ai_interest_1.setProgress(aiBean.getAi_interest().get(0));
        AIAnalysisFragment_ai_interest_2.setProgress(aiBean.getAi_interest().get(1));
        AIAnalysisFragment_ai_interest_3.setProgress(aiBean.getAi_interest().get(2));
        // Runs after the progress bars are set, and before the grids are filled.
        initChart();
        initMyGridView();

    }


}
