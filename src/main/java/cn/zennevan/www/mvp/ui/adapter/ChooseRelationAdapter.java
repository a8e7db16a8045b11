/*
 * Shows memos grouped by date across three nested lists. Each outer row shows a date and builds a
 * vertical list of that date's memos. Each memo row builds a horizontal list of circular customer
 * avatars. Closing a memo and toggling its stage are passed to the MemoPageAdapterListener as
 * string IDs, and tapping a memo opens MemoDesActivity with its id.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.MemoindexResponse;
import cn.zennevan.www.mvp.ui.activity.MemoDesActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class ChooseRelationAdapter extends BaseQuickAdapter<MemoindexResponse.DataBean, BaseViewHolder> {
    /**
     * Called directly from the click handlers with no null check, so it must be set whenever a
     * memo row can be tapped.
     */
    MemoPageAdapterListener listener;

    public ChooseRelationAdapter(int layoutResId, @Nullable List<MemoindexResponse.DataBean> data, MemoPageAdapterListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MemoindexResponse.DataBean item) {
        helper.setText(R.id.create_time, item.getDate());
        RecyclerView RecyclerView = helper.getView(R.id.RecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // A new inner adapter and layout manager are created on every outer bind, bound to this
        // date's memo list.
        BaseQuickAdapter madapter = new BaseQuickAdapter<MemoindexResponse.DataBean.ListBean, BaseViewHolder>(R.layout.item_item_memo_page_fragment, item.getList()) {

            @Override
            protected void convert(BaseViewHolder helper2, final MemoindexResponse.DataBean.ListBean item2) {
                helper2.setText(R.id.title, item2.getTitle());
                helper2.setText(R.id.memo_time, item2.getMemo_time());
                // Only stage 1 shows ic_query; any other stage shows ic_no_query.
                helper2.setImageResource(R.id.stageiv, item2.getStage() == 1 ? R.drawable.ic_query : R.drawable.ic_no_query);
                helper2.addOnClickListener(R.id.closeBt);
                helper2.setOnClickListener(R.id.closeBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.closeBt(item2.getId() + "");
                    }
                });
                helper2.setOnClickListener(R.id.stageiv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stage 0 requests "1" and any other stage requests "0". A memo at stage 1
                        // sends changeState(id, "0"), and the change is left to the listener, so
                        // the icon stays as it is here.
                        String tmepState = item2.getStage() == 0 ? "1" : "0";
                        listener.changeState(item2.getId() + "", tmepState + "");
                    }
                });
                RecyclerView RecyclerView = helper2.getView(R.id.RecyclerView);
                RecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false));
                // Built with no data and then filled through setNewData with the memo's customer
                // image URLs, one circular avatar per URL.
                BaseQuickAdapter header = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_memo_page_header_iv_fragment) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final String item) {
                        ImageView imageView = helper.getView(R.id.iv);
                        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                                ImageConfigImpl
                                        .builder()
                                        .url(item)
                                        .isCenterCrop(true)
                                        .isCircle(true)
                                        .placeholder(R.drawable.image_empty00)
                                        .imageView(imageView)
                                        .build());
                    }
                };
                RecyclerView.setAdapter(header);
                header.setNewData(item2.getCustomer());
            }
        };
        RecyclerView.setLayoutManager(manager);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in the inner adapter's data, which is the list of
                // memos for this date.
                MemoindexResponse.DataBean.ListBean bean = ((MemoindexResponse.DataBean.ListBean) madapter.getData().get(position));
                MemoDesActivity.Companion.startMemoDesActivity(mContext, bean.getId() + "");
            }
        });
        RecyclerView.setAdapter(madapter);
    }

    /**
     * Receives memo actions from the nested rows. The id is always the memo id turned into a
     * string, and type is "0" or "1".
     */
    public interface MemoPageAdapterListener {
        void closeBt(String id);

        void changeState(String id, String type);
    }
}
