// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule), not served by the registry.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

public final class DDShareApiFactory {
    private DDShareApiFactory() {
    }

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean sendReq(com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD.Req req) {
                return false;
            }

            @Override
            public boolean isDDAppInstalled() {
                // Always false here; the DingTalk SDK checks whether DingTalk is installed.
                return false;
            }
        };
    }
}
