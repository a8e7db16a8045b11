package cn.zennevan.www.event.noticeevent;

/**
 * Badge text for one MainActivity bottom tab (same index order as NoticeMainActivityIndexEvent);
 * an empty text hides the badge.
 */
public class NoticeMainActivityIndexTipsEvent {
    private final int index;
    private final String tips;

    public NoticeMainActivityIndexTipsEvent(int index, String tips) {
        this.index = index;
        this.tips = tips;
    }

    public int getIndex() {
        return index;
    }

    public String getTips() {
        return tips;
    }
}
