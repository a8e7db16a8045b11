/*
 * Static typed wrappers over ACache keyed by string. Each getter falls back to a caller-supplied
 * default when nothing is stored under the key. Most methods use the static context field captured
 * from MyApplication when this class loads, while clear takes its own context. Primitives are
 * stored boxed through ACache.put and read back with getAsObject plus a cast.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;

import cn.zennevan.www.app.base.MyApplication;

import java.io.Serializable;

public class ACacheUtils {

    /**
     * Evaluated once at class load, so it keeps whatever instance() returned then. getContext
     * instead calls instance() on every call.
     */
    public static Context context = MyApplication.Companion.instance();

    public static Context getContext() {
        return MyApplication.Companion.instance();
    }

    public static void clear(Context context) {
        ACache.get(context).clear();
    }

    /**
     * 设置String型数据
     * @param key
     * @param str
     */
    public static void putString(String key, String str) {
        ACache.get(context).put(key, str);
    }

    /**
     * 返回String型
     * @param key
     */
    public static String getString(String key, String defaultStr) {
        String str = ACache.get(context).getAsString(key);
        return str == null ? defaultStr : str;
    }


    /**
     * 设置int型数据
     * @param key
     * @param num
     */
    public static void putInt(String key, int num) {
        ACache.get(context).put(key, num);
    }

    /**
     * 返回int型
     * @param key
     */
    public static int getInt(String key, int defaultnum) {
        // The cast assumes the key was written by putInt; another stored type throws
        // ClassCastException. Example: with nothing stored, getInt(key, 5) returns 5.
        Integer obj = (Integer) ACache.get(context).getAsObject(key);
        return obj == null ? defaultnum : obj;
    }

    /**
     * 设置long型数据
     * @param key
     * @param num
     */
    public static void putLong(String key, long num) {
        ACache.get(context).put(key, num);
    }

    /**
     * 返回long型
     * @param key
     */
    public static long gettLong(String key, long defaultnum) {
        // Same cast rule as getInt. A value written with putInt under this key is an Integer and
        // fails the Long cast, while one from putLong unboxes normally.
        Long value = (Long) ACache.get(context).getAsObject(key);
        return value == null ? defaultnum : value;
    }


    /**
     * 设置boolean型数据
     * @param key
     * @param flag
     */
    public static void putBoolean(String key, boolean flag) {
        ACache.get(context).put(key, flag);
    }

    /**
     * 返回boolean型
     * @param key
     */
    public static boolean getBoolean(String key, boolean defaultflag) {
        Boolean value = (Boolean) ACache.get(context).getAsObject(key);
        return value == null ? defaultflag : value;
    }

    /**
     * 设置Object型数据
     * @param key
     * @param object
     */
    public static void putObject(String key, Serializable object) {
        ACache.get(context).put(key, object);
    }

    /**
     * 返回Object型
     * @param key
     */
    public static Object getObject(String key, Serializable object) {
        // Returns the stored value or the given fallback. The declared type is Object, so callers
        // cast the result themselves.
        Serializable value = (Serializable) ACache.get(context).getAsObject(key);
        return value == null ? object : value;
    }
}
