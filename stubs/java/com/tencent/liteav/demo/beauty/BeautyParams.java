// Stand-in for the LiteAV demo modules (com.tencent.liteav.demo), not served by the registry: the default
// beauty settings an anchor's preview starts with.
package com.tencent.liteav.demo.beauty;

import com.tencent.liteav.beauty.TXBeautyManager;

public class BeautyParams {
    public int mBeautyStyle = TXBeautyManager.TXBeautyStyleSmooth;
    public float mBeautyLevel = 4;
    public float mWhiteLevel = 1;
    public float mRuddyLevel = 0;
    public float mFaceSlimLevel = 0;
    public float mBigEyeLevel = 0;
}
