// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
