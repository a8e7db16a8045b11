/*
 * Thin wrappers over one shared Gson instance. The parse methods catch all parse errors, print
 * them and return null, so callers must null-check.
 */
package cn.zennevan.www.app.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson shortcuts. parseJSON and getStringList return null when the text cannot be parsed.
 */
public class GSONUtil {
    /**
     * Gson instances are thread-safe, so one shared static serves all threads.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T parseJSON(String json, Class<T> clazz) {
        try {
            // Null or empty input also yields null here, without an exception.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<String> getStringList(String json) {
        try {
            // The anonymous TypeToken subclass keeps List<String> at runtime, which a plain
            // List.class would lose.
            return GSON.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
