/*
 * Shows memos grouped by date. Each outer row sets its date and fills an inner vertical list built
 * from that group's getList(). Each inner row in turn fills a horizontal strip of customer images.
 * A tap on an inner row opens MemoDesActivity with that memo's id. The close button and the stage
 * icon pass the id to the MemoPageAdapterListener given to the constructor, which decides what
 * happens next.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.MemoindexResponse;
import cn.zennevan.www.mvp.ui.activity.MemoDesActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class MemoPageAdapter extends BaseQuickAdapter<MemoindexResponse.DataBean, BaseViewHolder> {
    /**
     * Receives the close and stage actions from every inner row; it is set once, in the
     * constructor.
     */
    MemoPageAdapterListener listener;
    /**
     * Both callbacks get ids already converted to strings, and changeState gets the stage the memo
     * should move to rather than its current one.
     */
    public interface MemoPageAdapterListener{
        void closeBt(String id);
        void changeState(String id,String sta);
    }

    public MemoPageAdapter(int layoutResId, List<MemoindexResponse.DataBean> data,MemoPageAdapterListener l) {
        super(layoutResId,data);
        listener =l;
    }
    @Override
    protected void convert(BaseViewHolder helper, MemoindexResponse.DataBean item) {
        helper.setText(R.id.create_time,item.getDate());
        RecyclerView mrecyclerView = helper.getView(R.id.noScrollRecyclerView);
        // A new layout manager and adapter are built on every bind, so a recycled outer row never
        // keeps the previous group's inner list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // The inner adapter's data is the group's own getList() list, so item positions in it map
        // directly onto that group's memos.
        BaseQuickAdapter madapter = new BaseQuickAdapter<MemoindexResponse.DataBean.ListBean, BaseViewHolder>(R.layout.item_item_memo_page_fragment,item.getList()) {
            @Override
            protected void convert(BaseViewHolder helper, MemoindexResponse.DataBean.ListBean item2) {
                helper.setText(R.id.title,item2.getTitle());
                helper.setText(R.id.memo_time,item2.getMemo_time());
                // Stage 1 shows ic_query; every other stage value shows ic_no_query.
                if(item2.getStage()==1){
                    helper.setImageResource(R.id.stageiv,R.drawable.ic_query);
                }else {
                    helper.setImageResource(R.id.stageiv,R.drawable.ic_no_query);
                }
                helper.addOnClickListener(R.id.closeBt);
                helper.setOnClickListener(R.id.closeBt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.closeBt(item2.getId()+"");
                    }
                });
                helper.setOnClickListener(R.id.stageiv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the stage: 0 asks for "1" and any other value asks for "0". For
                        // example, a memo with stage 1 (showing ic_query) sends changeState(id,
                        // "0").
                        String status = "0";
                        if(item2.getStage()==0){
                            status="1";
                        }
                        listener.changeState(item2.getId()+"",status+"");
                    }
                });
                RecyclerView RecyclerView = helper.getView(R.id.RecyclerView);
                // Each memo gets its own horizontal layout manager and image adapter on every
                // bind, for the same recycling reason as the outer list.
                RecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                BaseQuickAdapter<String,BaseViewHolder> madapter =new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_memo_page_header_iv_fragment
                     ) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item3) {
                        ImageView iv = helper.getView(R.id.iv);
                        // Customer entries are image URLs drawn center-cropped and circular, with
                        // image_empty00 shown until each one loads.
                        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                                ImageConfigImpl
                                        .builder()
                                        .url(item3)
                                        .isCenterCrop(true)
                                        .isCircle(true)
                                        .placeholder(R.drawable.image_empty00)
                                        .imageView(iv)
                                        .build());
                    }
                };
                RecyclerView.setAdapter(madapter);
                // A null customer list is replaced on the bean itself with an empty list, so
                // setNewData always receives a list and the strip simply stays empty.
                if(item2.getCustomer()==null){
                    item2.setCustomer(new ArrayList<>());
                }
                madapter.setNewData(item2.getCustomer());
            }
        };

        mrecyclerView.setLayoutManager(manager);
        madapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The madapter referenced here is the memo-list adapter from the enclosing scope,
                // not the image adapter declared inside convert, so position indexes the group's
                // getList().
                MemoindexResponse.DataBean.ListBean data1 =(MemoindexResponse.DataBean.ListBean) madapter.getData().get(position);
                MemoDesActivity.Companion.startMemoDesActivity(mContext,data1.getId()+"");
            }
        });
        mrecyclerView.setAdapter(madapter);
    }
}
