/*
 * Empty class; an instance carries no data beyond its type.
 */
package cn.zennevan.www.event.noticeevent;

public class ArtocleActivityChooseMyChaoGaoXiangEvent {
}
