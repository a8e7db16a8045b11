// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry: no IM files
// are received here, so there are no storage paths to prepare.
package com.tencent.qcloud.tim.uikit.utils;

public final class FileUtil {
    private FileUtil() {
    }

    public static void initPath() {
    }
}
