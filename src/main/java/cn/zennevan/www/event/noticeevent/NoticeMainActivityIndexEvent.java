package cn.zennevan.www.event.noticeevent;

/**
 * Asks MainActivity to switch its bottom tab: 0 radar, 1 customers, 2 workbench, 3 messages, 4 mine.
 */
public class NoticeMainActivityIndexEvent {
    private final int index;

    public NoticeMainActivityIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
