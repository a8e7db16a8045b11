/*
 * Lists audience members with nickname and avatar. setUserData replaces the whole list. setType
 * decides whether each row's tv_next view gets hidden. The type only applies to rows bound after
 * it is set, because setType does not refresh the list.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zennevan.www.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.AudienceInfo;

import java.util.ArrayList;
import java.util.List;

public class TCAudienceOnLineAdapter extends BaseQuickAdapter<AudienceInfo.UserInfo, BaseViewHolder> {

    Context mContext;
    private List<AudienceInfo.UserInfo> userInfoList = new ArrayList<>();
    private String type;

    public TCAudienceOnLineAdapter(int layoutResId, List<AudienceInfo.UserInfo> data) {
        super(layoutResId, data);
    }

    public void setUserData(List<AudienceInfo.UserInfo> data) {
        userInfoList.clear();
        // A new copy of the incoming list goes to setNewData, so later changes to the caller's
        // list do not reach the adapter.
        userInfoList = new ArrayList<>(data);
        setNewData(userInfoList);
    }


    @Override
    protected void convert(BaseViewHolder holder, AudienceInfo.UserInfo item) {
        holder.setText(R.id.tv_name, item.getNickname());
        ImageView iv = holder.getView(R.id.iv_avatar);
        TCUtils.showPicWithUrl(iv.getContext(), iv, item.getAvatar(), R.drawable.face);
        TextView tvNext = holder.getView(R.id.tv_next);
        // Only the exact string "1" hides tv_next. A null type or any other value leaves the
        // view's visibility as it already is.
        if ("1".equals(type)){
            tvNext.setVisibility(View.GONE);
        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
