// Rows of the system notice list (SystemNoticeActivity): each notice shows its title; a tap (handled by the
// activity) opens its url.
package cn.zennevan.www.mvp.ui.adapter;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.MynoticeResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemNoticeAdapter extends BaseQuickAdapter<MynoticeResponse.DataBean, BaseViewHolder> {

    public SystemNoticeAdapter(int layoutResId, @Nullable List<MynoticeResponse.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MynoticeResponse.DataBean item) {
        helper.setText(R.id.titleTv, StringPrintUtilsKt.printNoNull(item.getUrl_title()));
    }
}
