// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: there is no
// report server, so events are only logged.
package com.tencent.qcloud.xiaozhibo.common.report;

import android.util.Log;

public final class TCELKReportMgr {
    private static final TCELKReportMgr INSTANCE = new TCELKReportMgr();

    private TCELKReportMgr() {
    }

    public static TCELKReportMgr getInstance() {
        return INSTANCE;
    }

    public void reportELK(String event, String userId, long code, String desc, String ext) {
        Log.d("TCELKReportMgr", event + " user=" + userId + " code=" + code + " " + desc);
    }
}
