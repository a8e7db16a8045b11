// Stand-in for ProgressManager (me.jessyan.progressmanager), not served by the registry: one
// progress report of a request body being written.
package me.jessyan.progressmanager.body;

public final class ProgressInfo {
    private final long currentBytes;
    private final long contentLength;

    public ProgressInfo(long currentBytes, long contentLength) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    /** Percent written, 0..100; -1 when the length is unknown. */
    public int getPercent() {
        if (contentLength <= 0) {
            return -1;
        }
        return (int) (currentBytes * 100 / contentLength);
    }
}
