// Stand-in for ProgressManager (me.jessyan.progressmanager), not served by the registry: upload
// progress callbacks, delivered on the main thread.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
