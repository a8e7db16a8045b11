/*
 * Renders tag groups, each as a title plus a FlowLayout of tappable labels built in code, and
 * reports taps by tag name to a listener. The adapter never changes chooseTagList itself. The
 * caller updates that list and refreshes the adapter, and names found in it are drawn in a
 * different text color.
 */
package cn.zennevan.www.app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.net.response.CardlabelResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.internal.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CardChooseTagAdapter extends BaseQuickAdapter<CardlabelResponse.DataBean, BaseViewHolder> {

    public CardChooseTagAdapter(int layoutResId, List<CardlabelResponse.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Matched against label names with contains, so the comparison is exact string equality. The
     * list set through setChooseTagList is held by reference.
     */
    ArrayList<String> chooseTagList = new ArrayList<>();

    public ArrayList<String> getChooseTagList() {
        return chooseTagList;
    }

    public void setChooseTagList(ArrayList<String> chooseTagList) {
        this.chooseTagList = chooseTagList;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardlabelResponse.DataBean bean) {
        helper.setText(R.id.item_cardchoosetagadapter_title, bean.getName());

        FlowLayout flowLayout = helper.getView(R.id.item_cardchoosetagadapter_flowLayout);
        // Rows are recycled, so labels from a previously bound group must be removed before this
        // group's labels are added.
        flowLayout.removeAllViews();
        for (int x = 0; x < bean.getLab().size(); x++) {
            CardlabelResponse.DataBean.LabBean cardChooseTagAdapterBean = bean.getLab().get(x);

            // Inflated with no parent, so the layout params are set explicitly below before adding
            // to the FlowLayout.
            View labelView = LayoutInflater.from(mContext).inflate(R.layout.item_label, null);
            final TextView labelTv = labelView.findViewById(R.id.tv_label);

            labelTv.setTextColor(Color.parseColor("#666666"));
            labelTv.setBackgroundColor(Color.parseColor("#F6F4F5"));


            // A label in the chosen list only changes color; it stays clickable and still reports
            // taps.
            if (chooseTagList.contains(cardChooseTagAdapterBean.getName())) {
                labelTv.setTextColor(Color.parseColor("#D3D3D3"));
            }

            labelTv.setText(cardChooseTagAdapterBean.getName());

            labelView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            labelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.chooseTag(cardChooseTagAdapterBean.getName());
                    }
                }
            });
            flowLayout.addView(labelView);
        }


    }

    /**
     * While null, label taps are ignored.
     */
    CardChooseTagAdapterItemChooseListener listener;

    public CardChooseTagAdapterItemChooseListener getListener() {
        return listener;
    }

    public void setListener(CardChooseTagAdapterItemChooseListener listener) {
        this.listener = listener;
    }

    public interface CardChooseTagAdapterItemChooseListener {
        public void chooseTag(String tagName);
    }
}
