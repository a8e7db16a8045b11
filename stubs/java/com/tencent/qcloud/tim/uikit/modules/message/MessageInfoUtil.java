// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry: builds an
// outgoing custom message whose first element carries the given text as UTF-8 bytes.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;

public final class MessageInfoUtil {
    private MessageInfoUtil() {
    }

    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        TIMMessage message = null;
        try {
            message = new TIMMessage();
            message.addElement(elem);
        } catch (LinkageError noNativeImLibrary) {
            message = null;
        }
        return new MessageInfo(message, true, null);
    }
}
