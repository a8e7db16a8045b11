/*
 * Marker type with no fields or methods; its class alone identifies it.
 */
package cn.zennevan.www.event;

public class PublistTaskActivityChoosePublishTaskEvent {
}
