/*
 * Six public tip strings, each defaulting to empty rather than null, so readers need no null check
 * unless a caller assigns null.
 */
package cn.zennevan.www.event.noticeevent;

public class WorkFragmentNotificEvent {
    public String wenzhang_tip = "";
    public String tuoke_tip = "";
    public String haibao_tip = "";
    public String shangpin_tip = "";
    public String shiping_tip = "";
    public String shucai_tip = "";

    @Override
    public String toString() {
        // Prints all six fields in declaration order, each in single quotes, for logging.
        return "WorkFragmentNotificEvent{" +
                "wenzhang_tip='" + wenzhang_tip + '\'' +
                ", tuoke_tip='" + tuoke_tip + '\'' +
                ", haibao_tip='" + haibao_tip + '\'' +
                ", shangpin_tip='" + shangpin_tip + '\'' +
                ", shiping_tip='" + shiping_tip + '\'' +
                ", shucai_tip='" + shucai_tip + '\'' +
                '}';
    }
}
