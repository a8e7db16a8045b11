// Audience screen of a live room (AllLiveFragment): watching needs the live SDK, which is not available here,
// so it shows only the room info posted to it (anchor, live number, popularity, likes, current goods, cover).
package cn.zennevan.www.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.app.net.response.LiveRoom_roomInfoResponse;
import cn.zennevan.www.app.utils.StringPrintUtilsKt;

import me.jessyan.art.utils.ArtUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTCAudienceActivity extends AppCompatActivity {

    /**
     * Replaced by the sticky room info during register(); the empty default keeps the reads below safe when
     * nothing was posted.
     */
    LiveRoom_roomInfoResponse mLiveRoom_roomInfoResponse = new LiveRoom_roomInfoResponse();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tc_audience);
        EventBus.getDefault().register(this);

        LiveRoom_roomInfoResponse room = mLiveRoom_roomInfoResponse;
        TextView anchorNameTv = findViewById(R.id.anchorNameTv);
        TextView hotNumTv = findViewById(R.id.hotNumTv);
        if (room.getAnchor_info() != null) {
            anchorNameTv.setText(StringPrintUtilsKt.printNoNull(room.getAnchor_info().getName()));
            hotNumTv.setText(StringPrintUtilsKt.printNoNull(room.getAnchor_info().getHot_num()));
        }
        ((TextView) findViewById(R.id.liveIdTv)).setText(StringPrintUtilsKt.printNoNull(room.getLive_no()));
        ((TextView) findViewById(R.id.likeTv)).setText(StringPrintUtilsKt.printNoNull(room.getZan_num()));
        if (room.getAnchor_current_goods() != null) {
            ((TextView) findViewById(R.id.curGoodsTv)).setText(StringPrintUtilsKt.printNoNull(room.getAnchor_current_goods().getTitle()));
        }
        ArtUtils.obtainAppComponentFromContext(this).imageLoader()
                .loadImage(this, ImageConfigImpl.builder()
                        .url(room.getCover_image())
                        .isCenterCrop(true)
                        .imageView((ImageView) findViewById(R.id.background))
                        .build());
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    @Subscribe(sticky = true)
    public void receiveLiveRoom_roomInfoResponse(LiveRoom_roomInfoResponse data) {
        mLiveRoom_roomInfoResponse = data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
