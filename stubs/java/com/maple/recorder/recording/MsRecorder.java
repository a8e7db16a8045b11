// Stand-in for MsRecorder (com.maple.recorder.recording), not served by the registry:
// factory for recorders.
package com.maple.recorder.recording;

import java.io.File;

public final class MsRecorder {
    private MsRecorder() {
    }

    /** Records PCM into file as a WAV (header written on stop). */
    public static Recorder wav(File file, AudioRecordConfig config, PullTransport pullTransport) {
        return new WavRecorder(file, config, pullTransport);
    }
}
