// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    private final TIMMessage timMessage;
    private final boolean self;
    private final String fromUser;

    MessageInfo(TIMMessage timMessage, boolean self, String fromUser) {
        this.timMessage = timMessage;
        this.self = self;
        this.fromUser = fromUser;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public boolean isSelf() {
        return self;
    }

    public String getFromUser() {
        return fromUser;
    }
}
