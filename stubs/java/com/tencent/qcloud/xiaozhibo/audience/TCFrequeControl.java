// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: allows at
// most N triggers in any window of S seconds.
package com.tencent.qcloud.xiaozhibo.audience;

import android.os.SystemClock;

import java.util.ArrayDeque;

public class TCFrequeControl {
    private int maxCount = 1;
    private long windowMs = 1000;
    private final ArrayDeque<Long> times = new ArrayDeque<>();

    public void init(int counts, int seconds) {
        maxCount = Math.max(1, counts);
        windowMs = Math.max(1, seconds) * 1000L;
        times.clear();
    }

    public boolean canTrigger() {
        long now = SystemClock.elapsedRealtime();
        while (!times.isEmpty() && now - times.peekFirst() >= windowMs) {
            times.pollFirst();
        }
        if (times.size() >= maxCount) {
            return false;
        }
        times.addLast(now);
        return true;
    }
}
