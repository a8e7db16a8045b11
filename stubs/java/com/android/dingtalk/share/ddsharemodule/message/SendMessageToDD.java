// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule.message), not served by the registry.
package com.android.dingtalk.share.ddsharemodule.message;

public final class SendMessageToDD {
    private SendMessageToDD() {
    }

    public static class Req {
        public DDMediaMessage mMediaMessage;
    }
}
