/*
 * Binds share-record entries into a list, filling each row with a remark, a creation-time text and
 * a signed money amount whose color depends on the sign.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.model.entity.ShareRecordResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareRecordAdapter extends BaseQuickAdapter<ShareRecordResponse.Result.List, BaseViewHolder> {

    public ShareRecordAdapter(int layoutResId, List<ShareRecordResponse.Result.List> data) {
        super(layoutResId,data);
    }
    boolean isChoose;
    boolean isBoss;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShareRecordResponse.Result.List list) {

        TextView textRemark = baseViewHolder.getView(R.id.textRemark);
        TextView textCreateTime = baseViewHolder.getView(R.id.create_time);
        TextView textMoney = baseViewHolder.getView(R.id.textMoney);

        textRemark.setText(list.getRemark());
        textCreateTime.setText(list.getCreateTimeText());
        // getStr() must not be null, because equals is called on it. Only an exact "+" takes the
        // first color, and any other sign, empty included, takes the second. Both branches join
        // the sign and the money with no space, so "+" and 12.50 show as "+12.50".
        if (list.getStr().equals("+")) {
            textMoney.setText(list.getStr() + list.getMoney());
            textMoney.setTextColor(Color.parseColor("#26A51C"));
        } else {
            textMoney.setText(list.getStr() + list.getMoney());
            textMoney.setTextColor(Color.parseColor("#FF1212"));
        }
    }
}
