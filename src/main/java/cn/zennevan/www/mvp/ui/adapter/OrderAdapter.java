/*
 * Binds a commission order card showing the order number, status, total and expected commission,
 * followed by a non-scrolling list of the order's goods lines. Tapping a goods line opens the
 * order detail screen, and tapping the order number copies it to the clipboard and shows a toast.
 * Both listeners and the inner list adapter are recreated on every bind, so they always refer to
 * the order currently shown.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.ClipboardUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.app.view.ListViewForScrollView;
import cn.zennevan.www.mvp.model.entity.GodOrder;
import cn.zennevan.www.mvp.ui.activity.OrderDetailActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class OrderAdapter extends BaseQuickAdapter<GodOrder.DataBean, BaseViewHolder> {


    public OrderAdapter(int layoutResId, @Nullable List<GodOrder.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GodOrder.DataBean item) {
        helper.setText(R.id.textOrderSn, StringPrintUtilsKt.printNoNull(item.getOrder_sn()));
        helper.setText(R.id.orderState, StringPrintUtilsKt.printNoNull(item.getOrder_status()));
        helper.setText(R.id.textOrderAmount, StringPrintUtilsKt.printNoNull("合计：¥" + item.getOrder_amount()));
        helper.setText(R.id.textCommission, StringPrintUtilsKt.printNoNull("预计获佣金：¥" + item.getCommission()));
        ListViewForScrollView listView = helper.getView(R.id.listview);
        // A new CommonAdapter is built per bind over this order's attr list; inside its convert,
        // helper and item shadow the outer ones and refer to a single goods line.
        CommonAdapter adapter = new CommonAdapter<GodOrder.DataBean.AttrBean>(mContext, R.layout.item_order_goods, item.getAttr()) {
            @Override
            protected void convert(ViewHolder helper, GodOrder.DataBean.AttrBean item, int position) {
                ImageView imageView = helper.getView(R.id.imageImg);
                helper.setText(R.id.goods_name, StringPrintUtilsKt.printNoNull(item.getGoods_name()));
                // Price and quantity get fixed prefixes before display, so a number of 2 shows as
                // ×2.
                helper.setText(R.id.textPrice, StringPrintUtilsKt.printNoNull("：¥" + item.getPrice()));
                helper.setText(R.id.textNum, StringPrintUtilsKt.printNoNull("×" + item.getNumber()));
                ArtUtils.obtainAppComponentFromContext(mContext).imageLoader()
                        .loadImage(mContext,
                                ImageConfigImpl
                                        .builder()
                                        .url(item.getGoods_thumb())
                                        .isCenterCrop(true)
                                        .placeholder(R.drawable.image_empty00)
                                        .imageView(imageView)
                                        .build());
            }
        };
        listView.setAdapter(adapter);
        // Here item is the outer order again, so position indexes its attr list, and the clicked
        // line's order_id becomes a String by concatenating an empty string before it is passed
        // on.
        listView.setOnItemClickListener((parent, view, position, id) -> OrderDetailActivity.Companion.startOrderDetailActivity(mContext, item.getAttr().get(position).getOrder_id() + ""));
        // The copied text is the same order number that is shown in textOrderSn.
        helper.setOnClickListener(R.id.textOrderSn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(StringPrintUtilsKt.printNoNull(item.getOrder_sn()));
                ToastUtils.showShort("复制成功");
            }
        });
    }
}
