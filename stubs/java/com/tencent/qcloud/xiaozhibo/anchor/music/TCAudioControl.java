// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: the anchor's
// background-music panel. Playing background music into the stream needs the live-room service, so the
// chosen music is only kept.
package com.tencent.qcloud.xiaozhibo.anchor.music;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

public class TCAudioControl extends LinearLayout {
    private MLVBLiveRoom pusher;
    private Uri music;

    public TCAudioControl(Context context) {
        this(context, null);
    }

    public TCAudioControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setPusher(MLVBLiveRoom pusher) {
        this.pusher = pusher;
    }

    public void processActivityResult(Uri uri) {
        this.music = uri;
    }

    public void stopBGM() {
        music = null;
    }

    public void unInit() {
        music = null;
        pusher = null;
    }
}
