/*
 * Empty entity class with no fields, so its instances carry no data.
 */
package cn.zennevan.www.mvp.model.entity;

public class AdgetgoodsPosterSubmit {
}
