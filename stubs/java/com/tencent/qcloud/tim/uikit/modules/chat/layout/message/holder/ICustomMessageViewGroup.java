// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
