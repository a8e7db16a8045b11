package cn.zennevan.www.app.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the media store about saved (or deleted) files so the gallery shows the change.
 */
public class ProjectFileUtils {
    /** Scans every file of the list; the path alone is scanned when the list is empty. */
    public static void scannerFile(Context context, String path, List<File> files) {
        List<String> paths = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        if (paths.isEmpty() && path != null) {
            paths.add(path);
        }
        if (paths.isEmpty()) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null, null);
    }
}
