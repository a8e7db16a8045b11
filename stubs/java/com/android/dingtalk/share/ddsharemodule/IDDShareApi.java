// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule), not served by the
// registry: DingTalk is not available, so sendReq sends nothing and returns false
// and isDDAppInstalled reports it as not installed.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public interface IDDShareApi {
    boolean sendReq(SendMessageToDD.Req req);

    boolean isDDAppInstalled();
}
