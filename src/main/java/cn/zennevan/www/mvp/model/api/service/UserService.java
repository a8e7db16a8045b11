/*
 * Empty interface in the service package; it declares no request methods.
 */
package cn.zennevan.www.mvp.model.api.service;

public interface UserService {

}
