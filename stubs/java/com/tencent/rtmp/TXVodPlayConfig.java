// Stand-in for LiteAV's TXVodPlayConfig (LiteAVSDK_Professional 9.1.10566): the served SDK is built for dex
// without stack map frames, so a JVM rejects its classes. No cache here: the settings are ignored. It shadows the served class.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int count) {
    }
}
