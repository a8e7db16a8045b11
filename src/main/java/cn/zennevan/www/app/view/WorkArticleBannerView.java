/*
 * Banner page holder that shows one article. createView inflates the item layout and keeps its
 * views in fields. UpdateUI loads the image, sets the title, the description passed through
 * ProjectTextSpanUtils.spanNumberStr with black, and the creation time, then attaches a click
 * handler. The handler opens MyWebViewActivity with the article's title, url, image and id as
 * extras.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.utils.ProjectTextSpanUtils;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;
import cn.zennevan.www.mvp.model.entity.Job;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.LogUtils;

import me.jessyan.art.utils.ArtUtils;

public class WorkArticleBannerView implements Holder<Job.ArticleBean> {
    ImageView iv;
    TextView title;
    TextView desTv;
    TextView timeTv;
    View rootView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.work_main_item_article, null);

        iv=view.findViewById(R.id.iv);
        title=view.findViewById(R.id.title);
        desTv=view.findViewById(R.id.tv2);
        timeTv=view.findViewById(R.id.tv3);
        // The id is taken from the image picker library's R class, so the inflated layout must
        // contain a view with that id for rootView to be found.
        rootView=view.findViewById(com.ypx.imagepicker.R.id.rootView);


        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Job.ArticleBean data) {
        ArtUtils.obtainAppComponentFromContext(context)
                .imageLoader()
                .loadImage(context, ImageConfigImpl
                        .builder()
                        .url(data.getImg())
                        .isCenterCrop(true)
                        .placeholder(R.drawable.image_empty00)
                        .imageView(iv)
                        .build());
        title.setText(StringPrintUtilsKt.printNoNull(data.getTitle()));
        desTv.setText(ProjectTextSpanUtils.spanNumberStr(StringPrintUtilsKt.printNoNull(data.getDes()), Color.BLACK));
        timeTv.setText(StringPrintUtilsKt.printNoNull(data.getCreate_time()));
        // A new listener is set on every bind and replaces the old one, so a click always uses the
        // data from the latest bind.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, MyWebViewActivity.class);
                intent.putExtra("title",data.getUrl_title());
                intent.putExtra("url",data.getUrl());
                intent.putExtra("IMAGE_URL",data.getImg());
                // String concatenation stores the id as a String extra, so the receiving activity
                // must read it with getStringExtra.
                intent.putExtra("Web_aid",""+data.getId());
                LogUtils.e("展示：" +data.getUrl());
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed to UpdateUI should be
                // an Activity.
                context.startActivity(intent);
            }
        });
    }
}
