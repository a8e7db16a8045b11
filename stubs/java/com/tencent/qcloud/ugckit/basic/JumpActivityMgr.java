// Stand-in for the UGCKit demo module (com.tencent.qcloud.ugckit.basic), not served by the registry.
package com.tencent.qcloud.ugckit.basic;

public final class JumpActivityMgr {
    private static final JumpActivityMgr INSTANCE = new JumpActivityMgr();

    private boolean editFlagFromCut;

    private JumpActivityMgr() {
    }

    public static JumpActivityMgr getInstance() {
        return INSTANCE;
    }

    public void setEditFlagFromCut(boolean editFlagFromCut) {
        this.editFlagFromCut = editFlagFromCut;
    }
}
