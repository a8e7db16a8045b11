// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
