// Stand-in for the Tencent xiaoshipin demo module (cn.tencent.qcloud.xiaoshipin.play), not served by the
// registry: plays the video at "txlive_info_position" of the "txlive_info_list" extra with the served LiteAV
// TXVodPlayer, under its title; a tap pauses or resumes.
package cn.tencent.qcloud.xiaoshipin.play;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.tencent.qcloud.xiaoshipin.mainui.list.TCVideoInfo;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

public class TCVodPlayerActivity extends Activity {
    private TXVodPlayer player;
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TXCloudVideoView videoView = new TXCloudVideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        TCVideoInfo info = selectedVideo();
        if (info == null) {
            finish();
            return;
        }
        titleView.setText(info.title);
        String url = !TextUtils.isEmpty(info.playurl) ? info.playurl : info.hlsPlayUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            player = new TXVodPlayer(this);
        } catch (LinkageError noNativePlayer) {
            player = null;
            return;
        }
        player.setPlayerView(videoView);
        player.setLoop(true);
        player.startPlay(url);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paused) {
                    player.resume();
                } else {
                    player.pause();
                }
                paused = !paused;
            }
        });
    }

    /**
     * This stub plays only the one video at the given position and offers no way to move to the
     * others in the list, unlike the xiaoshipin demo's player, which pages through the whole list
     * vertically so the user can swipe to neighbouring videos.
     */
    private TCVideoInfo selectedVideo() {
        Object extra = getIntent().getSerializableExtra("txlive_info_list");
        if (!(extra instanceof List)) {
            return null;
        }
        List<?> list = (List<?>) extra;
        int position = getIntent().getIntExtra("txlive_info_position", 0);
        if (position < 0 || position >= list.size() || !(list.get(position) instanceof TCVideoInfo)) {
            return null;
        }
        return (TCVideoInfo) list.get(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null && !paused) {
            player.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopPlay(true);
        }
    }
}
