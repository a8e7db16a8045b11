/*
 * Fills one page of a ConvenientBanner carousel with a statistics card. The banner library calls
 * createView to inflate the page and keep its title text, link text and flex container in fields.
 * It then calls UpdateUI with a StatisticsBannerBean, which must come after createView because
 * UpdateUI writes into those fields. The bean's type picks the layout: type 0 shows card tabs as
 * equally growing cells, and any other type shows count tabs as half-size cells with a cycling
 * icon. Tapping the second text opens a web page with the bean's title and URL.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.mvp.model.entity.Job;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.fragment.WorkFragment;

import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.flexbox.FlexboxLayout;

public class WorkStatisticsBannerView implements Holder<WorkFragment.StatisticsBannerBean> {
    /**
     * These are set in createView and only read afterwards, so UpdateUI depends on createView
     * having run for this holder.
     */
    TextView titleTv,sencendTv;
    FlexboxLayout flexBox;
    @Override
    public View createView(Context context) {
        // The page is inflated without a parent and returned to the banner, which places it.
        View view= LayoutInflater.from(context).inflate(R.layout.work_card_census_item,null);
        titleTv=view.findViewById(R.id.titleTv);
        sencendTv=view.findViewById(R.id.sencendTv);
        flexBox=view.findViewById(R.id.flexBox);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, WorkFragment.StatisticsBannerBean data) {
        // The listener is replaced on every update, so a reused page opens the URL of the bean it
        // shows now, not one from an earlier bind.
        sencendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.startMyWebViewActivity(context,data.getWebTitle(),data.getWebUrl());
            }
        });
        // Only type 0 takes the card branch; every other value, including unknown ones, falls to
        // the count branch.
        if (data.getType()==0){
            titleTv.setText("名片数据统计");
            sencendTv.setText("名片小报");
            //通过代码向FlexboxLayout添加View
            flexBox.removeAllViews();
            // Cells from a previous bind are removed first, or a reused page would keep piling up
            // cells. An empty list leaves the container empty.
            for (int i = 0; i < data.getCardTabBeans().size(); i++) {
                Job.CardTabBean tabBean=data.getCardTabBeans().get(i);
                // Inflating with a null parent drops the layout_ attributes on the item's root,
                // which is why the layout params are built in code below.
                View flexItemView =LayoutInflater.from(context).inflate(R.layout.work_card_census_item_card_item,null);
                TextView topTv=flexItemView.findViewById(R.id.topTv);
                topTv.setTypeface(ProjectUtils.getTGEBTypeface(context));
                TextView conteTv=flexItemView.findViewById(R.id.conteTv);
                TextView desriptionTv=flexItemView.findViewById(R.id.desriptionTv);
                topTv.setText(tabBean.getV());
                conteTv.setText(tabBean.getName());
                desriptionTv.setText(tabBean.getDes());

                // Width wraps content and a grow factor of 1 splits leftover space evenly: three
                // cells each gain a third of the space left after their natural widths.
                ViewGroup.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

                ((FlexboxLayout.LayoutParams) layoutParams).setFlexGrow(1);
                // 上面的代码是通过代码设置该View占用父控件中剩余空间1的大小
                flexItemView.setLayoutParams(layoutParams);
                flexBox.addView(flexItemView);

            }
        }else {
            int[] iconIds = {R.drawable.ic_work_item_custom_1,R.drawable.ic_work_item_custom_2,R.drawable.ic_work_item_custom_3,R.drawable.ic_work_item_custom_4};

            titleTv.setText("客户数据统计");
            sencendTv.setText("智能解读");
            //通过代码向FlexboxLayout添加View
            flexBox.removeAllViews();
            for (int i = 0; i < data.getCountTabBeans().size(); i++) {
                Job.CountTabBean tabBean=data.getCountTabBeans().get(i);
                View flexItemView =LayoutInflater.from(context).inflate(R.layout.work_coutom_census_item_card_item,null);
                ImageView imageView=flexItemView.findViewById(R.id.iv);
                // i % 4 cycles through the four icons so any list length stays in bounds: entry 5
                // gets index 1, the second icon.
                imageView.setImageResource(iconIds[i%4]);
                TextView contentTv=flexItemView.findViewById(R.id.title);
                TextView desriptionTv=flexItemView.findViewById(R.id.sencendTv);
                TextView numberTv=flexItemView.findViewById(R.id.numberTv);
                numberTv.setTypeface(ProjectUtils.getTGEBTypeface(context));
                TextView sencendNumberTv=flexItemView.findViewById(R.id.sencendNumberTv);
                contentTv.setText(tabBean.getName());
                desriptionTv.setText(tabBean.getDes());
                numberTv.setText(tabBean.getV());
                sencendNumberTv.setText(tabBean.getV_des());

                // A basis of 0.5 gives each cell half of the container's main size, so two cells
                // fill one line. Margins are zeroed explicitly.
                ViewGroup.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

                ((FlexboxLayout.LayoutParams) layoutParams).setFlexBasisPercent(0.5f);
                ((FlexboxLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                flexItemView.setLayoutParams(layoutParams);
                flexBox.addView(flexItemView);

            }
        }
    }
}
