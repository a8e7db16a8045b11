/*
 * Binds each location result's title and address to a row and shows the check mark only when the
 * bean's isChoose is true.
 */
package cn.zennevan.www.app.adapter;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.PublbsqqResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择位置适配器
 */
public class LocationChooseAdapter extends BaseQuickAdapter<PublbsqqResponse.LocationDataBean, BaseViewHolder> {

    public LocationChooseAdapter(int layoutResId, List<PublbsqqResponse.LocationDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublbsqqResponse.LocationDataBean bean) {
        // setVisible hides the check mark without removing it, so its space stays reserved and
        // rows keep the same width whether or not they are chosen.
        helper.setText(R.id.item_activity_loaction_title, bean.getTitle())
                .setText(R.id.item_activity_loaction_content, bean.getAddress())
                .setVisible(R.id.check, bean.isChoose());
    }
}
