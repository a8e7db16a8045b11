/*
 * An empty public class with no members, marked to silence unused warnings.
 */
package cn.zennevan.www;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
