/*
 * Renders task cards with title, time and state texts, an urgent marker, a nested list of
 * name/value pairs and a SignSeekBar showing the task's percent. The state code picks one accent
 * color. That color drives the bar's filled track and thumb, and the same branch sets the state
 * background and icon. For the handled codes the bar, background and icon are always set together.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.view.ListViewForScrollView;
import cn.zennevan.www.mvp.model.entity.TaskMy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhouyou.view.seekbar.SignSeekBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskMy.DataBean,BaseViewHolder> {

    public TaskAdapter(int layoutResId, List<TaskMy.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskMy.DataBean bean) {
        holder.setText(R.id.textWechatAccount,bean.getTitle());
        holder.setText(R.id.textTime,bean.getTime_des());
        holder.setText(R.id.textState,bean.getState_des());
        // Here setGone takes a visibility flag. textIsUrgent is shown only when is_urgent equals 1
        // and is gone for any other value.
        holder.setGone(R.id.textIsUrgent, bean.getIs_urgent() == 1);
        ListViewForScrollView mListView= (ListViewForScrollView) holder.getView(R.id.listView);

        View viewStateBg=holder.getView(R.id.viewStateBg);
        ImageView imageState=(ImageView)holder.getView(R.id.imageState);

        SignSeekBar progressBar=(SignSeekBar)holder.getView(R.id.textbar);

        // A new CommonAdapter is built on every bind, so the nested list always shows this bean's
        // des entries. Each entry fills textN and textV.
        mListView.setAdapter(new CommonAdapter<TaskMy.DataBean.DesBean>(mContext, R.layout.item_my_task_item, bean.getDes()) {
            @Override
            protected void convert(ViewHolder holder, TaskMy.DataBean.DesBean dataBean, int position) {
                holder.setText(R.id.textN,dataBean.getN());
                holder.setText(R.id.textV,dataBean.getV());
            }
        });
        // 按任务状态设置进度条颜色、状态背景和图标
        int CompletedColor=Color.parseColor("#ffad00");
        // Codes other than 10, 20, 30 and 40 keep the default color set above and leave the
        // background and icon untouched. Codes 30 and 40 share the same color and background and
        // differ only in the icon.
        if (bean.getState()==10){
            CompletedColor=Color.parseColor("#ffad00");
            viewStateBg.setBackgroundResource(R.drawable.my_release_image03);
            imageState.setImageResource(R.drawable.my_release_image02);
        }else if (bean.getState()==20){
            CompletedColor=Color.parseColor("#39AeDb");
            viewStateBg.setBackgroundResource(R.drawable.my_release_image01);
            imageState.setImageResource(R.drawable.my_release_image00);
        }else if (bean.getState()==30){
            CompletedColor=Color.parseColor("#969696");
            viewStateBg.setBackgroundResource(R.drawable.my_release_image06);
            imageState.setImageResource(R.drawable.my_release_image05);
        }else if (bean.getState()==40){
            CompletedColor=Color.parseColor("#969696");
            viewStateBg.setBackgroundResource(R.drawable.my_release_image06);
            imageState.setImageResource(R.drawable.my_release_image09);
        }

        // The bar runs from 0 to 100, so getPercent is read on that scale. For example, 45 fills
        // 45 percent of the track in the state color.
        progressBar.getConfigBuilder()
                .min(0)
                .max(100)
                .trackColor(Color.GRAY) //设置进度条默认底部的颜色
                .secondTrackColor(CompletedColor) //设置上面的颜色
                .thumbColor(CompletedColor);
        progressBar.setProgress(bean.getPercent());
        // The formatter ignores the numeric value it is given and always returns percent_des. The
        // bar's label therefore comes from the bean's text, not from the progress number.
        progressBar.setValueFormatListener(new SignSeekBar.OnValueFormatListener() {
            @Override
            public String format(float value) {
                return bean.getPercent_des()+"";
            }
        });
    }
}
