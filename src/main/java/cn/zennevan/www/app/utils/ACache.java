/*
 * Caches strings and Serializable objects on disk under the app cache folder, with one file per
 * key written by Java serialization. get hands out one shared instance per folder path. put writes
 * the file, getAsObject reads it back, and getAsString is getAsObject plus toString. Write and
 * read errors are printed and swallowed, so a failed put is silent and a failed read looks like a
 * missing key.
 */
package cn.zennevan.www.app.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Small file cache under cacheDir/ACache: one file per key, holding a string or a serialized
 * object. Read failures give null.
 */
public class ACache {
    /**
     * Keyed by absolute folder path; only touched inside the synchronized get, so two threads
     * cannot create two instances for one folder.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * The file name is the key's hashCode in decimal, e.g. key "a" is stored in the file "97".
     */
    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // The cast picks the Serializable overload; without it this call would resolve to itself
        // and recurse forever.
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        // The folder is created again in case it was removed after construction.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // Any stored object is returned through toString, so a non-String value gives its toString
        // text.
        return value == null ? null : value.toString();
    }

    public Object getAsObject(String key) {
        File file = file(key);
        // A missing key returns null without opening a stream.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only the entries are deleted; the folder stays, and put re-creates it anyway if
                // it is gone.
                f.delete();
            }
        }
    }
}
