package cn.zennevan.www.event.noticeevent;

/**
 * Asks RadarFragment to select one of its inner tabs (0 radar, 1 clues).
 */
public class NoticeRadarIndexEvent {
    private final int index;

    public NoticeRadarIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
