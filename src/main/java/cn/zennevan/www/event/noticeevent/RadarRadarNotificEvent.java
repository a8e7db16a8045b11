/*
 * Holds a single tips string; the constructor overwrites the empty default with its argument.
 */
package cn.zennevan.www.event.noticeevent;

public class RadarRadarNotificEvent {
    public String tips = "";

    public RadarRadarNotificEvent(String tips) {
        this.tips = tips;
    }
}
