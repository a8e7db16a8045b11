/*
 * Binds received form activities: title, status text from tab_des, and a content line built by
 * spanNumberStr with black. Most ids resolve through the imported com.tencent.qcloud.xiaozhibo.R;
 * statusTv is qualified with the app's own R.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import cn.zennevan.www.app.net.response.ActivityformReceiveResponse;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.xiaozhibo.R;

import java.util.List;

/**
 * 我的领取的表单活动
 */
public class FormMyReceiveAdapter extends BaseQuickAdapter<ActivityformReceiveResponse.DataBean, BaseViewHolder> {
    public FormMyReceiveAdapter(int layoutResId, @Nullable List<ActivityformReceiveResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@androidx.annotation.NonNull final BaseViewHolder holder, final ActivityformReceiveResponse.DataBean item) {
        holder.setText(R.id.titleTv, item.getTitle());
        holder.setText(cn.zennevan.www.R.id.statusTv, item.getTab_des());
        holder.setText(R.id.contentTv, ProjectTextSpanUtils.spanNumberStr(item.getDes(), Color.BLACK));


    }
}
