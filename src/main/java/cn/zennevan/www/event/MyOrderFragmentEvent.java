/*
 * Mutable holder for one date string, null until setDate is called.
 */
package cn.zennevan.www.event;

public class MyOrderFragmentEvent {
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    String date;
}
