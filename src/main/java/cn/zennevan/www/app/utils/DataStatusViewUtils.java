/*
 * Builds views shown in place of page content: an error or empty-data state with an optional retry
 * action, and a prompt that opens an in-app web page. Each call inflates a fresh detached view.
 */
package cn.zennevan.www.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;

public class DataStatusViewUtils {
    /**
     * Status codes for getView; any other value skips the switch and keeps the layout's default
     * image and text.
     */
    public final static int SERVER_ERR = 1;//系统/服务器出错了
    public final static int NET_ERR = 2;//网络不好，请重新加载
    public final static int DATA_EMPTY = 3;//暂无数据

    public static View getView(Activity activity, int status, String text, int rootBack, View.OnClickListener retryListener) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_no_data, null, false);
        ((FrameLayout) view.findViewById(R.id.view_no_data_rootback)).setBackgroundColor(rootBack);
        ImageView imageView = view.findViewById(R.id.view_no_data_iv);
        TextView tvDesc = view.findViewById(R.id.view_no_data_desc);
        TextView resetBt = view.findViewById(R.id.view_no_data_resetBt);

        // The listener is set even when null, but the button is shown only when one was given.
        resetBt.setOnClickListener(retryListener);
        if (retryListener != null) {
            resetBt.setVisibility(View.VISIBLE);
        } else {
            resetBt.setVisibility(View.GONE);
        }

        switch (status) {
            case SERVER_ERR:
                tvDesc.setText("系统/服务器出错了");
                imageView.setImageResource(R.drawable.ic_empty_net);
                break;
            case NET_ERR:
                tvDesc.setText("网络不好，请重新加载");
                imageView.setImageResource(R.drawable.ic_empty_net);
                break;
            case DATA_EMPTY:
                tvDesc.setText("暂无数据");
                imageView.setImageResource(R.drawable.ic_empty_data);
                break;
        }


        // A non-empty text replaces the status message but keeps the status image.
        if (!StringUtils.isEmpty(text)) {
            tvDesc.setText(text);
        }

        //没有网络
        if (!NetworkUtils.isConnected()) {
            resetBt.setVisibility(View.GONE);
            tvDesc.setText(Html.fromHtml("你的网络出了点小状况，<font color=\"#26A51C\">点击刷新</font>"));
            imageView.setImageResource(R.drawable.ic_empty_net);
            tvDesc.setOnClickListener(retryListener);
        }

        return view;
    }

    public static View getView(Activity activity, int status, String text, View.OnClickListener retryListener) {
        // Convenience form that uses a white background.
        return getView(activity, status, text, Color.WHITE, retryListener);
    }

    public static View getNeedGoVView(final Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_go_to_update, null, false);
        TextView goto_updateTv = view.findViewById(R.id.goto_updateTv);
        // Tapping the prompt opens MyWebViewActivity on a fixed page titled 企业认证.
        goto_updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.startMyWebViewActivity(activity, "企业认证", "https://www.company.example/m/try");
            }
        });

        return view;
    }
}
