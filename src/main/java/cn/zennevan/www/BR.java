/*
 * Fixed ids that DataBinderMapperImpl converts back to the names _all and model.
 */
package cn.zennevan.www;

public class BR {
    public static final int _all = 0;
    public static final int model = 1;
}
