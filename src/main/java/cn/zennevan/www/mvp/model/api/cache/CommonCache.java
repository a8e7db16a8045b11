/*
 * Empty interface in the cache package; it declares no methods.
 */
package cn.zennevan.www.mvp.model.api.cache;

public interface CommonCache {
}
