// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule.message), not served by the registry.
package com.android.dingtalk.share.ddsharemodule.message;

public class DDWebpageMessage implements DDMediaMessage.IMediaObject {
    public String mUrl;
}
