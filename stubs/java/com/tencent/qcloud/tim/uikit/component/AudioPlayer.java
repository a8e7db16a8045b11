// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry: no voice
// message is ever played here, so there is nothing to stop.
package com.tencent.qcloud.tim.uikit.component;

public final class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
