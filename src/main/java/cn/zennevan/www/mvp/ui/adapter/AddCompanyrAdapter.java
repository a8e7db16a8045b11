/*
 * Fills one row of a company list per JoinCompany.DataBean: the title and button label as text, a
 * badge view shown only when isv is 1, a circular centre-cropped logo with a placeholder, and a
 * button that opens the item's URL in MyWebViewActivity.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.JoinCompany;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class AddCompanyrAdapter extends BaseQuickAdapter<JoinCompany.DataBean, BaseViewHolder> {
    public AddCompanyrAdapter(int layoutResId, List<JoinCompany.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, JoinCompany.DataBean item) {
        helper.setText(R.id.item_activity_add_company_name_tv, item.getTitle());
        helper.setText(R.id.item_activity_add_company_addBt, item.getBtn_txt());
        // setGone keeps the badge visible only when isv is 1; any other value, such as 0 or 2,
        // removes it from the layout.
        helper.setGone(R.id.item_activity_add_company_isv, item.getIsv()==1);

        ImageView view = helper.getView(R.id.item_activity_add_company_iv);
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(
                mContext,
                ImageConfigImpl.builder()
                        .url(item.getImg())
                        .isCenterCrop(true)
                        .isCircle(true)
                        .placeholder(R.drawable.fill_info_header)
                        .imageView(view)
                        .build());
        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows, passing the page title and address under the keys title and url.
        helper.setOnClickListener(R.id.item_activity_add_company_addBt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, MyWebViewActivity.class);
                intent.putExtra("title", item.getUrl_title());
                intent.putExtra("url", item.getUrl());
                mContext.startActivity(intent);
            }
        });

    }




}
