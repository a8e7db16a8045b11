package cn.zennevan.www.app;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants: the retry policy every repository call passes to RetryWithDelay, and the
 * local folder for recorded files.
 */
public class Constant {
    /** One retry, one second apart (the same policy the dialogs spell out as RetryWithDelay(1, 1)). */
    public static final int RetryWithDelay_maxRetries = 1;
    public static final int RetryWithDelay_retryDelaySecond = 1;

    public static class FilePath {
        /** Ends with a separator: callers append file names directly. */
        public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "zennevan" + File.separator;
    }
}
